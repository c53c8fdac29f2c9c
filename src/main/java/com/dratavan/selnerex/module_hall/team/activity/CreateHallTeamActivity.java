/*
 * Form screen for creating a hall group. The user uploads an icon, types a name, picks public or
 * private, and may pick members in a second screen before submitting through the presenter. The
 * icon URL arrives through the photo base class's upload callback and the member list through
 * onActivityResult. Both of these, and every text change, re-run updateCreateButton, which gates
 * the submit button. Group limits fetched at start only fill a hint line. On success the new
 * group's info screen opens and this form closes; on failure the progress dialog is dismissed and
 * the error is toasted.
 */
package com.dratavan.selnerex.module_hall.team.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpTakePhotoActivity;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.module_hall.team.presenter.CreateHallTeamPresenter;
import com.dratavan.selnerex.module_hall.team.view.CreateHallTeamView;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.utils.KeyboardUtils;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.module_hall.team.bean.HTeamChatLimit;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpaceItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 创建大厅群 </p>
 */
@RequiresPresenter(CreateHallTeamPresenter.class)
public class CreateHallTeamActivity
        extends BaseMvpTakePhotoActivity<CreateHallTeamView, CreateHallTeamPresenter>
        implements BaseMvpTakePhotoActivity.OnUploadListener, CreateHallTeamView {

    private static final String TAG = "CreateHallTeamActivity";

    @BindView(R.id.et_team_name)
    EditText etTeamName;
    @BindView(R.id.stv_create_team)
    SuperTextView stvCreateTeam;
    @BindView(R.id.iv_team_icon)
    CircleImageView ivTeamIcon;
    @BindView(R.id.rb_public_group)
    RadioButton rbPublicGroup;
    @BindView(R.id.rb_private_group)
    RadioButton rbPrivateGroup;
    @BindView(R.id.rv_select_members)
    RecyclerView rvSelectMembers;
    @BindView(R.id.tv_limit_info)
    TextView tvLimitInfo;
    // 图片地址
    private String iconUrl = "";
    /**
     * Members chosen in SelectTeamMemberActivity. The list is sent back to that screen as its
     * starting selection and passed to createTeam. When a non-null list returns, it replaces this
     * one whole rather than merging with it.
     */
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();

    /**
     * Plain launch with no extras; the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateHallTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_hall_team);
        ButterKnife.bind(this);
        initViews();

        // The limit request is bound to this activity's lifecycle through RxHelper. The raw
        // Consumer receives Object, so the result is cast to HTeamChatLimit before use.
        HTeamModel.get().getHTeamLimitInfo().compose(RxHelper.bindActivity(this)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showLimitInfo((HTeamChatLimit) o);
            }

            public void showLimitInfo(HTeamChatLimit info) throws Exception {
                // The format arguments are the public-group maximum, the private-group maximum and
                // the member maximum, in that order.
                String text = getString(R.string.hall_crate_hint_1, info.getPublicMax(), info.getPrivateMax(), info.getMemberMax());
                tvLimitInfo.setText(text);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Without limit info the hint stays empty; the form still works.
            }
        });
        // At this point the icon URL and the name are both empty, so the button starts disabled
        // and grey.
        updateCreateButton();
    }

    protected void initViews() {
        initTitleBar(getString(R.string.lu_label_group_create));
        // Public is the default type; the submit handler maps public to 1 and anything else to 2.
        rbPublicGroup.setChecked(true);
        rbPrivateGroup.setChecked(false);
        etTeamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the button, so clearing the name or leaving only spaces
                // disables it again.
                updateCreateButton();
            }
        });
        // Registers this activity for the photo base class's upload result, which then reaches
        // onUploadSuccess.
        setOnUploadListener(this);

        // Five columns, with gaps between the avatars.
        rvSelectMembers.setLayoutManager(new GridLayoutManager(this, 5));
        // The horizontal and vertical gaps are given as 27 and 20 dp and converted to pixels for
        // the screen's density.
        rvSelectMembers.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(this, 27), UIUtil.dip2px(this, 20), false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code used when opening the member picker in onViewClicked. Cancelled
        // results and other codes leave the current selection as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            ArrayList<MemberInfo> members = (ArrayList<MemberInfo>) data.getSerializableExtra("extra_selected_members");
            if (members != null) {
                this.selectedMembers = members;
                showSelectedMembers(selectedMembers);
                updateCreateButton();
            }
        }
    }

    private void showSelectedMembers(ArrayList<MemberInfo> selectedMembers) {
        List<MemberInfo> memberInfos = new ArrayList<>();
        // Only the first ten picks are drawn as avatars. For example, 14 selected members show 10
        // avatars, while all 14 stay in selectedMembers and go to createTeam.
        int count = Math.min(10, selectedMembers.size());
        for (int i = 0; i < count; i++) {
            memberInfos.add(selectedMembers.get(i));
        }
        // A fresh adapter is built on each return from the picker instead of updating the previous
        // one.
        CommonAdapter adapter = new CommonAdapter(R.layout.item_has_select_avatar, memberInfos) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindMemberAvatar(helper, (MemberInfo) item);
            }

            protected void bindMemberAvatar(BaseViewHolder holder, MemberInfo info) {
                ImageLoadUtils.loadAvatar(info.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
            }
        };
        rvSelectMembers.setAdapter(adapter);
    }

    @Override
    public void onUploadSuccess(String imgUrl) {
        this.iconUrl = imgUrl;
        updateCreateButton();
        GlideApp.with(this).load(imgUrl).dontAnimate().into(ivTeamIcon);
    }

    /**
     * Enables the button only when the icon URL is non-empty and the trimmed name is non-empty.
     * For example, an uploaded icon with the name "  " stays disabled. The member selection plays
     * no part. A disabled button stops taking clicks and is painted grey.
     */
    private boolean updateCreateButton() {
        boolean createEnable = true;
        if (TextUtils.isEmpty(iconUrl)) {
            createEnable = false;
        }
        String groupName = etTeamName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            createEnable = false;
        }
        stvCreateTeam.setClickable(createEnable);
        stvCreateTeam.setSolid(getResources().getColor(createEnable ? R.color.appColor : R.color.color_DBDBDB));

        return createEnable;
    }

    @OnClick({R.id.stv_create_team, R.id.tv_select_member, R.id.view_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_upload:
                showTakePhotoOperationDialog();
                break;
            case R.id.tv_select_member:
                Intent intent = new Intent(this, SelectTeamMemberActivity.class);
                // The current selection is passed so the picker opens with it; the same extra key
                // carries the new selection back.
                intent.putExtra("extra_selected_members", selectedMembers);
                startActivityForResult(intent, 2);
                break;
            case R.id.stv_create_team:
                // The progress dialog covers the request; onCreateSuccess and onCreateFailed each
                // dismiss it.
                getDialogManager().showProgressDialog(this);
                KeyboardUtils.hideKeyboard(this, etTeamName);
                // Public maps to type 1 and private to 2. The name is trimmed the same way the
                // button check trims it.
                int type = rbPublicGroup.isChecked() ? 1 : 2;
                getMvpPresenter().createTeam(iconUrl, etTeamName.getText().toString().trim(), selectedMembers, type);
                break;
        }
    }

    @Override
    public void onCreateSuccess(HTeamInfo teamInfo) {
        // Closes the progress dialog opened when create was tapped.
        getDialogManager().dismissDialog();
        toast(R.string.create_successful);
        // The new group's own screen opens first (its chat, HallTeamMessageActivity, a NIM
        // screen, is not in this build), then this screen closes so Back does not return to the form.
        TeamInfoShowActivity.start(context, teamInfo.getTid());
        finish();
    }

    @Override
    public void onCreateFailed(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }
}
