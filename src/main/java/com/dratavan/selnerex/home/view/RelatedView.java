/*
 * Callbacks through which RelatedFragmentPresenter delivers built home items, signals an empty
 * result or passes error text. EmptyRelatedView ignores all three and is what that presenter
 * returns when no view is attached.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface RelatedView extends IMvpBaseView {


    void showItems(List<HomeItem> items);

    void onEmpty();

    void showError(String error);


    class EmptyRelatedView implements RelatedView {



        @Override
        public void showItems(List<HomeItem> items) {

        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void showError(String error) {

        }
    }
}
