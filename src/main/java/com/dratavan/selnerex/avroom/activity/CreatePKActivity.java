/*
 * Lets the user set up a PK match in a room, with two four-slot team grids, a vote-type radio
 * pair, a duration picker and a submit button. Every choice is kept in CreatePKPresenter rather
 * than in the activity. onCreate binds the views, gathers the slot views into per-team lists and
 * wires the listeners, and onResume then fills any presenter setting still at -1 with a default.
 * Tapping a team grid opens PkSelectPeopleDialog with the current members of both teams, tagged by
 * team id. Submitting passes redMembers and blueMembers to the presenter; on success it records a
 * statistics event, shows the returned message and closes the page.
 */
package com.dratavan.selnerex.avroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.presenter.CreatePKPresenter;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.micqueue.PkSelectPeopleDialog;
import com.dratavan.selnerex.micqueue.PkTimePickerDialog;
import com.dratavan.selnerex.room.view.RoomDetailView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKMemberInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 发起PK页面 </p>
 */
@CreatePresenter(CreatePKPresenter.class)
public class CreatePKActivity extends BaseMvpActivity<RoomDetailView, CreatePKPresenter> implements RoomDetailView {

    /**
     * Slot views for each team in display order, index 0 to 3, filled in onCreate from the
     * numbered fields below.
     */
    List<ImageView> redAvatars = new ArrayList<>();
    List<TextView> redNames = new ArrayList<>();
    List<ImageView> blueAvatars = new ArrayList<>();
    List<TextView> blueNames = new ArrayList<>();

    //红队
    private GridLayout redTeamGrid;
    private ImageView redAvatar1;
    private TextView redName1;
    private ImageView redAvatar2;
    private TextView redName2;
    private ImageView redAvatar3;
    private TextView redName3;
    private ImageView redAvatar4;
    private TextView redName4;
    //蓝队
    private GridLayout blueTeamGrid;
    private ImageView blueAvatar1;
    private TextView blueName1;
    private ImageView blueAvatar2;
    private TextView blueName2;
    private ImageView blueAvatar3;
    private TextView blueName3;
    private ImageView blueAvatar4;
    private TextView blueName4;

    //pk方式，单选
    private RadioButton giftValueRadio;
    private RadioButton giftMemberRadio;

    //pk时长选择
    private LinearLayout selectTimeLayout;
    private TextView pkTimeText;

    //确定按钮
    private TextView okButton;

    //pk中
    private LinearLayout inPkLayout;
    private TextView recreateButton;
    private TextView closePkModeText;

    /**
     * Currently picked users for each team; submitPk sends these lists as they are, and
     * buildMemberList wraps them with team ids.
     */
    List<UserInfo> redMembers = new ArrayList<>();
    List<UserInfo> blueMembers = new ArrayList<>();

    /**
     * Sets the page title and adds a text action that opens RecordForPKActivity; the grey action
     * text colour is set before the action is added.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar(getString(R.string.create_PK));
        mTitleBar.setActionTextColor(getResources().getColor(R.color.color_999999));
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.PK_record)) {
            @Override
            public void performAction(View view) {
                RecordForPKActivity.start(CreatePKActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pk);

        redTeamGrid = findViewById(R.id.gl_red_team);
        blueTeamGrid = findViewById(R.id.gl_blue_team);
        //红队
        redAvatar1 = findViewById(R.id.iv_red_avatar_1);
        redName1 = findViewById(R.id.tv_red_name_1);

        redAvatar2 = findViewById(R.id.iv_red_avatar_2);
        redName2 = findViewById(R.id.tv_red_name_2);

        redAvatar3 = findViewById(R.id.iv_red_avatar_3);
        redName3 = findViewById(R.id.tv_red_name_3);

        redAvatar4 = findViewById(R.id.iv_red_avatar_4);
        redName4 = findViewById(R.id.tv_red_name_4);

        //蓝队
        blueAvatar1 = findViewById(R.id.iv_blue_avatar_1);
        blueName1 = findViewById(R.id.tv_blue_name_1);

        blueAvatar2 = findViewById(R.id.iv_blue_avatar_2);
        blueName2 = findViewById(R.id.tv_blue_name_2);

        blueAvatar3 = findViewById(R.id.iv_blue_avatar_3);
        blueName3 = findViewById(R.id.tv_blue_name_3);

        blueAvatar4 = findViewById(R.id.iv_blue_avatar_4);
        blueName4 = findViewById(R.id.tv_blue_name_4);

        //PK类型
        giftValueRadio = findViewById(R.id.rb_vote_type_gift_value);
        giftMemberRadio = findViewById(R.id.rb_vote_type_gift_member);

        selectTimeLayout = findViewById(R.id.ll_select_time);
        pkTimeText = findViewById(R.id.tv_pk_time);

        okButton = findViewById(R.id.ok_btn);

        //PK中
        inPkLayout = findViewById(R.id.ll_in_pk);
        recreateButton = findViewById(R.id.tv_recreate_btn);
        closePkModeText = findViewById(R.id.tv_close_pk_mode);

        redAvatars.add(redAvatar1);
        redAvatars.add(redAvatar2);
        redAvatars.add(redAvatar3);
        redAvatars.add(redAvatar4);

        redNames.add(redName1);
        redNames.add(redName2);
        redNames.add(redName3);
        redNames.add(redName4);

        blueAvatars.add(blueAvatar1);
        blueAvatars.add(blueAvatar2);
        blueAvatars.add(blueAvatar3);
        blueAvatars.add(blueAvatar4);

        blueNames.add(blueName1);
        blueNames.add(blueName2);
        blueNames.add(blueName3);
        blueNames.add(blueName4);

        // Each radio listener acts only when its button becomes checked, so one switch gives one
        // setVoteType call: 1 for gift value and 2 for gift member. The callback from the button
        // being unchecked is ignored.
        giftValueRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getMvpPresenter().setVoteType(1);
                }
            }
        });
        giftMemberRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getMvpPresenter().setVoteType(2);
                }
            }
        });
        // The duration is picked in a dialog and reaches the presenter only after the range check
        // in showTimeSelectDialog.
        selectTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelectDialog();
            }
        });

        // While the room is queuing for the mic, submitting first goes through a confirm dialog
        // whose listener holds this activity; otherwise the PK is created at once.
        okButton.setOnClickListener(v -> {
            if (AvRoomDataManager.get().isQueuingMicro()) {
                getDialogManager().showOkCancelDialog(getString(R.string.ranking_model_to_pk_model_tip), true, new CreatePKDialogListener(CreatePKActivity.this));
            } else {
                submitPk();
            }
        });

        // The red grid opens the picker with team id 2 and the blue grid with 1, the same ids
        // buildMemberList assigns. Each tap builds a fresh member list from the current picks, and
        // the callback object receives this activity.
        redTeamGrid.setOnClickListener(v -> {
            PkSelectPeopleDialog pickDialog = new PkSelectPeopleDialog(CreatePKActivity.this, 2, buildMemberList());
            pickDialog.setOnSelectListener(new CreatePKLeftTeamCallback(CreatePKActivity.this));
            pickDialog.show();
        });

        blueTeamGrid.setOnClickListener(v -> {
            PkSelectPeopleDialog pickDialog = new PkSelectPeopleDialog(CreatePKActivity.this, 1, buildMemberList());
            pickDialog.setOnSelectListener(new CreatePKRightTeamCallback(CreatePKActivity.this));
            pickDialog.show();
        });

        // The in-PK panel appears only if PK mode is already open when the page is created.
        // Recreate and close each show a confirm dialog before their listener acts; when PK mode
        // is not open, the panel is hidden and its buttons get no listeners.
        if (AvRoomDataManager.get().isOpenPKMode()) {
            inPkLayout.setVisibility(View.VISIBLE);
            recreateButton.setOnClickListener(v -> getDialogManager()
                    .showOkCancelDialog(getString(R.string.create_pk_will_cover_the_pk), true, new CreatePKAgainDialogListener(CreatePKActivity.this)));
            closePkModeText.setOnClickListener(v -> getDialogManager()
                    .showOkCancelDialog(getString(R.string.pk_model_end_tip), true, new CreatePKConfirmDialogListener(CreatePKActivity.this)));
        } else {
            inPkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog, then subscribes to the presenter's create call, adding the
     * subscription to the base activity's mCompositeDisposable. Both outcomes dismiss the dialog.
     * Success logs the statistics event, toasts the returned message and finishes; failure toasts
     * the error message and leaves the form filled for another try. Because the method is
     * package-visible and final, other classes in the package can call it but subclasses cannot
     * override it.
     */
    final void submitPk() {
        getDialogManager().showProgressDialog(CreatePKActivity.this);
        getMvpPresenter().createPK(redMembers, blueMembers)
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        StatisticManager.Instance().onEvent(CreatePKActivity.this, StatisticsProtocol.Event.ROOM_CREATE_A_PK, "创建PK", null);
                        toast(s);
                        getDialogManager().dismissDialog();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialogManager().dismissDialog();
                        toast(e.getMessage());
                    }
                });
    }

    // 红队成员的 teamId 为 2，蓝队为 1
    private List<PKMemberInfo> buildMemberList() {
        // Red members come first, then blue, each wrapped in a new PKMemberInfo. With two red and
        // one blue picked, the result is [red(2), red(2), blue(1)]; with nobody picked it is
        // empty.
        List<PKMemberInfo> res = new ArrayList<>();
        for (UserInfo member : redMembers) {
            PKMemberInfo pkMember = new PKMemberInfo();
            pkMember.setTeamId(2);
            pkMember.setUserInfo(member);
            res.add(pkMember);
        }
        for (UserInfo member : blueMembers) {
            PKMemberInfo pkMember = new PKMemberInfo();
            pkMember.setTeamId(1);
            pkMember.setUserInfo(member);
            res.add(pkMember);
        }
        return res;
    }

    private void showTimeSelectDialog() {
        PkTimePickerDialog pkTimePickerDialog = new PkTimePickerDialog(this);
        pkTimePickerDialog.setOnTimeSelectedListener(new PkTimePickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(long time) {
                // The picker reports seconds, and only 30 to 1800 are accepted. For example, 150
                // is shown as 2 minutes 30 seconds and stored in the presenter, while 20 or 1801
                // only toasts the range tip and keeps the previous value.
                if (time >= 30 && time <= 30 * 60) {
                    pkTimeText.setText(getString(R.string.num_minutes_second, String.valueOf(time / 60), String.valueOf(time % 60)));
                    getMvpPresenter().setPkTime(time);
                } else {
                    toast(getString(R.string.pk_model_time_tip));
                }
            }
        });
        pkTimePickerDialog.show();
    }

    /**
     * Defaults are applied only while a setting is still -1, so values chosen earlier survive each
     * resume. PK type becomes 1; vote type becomes 1 with its radio checked, which also fires the
     * radio listener; time becomes 30 seconds, labelled with the seconds-only string.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getMvpPresenter().getPkType() == -1) {
            getMvpPresenter().setPkType(1);
        }
        if (getMvpPresenter().getVoteType() == -1) {
            //默认选礼物值
            getMvpPresenter().setVoteType(1);
            giftValueRadio.setChecked(true);
        }
        if (getMvpPresenter().getPkTime() == -1) {
            getMvpPresenter().setPkTime(30);
            pkTimeText.setText(getString(R.string.num_second, String.valueOf(30)));
        }
    }
}
