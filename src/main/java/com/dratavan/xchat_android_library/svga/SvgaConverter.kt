/*
 * Builds an SvgaInfo from a protobuf PbSvgaInfo. It copies the url, turns each text entry into an
 * SvgaText stored in textMap under its key, and copies each image entry's value into imageMap
 * under its key.
 */
package com.dratavan.xchat_android_library.svga

import com.selnerex.main.proto.PbResource

class SvgaConverter {

    companion object {

        fun convert(pbSvga: PbResource.PbSvgaInfo): SvgaInfo {
            val svgaInfo = SvgaInfo()
            svgaInfo.url = pbSvga.url
            for (text in pbSvga.textsList) {
                // If two entries share a key, the later one overwrites the earlier in the map.
                svgaInfo.textMap[text.key] = SvgaText(
                        text = text.text,
                        textSize = text.size.toFloat(),
                        color = text.color,
                        alignment = when (text.alignment) {
                            PbResource.SvgaTextAlignment.SvgaTextAlignmentCenter -> SvgaTextAlignment.CENTER
                            PbResource.SvgaTextAlignment.SvgaTextAlignmentLeft -> SvgaTextAlignment.LEFT
                            PbResource.SvgaTextAlignment.SvgaTextAlignmentRight -> SvgaTextAlignment.RIGHT
                            else -> { SvgaTextAlignment.LEFT }
                        }
                )
            }
            for (image in pbSvga.imagesList) {
                svgaInfo.imageMap[image.key] = image.value
            }
            return svgaInfo
        }

    }

}
