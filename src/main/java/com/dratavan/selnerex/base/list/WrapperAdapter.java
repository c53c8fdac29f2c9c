/*
 * Wraps an inner adapter and lays out rows as headers first, then the inner items, then status
 * rows. mStatusViews records each status row by its layout resource id. getItemCount adds the
 * three parts together, and getItemViewType maps each position to a header type, a fixed negative
 * status type, or the inner adapter's own type with the header count subtracted. BaseRecyclerView
 * switches states with setEmpty, setNetError, startLoading and their completion methods, which
 * reset the flags and add or remove status rows before notifying. Clicks on the empty and error
 * rows go back through ReloadListener. In a GridLayoutManager, headers and status rows span the
 * whole row.
 */
package com.dratavan.selnerex.base.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本布局 加载更多、空布局、网络错误、正在刷新、头部布局包裹
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 被包裹的adapter
     */
    private RecyclerView.Adapter mInnerAdapter;

    /**
     * The inner adapter's view types pass through unchanged, so they must differ from these values
     * and from the header range starting at Integer.MIN_VALUE.
     */
    private static final int VIEW_TYPE_HEADER = 0xFFFFFFF6;
    private static final int VIEW_TYPE_LOAD_MORE = 0xFFFFFFF5;
    private static final int VIEW_TYPE_NET_ERROR = 0xFFFFFFF4;
    private static final int VIEW_TYPE_EMPTY = 0xFFFFFFF3;
    private static final int VIEW_TYPE_START_LOADING = 0xFFFFFFF2;
    //头部数据
    private List<Header> mHeaderViews = new ArrayList<>();

    //保存当前的头部纸Id
    private int mCurrentHeader = 0;

    //获取所有需要占满一行的viewType存储
    private List<Integer> mStatusViews = new ArrayList<>();
    //加载更多布局
    private Integer mLoadMoreView = 0;
    //空列表
    private Integer mEmptyView = 0;
    //正在刷新时的布局
    private Integer mStartLoadingView = 0;
    //网络错误布局
    private Integer mNetErrorView = 0;

    private Context mContext;

    /**
     * Each setter resets all three flags before setting its own, so at most one is true. When the
     * inner adapter has no items, the flags choose the status row's view type.
     */
    private boolean mIsEmpty;
    private boolean mIsNetError;
    private boolean mIsStartLoading;

    private ReloadListener mReloadListener;
    private String emptyTips;
    private int emptyResId;

    /**
     * The header list is shared with the caller, not copied.
     */
    public WrapperAdapter(Context context, RecyclerView.Adapter innerAdapter, List<Header> mHeaderViews) {
        mInnerAdapter = innerAdapter;
        this.mHeaderViews = mHeaderViews;
        mContext = context;
    }

    private boolean isFullSpanView(int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_LOAD_MORE ||
                viewType == VIEW_TYPE_EMPTY ||
                viewType == VIEW_TYPE_START_LOADING ||
                viewType == VIEW_TYPE_NET_ERROR) {
            return true;
        }
        return false;
    }

    private boolean isHeader(int position) {
        boolean empty = mHeaderViews.size() > 0;
        if (empty && position < mHeaderViews.size()) {
            return true;
        }
        return false;
    }

    private void reset() {
        mIsEmpty = false;
        mIsNetError = false;
        mIsStartLoading = false;
    }

    /**
     * Removes the empty, error and start-loading rows.
     */
    private void removeStateViews() {
        // The non-short-circuit |= makes all three removals run. Example: if only the empty row is
        // present, removed becomes true and one full refresh follows.
        boolean removed = mStatusViews.remove(mEmptyView);
        removed |= mStatusViews.remove(mNetErrorView);
        removed |= mStatusViews.remove(mStartLoadingView);
        if (removed) {
            notifyDataSetChanged();
        }
    }


    /**
     * 移除所有的 状态布局
     */
    public void clearStatusView() {
        // Also removes the load-more footer, because every status id is cleared.
        reset();
        if (mStatusViews.size() > 0) {
            mStatusViews.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 头部布局的数量
     */
    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 10 items and a load-more footer give 13 rows.
        return getHeaderCount() + mInnerAdapter.getItemCount() + mStatusViews.size();
    }

    /**
     * 头部和状态布局返回固定的负数 viewType，其余交给 innerAdapter
     */
    @Override
    public int getItemViewType(int position) {
        // Header types are Integer.MIN_VALUE plus the header index; onCreateViewHolder subtracts
        // Integer.MIN_VALUE to find the header again.
        if (mHeaderViews.size() > 0 && position < mHeaderViews.size()) {
            // Each header position has its own view type, so a holder is only reused for the same
            // header layout.
            mCurrentHeader = position;
            return Integer.MIN_VALUE + position;
        }

        // With no inner rows, every non-header position is a status row. With no state flag set,
        // it is treated as the load-more footer.
        if (mInnerAdapter.getItemCount() == 0) {
            if (mIsEmpty) {
                return VIEW_TYPE_EMPTY;
            } else if (mIsNetError) {
                return VIEW_TYPE_NET_ERROR;
            } else if (mIsStartLoading) {
                return VIEW_TYPE_START_LOADING;
            } else {
                return VIEW_TYPE_LOAD_MORE;
            }
        } else {
            // 如果去掉header的数量超过了innerAdapter绑定数据的数量，那就绑定为底部
            if (position >= (mInnerAdapter.getItemCount() + mHeaderViews.size())) {
                return VIEW_TYPE_LOAD_MORE;
            } else {
                // Inner types are looked up with the header offset removed. Example: with 2
                // headers, position 5 is inner item 3.
                return mInnerAdapter.getItemViewType(position - getHeaderCount());
            }
        }
    }

    public int getStatusViewCount() {
        return mStatusViews.size();
    }

    /**
     * 当前是空数据或者是网络错误
     */
    public boolean isEmptyOrNetError() {
        return mIsEmpty || mIsNetError;
    }

    public void loadMoreComplete() {
        // The footer is taken to be the last row. Its position is read before removal, so with 13
        // rows it removes position 12.
        if (mLoadMoreView <= 0) {
            return;
        }

        if (mStatusViews.contains(mLoadMoreView)) {
            int position = getItemCount() - 1;
            mStatusViews.remove(mLoadMoreView);
            notifyItemRemoved(position);
        }
    }

    /**
     * 绑定到RecyclerView中，这样做可以实现全面横铺式的加载更多，空页面更多
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a lookup, and only one that is set before the adapter is
        // attached.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            //重写GridLayoutManager的该接口，使其在header/footer的时候占据完整的一行
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    if (!isHeader(position) && !isFullSpanView(position)) {
                        if (mSpanSizeLookup != null) {
                            // mSpanSizeLookup is read on each call, so a lookup set after
                            // attaching still applies. Positions passed to it exclude headers, so
                            // with 2 headers, row 7 is reported as 5.
                            return mSpanSizeLookup.getSpanSize(gridLayoutManager, position - mHeaderViews.size());
                        } else {
                            return 1;
                        }
                    }
                    //当为头部或者是footer的时候，直接占满整一行
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 头部和底部不绑定
        if (position < mHeaderViews.size() || position >= (mInnerAdapter.getItemCount() + mHeaderViews.size())) {
            if (isHeader(position)) {
                // A header holder is always created as BaseViewHolder, so the cast holds. The
                // header's listener fills its views on each bind.
                IHeaderHolderListener listener = mHeaderViews.get(position).listener;
                if (listener != null) {
                    listener.onViewHolder((BaseViewHolder) holder);
                }
            } else if (getItemViewType(position) == VIEW_TYPE_EMPTY) {//空布局就设置上监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReloadListener != null) {
                            mReloadListener.onEmptyClick();
                        }
                    }
                });

                if (holder instanceof BaseViewHolder) {
                    BaseViewHolder baseHolder = (BaseViewHolder) holder;
                    View tips = baseHolder.getView(R.id.no_data_text);
                    // The text is set only when the layout has a TextView with that id. An
                    // emptyResId of 0 keeps the icon already in the layout.
                    if (tips != null && tips instanceof TextView) {
                        baseHolder.setText(R.id.no_data_text, emptyTips);
                    }

                    View icon = baseHolder.getView(R.id.no_data_icon);
                    if (icon != null && icon instanceof ImageView && emptyResId != 0) {
                        baseHolder.setImageResource(R.id.no_data_icon, emptyResId);
                    }
                }
            } else if (getItemViewType(position) == VIEW_TYPE_NET_ERROR) {//网络错误布局的点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReloadListener != null) {
                            mReloadListener.onNetErrorClick();
                        }
                    }
                });
            } else if (getItemViewType(position) == VIEW_TYPE_START_LOADING) {
                // The animation starts on each bind of the start-loading row and stops in
                // onViewDetachedFromWindow.
                if (holder instanceof LoadingViewHolder) {
                    ((LoadingViewHolder) holder).startAnim();
                }
            } else {
                //其他的类型除了header/footer 全部清空事件
                holder.itemView.setOnClickListener(null);
            }

            return;
        }

        mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header types run from Integer.MIN_VALUE to Integer.MIN_VALUE + n - 1, so they are
        // exactly the values below Integer.MIN_VALUE + n.
        if (viewType < Integer.MIN_VALUE + mHeaderViews.size()) {
            View headerView = LayoutInflater.from(mContext).inflate(mHeaderViews.get(viewType - Integer.MIN_VALUE).layoutId, viewGroup, false);
            BaseViewHolder headerViewHolder = new BaseViewHolder(headerView);
            //如果头布局实现了监听,就直接由活动或片段调用,在这里不需要再做任何活动
            return headerViewHolder;
        }

        int statusLayoutId = 0;
        if (viewType == VIEW_TYPE_EMPTY) {
            statusLayoutId = mEmptyView;
        }
        if (viewType == VIEW_TYPE_NET_ERROR) {
            statusLayoutId = mNetErrorView;
        }
        // The start-loading row gets its own holder type so that its animation can be started and
        // stopped.
        if (viewType == VIEW_TYPE_START_LOADING) {
            statusLayoutId = mStartLoadingView;
            View loadingView = LayoutInflater.from(mContext).inflate(statusLayoutId, viewGroup, false);
            return new LoadingViewHolder(loadingView);
        }
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            statusLayoutId = mLoadMoreView;
        }
        // A status type whose layout id is still 0 falls through to the inner adapter.
        if (statusLayoutId != 0) {
            View statusView = LayoutInflater.from(mContext).inflate(statusLayoutId, viewGroup, false);
            return new BaseViewHolder(statusView);
        }

        return mInnerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    /**
     * 移出窗口时停止加载动画
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).stopAnim();
        }
    }

    /**
     * mIsEmpty is set even when resId is 0 or less, in which case no row is added.
     * isEmptyOrNetError then reports true, and with no items getItemViewType reports the empty
     * type. The tips and icon are kept for onBindViewHolder.
     */
    public void setEmpty(int resId, String tips, int iconResId) {
        reset();
        removeStateViews();
        mIsEmpty = true;
        if (resId <= 0) {
            return;
        }
        mEmptyView = resId;
        emptyTips = tips;
        emptyResId = iconResId;
        if (!mStatusViews.contains(mEmptyView)) {
            mStatusViews.add(mEmptyView);
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreView(int resId) {
        if (resId == 0) {
            return;
        }
        mLoadMoreView = resId;

        // 添加唯一的加载更多布局
        if (!mStatusViews.contains(mLoadMoreView)) {
            // The footer goes at the current end. Example: with 12 rows it is inserted at position
            // 12.
            int newPosition = getItemCount();
            mStatusViews.add(mLoadMoreView);
            notifyItemInserted(newPosition);
        }
    }

    /**
     * Works like setEmpty for the error row: the flag is set even without a layout, and older
     * empty or loading rows are removed first.
     */
    public void setNetError(int resId) {
        reset();
        removeStateViews();
        mIsNetError = true;
        if (resId <= 0) {
            return;
        }
        mNetErrorView = resId;

        if (!mStatusViews.contains(mNetErrorView)) {
            mStatusViews.add(mNetErrorView);
            notifyDataSetChanged();
        }
    }

    public void setReloadListener(ReloadListener mReloadListener) {
        this.mReloadListener = mReloadListener;
    }


    public void setSpanSizeLookup(SpanSizeLookup mSpanSizeLookup) {
        this.mSpanSizeLookup = mSpanSizeLookup;
    }
    private SpanSizeLookup mSpanSizeLookup;

    /**
     * Replaces any empty or error row with the start-loading row. BaseRecyclerView calls
     * startLoadingComplete when the request finishes.
     */
    public void startLoading(int resId) {
        reset();
        removeStateViews();
        mIsStartLoading = true;
        if (resId <= 0) {
            return;
        }
        mStartLoadingView = resId;
        if (!mStatusViews.contains(mStartLoadingView)) {
            mStatusViews.add(mStartLoadingView);
            notifyDataSetChanged();
        }
    }

    /**
     * The empty and error flags are kept.
     */
    public void startLoadingComplete() {
        mIsStartLoading = false;
        if (mStartLoadingView <= 0) {
            return;
        }

        if (mStatusViews.contains(mStartLoadingView)) {
            mStatusViews.remove(mStartLoadingView);
            notifyDataSetChanged();
        }
    }

    /**
     * BaseRecyclerView handles both clicks by reloading page 1 with the start-loading row shown.
     */
    public interface ReloadListener {
        void onEmptyClick();

        void onNetErrorClick();
    }

    /**
     * position is relative to the inner adapter's data, with headers excluded. Headers and status
     * rows never reach this lookup.
     */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
