/*
 * Shows a currency bill as a list of mixed rows chosen by each item's type: 1 for a date header, 2
 * for a transaction, 3 for an empty state. Each row's data payload is cast to the bean that
 * matches its type. Header rows show the date and an expense and income summary, and are reported
 * as sticky headers so they stay pinned while their section scrolls. Tapping a header date calls
 * an optional date listener. Tapping a transaction avatar opens a user info dialog when the uid is
 * positive.
 */
package com.dratavan.selnerex.family.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jay.widget.StickyHeaders;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.family.bean.BillDateDivInfo;
import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.util.List;

/**
 * StickyHeaders lets the layout ask, position by position, which rows should pin at the top.
 */
public class FamilyCurrencyBillAdapter extends BaseMultiItemQuickAdapter<VMBillItemInfo, BaseViewHolder> implements StickyHeaders {

    private Context context;
    /**
     * This listener is optional and is read at click time; while it is unset, tapping a date does
     * nothing.
     */
    private OnDateClickListener dateClickListener;

    public interface OnDateClickListener {
        void onDateClick();
    }

    public FamilyCurrencyBillAdapter(Context context, List<VMBillItemInfo> data) {
        super(data);
        this.context = context;
        // 1: date header, 2: transaction record, 3: empty
        addItemType(1, R.layout.item_family_currency_bill_date);
        addItemType(2, R.layout.item_family_currency_transaction_record);
        addItemType(3, R.layout.item_family_currency_empty);
    }

    @Override
    protected void convert(BaseViewHolder holder, VMBillItemInfo info) {
        // Each cast relies on the item type matching the payload class, and a mismatch throws
        // ClassCastException. Type 3, like any other type, binds nothing, so the empty layout is
        // shown exactly as inflated.
        if (info.getItemType() == 1) bindDateDiv(holder, (BillDateDivInfo) info.getData());
        else if (info.getItemType() == 2)
            bindTransactionRecord(holder, (TransactionRecordInfo) info.getData());
    }

    private void bindDateDiv(BaseViewHolder holder, BillDateDivInfo info) {
        if (info == null) {
            return;
        }
        String moneyName = info.getMoneyName();
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvSummary = holder.getView(R.id.tv_summary);
        tvDate.setText(info.getDate());
        // The summary format receives four arguments in this order: formatted expense, money name,
        // formatted income, money name. The family_currency_bill_summary resource must consume
        // them in that order.
        tvSummary.setText(String.format(
                context.getResources().getString(R.string.family_currency_bill_summary),
                ScoreFormatUtils.format(info.getExpend()), moneyName, ScoreFormatUtils.format(info.getIncome()), moneyName));
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateClickListener != null) {
                    dateClickListener.onDateClick();
                }
            }
        });
    }

    private void bindTransactionRecord(BaseViewHolder holder, TransactionRecordInfo info) {
        if (info == null) {
            return;
        }
        ImageView civImg = (CircleImageView) holder.getView(R.id.civ_img);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView tvFrom = holder.getView(R.id.tv_from);
        TextView tvData = holder.getView(R.id.tv_data);
        // This view ID comes from the com.dratavan.allo R class rather than this module's R, so
        // the transaction layout must contain a view with that ID.
        TextView tvTime = holder.getView(com.dratavan.allo.R.id.tv_time);

        GlideApp.with(context).load(info.getAvatar()).placeholder(R.drawable.default_avatar)
                .dontAnimate().into(civImg);
        civImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of 0 or below means no user can be opened, so tapping the avatar does
                // nothing.
                if (info.getUid() > 0) {
                    new UserInfoDialog(context, info.getUid()).show();
                }
            }
        });
        tvDesc.setText(info.getTitle());
        tvFrom.setText(info.getDesc());
        // The money name is appended directly after the formatted amount, with no separator
        // between them.
        tvData.setText(ScoreFormatUtils.format(info.getData()) + info.getMoneyName());
        // Zero and positive amounts use appColor and negative amounts use color_333333; the color
        // is set in both branches so a recycled row never keeps the previous row's color.
        if (info.getData() >= 0) {
            tvData.setTextColor(context.getResources().getColor(R.color.appColor));
        } else {
            tvData.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        tvTime.setText(info.getDate());
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Only type-1 date rows pin; transaction and empty rows scroll normally beneath them.
        return getItemViewType(position) == 1;
    }

    public void setDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }
}
