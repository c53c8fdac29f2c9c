/*
 * Lists the members of a family for a list type taken from the intent (default 1), with
 * pull-to-refresh, load-more paging and two ways to open member search. Rows open a currency
 * transfer dialog, a profile or a remove confirmation. loadMembers fetches the first page through
 * presenter.refreshMembers, and onLoadMoreRequested appends presenter.loadCurrentPage. Each
 * subscription's Disposable goes into mCompositeDisposable. For list types 1 and 3, a panel shows
 * progress toward the family creation requirements; it is filled from the family home info when
 * that reports status 3.
 */
package com.dratavan.selnerex.family.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.family.dialog.FamilyCurrencyTransferDialog;
import com.dratavan.selnerex.family.presenter.FamilyMemberListPresenter;
import com.dratavan.selnerex.family.view.EmptyStateView;
import com.dratavan.selnerex.family.view.adapter.FamilyMemberListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyCreateCountDown;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@CreatePresenter(FamilyMemberListPresenter.class)
public class FamilyMemberListActivity extends BaseMvpActivity<EmptyStateView, FamilyMemberListPresenter>
        implements EmptyStateView, View.OnClickListener,
                   BaseQuickAdapter.RequestLoadMoreListener
                   , SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to the adapter and to the search screen, so both show the same kind of list.
     */
    private int listType = 1;

    private LinearLayout searchLayout;
    private TextView memberCountText;
    private RecyclerView recyclerView;
    private FamilyMemberListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    private View countdownLayout;
    private TextView dayCountdownText;
    private ProgressBar dayCountdownBar;
    private TextView familyMemberCountText;
    private ProgressBar familyMemberCountBar;
    private TextView tipsText;

    /**
     * Title bar button that opens search for the current list type; it supplies an icon and
     * returns no text.
     */
    private TitleBar.Action searchAction = new TitleBar.Action() {
        @Override
        public void performAction(View view) {
            FamilyMemberSearchActivity.start(FamilyMemberListActivity.this, listType);
        }

        @Override
        public int getDrawable() {
            return R.mipmap.ic_family_search;
        }

        @Override
        public String getText() {
            return null;
        }
    };


    /**
     * Does nothing when the model has no family for the user. With a response and its param
     * object, status 3 fills the countdown panel and any other status hides it. An error or a
     * missing param object leaves the panel as the layout set it. bindToLifecycle ties the request
     * to this activity's lifecycle.
     */
    private void loadFamilyCountdown(){
        FamilyInfo family = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (family != null){
            ModelHelper.getModel(IFamilyModel.class).loadFamilyHomeInfo(family.getFamilyId())
                    .compose(bindToLifecycle())
                    .subscribe((resp, throwable) -> {
                        if (throwable == null && resp != null && resp.getParamVo() != null){
                            if (resp.getStatus() == 3) {
                                showCountdown(resp.getParamVo());
                            }else {
                                countdownLayout.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Shared first-page load used by refresh, reload, showEmpty and onResume. It shows the loading
     * state and the spinner, then sets the member count label and the list on success. On error it
     * shows a toast, stops the spinner and switches to the network error view.
     */
    final void loadMembers() {
        showLoading();
        refreshLayout.setRefreshing(true);
        getMvpPresenter().refreshMembers().subscribe(new SingleObserver<RespFamilymember>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(RespFamilymember respFamilyMembers) {
                refreshLayout.setRefreshing(false);
                // The label uses the response's total count, not the size of the returned page.
                memberCountText.setText(String.format(getString(R.string.family_member_label2),
                        String.valueOf(respFamilyMembers.getCount())));
                showMembers(respFamilyMembers.getMembers());
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
                refreshLayout.setRefreshing(false);
                showNetworkErr();
            }
        });
    }

    /**
     * Looks up the title bar by an id from com.dratavan.allo.R and returns early when the layout
     * has none. Immersive mode needs KitKat or later and needSteepStateBar().
     */
    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setTitle(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
            mTitleBar.setImmersive(true);
        }
        mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
        mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
        mTitleBar.setLeftClickListener(v -> onLeftClickListener());
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is registered here; the title bar search goes through searchAction.
        if (v.getId() == searchLayout.getId()) {
            FamilyMemberSearchActivity.start(this, listType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before the adapter is built, because the adapter takes the list type.
        listType = getIntent().getIntExtra("KEY_EXTRA_1", 1);
        setContentView(R.layout.activity_family_list_member);
        initTitleBar(getString(R.string.family_member_list));
        searchLayout = findViewById(R.id.ll_search);
        memberCountText = findViewById(R.id.tv_member_count);
        recyclerView = findViewById(R.id.rv_member);
        countdownLayout = findViewById(R.id.ll_family_create_countdown);
        dayCountdownText = findViewById(R.id.tv_family_day_countdown);
        dayCountdownBar = findViewById(R.id.sb_family_day_countdown);
        familyMemberCountText = findViewById(R.id.tv_family_member_count);
        familyMemberCountBar = findViewById(R.id.sb_family_member_count);
        tipsText = findViewById(R.id.tv_tips);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);

        // 1 is the vertical orientation and false means not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new FamilyMemberListAdapter(this, null, listType);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setMemberActionListener(new FamilyMemberListAdapter.MemberActionListener() {
            @Override
            public void onItemClick(FamilyMemberInfo info) {
                showTransferDialog(info);
            }

            // Has no action on this screen; the search screen opens the member's currency bills
            // here.
            @Override
            public void onSecondaryItemClick(FamilyMemberInfo info) {

            }

            @Override
            public void onAvatarClick(FamilyMemberInfo info) {
                UserInfoActivity.IntentLauncher.start(FamilyMemberListActivity.this, info.getUid());
            }

            @Override
            public void onRemoveClick(FamilyMemberInfo info) {
                confirmRemoveMember(info);
            }
        });
        recyclerView.setAdapter(adapter);
        mTitleBar.addAction(searchAction);
        searchLayout.setOnClickListener(this);
        // Only list types 1 and 3 request the countdown; every other type hides the panel at once.
        if (listType == 1 || listType == 3){
            loadFamilyCountdown();
        }else {
            countdownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    /**
     * Each page is appended. An empty or null page ends paging. An error shows a toast and marks
     * the page load as failed.
     */
    @Override
    public void onLoadMoreRequested() {
        getMvpPresenter().loadCurrentPage()
                .subscribe(new SingleObserver<RespFamilymember>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(RespFamilymember respFamilyMembers) {
                        // Each call subscribes to loadCurrentPage once, so the presenter decides
                        // which page comes next.
                        List<FamilyMemberInfo> members = respFamilyMembers.getMembers();
                        if (!CollectionUtils2.isEmpty(members)) {
                            adapter.addData(members);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadMembers();
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        loadMembers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the adapter is empty, so returning from search, a profile or a dialog
        // keeps the current list and its paging.
        if (CollectionUtils2.isEmpty(adapter.getData())) {
            loadMembers();
        }
    }

    public void showMembers(List<FamilyMemberInfo> members) {
        // An empty first page shows the no-data state and leaves the adapter's old rows in place;
        // otherwise the status view is hidden and the rows are replaced.
        if (CollectionUtils2.isEmpty(members)) {
            showNoData();
        } else {
            hideStatus();
            adapter.setNewData(members);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        loadMembers();
    }

    private void showTransferDialog(FamilyMemberInfo member) {
        // The dialog gets the family held by the presenter and the tapped member. The dialog
        // closes before the transfer request runs, and success only shows a toast; the list is not
        // reloaded.
        FamilyCurrencyTransferDialog dialog = new FamilyCurrencyTransferDialog(this, getMvpPresenter().getFamily(), member);
        dialog.setTransferListener(new FamilyCurrencyTransferDialog.TransferListener() {
            @Override
            public void onTransfer(DialogInterface dialog, FamilyMemberInfo member, double value) {
                dialog.dismiss();
                FamilyMemberListPresenter presenter = getMvpPresenter();
                presenter.transferCurrencyTo(member, value).subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        toast(getResources().getString(R.string.family_transfer_currency_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Kicks the member out through the presenter; FamilyMemberRemoveObserver handles the result.
     */
    public void requestMemberInfo(final FamilyMemberInfo member) {
        getMvpPresenter()
                .kickOutMember(member)
                .subscribe(new FamilyMemberRemoveObserver(FamilyMemberListActivity.this));
    }

    /**
     * Stores the list type under the same "KEY_EXTRA_1" key that onCreate reads.
     */
    public static void start(Activity context, int listType) {
        Intent intent = new Intent(context, FamilyMemberListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_1", listType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void confirmRemoveMember(final FamilyMemberInfo member) {
        // Confirmation is handled by FamilyMemberRemoveCallback with this activity and the member.
        getDialogManager().showOkCancelDialog(this.getString(R.string.family_remove_member_tip_will_null_family_currency),
                new FamilyMemberRemoveCallback(FamilyMemberListActivity.this, member));
    }

    /**
     * Day bar: total days, taken from getCreateFamilyHowMuchWeek, minus the remaining
     * getDistanceFewDays. Member bar: current count out of the required count. With day 4 and
     * currentDay 1, the bar is 3 of 4 and the text reads "3 / 4d". With count 10 and currentCount
     * 6, the text reads "6 / 10p".
     */
    private void showCountdown(FamilyCreateCountDown info){
        int count = info.getCreateFamilyHowMuchPerson();
        int day = info.getCreateFamilyHowMuchWeek();
        int currentCount = info.getFamilyPersonNum();
        int currentDay = info.getDistanceFewDays();

        countdownLayout.setVisibility(View.VISIBLE);
        dayCountdownBar.setMax(day);
        dayCountdownBar.setProgress(day-currentDay);
        familyMemberCountBar.setMax(count);
        familyMemberCountBar.setProgress(currentCount);

        dayCountdownText.setText((day-currentDay)+ " / "+ day +"d");
        familyMemberCountText.setText(currentCount + " / " + count + "p");
        // The tip gets the required member count and the day total, both as strings.
        tipsText.setText(getString(R.string.family_create_countdown_tip, "" + count, "" + day));
    }
}
