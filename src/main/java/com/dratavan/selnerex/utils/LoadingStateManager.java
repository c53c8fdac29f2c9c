/*
 * Switches a screen between content, loading, error, no-network and empty views; all but the
 * content view are ViewStubs inflated the first time they are shown. Each show method records a
 * state code before changing visibility. When a stub inflates, onInflate uses that code to tell
 * which view appeared and wire its retry button and pull-to-refresh layout. Retry taps and pulls
 * both go through retryLoad, which checks the network before calling the RetryListener. Each full
 * view switch also finishes any pending refresh on the collected layouts.
 */
package com.dratavan.selnerex.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Loading状态管理者 </p>
 *
 */
public class LoadingStateManager implements ViewStub.OnInflateListener {
    /**
     * State codes read by onInflate and bindStateViews; 0 means nothing has been shown yet.
     */
    private static final int STATE_SHOW_CONTENT = 1;
    private static final int STATE_SHOW_LOADING = 2;

    private static final int STATE_SHOW_ERROR = 3;
    private static final int STATE_SHOW_NO_NET = 4;

    private static final int STATE_SHOW_EMPTY = 5;

    private final Context context;
    private final View contentView;

    private final ViewStub loadingStub;
    private final ViewStub errorStub;
    private final ViewStub noNetStub;
    private final ViewStub emptyStub;

    private ViewStub.OnInflateListener onLoadingInflate;
    private ViewStub.OnInflateListener onErrorInflate;
    private ViewStub.OnInflateListener onNoNetInflate;
    private ViewStub.OnInflateListener onEmptyInflate;


    private RetryListener retryListener;
    private StateCallback stateCallback;
    /**
     * Refresh layouts found in inflated error, no-network and empty views, kept so their refresh
     * animations can be finished together.
     */
    private final List<SmartRefreshLayout> refreshLayouts = new ArrayList<>(3);

    private int state = 0;

    public LoadingStateManager(Context context, View contentView, ViewStub loadingViewStub,
                               ViewStub errorViewStub, ViewStub noNetViewStub, ViewStub emptyViewStub) {
        this.context = context;
        this.contentView = contentView;
        this.loadingStub = loadingViewStub;
        this.errorStub = errorViewStub;
        this.noNetStub = noNetViewStub;
        this.emptyStub = emptyViewStub;
        // The stubs must be non-null. This manager listens to all four, so inflating any of them
        // reaches onInflate.
        loadingViewStub.setOnInflateListener(this);
        errorViewStub.setOnInflateListener(this);
        noNetViewStub.setOnInflateListener(this);
        emptyViewStub.setOnInflateListener(this);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    private void refreshAllLayouts() {
        // Ends both refresh and load-more on every collected layout, skipping null entries.
        for (int i = 0, len = refreshLayouts.size(); i < len; i++) {
            SmartRefreshLayout refreshLayout = refreshLayouts.get(i);
            if(refreshLayout != null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * The state is set before the stub is made visible, because making an uninflated stub visible
     * inflates it and onInflate reads state. With onlyShowLoading false, the loading view appears
     * over whatever is visible and pending refreshes are not finished.
     */
    public void showLoading(boolean onlyShowLoading) {
        state = STATE_SHOW_LOADING;
        if(onlyShowLoading){
            showOnly(loadingStub);
        }else{
            loadingStub.setVisibility(View.VISIBLE);
        }
        if(stateCallback != null){
            stateCallback.onLoadingShown(context);
        }
    }

    /**
     * Hides only the loading view; the recorded state and the other views are unchanged.
     */
    public void hideLoading() {
        loadingStub.setVisibility(View.GONE);
        if(stateCallback != null){
            stateCallback.onLoadingHidden(context);
        }
    }

    public void showContent() {
        state = STATE_SHOW_CONTENT;
        showOnly(contentView);
        if(stateCallback != null){
            stateCallback.onContentShown(context, false);
        }
    }

    /**
     * Reported to the callback as shown content with isEmpty true.
     */
    public void showEmpty() {
        state = STATE_SHOW_EMPTY;
        showOnly(emptyStub);
        if(stateCallback != null){
            stateCallback.onContentShown(context, true);
        }
    }

    public void showError() {
        state = STATE_SHOW_ERROR;
        showOnly(errorStub);
        if(stateCallback != null){
            stateCallback.onErrorShown(context, false);
        }
    }

    /**
     * Reported to the callback as an error with isNoNet true, which tells it apart from showError.
     */
    public void showNoNet() {
        state = STATE_SHOW_NO_NET;
        showOnly(noNetStub);
        if(stateCallback != null){
            stateCallback.onErrorShown(context, true);
        }
    }

    private static void setVisibleIf(View target, View visibleView) {
        // Setting GONE on a stub that has not been inflated leaves it uninflated, so only the
        // requested view is inflated here.
        target.setVisibility(target == visibleView ? View.VISIBLE : View.GONE);
    }

    private void showOnly(View view) {
        // Pending refreshes are finished first, so a pull-to-refresh spinner stops whenever
        // showOnly switches the view.
        refreshAllLayouts();
        setVisibleIf(contentView, view);
        setVisibleIf(loadingStub, view);
        setVisibleIf(errorStub, view);
        setVisibleIf(noNetStub, view);
        setVisibleIf(emptyStub, view);
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        bindStateViews(viewStub, view);
        switch (state) {
            case STATE_SHOW_LOADING:
                if(onLoadingInflate != null){
                    onLoadingInflate.onInflate(viewStub, view);
                }
                break;
            case STATE_SHOW_ERROR:
                if(onErrorInflate != null){
                    onErrorInflate.onInflate(viewStub, view);
                }
                break;
            case STATE_SHOW_NO_NET:
                if(onNoNetInflate != null){
                    onNoNetInflate.onInflate(viewStub, view);
                }
                break;
            case STATE_SHOW_EMPTY:
                if(onEmptyInflate != null){
                    onEmptyInflate.onInflate(viewStub, view);
                }
                break;
        }
    }

    /**
     * Looks up the four stubs by fixed ids inside parentView. The layout must contain all four,
     * since the constructor uses each one.
     */
    public static LoadingStateManager create(Context context, View parentView, View contentView) {
        ViewStub loadingStub = parentView.findViewById(R.id.stub_content_loading);
        ViewStub errorStub = parentView.findViewById(R.id.stub_content_error);
        ViewStub noNetStub = parentView.findViewById(R.id.stub_content_no_net);
        ViewStub emptyStub = parentView.findViewById(R.id.stub_content_empty);

        return new LoadingStateManager(context, contentView, loadingStub, errorStub, noNetStub, emptyStub);
    }

    private void bindStateViews(ViewStub viewStub, View view) {
        switch (state) {
            case STATE_SHOW_LOADING:
                break;
            case STATE_SHOW_ERROR:
            case STATE_SHOW_NO_NET:
                // Error and no-network views get both a retry button and pull-to-refresh; the
                // empty view gets only pull-to-refresh, and the loading view gets neither.
                bindRetryClick(view.findViewById(R.id.tv_retry));
                bindRefreshLayout(findRefreshLayout(view, com.dratavan.allo.R.id.refresh_layout));
                break;
            case STATE_SHOW_EMPTY:
                bindRefreshLayout(findRefreshLayout(view, com.dratavan.allo.R.id.refresh_layout));
                break;
        }
    }

    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retryLoad(false);
        }
    };

    private final com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = refreshLayout -> retryLoad(true);

    /**
     * isRefresh is true for a pull and false for a button tap. Without a network, pending
     * refreshes are finished, a toast appears only for taps, and the listener is not called.
     */
    private void retryLoad(boolean isRefresh) {
        if (!NetworkUtil.isNetAvailable(context)) {
            refreshAllLayouts();
            if(!isRefresh && context != null){
                ToastUtils.show(context.getString(R.string.netword_error));
            }
            return;
        }
        if (retryListener != null) {
            retryListener.onRetry(isRefresh);
        }
    }

    private void bindRetryClick(View retryView) {
        if(retryView != null){
            retryView.setOnClickListener(retryClickListener);
        }
    }

    private void bindRefreshLayout(SmartRefreshLayout refreshLayout) {
        if(refreshLayout !=  null){
            // Each bound layout joins the list so refreshAllLayouts can end it later. Pulling is
            // enabled, load-more is disabled, and pulls go to retryLoad(true).
            refreshLayouts.add(refreshLayout);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    private static SmartRefreshLayout findRefreshLayout(View view, int idRes){
        // Returns null unless view is a ViewGroup that holds a SmartRefreshLayout with that id.
        if(!(view instanceof ViewGroup)){
            return null;
        }
        View target = ((ViewGroup) view).findViewById(idRes);
        if(target instanceof SmartRefreshLayout){
            return (SmartRefreshLayout) target;
        }
        return null;
    }

    public interface RetryListener {
        void onRetry(boolean isRefresh);
    }

    public interface StateCallback {
        /**
         * 显示loading时回调
         * @param context 上下文
         */
        void onLoadingShown(Context context);

        /**
         * 显示错误视图时回调
         * @param context 上下文
         * @param isNoNet 是否没网络
         */
        void onErrorShown(Context context, boolean isNoNet);

        /**
         * 隐藏loading时回调
         * @param context 上下文
         */
        void onLoadingHidden(Context context);

        /**
         * 显示内容时回调
         * @param context 上下文
         * @param isEmpty 数据是否为空
         */
        void onContentShown(Context context, boolean isEmpty);
    }
}
