/*
 * Shows the lose outcome of a PK as a dialog-style activity. start() sends a PbPkResultPush
 * through the intent, and onCreate restores it, leaving with a toast when the push or its loseSvga
 * is absent. loadLoseSvga fills an SvgaInfo with loseSvga's url, image keys and text keys and
 * plays it. Finishing playback, a playback error, or a tap on v_click each close the activity, and
 * onDestroy stops the view and removes its callback.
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

class PkResultLoseDialogActivity : BaseActivity() {

    /**
     * This is assigned once in onCreate. loadLoseSvga dereferences it and its loseSvga with !!,
     * which holds because onCreate has already returned on either being null.
     */
    private var pkResultPush: PbPush.PbPkResultPush? = null

    /**
     * The override is kept empty, so a call from the base class does nothing for this activity.
     */
    override fun showNoticeDialog() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dratavan.allo.R.layout.dialog_activity_pk_result_lose)
        // Casting to the nullable type turns a missing extra into null. The branch below then
        // shows the toast and finishes.
        pkResultPush = intent.getSerializableExtra(DATA) as PbPush.PbPkResultPush?
        if (pkResultPush != null) {
            if (pkResultPush!!.loseSvga == null) {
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

        loadLoseSvga()
    }

    /**
     * 加载失败svga
     */
    @SuppressLint("CheckResult")
    private fun loadLoseSvga() {
        // Image values are passed through PkFormatUtil.appendImageParams before going into
        // imageMap. If two entries share a key, the later value wins.
        val svgaInfo = SvgaInfo.fromUrl(pkResultPush!!.loseSvga.url, 1, 0,
                true, SvgaContentMode.AspectFill, SvgaPriority.Normal, SvgaType.Other)
        pkResultPush?.let {
            it.loseSvga?.imagesList?.let {
                for (item in it) {
                    svgaInfo.imageMap[item.key] = PkFormatUtil.appendImageParams(item.value)
                }
            }
        }
        pkResultPush?.let {
            it.loseSvga?.textsList?.let {
                for (item in it) {
                    // The font size arrives as an integer and is used as Float; the numeric
                    // alignment goes through SvgaTextAlignment.fromType.
                    val svgaText = SvgaText(item.text, item.size.toFloat(), item.color, SvgaTextAlignment.fromType(item.alignmentValue))
                    svgaInfo.textMap[item.key] = svgaText
                }
            }
        }

        // The callback is registered before play starts. Both the error and finished events call
        // finish, so the screen never outlives its animation.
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
     * The view is stopped and its callback set to null before super.onDestroy, so no SvgaView
     * listener keeps referring to this activity.
     */
    override fun onDestroy() {
        findViewById<SvgaView>(R.id.svga_effect)?.stop()
        findViewById<SvgaView>(R.id.svga_effect).setCallback(null)
        super.onDestroy()
    }

    companion object {
        private const val DATA = "DATA"

        /**
         * This accepts any Context. When it is not an Activity, FLAG_ACTIVITY_NEW_TASK is added
         * because Android requires it to launch from such a context.
         */
        fun start(context: Context, pbPkResultPush: PbPush.PbPkResultPush) {
            val intent = Intent(context, PkResultLoseDialogActivity::class.java)
            intent.putExtra(DATA, pbPkResultPush)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

}
