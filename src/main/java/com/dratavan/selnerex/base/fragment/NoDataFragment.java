/*
 * Shows an empty-content screen with an icon and tip text on a colored background, inflated from a
 * chosen or default layout. The factories store these settings in the arguments. onCreateView
 * reads them from saved state if present, otherwise from the arguments, otherwise uses defaults,
 * and then replaces empty or non-positive values. onSaveInstanceState writes the resolved values
 * back under the same keys. rootClickListener forwards clicks to the host listener held by
 * BaseNetFragment.
 */
package com.dratavan.selnerex.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;

/**
 * 描述:没有内容时的界面
 */
public class NoDataFragment extends BaseNetFragment {

    private int layoutId;
    private CharSequence tip;
    private int imageRes;
    private ImageView iconView;
    /**
     * ARGB color int. It defaults to Color.WHITE only when the key is absent.
     */
    private int backgroundColor;

    private OnClickListener rootClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            OnClickListener listener = clickListener;
            if (listener != null) {
                listener.onClick(view);
            }
        }
    };

    /**
     * Sets neither a layout nor a color, so the view falls back to fragment_no_data_large_iv and
     * white.
     */
    public static NoDataFragment newInstance(int imageRes, CharSequence tip) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("TIP_PARAM", tip);
        bundle.putInt("DRAWABLE_PARAM", imageRes);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Only this factory sets a color. A color of 0 is kept as is, because no later check replaces
     * it.
     */
    public static NoDataFragment newInstanceWithColor(int imageRes, CharSequence tip,int color) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("TIP_PARAM", tip);
        bundle.putInt("DRAWABLE_PARAM", imageRes);
        bundle.putInt("COLOR_NODATA", color);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A layout value <= 0 is replaced by fragment_no_data_large_iv in onCreateView.
     */
    public static NoDataFragment newInstanceWithLayout(int layout, int imageRes, CharSequence tip) {
        Bundle bundle = new Bundle();
        bundle.putInt("LAYOUTID", layout);
        bundle.putCharSequence("TIP_PARAM", tip);
        bundle.putInt("DRAWABLE_PARAM", imageRes);
        NoDataFragment fragment = new NoDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        // Saved state takes priority over the arguments, so values resolved in an earlier view
        // survive recreation.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("LAYOUTID");
            tip = savedInstanceState.getCharSequence("TIP_PARAM");
            // The default applies only when the key is missing. A stored 0 stays 0 here and is
            // replaced by the checks below.
            imageRes = savedInstanceState.getInt("DRAWABLE_PARAM", R.mipmap.ic_common_no_data);
            backgroundColor = savedInstanceState.getInt("COLOR_NODATA",Color.WHITE);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // newInstance and newInstanceWithColor do not put LAYOUTID, so this returns 0 and
                // the default layout is used below.
                layoutId = bundle.getInt("LAYOUTID");
                tip = bundle.getCharSequence("TIP_PARAM");
                imageRes = bundle.getInt("DRAWABLE_PARAM", R.mipmap.ic_common_no_data);
                backgroundColor = bundle.getInt("COLOR_NODATA",Color.WHITE);
            } else {
                layoutId = R.layout.fragment_no_data_large_iv;
                tip = getString(R.string.no_list_data);
                imageRes = R.mipmap.ic_common_no_data;
                backgroundColor = Color.WHITE;

            }

        }

        // A null or empty tip, for example from newInstance(res, ""), becomes the no_list_data
        // string.
        if (tip == null || tip.length() <= 0) tip = getString(R.string.no_list_data);

        if (imageRes <= 0) imageRes = R.mipmap.ic_common_no_data;

        if (layoutId <= 0) layoutId = R.layout.fragment_no_data_large_iv;

        rootView = LayoutInflater.from(getActivity()).inflate(layoutId, container, false);
        rootView.setOnClickListener(rootClickListener);
        // 显示
        iconView = rootView.findViewById(R.id.no_data_icon);
        // Any layout passed in must contain no_data_icon and no_data_text views. Otherwise
        // findViewById returns null and these calls throw.
        iconView.setImageDrawable(getResources().getDrawable(imageRes));

        TextView tipView = rootView.findViewById(R.id.no_data_text);
        tipView.setText(tip);

        rootView.setBackgroundColor(backgroundColor);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both listeners. setClickListener(null) empties the base field as well.
        rootClickListener = null;
        setClickListener(null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the resolved values rather than the raw arguments, so the fallbacks chosen in
        // onCreateView persist.
        outState.putInt("LAYOUTID", layoutId);
        outState.putCharSequence("TIP_PARAM", tip);
        outState.putInt("DRAWABLE_PARAM", imageRes);
        outState.putInt("COLOR_NODATA", backgroundColor);
    }
}
