package com.dratavan.allo.pk.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import com.selnerex.main.proto.PbUser
import com.dratavan.selnerex.R
import com.dratavan.xchat_android_library.utils.CollectionUtils2

/**
 *The type Pk people list view.
 * pk 页排行榜
 */
class PkPeopleListView : LinearLayout {


    /**
     * Is red boolean.
     *
     * @return the boolean
     * 设置左右
     */
    var isRed = false
    /**
     * After setDefaultList runs this always holds exactly four entries: real users first, then
     * empty placeholder builds.
     */
    var imgList: ArrayList<PbUser.PbSimpleUserVo?> = ArrayList<PbUser.PbSimpleUserVo?>(4)

    /**
     * Instantiates a new Pk people list view.
     *
     * @param context the context
     */
    constructor(context: Context) : super(context) {
        setOrientation(VERTICAL)
    }

    /**
     * Instantiates a new Pk people list view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOrientation(VERTICAL)
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    /**
     * Instantiates a new Pk people list view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOrientation(VERTICAL)
        if (attrs != null) {
            readAttributes(attrs)
        }
    }


    private fun readAttributes(attrs: AttributeSet) {
        val typedArray: TypedArray = getContext().getTheme().obtainStyledAttributes(
            attrs, R.styleable.PkPeopleListView, 0, 0
        )
        // Index 0 is the first attribute of the PkPeopleListView styleable. When it is absent the
        // default is true, so XML-inflated lists are red unless set otherwise, while the
        // context-only constructor keeps false.
        isRed = typedArray.getBoolean(
            0,
            true
        )
        typedArray.recycle()
        // Builds the four child views with placeholder data right after inflation. The
        // context-only constructor skips this, so its children appear only on the first
        // setImageList call.
        setImageList(null)
    }


    private fun getDefault(): PbUser.PbSimpleUserVo {
        return PbUser.PbSimpleUserVo.newBuilder().build();
    }

    /**
     * Normalises to four slots. Two users become those two plus two empty placeholders; six users
     * keep only the first four. Null entries in the input are kept as they are.
     */
    private fun setDefaultList(users: MutableList<PbUser.PbSimpleUserVo?>?) {
        imgList.clear()
        if (!CollectionUtils2.isEmpty(users)) {
            imgList.addAll(users!!)
        }
        val size: Int = imgList.size
        if (size < 4) {
            val i: Int = 4 - imgList.size
            for (j in 0 until i) {
                imgList.add(getDefault())
            }
        } else if (imgList.size > 4) {
            // copy first: a subList view would be invalidated by clear()
            val list: MutableList<PbUser.PbSimpleUserVo?> = ArrayList(imgList.subList(0, 4))
            imgList.clear()
            imgList.addAll(list)
        }
    }

    /**
     * Sets image list.
     * 关联的用户图片数据
     * @param list the list
     */
    fun setImageList(list: MutableList<PbUser.PbSimpleUserVo?>?) {
        setDefaultList(list)
        refreshViews()
    }


    private fun refreshViews() {
        // Children are created once. isRed and the ordinal 1..4 are fixed at creation, so changing
        // isRed later does not recolour existing slots.
        if (childCount == 0) {
            addView(PkPeopleView(getContext(), isRed, 1))
            addView(PkPeopleView(getContext(), isRed, 2))
            addView(PkPeopleView(getContext(), isRed, 3))
            addView(PkPeopleView(getContext(), isRed, 4))
        }
        var i = 0
        for (item in imgList) {
            i++
            if (i > 4) {
                return
            }
            val view = getChildAt(i - 1)
            if (view is PkPeopleView) {
                view.setData(item)
            }
        }
    }
}
