package com.dratavan.selnerex.public_chat_hall.bean;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

/** A search result row of the public hall's @-friends search: the found user and whether it is ticked. */
public class PublicChatHallSearchRoomInfo {
    private SearchRoomInfo searchRoomInfo;
    private boolean selected;

    public SearchRoomInfo getSearchRoomInfo() {
        return searchRoomInfo;
    }

    public void setSearchRoomInfo(SearchRoomInfo searchRoomInfo) {
        this.searchRoomInfo = searchRoomInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
