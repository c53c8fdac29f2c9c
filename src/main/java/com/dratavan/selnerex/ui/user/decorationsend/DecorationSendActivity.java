/*
 * Lets the user pick a recipient for a car, headwear or unique id from three tabs (friends,
 * attention and fans), then opens a DecorationDialogHelper dialog for that user. The key_type
 * extra selects the kind (1 car, 2 headwear, 6 unique id), and the matching Serializable extra
 * supplies the item; the static start methods set both. Each tab fragment calls sendDecoration
 * with the tapped user's uid and nick, and the title-bar search action opens SearchActivity with
 * the same item. In the unique id flow, the dialog's callback finishes this screen with RESULT_OK
 * for the caller of startForUniqueId.
 */
package com.dratavan.selnerex.ui.user.decorationsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.fragment.TabPagerAdapter;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.databinding.ActivityDecorationSendBinding;
import com.dratavan.selnerex.decoration.purchase.DecorationDialogHelper;
import com.dratavan.selnerex.decoration.view.tab.CarTabAdapter;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.selnerex.ui.widget.magicindicator.navigator.adapter.IPagerIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_library.annotation.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_decoration_send)
public class DecorationSendActivity extends BaseBindingActivity<ActivityDecorationSendBinding>
        implements CarTabAdapter.OnTabClickListener{

    /**
     * Pager titles in the same order as createFragments, read when the activity instance is
     * constructed.
     */
    private String[] tabTitles = {NimUIKit.getString(R.string.friend), NimUIKit.getString(R.string.attention),
            NimUIKit.getString(R.string.fan)};
    /**
     * The order here fixes tab positions 0, 1 and 2, which onTabClick passes to the pager.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DecorationSendListFragment.newInstance());
        fragments.add(AttentionListFragment.newInstance());
        fragments.add(FansListFragment.newInstance());
        return fragments;
    }

    /**
     * Decoration kind from key_type (1 car, 2 headwear, 6 unique id); it selects both the search
     * launch and the dialog built in sendDecoration.
     */
    private int type;
    private CarInfo carInfo;
    private HeadWearInfo wearInfo;
    private UniqueId uniqueId;

    @Override
    public void init() {
        // A missing extra defaults to 1, the car flow.
        type = getIntent().getIntExtra("key_type", 1);
        if (type != 1 && type != 2 && type != 6) {
            finish();
        }
        // Only the extra matching type is expected to be set, so the others stay null;
        // sendDecoration skips a null item.
        carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
        wearInfo = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");
        uniqueId = (UniqueId) getIntent().getSerializableExtra("uniqueIdInfo");
        initTitleBar(getString(R.string.title_select_friend));
        mBinding.titleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                // Null text leaves the action showing only the search icon.
                return null;
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_send_search;
            }

            @Override
            public void performAction(View view) {

                // Search receives the same item, so a user found there can be sent it; any other
                // type does nothing.
                switch (type) {
                    case 1:
                        SearchActivity.startWithCarInfo(DecorationSendActivity.this, carInfo);
                        break;
                    case 2:
                        SearchActivity.startWithHeadWearInfo(DecorationSendActivity.this, wearInfo);
                        break;
                    case 6:
                        SearchActivity.startForUniqueId(DecorationSendActivity.this, uniqueId);
                        break;
                }

            }
        });
        // A limit of 3 with three pages keeps every tab fragment alive while swiping.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                createFragments(),
                tabTitles));

        List<TabInfo> tabInfoList = new ArrayList<>(2);
        tabInfoList.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        tabInfoList.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        tabInfoList.add(new TabInfo(3, getString(R.string.tab_title_fans)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CarTabAdapter tabAdapter = new CarTabAdapter(this, tabInfoList, 0) {
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 30dp-high line with a 15dp radius (half its height) draws a fully rounded
                // white pill behind the tab, 171dp wide and offset 2dp; each dp value is converted
                // to pixels for the current density.
                indicator.setMode(1);
                indicator.setLineHeight(DensityUtils.dip2px(context, 30));
                indicator.setRoundRadius(DensityUtils.dip2px(context, 15));
                indicator.setLineWidth(DensityUtils.dip2px(context, 171.0));
                indicator.setYOffset(DensityUtils.dip2px(context, 2));
                indicator.setXOffset(DensityUtils.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return indicator;
            }
        };
        // Tab taps go to onTabClick, and ViewPagerBinder below keeps the indicator following
        // swipes.
        tabAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(tabAdapter);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerBinder.bind(mBinding.magicIndicator, mBinding.viewPager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 200 is passed on with its data unchanged, and this screen
        // closes.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    public static void startWithCarInfo(Context context, CarInfo carInfo) {
        Intent intent = new Intent(context, DecorationSendActivity.class);
        intent.putExtra("key_type", 1);
        intent.putExtra("carInfo", carInfo);
        context.startActivity(intent);
    }

    public static void startWithWearInfo(Context context, HeadWearInfo wearInfo) {
        Intent intent = new Intent(context, DecorationSendActivity.class);
        intent.putExtra("key_type", 2);
        intent.putExtra("wearInfo", wearInfo);
        context.startActivity(intent);
    }

    public static void startForUniqueId(Activity context, UniqueId uniqueId) {
        Intent intent = new Intent(context, DecorationSendActivity.class);
        intent.putExtra("key_type", 6);
        intent.putExtra("uniqueIdInfo", uniqueId);
        // Started for a result (request 111), so the caller hears back through the RESULT_OK that
        // sendDecoration sets in the unique id flow.
        context.startActivityForResult(intent, 111);
    }

    @Override
    public void onTabClick(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }



    /**
     * Called by the tab fragments with the tapped user's uid and nick. Each case builds options
     * with a dialog type (4 for car, 3 for headwear, 6 for unique id), the item, the nick and the
     * target uid, then shows the dialog; a null item for the current type shows nothing.
     */
    public void sendDecoration(long targetUid, String nick) {
        switch (type) {
            case 1:
                if (carInfo != null) {
                    DecorationDialogHelper.Builder builder1 = new DecorationDialogHelper.Builder();
                    builder1.setType(4);
                    builder1.setNick(nick);
                    builder1.setDecoration(carInfo);
                    builder1.setTargetUid(targetUid);
                    DecorationDialogHelper.Options options=builder1.build();
                    DecorationDialogHelper helper1 = new DecorationDialogHelper(context, getDialogManager(), options);
                    helper1.show();
                }
                break;
            case 2:
                if (wearInfo != null) {
                    DecorationDialogHelper.Builder builder2 = new DecorationDialogHelper.Builder();
                    builder2.setType(3);
                    builder2.setNick(nick);
                    builder2.setDecoration(wearInfo);
                    builder2.setTargetUid(targetUid);
                    DecorationDialogHelper.Options options2=builder2.build();
                    DecorationDialogHelper helper2 = new DecorationDialogHelper(context, getDialogManager(), options2);
                    helper2.show();
                }
                break;
            case 6:
                if (uniqueId != null) {
                    DecorationDialogHelper.Builder builder3 = new DecorationDialogHelper.Builder();
                    builder3.setType(6);
                    builder3.setNick(nick);
                    builder3.setDecoration(uniqueId);
                    builder3.setTargetUid(targetUid);
                    DecorationDialogHelper.Options options3=builder3.build();
                    DecorationDialogHelper helper3 = new DecorationDialogHelper(context, getDialogManager(), options3);
                    helper3.show();
                    // The callback is attached after show(); when the helper calls
                    // onDonateDismissed, the activity returns RESULT_OK with no data and closes.
                    helper3.setListener(new DecorationDialogHelper.ActionCallback() {
                        @Override
                        public void onDonateDismissed() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
                break;

        }

    }
}
