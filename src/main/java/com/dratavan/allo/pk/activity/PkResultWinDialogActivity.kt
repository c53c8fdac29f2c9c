/*
 * Shows the win outcome of a PK as a dialog-style activity. It takes a PbPkResultPush from the
 * intent and finishes with a toast if the push or its winSvga is missing. Otherwise it fills
 * stv_num from winTotalGold, lists the winning users horizontally in rv_imgs, and then plays an
 * animation built from winSvga. Tapping v_click, or the animation ending or failing, closes it,
 * and onDestroy stops the view and clears its callback.
 */
package com.dratavan.allo.pk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.selnerex.main.proto.PbPush
import com.dratavan.allo.pk.adapter.PkResultWinImgAdapter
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
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.ToastUtils

class PkResultWinDialogActivity : BaseActivity() {

    /**
     * This is filled in onCreate. setupWinImages and loadWinSvga both run only after onCreate has
     * confirmed it and winSvga are non-null.
     */
    private var pkResultPush: PbPush.PbPkResultPush? = null

    /**
     * The override is empty, so this activity does nothing when the base class invokes it.
     */
    override fun showNoticeDialog() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dratavan.allo.R.layout.dialog_activity_pk_result_win)

        // Because the cast target is nullable, a missing extra yields null and takes the
        // toast-and-finish branch below.
        pkResultPush = intent.getSerializableExtra(DATA) as PbPush.PbPkResultPush?
        if (pkResultPush != null) {
            if (pkResultPush!!.winSvga == null) {
                ToastUtils.show(context.getString(com.dratavan.allo.R.string.empty_data_pls_try))
                finish()
                return
            }
        } else {
            ToastUtils.show(context.getString(com.dratavan.allo.R.string.empty_data_pls_try))
            finish()
            return
        }

        val tvNum = findViewById<SuperTextView>(R.id.stv_num)
        // The text comes from winTotalGold as formatted by PkFormatUtil.formatTime.
        tvNum.text = PkFormatUtil.formatTime(pkResultPush!!.winTotalGold)



        findViewById<View>(R.id.v_click).setOnClickListener {
            finish()
        }

        // The list is set up before the animation starts, so rv_imgs is already shown or hidden
        // when playback begins.
        setupWinImages()
        loadWinSvga()
    }

    private fun setupWinImages() {
        // The list is hidden with GONE when there is no push or winUserVoListList is empty.
        // Otherwise it is made visible and given a horizontal LinearLayoutManager and a
        // PkResultWinImgAdapter over that list.
        if (pkResultPush == null || CollectionUtils2.isEmpty(pkResultPush!!.winUserVoListList)) {
            findViewById<RecyclerView>(R.id.rv_imgs).visibility = View.GONE
            return
        }
        findViewById<RecyclerView>(R.id.rv_imgs).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_imgs).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = PkResultWinImgAdapter(pkResultPush!!.winUserVoListList)
        findViewById<RecyclerView>(R.id.rv_imgs).adapter = adapter
    }

    /**
     * 加载赢了svga
     */
    @SuppressLint("CheckResult")
    private fun loadWinSvga() {
        // Every image value passes through PkFormatUtil.appendImageParams before being put in
        // imageMap. Text entries convert size to Float and map alignmentValue through
        // SvgaTextAlignment.fromType. A repeated key in either map keeps the last entry.
        val svgaInfo = SvgaInfo.fromUrl(pkResultPush!!.winSvga.url, 1, 0,
                true, SvgaContentMode.AspectFill, SvgaPriority.Normal, SvgaType.Other)
        pkResultPush?.let {
            it.winSvga?.imagesList?.let {
                for (item in it) {
                    svgaInfo.imageMap[item.key] = PkFormatUtil.appendImageParams(item.value)
                }
            }
        }
        pkResultPush?.let {
            it.winSvga?.textsList?.let {
                for (item in it) {
                    val svgaText = SvgaText(item.text, item.size.toFloat(), item.color, SvgaTextAlignment.fromType(item.alignmentValue))
                    svgaInfo.textMap[item.key] = svgaText
                }
            }
        }

        // The callback is attached before play. onError and onFinished both call finish, so the
        // dialog closes whether the animation completes or cannot load.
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
     * Stopping the view and clearing its callback before super.onDestroy leaves no SvgaView
     * listener pointing at this activity.
     */
    override fun onDestroy() {
        findViewById<SvgaView>(R.id.svga_effect)?.stop()
        findViewById<SvgaView>(R.id.svga_effect).setCallback(null)
        super.onDestroy()
    }

    companion object {
        private const val DATA = "DATA"


        /**
         * This can be called from any Context. For a non-Activity context, FLAG_ACTIVITY_NEW_TASK
         * is added, as Android requires when starting an activity from one.
         */
        fun start(context: Context, pbPkResultPush: PbPush.PbPkResultPush) {
            val intent = Intent(context, PkResultWinDialogActivity::class.java)
            intent.putExtra(DATA, pbPkResultPush)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
