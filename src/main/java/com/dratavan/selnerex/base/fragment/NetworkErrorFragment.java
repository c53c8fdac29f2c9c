/*
 * Shows a network-error screen, inflated from a layout id passed in the arguments or from a
 * default. Its root click handler checks connectivity first: when offline it shows the base toast,
 * and when online it passes the click to the host listener.
 */
package com.dratavan.selnerex.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

/**
 * 网络出错的时候界面
 */
public class NetworkErrorFragment extends BaseNetFragment {

    private int layoutId;

    private OnClickListener rootClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                checkNetToast();
            } else {
                // Copied to a local so the null check and the call use the same reference.
                OnClickListener listener = clickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Returns 0 when the key is absent, for example in an empty Bundle, so the check below
            // falls back to the default layout.
            layoutId = bundle.getInt("LAYOUTID");
        } else {
            layoutId = R.layout.fragment_network_error;
        }

        if (layoutId <= 0) layoutId = R.layout.fragment_network_error;

        rootView = LayoutInflater.from(getActivity()).inflate(layoutId, container, false);
        rootView.setOnClickListener(rootClickListener);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves nothing extra, so on recreation the layout id is read again from the arguments.
        super.onSaveInstanceState(outState);
    }
}
