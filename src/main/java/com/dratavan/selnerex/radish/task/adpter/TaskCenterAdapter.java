/*
 * Binds each TaskInfo to an item_task row: name and description text, an action button whose look
 * and clickability follow the task status, and an optional prize icon and count. The button is
 * registered as a child click with the base adapter, so whoever owns the adapter handles taps
 * through the adapter's child-click callback, not here.
 */
package com.dratavan.selnerex.radish.task.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.radish.task.bean.TaskInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class TaskCenterAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    /**
     * Used for colour lookups and image loading in convert, and held for the adapter's lifetime.
     */
    private Context context;

    public TaskCenterAdapter(Context context) {
        super(R.layout.item_task);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfo item) {
        helper.setText(R.id.tv_task_name, item.getName());
        helper.setText(R.id.tv_task_desc, item.getDescription());
        TextView status = helper.getView(R.id.tv_operation_status);
        // Clickability is reset to true on every bind because rows are recycled, so a row that
        // last showed a completed task would otherwise stay disabled.
        helper.addOnClickListener(R.id.tv_operation_status);
        status.setClickable(true);
        // Status 2 gets an empty grey button with clicks off and status 1 the receive label. Any
        // other value, including 0 or an unknown code, falls through to the go-to-finish label.
        if (item.getStatus() == 2) {//已完成
            status.setText("");
            status.setBackgroundResource(R.drawable.bg_task_complete);
            status.setTextColor(context.getResources().getColor(R.color.color_B3B3B3));
            status.setClickable(false);
        } else if (item.getStatus() == 1) {//可领取
            status.setText(R.string.task_receive);
            status.setBackgroundResource(R.drawable.shape_round_fe709e_fca39a_radius_20dp);
            status.setTextColor(context.getResources().getColor(R.color.white));
        } else {//未完成
            status.setText(R.string.task_go_to_finish);
            status.setBackgroundResource(R.drawable.shape_round_5c4eff_975bf9_radius_20dp);
            status.setTextColor(context.getResources().getColor(R.color.white));
        }
        ImageView prizeIcon = helper.getView(R.id.iv_prize_icon);
        // A null or empty icon URL hides the icon with INVISIBLE rather than GONE, so the row
        // keeps its space. The prize count below does the same.
        if (TextUtils.isEmpty(item.getPrizeIcon())) {
            prizeIcon.setVisibility(View.INVISIBLE);
        } else {
            prizeIcon.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(context, item.getPrizeIcon(), prizeIcon);
        }
        TextView prizeNum = helper.getView(R.id.tv_prize_num);
        if (!TextUtils.isEmpty(item.getPrizeNum())) {
            prizeNum.setVisibility(View.VISIBLE);
            // A prize number of "5" is shown as x5.
            prizeNum.setText("x" + item.getPrizeNum());
        } else {
            prizeNum.setVisibility(View.INVISIBLE);
        }
    }
}
