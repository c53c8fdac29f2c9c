/*
 * The bills home screen, listing one entry per bill category and opening the matching history
 * screen on tap. onCreate inflates the layout, sets the title, finds the seven entries and
 * registers this activity as their shared click listener. onClick routes by view id: charge, chat,
 * noble, red-packet and withdraw entries start their own activities. Income and expend both open
 * BillGiftIncomeGroupActivity with a different type byte.
 */
package com.dratavan.selnerex.bills.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.bills.widget.BillItemView;

/**
 * 账单首页
 *
 */
public class TotalBillsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Entry views, filled by initView after the layout is set; setClickListeners needs them
     * non-null.
     */
    private BillItemView incomeItem;
    private BillItemView expendItem;
    private BillItemView chatItem;
    private BillItemView chargeItem;
    private BillItemView withdrawItem;
    private BillItemView redItem;
    private BillItemView nobleItem;

    private void setClickListeners() {
        // A single listener, this activity, serves every entry, and onClick tells them apart by
        // id.
        incomeItem.setOnClickListener(this);
        expendItem.setOnClickListener(this);
        chatItem.setOnClickListener(this);
        chargeItem.setOnClickListener(this);
        withdrawItem.setOnClickListener(this);
        redItem.setOnClickListener(this);
        nobleItem.setOnClickListener(this);
    }

    private void initView() {
        incomeItem = findViewById(R.id.bill_item_income);
        expendItem = findViewById(R.id.bill_item_expend);
        chatItem = findViewById(R.id.bill_item_chat);
        chargeItem = findViewById(R.id.bill_item_charge);
        withdrawItem = findViewById(R.id.bill_item_withdraw);
        redItem = findViewById(R.id.bill_item_red);
        nobleItem = findViewById(R.id.bill_item_noble);
    }


    @Override
    public void onClick(View v) {
        // Each case starts a new screen without extras, except income and expend, which pass only
        // their type byte. An unknown id does nothing.
        switch (v.getId()) {
            case R.id.bill_item_charge: {
                Intent chargeIntent = new Intent(this, ChargeBillsActivity.class);
                startActivity(chargeIntent);
            }
                break;
            case R.id.bill_item_chat: {
                Intent chatIntent = new Intent(this, ChatBillsActivity.class);
                startActivity(chatIntent);
            }
                break;
            case R.id.bill_item_expend: {
                // 2：支出
                BillGiftIncomeGroupActivity.start(this, (byte) 2);
            }
                break;
            case R.id.bill_item_income: {
                // 1：收入
                BillGiftIncomeGroupActivity.start(this, (byte) 1);
            }
                break;
            case R.id.bill_item_noble: {
                Intent nobleIntent = new Intent(this, BillNobleActivity.class);
                startActivity(nobleIntent);
            }
                break;
            case R.id.bill_item_red: {
                Intent redIntent = new Intent(this, RedBagBillsActivity.class);
                startActivity(redIntent);
            }
                break;
            case R.id.bill_item_withdraw: {
                Intent withdrawIntent = new Intent(this, WithdrawBillsActivity.class);
                startActivity(withdrawIntent);
            }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById can only find the entries
        // once it is inflated.
        setContentView(R.layout.activity_total_bills);
        initTitleBar(getString(R.string.bill_title));

        initView();

        onViewsReady();

        // Listeners are registered last, after initView has assigned every entry field.
        setClickListeners();
    }


    private void onViewsReady() {
    }
}
