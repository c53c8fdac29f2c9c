/*
 * Shows the teams returned by TeamViewModel.queryJoin in a selectable list, and reloads on every
 * resume and on pull-to-refresh. Tapping an item child toggles that team's selection in the
 * adapter. When the host is a SelectFriendActivity, the tap also reports the team's id, icon and
 * name to the host. The list type from the arguments sets the adapter mode, and for type 4 it
 * enforces a 20-selection cap counted by the host. The fragment keeps one query subscription at a
 * time: a new load disposes the previous one, and onDestroy disposes the last.
 */
package com.dratavan.selnerex.team.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingFragment;
import com.dratavan.selnerex.databinding.FragmentTeamListBinding;
import com.dratavan.selnerex.friend.view.SelectFriendActivity;
import com.dratavan.selnerex.team.adapter.TeamListAdapter;
import com.dratavan.selnerex.viewmodel.TeamViewModel;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.disposables.Disposable;

@BindLayout(R.layout.fragment_team_list)
public class TeamListFragment extends BaseBindingFragment<FragmentTeamListBinding> {

    /**
     * Argument key under which newInstance stores the list type and initiate reads it back.
     */
    private static final String KEY_TYPE = "key_type";
    private TeamViewModel teamRepository;
    /**
     * Read from the arguments in initiate; it stays 0 when no arguments were set.
     */
    private int listType;
    private TeamListAdapter teamListAdapter;
    /**
     * Set only in onAttach when the host is a SelectFriendActivity. While it is null, taps still
     * toggle selection, but nothing is reported and the 20-item cap is not applied.
     */
    private SelectFriendActivity selectFriendActivity;
    /**
     * Latest query subscription, kept so that a reload or onDestroy can dispose it.
     */
    private Disposable queryDisposable;

    public static TeamListFragment newInstance(int listType) {
        TeamListFragment fragment = new TeamListFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, listType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initiate() {

        if (getArguments() != null) {
            listType = getArguments().getInt(KEY_TYPE, 0);
        }
        teamRepository = new TeamViewModel();

        teamListAdapter = new TeamListAdapter(getContext());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(teamListAdapter);
        teamListAdapter.setMode(listType);
        // Example: with 20 already selected, tapping an unselected team is refused with a toast.
        // Tapping an already selected team is still allowed, so it can be deselected.
        teamListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TeamInfo teamInfo = teamListAdapter.getItem(position);
            boolean allowAdd = true;
            // in list type 4 at most 20 entries can be selected
            if (selectFriendActivity != null
                    && listType == 4
                    && selectFriendActivity.getSelectedCount() >= 20
                    && !teamListAdapter.isSelected(teamInfo)) {
                allowAdd = false;
                toast(R.string.max_select_20_people);
            }
            if (allowAdd) {
                // The host is notified before toggleSelection runs. The toggle still runs even
                // when teamInfo is null.
                if (selectFriendActivity != null && teamInfo != null) {
                    selectFriendActivity.onFollowingItemSelected(teamInfo.getTid(), teamInfo.getIcon(), teamInfo.getName());
                }
                teamListAdapter.toggleSelection(teamInfo);
            }
        });
        // Pull-to-refresh runs the same load as onResume.
        mBinding.refreshLayout.setOnRefreshListener(this::initData);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    private void initData() {
        // Disposing first means only the newest query's callback touches the list and the spinner.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        queryDisposable = teamRepository.queryJoin().subscribe((result, throwable) -> {
            // The spinner stops for both success and failure.
            mBinding.refreshLayout.setRefreshing(false);
            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                toast(throwable.getMessage());
            }
            // A null or empty result leaves the current items on screen instead of clearing them.
            if (!CollectionUtils2.isEmpty(result)) {
                teamListAdapter.setNewData(result);
                teamListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        super.onDestroy();
        // The refresh listener is detached after super.onDestroy, so the layout no longer calls
        // back into this fragment.
        if (mBinding.refreshLayout != null)
            mBinding.refreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume also produces the first display, because initiate only wires the
        // views.
        initData();
    }
}
