/*
 * Contract for red-packet data: the balance, the withdrawal options, a withdrawal, the draw
 * records and the activity dialogs. Each call is a Single that the caller subscribes to.
 */
package com.dratavan.xchat_android_core.redPacket;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedSucceedInfo;

import io.reactivex.Single;

import java.util.List;

public interface IRedPacketModel extends IModel {

    Single<RedPacketInfo> getRedPacketInfo();

    Single<List<WithdrawRedListInfo>> getRedList();

    /**
     * Callers pass no ticket, because RedPacketModel looks up the current one itself.
     */
    Single<WithdrawRedSucceedInfo> getRedWithdraw(long uid, int type, String payPsd);

    Single<List<RedDrawListInfo>> getRedDrawList();

    Single<List<ActionDialogInfo>> getActionDialog(int type);
}
