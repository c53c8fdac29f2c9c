/*
 * Shows one stored PbRequest chosen by id: its path, request text and response text, and lets the
 * user long-press either text to copy it. Callers open it through Launcher.start, which puts the
 * id in an extra that onCreate reads back to load the record from the database.
 */
package com.dratavan.allo.pb_request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.dratavan.allo.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.xchat_android_library.db.DbManager

class PbRequestDetailActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application
         * context, because Android will not start an activity from such a context without it.
         */
        fun start(context: Context, requestId: Int) {
            val intent = Intent(context, PbRequestDetailActivity::class.java)
            intent.putExtra("pbRequestId", requestId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pb_request_detail)
        initTitleBar(R.string.pb_log)

        // The key must match the one written in start; a missing extra yields id 0.
        val pbRequestId = intent.getIntExtra("pbRequestId", 0)
        val request = DbManager.getDatabase().queryById(pbRequestId.toLong(), PbRequest::class.java)

        findViewById<TextView>(com.dratavan.selnerex.R.id.tv_url).text = request.url
        // An empty request text marks a plain log entry rather than a request and response pair,
        // so the request section and both labels are hidden and the response view shows the text
        // under a Log: heading.
        if (TextUtils.isEmpty(request.reqJson)) {
            findViewById<TextView>(com.dratavan.selnerex.R.id.tv_label_req).visibility = View.GONE
            findViewById<TextView>(com.dratavan.selnerex.R.id.tv_request).visibility = View.GONE
            findViewById<TextView>(com.dratavan.selnerex.R.id.tv_label_resp).visibility = View.GONE

            findViewById<TextView>(com.dratavan.selnerex.R.id.tv_response).text = "Log:\n${request.respJson}"
        } else {
            findViewById<TextView>(com.dratavan.selnerex.R.id.tv_request).text = request.reqJson
            findViewById<TextView>(com.dratavan.selnerex.R.id.tv_response).text = request.respJson
        }

        findViewById<TextView>(com.dratavan.selnerex.R.id.tv_request).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Returning true consumes the long press whether or not the copy worked; the toast
                // appears only on success.
                if (ClipboardUtil.clipboardCopyUrl(applicationContext, request.reqJson)) {
                    toast(getString(R.string.copy_success))
                }
                return true
            }
        })
        findViewById<TextView>(com.dratavan.selnerex.R.id.tv_response).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                if (ClipboardUtil.clipboardCopyUrl(applicationContext, request.respJson)) {
                    toast(getString(R.string.copy_success))
                }
                return true
            }
        })
    }

}
