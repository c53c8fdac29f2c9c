/*
 * Keeps the PK setup choices, which are type, vote type and time, each -1 until a setter is
 * called, and turns them into PK model calls. openAndCreatePK checks the choices, opens PK mode
 * and then creates the PK. createPK sends the stored values as they are, and closePK closes PK
 * mode. Each method returns a Single that does nothing until the caller subscribes.
 */
package com.dratavan.selnerex.avroom.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.room.view.RoomDetailView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

/**
 * <p> 创建pk 逻辑 </p>
 */
public class CreatePKPresenter extends BaseMvpPresenter<RoomDetailView> {
    //PK类型
    private int pkType = -1;
    //投票
    private int voteType = -1;
    //时间
    private long pkTime = -1;

    public int getVoteType() {
        return voteType;
    }

    public void setPkTime(long pkTime) {
        this.pkTime = pkTime;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public int getPkType() {
        return pkType;
    }

    /**
     * Choices are checked in the order type, vote type, time, and only the first one still at -1
     * is reported. With the type set and both vote and time at -1, only the voting error is
     * returned.
     */
    public Single<String> openAndCreatePK(
            List<UserInfo> firstTeam, List<UserInfo> secondTeam) {

        if (pkType == -1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.please_choose_pk)));
        } else if (voteType == -1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.please_select_the_voting_pk)));
        } else if (pkTime == -1) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.please_select_the_time_pk)));
        }

        // createPK runs only after openPKMode succeeds, and the string it gives is dropped. A
        // failure to open mode ends the Single with that error.
        return ModelHelper.getModel(IPkModel.class)
                .openPKMode()
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return ModelHelper.getModel(IPkModel.class)
                                .createPK(pkType, voteType, pkTime, firstTeam, secondTeam);
                    }
                });
    }

    public long getPkTime() {
        return pkTime;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    /**
     * Does no -1 checks and does not open PK mode, so any unset choice is sent as -1.
     */
    public Single<String> createPK(List<UserInfo> firstTeam, List<UserInfo> secondTeam) {

        return ModelHelper.getModel(IPkModel.class)
                .createPK(pkType, voteType, pkTime, firstTeam, secondTeam);
    }

    public Single<String> closePK() {
        return ModelHelper.getModel(IPkModel.class).closePKMode();
    }
}
