/*
 * Abstract base for the status fragments below. It keeps an optional host click listener that
 * subclasses can read, shows a short toast when the network is unavailable, and drops the listener
 * when its view is destroyed.
 */
package com.dratavan.selnerex.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public abstract class BaseNetFragment extends Fragment implements ClickDelegate {
    /**
     * Set by the host through setClickListener. Subclasses read it when forwarding clicks.
     */
    protected OnClickListener clickListener;

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void checkNetToast() {
        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the old view does not keep the host listener. A new view needs
        // setClickListener called again.
        if (clickListener != null) clickListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setOnClickListener(clickListener);
    }
}
