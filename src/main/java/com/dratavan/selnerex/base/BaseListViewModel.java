/*
 * Drives a paged list for data binding: a subclass supplies one page's request through getSingle,
 * and loadData adjusts page, runs that request and publishes results into observable fields a
 * layout can watch. A refresh resets page to 1 and replaces data, while a load-more increments
 * page and appends; loadData only ever holds the latest page. On failure the message is toasted,
 * throwable is set and a load-more's increment is undone. Nothing runs until the returned Single
 * is subscribed, as both listeners do.
 */
package com.dratavan.selnerex.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class BaseListViewModel<D> {

    public int page = 1;
    public int pageSize = 20;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isLode = new ObservableBoolean(false);
    public ObservableArrayList<D> data = new ObservableArrayList<>();
    public ObservableArrayList<D> loadData = new ObservableArrayList<>();
    public ObservableField<Throwable> throwable = new ObservableField<>();

    /**
     * Both listeners subscribe with empty callbacks, so results reach the view only through the
     * observable fields.
     */
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> loadData(false).subscribe(list -> {}, e -> {});

    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> loadData(true).subscribe(list -> {}, e -> {});


    /**
     * page changes before getSingle() is called, so a subclass that builds its request from page
     * sees the new value; for example, from page 3 a load-more requests page 4, and a failure
     * drops page back to 3.
     */
    public Single<List<D>> loadData(boolean isLoadMore) {
        isLode.set(isLoadMore);
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
            loading.set(true);
        }
        return getSingle()
                .compose(RxHelper.handleBeanData())
                .doAfterTerminate(() -> loading.set(false))
                .doOnSuccess(list -> {
                    throwable.set(null);
                    loadData.clear();
                    loadData.addAll(list);
                    // Clearing only on refresh leaves just the first page, while a load-more keeps
                    // the earlier pages.
                    if (!isLoadMore) {
                        data.clear();
                    }
                    data.addAll(list);
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
                        if (isLoadMore) {
                            page--;
                        }
                        loading.set(false);
                        BaseListViewModel.this.throwable.set(throwable);
                        throwable.printStackTrace();
                    }
                });
    }


    public abstract Single<ServiceResult<List<D>>> getSingle();
}
