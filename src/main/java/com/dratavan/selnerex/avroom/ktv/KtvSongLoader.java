/*
 * Supplies the base list view model with the hot-song request for its current page and pageSize.
 * Each loaded page is pushed into the adapter already set on the picker's RecyclerView, and the
 * adapter's load-more state is updated from the page's size.
 */
package com.dratavan.selnerex.avroom.ktv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.base.BaseListViewModel;
import com.dratavan.selnerex.databinding.ActivityKtvSelectSongBinding;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import io.reactivex.Single;

/**
 * Pages the hot songs of the KTV song picker into its list.
 */
public class KtvSongLoader extends BaseListViewModel<MusicInfo> {
    private final ActivityKtvSelectSongBinding binding;

    public KtvSongLoader(ActivityKtvSelectSongBinding binding) {
        this.binding = binding;
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        return KtvModel.get().hotMusic(page, pageSize);
    }

    @SuppressWarnings("unchecked")
    public void loadData(LifecycleProvider<?> owner, boolean isLoadMore) {
        // The adapter is read from the binding on every load, so it must be set on the recycler
        // view before the first call.
        BaseQuickAdapter<MusicInfo, ?> adapter = (BaseQuickAdapter<MusicInfo, ?>) binding.recyclerView.getAdapter();
        loadData(isLoadMore).compose(owner.bindToLifecycle()).subscribe(list -> {
            if (isLoadMore) {
                adapter.addData(list);
            } else {
                adapter.setNewData(list);
            }
            // A page shorter than pageSize ends load-more. For example, with pageSize 20, a page
            // of 20 songs keeps load-more open and a page of 7 marks the end.
            if (list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }, e -> adapter.loadMoreFail());
    }
}
