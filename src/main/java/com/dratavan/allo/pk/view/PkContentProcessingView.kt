/*
 * Shows a PK in progress as a progress panel plus both teams' users, which appear either as
 * compact image strips or as people lists. Tapping the status image flips willClose, and
 * updateViews swaps which user views are visible, which spacer height applies and which status
 * artwork is drawn. setData pushes the same PK info into the panel and into both forms of each
 * side, so toggling needs no new data. In the people-list mode an extra image is shown that opens
 * the PK center route.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.allo.R
import com.dratavan.xchat_android_library.router.Router

class PkContentProcessingView : ConstraintLayout {

    private val heightOneView: View
    private val heightTwoView: View
    private val processingPanel: PkProgressProgressView
    private val redImgList : PkImgListView
    private val blueImgList : PkImgListView
    private val statusImage : ImageView
    private val redPeopleList : PkPeopleListView
    private val bluePeopleList : PkPeopleListView
    private val spaceImage : ImageView
    /**
     * False on construction, so the view starts in image-strip mode; only a tap on the status
     * image changes it.
     */
    private var willClose : Boolean = false

    constructor(context: Context) : super(context) {
        ViewGroup.inflate(context, R.layout.view_pk_content_processing, this)
        heightOneView = findViewById(R.id.v_height_one)
        heightTwoView = findViewById(R.id.v_height_two)
        processingPanel = findViewById(R.id.cl_processing_panel)
        redImgList = findViewById(R.id.ll_red_img)
        blueImgList = findViewById(R.id.ll_blue_img)
        statusImage = findViewById(R.id.iv_status)
        redPeopleList = findViewById(R.id.ll_red_people)
        bluePeopleList = findViewById(R.id.ll_blue_people)
        spaceImage = findViewById(R.id.iv_space)
        // updateViews runs last in each constructor so the visible views already match willClose
        // before any data arrives.
        initListeners()
        updateViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewGroup.inflate(context, R.layout.view_pk_content_processing, this)
        heightOneView = findViewById(R.id.v_height_one)
        heightTwoView = findViewById(R.id.v_height_two)
        processingPanel = findViewById(R.id.cl_processing_panel)
        redImgList = findViewById(R.id.ll_red_img)
        blueImgList = findViewById(R.id.ll_blue_img)
        statusImage = findViewById(R.id.iv_status)
        redPeopleList = findViewById(R.id.ll_red_people)
        bluePeopleList = findViewById(R.id.ll_blue_people)
        spaceImage = findViewById(R.id.iv_space)
        initListeners()
        updateViews()
    }

    /**
     * Each branch sets every toggled view, so the result depends only on willClose and not on the
     * previous state.
     */
    private fun updateViews() {
        if (willClose) {
            heightOneView.visibility = View.GONE
            heightTwoView.visibility = View.VISIBLE
            redImgList.visibility = View.GONE
            blueImgList.visibility = View.GONE
            redPeopleList.visibility = View.VISIBLE
            bluePeopleList.visibility = View.VISIBLE
            spaceImage.visibility = View.VISIBLE
            statusImage.setImageResource(R.mipmap.bg_process_will_close)
        } else {
            heightOneView.visibility = View.VISIBLE
            heightTwoView.visibility = View.GONE
            redImgList.visibility = View.VISIBLE
            blueImgList.visibility = View.VISIBLE
            redPeopleList.visibility = View.GONE
            bluePeopleList.visibility = View.GONE
            spaceImage.visibility = View.GONE
            statusImage.setImageResource(R.mipmap.bg_process_will_open)
        }
    }

    /**
     * The left users feed the red widgets and the right users the blue ones; the strip and the
     * people list of a side get the same list.
     */
    fun setData(pkInfo: PbHttpResp.PbPkInfoResp) {
        this.processingPanel.setData(pkInfo)
        this.redImgList.setImageList(pkInfo.leftUserVoListList)
        this.blueImgList.setImageList(pkInfo.rightUserVoListList)
        this.redPeopleList.setImageList(pkInfo.leftUserVoListList)
        this.bluePeopleList.setImageList(pkInfo.rightUserVoListList)
    }

    fun initListeners() {
        spaceImage.setOnClickListener(PkCenterClickListener)
        // Each tap inverts the mode and applies it at once.
        statusImage.setOnClickListener {
            willClose = !willClose
            updateViews()
        }
    }

    private object PkCenterClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            Router.goFormatted("/Jump/Pager/pk/room_pk_center")
        }
    }
}
