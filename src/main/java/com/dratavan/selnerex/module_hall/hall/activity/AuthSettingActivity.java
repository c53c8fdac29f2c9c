/*
 * Edits one member's permissions. The member arrives as an intent extra, and the screen closes at
 * once if the extra is missing. The presenter loads the member's permission list, and each entry
 * gets its own AuthSettingAdapter view inside a vertical container. The title-bar OK action joins
 * the selected codes and sends them to the presenter. Back navigation compares each adapter's
 * status with the loaded list and asks for confirmation before changes are lost.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.module_hall.hall.view.AuthSettingView;
import com.dratavan.selnerex.module_hall.hall.adapter.AuthSettingAdapter;
import com.dratavan.selnerex.module_hall.hall.presenter.AuthSettingPresenter;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AuthSettingPresenter.class)
public class AuthSettingActivity extends BaseMvpActivity<AuthSettingView, AuthSettingPresenter> implements AuthSettingView {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.ll_auth_group)
    LinearLayout mLlAuthGroup;

    /**
     * Adapters are kept in the same order as the loaded permission list and are rebuilt whenever a
     * new list is shown.
     */
    private List<AuthSettingAdapter> adapters = new ArrayList<>();
    private MemberInfo member;
    /**
     * The list as loaded, kept as the baseline that onBackPressed compares against.
     */
    private List<AuthInfo> authList;

    public static void start(Context context, MemberInfo memberInfo) {
        Intent intent = new Intent(context, AuthSettingActivity.class);
        intent.putExtra("memberInfo", memberInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_setting);
        ButterKnife.bind(this);

        initTitle();
        member = (MemberInfo) getIntent().getSerializableExtra("memberInfo");
        if(member != null) {
            ImageLoadUtils.loadAvatar(this, member.getAvatar(), mAvatar, true);
            tvName.setText(member.getNick());
            getMvpPresenter().loadAuths(member.getUid());
        }else{
            finish();
        }
    }

    private void initTitle() {
        initTitleBar(getString(R.string.permissions_setting));
        mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.color_FFB606));
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.ok)) {
            @Override
            public void performAction(View view) {
                saveAuthSettings();
            }
        });
    }

    @Override
    protected void onLeftClickListener() {
        // The title bar's back button goes through onBackPressed, so it also runs the
        // unsaved-change check.
        onBackPressed();
    }

    private void showAuthList(List<AuthInfo> authInfos) {
        // A null or empty result leaves the current views and the baseline unchanged.
        if(authInfos == null || authInfos.size() == 0){
            return ;
        }

        this.authList = authInfos;

        // Old views and adapters are cleared first, so a reload does not duplicate rows.
        mLlAuthGroup.removeAllViews();
        adapters.clear();
        for (AuthInfo authInfo : authInfos) {

            AuthSettingAdapter adapter = new AuthSettingAdapter(this, mLlAuthGroup, authInfo);

            adapters.add(adapter);
            mLlAuthGroup.addView(adapter.getView());
        }

    }

    private void saveAuthSettings() {
        StringBuilder builder = new StringBuilder();
        String separator = ",";
        // Adapters with no selected code are skipped. Selections "a", "" and "b" give "a,b": the
        // trailing comma is deleted below.
        for (AuthSettingAdapter adapter : adapters) {
            String choosed = adapter.getSelectedCode();
            if(!TextUtils.isEmpty(choosed)){
                builder.append(choosed);
                builder.append(separator);
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(separator));
        }
        // If nothing is selected, an empty string is sent.
        getMvpPresenter().saveAuths(member.getUid(), builder.toString());
    }

    @Override
    public void onAuthListLoaded(List<AuthInfo> authInfos) {
        showAuthList(authInfos);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void onSaveSuccess() {
        // The screen closes only after a successful save. After an error it stays open so the user
        // can try again.
        toast(R.string.setup_success);
        this.finish();
    }

    @Override
    public void onSaveError(String message) {
        toast(message);
    }

    @Override
    public void onBackPressed() {

        boolean changed = false;
        // Each adapter is matched to a loaded entry by code, and any difference in status counts
        // as a change. An adapter whose code matches no entry is not treated as a change.
        if(authList != null && authList.size() > 0  && adapters!= null && adapters.size() >0){
            for (AuthSettingAdapter adapter : adapters) {
                // The outer loop stops once a change has been found, because one change is enough
                // to ask.
                if(changed){
                    break;
                }
                for(AuthInfo info : authList){
                    if(info.getCode().equals(adapter.getCode())){
                        if(info.getStatus() != adapter.getStatus()){
                            changed = true;
                            break;
                        }
                    }
                }
            }
        }

        if(changed){
            showUnsavedDialog();
        }else {
            super.onBackPressed();
        }
    }

    public void showUnsavedDialog() {
        SpannableString message = null;
        String hint = getString(R.string.setting_not_saved_hint);
        message = new SpannableString(hint);


        getDialogManager().showOkCancelDialog(getString(R.string.dialog_hint), message, getString(R.string.ok), getString(R.string.cancel), new ConfirmDialog.DialogListener() {
            @Override
            public void onOk() {
                // OK discards the edits and closes the screen. Cancel keeps the user here.
                AuthSettingActivity.this.finish();
            }

            @Override
            public void onCancel() {


            }
        });
    }
}
