/*
 * Supplies pages of the current room's PK records to a PageLoader, acting as its PageSource. The
 * loader is built around this presenter and calls setPageIndex with a page number. Each page is 20
 * records for the room uid, unwrapped from PKRecordListInfo. loadMoreRecords and refreshRecords
 * only return the loader's Singles, so callers subscribe and handle results themselves.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.behavior.paging.PageLoader;
import com.dratavan.selnerex.room.view.RoomContentView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRecordListInfo;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

public class RecordForPKPresenter extends BaseMvpPresenter<RoomContentView> implements PageLoader.PageSource<List<PKRecordInfo>>{

    /**
     * Created with this presenter as its source, which is how setPageIndex gets called.
     */
    PageLoader<List<PKRecordInfo>> pageLoader = new PageLoader<>(this);
    @Override
    public Single<List<PKRecordInfo>> setPageIndex(int page) {
        RoomInfo room = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no room, the method returns a failed Single carrying a localized message instead of
        // throwing.
        if (room == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_room_info)));
        }
        // The page size is fixed at 20 per request.
        return ModelHelper.getModel(IPkModel.class)
                .loadPKRecordList(room.getUid(), page, 20)
                .flatMap(new Function<PKRecordListInfo, SingleSource<? extends List<PKRecordInfo>>>() {
                    @Override
                    public SingleSource<? extends List<PKRecordInfo>> apply(PKRecordListInfo pKRecordListInfo) throws Exception {
                        // Only the records list is kept; if getRecords returned null, Single.just
                        // would throw and the resulting Single would fail.
                        return Single.just(pKRecordListInfo.getRecords());
                    }
                });
    }

    /**
     * 加载更多PK战绩
     */
    public Single<List<PKRecordInfo>> loadMoreRecords() {
        // Delegates to pageLoader, which in turn calls setPageIndex.
        return pageLoader.loadNextPage();
    }

    /**
     * 刷新战绩
     */
    public Single<List<PKRecordInfo>> refreshRecords() {
        return pageLoader.reload();
    }
}
