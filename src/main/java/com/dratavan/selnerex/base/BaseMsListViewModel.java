/*
 * Holds paged-list state for data binding plus the ViewDataBinding given to its constructor.
 * loadData sets page and the flags, runs the subclass's getSingle request with
 * RxHelper.handleSchedulers applied, and publishes each page into data and loadData. A refresh
 * resets page to 1 and replaces data, while a load-more increments page and appends. On failure no
 * toast is shown: throwable is set and a load-more's increment is rolled back. The overload taking
 * a LifecycleProvider subscribes on the caller's behalf and ties the request to that lifecycle.
 */
package com.dratavan.selnerex.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class BaseMsListViewModel<V extends ViewDataBinding,D> {

    public int page = 1;
    public int pageSize = 20;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean isLode = new ObservableBoolean(false);
    public ObservableArrayList<D> data = new ObservableArrayList<>();
    public ObservableArrayList<D> loadData = new ObservableArrayList<>();
    public ObservableField<Throwable> throwable = new ObservableField<>();
    public V mBinding;

    public BaseMsListViewModel(V v) {
        this.mBinding = v;
    }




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
                .compose(RxHelper.handleSchedulers())
                .doAfterTerminate(() -> loading.set(false))
                .doOnSuccess(list -> {
                    throwable.set(null);
                    loadData.clear();
                    loadData.addAll(list);
                    if (!isLoadMore) {
                        data.clear();
                    }
                    data.addAll(list);
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading.set(false);
                        if (isLoadMore) {
                            page--;
                        }
                        BaseMsListViewModel.this.throwable.set(throwable);
                    }
                });
    }

    /**
     * Empty callbacks mean results and errors reach the view only through the observable fields,
     * and bindToLifecycle lets the provider end the request as its lifecycle moves on.
     */
    public <E> void loadData(LifecycleProvider<E> bind, boolean isLoadMore) {
        loadData(isLoadMore)
                .compose(bind.bindToLifecycle())
                .subscribe(list -> {
                }, e -> {
                });
    }



    public abstract Single<ServiceResult<List<D>>> getSingle();
}
