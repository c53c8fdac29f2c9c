/*
 * Runs a member search from a typed key. The search button trims the field's text, rejects an
 * empty key with a toast, and otherwise hands the key to the presenter. The presenter answers
 * through onSearchSuccess, which replaces the list, or onSearchFail, which empties it and shows
 * the message. A child click on a row opens that member's profile by uid.
 */
package com.dratavan.selnerex.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpActivity;
import com.dratavan.selnerex.module_hall.hall.adapter.GroupMemberListAdapter;
import com.dratavan.selnerex.module_hall.hall.presenter.MemberSearchPresenter;
import com.dratavan.selnerex.module_hall.hall.view.MemberSearchView;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.List;

/**
 * Searches the hall's members by ID or nickname; a member found opens their profile.
 */
@RequiresPresenter(MemberSearchPresenter.class)
public class MemberSearchActivity extends BaseMvpActivity<MemberSearchView, MemberSearchPresenter> implements MemberSearchView {

    private EditText etSearch;
    private GroupMemberListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_member_search);
        initTitleBar(getString(R.string.search));
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; each search result replaces the whole list.
        adapter = new GroupMemberListAdapter(this, null);
        adapter.setOnItemChildClickListener((a, view, position) ->
                IntentNavigator.openUserInfo(this, adapter.getData().get(position).getUid()));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Trimmed, so a key of only spaces counts as empty and no request is sent.
            String key = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                toast(R.string.please_enter_search_content);
                return;
            }
            getMvpPresenter().searchMembers(key);
        });
    }

    @Override
    public void onSearchSuccess(List<MemberInfo> members) {
        hideStatus();
        adapter.setNewData(members);
    }

    @Override
    public void onSearchFail(String message) {
        // Clears the previous result so earlier members are not shown next to the error.
        adapter.setNewData(null);
        toast(message);
    }
}
