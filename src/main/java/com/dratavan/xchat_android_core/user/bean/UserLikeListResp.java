/*
 * Converts a protobuf like-list page into a plain response holding paging data (id, page size,
 * hasMore), total and today counts, and the converted rows. buildUserLikeListResp copies the
 * scalar fields and, when rows are present, hands them to buildUserLikeItems, which converts each
 * through UserLikeItem.buildUserLikeItem.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbHttpResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserLikeListResp implements Serializable {
    long id;
    long pageSize;
    boolean hasMore;
    int totalNum;
    int todayNum;
    List<UserLikeItem> rows;

    /**
     * Iterates the list directly, so the argument must not be null; null entries are dropped, and
     * the result is a new list, empty when the input is empty.
     */
    public static List<UserLikeItem> buildUserLikeItems(List<PbHttpResp.PbUserLikeItem> pbUserLikeItems) {
        List<UserLikeItem> rows = new ArrayList<>();
        for (PbHttpResp.PbUserLikeItem pbUserLikeItem : pbUserLikeItems) {
            UserLikeItem userInfo = UserLikeItem.buildUserLikeItem(pbUserLikeItem);
            if (userInfo != null) {
                rows.add(userInfo);
            }
        }
        return rows;
    }

    /**
     * Returns null for null input.
     */
    public static UserLikeListResp buildUserLikeListResp(PbHttpResp.PbLikeListResp pbLikeListResp) {
        if (pbLikeListResp == null) {
            return null;
        }
        UserLikeListResp userLikeListResp = new UserLikeListResp();
        userLikeListResp.setHasMore(pbLikeListResp.getHasMore());
        userLikeListResp.setId(pbLikeListResp.getId());
        userLikeListResp.setPageSize(pbLikeListResp.getPageSize());
        userLikeListResp.setTodayNum(pbLikeListResp.getTodayNum());
        userLikeListResp.setTotalNum(pbLikeListResp.getTotalNum());
        // With no rows the rows field is never set and stays null, not an empty list, so callers
        // must check for null.
        if (pbLikeListResp.getRowsList() != null && pbLikeListResp.getRowsList().size() > 0) {
            userLikeListResp.setRows(buildUserLikeItems(pbLikeListResp.getRowsList()));
        }

        return userLikeListResp;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
