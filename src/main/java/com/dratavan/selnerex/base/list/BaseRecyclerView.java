/*
 * A pull-to-refresh container that owns a RecyclerView, pulls data one page at a time from an
 * IRecyclerListener, and drives a WrapperAdapter that shows header, start-loading, empty,
 * network-error and load-more rows. setRecyclerListener has to be called first. It builds the
 * layout manager, inner adapter and wrapper, installs the refresh, scroll and reload listeners,
 * and starts the first load. Every load goes through loadingData, which asks the listener for a
 * Single of one page using the shared page and pageSize fields. It then either replaces or appends
 * the adapter's data. The refresh, reload and scroll paths skip starting a request while isLoading
 * is set, and noMoreData stops scroll-triggered paging.
 */
package com.dratavan.selnerex.base.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerView<E, T, K extends BaseViewHolder> extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private Context context;
    private CommonAdapter<T, K> mInnerAdapter;
    private IRecyclerListener<T, K> mListener;
    private LifecycleProvider<E> mProvider;

    /**
     * A 1-based page number passed to getSingle. Refresh and reload reset it to 1. After a
     * non-empty page, the posted layout check advances it for linear layouts, so the next
     * load-more request asks for the following page.
     */
    private int page;
    private int pageSize;
    private boolean isLoading;
    /**
     * Set when a later page comes back with zero items while load-more is enabled. The scroll
     * listener checks it. Swipe refresh and the reload clicks clear it.
     */
    private boolean noMoreData;
    private boolean loadMoreEnable;
    private IStatusView statusView;

    /**
     * Passed by reference to the WrapperAdapter in setRecyclerListener. The wrapper reads its size
     * for row positions and header view types.
     */
    private List<Header> headerList = new ArrayList<>();
    /**
     * Only stored here. setRecyclerListener adds it to the RecyclerView, so setting it after that
     * call does nothing until setRecyclerListener runs again.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    private WrapperAdapter wrapper;
    /**
     * Forwarded to the wrapper only inside setRecyclerListener.
     */
    private WrapperAdapter.SpanSizeLookup mSpanSizeLookup;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * createStatus and getDefalutPageSize are abstract methods called during construction, so a
     * subclass's versions run before that subclass's own field initializers. A page size of zero
     * or less falls back to 15.
     */
    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        recyclerView = new RecyclerView(context);
        // -1 is MATCH_PARENT for both width and height, so the list fills this refresh layout.
        addView(recyclerView, new ViewGroup.LayoutParams(-1, -1));
        page = 1;
        loadMoreEnable = true;
        statusView = createStatus();
        if (getDefalutPageSize() > 0) {
            pageSize = getDefalutPageSize();
        } else {
            pageSize = 15;
        }
    }

    public void addHeader(Header header) {
        headerList.add(header);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.mItemDecoration = itemDecoration;
    }

    public abstract IStatusView createStatus();

    public abstract int getDefalutPageSize();

    public RecyclerView getRealRecyclerView(){
        return this.recyclerView;
    }

    public WrapperAdapter getWrapper() {
        return wrapper;
    }

    /**
     * isShowLoading shows the full-list start-loading row. The last flag chooses between replacing
     * all data with notifyDataSetChanged (true) and appending with a range insert (false). wrapper
     * must already exist, so this only works after setRecyclerListener.
     */
    @SuppressLint("CheckResult")
    private void loadingData(final LifecycleProvider<E> provider, final IRecyclerListener<T, K> listener,
                             final CommonAdapter<T, K> adapter, final boolean isShowLoading, final boolean isRxLifeSubscribe) {
        isLoading = true;
        if (isShowLoading) {
            wrapper.startLoading(statusView.getStartLoadingView());
        }
        Single<List<T>> single = listener.getSingle(page, pageSize);
        if (provider != null) {
            single = single.compose(BaseRecyclerView.<List<T> , E>bindDestroy(provider));
        }
        // The BiConsumer receives either the page list or a throwable. A failed request arrives
        // with t non-null.
        single.subscribe(new BiConsumer<List<T>, Throwable>() {
            @Override
            public void accept(List<T> datas, Throwable t) {
                setRefreshing(false);
                isLoading = false;
                // Empty or error rows from an earlier result are removed before the new result is
                // applied.
                if (wrapper.isEmptyOrNetError()) {
                    wrapper.clearStatusView();
                }
                if (isShowLoading) {
                    wrapper.startLoadingComplete();
                }
                // The load-more footer is removed on both success and failure. It is added back
                // below only when a non-empty page arrives and load-more is enabled.
                wrapper.loadMoreComplete();

                if (t != null) {
                    // The error row appears only when the first page fails and nothing is shown. A
                    // failed later page leaves the list and page as they are, so the next scroll
                    // asks for the same page again.
                    if (page == 1 && CollectionUtils2.isEmpty(adapter.getData())) {
                        wrapper.setNetError(statusView.getNetErrorView());
                    }
                    return;
                }

                // An empty first page drops any old items and shows the empty row with the
                // listener's tips and icon, skipping the paging steps below.
                if (page == 1 && datas.size() == 0) {
                    adapter.getData().clear();

                    wrapper.setEmpty(statusView.getEmptyView(), listener.getEmptyTips(), listener.getEmptyResId());
                    return;
                }

                if (isRxLifeSubscribe) {
                    adapter.getData().clear();
                    adapter.getData().addAll(datas);
                    wrapper.notifyDataSetChanged();
                } else {
                    // The insert position is the row just after the headers and items. Example: 2
                    // headers, 10 items and no remaining status rows give 12 - 0 = 12, so 15 new
                    // items are announced at positions 12 to 26.
                    int start = wrapper.getItemCount() - wrapper.getStatusViewCount();
                    adapter.getData().addAll(datas);
                    wrapper.notifyItemRangeInserted(start, datas.size());
                }

                if (loadMoreEnable) {
                    if (datas.size() == 0) {
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                        wrapper.setLoadMoreView(statusView.getLoadMoreView());
                        // Posted so the check runs after the RecyclerView lays out the new rows.
                        // Staggered grids return without advancing page, and the scroll listener
                        // also requires a LinearLayoutManager, so staggered grids get no automatic
                        // paging here. For linear and grid layouts, if the last visible row is
                        // within three of the end (for example at position 15 or later out of 18
                        // rows), the next page loads right away, because the list may be too short
                        // to scroll.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                if (layoutManager instanceof StaggeredGridLayoutManager) {
                                    return;
                                } else if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                                    if (lastVisibleItemPosition >= (wrapper.getItemCount() - 3)) {
                                        page++;
                                        loadingData(provider, listener, adapter, false, false);
                                    } else {
                                        page++;
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Refreshes from code. It does nothing while a load runs or before setRecyclerListener. Unlike
     * swipe refresh, it leaves noMoreData unchanged.
     */
    public void onRefreshList() {
        if (isLoading) {
            return;
        }
        page = 1;
        if (mInnerAdapter == null || mListener == null) {
            return;
        }
        loadingData(mProvider, mListener, mInnerAdapter, false, true);
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    /**
     * setRecyclerListener replaces whatever is set here with its own listener.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * A null listener is ignored. The listener, adapter and provider are stored before the null
     * checks throw, so a failed call still overwrites them.
     */
    public void setRecyclerListener(final LifecycleProvider<E> provider, final IRecyclerListener<T, K> listener) {
        if (listener == null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = listener.createLayoutManager();
        final CommonAdapter<T, K> adapter = listener.createAdapter(context);
        mInnerAdapter = adapter;
        mListener = listener;
        mProvider = provider;
        if (layoutManager == null) {
            throw new IllegalArgumentException("you must to Override createLayoutManager methor!");
        }
        if (adapter == null) {
            throw new IllegalArgumentException("you must to Override createAdapter methor!");
        }
        wrapper = new WrapperAdapter(context, adapter, headerList);
        if (mSpanSizeLookup != null) {
            wrapper.setSpanSizeLookup(mSpanSizeLookup);
        }
        if (mItemDecoration != null) {
            recyclerView.addItemDecoration(mItemDecoration);
        }
        // Both reload clicks do the same thing: clear the status rows, return to page 1, show the
        // start-loading row and replace the data.
        wrapper.setReloadListener(new WrapperAdapter.ReloadListener() {
            @Override
            public void onEmptyClick() {
                if (isLoading) {
                    return;
                }
                wrapper.clearStatusView();
                noMoreData = false;
                page = 1;
                loadingData(provider, listener, adapter, true, true);
            }

            @Override
            public void onNetErrorClick() {
                if (isLoading) {
                    return;
                }
                wrapper.clearStatusView();
                noMoreData = false;
                page = 1;
                loadingData(provider, listener, adapter, true, true);
            }
        });

        // The layout manager is set before the adapter so that
        // WrapperAdapter.onAttachedToRecyclerView can see a GridLayoutManager and install its
        // full-width spans.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapper);

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a load is already running, the spinner is stopped at once instead of
                // starting a second request.
                if (isLoading) {
                    setRefreshing(false);
                    return;
                }
                noMoreData = false;
                page = 1;
                loadingData(provider, listener, adapter, false, true);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!loadMoreEnable) {
                    return;
                }
                if (isLoading) {
                    return;
                }
                if (noMoreData) {
                    return;
                }
                if (wrapper.isEmptyOrNetError()) {
                    return;
                }
                // This count includes headers and status rows. Example: 2 headers, 15 items and a
                // footer give 18, so an idle scroll with the last visible position at 16 or later
                // triggers onLoadMore.
                int itemCount = BaseRecyclerView.this.recyclerView.getAdapter().getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && BaseRecyclerView.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) BaseRecyclerView.this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    itemCount -= 2;
                    if (lastPosition >= itemCount && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });

        // Load-more appends without the start-loading row and uses the current page, which the
        // posted layout check has already advanced.
        setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingData(provider, listener, adapter, false, false);
            }
        });

        // The first load shows the start-loading row and replaces the adapter's data.
        loadingData(provider, listener, adapter, true, true);
    }

    public void setSpanSizeLookup(WrapperAdapter.SpanSizeLookup mSpanSizeLookup) {
        this.mSpanSizeLookup = mSpanSizeLookup;
    }

    private LoadMoreListener loadMoreListener;
    public interface LoadMoreListener {
        void onLoadMore();
    }


    /**
     * A null provider or an unmatched provider type gets the stream unchanged. Types support.RxFragment and
     * com.trello.rxlifecycle2.components.RxFragment are bound to FragmentEvent.DESTROY; RxAppCompatActivity
     * and RxActivity are bound to ActivityEvent.DESTROY.
     */
    public static <T, E> SingleTransformer<T, T> bindDestroy(final LifecycleProvider<E> provider) {
        // The transformer picks the lifecycle binding when it is applied, by checking the
        // provider's runtime type in the order below.
        return observable -> {
            if (provider == null) {
                return observable;
            }

            if (provider instanceof RxFragment) {
                return observable.compose(((RxFragment) provider).bindUntilEvent(FragmentEvent.DESTROY));
            }

            if (provider instanceof RxAppCompatActivity) {
                return observable.compose(((RxAppCompatActivity) provider).bindUntilEvent(ActivityEvent.DESTROY));
            }

            if (provider instanceof RxActivity) {
                return observable.compose(((RxActivity) provider).bindUntilEvent(ActivityEvent.DESTROY));
            }

            if (provider instanceof com.trello.rxlifecycle2.components.RxFragment) {
                return observable.compose(((com.trello.rxlifecycle2.components.RxFragment) provider).bindUntilEvent(FragmentEvent.DESTROY));
            }

            return observable;
        };
    }
}
