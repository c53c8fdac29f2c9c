/*
 * Fetches the current user's personal room groups and flattens them into home items for the
 * related view. loadRooms sends a request only when an auth ticket exists and ties it to the
 * presenter lifecycle up to its destroy event. A successful response goes through onRoomsLoaded
 * and buildItems; a server failure or a thrown error goes to showError. The built list lives in
 * homeItems, is cleared and refilled on each non-empty load, and is exposed by getHomeItems. Every
 * view call goes through getMvpView, which falls back to a no-op view.
 */
package com.dratavan.selnerex.home.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.RelatedView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RelatedFragmentPresenter extends BaseMvpPresenter<RelatedView>  {
    private List<HomeItem> homeItems;

    public  void loadRooms()
    {
        // With a null or empty ticket no request is made, and the view gets no callback at all.
        if (TextUtils.isEmpty(ModelHelper.getModel(IAuthModel.class).getTicket())) return;
        // The uid is sent as its decimal string.
        ModelHelper.getModel(IHomeModel.class).getPersonallyRooms(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<ServiceResult<List<HomeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<List<HomeInfo>> listServiceResult) {
                        // A result flagged as failed reports its error text. Network or parsing
                        // failures reach onError, which passes the throwable's message, and that
                        // may be null.
                        if (listServiceResult.isSuccess()){
                            onRoomsLoaded(listServiceResult.getData());
                        }else {
                            showError(listServiceResult.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                    }
                });

    }


    //view销毁后返回空实现，避免空指针
    @Override
    public RelatedView getMvpView() {
        if (super.getMvpView() == null) {
            return new RelatedView.EmptyRelatedView();
        }

        return super.getMvpView();
    }

    public List<HomeItem> getHomeItems()
    {
        return homeItems;
    }


    /**
     * A null or empty result only calls onEmpty and leaves the previous homeItems as they were, so
     * getHomeItems still returns the last built list.
     */
    private void onRoomsLoaded(List<HomeInfo> homeInfos) {
            if(CollectionUtils2.isEmpty(homeInfos))
            {
                getMvpView().onEmpty();
                return;
            }
            // Clearing in place keeps the same list instance the view received before; a new list
            // is created only on the first non-empty load.
            if(!CollectionUtils2.isEmpty(homeItems))
            {
                homeItems.clear();
            }
            if(homeItems==null)
            {
                homeItems = new ArrayList<>();
            }
            buildItems(homeInfos);
            getMvpView().showItems(homeItems);

    }

    /**
     * For each non-null group whose type is not 4, appends two items, each carrying the group's
     * type as its second type. The first is a type-24 item holding the group's title. The second
     * is a type-34 item holding at most the first three rooms parsed from the group's JSON data
     * string. Example: a group with five rooms yields a title item and a rooms item with rooms 0
     * to 2. A group whose data parses to null or an empty list yields a rooms item with an empty
     * list.
     */
    private void buildItems(List<HomeInfo> homeInfos) {
        if(homeItems==null)return;

        if(homeInfos==null)return;
        for (HomeInfo homeInfo:homeInfos)
        {
            if(homeInfo==null)continue;

            if(4== homeInfo.getType())
                continue;
            HomeItem<String>classifiedItem = new HomeItem<String>(24, homeInfo.getTitle());
            classifiedItem.setSecondType(homeInfo.getType());
            Gson gson =new Gson();
            // Gson returns null for a null data string; the isEmpty check below handles that case.
            List<HomeRoom>rooms = gson.fromJson(homeInfo.getData(), new TypeToken<List<HomeRoom>>(){}.getType());
            homeItems.add(classifiedItem);



            HomeItem<ArrayList<HomeRoom>> roomsItem  = new HomeItem<>(34);
            ArrayList<HomeRoom>rs = new ArrayList<>();
            roomsItem.setSecondType(homeInfo.getType());
            if(CollectionUtils2.isEmpty(rooms))
            {
                roomsItem.setData(new ArrayList<>());
            }else{
                // Lists of three or fewer rooms are copied whole; longer lists are cut to their
                // first three entries.
                if(rooms.size()>3)
                {
                    for (int i=0;i<rooms.size()&&i<3;++i)
                    {
                        rs.add(rooms.get(i));
                    }
                }else {
                    rs.addAll(rooms);
                }
                roomsItem.setData(rs);
            }
            homeItems.add(roomsItem);
        }
    }


    private void showError(String error) {
        getMvpView().showError(error);
    }
}
