/*
 * Lets the user rename the current hall. onCreate fills the editor with the name held by
 * HallManager, and the title bar's OK action trims and checks the text before the presenter sends
 * it. On success the name is stored back in HallManager and the screen closes; on failure the
 * message is shown as a toast.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.LimitEditText;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.HallNameView;
import com.dratavan.selnerex.module_hall.hall.presenter.HallNamePresenter;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

@RequiresPresenter(HallNamePresenter.class)
public class HallNameSettingActivity extends BaseMvpActivity<HallNameView, HallNamePresenter>
        implements HallNameView {

    @BindView(R.id.et_hall_name)
    LimitEditText etHallName;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HallNameSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_name);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.setup_chat_room_name));
        setupTitleBar();
        // A null or empty name leaves the editor empty.
        String name = HallManager.getInstance().getHallName();
        if (!TextUtils.isEmpty(name)) {
            etHallName.setTextAutoCursor(name);
        }
    }

    /**
     * The ids this handles come from the view binding, which registers it only for the clear
     * button.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_clear:
                etHallName.setText("");
                break;
        }
    }

    private void setupTitleBar() {
        mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.appColor));
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.ok)) {
            @Override
            public void performAction(View view) {
                submitName(etHallName.getText().toString().trim());
            }
        });
    }

    private void submitName(String name) {
        if (TextUtils.isEmpty(name)) return;
        // Blank names and names longer than 15 characters, counted after trimming, are dropped
        // without any message.
        if (name.length() > 15) return;
        getMvpPresenter().updateName(name);
    }



    @Override
    public void onUpdateNameSuccess(String str) {
        // Stores the string passed to this callback, not the text in the editor.
        HallManager.getInstance().setHallName(str);
        finish();
    }

    @Override
    public void onUpdateNameFail(String message) {
        toast(message);
    }
}
