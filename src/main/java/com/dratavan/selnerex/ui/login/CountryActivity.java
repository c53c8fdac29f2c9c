/*
 * Lets the user pick a country from a server-provided list that is grouped by key, with a search
 * box that filters by name or region number, and returns the pick through the activity result.
 * loadCountries flattens the grouped map into countries, copying each entry and stamping it with
 * its group key, and the section decoration reads that key to draw headers. The search watcher
 * rebuilds filteredCountries and switches the adapter between it and countries. start launches the
 * screen with REQUEST_CODE, and tapping a row puts the chosen CountryInfo under "data" and
 * finishes.
 */
package com.dratavan.selnerex.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.databinding.ActivityCountryBinding;
import com.dratavan.selnerex.ui.login.adapter.CountryAdapter;
import com.dratavan.selnerex.ui.widget.decoration.SectionCallback;
import com.dratavan.selnerex.ui.widget.decoration.SectionDecoration;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@BindLayout(R.layout.activity_country)
public class CountryActivity extends BaseBindingActivity<ActivityCountryBinding> {
    private BaseAdapter<CountryInfo> countryAdapter;
    /**
     * The full flattened list, in map iteration order; filled by loadCountries and shown whenever
     * the search box is empty.
     */
    private List<CountryInfo> countries;
    /**
     * A reused list holding the current search matches; it is cleared on every text change, so it
     * is empty whenever the search box is.
     */
    private ArrayList<CountryInfo> filteredCountries;

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing first means each change filters from the full list rather than narrowing
            // the previous result.
            filteredCountries.clear();
            if (s.length() > 0) {
                String input = s.toString();
                for (CountryInfo countryInfo : countries) {
                    // Name matching ignores case, and the region number is matched as a substring
                    // of its digits, so typing 4 matches both 44 and 49. A country is kept if
                    // either test passes.
                    if (countryInfo.getCountryName().toLowerCase().contains(input.toLowerCase()) ||
                            String.valueOf(countryInfo.getRegionNo()).contains(input.toLowerCase())) {
                        filteredCountries.add(countryInfo);
                    }
                }
                // When nothing matches, the adapter receives the empty filtered list and no rows
                // are shown.
                countryAdapter.setNewData(filteredCountries);
                countryAdapter.notifyDataSetChanged();
            } else {
                countryAdapter.setNewData(countries);
                countryAdapter.notifyDataSetChanged();
            }
        }
    };

    @SuppressLint("CheckResult")
    private void loadCountries() {
        if (getDialogManager() != null) {
            getDialogManager().showLoading();
        }
        ModelHelper.getModel(IHomeModel.class).getCountryList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .subscribe(map -> {
                    for (Map.Entry<String, List<CountryInfo>> entry : map.entrySet()) {
                        for (CountryInfo info : entry.getValue()) {
                            // Each entry is copied into a new CountryInfo instead of being added
                            // directly, and the copy gets its map key through setKey so every row
                            // knows its section.
                            CountryInfo mInfo = new CountryInfo();
                            mInfo.setCountryName(info.getCountryName());
                            mInfo.setRegionNo(info.getRegionNo());
                            mInfo.setCountryId(info.getCountryId());
                            mInfo.setSelected(info.isSelected());
                            mInfo.setKey(entry.getKey());
                            countries.add(mInfo);
                        }
                    }
                    if (getDialogManager() != null) {
                        getDialogManager().dismissDialog();
                    }
                    countryAdapter.setNewData(countries);
                    countryAdapter.notifyDataSetChanged();
                }, throwable -> {
                    if (getDialogManager() != null) {
                        getDialogManager().dismissDialog();
                    }
                    // Errors without a message close the dialog and show nothing.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        toast(throwable.getMessage());
                    }
                });
    }

    private void initView() {
        filteredCountries = new ArrayList<>();
        countries = new ArrayList<>();
        countryAdapter = new CountryAdapter(R.layout.item_country, 9);
        mBinding.searchInput.addTextChangedListener(searchWatcher);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.resultList.setLayoutManager(manager);
        // Section headers use the filtered list while a search has results, else the full list
        SectionDecoration.Builder builder = SectionDecoration.Builder.init(new SectionCallback() {
            @Override
            public String getGroupName(int position) {
                if (!CollectionUtils2.isEmpty(filteredCountries)) {
                    // Positions outside the list yield null instead of throwing.
                    if (filteredCountries.size() > position && position >= 0) {
                        return filteredCountries.get(position).getKey();
                    }
                    return null;
                }
                if (countries.size() > position && position >= 0) {
                    return countries.get(position).getKey();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                // A fresh header view is inflated with no parent on each call, and its key text is
                // set from the same list that getGroupName reads.
                View headerView = getLayoutInflater().inflate(R.layout.item_country_decoration, null, false);
                TextView sortName = headerView.findViewById(R.id.key);
                if (!CollectionUtils2.isEmpty(filteredCountries)) {
                    sortName.setText(filteredCountries.get(position).getKey());
                } else {
                    sortName.setText(countries.get(position).getKey());
                }
                return headerView;
            }
        });
        // 30 dp is converted to pixels for the current screen density.
        builder.setGroupHeight(DensityUtils.dip2px(this, 30.0));
        builder.setAlignLeft(true);
        builder.setGroupBackground(getResources().getColor(R.color.color_f5f5f5));
        SectionDecoration decoration = builder.build();
        mBinding.resultList.addItemDecoration(decoration);
        mBinding.resultList.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The position is checked against the adapter's current item count, which may be the
            // filtered list, and getItem returns the row as it is displayed.
            if (countryAdapter != null && position >= 0 && position < countryAdapter.getItemCount()) {
                Intent intent = new Intent();
                intent.putExtra("data", countryAdapter.getItem(position));
                // The chosen CountryInfo goes in the "data" extra, which BinderPhoneActivity reads
                // back with getSerializableExtra.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.countries_regions));
        initView();
        loadCountries();
    }

    @Override
    protected void onDestroy() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        // Removing the watcher stops search callbacks once the screen is being destroyed.
        mBinding.searchInput.removeTextChangedListener(searchWatcher);
        super.onDestroy();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CountryActivity.class);
        // Started for a result, so the caller's onActivityResult receives the chosen country under
        // REQUEST_CODE.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Callers compare this with the request code in onActivityResult to recognise this picker's
     * result.
     */
    public static final int REQUEST_CODE = 1013;

}
