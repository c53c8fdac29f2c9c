/*
 * Shows the rooms of one country. The caller passes a CountryInfo under the "data" extra, its name
 * titles the screen, and a CountryRoomFragment built from its country id fills main_fragment. If
 * the extra is missing, a network error toast is shown and the screen closes.
 */
package com.dratavan.selnerex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.home.fragment.CountryRoomFragment;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;

public class HomeCountryRoomListActivity extends BaseActivity {

    private CountryInfo countryInfo;

    public static void start(Context context, CountryInfo data) {
        Intent intent = new Intent(context, HomeCountryRoomListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Read back with getSerializableExtra, so CountryInfo must be Serializable.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private void initView() {
        if(getIntent().getSerializableExtra("data") != null){
            countryInfo = (CountryInfo) getIntent().getSerializableExtra("data");
        }
        if(countryInfo == null){
            toast(getString(R.string.netword_error));
            finish();
            return;
        }
        initTitleBar(countryInfo.getCountryName());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CountryRoomFragment roomFragment = (CountryRoomFragment) CountryRoomFragment.newInstance(countryInfo.getCountryId());
        transaction.replace(R.id.main_fragment, roomFragment);
        // Allowing state loss keeps the commit from throwing if the activity's state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_country_room_list);
        initView();
    }
}
