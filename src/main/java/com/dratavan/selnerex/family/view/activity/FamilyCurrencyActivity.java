/*
 * Shows the family currency screen: a summary header with balance, income and expenditure, above a
 * paged list of bill entries with sticky headers that is filtered by a query time. The presenter
 * loads the data; this activity asks it for the summary and for bill pages and gets pages back
 * through the BillView callbacks showBills and showBillError. queryTime is shared by refresh,
 * load-more and the month picker, so every page of one list is requested with the same time. The
 * header's title and actions depend on the position value in the summary: transfer, member search
 * and help for one value, and a contribution dialog for any other.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jay.widget.StickyHeadersLinearLayoutManager;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.presenter.FamilyCurrencyPresenter;
import com.dratavan.selnerex.family.view.adapter.FamilyCurrencyBillAdapter;
import com.dratavan.selnerex.family.view.BillView;
import com.dratavan.selnerex.family.dialog.FamilyContributionDialog;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Binds FamilyCurrencyPresenter as this screen's presenter, which the code reaches through
 * getMvpPresenter.
 */
@CreatePresenter(FamilyCurrencyPresenter.class)
public class FamilyCurrencyActivity extends BaseMvpActivity<BillView, FamilyCurrencyPresenter> implements BillView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {

    private TextView balanceLabelText;
    private TextView balanceText;
    private TextView actionButton;
    private TextView incomeText;
    private TextView expenditureText;
    private LinearLayout searchLayout;
    private ImageView helpIcon;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyCurrencyBillAdapter billAdapter;

    /**
     * The builder is kept instead of a built dialog, so each date tap builds a fresh year-month
     * picker with this activity as its callback.
     */
    protected TimePickerDialog.Builder pickerDialog;
    /**
     * Epoch milliseconds as a string; set to the opening time, reset to now on refresh and to the
     * picked month on date selection.
     */
    private String queryTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyCurrencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_currency);
        initTitleBar("");


        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // list and its views are found through header, not the activity.
        View header = LayoutInflater.from(this).inflate(R.layout.header_famiy_currency_bill, null, false);
        balanceLabelText = header.findViewById(R.id.tv_family_currency_label);
        balanceText = header.findViewById(R.id.tv_family_currency_balance);
        actionButton = header.findViewById(R.id.tv_action);
        incomeText = header.findViewById(R.id.tv_family_currency_income);
        expenditureText = header.findViewById(R.id.tv_family_currency_expenditure);
        searchLayout = header.findViewById(R.id.ll_search);
        helpIcon = header.findViewById(R.id.iv_family_currency_help);

        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.rv_family_currency);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(FamilyCurrencyActivity.this, OrientationHelper.VERTICAL, false));
        // The adapter starts with no data; the first non-empty page fills it through setNewData.
        billAdapter = new FamilyCurrencyBillAdapter(FamilyCurrencyActivity.this, null);
        billAdapter.addHeaderView(header);
        billAdapter.setEnableLoadMore(true);
        billAdapter.setOnLoadMoreListener(this, recyclerView);
        billAdapter.setDateClickListener(new FamilyCurrencyBillAdapter.OnDateClickListener() {
            @Override
            public void onDateClick() {
                // pickerDialog is assigned a few lines below, after this listener is set, so it
                // exists before any date can be tapped.
                pickerDialog.build().show(getSupportFragmentManager(), "year_month");
            }
        });
        recyclerView.setAdapter(billAdapter);

        pickerDialog = new TimePickerDialog.Builder();
        pickerDialog.setType(Type.YEAR_MONTH);
        pickerDialog.setTitleStringId(getString(R.string.data_choose));
        pickerDialog.setThemeColor(getResources().getColor(R.color.line_background));
        pickerDialog.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        pickerDialog.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        pickerDialog.setCallBack(this);

        queryTime = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the picker callback and the refresh listener drops their references to this
        // activity.
        if (pickerDialog != null) {
            pickerDialog.setCallBack(null);
            pickerDialog = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads only while the presenter reports no summary, otherwise resuming keeps what is
        // shown; the first bill page is requested together with the summary.
        if (getMvpPresenter().getSummary() == null) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().loadBillSummary()
                    .subscribe(new SingleObserver<FamilyMoneyManagementInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(FamilyMoneyManagementInfo familyMoneyManagementInfo) {
                            showSummary(familyMoneyManagementInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast(e.getMessage());
                        }
                    });
            getMvpPresenter().loadFirstBillPage(queryTime);
        }
    }

    @Override
    public void showBillError(String error) {
        // Any bill error stops the pull-to-refresh spinner and, if a load-more is running, marks
        // that load-more as failed.
        refreshLayout.setRefreshing(false);
        if (billAdapter.isLoading()) {
            billAdapter.loadMoreFail();
        }
        toast(error);
    }

    /**
     * Handled as a full reload: queryTime is reset to now, and the summary and the first page are
     * fetched again.
     */
    @Override
    public void onRefreshComplete() {
        onRefresh();
    }

    @Override
    public void showBills(List<VMBillItemInfo> bills, int page, int billCount) {
        // An empty first page leaves the previous items on screen, because setNewData runs only
        // when bills has entries.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (!CollectionUtils2.isEmpty(bills)) {
                billAdapter.setNewData(bills);
            }
        } else {
            // For later pages, a positive billCount ends the load-more and redraws the list, while
            // zero ends paging.
            if (billCount > 0) {
                billAdapter.loadMoreComplete();
                billAdapter.notifyDataSetChanged();
            } else {
                billAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same queryTime as the first page so that later pages continue the same query.
        getMvpPresenter().loadNextBillPage(queryTime);
    }

    @Override
    public void onRefresh() {
        // Resets the query to the current time, dropping any month picked earlier.
        queryTime = String.valueOf(System.currentTimeMillis());
        getMvpPresenter().loadBillSummary()
                .subscribe(new SingleObserver<FamilyMoneyManagementInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(FamilyMoneyManagementInfo familyMoneyManagementInfo) {
                        showSummary(familyMoneyManagementInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
        getMvpPresenter().loadFirstBillPage(queryTime);
    }

    /**
     * Fills the header from the summary; income and cost get the money name appended with only the
     * number bold, so if formatAmount gives "120", the text is "120" plus the name with just "120"
     * bold.
     */
    private void showSummary(FamilyMoneyManagementInfo info) {
        String orgMoneyName = info.getMoneyName();

        String familyCurrencyIn = ScoreFormatUtils.formatAmount(info.getIncomeAndCost().getIncome());
        String familyCurrencyOut = ScoreFormatUtils.formatAmount(info.getIncomeAndCost().getCost());

        // The same StyleSpan object is set on both the income string and the cost string.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        balanceLabelText.setText(String.format(getString(R.string.family_currency_balance_label), orgMoneyName));

        SpannableString batchStr = new SpannableString(familyCurrencyIn + orgMoneyName);
        batchStr.setSpan(boldSpan, 0, familyCurrencyIn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        incomeText.setText(batchStr);

        batchStr = new SpannableString(familyCurrencyOut + orgMoneyName);
        batchStr.setSpan(boldSpan, 0, familyCurrencyOut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        expenditureText.setText(batchStr);

        balanceText.setText(ScoreFormatUtils.formatAmount(info.getTotalAmount()));

        // Position 10 gets the family currency title, member search, the help link and a transfer
        // action; any other value gets the personal title, a hidden search row, a hidden help icon
        // and a contribution action.
        if (info.getPosition() == 10) {
            mTitleBar.setTitle(R.string.family_currency);
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyMemberSearchActivity.start(FamilyCurrencyActivity.this, 4);
                }
            });
            helpIcon.setVisibility(View.VISIBLE);
            helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到H5帮助页面
                    CommonWebViewActivity.launch(FamilyCurrencyActivity.this, UriProvider.getFamilyCurrencyHelpUrl());
                }
            });
            actionButton.setText(String.format(getString(R.string.family_currency_transfer), orgMoneyName));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyMemberListActivity.start(FamilyCurrencyActivity.this, 2);
                }
            });
        } else {
            mTitleBar.setTitle(R.string.family_my_currency);
            searchLayout.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the search
            // row.
            helpIcon.setVisibility(View.INVISIBLE);
            actionButton.setText(String.format(getString(R.string.family_currency_contribution), orgMoneyName));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContributeDialog();
                }
            });
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // The picked month becomes the new query time and the list reloads from page one; the
        // summary is not reloaded.
        queryTime = String.valueOf(millSeconds);
        getMvpPresenter().loadFirstBillPage(queryTime);
    }

    /**
     * The dialog gets the presenter's current summary; when an amount is chosen, the dialog is
     * dismissed first, then the amount goes to the presenter and the result is shown as a toast.
     */
    private void showContributeDialog() {
        FamilyContributionDialog contributionDialog = new FamilyContributionDialog(this, getMvpPresenter().getSummary());
        contributionDialog.setListener(new FamilyContributionDialog.ContributionListener() {
            @Override
            public void onContribute(DialogInterface dialog, double value) {
                dialog.dismiss();
                getMvpPresenter().contribute(value).subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String voidServiceResult) {
                        toast(getString(R.string.contribute_successfully));
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        contributionDialog.show();
    }
}
