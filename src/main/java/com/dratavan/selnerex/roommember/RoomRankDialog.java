/*
 * Bottom dialog that shows the room member list as a single page: OwnerMemberFragment when the
 * isOwner argument is true, otherwise RoomMemberFragment. The chosen fragment's top click listener
 * dismisses the dialog, and that listener is attached again when restored child fragments are
 * reused. The window is sized from the display height minus a fixed margin.
 */
package com.dratavan.selnerex.roommember;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomRankDialog extends AppCompatDialogFragment implements
        OnDismissListener,
        OnTabSelectListener {

    private ViewPager viewPager;
    /**
     * Read in onAttach, which runs before onCreateView uses it to choose the member fragment.
     */
    private boolean isOwner;

    public static RoomRankDialog newInstance(long roomOwnerUid, boolean isOwner) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", roomOwnerUid);
        bundle.putBoolean("isOwner", isOwner);
        RoomRankDialog rankDialog = new RoomRankDialog();
        rankDialog.setArguments(bundle);
        return rankDialog;
    }

    /**
     * Jumps straight to the given page without a scroll animation.
     */
    @Override
    public void onTabSelected(int index) {
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            long roomOwnerUid = getArguments().getLong("room_owner_uid");
            isOwner = getArguments().getBoolean("isOwner");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Falls back to the superclass dialog when there is no activity or no window, skipping the
        // custom sizing.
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
        DisplayMetrics m = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(m);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Leaves a 190 dp gap above the sheet; e.g. if 190 dp is 570 px on a 2340 px-tall display,
        // the height is 1770 px.
        params.height = m.heightPixels - DensityUtils.dpToPx(getActivity(), 190);
        // No dimming, so the room behind stays fully visible.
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
        // Only one of the two member fragments is ever created, picked by isOwner.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() == 0) {
            if (!isOwner) {
                RoomMemberFragment roomMemberFragment = RoomMemberFragment.newInstance();
                fragments.add(roomMemberFragment);
                roomMemberFragment.setTopClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomRankDialog.this.dismiss();
                    }
                });
            } else {
                OwnerMemberFragment ownerMemberFragment = OwnerMemberFragment.newInstance();
                fragments.add(ownerMemberFragment);
                ownerMemberFragment.setTopClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomRankDialog.this.dismiss();
                    }
                });
            }
        } else {
            // After recreation, restored children are reused, but a click listener set on a
            // fragment is not part of its saved state, so each member fragment is given a fresh
            // one that dismisses this dialog.
            fragments = getChildFragmentManager().getFragments();
            View.OnClickListener topClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomRankDialog.this.dismiss();
                }
            };
            for (Fragment fragment : fragments) {
                if (fragment instanceof RoomMemberFragment) {
                    ((RoomMemberFragment) fragment).setTopClickListener(topClickListener);
                } else if (fragment instanceof OwnerMemberFragment) {
                    ((OwnerMemberFragment) fragment).setTopClickListener(topClickListener);
                }
            }
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count so no page is destroyed while the dialog is open.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Selection is reset to the first page without animation each time the view is built.
        viewPager.setCurrentItem(0, false);
        return view;
    }

    /**
     * Lets a child close the dialog through the OnDismissListener contract.
     */
    @Override
    public void onDismiss() {
        dismiss();

    }

}
