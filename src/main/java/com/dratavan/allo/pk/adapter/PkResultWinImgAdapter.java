/*
 * Shows a PK result list of users, each with an avatar and nickname; the first row shows the
 * iv_mvp icon instead of a number, and each later row shows its 1-based rank.
 */
package com.dratavan.allo.pk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.main.proto.PbUser;
import com.dratavan.allo.R;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class PkResultWinImgAdapter extends BaseQuickAdapter<PbUser.PbSimpleUserVo, BaseViewHolder> {

    public PkResultWinImgAdapter(List<PbUser.PbSimpleUserVo> voList) {
        super(R.layout.item_pk_result_win, voList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbUser.PbSimpleUserVo vo) {
        // The rank comes from the layout position, so it follows the order of the data list;
        // layout position 2, for example, displays 3.
        if (helper.getLayoutPosition() == 0){
            helper.setGone(R.id.iv_mvp, true);
            helper.setGone(R.id.tv_num, false);
        } else{
            helper.setGone(R.id.iv_mvp, false);
            helper.setGone(R.id.tv_num, true);
            helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
        }
        ImageLoadUtils.loadAvatar(vo.getAvatar(), (ImageView) helper.getView(R.id.civ_avatar));
        helper.setText(R.id.tv_nick, vo.getNick());
    }
}
