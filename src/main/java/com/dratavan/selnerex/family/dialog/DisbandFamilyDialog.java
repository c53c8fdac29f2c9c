/*
 * Shows a non-cancelable notice whose tip names a customer-service contact from the family model,
 * with buttons to close it or to open a private chat with that contact. Views and click handlers
 * are wired in the constructor. The contact lookup runs in onCreate on first show and fills
 * serviceInfo, which the contact button reads at click time. Without a match, the button shows a
 * toast instead.
 */
package com.dratavan.selnerex.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.CustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * <p> 解散家族弹窗 </p>
 *
 */
public class DisbandFamilyDialog extends Dialog {

    private TextView tipView;

    /**
     * Stays null when the model returns no service info or has no entry of type 1.
     */
    private CustomServiceInfo serviceInfo;

    public DisbandFamilyDialog(Context context) {
        super(context, R.style.easy_dialog_style);

        initViews();
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_disband_family);
        tipView = findViewById(R.id.tv_disband_tip);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView contactView = findViewById(R.id.tv_contact_service);

        cancelView.setOnClickListener(v -> dismiss());
        contactView.setOnClickListener(v -> {
            dismiss();
            if (serviceInfo != null) {
                P2pMessageActivity.start(getContext(), serviceInfo.getUid());
            } else {
                ToastUtils.show(R.string.no_custom_service_find);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FamilyCustomServiceInfo customServiceInfo =
                ModelHelper.getModel(IFamilyModel.class).getCustomServiceInfo();
        if (customServiceInfo == null) {
            ToastUtils.show(R.string.no_custom_service_find);
            // Returning early leaves the tip as the layout's own text and serviceInfo null.
            return;
        }
        String serviceName = "";
        for (int i = 0; i < customServiceInfo.getServices().size(); i++) {
            CustomServiceInfo info = customServiceInfo.getServices().get(i);
            // When several entries have type 1, the last one wins, since the loop keeps
            // overwriting both serviceInfo and serviceName.
            if (info.getType() == 1) {
                this.serviceInfo = info;
                serviceName = info.getContent();
            }
        }
        tipView.setText(getContext().getResources().getString(R.string.family_disband_tip1,
                serviceName));
    }
}
