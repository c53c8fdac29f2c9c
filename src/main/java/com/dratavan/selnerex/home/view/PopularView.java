/*
 * Callbacks for the popular screen: passing item lists, toggling the refreshing state, and
 * reporting empty, error, toast text and load completion. EmptyPopularView does nothing in each
 * method, and PopularFragmentPresenter returns it whenever the base presenter has no view.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface PopularView extends IMvpBaseView {

    void showItems(List<HomeItem> items);

    void showMoreItems(List<HomeItem> items);

    void setRefreshing(boolean b);

    void onEmpty();

    void showError(String message);

    void showToast(String s);

    void onLoadComplete();

    class EmptyPopularView implements PopularView {

        @Override
        public void showItems(List<HomeItem> items) {

        }

        @Override
        public void showMoreItems(List<HomeItem> items) {

        }

        @Override
        public void setRefreshing(boolean b) {

        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void showError(String message) {

        }

        @Override
        public void showToast(String s) {

        }

        @Override
        public void onLoadComplete() {

        }


    }
}
