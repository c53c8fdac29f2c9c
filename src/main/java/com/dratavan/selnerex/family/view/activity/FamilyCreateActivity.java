/*
 * Lets a logged-in user create a family by uploading a cover image, entering a name and paying a
 * gold fee that comes from the server. On open, init fetches the fee and a rule picture, and it
 * closes the screen if that load fails or the fee does not parse as a long. Tapping the cover
 * offers camera or album, and the picked image is uploaded and its returned URL kept in picUrl.
 * The create button is enabled only while both picUrl and a trimmed name are non-empty. Tapping it
 * checks the wallet against createGoldNum, then either offers a top-up or asks for confirmation
 * before sending the create request and opening the new family's home.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.dratavan.selnerex.SelnerexTakePhotoActivity;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.ui.pay.ChargeActivity;
import com.dratavan.selnerex.ui.widget.PopupDialogItem;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyParam;
import com.dratavan.xchat_android_core.family.bean.response.CreateFamilyResBean;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.file.FileTypeEnum;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

/**
 * <p> 创建家族页面</p>
 *
 */
public class FamilyCreateActivity extends BaseActivity implements View.OnClickListener, SelnerexTakePhotoActivity.TakePhotoListener {

    private ImageView coverView;
    private View familyPicModifyView;
    private TextView familyPicModifyTip;
    private EditText nameEdit;
    private View deleteView;
    private TextView nameLengthText;
    private ImageView ruleImage;
    private TextView createButton;

    /**
     * URL returned by the cover upload; null or empty means no cover yet, which keeps the create
     * button disabled.
     */
    private String picUrl;
    /**
     * Gold fee for creating a family, parsed in init; it stays 0 until that response arrives, so a
     * balance check made earlier compares against 0.
     */
    private long createGoldNum = 0;

    /**
     * Starts this screen from any Context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_create);
        initTitleBar(getString(R.string.family_create));
        coverView = findViewById(R.id.iv_cover);
        familyPicModifyView = findViewById(R.id.iv_family_pic_modify);
        familyPicModifyTip = findViewById(R.id.tv_family_pic_modify_tip);
        nameEdit = findViewById(R.id.et_family_name);
        deleteView = findViewById(R.id.iv_del);
        nameLengthText = findViewById(R.id.tv_et_length);
        ruleImage = findViewById(R.id.iv_rule);
        createButton = findViewById(R.id.tv_create_family);

        coverView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // Watches the name field to update the length counter and the create button state on every
        // edit.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length including spaces against a fixed 25, so "  ab" shows
                // "4/25"; the counter itself does not limit input.
                nameLengthText.setText(s.toString().length() + "/25");
                // Same rule as onUpload: both a non-blank trimmed name and a non-empty cover URL
                // are needed, so whichever of the two handlers runs last decides the button state.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(picUrl)) {
                    createButton.setEnabled(true);
                } else {
                    createButton.setEnabled(false);
                }
            }
        });
        // Called after the listeners are set so the callback can write the fee into createButton's
        // text.
        init();
    }

    /**
     * Validates cover, name and cached login user in that order, showing a toast and stopping at
     * the first gap, then fetches the wallet to compare its gold with createGoldNum.
     */
    private void checkAndCreate() {
        if (TextUtils.isEmpty(picUrl)) {
            // Normalises a null picUrl to an empty string before the toast.
            picUrl = "";
            toast(getString(R.string.family_picture_cannot_be_empty));
            return;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            toast(getString(R.string.family_name_necessary));
            return;
        }

        if (ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo() == null) {
            toast(R.string.no_login_user_info);
            return;
        }

        UserInfo userInfo = ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            // The balance is fetched from the pay model on each tap rather than read from cached
            // user data.
            ModelHelper.getModel(IPayModel.class).getWalletInfo(userInfo.getUid())
                    .subscribe(new SingleObserver<WalletInfo>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adding the subscription to the base activity's composite disposable
                            // lets the base class dispose of it.
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(WalletInfo walletInfo) {
                            // An equal balance is enough: with a fee of 500, a balance of 500
                            // passes while 499 brings up the recharge prompt.
                            if (walletInfo.goldNum < createGoldNum) {
                                showRechargeDialog();
                                return;
                            }
                            showCreateConfirm();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed wallet lookup is handled the same way as too little gold.
                            showRechargeDialog();
                        }
                    });
        }

    }

    /**
     * Asks for confirmation, then sends the create request with the user's number, the cover URL
     * and the trimmed name as they are when OK is pressed.
     */
    private void showCreateConfirm() {
        getDialogManager().showOkCancelDialog(getString(R.string.create_family_tips), new DialogManager.ConfirmDialogListener() {
            @Override
            public void onOk() {
                ModelHelper.getModel(IFamilyModel.class).createFamily(
                        ModelHelper.getModel(IUserModel.class).getCacheLoginUserInfo().getSelnerexNo(),
                        picUrl,
                        nameEdit.getText().toString().trim()
                ).subscribe(new BiConsumer<ServiceResult<CreateFamilyResBean>, Throwable>() {
                    @Override
                    public void accept(ServiceResult<CreateFamilyResBean> serviceResult, Throwable throwable) throws Exception {
                        // Checks run in order: transport error, missing result, then a server-side
                        // failure with its message; only a successful result reaches the
                        // navigation below.
                        if (throwable != null) {
                            toast(throwable.getMessage());
                            return;
                        }
                        if (serviceResult == null) {
                            toast(R.string.netword_error);
                            return;
                        }
                        if (!serviceResult.isSuccess()) {
                            toast(serviceResult.getMessage());
                            return;
                        }
                        //创建成功
                        toast(R.string.create_successful);
                        // The new family's id is passed as a string to its home screen, and this
                        // screen finishes so Back does not return to the form.
                        FamilyHomeActivity.launch(context, String.valueOf(serviceResult.getData().getId()));
                        FamilyCreateActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Offers a top-up with recharge and cancel buttons; OK opens the charge screen, while cancel
     * just closes the dialog and no family is created.
     */
    private void showRechargeDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.balance_if_charge), getString(R.string.recharge), getString(R.string.cancel), new DialogManager.ConfirmDialogListener() {
            @Override
            public void onOk() {
                ChargeActivity.start(context);
            }
        });
    }

    /**
     * Fetches the creation parameters once per onCreate; every failure path finishes the screen
     * because the fee is unknown without them.
     */
    private void init() {
        ModelHelper.getModel(IFamilyModel.class).createFamilyParam()
                .subscribe(new BiConsumer<ServiceResult<CreateFamilyParam>, Throwable>() {
                    @Override
                    public void accept(ServiceResult<CreateFamilyParam> createFamilyParamServiceResult, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            toast(throwable.getMessage());
                            finish();
                            return;
                        }
                        if (createFamilyParamServiceResult == null || createFamilyParamServiceResult.getData() == null) {
                            toast(R.string.netword_error);
                            finish();
                            return;
                        }

                        String needGold = createFamilyParamServiceResult.getData().getCreateFamilyNeedGold();
                        try {
                            // The parse runs first as a check, so a null or non-numeric fee string
                            // ends the screen instead of throwing in the assignment below.
                            Long.valueOf(needGold);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            return;
                        }
                        createGoldNum = Long.valueOf(needGold);
                        // The button label embeds the fee, so 500 fills the create_with_coins
                        // format with "500".
                        createButton.setText(getString(R.string.create_with_coins, String.valueOf(createGoldNum)));

                        // The rule picture comes from the same response.
                        ImageLoadUtils.loadImage(
                                context,
                                createFamilyParamServiceResult.getData().getParamPicUrl(),
                                ruleImage
                        );

                    }
                });
    }

    @Override
    public void initTitleBar(String content) {
        // The title bar is found by an id from com.dratavan.allo.R, not this module's R.
        mTitleBar = findViewById(com.dratavan.allo.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(content);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.icon_family_home_back);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three views whose click listener was set to this activity in onCreate.
        switch (v.getId()) {
            case R.id.iv_del:
                // Clearing the text fires the watcher, which shows "0/25" and disables the create
                // button.
                nameEdit.setText("");
                break;
            case R.id.iv_cover:
                // Builds a two-item chooser; both options pass this activity as the listener, so
                // the result comes back to takeSuccess, takeFail or takeCancel.
                PopupDialogItem beautyAuditItem =
                        new PopupDialogItem(
                                getString(R.string.take_a_photo),
                                () -> {
                                    SelnerexTakePhotoActivity.startCapture(FamilyCreateActivity.this, FamilyCreateActivity.this);
                                });
                PopupDialogItem avaterAuditItem =
                        new PopupDialogItem(
                                getString(R.string.album),
                                () -> {
                                    SelnerexTakePhotoActivity.startGallery(FamilyCreateActivity.this, FamilyCreateActivity.this);
                                });
                List<PopupDialogItem> items = new ArrayList<>();
                items.add(beautyAuditItem);
                items.add(avaterAuditItem);

                getDialogManager().showCommonPopupDialog(items, getString(R.string.cancel), false);
                break;
            case R.id.tv_create_family:
                checkAndCreate();
                break;
        }
    }

    /**
     * Uploads the compressed image as a family icon behind a progress dialog; bindToLifecycle ties
     * the upload to this activity's lifecycle.
     */
    @Override
    public void takeSuccess(TResult result) {
        getDialogManager().showProgressDialog(this, getString(R.string.updata_please_wait));
        ModelHelper.getModel(IFileModel.class).uploadFile(result.getImage().getCompressPath(), FileTypeEnum.Image_FamilyIcon)
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    if (throwable != null) {
                        onUploadFail();
                        return;
                    }
                    onUpload(url);
                });
    }
    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Stores the uploaded URL, recomputes the create button state with the same rule as the name
     * watcher, shows the cover, closes the progress dialog and switches the tip to the modify
     * text.
     */
    public void onUpload(String url) {
        this.picUrl = url;
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim()) && !TextUtils.isEmpty(picUrl)) {
            createButton.setEnabled(true);
        } else {
            createButton.setEnabled(false);
        }
        ImageLoadUtils.loadAvatar(this, picUrl, coverView);
        getDialogManager().dismissDialog();
        familyPicModifyView.setVisibility(View.VISIBLE);
        familyPicModifyTip.setText(R.string.text_modify);
    }

    /**
     * Leaves picUrl unchanged, so a cover uploaded earlier stays in use.
     */
    public void onUploadFail() {
        toast(getString(R.string.upload_faild));
        getDialogManager().dismissDialog();
    }
}
