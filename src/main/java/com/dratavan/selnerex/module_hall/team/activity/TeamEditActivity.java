/*
 * Edits either the name or the notice of a hall team, chosen by the type_edit extra, and saves it
 * through HTeamModel.updateTeamInfo. onCreate needs a non-null HTeamInfo extra; without one it
 * shows a toast and closes. It then configures the input for the chosen mode and adds an OK action
 * that runs submit. submit rejects empty text and sends only the edited field, leaving the other
 * null. On success it requests fresh team details and finishes.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.LimitEditText;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * 编辑 群名称\群公告页面
 */
public class TeamEditActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_content)
    LimitEditText etContent;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;

    // data
    private int editType = 0;
    private HTeamInfo teamInfo;
    /**
     * Character limit applied to etContent and shown in tvLimit: 15 for a name, 150 for a notice.
     */
    private int maxLength = 0;

    /****************************** Launch ****************************/

    /**
     * @param type    0 = 群名称；
     *                1 = 群公告；
     */
    public static void start(Context context, int type, HTeamInfo bean) {
        Intent starter = new Intent(context, TeamEditActivity.class);
        starter.putExtra("type_edit", type);
        starter.putExtra("extra_data_bean", bean);
        context.startActivity(starter);
    }

    /****************************** Lifecycle ****************************/

    /**
     * 初始化方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_edit);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            editType = getIntent().getIntExtra("type_edit", 0);
            teamInfo = (HTeamInfo) getIntent().getSerializableExtra("extra_data_bean");
        }

        // Without the bean there is no chat id to update, so the screen closes at once. The return
        // keeps the setup below from reading the null bean.
        if (teamInfo == null) {
            toast(R.string.group_information_empty);
            finish();
            return;
        }

        if (editType == 0) {
            initTitleBar(R.string.lu_team_name);
            maxLength = 15;

            etContent.setHint(R.string.please_enter_group_name);
            // Name mode uses a single 45dp line with a clear button, hides the counter and turns
            // setBanBlank on.
            etContent.getLayoutParams().height = UIUtil.dip2px(this, 45);
            tvLimit.setVisibility(View.GONE);
            etContent.setSingleLine(true);
            ivClearText.setVisibility(View.VISIBLE);
            ivClearText.setOnClickListener(v -> etContent.setText(""));

            etContent.setTextAutoCursor(teamInfo.getName());
            etContent.setGravity(Gravity.CENTER_VERTICAL);
            etContent.setMaxLength(maxLength);
            etContent.setBanBlank(true);

        } else {
            initTitleBar(R.string.lu_team_notice);
            maxLength = 150;

            etContent.setHint(R.string.please_enter_group_announcement);
            ivClearText.setVisibility(View.GONE);

            // Notice mode starts from the current notice, aligned to the start, with setBanBlank
            // off.
            etContent.setTextAutoCursor(teamInfo.getNotice());
            etContent.setGravity(Gravity.START);
            etContent.setMaxLength(maxLength);
            etContent.setBanBlank(false);
        }
        // Set in both modes even though the counter is hidden for names; a notice shows
        // lu_limit_edit_num formatted with 150.
        tvLimit.setText(getResources().getString(R.string.lu_limit_edit_num, maxLength));

        titleBar.setActionTextColor(getResources().getColor(R.color.appColor));
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.ok)) {
            @Override
            public void performAction(View view) {
                submit();
            }
        });
    }

    /**
     * 提交编辑
     */
    private void submit() {
        String content = etContent.getText().toString();
        String teamName = null;
        String teamNotice = null;
        if (editType == 0) {
            // TextUtils.isEmpty rejects only null or "", so text made only of spaces passes this
            // check.
            if (TextUtils.isEmpty(content)) {
                toast(R.string.group_name_cannot_empty);
                return;
            }
            teamName = content;
        } else {
            if (TextUtils.isEmpty(content)) {
                toast(R.string.group_announcements_cannot_empty);
                return;
            }
            teamNotice = content;
        }

        getDialogManager().showProgressDialog(this);
        // The second argument is always null and only the edited field is non-null; a notice edit
        // sends (chatId, null, null, notice).
        HTeamModel.get().updateTeamInfo(teamInfo.getChatId(), null, teamName, teamNotice)
                .compose(RxHelper.bindActivity(this))
                .doFinally(() -> {
                    // Runs on success, on error or on disposal, so the progress dialog never stays
                    // up.
                    getDialogManager().dismissDialog();
                }).subscribe(new BeanObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        handleSuccess(o);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        // On failure only the message is shown, and the screen stays open for
                        // another try.
                        toast(msg);
                    }

                    public void handleSuccess(String s) {
                        // 刷新群信息
                        HTeamModel.get().getDetailHTeamInfo(teamInfo.getTid()).subscribe(info -> {}, e -> {});
                        finish();
                    }
                });
    }
}
