// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.fragment.TFragment): a
// fragment that knows its container id and its context, and has a main-thread handler.
package com.netease.nim.uikit.common.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class TFragment extends Fragment {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private int containerId;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    protected final Handler getHandler() {
        return HANDLER;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View view = getView();
        return view == null ? null : (T) view.findViewById(resId);
    }
}
