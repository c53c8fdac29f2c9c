/*
 * A search screen that sends a typed query to SearchPresenter, lists the returned rooms through
 * SearchAdapter and lets the user pick a room owner as a target. The launch intent sets a mode.
 * Modes 1, 2 and 6 carry a car, headwear or unique id item and open a DecorationDialogHelper for
 * the picked user. Mode 4 asks for confirmation and returns the picked uid and name as the
 * activity result. A search starts from the search button or from the keyboard's search or Enter
 * key; results arrive in showRooms, which drops the current user's own room, and any login event
 * closes the screen.
 */
package com.dratavan.selnerex.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.base.fragment.BaseNetFragment;
import com.dratavan.selnerex.base.fragment.NoDataFragment;
import com.dratavan.selnerex.common.widget.dialog.DialogManager;
import com.dratavan.selnerex.decoration.purchase.DecorationDialogHelper;
import com.dratavan.selnerex.ui.search.presenter.SearchPresenter;
import com.dratavan.selnerex.ui.search.view.SearchView;
import com.dratavan.selnerex.utils.ChatPermissionUtils;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.unique_id.UniqueId;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;
import com.dratavan.xchat_android_library.utils.IntUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(SearchPresenter.class)
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements SearchView, View.OnClickListener {

    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    protected EditText searchEdit;
    private ImageView backButton;
    private TextView searchButton;
    private ImageView clearButton;
    /**
     * Read from "key_type" and 0 when launched through start. Mode 0 has no case in
     * onInviteSelected, so picking a row then does nothing.
     */
    protected int type = 0;
    private CarInfo carInfo;
    private UniqueId uniqueId;
    private HeadWearInfo headWearInfo;

    /**
     * Read from "KEY_SECOND_OPERATOR" and used only for the mode 4 confirm dialog. The value 101
     * adds the family invite slogan; any other value leaves the slogan empty.
     */
    private int secondOperator = -1;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Keeps the clear and search buttons in step with the text. Empty text hides clear and
        // disables search with one color; any text shows clear and enables search with another.
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (TextUtils.isEmpty(str)) {
                clearButton.setVisibility(View.GONE);
                searchButton.setTextColor(Color.parseColor("#A4ACBB"));
                searchButton.setEnabled(false);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                searchButton.setTextColor(Color.parseColor("#7938FA"));
                searchButton.setEnabled(true);
            }
        }
    };

    private void initView() {
        type = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", -1);
        // Only the extra for the current mode is read. If that extra is absent the field stays
        // null, and onInviteSelected then returns without a dialog.
        switch (type) {
            case 1:
                carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
                break;
            case 2:
                headWearInfo = (HeadWearInfo) getIntent().getSerializableExtra("wearInfo");
                break;
            case 6:
                uniqueId = (UniqueId) getIntent().getSerializableExtra("uniqueIdInfo");
                break;
        }
        recyclerView = findViewById(R.id.recycler_view);
        searchEdit = findViewById(com.dratavan.selnerex.R.id.search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Both the IME search action and an Enter key event run the same steps as the search
            // button. Returning true consumes the action even when only the empty-text toast is
            // shown.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String searchStr = v.getText().toString();
                if (TextUtils.isEmpty(searchStr)) {
                    toast(getString(com.dratavan.selnerex.R.string.please_enter_search_content));
                    return true;
                }
                ActivityDialogUtils.hideSoftInput(SearchActivity.this, searchButton);
                showLoading();
                getMvpPresenter().searchRooms(searchStr);
                return true;
            }
            return false;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data until showRooms fills it. The adapter gets the mode so it can render
        // rows for that mode.
        adapter = new SearchAdapter(this, null);
        adapter.setSearchType(type);
        // Any child-view click on a row picks that row's owner. The uid is turned into a string
        // here and parsed back to a long in onInviteSelected for the decoration modes.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            SearchRoomInfo info = (SearchRoomInfo) adapter.getData().get(position);
            onInviteSelected(info.getUid() + "", info.getAvatar(), info.getNick());
        }));
        recyclerView.setAdapter(adapter);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        searchButton = findViewById(com.dratavan.selnerex.R.id.tv_search);
        searchButton.setOnClickListener(this);
        clearButton = findViewById(com.dratavan.selnerex.R.id.iv_clear_text);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void showRooms(List<SearchRoomInfo> infoList) {
        // Dismisses the dialog opened by showLoading before either outcome is shown.
        getDialogManager().dismissDialog();
        if (infoList != null && infoList.size() > 0) {
            hideStatus();

            //去除自己的房间信息
            for (RoomInfo roomInfo : infoList) {
                // Removing inside the for-each works only because the loop breaks right after.
                // ArrayList-style iterators throw ConcurrentModificationException if iteration
                // goes on after a removal. Only the first room with the current uid is removed.
                if (roomInfo.getUid() == ChatPermissionUtils.getCurrentUid()) {
                    infoList.remove(roomInfo);
                    break;
                }
            }

            adapter.setNewData(infoList);
            adapter.notifyDataSetChanged();
        } else {
            // Clears old results so an empty search does not leave the previous list behind the
            // no-data view.
            adapter.setNewData(null);
            showNoData();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Compares against ids read from the fields, so this only works after initView has found
        // the views.
        if (viewId == backButton.getId()) {
            SearchActivity.this.finish();
        } else if (viewId == searchButton.getId()) {
            String searchStr = searchEdit.getText().toString();
            if (TextUtils.isEmpty(searchStr)) {
                Toast.makeText(SearchActivity.this, getString(com.dratavan.selnerex.R.string.please_enter_search_content), Toast.LENGTH_SHORT).show();
                return;
            }
            ActivityDialogUtils.hideSoftInput(SearchActivity.this, searchButton);
            showLoading();
            getMvpPresenter().searchRooms(searchStr);
        } else if (viewId == clearButton.getId()) {
            // Setting empty text fires the watcher, which hides this button and disables search.
            searchEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_search);
        initView();
        // Pairs with the unregister in onDestroy, so onLoginEvent is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        finish();
    }

    @Override
    public void showNoData() {
        showNoData(getString(com.dratavan.selnerex.R.string.dearch_no_data));
    }

    @Override
    public void showNoData(CharSequence noDataText) {
        showNoData(com.dratavan.selnerex.R.mipmap.ic_search_no_data, noDataText);
    }

    @Override
    public void showNoData(int imgResId, CharSequence noDataText) {
        // Returns early when checkActivityValid rejects the activity, before any dialog or
        // fragment work.
        if (!checkActivityValid())
            return;
        getDialogManager().dismissDialog();
        View view = findViewById(com.dratavan.selnerex.R.id.status_layout);
        // -1 is View.NO_ID, which cannot serve as a fragment container.
        if (view == null || view.getId() == -1)
            return;
        BaseNetFragment noDataFragment = NoDataFragment.newInstanceWithLayout(com.dratavan.selnerex.R.layout.fragment_no_data_large_iv, imgResId, noDataText);
        noDataFragment.setClickListener(getLoadListener());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing with the fixed "STATUS_TAG" keeps a single status fragment in the container; a
        // second call swaps it instead of stacking another.
        transaction.replace(view.getId(), noDataFragment, "STATUS_TAG");
        transaction.commit();
    }

    /**
     * Opens in mode 1 with the car to give. It uses startActivity, so no result comes back to the
     * caller.
     */
    public static void startWithCarInfo(Context context, CarInfo carInfo) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_type", 1);
        intent.putExtra("carInfo", carInfo);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void startWithHeadWearInfo(Context context, HeadWearInfo headWearInfo) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_type", 2);
        intent.putExtra("wearInfo", headWearInfo);
        context.startActivity(intent);
    }

    /**
     * Opens in mode 6 with request code 200. When the donate dialog is dismissed, the result is
     * set to -1 with no data.
     */
    public static void startForUniqueId(Activity context, UniqueId uniqueId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_type", 6);
        intent.putExtra("uniqueIdInfo", uniqueId);
        context.startActivityForResult(intent, 200);
    }

    /**
     * Opens in mode 4 with request code 200. On confirmation the caller gets EXTRA_TARGET_UID as a
     * string plus EXTRA_TARGET_NAME.
     */
    public static void startForSecondOperator(Activity activity, int secondOperator) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", secondOperator);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Acts on the picked user by mode. Modes 6, 1 and 2 build a DecorationDialogHelper with their
     * item and dialog types 6, 4 and 3. Mode 4 shows a confirm dialog. Modes without a case, and
     * decoration modes whose item is null, do nothing.
     */
    public void onInviteSelected(String targetUid, String targetAvatar, final String targetName) {
        switch (type) {
            case 6:
                if (uniqueId == null) {
                    return;
                }
                long targetUidLong = IntUtils.parseLong(targetUid);

                DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
                builder.setTargetUid(targetUidLong);
                builder.setNick(targetName);
                builder.setType(6);
                builder.setDecoration(uniqueId);
                DecorationDialogHelper.Options options = builder.build();
                final DecorationDialogHelper helper = new DecorationDialogHelper(context, getDialogManager(), options);
                helper.show();
                // Only mode 6 closes the screen when its dialog goes away, with result -1, the
                // value of Activity.RESULT_OK.
                helper.setListener(new DecorationDialogHelper.ActionCallback() {
                    @Override
                    public void onDonateDismissed() {
                        setResult(-1);
                        SearchActivity.this.finish();
                    }
                });
                break;
            case 1:
                if (carInfo == null) {
                    return;
                }
                long targetUidLong2 = IntUtils.parseLong(targetUid);

                DecorationDialogHelper.Builder builder2 = new DecorationDialogHelper.Builder();
                builder2.setTargetUid(targetUidLong2);
                builder2.setNick(targetName);
                builder2.setType(4);
                builder2.setDecoration(carInfo);
                DecorationDialogHelper.Options options2 = builder2.build();
                final DecorationDialogHelper helper2 = new DecorationDialogHelper(context, getDialogManager(), options2);
                // The car and headwear dialogs leave this screen open after they close, so another
                // user can be picked.
                helper2.show();
                break;

            case 2:
                if (headWearInfo == null) {
                    return;
                }
                long headWearInfoTargetUid = IntUtils.parseLong(targetUid);

                DecorationDialogHelper.Builder builder3 = new DecorationDialogHelper.Builder();
                builder3.setTargetUid(headWearInfoTargetUid);
                builder3.setNick(targetName);
                builder3.setType(3);
                builder3.setDecoration(headWearInfo);
                DecorationDialogHelper.Options options3 = builder3.build();
                final DecorationDialogHelper helper3 = new DecorationDialogHelper(context, getDialogManager(), options3);
                helper3.show();
                break;
            case 4:
                String slogan = "";
                // Writing 101 first keeps a comparison against a constant readable; other
                // operators keep the empty slogan.
                if (101 == secondOperator) {
                    slogan = getResources().getString(com.dratavan.selnerex.R.string.family_invite_friends_slogan);
                }
                getDialogManager().showConfirmDialog(targetAvatar, targetName, slogan, new DialogManager.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        Intent intent = new Intent();
                        // The uid goes back as the string built from the row, not parsed to a
                        // long.
                        intent.putExtra("EXTRA_TARGET_UID", targetUid);
                        intent.putExtra("EXTRA_TARGET_NAME", targetName);
                        setResult(RESULT_OK, intent);
                        SearchActivity.this.finish();
                    }
                });
                break;
        }
    }


}
