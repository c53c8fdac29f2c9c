/*
 * Declares typed handles for the views of the team-creation screen, plus the click listener slot
 * that a generated subclass wires up. The subclass locates the views and passes them to the
 * constructor, which stores each one. Several views are stored under two field names, so callers
 * can reach the same view through either name. Callers hand over one OnClickListener through
 * setOnClickListener, and the subclass applies it to its clickable views on the next binding pass.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.selnerex.common.widget.CircleImageView;

public abstract class ActivityCreateTeamMessageBinding extends ViewDataBinding {

    /**
     * The subclass reads this during executeBindings. It stays null until setOnClickListener runs,
     * and a null listener is what the first binding pass applies.
     */
    protected android.view.View.OnClickListener clickListener;
    public final Button button;
    public final EditText editText;
    public final CircleImageView circleImageView1;
    public final CircleImageView circleImageView2;
    public final CircleImageView circleImageView3;
    public final CircleImageView circleImageView4;
    public final CircleImageView circleImageView5;
    public final CircleImageView circleImageView6;
    public final RoundedImageView roundedImageView;
    public final android.widget.RelativeLayout callAuthority;
    public final android.widget.RelativeLayout changeAccount;
    public final android.widget.RelativeLayout changePwd;
    public final android.widget.RelativeLayout deleteAccount;
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView inviteRegisterSV;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    /**
     * nameInput through valueView are second names for views already held by the fields above. For
     * example, confirmButton and button are the same Button instance, so a listener or text set
     * through one is seen through the other.
     */
    public final EditText nameInput;
    public final android.widget.TextView labelView;
    public final Button confirmButton;
    public final com.dratavan.xchat_android_library.widget.IOSSwitchView switchView;
    public final RoundedImageView coverImage;
    public final CircleImageView avatarView1;
    public final CircleImageView avatarView2;
    public final CircleImageView avatarView3;
    public final CircleImageView avatarView4;
    public final CircleImageView avatarView5;
    public final CircleImageView avatarView6;
    public final android.widget.TextView valueView;

    /**
     * Argument order must line up with the casts in the subclass constructor. Swapping two
     * arguments of the same type would silently swap the views they end up in.
     */
    protected ActivityCreateTeamMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , EditText editText
        , CircleImageView circleImageView1
        , CircleImageView circleImageView2
        , CircleImageView circleImageView3
        , CircleImageView circleImageView4
        , CircleImageView circleImageView5
        , CircleImageView circleImageView6
        , RoundedImageView roundedImageView
        , android.widget.ImageView Sqaure
        , android.widget.RelativeLayout callAuthority
        , android.widget.RelativeLayout changeAccount
        , android.widget.RelativeLayout changePwd
        , android.widget.RelativeLayout deleteAccount
        , com.dratavan.xchat_android_library.widget.IOSSwitchView inviteRegisterSV
        , com.dratavan.selnerex.base.TitleBar titleBar
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        ) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Alias assignments: each second-name field gets the same object as its counterpart below.
        // For example, valueView and tv2 both hold the tv2 argument.
        this.valueView = tv2;
        this.avatarView6 = circleImageView6;
        this.avatarView5 = circleImageView5;
        this.avatarView4 = circleImageView4;
        this.avatarView3 = circleImageView3;
        this.avatarView2 = circleImageView2;
        this.avatarView1 = circleImageView1;
        this.coverImage = roundedImageView;
        this.switchView = inviteRegisterSV;
        this.confirmButton = button;
        this.labelView = tv1;
        this.nameInput = editText;
        this.button = button;
        this.editText = editText;
        this.circleImageView1 = circleImageView1;
        this.circleImageView2 = circleImageView2;
        this.circleImageView3 = circleImageView3;
        this.circleImageView4 = circleImageView4;
        this.circleImageView5 = circleImageView5;
        this.circleImageView6 = circleImageView6;
        this.roundedImageView = roundedImageView;
        this.callAuthority = callAuthority;
        this.changeAccount = changeAccount;
        this.changePwd = changePwd;
        this.deleteAccount = deleteAccount;
        this.inviteRegisterSV = inviteRegisterSV;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }
    /**
     * The subclass implements this by storing the listener, marking it dirty and scheduling a
     * rebind; it does not touch the views directly.
     */
    public abstract void setOnClickListener(android.view.View.OnClickListener clickListener);

}
