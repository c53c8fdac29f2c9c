/*
 * Shows a bottom dialog that introduces the race's camels. One tab holds a selectable camel list
 * with details, and the other holds the race rules text. Spirits and remark are read once from the
 * PbBetActInfo given at construction. CamelInfoController renders the list and reports clicks
 * through onItemClick, which records the selection in CamelRaceUiModel, plays a short sound and
 * refreshes the detail views. The MediaPlayer and the raw-resource descriptor are released in
 * onStop and rebuilt in onStart, and audioReleased tracks which of the two states they are in.
 */
package com.dratavan.selnerex.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.main.proto.PbBet
import com.dratavan.selnerex.R
import com.dratavan.selnerex.ui.race.CamelInfoController
import com.dratavan.selnerex.ui.race.CamelRaceUiModel
import com.dratavan.xchat_android_core.utils.ImageLoadUtils
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.log.MLog
import java.io.IOException

class CamelRaceIntroduceDialog(pbBetActInfo: PbBet.PbBetActInfo, private val uiModel: CamelRaceUiModel, private val activity: FragmentActivity)
    : Dialog(activity, R.style.SelnerexBottomSheetDialog), CamelInfoController.ItemClickListener, View.OnClickListener {

    private lateinit var infoController: CamelInfoController

    private var infoView: TextView? = null
    private var nameView: TextView? = null
    private var camelImage: ImageView? = null
    private var ruleInfoLayout: View? = null
    private var introduceLayout: View? = null
    private var ruleInfoView: TextView? = null

    private var leftTab: TextView? = null
    private var rightTab: TextView? = null

    /**
     * Captured once from the constructor argument. Later camel info from the model reaches only
     * the list, through onItemClick.
     */
    private val spirits: List<PbBet.PbBetSpiritInfo> = pbBetActInfo.spiritsList
    private val remark: String = pbBetActInfo.remark

    private var player: MediaPlayer = MediaPlayer()

    /**
     * Opened for each showing and reused on every click. The offset and length pick the clip out
     * of the resource file.
     */
    private var audioDescriptor = activity.getResources().openRawResourceFd(R.raw.select_camel)

    /**
     * onStop sets this once the player and descriptor are released. A released MediaPlayer cannot
     * be reused, so onStart builds new ones only when this flag is true.
     */
    private var audioReleased = false

    override fun onStart() {
        super.onStart()
        if (audioReleased) {
            player = MediaPlayer()
            audioDescriptor = activity.getResources().openRawResourceFd(R.raw.select_camel)
            audioReleased = false
        }
    }

    /**
     * Audio is released every time the dialog stops. A failed close is only printed, and the flag
     * is still set.
     */
    override fun onStop() {
        super.onStop()
        player.release()
        try {
            audioDescriptor.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        audioReleased = true
    }
    /**
     * Keeps exactly one tab selected and shows its panel: left for the camel introduction, right
     * for the rules.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_left -> {
                introduceLayout?.visibility = View.VISIBLE
                ruleInfoLayout?.visibility = View.GONE
                leftTab?.setSelected(true)
                rightTab?.setSelected(false)
            }
            R.id.tv_right -> {
                leftTab?.setSelected(false)
                rightTab?.setSelected(true)
                introduceLayout?.visibility = View.GONE
                ruleInfoLayout?.visibility = View.VISIBLE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) return
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_race_introduce)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val display = wm?.defaultDisplay
        val dm = DisplayMetrics()
        display?.getRealMetrics(dm)
        val p = window?.attributes

        p?.run {
            // -1 gives a MATCH_PARENT width and -2 a WRAP_CONTENT height, with no dimming behind
            // the dialog.
            width = -1
            height = -2
            dimAmount = 0.0f
        }
        window?.attributes = p

        window?.setWindowAnimations(R.style.SelnerexCommonWindowAnimationStyle)
        bindViews()
    }

    private fun bindViews() {

        val recyclerView = findViewById<RecyclerView>(R.id.rv_race_camel)

        rightTab = findViewById(R.id.tv_right)
        leftTab = findViewById(R.id.tv_left)
        rightTab?.setOnClickListener(this)
        leftTab?.setOnClickListener(this)
        // The dialog opens on the introduction tab, which matches the panel visibility set at the
        // end of this method.
        leftTab?.setSelected(true)
        rightTab?.setSelected(false)

        infoView = findViewById(R.id.tv_info)
        nameView = findViewById(R.id.tv_name)
        camelImage = findViewById(R.id.iv_camel)
        infoController = CamelInfoController(this, uiModel)
        recyclerView?.adapter = infoController.adapter
        // With at least one spirit, the first is preselected in the model and shown in the detail
        // views before the list is bound. With none, the details stay empty and the controller
        // still receives the empty list.
        if (!CollectionUtils2.isEmpty(spirits)) {
            uiModel.setSelectCamelId(spirits[0].spiritId)
            infoView?.text = spirits[0].remark
            ImageLoadUtils.loadImage(activity, spirits[0].url, camelImage)
            nameView?.text = spirits[0].spiritName
        }
        infoController.setData(this.spirits)

        ruleInfoView = findViewById(R.id.tv_rule_info)
        ruleInfoLayout = findViewById(R.id.v_rule_info)
        introduceLayout = findViewById(R.id.v_introduce)

        introduceLayout?.visibility = View.VISIBLE
        ruleInfoLayout?.visibility = View.GONE
        ruleInfoView?.text = remark
    }

    private fun playAudio(assetFileDescriptor: AssetFileDescriptor) {
        MLog.info("CamelRaceView", "playAudio")
        // reset returns the player to its idle state so that setDataSource can be called again on
        // each click, even while an earlier clip is still playing.
        player.reset()
        player.setOnPreparedListener {
            if (!player.isPlaying) {
                player.start()
            }
        }
        try {
            // The offset and length limit playback to the clip inside the raw resource. prepare
            // runs synchronously, and an IOException is only printed, so that click plays nothing.
            player.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            player.isLooping = false
            player.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(item: PbBet.PbBetSpiritInfo?) {
        playAudio(audioDescriptor)
        this.uiModel.setSelectCamelId(item?.spiritId)
        // The list is rebuilt from the model's current camel info, not from the spirits captured
        // at construction. If that LiveData has no value yet, the controller gets null.
        val info = uiModel.getCamelInfoData().value
        infoController.setData(info?.spiritsList)
        infoView?.text = item?.remark
        // The details come from the clicked item, and a null item passes nulls to the text views
        // and the image loader.
        ImageLoadUtils.loadImage(activity, item?.url, camelImage)
        nameView?.text = item?.spiritName
    }


}
