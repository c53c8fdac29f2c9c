/*
 * Activity laid out as a room-entry choice dialog that reports the user's pick to its caller
 * through result codes. Its clicks go through the shared onClick, which compares the tapped view's
 * id with the bound views.
 */
package com.dratavan.selnerex.home.dialog;

import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.LayoutRoomEnterDialogNewBinding;
import com.dratavan.selnerex.home.activity.RoomGuideDialogActivity;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_library.annotation.BindLayout;

@BindLayout(R.layout.layout_room_enter_dialog_new)
public class OpenRoomDialog extends BaseBindingActivity<LayoutRoomEnterDialogNewBinding> {

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        // The left icon and title return result 1002, while the right icon and action text log a
        // count event and return 1003; the caller tells the choices apart only by these codes.
        if (v.getId() == mBinding.leftIcon.getId() || v.getId() == mBinding.titleText.getId()) {
            setResult(1002);
            finish();
        } else if (v.getId() == mBinding.rightIcon.getId() || v.getId() == mBinding.actionText.getId()) {
            StatisticManager.Instance().umengEvent("RoomButtonClick", "A10-开房按钮点击次数");
            setResult(1003);
            finish();
        } else if (v.getId() == mBinding.subtitleText.getId()) {
            // Opens the guide on top, leaving this screen open.
            RoomGuideDialogActivity.start(this);
        } else if (v.getId() == mBinding.rootLayout.getId()) {
            // A tap on the backdrop closes without calling setResult, so the caller gets the
            // Activity's default canceled result.
            finish();
        }
    }
}
