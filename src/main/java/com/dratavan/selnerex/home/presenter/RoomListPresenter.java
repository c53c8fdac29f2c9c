/*
 * Supplies pages of room items for one tab to a PageLoader, which is created with this presenter
 * as its page source. setTab must be called before any page is requested. Each page asks the home
 * model for 20 entries by tab id and wraps each room as a type-1 item. On page 1 only, it also
 * inserts the tab's banners as a single type-2 item. Requests are tied to the presenter lifecycle
 * up to its destroy event.
 */
package com.dratavan.selnerex.home.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.selnerex.behavior.paging.PageLoader;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.ClassifiedRoomInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RoomListPresenter extends BaseMvpPresenter<IMvpBaseView> implements PageLoader.PageSource<List<HomeRoomItem>> {
    private PageLoader<List<HomeRoomItem>> mPageLoader;
    private TabInfo tab;

    public RoomListPresenter() {
        mPageLoader = new PageLoader<>(this);
    }

    public void setTab(TabInfo tab) {
        this.tab = tab;
    }

    @Override
    public Single<List<HomeRoomItem>> setPageIndex(final int pageIndex) {
        // Without a tab, the page fails at once with the localized no-room-type message, and no
        // request is made.
        if (tab==null){
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_room_type)));
        }
        // pageIndex is passed through unchanged, and the code below treats 1 as the first page.
        return ModelHelper.getModel(IHomeModel.class).getMainDataByTab(tab.getId(), pageIndex, 20)
                .compose(this.<ClassifiedRoomInfo>bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<ClassifiedRoomInfo, SingleSource<? extends List<HomeRoomItem>>>() {
                    @Override public SingleSource<? extends List<HomeRoomItem>> apply(ClassifiedRoomInfo classifiedRoomInfo) throws Exception {
                        List<HomeRoomItem> data = new ArrayList<>();
                        List<HomeRoom> rooms = classifiedRoomInfo.getRooms();
                        if (!CollectionUtils2.isEmpty(rooms)) {
                            for (HomeRoom room : rooms) {
                                data.add(new HomeRoomItem(1, room));
                            }
                        }
                        // Banners are placed only on page 1. With at most four rooms the banner
                        // item is appended at the end; otherwise it is inserted at index 4 and
                        // becomes the fifth entry. Example: six rooms give rooms 0 to 3, then the
                        // banner, then rooms 4 and 5. No rooms plus some banners gives a page
                        // holding only the banner item.
                        if (!CollectionUtils2.isEmpty(classifiedRoomInfo.getBanners()) && (pageIndex==1)) {
                            if (data.size() <= 4) {
                                data.add(new HomeRoomItem(2, classifiedRoomInfo.getBanners()));
                            } else {
                                data.add(4, new HomeRoomItem(2, classifiedRoomInfo.getBanners()));
                            }
                        }
                        // A page with no rooms and no banner still emits an empty list rather than
                        // an error.
                        if (CollectionUtils2.isEmpty(data)){
                            return Single.just(new ArrayList<HomeRoomItem>());
                        }
                        return Single.just(data);
                    }
                });
    }

}
