/*
 * Abstract data binding base for a room fragment layout with many widgets. The subclass maps the
 * layout into a bindings array and passes each view into the constructor, which keeps a subset as
 * public final fields. It also holds the bindable click listener that the subclass's
 * executeBindings attaches to some of these views. It declares setters for a RoomInfo and for the
 * listener, which the subclass implements.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jude.rollviewpager.RollPagerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.allo.pk.view.PkPanelView;
import com.dratavan.allo.room_rocket.WaveLoadingView;
import com.dratavan.selnerex.avroom.widget.BottomView;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.avroom.widget.MicroView;
import com.dratavan.selnerex.avroom.widget.PKBoardView;
import com.dratavan.selnerex.ui.widget.giftcombo.GiftCombo;
import com.dratavan.selnerex.ui.widget.giftcombo.GiftComboButton;
import com.dratavan.selnerex.ui.widget.textview.NumToImgTextView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public abstract class FragmentAvRoomGameBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setClickListener and read during its executeBindings; null until
     * set.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Parameter order must match the cast order in the subclass constructor. Only some parameters
     * become fields, several under another name: actionBtnsPager to rollPager, inputHolder to
     * rootLayout, ivArrow to imageView, ivLeft to avatarView, ivNewMessageTip to badgeView,
     * ivVoice to closeView, ivGift to giftIcon, svgaImageView to svgaView.
     */
    protected FragmentAvRoomGameBinding(Object bindingComponent, View root, int localFieldCount
            , RollPagerView actionBtnsPager
            , BottomView bottomView
            , GiftComboButton gcbCombo
            , EditText inputEdit
            , RelativeLayout inputHolder
            , AppCompatImageView ivAdd
            , ImageView ivArrow
            , AppCompatImageView ivLeft
            , AppCompatImageView ivMessage
            , ImageView ivNewMessageTip
            , AppCompatImageView ivStar
            , AppCompatImageView ivVoice
            , GiftCombo giftComboView
            , PKBoardView pKBoardView
            , LinearLayout llDisconnect
            , LinearLayout llEmotion
            , LinearLayout layoutOne
            , LinearLayout layoutTwo
            , LinearLayout layoutThree
            , LinearLayout layoutFour
            , MessageView messageView
            , MicroView microView
            , LinearLayout layoutFive
            , PkPanelView pkPanel
            , AppCompatImageView ivGift
            , RelativeLayout audioRootLayout
            , AppCompatImageView ivTreasureBox
            , Space spaceView
            , SVGAImageView svgaImageView
            , NumToImgTextView numToImgTextView
            , TextView titleOne
            , TextView titleTwo
            , View view
            , ViewStubProxy viewStubProxy
            , WaveLoadingView waveLoadingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rollPager = actionBtnsPager;
        this.inputEdit = inputEdit;
        this.rootLayout = inputHolder;
        this.imageView = ivArrow;
        this.avatarView = ivLeft;
        this.badgeView = ivNewMessageTip;
        this.closeView = ivVoice;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.messageView = messageView;
        this.microView = microView;
        this.layoutFive = layoutFive;
        this.giftIcon = ivGift;
        this.spaceView = spaceView;
        this.svgaView = svgaImageView;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.viewStubProxy = viewStubProxy;
        this.waveLoadingView = waveLoadingView;
    }

    /**
     * setVariable routes variable id 4 to this method.
     */
    public abstract void setRoomInfo(@Nullable RoomInfo RoomInfo);

    /**
     * setVariable routes variable id 16 here. The implementation stores the listener, marks it
     * dirty and requests a rebind, so it reaches the views on the next pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @NonNull
    public final RollPagerView rollPager;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    /**
     * One of six views that receive the click listener, along with closeView, layoutOne,
     * layoutFour, layoutFive and giftIcon.
     */
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final AppCompatImageView closeView;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final MessageView messageView;
    @NonNull
    public final MicroView microView;
    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final AppCompatImageView giftIcon;
    @NonNull
    public final Space spaceView;
    @NonNull
    public final SVGAImageView svgaView;

    @NonNull
    public final TextView titleOne;
    @NonNull
    public final TextView titleTwo;
    /**
     * Wraps a ViewStub. The stub's layout and its binding exist only after inflation, and the
     * subclass runs that binding's pending updates within its own pass.
     */
    @NonNull
    public final ViewStubProxy viewStubProxy;
    @NonNull
    public final WaveLoadingView waveLoadingView;
}
