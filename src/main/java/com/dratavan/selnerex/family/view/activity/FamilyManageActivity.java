/*
 * Builds the family management menu locally in onCreate with up to three entries: currency (only
 * when the family has money enabled), members, and family info. Each entry has an id of 1, 2 or 3
 * that onItemClick maps to its target screen, so the ids set in onCreate and checked in
 * onItemClick must stay in step. Because R here is imported from another module, this module's
 * resources are written out in full.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.presenter.FamilyManagePresenter;
import com.dratavan.selnerex.family.view.adapter.FamilyManageAdapter;
import com.dratavan.selnerex.family.view.FamilyMemberView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyManageItemInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(FamilyManagePresenter.class)
public class FamilyManageActivity extends BaseMvpActivity<FamilyMemberView, FamilyManagePresenter> implements FamilyMemberView, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private FamilyManageAdapter manageAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overrides the base title bar with the family title colour and arrow icon. Immersive mode
     * applies only on KITKAT or later and when needSteepStateBar allows it.
     */
    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(com.dratavan.selnerex.R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(com.dratavan.selnerex.R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.dratavan.selnerex.R.layout.activity_family_manage_activty);
        initTitleBar(getString(com.dratavan.selnerex.R.string.family_manage_title));
        recyclerView = findViewById(com.dratavan.selnerex.R.id.rv_family_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<FamilyManageItemInfo> data = new ArrayList<>();
        // This may be null when the user has no family, and then the currency entry is skipped.
        // For example, a family without money enabled gives two entries, with members at position
        // 0 and info at position 1.
        FamilyInfo familyInfo = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (null != familyInfo && familyInfo.isOpenMoney()) {
            FamilyManageItemInfo currencyInfo = new FamilyManageItemInfo();
            currencyInfo.setId(1);
            currencyInfo.setName(getString(com.dratavan.selnerex.R.string.family_currency_management));
            currencyInfo.setImg(com.dratavan.selnerex.R.drawable.ic_family_manage_currency);
            data.add(currencyInfo);
        }

        FamilyManageItemInfo userInfo = new FamilyManageItemInfo();
        // Id 2 is the member entry, which onItemClick routes to FamilyMemberListActivity.
        userInfo.setId(2);
        userInfo.setName(getString(com.dratavan.selnerex.R.string.family_member_management));
        userInfo.setImg(com.dratavan.selnerex.R.drawable.ic_family_manage_member);
        data.add(userInfo);

        FamilyManageItemInfo familyInfoMgr = new FamilyManageItemInfo();
        // Id 3 is the info entry, which onItemClick routes to FamilyInfoActivity.
        familyInfoMgr.setId(3);
        familyInfoMgr.setName(getString(com.dratavan.selnerex.R.string.family_family_management));
        familyInfoMgr.setImg(com.dratavan.selnerex.R.drawable.ic_family_manage_info);
        data.add(familyInfoMgr);

        manageAdapter = new FamilyManageAdapter(data);
        manageAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(manageAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the list size before reading it, so a stale position
        // does nothing.
        if (adapter != null && adapter.getData().size() > position) {
            FamilyManageItemInfo data = (FamilyManageItemInfo) adapter.getData().get(position);
            if (null == data) {
                return;
            }

            // The route is chosen by the item id, not by the position, because positions shift
            // when the currency entry is left out.
            if (1 == data.getId()) {
                FamilyCurrencyActivity.start(this);
            } else if (2 == data.getId()) {
                FamilyMemberListActivity.start(this, 3);
            } else if (3 == data.getId()) {
                FamilyInfoActivity.start(this);
            }
        }
    }
}
