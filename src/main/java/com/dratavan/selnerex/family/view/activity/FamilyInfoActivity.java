/*
 * Lets the user view and edit their family's icon, name and join-verification switch, and offers a
 * disband entry. onCreate binds the views, routes clicks to onClick and fills the views from the
 * cached family in loadFamilyInfo. An icon change runs from the photo picker through takeSuccess,
 * the upload, onUpload and then the presenter. A name change goes through FamilyTextInputActivity
 * and then the presenter. The switch sends its new state and is reverted if the request fails.
 * Subscriptions are added to mCompositeDisposable or bound to the lifecycle, so they end with the
 * activity.
 */
package com.dratavan.selnerex.family.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.presenter.FamilyInfoPresenter;
import com.dratavan.selnerex.family.view.FamilyNoticeView;
import com.dratavan.selnerex.family.dialog.DisbandFamilyDialog;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@CreatePresenter(FamilyInfoPresenter.class)
public class FamilyInfoActivity extends BaseMvpActivity<FamilyNoticeView, FamilyInfoPresenter> implements
        FamilyNoticeView,
        View.OnClickListener,
        SelnerexTakePhotoActivity.TakePhotoListener {

    private LinearLayout avatarLayout;
    private RoundedImageView coverImage;
    private LinearLayout nameLayout;
    private TextView nameText;
    private TextView disbandText;
    private IOSSwitchView verifySwitch;
    /**
     * Set from the model in loadFamilyInfo. It stays null when the user has no family, and onClick
     * checks for that before allowing a name edit.
     */
    private FamilyInfo family;


    public static void start(Activity context) {
        Intent intent = new Intent(context, FamilyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the family cached in the model rather than fetching it. With no family it only toasts
     * and leaves the views unfilled.
     */
    private void loadFamilyInfo() {
        family = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (family == null) {
            toast(getString(R.string.family_no_data));
            return;
        }

        GlideApp.with(this)
                .load(family.getFamilyIcon())
                .dontAnimate()
                .into(coverImage);
        nameText.setText(family.getFamilyName());

        // A verifyType of 1 turns the switch on, and any other value turns it off.
        if (1 == family.getVerifyType()) {
            verifySwitch.setOn(true, false);
        } else {
            verifySwitch.setOn(false, false);
        }
    }

    /**
     * Overrides the base title bar to use the family title colour and arrow icon. Immersive mode
     * applies only on KITKAT or later and when needSteepStateBar allows it.
     */
    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing view ids with the bound views.
        int id = view.getId();
        if (id == avatarLayout.getId()) {
            // Both popup entries pass this activity as the TakePhotoListener, so camera and
            // gallery results both come back to takeSuccess, takeFail or takeCancel.
            PopupDialogItem open = new PopupDialogItem(getString(R.string.take_a_photo), () -> {
                SelnerexTakePhotoActivity.startCapture(this, this);
            });
            PopupDialogItem close = new PopupDialogItem(getString(R.string.album), () -> {
                SelnerexTakePhotoActivity.startGallery(this, this);
            });
            List<PopupDialogItem> items = new ArrayList<>();
            items.add(open);
            items.add(close);
            getDialogManager().showCommonPopupDialog(items, getString(R.string.cancel), false);
        } else if (id == nameLayout.getId() && family != null) {
            FamilyTextInputActivity.start(this, family.getFamilyName(), new FamilyTextInputActivity.TextInputListener() {
                @Override
                public void onTextSubmitted(String name) {
                    getMvpPresenter().updateFamilyName(name)
                            .subscribe(new SingleObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    mCompositeDisposable.add(d);
                                }

                                @Override
                                public void onSuccess(String s) {
                                    // The label changes only after the server accepts the new
                                    // name, so a failed update leaves the old name visible.
                                    nameText.setText(name);
                                    toast(getString(R.string.modify_success));
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    toast(throwable.getMessage());
                                }
                            });
                }
            });
        } else if (id == disbandText.getId()) {
            new DisbandFamilyDialog(this).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        initTitleBar(getString(R.string.family_info));
        avatarLayout = findViewById(R.id.ll_family_avatar);
        coverImage = findViewById(R.id.riv_family_cover);
        nameLayout = findViewById(R.id.ll_family_name);
        nameText = findViewById(R.id.tv_family_name);
        disbandText = findViewById(R.id.tv_family_disband);
        verifySwitch = findViewById(R.id.sv_identity_check);
        avatarLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        disbandText.setOnClickListener(this);
        verifySwitch.setOnSwitchStateChangeListener(new IOSSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChanged(boolean opened) {
                // The switch is disabled while the request is pending, so a second toggle cannot
                // overlap the first.
                verifySwitch.setEnabled(false);
                getMvpPresenter().updateJoinAuthority(opened).subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        toast(getString(R.string.modify_success));
                        verifySwitch.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the switch is re-enabled and set back to the state it had
                        // before the toggle, keeping the UI in line with the server.
                        verifySwitch.setEnabled(true);
                        toast(throwable.getMessage());
                        verifySwitch.setOn(!opened, true, false);
                    }
                });
            }
        });
        // Must run after all views are bound, because it writes into coverImage, nameText and
        // verifySwitch.
        loadFamilyInfo();
    }


    /***************** take photo ********************/

    // 成功获取到图片
    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // The progress dialog stays up until onUpload or onUploadFail dismisses it.
        getDialogManager().showProgressDialog(this, getString(R.string.please_wait));
        // Uploads the compressed image as a family icon. bindToLifecycle drops the result if the
        // activity goes away first.
        ModelHelper.getModel(IFileModel.class)
                .uploadFile(result.getImage().getCompressPath(), FileTypeEnum.Image_FamilyIcon)
                .compose(bindToLifecycle())
                .subscribe((str, throwable) -> {
                    // The callback receives either a result or an error, and a non-null throwable
                    // is treated as upload failure.
                    if (throwable != null) {
                        this.onUploadFail();
                    } else {
                        this.onUpload(str);
                    }
                });
    }

    /**
     * Shows the uploaded image at once, before the family record is updated. If
     * updateFamilyDescription then fails, the new image stays on screen and only a toast reports
     * the error.
     */
    public void onUpload(String url) {
        getDialogManager().dismissDialog();
        GlideApp.with(this)
                .load(url)
                .error(R.drawable.default_user_head)
                .into(coverImage);
        getMvpPresenter().updateFamilyDescription(url).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(String s) {
                toast(getString(R.string.modify_success));
            }

            @Override
            public void onError(Throwable throwable) {
                toast(throwable.getMessage());
            }
        });
    }

    public void onUploadFail() {
        toast(getString(R.string.update_failed_not_code));
        getDialogManager().dismissDialog();
    }

    // 获取失败，原因
    @Override
    public void takeFail(TResult result, String msg) {
        // No progress dialog has been shown at this point, since it opens only in takeSuccess, so
        // the message is all there is to show.
        toast(msg);
    }

    // 取消获取
    @Override
    public void takeCancel() {

    }
}
