/*
 * Loads a member's paged bill records for a month and flattens them into one list of display items
 * for the BillView. refreshBillRecords starts at page 1 and loadMoreBillRecords asks for the
 * stored next page. Both go through loadBillRecords, which lets only one request run at a time via
 * the loading flag. Each result goes to appendMonthlyRecords, which keeps the raw monthly groups
 * and adds a header per month plus a row per record, merging a month that spans two pages.
 */
package com.dratavan.selnerex.family.presenter;

import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.BillView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.BillDateDivInfo;
import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FamilyMemberCurrencyPresenter extends BaseMvpPresenter<BillView> {

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    /**
     * Raw monthly groups received so far, in arrival order; the last one is compared with the
     * first month of each new page to decide whether to merge.
     */
    private List<MonthlyRecord> monthRecords = new ArrayList<>();
    /**
     * Flat display list in which type 1 items are month headers and type 2 items are record rows;
     * type 3 items come only from appendEmptyMonth.
     */
    private List<VMBillItemInfo> billItems = new ArrayList<>();

    /**
     * Next page to request: it is set to the requested page before each call and raised by one
     * after each success, so it holds 2 once page 1 has loaded.
     */
    private int page = 1;

    private boolean loading = false;

    public void refreshBillRecords(String date, String uid) {
        loadBillRecords(date, uid, 1);
    }

    /**
     * Returns the live list rather than a copy, so later loads change what the caller holds.
     */
    public List<VMBillItemInfo> getBillItems() {
        return billItems;
    }

    public void loadMoreBillRecords(String date, String uid) {
        loadBillRecords(date, uid, page);
    }

    private void loadBillRecords(final String date, final String uid, int page) {
        // A call made while a request is in flight sends nothing; if a view is attached, it gets
        // the loading_and_waiting message instead.
        if (loading) {
            if(getMvpView() == null) {
                return;
            }
            getMvpView().showBillError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            return;
        }

        this.page = page;

        loading = true;
        ModelHelper.getModel(IFamilyModel.class).loadFamilyMemberBillRecordList(uid, String.valueOf(this.page), String.valueOf(20), date)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<TradeMoneyRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TradeMoneyRecord tradeMoneyRecord) {
                        loading = false;
                        // Page 1 means a refresh, so both lists are cleared before new data is
                        // added; any other page appends.
                        if (FamilyMemberCurrencyPresenter.this.page == 1) {
                            FamilyMemberCurrencyPresenter.this.monthRecords.clear();
                            FamilyMemberCurrencyPresenter.this.billItems.clear();
                        }
                        if (tradeMoneyRecord.getRecordMonVos().size() > 0) {
                            appendMonthlyRecords(tradeMoneyRecord.getRecordMonVos());
                        }

                        // If the first page yields no items, a zero-total header for the requested
                        // month is shown; date must be a decimal millisecond string, or parseLong
                        // throws NumberFormatException.
                        if(FamilyMemberCurrencyPresenter.this.page == 1 && FamilyMemberCurrencyPresenter.this.billItems.isEmpty()) {
                            appendEmptyMonth(Long.parseLong(date));
                        }

                        // The view gets the whole list, the page just loaded (the increment comes
                        // afterwards), and the number of monthly groups in this response.
                        getMvpView().showBills(
                                billItems,
                                FamilyMemberCurrencyPresenter.this.page,
                                tradeMoneyRecord.getRecordMonVos().size()
                        );
                        // Only a success advances the page, so a failed load-more asks for the
                        // same page again.
                        FamilyMemberCurrencyPresenter.this.page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        getMvpView().showBillError(e.getMessage());
                    }
                });
    }
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Example: the stored groups end with March, which has 5 rows, and a new page brings March
     * with 3 rows, then April. The 3 March rows join the stored March group and are added as rows
     * after the last March row. The incoming March group is then removed, and April gets its own
     * header and rows in the loop below.
     */
    private void appendMonthlyRecords(List<MonthlyRecord> monthlyRecords) {
        if (CollectionUtils2.isEmpty(monthlyRecords)) {
            return;
        }

        if (this.monthRecords.size() == 0) {
            this.monthRecords.addAll(monthlyRecords);
        } else {
            MonthlyRecord lastMonthlyRecord = this.monthRecords.get(this.monthRecords.size() - 1);
            // 新一页的首月与已有的末月相同时合并到同一个月份下
            if (lastMonthlyRecord.getMonth() == monthlyRecords.get(0).getMonth()) {
                // This removes the group from the list passed in; if it was the only group, the
                // loop below adds nothing.
                MonthlyRecord firstMonthlyRecord = monthlyRecords.remove(0);
                lastMonthlyRecord.getList().addAll(firstMonthlyRecord.getList());
                for (MonthlyRecord.RecordItem recordItem : firstMonthlyRecord.getList()) {
                    VMBillItemInfo vmBillItemInfo = new VMBillItemInfo(2);
                    TransactionRecordInfo transactionRecordInfo = new TransactionRecordInfo();
                    transactionRecordInfo.setAvatar(recordItem.getAvatar());
                    transactionRecordInfo.setTitle(recordItem.getTitle());
                    transactionRecordInfo.setData(recordItem.getAmount());
                    transactionRecordInfo.setDate(dateTimeFormat.format(new Date(recordItem.getTime())));
                    transactionRecordInfo.setDesc("[" + recordItem.getSource() + "]");
                    transactionRecordInfo.setMoneyName(lastMonthlyRecord.getMoneyName());
                    vmBillItemInfo.setData(transactionRecordInfo);
                    this.billItems.add(vmBillItemInfo);
                }

            }
            this.monthRecords.addAll(monthlyRecords);
        }

        for (MonthlyRecord monthlyRecord : monthlyRecords) {
            VMBillItemInfo monthHeaderItem = new VMBillItemInfo(1);
            BillDateDivInfo billDateDivInfo = new BillDateDivInfo();
            billDateDivInfo.setMoneyName(monthlyRecord.getMoneyName());
            // Headers show year and month and rows show month, day and time, both built from
            // millisecond values in the device's default locale.
            billDateDivInfo.setDate(monthFormat.format(new Date(monthlyRecord.getMonth())));
            billDateDivInfo.setIncome(monthlyRecord.getIncome());
            billDateDivInfo.setExpend(monthlyRecord.getCost());
            monthHeaderItem.setData(billDateDivInfo);
            this.billItems.add(monthHeaderItem);


            for (MonthlyRecord.RecordItem recordItem : monthlyRecord.getList()) {
                VMBillItemInfo vmBillItemInfo = new VMBillItemInfo(2);
                TransactionRecordInfo transactionRecordInfo = new TransactionRecordInfo();
                transactionRecordInfo.setAvatar(recordItem.getAvatar());
                transactionRecordInfo.setTitle(recordItem.getTitle());
                transactionRecordInfo.setData(recordItem.getAmount());
                transactionRecordInfo.setDate(dateTimeFormat.format(new Date(recordItem.getTime())));
                // The source is wrapped in square brackets, so a source of gift is shown as
                // [gift].
                transactionRecordInfo.setDesc("[" + recordItem.getSource() + "]");
                transactionRecordInfo.setMoneyName(monthlyRecord.getMoneyName());
                vmBillItemInfo.setData(transactionRecordInfo);
                this.billItems.add(vmBillItemInfo);
            }
        }
    }

    /**
     * Adds a header for the given month with income and expense set to zero, followed by a type 3
     * item that carries no data. The money name comes from the user's family when the model has
     * one and is otherwise left unset.
     */
    public void appendEmptyMonth(long date){
        VMBillItemInfo monthHeaderItem = new VMBillItemInfo(1);
        BillDateDivInfo billDateDivInfo = new BillDateDivInfo();
        if (ModelHelper.getModel(IFamilyModel.class).getMyFamily() != null) {
            billDateDivInfo.setMoneyName(ModelHelper.getModel(IFamilyModel.class).getMyFamily().getMoneyName());
        }
        billDateDivInfo.setDate(monthFormat.format(new Date(date)));
        billDateDivInfo.setIncome(0);
        billDateDivInfo.setExpend(0);
        monthHeaderItem.setData(billDateDivInfo);
        this.billItems.add(monthHeaderItem);

        VMBillItemInfo vmBillItemInfo = new VMBillItemInfo(3);
        this.billItems.add(vmBillItemInfo);
    }
}
