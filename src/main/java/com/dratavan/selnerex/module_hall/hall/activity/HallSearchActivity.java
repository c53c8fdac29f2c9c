/*
 * Reuses the shared search screen with a hall-specific hint and, for search type 5, turns a picked
 * user into a hall invitation. start passes the type under the "key_type" extra. After the base
 * class handles a selection, a confirmation dialog names the user and the hall. Pressing OK sends
 * HallModel.inviteMember and shows either the returned message or the error message as a toast.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.ui.search.SearchActivity;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.AccountUtils;

public class HallSearchActivity extends SearchActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HallSearchActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEdit.setHint(R.string.hall_search_hint);
    }

    @Override
    public void onInviteSelected(String uid, String avatar, String nick) {
        // The base class handles the selection first. Only type 5 adds the invite dialog.
        super.onInviteSelected(uid, avatar, nick);
        if (type == 5) {
            // A null nick becomes an empty string so the span builder always gets a string.
            if (nick == null) nick = "";
            // AccountUtils converts the string uid into the long that the invite request needs.
            long inviteUid = AccountUtils.parseLong(uid);
            MessageView.SpanTextBuilder hint = new MessageView.SpanTextBuilder(null);
            // The hint reads: the confirmation text, the nick in the app colour, the join text,
            // then the hall name in the app colour, ending with a full-width question mark.
            hint.append(getString(R.string.confirm_invitation)).appendWithSpan(nick, new ForegroundColorSpan(getResources().getColor(R.color.appColor)))
                    .append(getString(R.string.join)).appendWithSpan(HallManager.getInstance().getHallName(), new ForegroundColorSpan(getResources().getColor(R.color.appColor)))
                    .append("？");
            getDialogManager().showOkCancelDialog(hint.getText(), new ConfirmDialog.DialogListener() {
                @Override
                public void onOk() {
                    // The request is composed with RxHelper.bindActivity for this activity.
                    // Nothing is sent if the dialog is cancelled.
                    HallModel.get().inviteMember(inviteUid)
                            .compose(RxHelper.bindActivity(HallSearchActivity.this))
                            .subscribe(new BeanObserver<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    toast(result);
                                }

                                @Override
                                public void onErrorMsg(String error) {
                                    toast(error);
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
