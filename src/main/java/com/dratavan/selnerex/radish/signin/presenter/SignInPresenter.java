/*
 * Runs the sign-in screen's network requests and relays each outcome to the attached SignInView.
 * Every public method subscribes once to one model call. A success goes to a handler that calls
 * the matching view success callback, and an error message goes to the matching failure callback.
 * Every callback checks mMvpView for null first, so a response that arrives after the view has
 * detached is dropped. The sign and draw requests also read the service result code, which decides
 * whether the view sees a rejection, a failure or a success.
 */
package com.dratavan.selnerex.radish.signin.presenter;

import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.radish.signin.view.SignInView;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

/**
 * 签到
 */
public class SignInPresenter extends BaseMvpPresenter<SignInView> {
    /**
     * Built in the constructor and shared by every request; a new presenter always gets its own
     * SignInModel.
     */
    private ISignInModel model;

    public SignInPresenter() {
        model = new SignInModel();
    }

    /**
     * Passes the loaded detail straight to the view; the view would typically feed it to
     * RewardTotalNoticeAdapter.setSignDetail.
     */
    public void loadSignDetail() {
        model.signDetail()
                .subscribe(new BeanObserver<SignDetailInfo>() {
                    @Override
                    public void onSuccess(SignDetailInfo signDetailInfo) {
                        handleSignDetail(signDetailInfo);
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        if (mMvpView != null) {
                            mMvpView.onSignDetailFailed(message);
                        }
                    }

                    public void handleSignDetail(SignDetailInfo signDetailInfo) {
                        if (mMvpView != null) {
                            mMvpView.onSignDetailSuccess(signDetailInfo);
                        }
                    }
                });
    }

    /**
     * The subscription receives the whole ServiceResult, so the codes are checked here rather than
     * by the observer.
     */
    public void sign() {
        model.sign()
                .subscribe(new BeanObserver<ServiceResult<SignInfo>>() {
                    @Override
                    public void onSuccess(ServiceResult<SignInfo> signInfoServiceResult) {
                        handleSignResult(signInfoServiceResult);
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        if (mMvpView != null) {
                            mMvpView.onSignFailed(message);
                        }
                    }

                    public void handleSignResult(ServiceResult<SignInfo> signResult) {
                        // The code 30001 is checked before isSuccess, so it always reaches
                        // onSignRejected and never the generic failure path.
                        if (30001 == signResult.getCode()) {
                            if (mMvpView != null) {
                                mMvpView.onSignRejected();
                            }
                            return;
                        }
                        if (!signResult.isSuccess()) {
                            if (mMvpView != null) {
                                mMvpView.onSignFailed(signResult.getMessage());
                            }
                            return;
                        }
                        if (mMvpView != null) {
                            // On success only the gold amount from the result's data is passed on;
                            // a null data object would throw here.
                            mMvpView.onSignSuccess(signResult.getData().getSignGoldNum());
                        }
                    }
                });
    }

    /**
     * Follows the same three-way split as sign(), but hands the whole SignDrawInfo to the view.
     */
    public void drawSignReward() {
        model.signDraw()
                .subscribe(new BeanObserver<ServiceResult<SignDrawInfo>>() {
                    @Override
                    public void onSuccess(ServiceResult<SignDrawInfo> signDrawInfoServiceResult) {
                        handleDrawResult(signDrawInfoServiceResult);
                    }

                    @Override
                    public void onErrorMsg(String errorMsg) {
                        if (mMvpView != null) {
                            mMvpView.onSignDrawFailed(errorMsg);
                        }
                    }

                    public void handleDrawResult(ServiceResult<SignDrawInfo> signDrawInfoServiceResult) {
                        if (30001 == signDrawInfoServiceResult.getCode()) {
                            if (mMvpView != null) {
                                mMvpView.onSignRejected();
                            }
                            return;
                        }
                        if (!signDrawInfoServiceResult.isSuccess()) {
                            if (mMvpView != null) {
                                mMvpView.onSignDrawFailed(signDrawInfoServiceResult.getMessage());
                            }
                            return;
                        }
                        if (mMvpView != null) {
                            mMvpView.onSignDrawSuccess(signDrawInfoServiceResult.getData());
                        }
                    }
                });
    }

    public void remindSign() {
        model.signRemind()
                .subscribe(new BeanObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // The Boolean payload is ignored, so any successful response, even false,
                        // reports success.
                        handleRemind(aBoolean);
                    }

                    @Override
                    public void onErrorMsg(String errorMsg) {
                        if (mMvpView != null) {
                            mMvpView.onSignRemindFailed(errorMsg);
                        }
                    }

                    public void handleRemind(Boolean aBoolean) {
                        if (mMvpView != null) {
                            mMvpView.onSignRemindSuccess();
                        }
                    }
                });
    }

    /**
     * The draw notice list goes to the view unchanged, including null or empty lists.
     */
    public void loadDrawNotice() {
        model.drawNotice()
                .subscribe(new BeanObserver<List<DrawNoticeInfo>>() {
                    @Override
                    public void onSuccess(List<DrawNoticeInfo> drawNoticeInfos) {
                        handleDrawNotice(drawNoticeInfos);
                    }

                    @Override
                    public void onErrorMsg(String errorMsg) {
                        if (mMvpView != null) {
                            mMvpView.onDrawNoticeFailed(errorMsg);
                        }
                    }

                    public void handleDrawNotice(List<DrawNoticeInfo> drawNoticeInfos) {
                        if (mMvpView != null) {
                            mMvpView.onDrawNoticeSuccess(drawNoticeInfos);
                        }
                    }
                });
    }

    /**
     * Loads the full reward list, the kind of list RewardTotalNoticeAdapter shows in its three
     * slots.
     */
    public void loadRewardTotalNotice() {
        model.getRewardTotalNotice().subscribe(new BeanObserver<List<RewardNoticeInfo>>() {
            @Override
            public void onSuccess(List<RewardNoticeInfo> rewardNoticeInfos) {
                handleTotalNotice(rewardNoticeInfos);
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                if (mMvpView != null) {
                    mMvpView.onRewardTotalNoticeFailed(errorMsg);
                }
            }

            public void handleTotalNotice(List<RewardNoticeInfo> rewardNoticeInfos) {
                if (mMvpView != null) {
                    mMvpView.onRewardTotalNoticeSuccess(rewardNoticeInfos);
                }
            }
        });
    }

    /**
     * Loads today's rewards as a separate list with its own success and failure callbacks.
     */
    public void loadRewardTodayNotice() {
        model.getRewardTodayNotice().subscribe(new BeanObserver<List<RewardNoticeInfo>>() {
            @Override
            public void onSuccess(List<RewardNoticeInfo> rewardNoticeInfos) {
                handleTodayNotice(rewardNoticeInfos);
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                if (mMvpView != null) {
                    mMvpView.onRewardTodayNoticeFailed(errorMsg);
                }
            }

            public void handleTodayNotice(List<RewardNoticeInfo> rewardNoticeInfos) {
                if (mMvpView != null) {
                    mMvpView.onRewardTodayNoticeSuccess(rewardNoticeInfos);
                }
            }
        });
    }

    /**
     * All three arguments go to the model unchanged, and the returned string goes to
     * onShareImageSuccess as it is.
     */
    public void loadShareImage(int shareType, String title, String signGoldIncrease) {
        model.getShareImage(shareType, title, signGoldIncrease).subscribe(new BeanObserver<String>() {
            @Override
            public void onSuccess(String s) {
                handleShareImage(s);
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                if (mMvpView != null) {
                    mMvpView.onShareImageFailed(errorMsg);
                }
            }

            public void handleShareImage(String s) {
                if (mMvpView != null) {
                    mMvpView.onShareImageSuccess(s);
                }
            }
        });
    }

    /**
     * Sends the given reward id to the model and passes the returned ReceiveTotalRewardInfo to the
     * view on success.
     */
    public void receiveTotalReward(long id) {
        model.receiveTotalReward(id).subscribe(new BeanObserver<ReceiveTotalRewardInfo>() {
            @Override
            public void onSuccess(ReceiveTotalRewardInfo info) {
                handleTotalReward(info);
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                if (mMvpView != null) {
                    mMvpView.onReceiveTotalRewardFailed(errorMsg);
                }
            }

            public void handleTotalReward(ReceiveTotalRewardInfo info) {
                if (mMvpView != null) {
                    mMvpView.onReceiveTotalRewardSuccess(info);
                }
            }
        });
    }
}
