/*
 * Shows the draw outcome of a PK as a dialog-style activity. start() puts a PbPkResultPush into
 * the intent, and onCreate reads it back, closing with a toast if the push or its drawSvga is
 * missing. loadDrawSvga then builds an SvgaInfo from drawSvga's url, images and texts and plays
 * it. The activity closes when playback finishes or fails, or when v_click is tapped, and
 * onDestroy stops the view and clears its callback.
 */
package com.dratavan.allo.pk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selnerex.main.proto.PbPush
import com.dratavan.allo.pk.util.PkFormatUtil
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.xchat_android_library.svga.SvgaCallback
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaText
import com.dratavan.xchat_android_library.svga.SvgaTextAlignment
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.svga.SvgaView
import com.dratavan.xchat_android_library.utils.ToastUtils

class PkResultDrawDialogActivity : BaseActivity() {

    /**
     * This is set only in onCreate. loadDrawSvga uses it with !! because onCreate returns early
     * when it or its drawSvga is null.
     */
    private var pkResultPush: PbPush.PbPkResultPush? = null

    /**
     * The override has an empty body, so nothing runs here when the base class calls it.
     */
    override fun showNoticeDialog() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dratavan.allo.R.layout.dialog_activity_pk_result_draw)
        // The cast is to a nullable type, so a missing extra gives null rather than throwing,
        // which the checks below then handle.
        pkResultPush = intent.getSerializableExtra(DATA) as PbPush.PbPkResultPush?
        if (pkResultPush != null) {
            if (pkResultPush!!.drawSvga == null) {
                ToastUtils.show(context.getString(com.dratavan.allo.R.string.empty_data_pls_try))
                finish()
                return
            }
        } else {
            ToastUtils.show(context.getString(com.dratavan.allo.R.string.empty_data_pls_try))
            finish()
            return
        }

        findViewById<View>(R.id.v_click).setOnClickListener {
            finish()
        }

        loadDrawSvga()
    }

    /**
     * 加载平局svga
     */
    @SuppressLint("CheckResult")
    private fun loadDrawSvga() {
        // Every image entry's value passes through PkFormatUtil.appendImageParams before it is
        // stored under its key. An entry with a repeated key replaces the earlier one.
        val svgaInfo = SvgaInfo.fromUrl(pkResultPush!!.drawSvga.url, 1, 0,
                true, SvgaContentMode.AspectFill, SvgaPriority.Normal, SvgaType.Other)
        pkResultPush?.let {
            it.drawSvga?.imagesList?.let {
                for (item in it) {
                    svgaInfo.imageMap[item.key] = PkFormatUtil.appendImageParams(item.value)
                }
            }
        }
        pkResultPush?.let {
            it.drawSvga?.textsList?.let {
                for (item in it) {
                    // The integer size is converted to Float, and alignmentValue is mapped through
                    // SvgaTextAlignment.fromType.
                    val svgaText = SvgaText(item.text, item.size.toFloat(), item.color, SvgaTextAlignment.fromType(item.alignmentValue))
                    svgaInfo.textMap[item.key] = svgaText
                }
            }
        }

        // The callback is attached before play is called. onError and onFinished both call finish,
        // so the dialog closes whether the animation ends or fails to load.
        findViewById<SvgaView>(R.id.svga_effect).setCallback(object : SvgaCallback {
            override fun onError(svga: SvgaView, info: SvgaInfo?) {
                finish()
            }

            override fun onFinished(svga: SvgaView, info: SvgaInfo?) {
                finish()
            }

            override fun onRepeat(svga: SvgaView, info: SvgaInfo?) {

            }

            override fun onStart(svga: SvgaView, info: SvgaInfo?) {

            }

        })

        findViewById<SvgaView>(R.id.svga_effect).play(svgaInfo)
    }

    /**
     * Playback is stopped and the callback cleared before super.onDestroy, so the view keeps no
     * listener pointing back at this activity.
     */
    override fun onDestroy() {
        findViewById<SvgaView>(R.id.svga_effect)?.stop()
        findViewById<SvgaView>(R.id.svga_effect).setCallback(null)
        super.onDestroy()
    }

    companion object {
        private const val DATA = "DATA"

        /**
         * This can be called from any Context. A non-Activity context, such as the application,
         * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun start(context: Context, pbPkResultPush: PbPush.PbPkResultPush) {
            val intent = Intent(context, PkResultDrawDialogActivity::class.java)
            intent.putExtra(DATA, pbPkResultPush)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
