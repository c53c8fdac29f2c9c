/*
 * Pages prize records of one type for the current user from the box model, 50 per page.
 */
package com.dratavan.selnerex.avroom.treasurebox;

import com.dratavan.selnerex.base.BaseMsListViewModel;
import com.dratavan.selnerex.databinding.FragmentRecyclerViewBindNoBgBinding;
import com.dratavan.selnerex.utils.ChatPermissionUtils;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.room.box.IBoxModel;

import java.util.List;

public class PrizeRecordViewModel extends BaseMsListViewModel<FragmentRecyclerViewBindNoBgBinding, PrizeInfo> {
    private String recordType;

    public PrizeRecordViewModel(FragmentRecyclerViewBindNoBgBinding mBinding, String recordType) {
        super(mBinding);
        this.recordType = recordType;
        // Set after super, so it replaces any page size the base class assigned.
        this.pageSize = 50;
    }

    @Override
    public io.reactivex.Single<ServiceResult<List<PrizeInfo>>> getSingle() {
        // page is read at call time, so each request asks for whichever page the base class
        // currently holds; the uid comes from ChatPermissionUtils.
        return ModelHelper.getModel(IBoxModel.class).getPrizeRecord(page, pageSize, recordType, ChatPermissionUtils.getCurrentUid()).singleOrError();
    }
}
