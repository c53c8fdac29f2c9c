package com.dratavan.selnerex.home.paging;

import io.reactivex.Single;

/**
 * Page-by-page loading for a list: keeps the next page number and whether a load is running.
 * The first page is 1; each successful load moves the next page on by one.
 */
public class PagingHelper<T> {

    /** Loads one page of the list. */
    public interface PageLoader<T> {
        Single<T> loadPage(int page);
    }

    private final PageLoader<T> loader;
    private int page = 1;
    private boolean loading;

    public PagingHelper(PageLoader<T> loader) {
        this.loader = loader;
    }

    public boolean isLoading() {
        return loading;
    }

    /** The page the next loadNextPage asks for. */
    public void setPage(int page) {
        this.page = page;
    }

    public Single<T> loadFirstPage() {
        page = 1;
        return loadNextPage();
    }

    public Single<T> loadNextPage() {
        final int asked = page;
        return Single.defer(() -> {
            loading = true;
            return loader.loadPage(asked);
        }).doOnSuccess(data -> page = asked + 1)
                .doFinally(() -> loading = false);
    }
}
