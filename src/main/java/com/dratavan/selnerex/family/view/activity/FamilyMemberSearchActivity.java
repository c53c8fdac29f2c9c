/*
 * Searches the members of a family for the list type passed in the intent and shows matches with
 * the same row adapter as the member list. A search starts from the keyboard search action, the
 * Enter key or the search button. It subscribes to presenter.startSearch and replaces the shown
 * rows with the result. Rows open a currency transfer dialog, the member's currency bills, a
 * profile or a remove confirmation. A text watcher shows the clear button only while the field has
 * text.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.dialog.FamilyCurrencyTransferDialog;
import com.dratavan.selnerex.family.presenter.FamilyMemberSearchPresenter;
import com.dratavan.selnerex.family.view.FamilyTabView;
import com.dratavan.selnerex.family.view.adapter.FamilyMemberListAdapter;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@CreatePresenter(FamilyMemberSearchPresenter.class)
public class FamilyMemberSearchActivity extends BaseMvpActivity<FamilyTabView, FamilyMemberSearchPresenter>
        implements FamilyTabView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read in onCreate before initView, because the adapter is built with it.
     */
    private int listType;
    private RecyclerView recyclerView;
    private FamilyMemberListAdapter adapter;
    private EditText searchEdit;
    private ImageView backButton;
    private TextView searchButton;
    private ImageView clearButton;

    private String keyword;

    /**
     * Stores the list type under the "KEY_EXTRA_1" key that onCreate reads.
     */
    public static void start(Context context, int listType) {
        Intent intent = new Intent(context, FamilyMemberSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_1", listType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onLoadMoreRequested() {

    }


    private void confirmRemoveMember(final FamilyMemberInfo member) {
        // Confirmation is handled by FamilyMemberConfirmListener with this activity and the
        // member.
        getDialogManager().showOkCancelDialog(this.getString(R.string.family_remove_member_tip_will_null_family_currency),
                new FamilyMemberConfirmListener(FamilyMemberSearchActivity.this, member));
    }

    private void showTransferDialog(FamilyMemberInfo member) {
        // The dialog gets the family held by the presenter and the tapped member. It closes before
        // the transfer request runs, and the result is only shown as a toast.
        FamilyCurrencyTransferDialog dialog = new FamilyCurrencyTransferDialog(this, getMvpPresenter().getFamily(), member);
        dialog.setTransferListener(new FamilyCurrencyTransferDialog.TransferListener() {
            @Override
            public void onTransfer(DialogInterface dialog, FamilyMemberInfo member, double value) {
                dialog.dismiss();
                FamilyMemberSearchPresenter presenter = getMvpPresenter();
                presenter.transferCurrencyTo(member, value).subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        toast(getResources().getString(R.string.family_transfer_currency_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Must run after setContentView and after listType is read, since it looks up the views and
     * builds the adapter with that type.
     */
    private void initView(){
        // These ids come from com.dratavan.allo.R, not this module's R.
        recyclerView = findViewById(com.dratavan.allo.R.id.recycler_view);
        searchEdit = findViewById(R.id.search_edit);
        // The watcher only toggles the clear button; typing alone does not start a search.
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the search action, or to an Enter key event; for IME actions the event
                // can be null, so it is checked first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String text = v.getText().toString();
                    // Empty text shows a prompt, keeps the keyboard open and still consumes the
                    // action.
                    if (TextUtils.isEmpty(text)) {
                        toast(R.string.enter_search_content);
                        return true;
                    } else {
                        keyword = text;
                        searchMembers(text);
                    }
                    hideIME();
                    return true;
                } else {
                    // Any other action is left to the default handling.
                    return false;
                }
            }
        });

        // 1 is the vertical orientation and false means not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new FamilyMemberListAdapter(this, null, listType);
        View header = LayoutInflater.from(this).inflate(R.layout.layout_search_header, null, false);
        adapter.setMemberActionListener(new FamilyMemberListAdapter.MemberActionListener() {
            @Override
            public void onItemClick(FamilyMemberInfo info) {
                showTransferDialog(info);
            }

            @Override
            public void onSecondaryItemClick(FamilyMemberInfo info) {
                // Opens the bill list for this member's uid.
                FamilyMemberCurrencyActivity.start(FamilyMemberSearchActivity.this, info.getUid());
            }

            @Override
            public void onAvatarClick(FamilyMemberInfo info) {
                UserInfoActivity.IntentLauncher.start(FamilyMemberSearchActivity.this, info.getUid());
            }

            @Override
            public void onRemoveClick(FamilyMemberInfo info) {
                confirmRemoveMember(info);
            }
        });

        recyclerView.setAdapter(adapter);
        backButton = findViewById(com.dratavan.allo.R.id.iv_back);
        backButton.setOnClickListener(this);
        searchButton = findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        clearButton = findViewById(R.id.iv_clear_text);
        clearButton.setOnClickListener(this);
        // Hidden at first because the field starts empty; afterTextChanged shows it once text is
        // entered.
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Each call subscribes to a new search, with its Disposable kept in mCompositeDisposable.
     * Errors only show a toast and leave the current rows in place.
     */
    private void searchMembers(String text) {
        FamilyMemberSearchPresenter presenter = getMvpPresenter();
        presenter.startSearch(text).subscribe(new SingleObserver<List<FamilyMemberInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(List<FamilyMemberInfo> members) {
                showSearchResults(members);
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }
        });
    }

    public void showSearchResults(List<FamilyMemberInfo> members) {
        // A null or empty result shows the no-data state; otherwise the status view is hidden and
        // the rows are replaced.
        if (members != null && members.size() > 0) {
            hideStatus();
            adapter.setNewData(members);
            adapter.notifyDataSetChanged();
        } else {
            showNoData();
        }
    }

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the clear button's setText(""), which hides the
            // button again.
            if (TextUtils.isEmpty(s.toString())) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == backButton.getId()) {
            finish();
        } else if (viewId == searchButton.getId()) {
            // An empty field makes the search button do nothing, with no prompt, unlike the
            // keyboard path.
            String text = searchEdit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            searchMembers(text);
            hideIME();
        } else if (viewId == clearButton.getId()) {
            searchEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listType = getIntent().getIntExtra("KEY_EXTRA_1", 1);
        setContentView(R.layout.activity_family_member_search);
        initView();
    }


    /**
     * Kicks the member out through the presenter; FamilyMemberSearchRemoveObserver handles the
     * result.
     */
    public void requestMemberInfo(final FamilyMemberInfo member) {
        getMvpPresenter()
                .kickOutMember(member)
                .subscribe(new FamilyMemberSearchRemoveObserver(FamilyMemberSearchActivity.this));
    }
}
