/*
 * A full-screen dialog showing a title and a scrollable description taken from its arguments. When
 * either is missing or empty it falls back to the room-announcement or lazy-owner string. The
 * close button dismisses it.
 */
package com.dratavan.selnerex.roommember;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratavan.selnerex.R;

public class RoomTitleDialogFragment extends DialogFragment {

    /**
     * Values stored in the Bundle survive recreation and are read again in onCreateView.
     */
    public static DialogFragment newInstance(String title, String desc) {
        RoomTitleDialogFragment fragment = new RoomTitleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_room_title, container);
        TextView tv = view.findViewById(R.id.tv_title);

        TextView tvDesc = view.findViewById(R.id.tv_dialog_desc);
        // Lets a long description scroll inside its TextView.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        String helpBtnContent = null;
        String helpBtnFriendfulName = null;
        if (getArguments() != null) {
            // The "" default plus the isEmpty checks below treat a missing key, a null value and
            // an empty string the same way.
            helpBtnContent = getArguments().getString("title", "");
            helpBtnFriendfulName = getArguments().getString("desc", "");
        }
        helpBtnContent = TextUtils.isEmpty(helpBtnContent) ? getString(R.string.room_announcement) : helpBtnContent;
        helpBtnFriendfulName = TextUtils.isEmpty(helpBtnFriendfulName) ? getString(
                R.string.this_homeowner_is_very_lazy) : helpBtnFriendfulName;
        tv.setText(helpBtnContent);
        tvDesc.setText(helpBtnFriendfulName);
        // The close button id comes from com.dratavan.allo.R. A click only dismisses the dialog.
        view.findViewById(com.dratavan.allo.R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the view exists. The window is stretched to full width and height, with
        // a translucent status bar.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which is why it is set in onCreate: no
        // title bar, plus the DialogFragment style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }
}
