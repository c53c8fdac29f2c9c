/*
 * Loads the family bill summary and the current user's bill records page by page, and turns the
 * records into one flat list of view rows for BillView. Each month becomes a header row (type 1)
 * followed by one row per transaction (type 2); an empty first page becomes a single marker row
 * (type 3). loadFirstBillPage clears what was gathered before and asks for page 1, while
 * loadNextBillPage asks for the stored page, which each success moves on by one. monthlyRecords
 * and billItems persist between pages, so a month that spans two responses is merged rather than
 * shown twice. A loading flag allows one bill request at a time, and from creation to destruction
 * the presenter also reacts to currency update events.
 */
package com.dratavan.selnerex.family.presenter;

import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.BillView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.BillDateDivInfo;
import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.event.RxBusHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FamilyCurrencyPresenter extends BaseMvpPresenter<BillView> {
    /**
     * Months received so far, in arrival order; the last entry is the merge target for the next
     * page.
     */
    private List<MonthlyRecord> monthlyRecords = new ArrayList<>();
    /**
     * Flat rows handed to showBills; the same list instance is passed each time and grows across
     * pages.
     */
    private List<VMBillItemInfo> billItems = new ArrayList<>();

    /**
     * Next page to request after a success; after a failure it still holds the page that failed.
     */
    private int page = 1;
    private boolean loading = false;

    /**
     * Formats a month's timestamp for its header row as year/month.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
    /**
     * Formats each transaction's timestamp as month/day and 24-hour time with seconds.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Last summary delivered through loadBillSummary; null until one such load has been subscribed
     * to and has succeeded.
     */
    private FamilyMoneyManagementInfo summary;
    private CompositeDisposable disposable;

    @Override
    public void onCreatePresenter(Bundle savedInstance) {
        super.onCreatePresenter(savedInstance);
        // The composite must exist before observeCurrencyUpdates runs, since it is passed into the
        // subscription there.
        this.disposable = new CompositeDisposable();
        observeCurrencyUpdates();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void observeCurrencyUpdates() {
        // Each currency update event makes the view end its refresh state. The subscription is
        // given the presenter's composite, which onDestroyPresenter disposes.
        RxBusHelper.subscribe(FamilyCurrencyUpdateEvent.class, disposable,
                new Consumer<FamilyCurrencyUpdateEvent>() {
                    @Override
                    public void accept(FamilyCurrencyUpdateEvent event) throws Exception {
                        getMvpView().onRefreshComplete();
                    }
                });
    }

    /**
     * Returns a cold Single: nothing is requested until the caller subscribes, and summary is
     * stored only when a response passes through the flatMap.
     */
    public Single<FamilyMoneyManagementInfo> loadBillSummary() {
        return ModelHelper.getModel(IFamilyModel.class).loadFamilyBillSummary()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<FamilyMoneyManagementInfo, SingleSource<FamilyMoneyManagementInfo>>() {
                    @Override
                    public SingleSource<FamilyMoneyManagementInfo> apply(FamilyMoneyManagementInfo familyMoneyManagementInfo) throws Exception {
                        summary = familyMoneyManagementInfo;
                        return Single.just(summary);
                    }
                });
    }

    public FamilyMoneyManagementInfo getSummary() {
        return summary;
    }

    public void loadFirstBillPage(String moneyType) {
        loadBillPage(moneyType, 1);
    }

    // page already points at the next page after each successful load
    public void loadNextBillPage(String moneyType) {
        // A failed load leaves page unchanged, so this call retries the failed page.
        loadBillPage(moneyType, page);
    }

    /**
     * Checks the user and the busy flag before touching any state, so a rejected call leaves page
     * and both lists as they were. Each request asks for 20 records.
     */
    private void loadBillPage(String moneyType, int reqPage) {
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        // A uid of zero or less counts as no signed-in user and is reported without sending a
        // request.
        if (uid <= 0) {
            if (getMvpView() == null) return;
            getMvpView().showBillError(BasicConfig.INSTANCE.getString(R.string.no_uid_found));
            return;
        }

        if (loading) {
            if (getMvpView() == null) return;
            getMvpView().showBillError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            return;
        }

        // page is set before sending so the success callback can tell a first page, which clears
        // and may add the empty marker, from a later one.
        page = reqPage;
        loading = true;

        ModelHelper.getModel(IFamilyModel.class).loadFamilyMemberBillRecordList(String.valueOf(uid),
                String.valueOf(page),
                String.valueOf(20),
                moneyType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<TradeMoneyRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TradeMoneyRecord tradeMoneyRecord) {
                        loading = false;
                        // A first page replaces everything gathered by earlier loads.
                        if (page == 1) {
                            monthlyRecords.clear();
                            billItems.clear();
                        }

                        if (tradeMoneyRecord.getRecordMonVos().size() > 0) {
                            appendRecords(tradeMoneyRecord.getRecordMonVos());
                        }

                        // Counts the raw transactions in this response, including any merged into
                        // the previous month. For example, two months with 3 and 2 records give 5;
                        // header rows are not counted.
                        int itemCount = 0;
                        for (MonthlyRecord record : tradeMoneyRecord.getRecordMonVos()) {
                            itemCount += record.getList().size();
                        }

                        // Only an empty first page gets the empty marker; an empty later page
                        // leaves billItems unchanged.
                        if (page == 1 && billItems.isEmpty()) {
                            // moneyType must be a decimal number here, or Long.parseLong throws.
                            addEmptyItem(Long.parseLong(moneyType));
                        }

                        // The view receives the page number just loaded. page then advances, so
                        // after page 1 succeeds, loadNextBillPage asks for page 2.
                        getMvpView().showBills(billItems, page, itemCount);
                        page = page + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not rolled back here, so the next loadNextBillPage asks for this
                        // same page again.
                        loading = false;
                        getMvpView().showBillError(e.getMessage());
                    }
                });
    }

    /**
     * Works on a copy of the incoming list, so removing the merged month does not change the
     * response object's list.
     */
    private void appendRecords(List<MonthlyRecord> records) {
        if (CollectionUtils2.isEmpty(records)) return;

        List<MonthlyRecord> monthlyList = new ArrayList<>(records);
        if (this.monthlyRecords.size() == 0) {
            this.monthlyRecords.addAll(monthlyList);
        } else {
            // a month split across pages is merged into the last loaded month
            MonthlyRecord lastMonthlyRecord = this.monthlyRecords.get(this.monthlyRecords.size() - 1);
            // When the new page's first month equals the last stored month, its records join that
            // month instead of starting a new one.
            if (lastMonthlyRecord.getMonth() == monthlyList.get(0).getMonth()) {
                MonthlyRecord pendingMonthlyRecord = monthlyList.remove(0);
                // The merged records are added to the stored month's own list and are written as
                // rows right after the rows already shown; no second header row is added for them.
                lastMonthlyRecord.getList().addAll(pendingMonthlyRecord.getList());

                for (MonthlyRecord.RecordItem itemData : pendingMonthlyRecord.getList()) {
                    VMBillItemInfo itemVM = new VMBillItemInfo(2);
                    TransactionRecordInfo vmRecord = new TransactionRecordInfo();
                    vmRecord.setAvatar(itemData.getAvatar());
                    vmRecord.setTitle(itemData.getTitle());
                    vmRecord.setData(itemData.getAmount());
                    vmRecord.setDate(dateTimeFormat.format(new Date(itemData.getTime())));
                    // The source is shown wrapped in square brackets.
                    vmRecord.setDesc("[" + itemData.getSource() + "]");
                    // Merged rows take the money name of the stored month they join.
                    vmRecord.setMoneyName(lastMonthlyRecord.getMoneyName());
                    vmRecord.setType(itemData.getType());
                    vmRecord.setUid(itemData.getUid());

                    itemVM.setData(vmRecord);
                    billItems.add(itemVM);
                }
            }
            // The remaining months, without any merged one, are stored and get their own header
            // and rows below.
            this.monthlyRecords.addAll(monthlyList);
        }

        // Each month yields one header row and then one row per record; for example, a month with
        // 3 records adds 4 items.
        for (MonthlyRecord record : monthlyList) {
            VMBillItemInfo monthVM = new VMBillItemInfo(1);
            BillDateDivInfo dateData = new BillDateDivInfo();
            dateData.setMoneyName(record.getMoneyName());
            dateData.setDate(monthFormat.format(new Date(record.getMonth())));
            dateData.setIncome(record.getIncome());
            dateData.setExpend(record.getCost());
            monthVM.setData(dateData);
            billItems.add(monthVM);

            for (MonthlyRecord.RecordItem itemData : record.getList()) {
                VMBillItemInfo itemVM = new VMBillItemInfo(2);
                TransactionRecordInfo vmRecord = new TransactionRecordInfo();
                vmRecord.setAvatar(itemData.getAvatar());
                vmRecord.setTitle(itemData.getTitle());
                vmRecord.setData(itemData.getAmount());
                vmRecord.setDate(dateTimeFormat.format(new Date(itemData.getTime())));
                vmRecord.setDesc("[" + itemData.getSource() + "]");
                vmRecord.setMoneyName(record.getMoneyName());
                vmRecord.setType(itemData.getType());
                vmRecord.setUid(itemData.getUid());

                itemVM.setData(vmRecord);
                billItems.add(itemVM);
            }
        }
    }

    /**
     * Appends one type-3 marker row to billItems; since it is public, it can also be called
     * outside loadBillPage.
     */
    public void addEmptyItem(long moneyType) {
        VMBillItemInfo monthVM = new VMBillItemInfo(1);
        VMBillItemInfo vmEmpty = new VMBillItemInfo(3);
        billItems.add(vmEmpty);
    }

    /**
     * Passes the amount to the model and returns its Single bound to presenter destruction; the
     * caller subscribes and handles the result.
     */
    public Single<String> contribute(double spend) {
        return ModelHelper.getModel(IFamilyModel.class).contributeCurrency(spend)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
