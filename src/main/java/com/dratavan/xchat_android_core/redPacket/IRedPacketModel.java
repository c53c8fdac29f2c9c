package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;

import io.reactivex.z;

import java.util.List;

public interface IRedPacketModel extends IModel {

    z<RedPacketInfo> getRedPacketInfo();

    z<List<WithdrawRedListInfo>> getRedList();

    /**
     * The type is sent as packetId, the id of one withdraw-list entry. payPsd is passed through
     * unchanged as the payment password.
     */
    z<WithdrawRedSucceedInfo> getRedWithdraw(long uid, int type, String payPsd);

    z<List<RedDrawListInfo>> getRedDrawList();

    z<List<ActionDialogInfo>> getActionDialog(int type);
}
