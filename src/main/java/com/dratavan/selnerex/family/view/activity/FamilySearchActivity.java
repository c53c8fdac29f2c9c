/*
 * Searches families by keyword and lists the results with paging. A search starts from the
 * keyboard's search or Enter action or from the search button; both reject empty input with a
 * toast, then call searchFamilies, which asks the presenter for results and either replaces the
 * adapter data or shows the no-data state. Scrolling to the end calls onLoadMoreRequested, which
 * appends what the presenter's loadCurrentPage returns. Tapping a row opens that family's home
 * page, and the clear button is shown only while the input has text.
 */
package com.dratavan.selnerex.family.view.activity;

import android.content.Context;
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
import com.dratavan.allo.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.family.presenter.FamilySearchPresent;
import com.dratavan.selnerex.family.view.FamilyMemberListView;
import com.dratavan.selnerex.family.view.adapter.FamilyAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.base.presenter.CreatePresenter;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * @description 家族搜索页面
 */
@CreatePresenter(FamilySearchPresent.class)
public class FamilySearchActivity extends BaseMvpActivity<FamilyMemberListView, FamilySearchPresent>
        implements FamilyMemberListView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private FamilyAdapter adapter;
    /**
     * Holds the text read on the last search attempt, including an empty one that was rejected.
     */
    private String keyword;
    private EditText searchInput;
    private ImageView backButton;
    private TextView searchButton;
    private ImageView clearButton;
    /**
     * Only afterTextChanged acts: it shows the clear button while there is text and hides it when
     * the field is empty, which includes right after the clear button sets "".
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

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dratavan.selnerex.R.layout.activity_family_search);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        searchInput = findViewById(com.dratavan.selnerex.R.id.search_edit);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME search action or any editor action that carries an Enter key
                // event; returning false passes other actions on to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = v.getText().toString();
                    // Empty input is consumed with a toast, so no request is sent and the keyboard
                    // stays open.
                    if (TextUtils.isEmpty(keyword)) {
                        toast(com.dratavan.selnerex.R.string.enter_search_content);
                        return true;
                    }
                    // Here the search starts before the keyboard is hidden, while the button path
                    // hides it first; both end with the request sent and the keyboard hidden.
                    searchFamilies(keyword);
                    hideIME();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data and is filled by setNewData on the first search that
        // returns rows.
        adapter = new FamilyAdapter(this,null);
        LayoutInflater.from(this).inflate(com.dratavan.selnerex.R.layout.layout_search_header,null,false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter's current data, and its family
                // id is passed to FamilyHomeActivity.launch.
                FamilyInfo info = (FamilyInfo) adapter.getData().get(position);
                FamilyHomeActivity.launch(FamilySearchActivity.this,info.getFamilyId());
            }
        });
        // Binding to the recycler view lets scrolling to the end trigger onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        searchButton = findViewById(com.dratavan.selnerex.R.id.tv_search);
        searchButton.setOnClickListener(this);
        clearButton = findViewById(com.dratavan.selnerex.R.id.iv_clear_text);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
    }

    private void searchFamilies(String keyword) {
        // The loading state is ended by each outcome below: hidden on rows, the no-data state on
        // an empty result, and the network-error state on failure.
        showLoading();
        getMvpPresenter().search(keyword)
                .subscribe(new SingleObserver<List<FamilyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<FamilyInfo> infos) {
                        // A null or empty list shows the no-data state but does not clear the
                        // adapter, so the previous results stay in it.
                        if (infos != null && infos.size() > 0) {
                            hideStatus();
                            // setNewData replaces the earlier results instead of appending them.
                            adapter.setNewData(infos);
                            adapter.notifyDataSetChanged();
                        } else {
                            showNoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkErr();
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared with the views found in initView, so the back, search and clear views
        // need distinct ids for each branch to be reached.
        if(id == backButton.getId()){
            finish();
        }else if(id == searchButton.getId()){
            keyword = searchInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                toast(com.dratavan.selnerex.R.string.enter_search_content);
                return;
            }
            hideIME();
            searchFamilies(keyword);
        }else if(id == clearButton.getId()){
            searchInput.setText("");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No keyword is passed; which rows come back is decided by the presenter's
        // loadCurrentPage.
        getMvpPresenter().loadCurrentPage()
                .subscribe(new SingleObserver<List<FamilyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<FamilyInfo> familyInfos) {
                        // An empty result ends load-more on the adapter with its footer gone; any
                        // rows are appended and the footer is reset for the next page.
                        if (CollectionUtils2.isEmpty(familyInfos)) {
                            // no more data
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.addData(familyInfos);
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                        // Resetting the footer on failure lets a later scroll request the page
                        // again.
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
    }


}
