/*
 * Searches for people who are not yet in a given team and lets the user tick or untick them,
 * keeping a list of chosen members that can arrive with the launching intent. A search starts from
 * the keyboard's search action, the Enter key or the search button, and its results replace the
 * adapter's rows, with already chosen rows pre-marked and the current user dropped. Ticks and
 * unticks from the adapter update both the chosen list and the matching row's flag by uid. Leaving
 * by back or confirm returns the adapter's current rows to the caller.
 */
package com.dratavan.selnerex.team.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.databinding.ActivityAddTeamMemberSearchListBinding;
import com.dratavan.selnerex.team.adapter.AddTeamMemberAdapter;
import com.dratavan.selnerex.viewmodel.FamilyViewModel;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 添加群成员（搜索页）
 */
@BindLayout(R.layout.activity_add_team_member_search_list)
public class AddMemberSearchActivity extends BaseBindingActivity<ActivityAddTeamMemberSearchListBinding> implements AddTeamMemberAdapter.OnMemberSelectListener {

    /**
     * Opens the page for a result under request code 100, passing the team id and the members
     * chosen so far as a serializable list.
     */
    public static void start(Activity context, String teamId, ArrayList<FamilyMemberInfo> selectedMembers) {
        Intent intent = new Intent(context, AddMemberSearchActivity.class);
        intent.putExtra("EXTRA_TEAM_ID", teamId);
        intent.putExtra("EXTRA_TEAM_SELECT_MEMBERS", selectedMembers);
        context.startActivityForResult(intent, 100);
    }

    private String teamId;
    private FamilyViewModel searchRepository;
    private AddTeamMemberAdapter memberAdapter;
    /**
     * Members chosen across searches, matched by uid; starts empty and is replaced in init when
     * the intent carries a list.
     */
    private ArrayList<FamilyMemberInfo> selectedMembers = new ArrayList<>();

    /**
     * Linear scan by uid, so a result row counts as chosen even when it is a different object from
     * the one stored.
     */
    private boolean isMemberSelected(FamilyMemberInfo member) {
        for (FamilyMemberInfo cur : selectedMembers) {
            if (cur.getUid() == member.getUid()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            teamId = getIntent().getStringExtra("EXTRA_TEAM_ID");
            // When no list is supplied the empty default stays, so every result row starts
            // unticked.
            ArrayList<FamilyMemberInfo> selects = (ArrayList<FamilyMemberInfo>) getIntent().getSerializableExtra("EXTRA_TEAM_SELECT_MEMBERS");
            if (selects != null) {
                selectedMembers = selects;
            }
        }
        searchRepository = new FamilyViewModel();
        memberAdapter = new AddTeamMemberAdapter(this);
        mBinding.memberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.memberList.setAdapter(memberAdapter);
        mBinding.searchEdit.addTextChangedListener(searchWatcher);
        mBinding.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mBinding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the search action or an Enter key event; for an empty query searchMembers
            // shows a toast and returns true, and the listener then returns false without hiding
            // the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 搜索事件
                if (searchMembers(v.getText().toString())){
                    return  false;
                }
                // 隐藏输入法
                hideIME();
                return true;
            }
            return false;
        });
        // Hidden at first because the field starts empty; the watcher toggles it from then on.
        mBinding.clearIcon.setVisibility(View.GONE);
        memberAdapter.setListener(this);
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm and back share this path, so either way the adapter's current rows, with
            // their select flags, go back under EXTRA_SEARCH_MEMBER with RESULT_OK.
            case R.id.btn_confirm:
            case com.dratavan.allo.R.id.iv_back:
                //返回上一页并带回当前列表
                Intent intent = new Intent();
                intent.putExtra("EXTRA_SEARCH_MEMBER", new ArrayList<Object>(memberAdapter.getData()));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_clear_text:
                // Setting empty text fires the watcher, which hides the clear icon again.
                mBinding.searchEdit.setText("");
                break;
            case R.id.tv_search:
                if(searchMembers(mBinding.searchEdit.getText().toString())){
                    return;
                }
                hideIME();
                break;
        }
    }

    /**
     * Returns true only when the key is empty, after showing a toast; otherwise it fires the
     * request and returns false at once, before any result arrives.
     */
    private boolean searchMembers(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, R.string.please_enter_search_content, Toast.LENGTH_SHORT).show();
            return true;
        }
        // On failure only the stack trace is printed, so the rows from the previous search stay on
        // screen.
        searchRepository.getNotInTeamMembers(teamId, mBinding.searchEdit.getText().toString(), 0)
                .compose(bindToLifecycle())
                .subscribe((respFamilymember, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    } else {
                        List<FamilyMemberInfo> memberInfos = respFamilymember.getMembers();
                        if (!CollectionUtils2.isEmpty(memberInfos)) {
                            // An explicit iterator is needed because rows are removed while
                            // walking the list; removing through the list itself would throw
                            // ConcurrentModificationException.
                            Iterator<FamilyMemberInfo> iterator = memberInfos.iterator();
                            while (iterator.hasNext()) {
                                FamilyMemberInfo info = iterator.next();
                                if (info.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid()) {
                                    //剔除自己
                                    iterator.remove();
                                }
                                // Re-marks rows chosen in earlier searches or passed in by the
                                // caller, so ticks survive a new query.
                                if (isMemberSelected(info)) {
                                    info.setSelect(true);
                                }
                            }
                            hideStatus();
                            memberAdapter.setNewData(memberInfos);
                            memberAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or null member list shows the no-data state and leaves the
                            // adapter's data unchanged.
                            showNoData();
                        }

                    }
                });
        return false;
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only drives the clear icon; typing never starts a search.
            if (TextUtils.isEmpty(editable.toString())) {
                mBinding.clearIcon.setVisibility(View.GONE);
            } else {
                mBinding.clearIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onSelect(FamilyMemberInfo member) {
        // A member already in the list is ignored, so a repeated select adds no duplicate and
        // changes no row.
        if (!isMemberSelected(member) && selectedMembers != null) {
            selectedMembers.add(member);
        } else {
            return;
        }
        // Marks only the first row with the same uid and stops after one refresh; if no row
        // matches, the member is still kept in the chosen list.
        for (int i = 0; i < memberAdapter.getData().size(); i++) {
            if (memberAdapter.getData().get(i).getUid() == member.getUid()) {
                memberAdapter.getData().get(i).setSelect(true);
                memberAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onDeselect(FamilyMemberInfo member) {
        // Records whether the uid was in the chosen list; only the first match is removed.
        boolean isFound = false;
        if (selectedMembers != null) {
            for (int i = 0; i < selectedMembers.size(); i++) {
                if (selectedMembers.get(i).getUid() == member.getUid()) {
                    selectedMembers.remove(i);
                    isFound = true;
                    break;
                }
            }
        }
        // A member that was not chosen leaves the rows untouched, so the deselect has no visible
        // effect.
        if (!isFound) {
            return;
        } else {
            for (int i = 0; i < memberAdapter.getData().size(); i++) {
                if (memberAdapter.getData().get(i).getUid() == member.getUid()) {
                    memberAdapter.getData().get(i).setSelect(false);
                    memberAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
