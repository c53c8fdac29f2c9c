/*
 * Bottom sheet dialog that pages between a half-hour rank fragment for the given room owner and a
 * rank pager fragment. Both children get this dialog as their dismiss and tab-select listener, so
 * they can close it or switch the visible page. It also registers on EventBus in onCreate,
 * dismisses itself when an OpenUserInfoDialogEvent arrives, and unregisters in onDestroy.
 */
package com.dratavan.selnerex.roommember;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.adapter.FragmentListPagerAdapter;
import com.dratavan.selnerex.room.rank.event.OpenUserInfoDialogEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomContributeRankDialog extends AppCompatDialogFragment implements
        OnDismissListener,
        OnTabSelectListener {
    private ViewPager viewPager;
    /**
     * Read from the arguments in onAttach, which runs before onCreateView passes it to the
     * half-hour fragment.
     */
    private long roomOwnerUid;

    public static RoomContributeRankDialog newInstance(long roomOwnerUid) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", roomOwnerUid);
        RoomContributeRankDialog rankDialog = new RoomContributeRankDialog();
        rankDialog.setArguments(bundle);
        return rankDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            roomOwnerUid = getArguments().getLong("room_owner_uid");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Registration here pairs with the guarded unregister in onDestroy; without it the
        // subscriber method below would never be called.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity, or later without a window, the default dialog from the superclass
        // is returned instead of the styled one.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.room_rank_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_room_rank);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom, full width, sized to its content, with no dimming of the screen
        // behind.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.bg_room_rank);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_room_rank, container, false);
        viewPager = view.findViewById(R.id.vp_room_rank);
        List<Fragment> fragments = new java.util.ArrayList<>();
        // On first creation both children are built and wired to this dialog; after recreation the
        // child manager already holds restored fragments, which are reused instead of adding
        // duplicates.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() == 0) {
            RoomRankHalfHourFragment halfHourFragment = RoomRankHalfHourFragment.newInstance(roomOwnerUid);
            halfHourFragment.setDismissListener(this);
            halfHourFragment.setTabListener(this);
            fragments.add(halfHourFragment);

            RoomRankPagerFragment rankPagerFragment = RoomRankPagerFragment.newInstance();
            rankPagerFragment.setDismissListener(this);
            rankPagerFragment.setTabListener(this);
            fragments.add(rankPagerFragment);
        } else {
            fragments = getChildFragmentManager().getFragments();
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps every page alive.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onTabSelected(int index) {
        viewPager.setCurrentItem(index, false);
    }
    /**
     * Delivered on the main thread, where dismiss must run; opening a user info dialog from a
     * ranking list closes this sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMeInfoUpdateEvent(OpenUserInfoDialogEvent event) {
        dismiss();
    }
}
