package com.dratavan.selnerex.ui.search.view;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

/**
 * <p> 搜索页面的View层接口 </p>
 *
 */
public interface SearchView extends IMvpBaseView {


    /**
     * 显示搜索结果
     */
    void showRooms(List<SearchRoomInfo> roomInfos);

    /**
     * 显示错误信息
     */
    void showMessage(String message);

    /**
     * 显示网络问题
     */
    void showNetworkErr();

    /**
     * 显示无数据
     */
    void showNoData();
}
