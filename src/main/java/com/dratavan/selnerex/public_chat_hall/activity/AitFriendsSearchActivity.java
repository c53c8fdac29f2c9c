/*
 * Friend search screen of the public chat hall. A query can be submitted with the keyboard search
 * action, the Enter key or the search button, and goes to IContactModel.searchContacts. Results
 * are wrapped as unselected PublicChatHallSearchRoomInfo items for AitFriendsSearchAdapter; if
 * there are none, the no-data state is shown. The activity listens on EventBus from onCreate to
 * onDestroy, and an EmptyChatHallEvent makes it post AitSearchCompleteEvent and close.
 */
package com.dratavan.selnerex.public_chat_hall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallSearchFriendsBinding;
import com.dratavan.selnerex.event.chathall.EmptyChatHallEvent;
import com.dratavan.selnerex.event.chathall.AitSearchCompleteEvent;
import com.dratavan.selnerex.public_chat_hall.adapter.AitFriendsSearchAdapter;
import com.dratavan.selnerex.public_chat_hall.bean.PublicChatHallSearchRoomInfo;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.contacts.IContactModel;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.ActivityDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公屏好友搜索activity.
 */
@BindLayout(R.layout.activity_public_chat_hall_search_friends)
public class AitFriendsSearchActivity
    extends BaseBindingActivity<ActivityPublicChatHallSearchFriendsBinding> {

  private AitFriendsSearchAdapter adapter;
  private RecyclerView recyclerView;
  private EditText searchEdit;
  private ImageView backButton;
  private TextView searchButton;
  private ImageView clearButton;

  public static void start(Context context) {
    Intent intent = new Intent(context, AitFriendsSearchActivity.class);
    context.startActivity(intent);
  }

  /**
   * The EmptyChatHallEvent is converted to an AitSearchCompleteEvent, and this screen closes.
   * PublicChatHallAitFriendsActivity confirms its current selection when it receives that event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleSelected(EmptyChatHallEvent event) {
    EventBus.getDefault().post(new AitSearchCompleteEvent());
    finish();
  }

  @Override
  protected void init() {
    // The list and back-button ids come from com.dratavan.allo.R, while the other views use this
    // module's R.
    recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);
    searchEdit = findViewById(R.id.search_edit);
    searchEdit.addTextChangedListener(textWatcher);

    searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard search action or an Enter key event; event is null for plain IME
        // actions, hence the null check. Both branches return true, so an empty query only shows a
        // toast and the keyboard stays up.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          String text = v.getText().toString();
          if (TextUtils.isEmpty(text)) {
            Toast.makeText(v.getContext(), R.string.please_enter_search_content, Toast.LENGTH_SHORT)
                .show();
            return true;
          }
          // searchButton is assigned further down in init, but this listener only runs after init
          // has finished, so it is set by then.
          ActivityDialogUtils.hideSoftInput(AitFriendsSearchActivity.this, searchButton);
          searchFriends(text);
          return true;
        }
        return false;
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data; showSearchResult replaces the list on each search.
    adapter = new AitFriendsSearchAdapter(this, null);
    recyclerView.setAdapter(adapter);

    backButton = findViewById(com.dratavan.allo.R.id.iv_back);
    backButton.setOnClickListener(this);

    searchButton = findViewById(R.id.tv_search);
    searchButton.setOnClickListener(this);

    clearButton = findViewById(R.id.iv_clear_text);
    clearButton.setOnClickListener(this);
    // Hidden until the text watcher sees a non-empty field.
    clearButton.setVisibility(View.GONE);
  }

  /**
   * Created as a field initializer, so it already exists when init registers it. It only keeps the
   * clear button's visibility in step with whether the field is empty.
   */
  private TextWatcher textWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (TextUtils.isEmpty(s.toString())) {
        clearButton.setVisibility(View.GONE);
      } else {
        clearButton.setVisibility(View.VISIBLE);
      }
    }
  };

  public void showSearchResult(List<SearchRoomInfo> data) {
    // A null or empty result clears the adapter and shows the no-data state. Otherwise each result
    // becomes one wrapper marked unselected; for example, three results give three wrappers, and
    // the status view is hidden.
    if (data != null && data.size() > 0) {
      List<PublicChatHallSearchRoomInfo> publicChatHallSearchRoomInfos = new ArrayList<>();
      for (SearchRoomInfo datum : data) {
        PublicChatHallSearchRoomInfo temp = new PublicChatHallSearchRoomInfo();
        temp.setSearchRoomInfo(datum);
        temp.setSelected(false);
        publicChatHallSearchRoomInfos.add(temp);
      }

      hideStatus();
      adapter.setNewData(publicChatHallSearchRoomInfos);
      adapter.notifyDataSetChanged();
    } else {
      adapter.setNewData(null);
      showNoData();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == backButton.getId()) {
      finish();
    } else if (id == searchButton.getId()) {
      String text = searchEdit.getText().toString();
      if (TextUtils.isEmpty(text)) {
        Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
        return;
      }
      ActivityDialogUtils.hideSoftInput(this, searchButton);
      searchFriends(text);
    } else if (id == clearButton.getId()) {
      // Setting empty text fires the watcher, which hides the clear button again.
      searchEdit.setText("");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 搜索好友.
   *
   * @param name name
   */
  @SuppressLint("CheckResult")
  public void searchFriends(String name) {
    ModelHelper.getModel(IContactModel.class)
        .searchContacts(name)
        .compose(bindToLifecycle())
        .subscribe((result, throwable) -> {
          if (throwable == null) {
            showSearchResult(result.getData());
          } else {
            toast(throwable.getMessage());
          }
        });
  }
}
