/*
 * Runs runtime permission requests through AndPermission for a given context. When the default
 * denied handling finds permissions always denied, it shows a PermissionDialog that opens the
 * settings screen. A shared instance from getInstance keeps the last context and dialog.
 * checkPermission stores the context and registers the instance as a lifecycle observer. On
 * ON_DESTROY, clear dismisses the dialog, unregisters and drops the shared instance. The rationale
 * step continues each request without explaining anything to the user.
 */
package com.netease.nim.uikit.common.media.picker

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor
import com.yanzhenjie.permission.runtime.setting.SettingRequest
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import com.dratavan.xchat_android_library.utils.log.MLog
import com.dratavan.xchat_android_library.utils.ToastUtils

class PermissionUtil private constructor() : LifecycleObserver {
    /**
     * Last context passed to checkPermission, overwritten by every call; it decides where the
     * settings dialog appears and which lifecycle clear unregisters from.
     */
    private var mContext: Context? = null
    /**
     * Kept so clear can dismiss it and so a repeated denial does not open a second dialog over one
     * already showing.
     */
    private var mPermissionDialog: PermissionDialog? = null
    // Continues the request right away without showing a rationale
    private val rationale: Rationale<List<String>> = object : Rationale<List<String>> {
        override fun showRationale(context: Context?, list: List<String>?, executor: RequestExecutor?) {
            executor?.execute()
        }
    }

    /**
     * The stored context is replaced before registering, so after checks from two different
     * owners, clear later unregisters only from the latest one.
     */
    private fun addObserver(context: Context?) {
        mContext = context
        val lifecycleOwner = getLifecycleOwner(context)
        if (lifecycleOwner != null) {
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle?.addObserver(this)
        }
    }

    /**
     * Looks one level under either the AppCompat or the framework theme wrapper; deeper wrapping
     * or any other non-owner context yields null, and then no observer is added.
     */
    private fun getLifecycleOwner(context: Context?): LifecycleOwner? {
        if (context == null) {
            return null
        }
        if (context is LifecycleOwner) {
            return context
        }
        if (context is androidx.appcompat.view.ContextThemeWrapper) {
            val baseContext = context.baseContext
            return if (baseContext is LifecycleOwner) baseContext else null
        } else if (context !is ContextThemeWrapper) {
            return null
        } else {
            val baseContext = context.baseContext
            return if (baseContext is LifecycleOwner) baseContext else null
        }
    }

    /**
     * A caller-supplied denied action wins. The default shows the settings dialog only when AndPermission.hasAlwaysDeniedPermission
     * returns true for the denied list.
     */
    private fun initDeniedAction(deniedAction: Action<List<String>?>?, tipMsg: String): Action<List<String>?> {
        // The anonymous Action captures tipMsg, so the dialog shows the message from the request
        // that was denied.
        return deniedAction ?: object : Action<List<String>?> {
            override fun onAction(list: List<String>?) {
                if (AndPermission.hasAlwaysDeniedPermission(BasicConfig.INSTANCE.appContext, list)) {
                    this@PermissionUtil.showPermissionDialog(tipMsg)
                }
            }
        }
    }

    /**
     * Passes null as the denied action, so the default settings-dialog handling applies.
     */
    fun checkPermission(context: Context?, grantedAction: Action<List<String>?>, tipMsg: String, vararg permissions: String?) {
        checkPermission(context, grantedAction, null, tipMsg, *permissions)
    }

    /**
     * Removing the observer and nulling instance means the next getInstance builds a fresh object
     * with no stale context or dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        MLog.debug(TAG, "---->clear()")
        if (mPermissionDialog != null) {
            dismissDialog(mPermissionDialog)
            mPermissionDialog = null
        }
        val lifecycleOwner = getLifecycleOwner(mContext)
        if (lifecycleOwner != null) {
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle?.removeObserver(this)
        }
        mContext = null
        instance = null
    }

    /**
     * Any exception thrown by dismiss is swallowed so the cleanup in clear carries on.
     */
    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null) {
            try {
                dialog.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The settings request is built on the application context, while the dialog itself needs the
     * stored Activity.
     */
    fun showPermissionDialog(tipMsg: String) {
        showPermissionDialog("permission set Title", tipMsg, "Set", AndPermission.with(BasicConfig.INSTANCE.appContext).runtime().setting())
    }

    @SuppressLint("WrongConstant")
    fun checkPermission(context: Context?, grantedAction: Action<List<String>?>, deniedAction: Action<List<String>?>?, tipMsg: String, vararg permissions: String?) {
        if (context == null) {
            return
        }
        // The observer is registered before the request starts, so the owner's ON_DESTROY runs
        // clear even while the system prompt is up.
        addObserver(context)
        val initDeniedAction = initDeniedAction(deniedAction, tipMsg)
        val request = AndPermission.with(context).runtime().permission(*permissions)
        request.onGranted(grantedAction)
        request.onDenied(initDeniedAction)
        request.rationale(rationale)
        request.start()
    }

    /**
     * Takes permissions grouped as arrays and passes them through unchanged; otherwise it behaves
     * like the String overload.
     */
    fun checkPermission(context: Context?, grantedAction: Action<List<String>?>, tipMsg: String, vararg permissions: Array<String>) {
        checkPermission(context, grantedAction, null, tipMsg, *permissions)
    }

    fun checkPermission(context: Context?, grantedAction: Action<List<String>?>, deniedAction: Action<List<String>?>?, tipMsg: String, vararg permissions: Array<String>) {
        if (context == null) {
            return
        }
        addObserver(context)
        val initDeniedAction = initDeniedAction(deniedAction, tipMsg)
        val request = AndPermission.with(context).runtime().permission(*permissions)
        request.onGranted(grantedAction)
        request.onDenied(initDeniedAction)
        request.rationale(rationale)
        request.start()
    }

    private fun showPermissionDialog(title: String, content: String, okText: String, setting: SettingRequest?) {
        // Nothing is shown unless the stored context is an Activity, the message is non-empty and
        // a settings request exists.
        if (mContext is Activity && !TextUtils.isEmpty(content) && setting != null) {
            // A dialog that is still showing is left as it is; a dismissed or missing one is
            // replaced by a new instance.
            if (mPermissionDialog == null || !mPermissionDialog!!.isShowing) {
                mPermissionDialog = PermissionDialog(mContext as Activity)
                mPermissionDialog!!.setCanceledOnTouchOutside(false)
                mPermissionDialog!!.setDlgTitle(title)
                mPermissionDialog!!.setDlgMsg(content)
                mPermissionDialog!!.setCancelText("Cancel")
                mPermissionDialog!!.setOkText(okText)
                mPermissionDialog!!.setOnCancelListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        this@PermissionUtil.dismissDialog(mPermissionDialog)
                    }

                })
                mPermissionDialog!!.setOnOKListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dismissDialog(mPermissionDialog)
                        try {
                            // If starting the settings screen throws, the tip message is shown as
                            // a toast instead.
                            setting.start(-1)
                        } catch (e: Exception) {
                            ToastUtils.show(content)
                        }
                    }

                })
                mPermissionDialog!!.show()
            }
        }
    }
    companion object {
        private var instance: PermissionUtil? = null
        val TAG: String = PermissionUtil::class.java.simpleName
        /**
         * Checks once without locking; the second check under the class lock keeps two threads
         * from both constructing an instance.
         */
        fun getInstance(): PermissionUtil {
            if (instance != null) {
                return instance!!
            }
            synchronized(PermissionUtil::class.java) {
                if (instance == null) {
                    instance = PermissionUtil()
                }
            }
            return instance!!
        }
    }
}
