/*
 * Builds a new team chat: the user names it, may upload a cover image, picks members on another
 * page and sets an invitation switch, then submits. The name field's watcher keeps a character
 * counter and the create button's enabled state in step with the text. Member picks come back
 * through onActivityResult, replace the held list and redraw up to six avatars with a total.
 * Submitting sends the family id, current uid, cover address, name, switch state and member uids,
 * and on success refreshes the user's family data and closes the page.
 */
package com.dratavan.selnerex.team.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingTakePhotoActivity;
import com.dratavan.selnerex.databinding.ActivityCreateTeamMessageBinding;
import com.dratavan.selnerex.utils.KeyboardUtils;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 创建群聊
 */
@BindLayout(R.layout.activity_create_team_message)
public class CreateTeamMessageActivity extends BaseBindingTakePhotoActivity<ActivityCreateTeamMessageBinding> implements BaseBindingTakePhotoActivity.OnUploadListener{
    private TeamViewModel teamRepository;

    /**
     * Cover sent with the team; starts at a default image and is replaced by the uploaded image's
     * remote address in onUploadSuccess.
     */
    private String avatarUrl = "https://img.media.example/default_group_avatar.png";

    /**
     * Members chosen for the team; handed to the picker as the starting selection and turned into
     * uid strings on create.
     */
    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateTeamMessageActivity.class));
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.title_create_team));
        teamRepository = new TeamViewModel();
        mBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts every character including spaces, e.g. "ab " shows 3/20.
                mBinding.labelView.setText(editable.toString().length() + "/20");
                // A name made only of spaces disables create; a non-blank name of at most 20
                // characters enables it.
                if(!Objects.equals(editable.toString().trim(),""))
                {
                    if(editable.toString().length()<=20)
                    {
                        mBinding.confirmButton.setEnabled(true);

                    }else {
                        // Past 20 characters only a toast appears and the button keeps its prior
                        // state, so typing a 21st character after a valid name leaves create
                        // enabled.
                        toast(R.string.more_than_15_words);
                    }
                } else
                {
                    mBinding.confirmButton.setEnabled(false);

                }
            }
        });
        mBinding.setOnClickListener(this);
        // Starts on; its checked state is read as the invitation setting when the team is created.
        mBinding.switchView.setChecked(true, false);
        // Registers this activity so finished cover uploads arrive in onUploadSuccess.
        setOnUploadListener(this);
        GlideApp.with(this)
                .load(avatarUrl)
                .dontAnimate()
                .into(mBinding.coverImage);
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar id comes from another module's R class; without a matching view the whole
        // setup is skipped.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            // Immersive mode is applied only from KitKat on and only when needSteepStateBar allows
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {//左边的点击事件
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with RESULT_OK are read; the list under
        // EXTRA_SELECTED_MEMBER replaces the selection, and a missing list keeps the old one.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ArrayList<FamilyMemberInfo> list = (ArrayList<FamilyMemberInfo>) data.getSerializableExtra("EXTRA_SELECTED_MEMBER");
            if(list!=null)
            {
                Log.e("CreateTeamMessageActivi", "onActivityResult: "+list );
                selectedMembers = list;
                showSelectedAvatars(selectedMembers);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_team_icon:
                showTakePhotoOperationDialog();
                break;
            case R.id.rl_select_member://添加成员
                AddMemberActivity.startWithSelected(this, selectedMembers);
                break;
            case R.id.rl_switch_auth_method:
                // Forwards a tap on the surrounding row to the switch view itself.
                mBinding.switchView.performClick();
                break;
            case R.id.switch_auth_method:
                mBinding.switchView.setChecked(!mBinding.switchView.isChecked(), true);
                break;
            case R.id.btn_create_team:
                // Disabled before the request so repeated taps cannot send a second create; every
                // path below enables it again.
                mBinding.confirmButton.setEnabled(false);
                KeyboardUtils.hideKeyboard(CreateTeamMessageActivity.this,mBinding.nameInput);
                if(!Objects.equals(mBinding.nameInput.getText().toString().trim(),""))
                {
                    // Member uids become strings, e.g. uids 7 and 12 give {"7", "12"}; an empty
                    // selection sends an empty array.
                    String[] accounts = new String[selectedMembers.size()];
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        accounts[i] = String.valueOf(selectedMembers.get(i).getUid());
                    }
                    // The switch state becomes the invitation flag; the name is sent untrimmed,
                    // since only the blank check trims it.
                    boolean invitationSetting = mBinding.switchView.isChecked();
                    // 创建群聊
                    teamRepository.createTeam(ModelHelper.getModel(IFamilyModel.class).getMyFamily().getFamilyId(),String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()),avatarUrl,mBinding.nameInput.getText().toString(),invitationSetting,accounts)
                            .compose(bindToLifecycle())
                            .subscribe((teamId, throwable) -> {
                                mBinding.confirmButton.setEnabled(true);

                                if (throwable != null) {
                                    throwable.printStackTrace();
                                    // The error's own message is shown as the toast text.
                                    toast(throwable.getMessage());

                                } else {
                                    // Family data is refreshed in the background without waiting;
                                    // its failure is only printed and does not stop the success
                                    // toast or finish.
                                    ModelHelper.getModel(IFamilyModel.class).syncMyFamilyFromServer().subscribe(info -> {}, Throwable::printStackTrace);
                                    toast(getString(R.string.create_success));
                                    finish();
                                }
                            });

                }else
                {
                    mBinding.confirmButton.setEnabled(true);

                    toast(R.string.please_enter_content);
                }
                break;
        }
    }

    @Override
    public void onUploadSuccess(String remoteUrl) {
        // Stored so that a later create sends the uploaded image instead of the default.
        this.avatarUrl = remoteUrl;
        GlideApp.with(this)
                .load(avatarUrl)
                .dontAnimate()
                .into(mBinding.coverImage);
    }

    private void showSelectedAvatars(ArrayList<FamilyMemberInfo> show) {
        // Six fixed avatar slots; all are hidden first so a shorter new selection leaves no stale
        // avatar behind.
        ImageView[] avatars = {mBinding.avatarView1, mBinding.avatarView2, mBinding.avatarView3, mBinding.avatarView4, mBinding.avatarView5, mBinding.avatarView6};
        for (int i = 0; i < avatars.length; i++) {
            avatars[i].setVisibility(View.GONE);
        }
        mBinding.valueView.setVisibility(View.GONE);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < show.size(); i++) {
            // Past six members the loop stops and two spaces lead the label, e.g. 8 members show
            // six avatars and a label of the spaces, the team_all text, 8 and the person text.
            if (i >= avatars.length) {
                result.append("  ");
                break;
            }
            avatars[i].setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(show.get(i).getIcon())
                    .dontAnimate()
                    .into(avatars[i]);
        }
        // With no members both the avatars and the label stay hidden.
        if (show.size() > 0) {
            mBinding.valueView.setVisibility(View.VISIBLE);
            mBinding.valueView.setText(result.append(getString(R.string.team_all)).append(show.size()).append(getString(R.string.person)).toString());
        }
    }
}
