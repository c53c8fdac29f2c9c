/*
 * Supplies pages of room items for one title id to a PageLoader, which is built with this
 * presenter as its source. setTitleId must be given a non-negative id before pages are requested,
 * and each request fetches 20 entries bound to the presenter lifecycle. When page 1 has rooms, it
 * starts with a type-4 marker and a type-3 group of exactly three entries taken off the front of
 * the rooms. Any remaining rooms follow as type-1 items, and a type-2 banner item is placed on
 * page 1 only. Later pages hold only type-1 items.
 */
package com.dratavan.selnerex.home.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.xchat_android_library.base.IMvpBaseView;
import com.dratavan.selnerex.behavior.paging.PageLoader;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_core.home.bean.TitleIndexInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RoomTabPresenter extends BaseMvpPresenter<IMvpBaseView> implements PageLoader.PageSource<List<HomeRoomItem>> {
    private PageLoader<List<HomeRoomItem>> mPageLoader;
    /**
     * -1 means no title has been set; any negative value makes every page request fail.
     */
    private long titleId=-1;

    public RoomTabPresenter() {
        mPageLoader = new PageLoader<>(this);
    }

    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    @Override
    public Single<List<HomeRoomItem>> setPageIndex(final int pageIndex) {
        // With no valid title id, the page fails at once with the localized no-room-type message.
        if (titleId<0){
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_room_type)));
        }
        return ModelHelper.getModel(IHomeModel.class)
                .titleIndex(titleId, pageIndex, 20)
                .compose(this.<TitleIndexInfo>bindToLifecycle())
                .flatMap(new Function<TitleIndexInfo, SingleSource<? extends List<HomeRoomItem>>>() {
                    @Override public SingleSource<? extends List<HomeRoomItem>> apply(TitleIndexInfo titleIndexInfo) throws Exception {
                        List<HomeRoomItem>data = new ArrayList<>();
                        List<HomeRoom> rooms= titleIndexInfo.getRooms();
                        if (!CollectionUtils2.isEmpty(rooms)) {
                           // Page 1 with an empty room list gets no marker and no star group.
                           if (pageIndex==1) {
                               data.add(new HomeRoomItem(4, null));
                               ArrayList<HomeRoom> starRooms = new ArrayList<>();
                               // Removes from the list held by titleIndexInfo itself, so the loop
                               // below sees only the rooms after the first three. The rooms taken
                               // here are marked star type 1.
                               for (int i = 0; rooms.size() > 0 && i < 3; i++) {
                                   HomeRoom remove = rooms.remove(0);
                                   remove.setItemStarType(1);
                                   starRooms.add(remove);
                               }
                               // 不足3个时用占位房间补齐
                               while (starRooms.size() < 3) {
                                   HomeRoom empty = new HomeRoom();
                                   empty.setItemStarType(2);
                                   starRooms.add(empty);
                               }
                               // Example: with two rooms, the group holds both real rooms plus one
                               // new HomeRoom marked star type 2, and no type-1 items follow.
                               data.add(new HomeRoomItem(3, starRooms));
                           }
                            for (HomeRoom room : rooms) {
                                data.add(new HomeRoomItem(1, room));
                            }
                        }
                        if (!CollectionUtils2.isEmpty(titleIndexInfo.getBanner())&& (pageIndex==1)) {
                            HomeRoomItem item = new HomeRoomItem(2, titleIndexInfo.getBanner());
                            // Up to five entries, the banner is appended; beyond that it is
                            // inserted at index 5. Example: page 1 with ten rooms gives the
                            // marker, the group, rooms 3 to 5, the banner, then rooms 6 to 9. Size
                            // 0 happens only when there are no rooms, and then the banner is the
                            // only item and is flagged as in top.
                            if (data.size() <= 5) {
                                if (data.size()==0){
                                    item.setBannerInTop(true);
                                }
                                data.add(item);
                            } else {
                                data.add(5, item);
                            }
                        }
                        if (CollectionUtils2.isEmpty(data)){
                            return Single.just(new ArrayList<HomeRoomItem>());
                        }
                        return Single.just(data);
                    }
                });
    }

}
