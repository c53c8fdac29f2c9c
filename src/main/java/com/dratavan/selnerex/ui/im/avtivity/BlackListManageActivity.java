/*
 * Screen listing the current user's blocked accounts. The presenter comes from the CreatePresenter
 * annotation; onCreate sets the layout, shows loading, wires the RecyclerView with its adapter and
 * asks the presenter to load. The presenter calls back showBlackList or showError: an empty list
 * replaces the status area with a large no-data view, and an error shows the network error state
 * with a toast. The reload hook shows loading and fetches again, and a login event closes the
 * screen.
 */
package com.dratavan.selnerex.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(BlackListManagePresenter.class)
public class BlackListManageActivity extends BaseMvpActivity<BlackListView, BlackListManagePresenter> implements BlackListView, View.OnClickListener {

    private ImageView backButton;
    private RecyclerView recyclerView;
    private BlackListAdapter adapter;
    private LinearLayoutManager layoutManager;

    private void initViews() {
        // Loading shows before the request starts; if there is no presenter, nothing is fetched
        // and loading stays up.
        showLoading();
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new BlackListAdapter(recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        BlackListManagePresenter presenter = getMvpPresenter();
        if (presenter != null) {
            presenter.loadBlacklist();
        }
    }

    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, BlackListManageActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward with
        // the activities above it cleared, instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_friend_black_list_manage);
        initViews();
        // Registered after the views exist, so a login event cannot finish the screen before it is
        // set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a subscriber that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Override
    public void showBlackList(List<UserInfo> datas) {
        // An empty result shows the no-data view and leaves the adapter as it was; otherwise the
        // status view is hidden and setNewData replaces the adapter's items.
        if (CollectionUtils2.isEmpty(datas)) {
            showNoData(com.dratavan.selnerex.R.mipmap.ic_list_no_data, getString(com.dratavan.selnerex.R.string.no_list_data));
            return;
        } else {
            hideStatus();
        }
        if (adapter != null) {
            adapter.setNewData(datas);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        showLoading();
        BlackListManagePresenter presenter = getMvpPresenter();
        if (presenter != null) {
            presenter.loadBlacklist();
        }
    }

    /**
     * 显示数据为空
     *
     * @param rs   : 图片资源ID
     * @param desc ：文字描述
     */
    @Override
    public void showNoData(@DrawableRes int rs, CharSequence desc) {
        // Does nothing if the activity is no longer valid or the status_layout container is
        // missing or has no id; otherwise it replaces that container's content with a large-image
        // no-data fragment under the STATUS_TAG tag, with getLoadListener as its click listener.
        if (!checkActivityValid()) {
            return;
        }
        View parentView = findViewById(com.dratavan.selnerex.R.id.status_layout);
        if (parentView == null || parentView.getId() <= 0) {
            return;
        }
        BaseNetFragment fragment = NoDataFragment.newInstanceWithLayout(com.dratavan.selnerex.R.layout.fragment_no_data_large_iv, rs, desc);
        fragment.setClickListener(getLoadListener());
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(parentView.getId(), fragment, "STATUS_TAG");
        transaction.commit();
    }

    @Override
    public void showError(Throwable e) {
        // Shows the network error state and a failure toast together.
        showNetworkErr();
        toast(getString(com.dratavan.selnerex.R.string.get_blacklist_failure));
    }
}
