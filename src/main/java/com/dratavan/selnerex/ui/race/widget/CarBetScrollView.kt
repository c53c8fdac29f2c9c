/*
 * Shows a short vertical feed of bets, each row a name and avatar that slides in. addBet records
 * the bet in betQueue, inflates an animated row onto the end and posts a message to
 * MessageHandler. That handler drops the oldest row and the oldest queue entry once more than five
 * are held. betQueue and the rows grow and shrink together, and clearBets or a width change
 * empties both at once.
 */
package com.dratavan.selnerex.ui.race.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.dratavan.selnerex.R
import com.dratavan.selnerex.common.widget.CircleImageView
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.utils.log.MLog
import java.lang.ref.WeakReference
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class CarBetScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tag = "CarBetScrollView"

    /**
     * 下注队列
     */
    private val betQueue: BlockingQueue<BetInfo> = LinkedBlockingQueue()

    /**
     * 消息处理handler
     */
    private var handler:MessageHandler?

    init {
        orientation = VERTICAL
        handler = MessageHandler(this)
    }

    /**
     * Every width change drops all item views. The queue is cleared with them.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // reset this container
        if (childCount != 0 && w != oldw) {
            removeAllViews()
            betQueue.clear()
        }
    }

    /***
     * 删除最老的一个消息
     */
    private fun removeFirstView(){
        // Index 0 is the oldest row because addView appends. With no children this gives null,
        // indexOfChild returns -1, and neither the view nor the queue is touched.
        val view = getChildAt(0)
        val index = indexOfChild(view)
        if (index >= 0) {
            removeViewAt(index)
            // Keeps the queue count matched to the rows. The handler calls this only when the
            // queue holds more than five, so take() finds an entry and does not wait.
            takeFromQueue()
        }
    }

    /***
     * 创建一项下注内容
     */
    private fun createItemView(betInfo: BetInfo): View {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.view_car_bet_scroll_layout, this, false)
        val tvName = inflate.findViewById<TextView>(R.id.tv_car_bet_name)
        val cvAvatar = inflate.findViewById<CircleImageView>(R.id.iv_car_bet_avatar)
        tvName.text = betInfo.user
        ImageLoadUtils.loadAvatar(betInfo.avatar,cvAvatar)
        return inflate
    }

    /***
     * 添加一个下注
     */
    fun addBet(user: String, avatar: String) {
        try {
            val bet = BetInfo(user, avatar)
            // An unbounded LinkedBlockingQueue does not wait for space. If the thread is
            // interrupted, no row is shown.
            betQueue.put(bet)
            showBet(bet)
        } catch (e: InterruptedException) {
            // ignore
        }
        MLog.info(tag, "put:${betQueue.size}")
    }

    /***
     * 清空队列内的下注
     */
    fun clearBets(){
        if(betQueue.size>0){
            betQueue.clear()
            removeAllViews()
        }
    }

    /**
     * 从队列中取出最老的一个下注
     */
    private fun takeFromQueue() {
        try {
            betQueue.take()
        } catch (e: InterruptedException) {
            // ignored
        }
        MLog.info(tag, "take:${betQueue.size}")
    }

    /**
     * 真正显示一条消息
     */
    private fun showBet(betInfo: BetInfo) {
        val itemView = createItemView(betInfo)
        if (itemView != null) {
            addAnimatedView(itemView)
            // One message is sent per added bet, so at most one old row is removed each time.
            // Adding a sixth bet takes the queue from 6 back to 5.
            handler?.sendEmptyMessage(0)
        }
    }

    private fun addAnimatedView(itemView: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.gift_y_in)
        animation.setAnimationListener(AnimationCallback())
        itemView.startAnimation(animation)
        addView(itemView)
    }

    private class MessageHandler(view: CarBetScrollView) : Handler() {
        /**
         * The WeakReference lets the view be collected while a message is still pending. Once the
         * reference is cleared, the message does nothing.
         */
        private val viewRef:WeakReference<CarBetScrollView> = WeakReference(view)
        override fun handleMessage(msg: Message) {
            val view = viewRef.get()
            if (view != null) {
                // Rows are trimmed one per message until five remain.
                if (view.betQueue.size > 5) {
                    view.removeFirstView()
                }
            }
        }
    }

    /**
     * user fills the row's name text; avatar is passed to ImageLoadUtils.loadAvatar.
     */
    class BetInfo (
        val user: String,
        val avatar: String
    )

    class AnimationCallback internal constructor():Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }
}
