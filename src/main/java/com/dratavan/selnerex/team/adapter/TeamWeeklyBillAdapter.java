/*
 * Binds transaction record rows: an avatar that opens a user info dialog on tap, the nick, the
 * source, the amount with the family's money name appended, and the time as month-day plus 24-hour
 * clock with no year. The divider under the last row is hidden.
 */
package com.dratavan.selnerex.team.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TeamWeeklyBillAdapter extends BaseAdapter<TeamTransactionRecordInfo> {

    private Context context;
    /**
     * One formatter is shared by all rows. It uses the device's default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    public TeamWeeklyBillAdapter(Context context) {
        // 19: data binding variable id
        this(R.layout.item_team_weekly_bill_transcation_record, 19, context);
    }

    public TeamWeeklyBillAdapter(int layoutResId, int variableId, Context context) {
        super(layoutResId, variableId);
        this.context = context;
    }

    @Override
    protected void convert(BindingViewHolder helper, TeamTransactionRecordInfo item) {
        // A null item returns early, so the row keeps whatever a previous bind put in it.
        if (item == null) {
            return;
        }
        CircleImageView imgImg = helper.getView(R.id.civ_img);
        TextView nick = helper.getView(com.dratavan.allo.R.id.tv_nick);
        TextView from = helper.getView(R.id.tv_from);
        TextView data = helper.getView(R.id.tv_data);
        TextView time = helper.getView(com.dratavan.allo.R.id.tv_time);
        GlideApp.with(context)
                .load(item.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(imgImg);
        // Each bind sets a new listener that captures this row's uid, replacing the one a reused
        // row had.
        imgImg.setOnClickListener(v -> new UserInfoDialog(context, item.getUid()).show());
        nick.setText(item.getNick());
        from.setText(item.getSource());
        // The amount is formatted first, then the money name of the current user's family is
        // appended with no separator. getMyFamily must be non-null at bind time.
        data.setText(ScoreFormatUtils.formatAmount(item.getAmount()) + ModelHelper.getModel(IFamilyModel.class).getMyFamily().getMoneyName());
        // getTime is treated as epoch milliseconds by the Date constructor.
        time.setText(dateFormat.format(new Date(item.getTime())));
        // Hides the divider only when the item is the last in the data. For a list of 3, only
        // index 2 hides it.
        if (mData != null && mData.size() > 0 && mData.indexOf(item) == mData.size() - 1) {
            helper.getView(R.id.diver).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.diver).setVisibility(View.VISIBLE);
        }
    }
}
