/*
 * Shows a three-column grid of countries grouped under header rows, with an optional hot section
 * first, a text filter, and a letter side bar for jumping. init builds the views and adapters,
 * then loadCountries combines the hot list and the lettered list into displayList, while countries
 * keeps the lettered list alone for searching. The search watcher switches the main adapter's data
 * between searchResults and displayList. The side bar looks up a header's position in whichever
 * list it finds populated. Tapping a country opens HomeCountryRoomListActivity, and a LoginEvent
 * received through EventBus closes this screen.
 */
package com.dratavan.selnerex.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityCountryHomeBinding;
import com.dratavan.selnerex.home.adapter.CountryListAdapter;
import com.dratavan.selnerex.ui.widget.azlist.AZSideBarView;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_country_home)
public class HomeCountryListActivity extends BaseBindingActivity<ActivityCountryHomeBinding> {

    /**
     * Main grid adapter; it holds either displayList or searchResults, depending on the search
     * text.
     */
    private CountryListAdapter countryAdapter;
    private CountryListAdapter searchAdapter;
    /**
     * Lettered list from getCountryListObservable: a header per key followed by that key's
     * countries, without the hot or all sections. Searches filter only this list.
     */
    private List<CountryInfo> countries;
    /**
     * Full list shown while the search box is empty; it is assigned together with countries inside
     * the zip step.
     */
    private List<CountryInfo> displayList;
    /**
     * Single list reused by the search watcher; findLetterPosition prefers it while it has
     * entries.
     */
    private ArrayList<CountryInfo> searchResults;

    /**
     * Fetches hot countries for the current language code. A failed or empty answer becomes an
     * empty list, so loadCountries simply leaves the hot section out.
     */
    private Observable<List<CountryInfo>> getHotCountryObservable() {
        return ModelHelper.getModel(IHomeModel.class)
                .getHotCountryList(MultiLanguageUtil.getInstance().getCurrentLanguageCode())
                .compose(this.bindToLifecycle())
                .map(serviceResult -> {
                    if(serviceResult.isSuccess() && !CollectionUtils2.isEmpty(serviceResult.getData()))
                        return serviceResult.getData();
                    else{
                        return new ArrayList<CountryInfo>();
                    }
                }).toObservable();
    }

    /**
     * Linear scan for the hot header, comparing each key with the hot_country string. It returns
     * -1 when no hot section was added, and the side bar then does not scroll.
     */
    private int getHotCountryIndex(){
        for (int i = 0; i < displayList.size(); i++) {
            if(displayList.get(i).getKey() != null){
                if(displayList.get(i).getKey().equals(getString(R.string.hot_country))){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Waits for both requests, then builds displayList in this order: a hot header and the hot
     * countries (only if there are any), an all header, then the lettered list. Example: 2 hot
     * countries plus key A with 3 countries give 8 items, with the hot header at 0, the all header
     * at 3 and the A header at 4.
     */
    private void loadCountries(){

        Observable.zip(getHotCountryObservable(), getCountryListObservable(), (hotCountries, countryList) -> {
            List<CountryInfo> multiCountries = new ArrayList<>();
            if(!CollectionUtils2.isEmpty(hotCountries)){
                CountryInfo hotInfo = new CountryInfo();
                hotInfo.setKey(getString(R.string.hot_country));
                // Type 2 marks the hot and all section headers; letter headers use 1 and countries
                // use 0.
                hotInfo.setItemType(2);
                multiCountries.add(hotInfo);
                multiCountries.addAll(hotCountries);
            }
            CountryInfo hotInfo = new CountryInfo();
            hotInfo.setKey(getString(R.string.all));
            hotInfo.setItemType(2);
            multiCountries.add(hotInfo);
            if(!CollectionUtils2.isEmpty(countryList)){
                multiCountries.addAll(countryList);
            }
            // Both fields are set inside the combiner, before onNext hands the list to the
            // adapter.
            this.countries = countryList;
            this.displayList = multiCountries;
            return multiCountries;
        }).subscribe(new Observer<List<CountryInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CountryInfo> countryInfos) {
                countryAdapter.setNewData(countryInfos);
                countryAdapter.notifyDataSetChanged();
            }

            // An error from either request ends the zip here, so the grid keeps the empty list it
            // was created with.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cleared on every edit, so no results carry over from an earlier key.
            searchResults.clear();
            if(s.length() > 0) {
                String key = s.toString();
                if (!CollectionUtils2.isEmpty(countries)) {
                    for (CountryInfo info : countries) {
                        // Case-insensitive substring match on the name; entries with a null name
                        // are skipped.
                        if (info.getCountryName() != null && info.getCountryName().toLowerCase().contains(key.toLowerCase()))
                            searchResults.add(info);
                    }
                }
                countryAdapter.setNewData(searchResults);
                countryAdapter.notifyDataSetChanged();
            } else {
                // An empty box restores the full list with its headers.
                countryAdapter.setNewData(displayList);
                countryAdapter.notifyDataSetChanged();
            }
        }

    };

    private void initView() {
        searchResults = new ArrayList<>();
        displayList = new ArrayList<>();
        countryAdapter = new CountryListAdapter(new ArrayList<>());
        mBinding.searchInput.addTextChangedListener(searchWatcher);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        countryAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Entries without a picture, such as the headers built in this class, span all 3
                // columns. Countries with a picture take 1 column, so three fit in a row.
                if (TextUtils.isEmpty(countryAdapter.getItem(i).getCountryPic())) {
                    //Title Header
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        mBinding.contactList.setLayoutManager(layoutManager);
        mBinding.contactList.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against positions outside the adapter and null items before reading the
            // entry.
            if (countryAdapter == null || position < 0 || position >= countryAdapter.getItemCount() || countryAdapter.getItem(position) == null) {
                return;
            }
            // Entries without a country name, which includes the headers built here, are not
            // opened.
            if(TextUtils.isEmpty(countryAdapter.getItem(position).getCountryName())){
                return;
            }
            HomeCountryRoomListActivity.start(HomeCountryListActivity.this, countryAdapter.getItem(position));
        });
        mBinding.sideBar.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letters) {
                int position;
                // The "#" entry jumps to the hot section; any other entry is matched against
                // header keys.
                if(letters.equals("#")){
                    position = getHotCountryIndex();
                } else {
                    position = findLetterPosition(letters);
                }
                // -1 means no match, so the list stays where it is. GridLayoutManager extends
                // LinearLayoutManager, so the first branch runs and puts the target row at the top
                // edge.
                if (position != -1) {
                    if (mBinding.contactList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mBinding.contactList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else
                        mBinding.contactList.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        // Adapter for the letterList grid; tapping an entry opens that country's room list.
        searchAdapter = new CountryListAdapter(new ArrayList<>());
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CountryInfo info = searchAdapter.getItem(position);
                HomeCountryRoomListActivity.start(HomeCountryListActivity.this, info);
            }
        });
        final GridLayoutManager letterLayoutManager = new GridLayoutManager(this, 3);
        mBinding.letterList.setLayoutManager(letterLayoutManager);
        mBinding.letterList.setAdapter(searchAdapter);

    }

    /**
     * Turns the server's key-to-countries map into one flat list, in the map's own order: a type 1
     * header per key, followed by a copy of each country tagged with that key and type 0. It also
     * gives the side bar its letters: a fixed first entry, then each key. On a failed answer the
     * list is empty and the side bar is left unchanged.
     */
    public Observable<List<CountryInfo>> getCountryListObservable(){
        return ModelHelper.getModel(IHomeModel.class)
                .getCountryList()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(serviceResult -> {
                    List<CountryInfo> letterList = new ArrayList<>();
                    if(serviceResult.isSuccess()){
                        LinkedHashMap<String, List<CountryInfo>> letterInfoMap = serviceResult.getData();
                        List<String> letters = new ArrayList<>();
                        letters.add(getString(R.string.u0023));
                        for (Map.Entry<String, List<CountryInfo>> entry : letterInfoMap.entrySet()) {
                            letters.add(entry.getKey());
                            CountryInfo infoItem = new CountryInfo();
                            infoItem.setKey(entry.getKey());
                            infoItem.setItemType(1);
                            letterList.add(infoItem);
                            for (CountryInfo item : entry.getValue()) {
                                // Each country is copied field by field, so the key and type are
                                // set on new objects and the server's items stay untouched.
                                CountryInfo info = new CountryInfo();
                                info.setCountryName(item.getCountryName());
                                info.setCountryPic(item.getCountryPic());
                                info.setRegionNo(item.getRegionNo());
                                info.setCountryId(item.getCountryId());
                                info.setSelected(item.isSelected());
                                info.setKey(entry.getKey());
                                info.setItemType(0);
                                letterList.add(info);
                            }
                        }
                        // Runs after observeOn(mainThread), so the side bar view is updated on the
                        // main thread.
                        mBinding.sideBar.setLetters(letters);
                    }
                    return letterList;
                }).compose(RxHelper.handleSchedulers()).toObservable();

    }

    @Override
    protected void init() {
        // Order matters: initView creates the adapter and lists that loadCountries and the watcher
        // write to.
        initTitleBar(getString(R.string.countries_regions));
        initView();
        loadCountries();
        // Registration lets onLoginEvent receive events; onDestroy undoes it.
        EventBus.getDefault().register(HomeCountryListActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        // Detaches the watcher added in initView.
        mBinding.searchInput.removeTextChangedListener(searchWatcher);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeCountryListActivity.class);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public int findLetterPosition(String letters) {
        // While a search has results, positions come from searchResults; otherwise they come from
        // displayList.
        List<CountryInfo> list = !CollectionUtils2.isEmpty(searchResults)? searchResults : displayList;
        if (list == null || list.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getKey() != null){
                if (list.get(i).getKey().equals(letters)) {
                    return i;
                }
            }
        }
        return -1;
    }

}
