/*
 * Full-screen loading page built from its arguments: the factory methods store an icon, a message
 * and a background colour in a Bundle, and onCreateView reads them back into the loading layout,
 * falling back to the defaults when a value is 0.
 */
package com.dratavan.selnerex.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;

/**
 * 描述:加载中的界面
 */
public class LoadingFragment extends Fragment {

    /**
     * Bundle keys, read back in onCreateView.
     */
    private static final String MSG_PARAM = "MSG_PARAM";
    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private static final String COLOR_PARAM = "COLOR_PARAM";

    /**
     * 0 for either value keeps the default progress and text.
     */
    public static LoadingFragment newInstance(int drawableRes, int msgRes) {
        return newInstanceWithColor(drawableRes, msgRes, 0);
    }

    /**
     * A backgroundColor of 0 leaves the layout's own background; fully transparent black is also
     * 0, so it cannot be chosen.
     */
    public static LoadingFragment newInstanceWithColor(int drawableRes, int msgRes, int backgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putInt(DRAWABLE_PARAM, drawableRes);
        bundle.putInt(MSG_PARAM, msgRes);
        bundle.putInt(COLOR_PARAM, backgroundColor);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loading, container, false);
        // Without arguments, an empty Bundle makes every getInt return 0, so all the defaults
        // apply.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        TextView textView = rootView.findViewById(R.id.loading_text);
        int msgRes = bundle.getInt(MSG_PARAM);
        textView.setText(msgRes > 0 ? msgRes : R.string.loading);
        int drawableRes = bundle.getInt(DRAWABLE_PARAM);
        if (drawableRes > 0) {
            // The icon goes above the text, at its own intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
        int color = bundle.getInt(COLOR_PARAM);
        if (color != 0) {
            rootView.setBackgroundColor(color);
        }
        // The loading page takes the touches, so the content below is not tapped meanwhile.
        rootView.setOnClickListener(null);
        rootView.setClickable(true);
        return rootView;
    }
}
