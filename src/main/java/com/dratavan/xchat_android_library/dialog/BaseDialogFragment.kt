/*
 * Provides a base dialog fragment that inflates a layout chosen by the subclass and configures its
 * window each time it starts. That setup covers a transparent background, dim amount, optional
 * bottom gravity, width, height, animations and cancelability. Lifecycle order drives the subclass
 * hooks: getLayoutId in onCreate, initData in onCreateView, initView in onViewCreated and release
 * in onDestroyView. Only dim amount and bottom placement have setters; they return this so calls
 * can be chained before show.
 */
package com.dratavan.xchat_android_library.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dratavan.allo.R

abstract class BaseDialogFragment : DialogFragment() {

    private var layoutId: Int = 0

    /**
     * 屏幕变暗程度,范围为0~1,默认值为：0.5f
     */
    private var dimAmount = 0.5f     //屏幕变暗
    /**
     * Dialog宽
     * 为0时取屏幕宽减去两侧横向外边距
     */
    private var width: Int = 0

    /**
     * Dialog高
     * 默认值为自适应
     */
    private var height: Int = 0

    /**
     * Dialog横向外边距
     */
    private var horizontalMargin: Int = 0

    /**
     * 是否紧贴屏幕底部
     */
    private var atBottom:Boolean = false

    /**
     * 动画
     */
    private var windowAnimations: Int = 0

    /**
     * back键和点击外部是否可以取消 默认为true
     */
    private var cancelable: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment)
        // The layout id is read once here, before any view exists.
        this.layoutId = getLayoutId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        // initData runs before the view is returned and before onViewCreated. It therefore runs
        // before initView and cannot rely on anything initView sets up.
        initData()
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so parameters are applied here. They are reapplied on
        // every start.
        applyWindowParams()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    abstract fun getLayoutId()    : Int

    abstract fun initView(view: View)

    abstract fun initData()

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    abstract fun release()

    fun show(manager: FragmentManager): BaseDialogFragment {
        // The tag is the current time in milliseconds, so each show gets a fresh tag.
        super.show(manager, System.currentTimeMillis().toString())
        return this
    }


    fun setDimAmount(dimAmount: Float): BaseDialogFragment {
        this.dimAmount = dimAmount
        return this
    }

    fun setAtBottom(atBottom: Boolean): BaseDialogFragment {
        this.atBottom = atBottom
        return this
    }

    private fun applyWindowParams() {
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val lp = it.attributes

        lp.dimAmount = dimAmount
            if (atBottom){
                lp.gravity = Gravity.BOTTOM
            }
        if (width == 0) {
            // A width of 0 means screen width minus the margin on both sides. For example, a 1080
            // px screen with a 16 dp margin at density 3 gives 1080 - 2*48 = 984 px.
            lp.width = ScreenHelper.getScreenWidth(context!!) - 2 * ScreenHelper.dpToPx(context!!, horizontalMargin.toFloat())
        } else {
            lp.width = ScreenHelper.dpToPx(context!!,width.toFloat())
        }

        if (height == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            lp.height = ScreenHelper.dpToPx(context!!,height.toFloat())
        }

        if (windowAnimations != 0) {
            it.setWindowAnimations(windowAnimations)
        }
        it.attributes =lp
    }
    // This sits outside the window block, so it is applied even when no window exists.
    isCancelable = cancelable

    }

    companion object ScreenHelper {
        fun getScreenWidth(context: Context): Int {
            return context.getResources().getDisplayMetrics().widthPixels
        }

        fun dpToPx(context: Context, dp: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at
            // density 1.5 is 7.5, which becomes 8.
            return (dp * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
        }
    }
}
