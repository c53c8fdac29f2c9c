/*
 * A dialog that cannot be cancelled and asks for a code. newInstance puts the title, button labels
 * and expected code into arguments, and onCreate reads them back. On confirm, the typed text is
 * encoded with DesCipher.encryptQuietly and compared with resultCode. A match calls
 * listener.onConfirm. A mismatch, or an empty expected code, shows the failure message. Cancel
 * only forwards to the listener, so closing the dialog in either case is up to the listener.
 */
package com.dratavan.selnerex.roommember;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratavan.allo.R;
import com.dratavan.xchat_android_library.utils.crypto.DesCipher;

public class PicLoginDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set only through setListener and not saved in arguments, so a recreated fragment has no
     * listener until one is set again. It is cleared in onDestroy.
     */
    private ConfirmDialogListener listener;
    private View rootView;
    private TextView titleView;
    private EditText inputView;
    private TextView failMsgView;
    private TextView confirmView;
    private TextView cancelView;

    private String title;
    private String okLabel;
    private String cancelLabel;
    /**
     * Held in encoded form, the same form encryptQuietly produces from the input.
     */
    private String resultCode;

    /**
     * The values go into a Bundle rather than fields so they survive the system recreating the
     * fragment. onCreate copies them back out.
     */
    public static PicLoginDialogFragment newInstance(String title, String okLabel, String cancelLabel,String resultCode) {
        PicLoginDialogFragment fragment = new PicLoginDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("okLabel", okLabel);
        bundle.putString("cancelLabel", cancelLabel);
        bundle.putString("resultCode", resultCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            okLabel = getArguments().getString("okLabel");
            cancelLabel = getArguments().getString("cancelLabel");
            resultCode = getArguments().getString("resultCode");
        }
        // Back presses and outside touches do not close the dialog; the only way out is through
        // the listener callbacks.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cancel button id comes from com.dratavan.allo.R and the others from
        // com.dratavan.selnerex.R. onClick checks each id against the same R class it was looked
        // up with.
        rootView = inflater.inflate(com.dratavan.selnerex.R.layout.layout_pic_login_dialog, container);
        titleView = rootView.findViewById(com.dratavan.selnerex.R.id.pic_login_title);
        inputView = rootView.findViewById(com.dratavan.selnerex.R.id.pic_login_input);
        failMsgView = rootView.findViewById(com.dratavan.selnerex.R.id.pic_login_fail_msg);
        confirmView = rootView.findViewById(com.dratavan.selnerex.R.id.btn_confirm);
        cancelView = rootView.findViewById(R.id.btn_cancel);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the inflated layout supply the visible
            // background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener first means no callback can reach the host after destruction.
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputView.requestFocus();
        titleView.setText(title);
        cancelView.setText(cancelLabel);
        confirmView.setText(okLabel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }

        } else if (i == com.dratavan.selnerex.R.id.btn_confirm) {
            // With a null or empty expected code, no input can pass and the failure text is shown
            // at once.
            if(!TextUtils.isEmpty(resultCode)){
                // The expected code is stored encoded, so the input is encoded before comparing.
                if(resultCode.equals(DesCipher.encryptQuietly(inputView.getText().toString()))){
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }else{
                    // The failure text is made visible but never hidden again here. The dialog
                    // stays open so the user can try again.
                    failMsgView.setVisibility(View.VISIBLE);
                }
            } else {
                failMsgView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Implemented by the host. The dialog does not dismiss itself before calling either method.
     */
    public interface ConfirmDialogListener {

        void onConfirm();

        void onCancel();
    }
}
