/*
 * Starts a radish wallet refresh through IRadishModel and formats radish counts for display with
 * comma grouping. Nothing here talks to the attached view; callers use the formatted string
 * themselves.
 */
package com.dratavan.selnerex.radish.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.reward.record.RadishRecordPresenterView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.radish.IRadishModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @function 花币记录Presenter
 */
public class RadishRecordPresenter extends BaseMvpPresenter<RadishRecordPresenterView> {

    /**
     * 更新花币钱包
     */
    public void updateRadishWallet() {
        IRadishModel mRadishModel = ModelHelper.getModel(IRadishModel.class);
        // The refresh result is not observed here, so the view learns nothing from this call.
        mRadishModel.updateRadishWallet().subscribe();

    }

    /**
     * 花币数量格式化
     *
     * @param radishNum 花币数量
     */
    public String formatAmount(long radishNum) {
        String amount = "0";
        try {
            // US symbols fix the grouping separator to a comma whatever the device locale, e.g.
            // 1234567 becomes "1,234,567" and 0 becomes "0".
            DecimalFormat mDecimalFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.US));
            mDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            amount = mDecimalFormat.format(radishNum);
        } catch (Exception e) {
            // Any formatting failure falls back to the same "0" used as the initial value.
            amount = "0";
        }
        return amount;
    }
}
