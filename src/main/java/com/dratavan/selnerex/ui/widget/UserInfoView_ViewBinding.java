/*
 * Binds the four annotated fields of a UserInfoView to its child views by id, and clears them in
 * unbind. The constructor throws if any id is missing or has the wrong type. unbind throws if it
 * is called a second time.
 */
package com.dratavan.selnerex.ui.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;

public class UserInfoView_ViewBinding implements Unbinder {
    private UserInfoView target;

    @UiThread
    public UserInfoView_ViewBinding(UserInfoView userInfoView, View view) {
        // Kept so unbind can reach the view; set to null there, which marks the bindings as
        // cleared.
        this.target = userInfoView;
        // view is the root that each id is searched under, and the quoted string names the field
        // in the error thrown when a view is not found.
        userInfoView.tvNick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        userInfoView.ivGender = Utils.findRequiredViewAsType(view, R.id.iv_gender, "field 'ivGender'", AppCompatImageView.class);
        userInfoView.ivUserLevel = Utils.findRequiredViewAsType(view, R.id.iv_user_level, "field 'ivUserLevel'", AppCompatImageView.class);
        userInfoView.ivCharmLevel = Utils.findRequiredViewAsType(view, R.id.iv_charm_level, "field 'ivCharmLevel'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoView userInfoView = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (userInfoView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userInfoView.tvNick = null;
        userInfoView.ivGender = null;
        userInfoView.ivUserLevel = null;
        userInfoView.ivCharmLevel = null;
    }
}
