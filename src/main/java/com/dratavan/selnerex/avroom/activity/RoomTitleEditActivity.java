/*
 * Screen for editing the current room's title and description, started for a result and returning
 * the updated room info. init fills the two fields from the intent extras, attaches length
 * counters and wires the confirm button. Confirm trims both fields and calls saveRoomInfo, which
 * sends an update either as room owner or as admin. The activity is itself the BiConsumer for that
 * request: accept closes the loading dialog and either toasts a failure or returns the new
 * RoomInfo with RESULT_OK. Pending requests live in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.dratavan.selnerex.avroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.databinding.ActivityRoomTitleEditBinding;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

/**
 * 房间标题编辑
 */
@BindLayout(R.layout.activity_room_title_edit)
public class RoomTitleEditActivity extends BaseBindingActivity<ActivityRoomTitleEditBinding> implements BiConsumer<RoomInfo, Throwable> {
    private DialogManager loadingDialog;
    private CompositeDisposable disposables;

    /**
     * Uses request code 9999, so the caller's onActivityResult must match that code and read the
     * room_info extra.
     */
    public static void start(Activity activity, String title, String desc) {
        Intent intent = new Intent(activity, RoomTitleEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        activity.startActivityForResult(intent, 9999);
    }

    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The counter shows the current length over 15, so 7 characters shows 7/15. The
            // watcher only displays the count and doesn't limit input.
            mBinding.tvTitleCount.setText(editable.length() + "/15");
        }
    };

    private TextWatcher descWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The counter shows the current length over 300, so 120 characters shows 120/300.
            mBinding.tvDescCount.setText(editable.length() + "/300");
        }
    };

    @Override
    protected void init() {
        initTitleBar(getResources().getString(R.string.title_room_title_edit));
        mBinding.setOnClickHandler(this);
        // The title counter goes on etDesc and the description counter on etTitle, matching how
        // the fields are filled below: etDesc holds the title and etTitle the description.
        mBinding.etDesc.addTextChangedListener(titleWatcher);
        mBinding.etTitle.addTextChangedListener(descWatcher);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        mBinding.etDesc.setText(title);
        mBinding.etTitle.setText(desc);

        disposables = new CompositeDisposable();
        loadingDialog = new DialogManager(this);
        mBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // etDesc is passed as the title and etTitle as the description, in line with how
                // init filled them.
                saveRoomInfo(mBinding.etDesc.getText().toString().trim(), mBinding.etTitle.getText().toString().trim());
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog and disposables are created only in init, so this relies on init having
        // run.
        loadingDialog.dismissDialog();
        disposables.clear();
    }

    private void saveRoomInfo(String title, String desc) {
        // A title that is empty, or only whitespace before the trim in onClick, stops here with a
        // toast and sends no request.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(getString(R.string.topic_can_not_empty));
            return;
        }
        // An empty description is sent as an empty string.
        if (TextUtils.isEmpty(desc)) {
            desc = "";
        }
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // Without a current room there is nothing to update, so the method returns without
        // feedback.
        if (info == null) {
            return;
        }
        RoomSettingModel model = new RoomSettingModel();
        long uid = ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        String ticket = ModelHelper.getModel(IAuthModel.class).getTicket();
        Disposable disposable;
        // Owner is checked before admin. A user who is neither gets no request and no feedback. In
        // both branches the other arguments are copied from the current RoomInfo, and only the
        // title and description come from the form.
        if (AvRoomDataManager.get().isRoomOwner()) {
            loadingDialog.showProgressDialog(this);
            disposable = model.updateRoomInfo(info.title, info.getAvatar(), title, desc, info.roomPwd, info.getRoomTag(),
                    info.tagId, uid, ticket, info.getCountryId(), info.isHasAnimationEffect(), info.getAudioQuality(), info.getLimitType())
                    .subscribe(this);
            disposables.add(disposable);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            loadingDialog.showProgressDialog(this);
            disposable = model.updateByAdmin(info.getUid(), info.title, info.getAvatar(), title, desc, info.roomPwd,
                    info.getRoomTag(), info.tagId, uid, ticket, info.getCountryId(), info.isHasAnimationEffect(), info.getAudioQuality())
                    .subscribe(this);
            disposables.add(disposable);
        }
    }

    /**
     * Used as the subscribe callback, so it receives either the updated RoomInfo or the error. The
     * loading dialog is dismissed first in both cases.
     */
    @Override
    public void accept(RoomInfo roomInfo, Throwable throwable) throws Exception {
        loadingDialog.dismissDialog();
        if (throwable != null) {
            ToastUtils.show(getString(R.string.set_failed));
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result goes in as a Serializable extra, so the caller reads it back with
        // getSerializableExtra("room_info").
        bundle.putSerializable("room_info", roomInfo);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
