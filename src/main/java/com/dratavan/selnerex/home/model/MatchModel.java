package com.dratavan.selnerex.home.model;

import androidx.databinding.ObservableField;

import com.dratavan.selnerex.base.BaseViewModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The view model of the user match screen (UserMatchActivity): asks the server for a user to match
 * with, among those of the gender the filter (FiltrateDialog) chose, and tells the screen once one
 * is found.
 */
public class MatchModel extends BaseViewModel {

    /** The filter's gender: 0 anyone, 1 male, 2 female (as the users' gender). */
    public static int filterGender;

    /** 0 not started, 1 matching, 2 matched, 3 the round is over. */
    public final ObservableField<Integer> matchState = new ObservableField<>(0);
    /** The user the last match found. */
    public final ObservableField<UserInfo> matchedUser = new ObservableField<>();

    private final Api api = RxNet.create(Api.class);
    private MatchListener matchListener;

    public interface MatchListener {
        void onMatched(UserInfo userInfo);
    }

    public void setMatchListener(MatchListener matchListener) {
        this.matchListener = matchListener;
    }

    public void startMatch() {
        matchState.set(1);
        api.startMatch(AuthModel.get().getCurrentUid(), filterGender)
                .compose(RxHelper.handleCommon())
                .subscribe(userInfo -> {
                    matchedUser.set(userInfo);
                    matchState.set(2);
                    if (matchListener != null) {
                        matchListener.onMatched(userInfo);
                    }
                }, throwable -> {
                    matchState.set(3);
                    ToastUtil.show(throwable.getMessage());
                });
    }

    public interface Api {
        @FormUrlEncoded
        @POST("user/match")
        Single<ServiceResult<UserInfo>> startMatch(@Field("uid") long uid, @Field("gender") int gender);
    }
}
