/*
 * Binds one candidate opponent room per row of the PK launch list: a status-driven operation
 * label, online count, combat power, room name, today's wins and a circular avatar. Taps on the
 * operation button are forwarded as item-child clicks with the row's adapter position.
 */
package com.dratavan.allo.pk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.main.proto.PbRoom;
import com.dratavan.allo.R;
import com.dratavan.selnerex.ui.widget.SoundWaveView;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class PkLaunchAdapter extends BaseQuickAdapter<PbRoom.PbPkSquareOpponentVo, BaseViewHolder> {

    public PkLaunchAdapter(List<PbRoom.PbPkSquareOpponentVo> voList) {
        super(R.layout.item_pk_launch, voList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbRoom.PbPkSquareOpponentVo vo) {
        if (vo.getPkStatus() == 3) {
            helper.setGone(R.id.iv_pk, true);
        } else {
            helper.setGone(R.id.iv_pk, false);
        }
        // Statuses 1 and 3 get the in-PK label and every other status gets the launch label. The
        // button is enabled in both branches, so only the label tells the two cases apart.
        if (vo.getPkStatus() == 1 || vo.getPkStatus() == 3) {
            helper.setText(R.id.tv_op, helper.itemView.getContext().getString(R.string.pk_text_be_in_pk));
            if (helper.getView(R.id.tv_op) != null)
            {
                helper.getView(R.id.tv_op).setEnabled(true);
            }
        } else {
            helper.setText(R.id.tv_op, helper.itemView.getContext().getString(R.string.pk_text_launch_pk));
            if (helper.getView(R.id.tv_op) != null)
            {
                helper.getView(R.id.tv_op).setEnabled(true);
            }
        }
        ((SoundWaveView) helper.getView(R.id.swv_num)).startWave();
        helper.setText(R.id.tv_room_num, String.valueOf(vo.getRoomOnlineNum()));
        // Combat power is truncated toward zero for display, so 12.9 shows as 12.
        helper.setText(R.id.tv_pk_exp, String.valueOf((int) vo.getCurrentCombatPower()));
        helper.setText(R.id.tv_room_name, String.valueOf(vo.getRoomNick()));
        // A zero or negative win count takes the first branch. A positive count is passed as text
        // into the win_count format string.
        if (vo.getTodayWinNum() <= 0){
            helper.setGone(R.id.ll_win_count, false);
        } else{
            helper.setGone(R.id.ll_win_count, true);
            helper.setText(R.id.tv_win_count, helper.itemView.getContext().getString(R.string.win_count, String.valueOf(vo.getTodayWinNum())));
        }
        ImageLoadUtils.loadCircleImage(helper.itemView.getContext(), vo.getRoomAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        // The listener is set on every bind, replacing the one from the row's previous item, and
        // it reads the position at tap time so it stays correct after items move.
        helper.getView(R.id.tv_op).setOnClickListener(view -> {
            if (getOnItemChildClickListener()!=null){
                getOnItemChildClickListener().onItemChildClick(PkLaunchAdapter.this,view,helper.getAdapterPosition());
            }
        });
    }
}
