/*
 * Failed-load page: newInstance stores an image and a message resource in the arguments, and
 * onCreateView shows them in the reload layout, using the no-data image and the network-failed
 * text when either is 0 or absent.
 */
package com.dratavan.selnerex.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;

/**
 * 描述:加载失败、点击重新加载的界面
 */
public class ReloadFragment extends BaseNetFragment {

    private static final String DRAWABLE_PARAM = "DRAWABLE_PARAM";
    private static final String MSG_PARAM = "MSG_PARAM";

    /**
     * 0 for either value keeps the default icon and text.
     */
    public static ReloadFragment newInstance(int imageRes, int msgRes) {
        Bundle bundle = new Bundle();
        bundle.putInt(DRAWABLE_PARAM, imageRes);
        bundle.putInt(MSG_PARAM, msgRes);
        ReloadFragment fragment = new ReloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reload, container, false);
        // Missing arguments act as an empty Bundle, so both values read as 0.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        int imageRes = bundle.getInt(DRAWABLE_PARAM);
        ImageView iconView = rootView.findViewById(R.id.reload_icon);
        // Only positive ids count; 0 selects the default image.
        iconView.setImageResource(imageRes > 0 ? imageRes : R.mipmap.ic_common_no_data);
        int msgRes = bundle.getInt(MSG_PARAM);
        TextView textView = rootView.findViewById(R.id.reload_text);
        textView.setText(msgRes > 0 ? msgRes : R.string.network_failed_and_try_again);
        return rootView;
    }
}
