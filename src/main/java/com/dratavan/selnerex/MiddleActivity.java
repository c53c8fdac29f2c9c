/*
 * An entry screen that reads a Firebase Dynamic Link from its launch intent and copies known query
 * parameters into the shared LinkedInfo held by ILinkedModel. It then opens MainActivity unless
 * the running task list is already long, and finishes at once. The link lookup is asynchronous, so
 * LinkedInfo is updated later through the success listener, not during onCreate.
 */
package com.dratavan.selnerex;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.linked.ILinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

public class MiddleActivity extends BaseActivity {

    private void handleDynamicLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                // The link data is null when the intent carries no dynamic link; deepLink then
                // stays null and nothing is stored.
                Uri deepLink = null;
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                }

                if (deepLink != null) {
                    // The existing info is reused, so values from an earlier link remain unless
                    // this link overrides them.
                    LinkedInfo linkedInfo = ModelHelper.getModel(ILinkedModel.class).getLinkedInfo();
                    if(linkedInfo==null) {
                        linkedInfo = new LinkedInfo();
                    }

                    // getBooleanQueryParameter is false when the parameter is absent or equals
                    // "false" or "0", so those values are skipped. For example, shareUid=123
                    // copies "123" and shareUid=0 copies nothing. The same rule applies to each
                    // parameter below.
                    if(deepLink.getBooleanQueryParameter("shareUid", false)) {
                        String shareUid = deepLink.getQueryParameter("shareUid");
                        linkedInfo.setUid(shareUid);
                    }

                    if(deepLink.getBooleanQueryParameter("roomuid", false)){
                        String roomuid = deepLink.getQueryParameter("roomuid");
                        linkedInfo.setRoomUid(roomuid);
                    }

                    if(deepLink.getBooleanQueryParameter("channel", false)){
                        String channel = deepLink.getQueryParameter("channel");
                        linkedInfo.setChannel(channel);
                    }

                    if(deepLink.getBooleanQueryParameter("familyId", false)){
                        String familyId = deepLink.getQueryParameter("familyId");
                        linkedInfo.setFamilyId(familyId);
                    }

                    if(deepLink.getBooleanQueryParameter("type", false)){
                        String type = deepLink.getQueryParameter("type");
                        linkedInfo.setType(type);
                    }

                    //邀请码
                    if(deepLink.getBooleanQueryParameter("inviteCode", false)){
                        String inviteCode = deepLink.getQueryParameter("inviteCode");
                        linkedInfo.setInviteCode(inviteCode);
                    }

                    // Written back so the model holds this instance even when it was newly created
                    // above.
                    ModelHelper.getModel(ILinkedModel.class).setLinkedInfo(linkedInfo);

                    // Debug builds show the collected link fields as a toast.
                    if (XChatApplication.isDebugMode()) {
                        ToastUtils.show(linkedInfo.toString());
                    }
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed lookup is only printed; startup below continues either way.
                e.printStackTrace();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the asynchronous lookup before the task check and finish run.
        handleDynamicLink();

        // Start the main screen unless enough tasks are already running
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                // Asks for at most 5 tasks. A null list or fewer than 3 tasks starts MainActivity,
                // and 3 or more skips it. On recent Android versions, getRunningTasks reports only
                // the caller's own tasks.
                List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(5);
                if (tasks == null || tasks.size() < 3) {
                    MainActivity.start(this);
                }
            } else {
                MainActivity.start(this);
            }
        } catch (Exception e) {
            // If querying the tasks throws, the main screen is started anyway.
            MainActivity.start(this);
        }
        // Every branch ends here, so this screen does not stay on the back stack.
        finish();
    }
}
