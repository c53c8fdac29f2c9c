/*
 * Backs a hall member list screen: it loads which hall actions the signed-in user may perform,
 * lets that user leave the hall or remove another member, and builds the colored confirmation
 * texts shown before those two actions. Network calls go through HallModel, using the uid from
 * AuthModel where one is needed, and report their outcome to the MemberListView. The two text
 * builders depend only on the Context and their arguments and touch no presenter state, and the
 * class keeps no fields of its own.
 */
package com.dratavan.selnerex.module_hall.hall.presenter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.module_hall.HallManager;
import com.dratavan.selnerex.module_hall.hall.view.MemberListView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter extends BaseMvpPresenter<MemberListView> {


    /**
     * Queries with the current user's uid and HallManager's getCurrentHallId(), whereas the other
     * hall requests in these presenters use getHallId().
     */
    public void loadOwnAuths() {
        HallModel.get().getHallAuths(AuthModel.get().getCurrentUid(), HallManager.getInstance().getCurrentHallId())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<AuthInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AuthInfo> authInfos) {
                        showOwnAuths(authInfos);
                    }

                    // Keeps an entry only if it is non-null, its code is in
                    // AuthInfo.canHandleAuth(), and isOwnAuth() is true; for example, an own
                    // authority whose code is not in that list is dropped. The filtered list may
                    // be empty and is still delivered as a success.
                    private void showOwnAuths(List<AuthInfo> authInfos) {
                        List<AuthInfo> authList = new ArrayList<>();
                        List<String> handleAuthCodes = AuthInfo.canHandleAuth();
                        for (AuthInfo authInfo : authInfos) {
                            if (authInfo != null && handleAuthCodes.contains(authInfo.getCode())
                                    && authInfo.isOwnAuth()) {
                                authList.add(authInfo);
                            }
                        }
                        getMvpView().onGetAuthsSuccess(authList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        getMvpView().onGetAuthsFail(e.getMessage());
                    }
                });

    }

    /**
     * Sends only the current user's uid; the hall is not named in the request.
     */
    public void quitHall() {
        HallModel.get().quit(AuthModel.get().getCurrentUid())
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String message) {
                        showQuitSuccess(message);
                    }

                    private void showQuitSuccess(String message) {
                        getMvpView().onQuitHallSuccess(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onQuitHallFail(e.getMessage());
                    }
                });
    }

    /**
     * Removes memberUid by uid alone, with no hall id, and hands the server message to
     * onRemoveMemberSuccess.
     */
    public void removeMember(long memberUid) {
        HallModel.get().removeFromHall(memberUid)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String message) {
                        showRemoveSuccess(message);
                    }

                    private void showRemoveSuccess(String message) {
                        getMvpView().onRemoveMemberSuccess(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        getMvpView().onRemoveMemberFail(e.getMessage());
                    }
                });
    }

    /**
     * Joins five string resources in order, coloring the second and fourth with R.color.appColor
     * and leaving the rest unstyled, and returns the builder's assembled text.
     */
    public CharSequence buildQuitHint(Context context) {
        MessageView.SpanTextBuilder builder = new MessageView.SpanTextBuilder(null);
        builder.append(context.getString(R.string.exit_relationship))
                .appendWithSpan(context.getString(R.string.exit_team_chat), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor)))
                .append(context.getString(R.string.this_operation))
                .appendWithSpan(context.getString(R.string.need_hall_master_audit), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor)))
                .append(context.getString(R.string.are_you_really_exit));
        return builder.getText();
    }

    /**
     * memberType 2 puts the nick first, before the confirmation text; memberType 3 places the nick
     * between the remove word and the hint. Any other type yields an empty SpannableString with no
     * spans. memberNick must be non-null for types 2 and 3, since its length fixes the span
     * bounds.
     */
    public SpannableString buildRemoveHint(Context context, int memberType, String memberNick) {
        String whole = "";
        SpannableString spannableString;

        if (memberType == 2) {
            whole = memberNick + context.getString(R.string.hall_chat_are_you_sure_remove_it);
        } else if (memberType == 3) {
            whole = context.getString(R.string.remove) + memberNick + context.getString(R.string.clear_data_and_exit_group_chat_hint);
        }
        spannableString = new SpannableString(whole);
        ForegroundColorSpan darkSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFB606));
        if (memberType == 2) {
            // With nick "Ann" (length 3), orange covers offsets 0 to 3 and dark covers 3 to the
            // end.
            spannableString.setSpan(orangeSpan, 0, memberNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(darkSpan, memberNick.length(), whole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (memberType == 3) {
            // the leading "remove" word is two characters long
            spannableString.setSpan(darkSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With nick "Ann", orange is set over offsets 2 to 5 and the dark span is then set
            // from 5 to the end of the text.
            spannableString.setSpan(orangeSpan, 2, memberNick.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(darkSpan, memberNick.length() + 2, whole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
