/*
 * Shows the hall's current managers and opens two follow-up screens. The title-bar add action
 * opens AdminAddActivity, and tapping a row's child view opens AuthSettingActivity for that
 * member. The presenter loads managers in onResume and on every swipe refresh. It reports back
 * through showMembers or showError, and both of them stop the refresh spinner. Because the load
 * runs in onResume, changes made on either follow-up screen appear when the user returns here.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.module_hall.hall.view.AdminListView;
import com.dratavan.selnerex.module_hall.hall.adapter.GroupMemberListAdapter;
import com.dratavan.selnerex.module_hall.hall.presenter.AdminListPresenter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(AdminListPresenter.class)
public class AdminListActivity extends BaseMvpActivity<AdminListView, AdminListPresenter> implements AdminListView {

    @BindView(R.id.srl_group)
    SwipeRefreshLayout srlGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GroupMemberListAdapter adapter;

    private List<MemberInfo> members = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdminListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_list);
        ButterKnife.bind(this);

        initTitleBar(getString(R.string.executive_setting));
        initAddAction();
        srlGroup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the add screen, the spinner stays visible until showMembers or showError
                // stops it.
                getMvpPresenter().loadManagers();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMemberListAdapter(this, null);
        // Type 2 is the adapter mode for this manager list.
        adapter.setType(2);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MemberInfo> datas = AdminListActivity.this.adapter.getData();
                // The tapped MemberInfo is passed in the intent, and AuthSettingActivity reads it
                // back under the same extra key.
                if (datas.size() > 0) {
                    MemberInfo memberInfo = datas.get(position);
                    AuthSettingActivity.start(AdminListActivity.this, memberInfo);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded here rather than in onCreate, so it is fetched on first display and
        // again after every return to this screen.
        getMvpPresenter().loadManagers();
    }

    private void initAddAction() {
        // mTitleBar is expected to exist only after initTitleBar, which onCreate calls first.
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_admin_add) {
            @Override
            public void performAction(View view) {
                AdminAddActivity.start(AdminListActivity.this);
            }
        });
    }

    @Override
    public void showMembers(List<MemberInfo> memberInfoList) {
        srlGroup.setRefreshing(false);
        hideStatus();
        adapter.setNewData(memberInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        srlGroup.setRefreshing(false);
        hideStatus();
        // Failure replaces the content with the no-data state instead of showing the error text.
        showNoData();
    }
}
