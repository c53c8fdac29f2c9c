/*
 * Shows the PK panel for when no PK has been launched. The admin flag decides whether the button
 * opens the PK center route or sends a wantToPk request. The flag is read from AvRoomDataManager
 * at construction, but the texts are set only when setIsAdmin is called. The request's
 * subscription is kept so it can be disposed when the view leaves the window. A one-second guard
 * stops repeated button taps.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratavan.allo.R
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.router.Router
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.disposables.Disposable

class PkContentNormalNotOpenView : ConstraintLayout {
    private val btnLaunch: Button
    private val ivList: ImageView
    private val tvContent: TextView
    /**
     * Holds the latest wantToPk subscription. Each non-admin click replaces it, and
     * onDetachedFromWindow disposes whichever one is held then.
     */
    private var disposable: Disposable? = null
    /**
     * Time of the last click that was accepted, used by the one-second guard.
     */
    private var lastClickTime: Long = 0L

    //是否是管理员
    private var isAdmin: Boolean = false

    /**
     * Both constructors do the same steps. The child views must be inflated before the lookups
     * below and before setupClickListeners uses them.
     */
    constructor(context: Context) : super(context) {
        isAdmin = AvRoomDataManager.get().isRoomAdmin
        ViewGroup.inflate(getContext(), R.layout.view_pk_normal_not_open, this)
        btnLaunch = findViewById<Button>(R.id.btn_launch)
        ivList = findViewById<ImageView>(R.id.iv_list)
        tvContent = findViewById<TextView>(R.id.tv_content)
        setupClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isAdmin = AvRoomDataManager.get().isRoomAdmin
        ViewGroup.inflate(getContext(), R.layout.view_pk_normal_not_open, this)
        btnLaunch = findViewById<Button>(R.id.btn_launch)
        ivList = findViewById<ImageView>(R.id.iv_list)
        tvContent = findViewById<TextView>(R.id.tv_content)
        setupClickListeners()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Updates the flag used by the button, and picks the message and button text for admin or
     * non-admin.
     */
    fun setIsAdmin(isAdmin: Boolean) {
        this.isAdmin = isAdmin
        if (isAdmin) {
            tvContent.text = context.getText(R.string.you_has_not_launched_pk)
            btnLaunch.text = context.getText(R.string.launch_pk)
        } else {
            tvContent.text = context.getText(R.string.room_owner_has_not_launched_pk)
            btnLaunch.text = context.getText(R.string.apply_for_it)
        }
    }

    fun setupClickListeners() {
        //一秒的点击延迟
        btnLaunch.setOnClickListener {
            // A tap less than 1000 ms after the last accepted one is ignored; a tap 600 ms later
            // does nothing.
            if (System.currentTimeMillis() - lastClickTime < 1000) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            if (isAdmin) {
                Router.goFormatted("/Jump/Pager/pk/room_pk_center")
            } else {
                // Non-admins send a PK request. Success shows a toast, and an error is logged and
                // its message shown.
                disposable = CoreManager.get(IPkCore::class.java).wantToPk()
                        .subscribe({
                            ToastUtils.showToast(context.getString(R.string.success))
                        },
                                { error ->
                                    MLog.logError("wantToPk", error)
                                    ToastUtils.showToast(error.message)
                                })
            }
        }

        // The list icon opens the PK center for every user, without the admin check or the click
        // guard.
        ivList.setOnClickListener {
            Router.goFormatted("/Jump/Pager/pk/room_pk_center")
        }

        // An empty listener makes the whole panel clickable, so taps on blank areas are used here
        // and do not reach the views behind it.
        setOnClickListener {
            //no op
        }
    }
}
