/*
 * Converts a paged fans response message into a Serializable list holder. The static builder
 * copies the page count and hands the repeated fan entries to a helper, which converts each entry
 * with FansInfo's own builder. A null response gives null, while a list that CollectionUtils2
 * reports as empty gives an empty, non-null list.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbFans;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FansListInfo implements Serializable {

    private int pageCount;

    private List<FansInfo> fansList;

    public static FansListInfo BuildFansListInfoFormPb(PbHttpResp.PbFansRecordResp fansListInfo) {
        if (fansListInfo == null) {
            return null;
        }
        FansListInfo info = new FansListInfo();
        info.setPageCount(fansListInfo.getPageCount());
        info.setFansList(getFansInfoFormPb(fansListInfo.getFansListList()));
        return info;
    }

    private static List<FansInfo> getFansInfoFormPb(List<PbFans.FansList> list) {
        List<FansInfo> result = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(list)) {
            for (PbFans.FansList fansList : list) {
                FansInfo info = FansInfo.BuildFansInfoFormPb(fansList);
                // Entries whose conversion returns null are dropped, so the result can be shorter
                // than the response; three entries with one null give a list of two.
                if (info != null)
                    result.add(info);
            }
        }
        return result;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<FansInfo> getFansList() {
        return fansList;
    }

    public void setFansList(List<FansInfo> fansList) {
        this.fansList = fansList;
    }
}
