/*
 * Hosts three pages (headwear, owned cars in CarBagFragment, and a unique-id page) in a ViewPager
 * bound to a tab indicator, and acts as the ICarView for the car page. The start page comes from
 * the routed string extra, or from the int extra that start puts, when the string is absent,
 * unparsable or 0. A buy tap in the car page opens a purchase dialog. A purchase renews the car in
 * that page's adapter, raises the garage badge, and offers to drive the car. showBadge is shared
 * with CarBagFragment through consumeBadgeFlag and decides whether that page reloads when it
 * becomes visible.
 */
package com.dratavan.selnerex.decoration.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.allo.unique_id.MyUniqueIdFragment;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityMyDecorationBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationDialogHelper;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerHelper;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Jump/Pager/store/my_bags")
@BindLayout(R.layout.activity_my_decoration)
public class MyDecorationActivity extends BaseBindingActivity<ActivityMyDecorationBinding> implements ICarView, View.OnClickListener, CarTabAdapter.OnTabClickListener {

    @Autowired(name = "position")
    public String position;

    private String logTag = "MyDecorationActivity";

    private int startPosition = 0;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private MyHeadWearFragment carFragment;
    private CarBagFragment carBagFragment;
    private MyUniqueIdFragment goodAccountFragment;

    /**
     * Starts true, so the first time the car page becomes visible it reloads once through
     * consumeBadgeFlag.
     */
    private boolean showBadge = true;

    private void setupTabs() {
        viewPager = mBinding.viewPager;
        magicIndicator = mBinding.viewIndicator;
        List<TabInfo> tabInfos = new ArrayList<>(3);
        tabInfos.add(new TabInfo(1, getString(R.string.headweares)));
        tabInfos.add(new TabInfo(2, getString(R.string.items)));
        tabInfos.add(new TabInfo(3, getString(R.string.good_account)));
        CommonNavigator indicatorNavigator = new CommonNavigator(this);
        indicatorNavigator.setAdjustMode(true);
        CarTabAdapter carTabAdapter = new CarTabAdapter(this, tabInfos, 0);
        carTabAdapter.setOnTabClickListener(this);
        indicatorNavigator.setAdapter(carTabAdapter);
        magicIndicator.setNavigator(indicatorNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        mBinding.ivBack.setOnClickListener(this);
        carFragment = new MyHeadWearFragment();
        carBagFragment = CarBagFragment.newInstance(this);
        goodAccountFragment = new MyUniqueIdFragment();
        // An offscreen limit of 3 covers every page, so none of the three fragments is torn down
        // when the user swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return carFragment;
                } else if (position == 1) {
                    return carBagFragment;
                } else if (position == 2) {
                    return goodAccountFragment;
                }
                return carFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Leaving the badge view gone does not change showBadge, which still controls the
                // car page reload.
                if (position == 1) {
                    magicIndicator.findViewById(R.id.car_badge_garage).setVisibility(View.GONE);
                }
            }
        });
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    protected void init() {
        // On a parse failure the error is logged and startPosition stays 0.
        if (!TextUtils.isEmpty(position)) {
            try {
                startPosition = Integer.parseInt(position);
            } catch (Exception e) {
                MLog.logErrorWithMessage(logTag, e, "parseInteger error");
            }
        }
        // A string value of 0 also falls through to the int extra. For example, start(context, 2)
        // puts no string extra, so startPosition becomes 2 from getIntExtra.
        if (startPosition == 0) {
            startPosition = getIntent().getIntExtra("position", 0);
        }
        setupTabs();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it finishes the activity.
        if (v.getId() == com.dratavan.allo.R.id.iv_back) {
            finish();
        } else {
            v.getId();
        }
    }

    @Override
    public boolean consumeBadgeFlag() {
        // The flag is read once and then cleared. If a badge was set, the first call returns true
        // and later calls return false until setBadgeVisible(true) runs again.
        boolean flag = showBadge;
        showBadge = false;
        return flag;
    }

    public static void start(Context context, int i) {
        Intent intent = new Intent(context, MyDecorationActivity.class);
        intent.putExtra("position", i);
        context.startActivity(intent);
    }

    /**
     * Told which car the user chose to drive once it is bought.
     */
    public interface CarSelectCallback {
        void onCarConfirmed(CarInfo carInfo);
    }

    private void showBuyDialog(final CarInfo carInfo){
        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
        builder.setType(2);
        builder.setDecoration(carInfo);
        // The options use type 2 for this car with the custom success callback turned on. The
        // listener is set after show.
        builder.setCustomSuccessCallback(true);

        final DecorationDialogHelper.Options opts = builder.build();

        DecorationDialogHelper dialogHelper = new DecorationDialogHelper(context, getDialogManager(), opts);
        dialogHelper.show();
        dialogHelper.setListener(new DecorationDialogHelper.ActionCallback() {
            @Override
            public void onCarBought() {
                super.onCarBought();
                // The purchased car is renewed in the car page's adapter before the badge and the
                // confirm dialog.
                if (carBagFragment != null && carBagFragment.getAdapter() != null){
                    carBagFragment.getAdapter().renewCar(carInfo);
                }

                if (carFragment != null && carFragment.getAdapter() != null){
                    // Setting the badge also sets showBadge, so the car page reloads the next time
                    // it becomes visible.
                    setBadgeVisible(true);
                }

                // After a successful purchase, offer to drive the bought car right away
                getDialogManager().showConfirmDialog(getString(R.string.buy_succeed_hint), true, new CarConfirmListener(this::useCar, carInfo));

            }

            public void useCar(CarInfo info) {
                // Drives the bought car by its own id, without the toggle to 0 that
                // CarBagFragment.useCar does. The request is cut off when the activity is
                // destroyed, and on success the car page's adapter marks the car as in use.
                ModelHelper.getModel(ICarModel.class).driveThisCar(info.getCarId())
                        .compose(MyDecorationActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(serviceResult -> {
                            Toast.makeText(MyDecorationActivity.this, R.string.use_succeed, Toast.LENGTH_SHORT).show();
                            carBagFragment.getAdapter().setUsingCar(info);
                        }, throwable -> Toast.makeText(context, R.string.use_car_error, Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void setBadgeVisible(boolean show) {
        // Showing sets the reload flag and the badge view. Hiding only clears the flag and leaves
        // the badge view as it is.
        showBadge = show;
        if (show) {
            magicIndicator.findViewById(R.id.car_badge_garage).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCarPrice(CarInfo carInfo) {
        // Every buy tap from the car page goes straight to the purchase dialog for that car.
        showBuyDialog(carInfo);
    }


    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }
}
