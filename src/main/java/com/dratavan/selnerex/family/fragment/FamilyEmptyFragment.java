/*
 * Shows an empty-family placeholder whose central block is pushed down by a top margin in pixels.
 * The margin is passed through the fragment arguments or set later. A click on the plaza text is
 * forwarded to a listener the host supplies.
 */
package com.dratavan.selnerex.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;

public class FamilyEmptyFragment extends BaseNetFragment {

    private View.OnClickListener clickListener;
    private RelativeLayout rootLayout;

    /**
     * The margin is stored in the arguments so that it is applied again whenever onCreateView
     * rebuilds the view.
     */
    public static FamilyEmptyFragment newInstance(int topPx) {
        FamilyEmptyFragment frag = new FamilyEmptyFragment();
        Bundle args = new Bundle();
        args.putInt("topPx", topPx);
        frag.setArguments(args);
        return frag;
    }

    public void setPlazaClickListener(View.OnClickListener plazaClickListener) {
        this.clickListener = plazaClickListener;
    }

    /**
     * Does nothing before the view exists. It assumes the block's parent is a LinearLayout, since
     * its layout params are cast to LinearLayout.LayoutParams.
     */
    public void setTopMargin(int topPx) {
        if (rootLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, topPx, layoutParams.rightMargin, layoutParams.bottomMargin);
            rootLayout.setLayoutParams(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_family_empty, container, false);
        rootLayout = view.findViewById(R.id.rl_family_empty_center);
        Bundle args = getArguments();
        if (args != null) {
            int topPx = args.getInt("topPx", 0);
            setTopMargin(topPx);
        }
        TextView plazaText = view.findViewById(R.id.tv_family_plaza);
        // The listener is read at click time, so setPlazaClickListener works whether it is called
        // before or after the view is created.
        plazaText.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v);
        });
        return view;
    }
}
