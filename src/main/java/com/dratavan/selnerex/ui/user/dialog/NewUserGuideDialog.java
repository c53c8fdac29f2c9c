/*
 * Full-screen activity, routed at "/Jump/Pager/home/new_user_guide", that walks a newly registered
 * user through numbered steps: a start screen (0), a sign-in web page (1), a prompt to enter an
 * official room (2), and in-room overlay hints (3–8). The starting step comes from the "step"
 * route extra parsed in onCreate. showStep hides the top-level layouts, saves the step under
 * "newRegisterUser_<uid>" in shared preferences, and shows the layout for that step. Taps in
 * onClick move to the next step, and a RoomRankEventNotice on EventBus closes the activity.
 */
package com.dratavan.selnerex.ui.user.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.selnerex.room.rank.event.RoomRankEventNotice;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.selnerex.utils.KeyboardUtils;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.home.bean.NewHomeRoom;
import com.dratavan.xchat_android_core.home.bean.PbHomeVo;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.coremanager.CoreManager;
import com.dratavan.xchat_android_library.router.Router;
import com.dratavan.xchat_android_library.utils.log.MLog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/Jump/Pager/home/new_user_guide")
public class NewUserGuideDialog extends BaseActivity implements View.OnClickListener {

    private String TAG = "NewUserGuideDialog";
    /**
     * Parsed from guideStep in onCreate and stays 0 when the extra is missing or not an integer;
     * showStep never updates it, so it only decides what initViews prepares and which step is
     * shown first.
     */
    private int currentStep;

    //start layout
    private TextView enterTutorialButton = null;
    private View startLayout;

    //check in layout
    private View checkInLayout;

    //guide layout
    private View guideToRoomLayout;
    private View guideInRoomLayout;
    private TextView saySomethingText = null;
    private View saySomethingLayout = null;
    private View sendTxtLayout = null;
    private View giftLayout = null;
    private View sendGiftLayout = null;
    private View followRoomLayout = null;
    private View roomGuideEndLayout;
    private ImageView roomGiftIcon;
    private View sendContainer;
    private ImageView followRoomIcon;

    /**
     * Created only when the starting step is below 2; step 1 checks for null before loading the
     * sign-in page into it.
     */
    private WebViewFragment webViewFragment;
    /**
     * Set by loadOfficialRoom; while it is null, tapping the room prompt retries the lookup
     * instead of navigating.
     */
    private NewHomeRoom guideRoom = null;


    //send layout
    private AppCompatImageView sendButton = null;
    private EditText sendInput = null;

    @Autowired(name = "step")
    public String guideStep;

    /**
     * Finds the first home-list section of type 1 and takes its first room with a non-empty
     * official tag link. Only that first type-1 section is searched: for section types [0, 1, 1],
     * only the middle one is examined, even if it has no match. Errors are ignored, leaving
     * guideRoom unchanged.
     */
    protected void loadOfficialRoom() {
        ModelHelper.getModel(IHomeModel.class)
                .loadHomeListV6ToPb(ModelHelper.getModel(IAuthModel.class).getCurrentUid())
                .subscribe(new SingleObserver<List<PbHomeVo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<PbHomeVo> data) {

                        for (PbHomeVo vo : data) {
                            if (vo.getType() != 1) continue;

                            List<NewHomeRoom> rooms = vo.getData();
                            if (rooms.size() > 0) {
                                for (NewHomeRoom room : rooms) {
                                    if (!TextUtils.isEmpty(room.getOfficialTagLink())) {
                                        guideRoom = room;
                                        break;
                                    }
                                }
                            }
                            // Stops after the first type-1 section, whether or not a room matched.
                            break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    protected void initViews() {
        enterTutorialButton = findViewById(R.id.btn_enter_tutorial);
        startLayout = findViewById(R.id.layout_guide_start);
        checkInLayout = findViewById(R.id.layout_check_in);
        guideToRoomLayout = findViewById(R.id.layout_guide_to_room);
        guideInRoomLayout = findViewById(R.id.layout_guide_in_room);
        saySomethingText = findViewById(R.id.tv_guide_say_something);
        saySomethingLayout = findViewById(R.id.layout_guide_say_something);
        sendTxtLayout = findViewById(R.id.layout_room_guide_to_send_txt);
        giftLayout = findViewById(R.id.layout_guide_to_gift);
        sendGiftLayout = findViewById(R.id.layout_guide_send_gift);
        followRoomLayout = findViewById(R.id.layout_guide_follow_room);
        roomGuideEndLayout = findViewById(R.id.layout_room_guide_end);
        roomGiftIcon = findViewById(R.id.icon_room_gift);
        sendContainer = findViewById(R.id.send_container);
        followRoomIcon = findViewById(R.id.icon_user_guide_follow_room);
        sendButton = findViewById(R.id.input_send);
        sendInput = findViewById(R.id.send_input_edit);

        enterTutorialButton.setOnClickListener(this);
        saySomethingText.setOnClickListener(this);
        sendContainer.setOnClickListener(this);
        followRoomIcon.setOnClickListener(this);
        roomGiftIcon.setOnClickListener(this);
        roomGuideEndLayout.setOnClickListener(this);
        guideToRoomLayout.setOnClickListener(this);

        sendButton.setOnClickListener(this);
        sendInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's send action goes through sendButton's click handler, so it
                // behaves exactly like tapping send. Returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendButton.performClick();
                }

                return false;
            }
        });

        // Only steps 0 and 1 need the sign-in page, so the web fragment is placed in the check-in
        // container only then. Each URL handed to the interceptor is consumed (returns true) and
        // moves the guide to step 2; the change is posted to the UI thread because it touches
        // views.
        if (currentStep < 2) {
            webViewFragment = new WebViewFragment();
            webViewFragment.setInterceptor(new WebViewFragment.UrlInterceptor() {
                @Override
                public boolean intercept(String url) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showStep(2);
                        }
                    });


                    return true;
                }
            });
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layout_check_in, webViewFragment);
            // commitAllowingStateLoss lets the transaction go through even if the activity's state
            // has already been saved.
            transaction.commitAllowingStateLoss();
        }

        // The official room is needed only for the room prompt at step 2, so the lookup is skipped
        // when starting from step 3 or later.
        if (currentStep < 3) {
            loadOfficialRoom();
        }

    }

    /**
     * Only the four top-level containers are hidden here; the in-room overlays are reset
     * separately by updateStepVisibility.
     */
    protected void hideAllLayouts() {
        startLayout.setVisibility(View.GONE);
        checkInLayout.setVisibility(View.GONE);
        guideToRoomLayout.setVisibility(View.GONE);
        guideInRoomLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitGuide(RoomRankEventNotice roomRankEventNotice) {
        // Any RoomRankEventNotice closes the guide, as long as checkActivityValid allows it.
        if (checkActivityValid()) {
            finish();
        }
    }

    /**
     * Hides all six in-room overlays and then shows the one for this step. Any step outside 3–8
     * leaves them all hidden.
     */
    protected void updateStepVisibility(int step) {
        saySomethingLayout.setVisibility(View.GONE);
        sendTxtLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        sendGiftLayout.setVisibility(View.GONE);
        followRoomLayout.setVisibility(View.GONE);
        roomGuideEndLayout.setVisibility(View.GONE);


        switch (step) {

            case 3:
                saySomethingLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                sendTxtLayout.setVisibility(View.VISIBLE);
                // Focusing the input and toggling the soft keyboard brings the keyboard up for
                // typing the message.
                sendInput.requestFocus();
                ((InputMethodManager) sendInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case 5:
                giftLayout.setVisibility(View.VISIBLE);
                break;

            case 6:
                sendGiftLayout.setVisibility(View.VISIBLE);
                break;

            case 7:
                followRoomLayout.setVisibility(View.VISIBLE);
                break;

            case 8:
                roomGuideEndLayout.setVisibility(View.VISIBLE);
                // Reaching the final overlay also removes the "firstIn_<uid>" preference for the
                // current user.
                SharedPreferenceUtils.remove("firstIn_" + ModelHelper.getModel(IAuthModel.class).getCurrentUid());
                break;


        }
    }

    /**
     * For example, showStep(5) stores "5", hides the four containers, shows guideInRoomLayout, and
     * then updateStepVisibility(5) shows only the gift overlay.
     */
    protected void showStep(final int step) {
        hideAllLayouts();
        //保存
        SharedPreferenceUtils.put("newRegisterUser_" + ModelHelper.getModel(IAuthModel.class).getCurrentUid(), "" + step);

        switch (step) {
            case 0:
                startLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Step 1 shows nothing until the sign-in status returns. If getSigned() is 1, it
                // jumps straight to step 2; otherwise it loads the sign URL with "?type=link" and
                // shows the check-in layout. An error also skips to step 2.
                SignInModel signInModel = new SignInModel();
                signInModel.getSignStatus().subscribe(new BeanObserver<PbHttpResp.PbSignTodayStatusRespV2>() {
                    @Override
                    public void onSuccess(PbHttpResp.PbSignTodayStatusRespV2 v) {

                        if (v.getSigned() == 1) { //已经签到了，直接显示下一步
                            showStep(2);
                        } else {
                            // When there is no web fragment or no H5 URLs are configured, the
                            // check-in layout is still shown, but without loading a page.
                            if (webViewFragment != null && CoreManager.get(IConfigCore.class).getH5Urls() != null) {

                                String signInUrl = Objects.requireNonNull(CoreManager.get(IConfigCore.class).getH5Urls()).getSignUrl() + "?type=link";
                                webViewFragment.loadUrl(signInUrl);

                            }

                            checkInLayout.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onErrorMsg(String error) {
                        showStep(2);
                    }
                });
                break;
            case 2:
                guideToRoomLayout.setVisibility(View.VISIBLE);
                // This overwrites the "2" saved just above with "3", so while the room prompt is
                // showing the stored value already points at the first in-room step.
                SharedPreferenceUtils.put("newRegisterUser_" + ModelHelper.getModel(IAuthModel.class).getCurrentUid(), "" + 3);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Steps 3–8 share the in-room container and differ only in which overlay
                // updateStepVisibility shows.
                guideInRoomLayout.setVisibility(View.VISIBLE);
                updateStepVisibility(step);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of closing the guide.
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter_tutorial:
                showStep(1);

                break;
            case R.id.layout_guide_to_room:
                // If checkNetToast returns false, nothing happens.
                if (!checkNetToast()) return;

                // When no room has been found yet, the lookup is retried and the user must tap
                // again once it succeeds.
                if (guideRoom == null) {
                    loadOfficialRoom();
                    return;
                }

                Map<String, Object> args = new HashMap<>();
                // The room uid is passed as a string along with isNewUser "true"; the guide then
                // finishes so the room screen takes over.
                args.put("roomUid", String.valueOf(guideRoom.getUid()));
                args.put("isNewUser", "true");
                Router.go("/Jump/Pager/room/av_room", args);
                finish();

                break;
            case R.id.tv_guide_say_something:
                showStep(4);

                break;
            case R.id.input_send:
                KeyboardUtils.hideKeyboard(this, sendInput);
                showStep(5);

                break;
            case R.id.icon_room_gift:
                showStep(6);

                break;
            case R.id.send_container:
                showStep(7);

                break;
            case R.id.icon_user_guide_follow_room:
                // If a current room exists, a join request is sent, and on success the room role
                // is set to 4. Errors are swallowed, and step 8 is shown whether or not there is a
                // room or the request succeeds.
                if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                    ModelHelper.getModel(IMemberModel.class).willJoinTheRoom(AvRoomDataManager.get().getCurrentRoomInfo().getUid())
                            .doOnNext(p -> AvRoomDataManager.get().setRoomRole(4))
                            .doOnError(p -> {
                            })
                            .subscribe(p -> {
                            }, e -> {
                            });
                }
                showStep(8);

                break;

            case R.id.layout_room_guide_end:
                if (ActivityUtil.isValidContext(this)) {
                    finish();
                }
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_guide);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A null or empty extra keeps step 0; a value that does not parse is logged and also keeps
        // step 0.
        if (!TextUtils.isEmpty(guideStep)) {
            try {
                currentStep = Integer.parseInt(guideStep);
            } catch (Exception e) {
                MLog.logErrorWithMessage(TAG, e, "parseInteger error");
            }

        }
        // Registration lets exitGuide receive notices; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initViews();

        // The views must be found by initViews before this call, because showStep changes their
        // visibility.
        showStep(currentStep);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
