/*
 * Plays SVGA animations one at a time in an embedded SVGAImageView, fed from a priority-ordered
 * queue. enqueue inserts by priority and calls scheduleNext, which posts postPlayNext to start the
 * head item when the view is idle or when the current item has run past maxPlayTime. startPlaying
 * registers text, image and bitmap replacements, decodes from assets or a URL, then sizes the view
 * and starts playback. The player's finish, repeat and error callbacks update playing, startTime
 * and currentInfo, notify the SvgaCallback and pull the next item. play skips the queue.
 */
package com.dratavan.xchat_android_library.svga

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dratavan.xchat_android_library.utils.StringUtils2
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * svga view 只能播放 纯url 或者 纯assets svga 动画
 */
class SvgaView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 展示view
     */
    val contentView = SVGAImageView(context)

    private var currentInfo: SvgaInfo? = null
    /**
     * True from the moment startPlaying runs, including while decoding, until a finish or error
     * callback resets it.
     */
    private var playing: Boolean = false
    /**
     * Set when an item starts and reset on each repeat, finish and error, so maxPlayTime is
     * measured from the latest of these.
     */
    var startTime: Long = 0L
    var repeatIndex: Int = 0
    private val parser = SVGAParser(context)
    private val queue = arrayListOf<SvgaInfo>()
    private var timerDisposable: Disposable? = null
    /**
     * Milliseconds after which a playing item may be replaced by the queue head; this is checked
     * only on enqueue and when a play ends.
     */
    private var maxPlayTime = 5000L
    private var callback: SvgaCallback? = null

    /**
     * The view starts disabled and not clickable, so it does not consume touches until a listener
     * is given.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        isEnabled = false
        isClickable = false
        addView(contentView)
    }

    fun setCallback(callback: SvgaCallback?) {
        this.callback = callback
    }

    /**
     * Clearing callback first means no SvgaCallback method can run from here on; pending items and
     * any delayed clear are discarded too.
     */
    override fun onDetachedFromWindow() {
        callback = null
        super.onDetachedFromWindow()
        queue.clear()
        cancelTimer()
        clearContent()
    }

    /**
     * 设置点击事件，不 set 默认是不可点击的
     * @param listener SvgaClickListener?
     */
    fun setSvgaOnClickListener(listener: SvgaClickListener?) {
        // setOnClickListener also marks the view clickable, so the flags are set afterwards; with
        // null the installed lambda does nothing and the view becomes unclickable again.
        setOnClickListener { listener?.onClick(this) }
        if (listener != null) {
            isEnabled = true
            isClickable = true
        } else {
            isEnabled = false
            isClickable = false
        }
    }

    /**
     * Runs after each enqueue. It starts the head item when idle or when the current item has
     * played at least maxPlayTime; otherwise the new item waits for the current one to finish.
     */
    private fun scheduleNext() {
        // At 40 or more items, the ten at the tail are dropped, which holds the lowest priorities;
        // for example 40 items become 30.
        if (queue.size >= 40) {
            trimQueue()
        }
        if (!playing) {
            postPlayNext()
        } else {
            val now = System.currentTimeMillis()
            val elapsed = now - startTime
            if (elapsed >= maxPlayTime) {
                postPlayNext()
            }//其他的不管呀
        }
    }

    private fun trimQueue() {
        if (queue.size < 10) return
        for (i in 1..10) {
            queue.removeAt(queue.size - 1)
        }
    }

    /**
     * The conditions are re-checked inside the posted runnable, because the state can change
     * between posting the runnable and running it.
     */
    private fun postPlayNext() {
        post {
            val now = System.currentTimeMillis()
            val elapsed = now - startTime
            if (playing && elapsed < maxPlayTime) return@post  //播放中且未超过最长播放时间不管呀
            if (!hasPending()) return@post //没有动画不管呀,等着
            val item = queue[0]
            queue.remove(item)
            startPlaying(item)
        }
    }


    /**
     * Runs after decoding completes: the delayed-clear timer is armed first, then the player
     * starts and the owner's onStart is called.
     */
    private fun startPlayback() {
        scheduleFinishTimer()
        contentView.startAnimation()
        onPlaybackStart()
        MLog.info(TAG, "svga onStart ${currentInfo?.url} / ${currentInfo?.assetName}")
    }

    /**
     * Only an item with loops == 0 and a positive delay gets a timer; for example, loops 0 and
     * delay 3000 clear the content 3 s after start. Any earlier timer is disposed first.
     */
    private fun scheduleFinishTimer() {
        if (null != timerDisposable && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        val curItem = currentInfo
        if (null != curItem && curItem.loops == 0) {
            if (curItem.delay > 0) {
                timerDisposable = Single.timer(curItem.delay.toLong(), TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            clearContent()//延迟移除
                            cancelTimer()
                        })
            }
        }
    }

    fun hasPending(): Boolean {
        return queue.isNotEmpty()
    }

    /**
     * 停止所有svga 动画
     */
    fun stop() {
        queue.clear()
        clearContent()
    }

    /**
     * 取消定时器
     */
    fun cancelTimer() {
        if (null != timerDisposable && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * 清除SVGA 动画
     */
    private fun clearContent() {
        contentView.stopAnimation()
        contentView.clearAnimation()
    }

    /**
     * 清空队列中所有礼物
     */
    fun clearQueue() {
        queue.clear()
    }

    /**
     * 对象 绑定的 对象，通常不清楚其属性，所以知道其本质是 泛型转换，尽量不要这么使用
     * 客官，你必须得自己管呀
     * @return Any?
     */
    fun getBindingInfo(): Any? {
        // Returns null while idle, since currentInfo is cleared after each finish or error.
        return currentInfo?.binding
    }

    fun getIsPlaying(): Boolean {
        return playing
    }

    /**
     * 入队列
     * @param info SvgaInfo
     */
    fun enqueue(info: SvgaInfo) {
        MLog.info(TAG, "svga queue size is ${queue.size} items (before add)-> $queue")
        val queueSize = queue.size
        var insertToIndex: Int
        // Inserts before the first item with strictly lower priority, so equal priorities keep
        // arrival order. With [High, Normal], a new High goes to index 1 and a VeryHigh to index
        // 0.
        for (i in 0 until queueSize) {
            val sItem = queue[i]//当前队列里面的每一项动画
            if (info.priority.type > sItem.priority.type) {
                //按照优先级进行插入
                insertToIndex = i
                queue.add(insertToIndex, info)
                scheduleNext()
                return
            }
        }
        // No lower-priority item was found, or the queue is empty, so the item goes to the tail.
        queue.add(info)
        scheduleNext()
        MLog.info(TAG, "svga queue size is ${queue.size} items (after added)-> $queue")
    }


    /**
     * 执行svga动画
     * @param info SvgaInfo
     */
    private fun startPlaying(info: SvgaInfo) {
        // Set before the asynchronous decode, so the item counts as playing, and toward
        // maxPlayTime, while it is still being parsed.
        playing = true
        startTime = System.currentTimeMillis()
        currentInfo = info
        contentView.setLoops(info.loops)
        contentView.setClearsAfterStop(info.clearsAfterStop)
        contentView.setCallback(object : SVGACallback {
            override fun onFinished() {
                cancelTimer()
                MLog.info(TAG, "playSvga onFinished")
                onPlaybackFinished()
            }

            override fun onRepeat() {
                onPlaybackRepeat()
            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        })
        val dynamicEntity = SVGADynamicEntity()
        for ((k, v) in info.textMap) {
            if (StringUtils2.isEmpty(k) || StringUtils2.isEmpty(v.text)) continue
            val textPaint = TextPaint()
            textPaint.isAntiAlias = true
            val textSize = v.textSize
            if (null != textSize) {
                textPaint.textSize = textSize.toFloat()
            }
            val color = v.color
            if (null != color) {
                textPaint.color = color
            }
            // ALIGN_NORMAL and ALIGN_OPPOSITE follow the text direction, so they mean left and
            // right only for left-to-right text.
            val alignment: Layout.Alignment = when (v.alignment) {
                SvgaTextAlignment.LEFT -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Layout.Alignment.ALIGN_NORMAL
                    } else {
                        Layout.Alignment.ALIGN_NORMAL
                    }
                }
                SvgaTextAlignment.RIGHT -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Layout.Alignment.ALIGN_OPPOSITE
                    } else {
                        Layout.Alignment.ALIGN_OPPOSITE
                    }
                }
                SvgaTextAlignment.CENTER -> {
                    Layout.Alignment.ALIGN_CENTER
                }
            }
            // Both branches build the same layout: width 0, 5 px of extra line spacing and
            // multiplier 1. StaticLayout.Builder exists only from API 23.
            val layout: StaticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(v.text, 0, v.text.length, textPaint, 0)
                        .setLineSpacing((5).toFloat(), 1f)
                        .setAlignment(alignment).build()
            } else {
                StaticLayout(v.text, textPaint, 0, alignment, 1.0f, 5.0f, true)
            }
            dynamicEntity.setDynamicText(layout, k)
        }
        for ((k, v) in info.imageMap) {
            // Only non-empty keys whose value URLUtil accepts as a valid URL are passed to the
            // player as image URLs.
            if (StringUtils2.isEmpty(k) || StringUtils2.isEmpty(v) || !URLUtil.isValidUrl(v)) continue
            dynamicEntity.setDynamicImage(v, k)
        }
        for ((k, v) in info.bitmapMap) {
            if (v.isRecycled) continue //如果是回收的就不加载显示了
            dynamicEntity.setDynamicImage(v, k)
        }
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem, dynamicEntity)
                val size = videoItem.videoSize
                applyContentMode(size.width,size.height,contentView,info.contentMode)
                contentView.setImageDrawable(drawable)
                startPlayback()
            }

            override fun onError() {
                MLog.info(TAG, "parse svga onError")
                onPlaybackError()
            }
        }

        // An asset name takes precedence; the URL is used only when assetName is empty.
        if (!TextUtils.isEmpty(info.assetName)) {
            parser.decodeFromAssets(info.assetName!!, callback)
        } else if (!TextUtils.isEmpty(info.url)) {
            parser.decodeFromURL(URL(info.url!!), callback)
        }
    }


    /**
     * 内容布局赋值
     * @param videoWidth Double
     * @param videoHeight Double
     * @param view SVGAImageView
     * @param mode SvgaContentMode
     */
    private fun applyContentMode(videoWidth: Double, videoHeight: Double, view: SVGAImageView, mode: SvgaContentMode) {
        // Reads this frame's size at decode completion; if the frame is still unmeasured, width is
        // 0 and MatchWidth gives the content view a 0×0 size.
        val width = this.width
        val height = this.height
        when (mode) {
            SvgaContentMode.AspectFit -> {
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                view.x = 0f
                view.y = 0f
                view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            SvgaContentMode.AspectFill -> {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.x = 0f
                view.y = 0f
                view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            SvgaContentMode.MatchWidth -> {
                // Scales the video to the frame width, keeping its aspect ratio, and centres it
                // vertically. A 750x1334 video in a 1080x1600 frame gives 1334*1080/750 = 1920.96,
                // a layout height of 1920 and y = (1600-1920.96)/2 = -160.48.
                val scaledHeight = videoHeight * width.toDouble() / videoWidth
                view.x = 0f
                view.y = ((height - scaledHeight) / 2).toFloat()
                view.layoutParams = LayoutParams(width, scaledHeight.toInt())

            }
        }
    }


    /**
     * 动画播放完成
     */
    private fun onPlaybackFinished() {
        // Clearing playing and resetting startTime lets the posted postPlayNext start the next
        // item at once; the owner receives currentInfo before it is nulled.
        playing = false
        startTime = System.currentTimeMillis() // 重置开始时间
        callback?.onFinished(this@SvgaView, currentInfo)
        currentInfo = null
        postPlayNext() // 有可能播放队列中还有，所以扔给主队列延迟执行
    }

    /**
     * 某一次的动画结束 播放
     */
    private fun onPlaybackRepeat() {
        // repeatIndex counts onRepeat calls since onPlaybackStart reset it to 0. Resetting
        // startTime restarts the maxPlayTime window each time, so a looping item whose single loop
        // is shorter than 5000 ms is never replaced by a queued item.
        startTime = System.currentTimeMillis() // 重置开始时间
        repeatIndex++
        callback?.onRepeat(this@SvgaView, currentInfo)
    }

    /**
     * 播放出错啦
     */
    private fun onPlaybackError() {
        playing = false
        startTime = System.currentTimeMillis() // 重置开始时间
        callback?.onError(this@SvgaView, currentInfo)
        currentInfo = null
        postPlayNext() // 有可能播放队列中还有，所以扔给主队列延迟执行
    }

    /**
     * 开始播放
     */
    private fun onPlaybackStart() {
        repeatIndex = 0
        callback?.onStart(this@SvgaView, currentInfo)
    }

    /**
     * 开始播放 SVGA 动画
     * @param info SvgaInfo
     */
    fun play(info: SvgaInfo) {
        // Starts the item immediately without queueing, even while another item plays; the queue
        // is left as it is.
        startPlaying(info)
    }

    companion object {
        private const val TAG = "SvgaView"
    }
}
