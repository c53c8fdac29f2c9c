/*
 * Shows one side's users as a horizontal row of exactly four ImgAvatarView children, coloured
 * according to isRed. setImageList first pads or trims the given users to four entries, then binds
 * them to the children in order.
 */
package com.dratavan.allo.pk.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import com.selnerex.main.proto.PbUser
import com.dratavan.selnerex.R
import com.dratavan.xchat_android_library.utils.CollectionUtils2

class PkImgListView : LinearLayout {

    var isRed = false
    var imgList = ArrayList<PbUser.PbSimpleUserVo>(4)

    /**
     * Without attributes initLayout does not run here; the four children are created by the first
     * setImageList, with isRed left false.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            initAttributes(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            initAttributes(attrs)
        }
    }

    private fun initAttributes(attrs: AttributeSet) {
            val typedArray: TypedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PkImgListView,
                0, 0)
            // When the attribute is absent the default is true, so a view inflated from XML is red
            // unless told otherwise, while one built in code is not.
            isRed = typedArray.getBoolean(0, true)
            typedArray.recycle()
            initLayout()
    }

    /**
     * 初始化布局
     */
    fun initLayout() {
        orientation = HORIZONTAL
        refreshAvatars()
    }

    private fun refreshAvatars() {
        // Children are created only on the first call; later calls rebind the existing four.
        if (childCount == 0) {
            addView(ImgAvatarView(context, isRed, 1))
            addView(ImgAvatarView(context, isRed, 2))
            addView(ImgAvatarView(context, isRed, 3))
            addView(ImgAvatarView(context, isRed, 4))
        }
        var i = 0
        imgList.forEach{
            // This return leaves refreshAvatars entirely, so binding stops after four users.
            if (i + 1 > 4) return
            val child = getChildAt(i) as ImgAvatarView?
            child?.setAvatar(it)
            i += 1
        }
    }

    private fun getDefault() : PbUser.PbSimpleUserVo = PbUser.PbSimpleUserVo.newBuilder().build()

    private fun setDefaultList(list : List<PbUser.PbSimpleUserVo>?) {
        imgList.clear()
        if (!CollectionUtils2.isEmpty(list)) {
            imgList!!.addAll(list!!)
        }
        // For example, 1 user gets 3 default users appended, while 6 users are cut to the first 4.
        if (imgList.size < 4) {
            val needCount = 4 - imgList.size
            for (i in 0 until needCount) imgList.add(getDefault())
        } else if (imgList.size > 4) {
            // subList is a view over imgList, so it is copied before clear.
            val rightList = ArrayList(imgList.subList(0, 4))
            imgList.clear()
            imgList.addAll(rightList)
        }
    }

    fun setImageList(list : List<PbUser.PbSimpleUserVo>?) {
        setDefaultList(list)
        refreshAvatars()
    }


}
