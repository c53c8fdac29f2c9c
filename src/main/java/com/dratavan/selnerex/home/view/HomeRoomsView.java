/*
 * Callbacks through which a presenter pushes a room list, countries, active users and recommended
 * rooms to a home screen. It also reports errors, empty results, toast text and the end of a
 * refresh or a load. EmptyRoomsView implements every method with an empty body. A caller can
 * therefore hold it in place of null and make any call without effect.
 */
package com.dratavan.selnerex.home.view;

import com.dratavan.xchat_android_core.home.bean.ActiveUser;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface HomeRoomsView extends IMvpBaseView {

    void showRoomList(List<HomeRoom> rooms);
    void showError(String error);

    void onEmpty();

    void onRefreshComplete();

    void onLoadComplete();

    void showCountries(List<CountryInfo>countries);

    void showActiveUsers(List<ActiveUser> activeUsers);

    void showRecommendedRooms(List<HomeRoom>recommendedRooms);

    void showToast(String s);

    class EmptyRoomsView implements HomeRoomsView {

        @Override
        public void showRoomList(List<HomeRoom> rooms) {}

        @Override
        public void showError(String error) {

        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onRefreshComplete() {

        }

        @Override
        public void onLoadComplete() {

        }

        @Override
        public void showCountries(List<CountryInfo> countries) {

        }

        @Override
        public void showActiveUsers(List<ActiveUser> activeUsers) {

        }

        @Override
        public void showRecommendedRooms(List<HomeRoom> recommendedRooms) {

        }

        @Override
        public void showToast(String s) {

        }
    }
}
