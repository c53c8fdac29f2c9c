/*
 * Shows a permission tip layout as a dialog. The title, message and two buttons are looked up once
 * when the dialog is built, so the setters later only change their text or click listeners.
 */
package com.netease.nim.uikit.common.media.picker

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.netease.nim.uikit.R

class PermissionDialog(context: Context) : Dialog(context, 0) {
    private val btnCancel: Button
    private val btnOk: Button
    private val tvMsg: TextView
    private val tvTitle: TextView

    init {
        // setContentView must run before the findViewById lookups below, or they find nothing and
        // the non-null casts fail.
        setContentView(R.layout.dialog_permission_tip)
        tvTitle = findViewById<View>(R.id.tv_title) as TextView
        tvMsg = findViewById<View>(R.id.tv_msg) as TextView
        btnOk = findViewById<View>(R.id.btn_ok) as Button
        btnCancel = findViewById<View>(R.id.btn_cancel) as Button
    }

    fun setCancelText(str: CharSequence?) {
        btnCancel.text = str
    }

    fun setDlgMsg(str: CharSequence?) {
        // Null or empty text is skipped, so whatever text the view already shows stays.
        if (!TextUtils.isEmpty(str)) {
            tvMsg.text = str
        }
    }

    fun setDlgTitle(str: CharSequence?) {
        if (!TextUtils.isEmpty(str)) {
            tvTitle.text = str
        }
    }

    fun setOkText(str: CharSequence?) {
        btnOk.text = str
    }

    fun setOnCancelListener(onClickListener: View.OnClickListener?) {
        // A null listener leaves any earlier listener in place instead of clearing it.
        if (onClickListener != null) {
            btnCancel.setOnClickListener(onClickListener)
        }
    }

    fun setOnOKListener(onClickListener: View.OnClickListener?) {
        if (onClickListener != null) {
            btnOk.setOnClickListener(onClickListener)
        }
    }
}
