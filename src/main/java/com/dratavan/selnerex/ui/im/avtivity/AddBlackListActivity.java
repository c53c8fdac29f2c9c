/*
 * Shows another user's avatar and nickname and lets the current user add that user to the black
 * list or remove them, each after a confirm dialog. The account comes from the intent. The label
 * is chosen from BlackListManager's current list. The OK button of each dialog hands the account
 * to the presenter. The presenter reports back through the BlackListView callbacks, which relabel
 * the button and title and show a toast.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.utils.NickUtils;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.List;

import io.reactivex.functions.Consumer;

@RequiresPresenter(AddBlackListPresenter.class)
public class AddBlackListActivity extends BaseMvpActivity<BlackListView, AddBlackListPresenter> implements View.OnClickListener, BlackListView {

    private TextView addBlackListButton;
    /**
     * User id of the profile shown, kept as a string because the black list holds strings and the
     * presenter takes it unchanged; it is parsed to a long only for user lookups.
     */
    private String account;
    private RelativeLayout contentLayout;
    private TextView nameView;
    private ImageView backButton;
    private ImageView avatarView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_add_black_list);
        account = getIntent().getStringExtra("account");
        // A missing or empty extra becomes "0", so the Long.valueOf calls in loadUserInfo and
        // onClick still get a parseable number.
        if (TextUtils.isEmpty(account)) {
            account = "0";
        }
        contentLayout = findViewById(R.id.rl_content);
        nameView = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_title);
        addBlackListButton = findViewById(R.id.tv_add_black_list);
        backButton = findViewById(R.id.iv_back);
        avatarView = findViewById(R.id.iv_avatar);
        backButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        addBlackListButton.setOnClickListener(this);
        // If the manager has no list yet (null), the label is not set here and keeps whatever text
        // the layout defines.
        List<String> blackList = BlackListManager.getInstance().getBlackList();
        if (blackList != null) {
            updateButtonText(blackList.contains(account));
        }
        loadUserInfo();
    }

    /**
     * true means the account is already listed, so both the button and the title offer removal;
     * false offers joining.
     */
    void updateButtonText(boolean addBlack) {
        addBlackListButton.setText(addBlack ?
                AddBlackListActivity.this.getString(R.string.remove_blacklist) : AddBlackListActivity.this.getString(R.string.join_blacklist));
        titleView.setText(addBlack ?
                AddBlackListActivity.this.getString(R.string.remove_blacklist) : AddBlackListActivity.this.getString(R.string.join_blacklist));
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // Consumer is raw, so the emitted value is cast to UserInfo; the error consumer is empty,
        // so a failed lookup leaves the avatar and name as the layout drew them.
        UserModel.get().getUserInfo(Long.valueOf(account)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showUserInfo((UserInfo) o);
            }

            public void showUserInfo(UserInfo userInfo) throws Exception {
                ImageLoadUtils.loadAvatar(AddBlackListActivity.this, userInfo.getAvatar(), avatarView, true);
                nameView.setText(NickUtils.formatNick(userInfo.getNick()));
            }
        }, throwable -> {
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_content) {
            if (!TextUtils.isEmpty(account))
                UserInfoActivity.IntentLauncher.start(AddBlackListActivity.this, Long.valueOf(account));
        } else if (v.getId() == R.id.tv_add_black_list) {
            // Membership is read again at click time, so the dialog chosen matches the list after
            // any earlier add or remove on this screen.
            if (!BlackListManager.getInstance().getBlackList().contains(account))
                showJoinBlackListDialog();
            else
                showRemoveBlackListDialog();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Only OK reaches the presenter; cancelling leaves the list alone, and the outcome arrives
     * later through onRemoveBlackListResult.
     */
    private void showRemoveBlackListDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.remove_blacklist_tip), true, new ConfirmDialog.OkListener() {
            @Override
            public void onOk() {
                getMvpPresenter().removeFromBlackList(account);
            }
        });
    }

    /**
     * Only OK calls the presenter; its result comes back through onJoinBlackListResult.
     */
    private void showJoinBlackListDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.join_blacklist_tip), true, new ConfirmDialog.OkListener() {
            @Override
            public void onOk() {
                getMvpPresenter().addToBlackList(account);
            }
        });
    }

    @Override
    public void onJoinBlackListResult(boolean success) {
        // Success means the account is now listed, so true gives the remove label; on failure
        // false puts back the join label.
        updateButtonText(success);
        toast(success ? getString(R.string.join_blacklist_success) : getString(R.string.join_blacklist_failed));
    }

    @Override
    public void onRemoveBlackListResult(boolean success) {
        // Negated because a successful removal means not listed (join label), while a failure
        // means still listed (remove label).
        updateButtonText(!success);
        toast(success ? getString(R.string.remove_blacklist_success) : getString(R.string.remove_blacklist_failed));
    }
}
