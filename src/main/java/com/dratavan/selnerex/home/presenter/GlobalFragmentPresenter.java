/*
 * Loads the home lists for a HomeRoomsView: active users, top countries and hot rooms. Each is
 * fetched from the home model as a reactive request whose result becomes one view call. The
 * methods share no state; they only meet in getMvpView, which returns a placeholder view instead
 * of null so late callbacks can call the view directly. Only loadHotRooms is gated on a login
 * ticket and bound to the presenter's destroy event.
 */
package com.dratavan.selnerex.home.presenter;

import android.text.TextUtils;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.home.view.HomeRoomsView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.ActiveUser;
import com.dratavan.xchat_android_core.home.bean.HomeCountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GlobalFragmentPresenter extends BaseMvpPresenter<HomeRoomsView> {

    public GlobalFragmentPresenter() {
    }

    public void loadActiveUsers() {
        ModelHelper.getModel(IHomeModel.class).getActiveUsers()
                .subscribe(new SingleObserver<List<ActiveUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ActiveUser> activeUserList) {
                        if (getMvpView() == null)    return;
                        // A null or empty list and a failed request both end in onEmpty, so the
                        // view shows the same state for no data and for an error.
                        if (CollectionUtils2.isEmpty(activeUserList)) {
                            getMvpView().onEmpty();
                        } else {
                            getMvpView().showActiveUsers(activeUserList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onEmpty();
                        }
                    }
                });
    }

    /**
     * 加载各国榜首单
     */
    public void loadCountryList(){
        ModelHelper.getModel(IHomeModel.class).getHomeCountryList()
                .subscribe(new SingleObserver<HomeCountryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeCountryInfo homeCountryInfo) {
                        if (getMvpView() != null) {
                            // Countries are shown only when the response and its top country list
                            // are both non-empty; otherwise the view is just told loading
                            // finished, while errors surface as a toast with the exception
                            // message.
                            if (homeCountryInfo != null && !CollectionUtils2.isEmpty(homeCountryInfo.getTopCountryList())) {
                                getMvpView().showCountries(homeCountryInfo.getTopCountryList());
                            } else {
                                getMvpView().onLoadComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载热门房间列表
     */
    public void loadHotRooms(final int type) {
        // Without a ticket nothing is requested and no view method is called, so the view gets no
        // refresh-complete signal.
        if (TextUtils.isEmpty(ModelHelper.getModel(IAuthModel.class).getTicket())) return;
        // Requests rooms of the given type with a count argument of 20; the subscription is
        // dropped when the presenter is destroyed.
        ModelHelper.getModel(IHomeModel.class).getHotRooms(type, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new BeanObserver<List<HomeRoom>>(){

                    @Override
                    public void onSuccess(List<HomeRoom> data) {
                        if (data.size() == 0) {
                            getMvpView().onRefreshComplete();
                            return;
                        }
                        // Types 0 and 1 fill the recommended section and every other type fills
                        // the plain room list; for example type 2 with three rooms calls
                        // showRoomList with those three.
                        if (type == 1 || type == 0) {
                            getMvpView().showRecommendedRooms(data);
                        } else {
                            getMvpView().showRoomList(data);
                        }
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        // Only type 1 reports the error message; other types replace the list with
                        // an empty one, so a failed load of type 0 clears the list rather than
                        // showing an error.
                        if (type == 1) {
                            getMvpView().showError(msg);
                            return;
                        }

                        getMvpView().showRoomList(new ArrayList<>());
                    }
                });
    }

    @Override
    public HomeRoomsView getMvpView() {
        // Returns a new EmptyRoomsView on each call while detached, so callbacks such as those in
        // loadHotRooms, which skip null checks, still have a target.
        if (super.getMvpView() == null) {
            return new HomeRoomsView.EmptyRoomsView();
        }
        return super.getMvpView();
    }
}
