/*
 * Pages the list of new users. The presenter hands itself to a PageLoader as the page source, and
 * setPageIndex turns a page number into a request for that page. refreshNewUsers and
 * loadMoreNewUsers return the loader's reload and next-page results, each bound to the presenter's
 * destroy event.
 */
package com.dratavan.selnerex.home.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.behavior.paging.PageLoader;
import com.dratavan.selnerex.home.view.HomeMarkerView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import io.reactivex.Single;

import java.util.List;

public class NewUserListPresenter extends BaseMvpPresenter<HomeMarkerView> implements PageLoader.PageSource<List<NewUser>> {

    PageLoader<List<NewUser>> pageLoader;

    public NewUserListPresenter(){
        pageLoader = new PageLoader<>(this);
    }

    @Override
    public Single<List<NewUser>> setPageIndex(int pageIndex) {
        // The page number and the count 20 are sent as strings; for example page 3 becomes "3"
        // with "20".
        return ModelHelper.getModel(IHomeModel.class).
                loadNewUserList(String.valueOf(pageIndex), String.valueOf(20)).
                compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<List<NewUser>> refreshNewUsers(){
        return pageLoader.reload().compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<List<NewUser>> loadMoreNewUsers(){
        return pageLoader.loadNextPage().compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
