/*
 * Lists one tab's recommend cards, with the tab chosen by the type argument. RefreshRecyclerView
 * drives paging through this fragment's IRecyclerListener callbacks: adapter, layout manager and a
 * Single per page from RecommendCardModel. While its view exists the fragment is registered on
 * EventBus. A web-page notice of type 1 marks the unused and used tabs for reload. The reload is
 * deferred to the next onResume, so a hidden tab refreshes when the user returns to it.
 */
package com.dratavan.selnerex.avroom.recommendcard;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseFragment;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.selnerex.base.list.IRecyclerListener;
import com.dratavan.selnerex.base.list.RefreshRecyclerView;
import com.dratavan.selnerex.ui.webview.event.NotifyClientEvent;
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpacingItemDecoration;
import com.dratavan.xchat_android_core.room.recommendpos.RecommendCardModel;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_core.web.bean.H5NotifyData;

import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendCardFragment extends BaseFragment implements IRecyclerListener<RecommendCard, BaseViewHolder> {
    Unbinder unbinder;
    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView<FragmentEvent, RecommendCard, BaseViewHolder> refreshRecyclerView;

    /**
     * Set from arguments in initiate and used for both the data query and the adapter.
     */
    private int type;
    /**
     * Set by the event handler and cleared in onResume; it turns a notice that arrives while the
     * fragment is hidden into a single refresh.
     */
    private boolean needRefresh = false;

    public static RecommendCardFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        RecommendCardFragment fragment = new RecommendCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        if (getArguments() != null) {
            // Falls back to 4 if the key is missing; if there are no arguments at all, type stays
            // 0.
            type = getArguments().getInt("extra_type", 4);
        }
        // 5 dp gaps between cards.
        refreshRecyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dip2px(5.0F), false, true));
        // The fragment is passed both as the listener and as the lifecycle source for the list's
        // requests.
        refreshRecyclerView.setRecyclerListener(this, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend_card;
    }

    @Override
    public CommonAdapter<RecommendCard, BaseViewHolder> createAdapter(Context context) {
        return new RecommendCardAdapter(R.layout.item_recommend_card, type);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public Single<List<RecommendCard>> getSingle(int page, int pageCount) {
        // The page arguments come from RefreshRecyclerView and are passed straight to the model
        // along with this tab's type.
        return RecommendCardModel.get().getBagList(type, page, pageCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(NotifyClientEvent event) {
        if (event.getData() == null) {
            return;
        }
        // jsonToBean may return null for data it cannot parse; such notices are ignored.
        H5NotifyData bean = H5NotifyData.jsonToBean(event.getData());
        if (bean == null) {
            return;
        }
        // Only notice type 1 matters, and only for tabs 1 and 3; for example, the in-use tab (type
        // 2) ignores it.
        if (bean.getType() == 1 && (type == 1 || type == 3)) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before reloading, so another resume without a new notice does not reload
            // again.
            needRefresh = false;
            refreshRecyclerView.onRefreshList();
        }
    }
}
