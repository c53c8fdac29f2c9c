/*
 * Bottom-aligned dialog holding two tabbed pages of BadgeWearFragment, for types 1 and 2, both
 * using the seq given to newInstance. onCreateDialog builds a full-width, dimmed window anchored
 * to the bottom. onCreateView inflates the content and makes a tap on v_space dismiss the dialog.
 * It also links BadgeTabAdapter, MagicIndicator and the ViewPager so that tab taps and swipes stay
 * in step. The callback set through setOnDismissListener receives seq. It is cleared after its
 * first call, so it fires once whether the dialog closes through v_space or is simply destroyed.
 */
package com.dratavan.selnerex.badge.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.adapter.BadgePagerAdapter;
import com.dratavan.selnerex.badge.adapter.BadgeTabAdapter;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.selnerex.ui.widget.magicindicator.ViewPagerBinder;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratavan.xchat_android_core.badge.model.BadgeDetail;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_library.base.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public class MyBadgeDialog extends AppCompatDialogFragment {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private BadgePagerAdapter pagerAdapter;
    /**
     * Overwritten in onCreateView from the "seq" argument, and reported to the dismiss callback.
     */
    private int seq = 1;
    /**
     * Nulled after each invocation so the v_space path and onDestroy do not both report the
     * dismissal.
     */
    private ValueCallback<Integer> dismissListener;

    public static MyBadgeDialog newInstance(int seq) {
        MyBadgeDialog dialog = new MyBadgeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("seq", seq);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no host activity a themed Dialog cannot be built, so the default dialog is
        // returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.room_rank_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_my_badge);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Dims the content behind the dialog to 32 percent while the sheet is open.
            params.dimAmount = 0.32f;
            window.setAttributes(params);
        } else {
            // Without a window the layout parameters cannot be applied, so the custom dialog is
            // discarded in favour of the default one.
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses getInt without a fallback, so a missing "seq" argument becomes 0 here.
        seq = getArguments().getInt("seq");
        View view = inflater.inflate(R.layout.dialog_fragment_my_badge, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        magicIndicator = view.findViewById(R.id.view_indicator);

        view.findViewById(R.id.v_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reports. Clearing the callback afterwards means the later
                // onDestroy call finds it null and stays silent.
                MyBadgeDialog.this.dismiss();
                if (dismissListener != null) {
                    dismissListener.onValue(seq);
                    dismissListener = null;
                }
            }
        });

        // Reuse fragments already held by the child manager (e.g. after recreation)
        List<Fragment> fragments = new ArrayList<>();
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() == 0) {
            fragments.add(BadgeWearFragment.newInstance(seq, 1));
            fragments.add(BadgeWearFragment.newInstance(seq, 2));
        } else {
            // When the child manager already holds fragments, every one of them is handed to the
            // pager, in the order the manager lists them.
            fragments = getChildFragmentManager().getFragments();
        }

        pagerAdapter = new BadgePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count (2 in the fresh case) keeps both pages alive, so
        // swiping back does not recreate them and reload their badges.
        viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        BadgeTabAdapter tabAdapter = new BadgeTabAdapter();
        tabAdapter.setTabListener(new BadgeTabAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab taps drive the pager here, while ViewPagerBinder feeds pager scrolls back to
                // the indicator.
                viewPager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerBinder.bind(magicIndicator, viewPager);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers back-press and outside-touch dismissals, which never pass through the v_space
        // handler.
        if (dismissListener != null) {
            dismissListener.onValue(seq);
        }
        dismissListener = null;
        pagerAdapter.clearFragments();
    }

    public void setOnBadgeClickListener(OnItemClickListener<BadgeDetail> listener) {
    }

    public void setOnDismissListener(ValueCallback<Integer> listener) {
        dismissListener = listener;
    }
}
