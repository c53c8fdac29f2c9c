/*
 * Wraps a page source so callers can ask for the next page or reload page 1, with at most one
 * request in flight. pageIndex holds the page that the next loadNextPage asks for. loading is set
 * when a request is built and cleared on the main thread once that request ends, whether it
 * succeeds or fails.
 */
package com.dratavan.selnerex.behavior.paging;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

public class PageLoader<T> {
    public interface PageSource<T> {
        Single<T> setPageIndex(int pageIndex);
    }

    private int pageIndex = 1;
    private boolean loading = false;
    private PageSource<T> source;

    public PageLoader(PageSource<T> source) {
        this.source = source;
    }

    public Single<T> loadNextPage() {
        // Example: starting from 1, two successful calls request pages 1 and 2 and leave pageIndex
        // at 3.
        return requestPage(pageIndex);
    }

    public Single<T> reload() {
        return requestPage(1);
    }

    private Single<T> requestPage(final int pageIndex) {
        if (loading) {
            // A call made while a request is in flight gets an immediate error carrying the
            // loading string, and no second request is made.
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.loading)));
        }
        loading = true;
        return source.setPageIndex(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // Only a successful page moves the next loadNextPage on to the following page;
                        // a failed reload keeps the page after the rows still shown.
                        PageLoader.this.pageIndex = pageIndex + 1;
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        PageLoader.this.loading = false;
                    }
                });
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isLoading() {
        return loading;
    }
}
