/*
 * Lets the user rename a team. The current name comes from the cached TeamInfo for the
 * EXTRA_TEAM_ID extra, and input is capped at 15 characters. A Save action in the title bar sends
 * the new name through TeamViewModel.updateTeamName. On success the returned TeamInfo replaces the
 * cache entry and the activity closes. On failure a toast is shown, unless the error is a
 * CancellationException.
 */
package com.dratavan.selnerex.team.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.ActivityUpdateTeamNameBinding;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.concurrent.CancellationException;

@BindLayout(R.layout.activity_update_team_name)
public class UpdateTeamNameActivity extends BaseBindingActivity<ActivityUpdateTeamNameBinding> {
    private TeamViewModel teamRepository;
    private EditText nameInput;
    private String teamId;
    private TeamInfo teamInfo;

    @Override
    protected void init() {
        teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
        // Precondition: the team must already be in the cache, since the result is dereferenced a
        // few lines below.
        teamInfo = ModelHelper.getModel(ITeamModel.class).getTeamInfoCache(teamId);
        teamRepository = new TeamViewModel();
        nameInput = mBinding.etTeamName;
        nameInput.setText(teamInfo.getName());
        // setFilters replaces any filters already on the field, leaving only the 15-character
        // limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(15)};
        nameInput.setFilters(filters);
        initTitleBar(getString(R.string.modify_team_name));
    }

    @Override
    public void initTitleBar(String title) {
        // The base setup runs first; the family colours, back arrow and the Save action are then
        // applied on top.
        super.initTitleBar(title);
        mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
        mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
        TitleBar titleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        titleBar.setActionTextColor(R.color.color_family_title_text);
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
            @Override
            @SuppressLint("CheckResult")
            public void performAction(View view) {
                String name = nameInput.getText().toString();
                // Whitespace-only names are rejected. Any other text is sent untrimmed, so " A "
                // is saved as " A ".
                if (name.trim().isEmpty()) {
                    Snackbar.make(mBinding.rootLayout, R.string.fill_blank, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Uses the id from the cached TeamInfo, not the raw extra.
                teamRepository.updateTeamName(teamInfo.getId(), name)
                        .compose(bindToLifecycle())
                        .subscribe((result, throwable) -> {
                            if (throwable != null) {
                                throwable.printStackTrace();
                                // Cancellation is logged and then ignored without a toast.
                                if (throwable instanceof CancellationException)
                                    return;
                                toast(R.string.update_failed_not_code);
                            } else {
                                // Storing the returned TeamInfo under its tid makes later
                                // getTeamInfoCache reads see the new name.
                                ModelHelper.getModel(ITeamModel.class).setTeamInfoCache(result.getTid(), result);
                                finish();
                            }
                        });
            }
        });
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, UpdateTeamNameActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        context.startActivity(intent);
    }
}
