/*
 * Runs the invite screen: it loads the current user's invite info, binds it to the layout and
 * draws the invite page URL as a QR code. onClick acts on that bound info by copying the code, URL
 * or message to the clipboard, opening the QR dialog or a web page through Router, or showing a
 * copy dialog that can launch another installed app. Each branch first checks that the info has
 * loaded and the needed field is non-empty, so taps made before the request returns do nothing.
 * The static helpers find another package's launcher activity and start it.
 */
package com.dratavan.selnerex.ui.user;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityInviteBinding;
import com.dratavan.selnerex.ui.user.dialog.CopyInviteLinkDialog;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.QRCodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/Jump/Pager/user/invite_qr")
@BindLayout(R.layout.activity_invite)
public class UserQRActivity extends BaseBindingActivity<ActivityInviteBinding> {

    /**
     * Filled from the "userId" intent extra when ARouter injects the activity.
     */
    @Autowired(name = "userId")
    public String userId;
    /**
     * One map is reused for every Router call, and each branch clears it before putting "url" so
     * no key from an earlier tap carries over.
     */
    Map<String, Object> shareParams = new HashMap<>();

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored, and
     * errors are only printed.
     */
    @SuppressLint("CheckResult")
    private void loadInviteInfo() {
        ModelHelper.getModel(IHomeModel.class)
                .getInvite()
                .subscribe(data -> {
                    // Null data leaves the screen as laid out, with no QR code and with every
                    // action branch skipped.
                    if (data == null) {
                        return;
                    }
                    mBinding.setInviteInfo(data);
                    if (mBinding.getInviteInfo() != null
                            && !TextUtils.isEmpty(mBinding.getInviteInfo().getInvitePageUrl())) {
                        // The QR bitmap is 168dp square, converted to pixels for the device
                        // density.
                        mBinding.ivLogo.setImageBitmap(QRCodeUtils.createQRCode(mBinding.getInviteInfo().getInvitePageUrl(),
                                DensityUtils.dip2px(context, 168.0F), DensityUtils.dip2px(context, 168.0F)));
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void init() {
        // This activity handles clicks for every view the layout wires to this listener.
        mBinding.setClickListener(this);
        loadInviteInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dratavan.allo.R.id.iv_back:
                finish();
                break;
            case R.id.txt_link_copy:
                if (mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInviteCode())) {
                    break;
                }
                com.dratavan.xchat_android_core.utils.TextUtils.copyTextToClipboard(this, mBinding.getInviteInfo().getInviteCode());
                toast(getString(R.string.successfully_copy));
                break;
            case R.id.layout_qr_code:
                if (mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInvitePageUrl())) {
                    break;
                }
                // The QR dialog route receives only the invite page URL.
                shareParams.clear();
                shareParams.put("url", mBinding.getInviteInfo().getInvitePageUrl());
                Router.go("/Jump/Pager/user/invite_qr_dialog", shareParams);
                break;
            case R.id.layout_link_copy:
                if (mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInvitePageUrl())) {
                    break;
                }
                com.dratavan.xchat_android_core.utils.TextUtils.copyTextToClipboard(this, mBinding.getInviteInfo().getInvitePageUrl());
                toast("Successfully copy");
                break;
            case R.id.layout_link_instagram:
                // The invite message is copied first so the user can paste it in the other app,
                // then a dialog styled for that app is shown whose button launches it.
                if(mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInviteMsgs()))
                    break;
                com.dratavan.xchat_android_core.utils.TextUtils.copyTextToClipboard(this, mBinding.getInviteInfo().getInviteMsgs());
                CopyInviteLinkDialog insDialog = new CopyInviteLinkDialog(this);
                insDialog.setLinkText(mBinding.getInviteInfo().getInviteMsgs());
                insDialog.setShareBackgroundResource(R.drawable.bg_e44250_corner_22dp);
                insDialog.setButtonText(getString(R.string.paste_send_to_instagram));
                insDialog.setIconResource(R.mipmap.icon_copy_link_instagram);
                insDialog.setShareClickListener(new CopyInviteLinkDialog.ShareClickListener() {
                    @Override
                    public void onShareClick() {
                        String packageName = "com.instagram.android";
                        // Checking the install first means a missing app gets a toast, because
                        // launchAppIfInstalled returns false without any feedback.
                        if (isPackageInstalled(packageName)) {
                            launchAppIfInstalled(UserQRActivity.this,packageName);
                        } else {
                            toast(context.getString(R.string.ins_not_installed));
                        }
                    }
                });
                insDialog.show();
                break;
            case R.id.layout_link_facebook:
                if(mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInviteMsgs()))
                    break;
                // Same flow as the branch above, with a different package name, background, icon
                // and button text.
                com.dratavan.xchat_android_core.utils.TextUtils.copyTextToClipboard(this, mBinding.getInviteInfo().getInviteMsgs());
                CopyInviteLinkDialog fbDialog = new CopyInviteLinkDialog(this);
                fbDialog.setLinkText(mBinding.getInviteInfo().getInviteMsgs());
                fbDialog.setShareBackgroundResource(R.drawable.bg_1a78f4_corner_22dp);
                fbDialog.setButtonText(getString(R.string.paste_send_to_facebook));
                fbDialog.setIconResource(R.mipmap.icon_copy_link_facebook);
                fbDialog.setShareClickListener(new CopyInviteLinkDialog.ShareClickListener() {
                    @Override
                    public void onShareClick() {
                        String packageName = "com.facebook.katana";
                        if (isPackageInstalled(packageName)) {
                            launchAppIfInstalled(UserQRActivity.this,packageName);
                        } else {
                            toast("Facebook is not installed");
                        }
                    }
                });
                fbDialog.show();
                break;
            case R.id.item_invitation_rules:
                // The rules, ranking and total-invitation items each open their own URL in the
                // in-app web page route.
                if (mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInviteRuleUrl())) {
                    break;
                }
                shareParams.clear();
                shareParams.put("url", mBinding.getInviteInfo().getInviteRuleUrl());
                Router.go("/Jump/Pager/other/web", shareParams);
                break;
            case R.id.item_invitation_reward_ranking:
                if (mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInviteRankUrl())) {
                    break;
                }
                shareParams.clear();
                shareParams.put("url", mBinding.getInviteInfo().getInviteRankUrl());
                Router.go("/Jump/Pager/other/web", shareParams);
                break;
            case R.id.item_total_invitation:
                if (mBinding.getInviteInfo() == null || TextUtils.isEmpty(mBinding.getInviteInfo().getInviteNumUrl())) {
                    break;
                }
                shareParams.clear();
                shareParams.put("url", mBinding.getInviteInfo().getInviteNumUrl());
                Router.go("/Jump/Pager/other/web", shareParams);
                break;
        }
    }

    //检查手机上是否安装了指定的软件
    private boolean isPackageInstalled(String packagename) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which
            // leaves packageInfo null and the result false.
            packageInfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 获取目标包的上下文
     */
    public static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        // For this app's own package the given context is returned unchanged. Otherwise a context
        // for the other package is created, and null is returned if that package is not found.
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            try {
                pkgContext = context.createPackageContext(packageName,
                        Context.CONTEXT_IGNORE_SECURITY
                                | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    public static Intent findLauncherIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Builds a MAIN/LAUNCHER intent, lists every activity that answers it, and takes the first
        // one whose package equals packageName.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // NEW_TASK starts the other app in its own task, which is needed when the caller is not an
        // activity. RESET_TASK_IF_NEEDED is the pairing a home-screen launch uses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        String clsName = null;
        for (int i = 0; i < infoList.size(); ++i) {
            ResolveInfo info = infoList.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                clsName = info.activityInfo.name;
                break;
            }
        }
        // A package with no matching launcher activity gives null, which launchAppIfInstalled
        // treats as not launchable.
        if (TextUtils.isEmpty(clsName)) {
            return null;
        }
        intent.setComponent(new ComponentName(packageName, clsName));
        return intent;
    }

    /**
     * 跳转到目标包
     */
    public static boolean launchAppIfInstalled(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = UserQRActivity.findLauncherIntent(context, packageName);
        // Both the package context and the launcher intent must be found before the intent is
        // started from the other app's context. For example, an installed app with a launcher
        // activity gives true, and a package with none gives false.
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

}
