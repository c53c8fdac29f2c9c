/*
 * Carries the app start-up configuration from the server: emoji, splash, noble rights and
 * resources, exchange and tax rates, chat level limits and room settings. Lombok's @Data generates
 * the accessors, equality and toString. The static factory turns a protobuf init response into an
 * instance by handing each nested message to that component's own factory and copying the scalar
 * fields. A private helper converts the repeated rights field into a list of NobleRight. Gson
 * annotations let the same class be filled from JSON instead.
 */
package com.dratavan.xchat_android_core.initial.bean;

import com.selnerex.main.proto.PbHttpResp;
import com.selnerex.main.proto.PbNoble;
import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.initial.FaceComponent;
import com.dratavan.xchat_android_core.initial.NobleResourceComponent;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.noble.NobleRight;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 网络启动获得的信息.
 *
 */
@Data
public class InitInfo implements Serializable {
    /**
     * 表情
     */
    private FaceComponent faceJson;

    private SplashComponent splashVo;

    private List<NobleRight> rights;
    /**
     * 贵族资源
     */
    @SerializedName("nobleZip")
    private NobleResourceComponent nobleResource;

    /**
     * 钻石充值
     */
    private double exchangeGoldRate;
    /**
     * 金币提现
     */
    private double exchangeRate;
    /**
     * 红包提现手续费率
     */
    private TaxInfo tax;

    private String webHostName;
    /**
     * 公聊大厅的ID
     */
    private long publicChatRoomId;
    /**
     * 公聊大厅的主播id
     */
    private String publicChatRoomUid;
    /**
     * 开宝箱按钮
     */
    private boolean openBoxSwitch;
    /**
     * 开宝箱的等级要求
     */
    private int openBoxSwitchLevelNo;
    /**
     * 是否认证  -1不认证 1实名认证 2公会实名认证
     */
    private int certificationType;

    /**
     * 国家圈版本号
     */
    private String countryVersion;
    /**
     * 房间中音效版本号
     */
    private String roomSoundVersion;

    /**
     * 单聊等级限制
     */
    private int privateCahtLevel;
    /**
     * 公聊等级限制
     */
    private int publicHallChatLevel;

    /**
     * 房间文本以外信息限制
     */
    private int roomSendImgLevel;

    /**
     * 是否提示绑定手机号
     */
    private boolean phoneBindSwitch;

    /**
     * 是否开启签到任务
     */
    private int signMissionBindPhoneSwitch;

    /**
     * pk默认时长
     */
    private long pkDefaultDuration;

    /**
     * 房间内玩法列表
     */
    private List<String> roomGameList;

    /**
     * Default of 5 only survives on instances created with the constructor and never set
     * afterwards, such as one filled from JSON that omits the key. The protobuf factory always
     * overwrites it.
     */
    private long roomBlockLimit = 5 * 1L;

    /**
     * Same as above: this default of 5 is replaced by the heartbeat interval whenever the protobuf
     * factory builds the object.
     */
    private int heartBeatTimeOut = 5;

    /**
     * Returns null for a null response. Otherwise the nested face, splash, noble resource and tax
     * fields take whatever their factories return, and rights is always a non-null list.
     */
    public static InitInfo BuildInitInfoFormPb(PbHttpResp.PbAppInitVoResp pbAppInitVoResp) {
        if (pbAppInitVoResp == null) {
            return null;
        }
        InitInfo initInfo = new InitInfo();
        initInfo.setFaceJson(FaceComponent.BuildFaceComponentFormPb(pbAppInitVoResp.getFaceJson()));
        initInfo.setSplashVo(SplashComponent.BuildSplashComponentFormPb(pbAppInitVoResp.getSplashVo()));
        initInfo.setNobleResource(NobleResourceComponent.BuildNobleResourceComponentFormPb(pbAppInitVoResp.getNobleZip()));
        initInfo.setRights(getRightsFormPb(pbAppInitVoResp.getRightsList()));
        initInfo.setExchangeGoldRate(pbAppInitVoResp.getExchangeGoldRate());
        initInfo.setTax(TaxInfo.BuildTaxInfoFormPb(pbAppInitVoResp.getTax()));
        initInfo.setPublicChatRoomId(pbAppInitVoResp.getPublicChatRoomId());
        // The uid is converted with String.valueOf because this class keeps it as a String, for
        // example 10086 becomes "10086".
        initInfo.setPublicChatRoomUid(String.valueOf(pbAppInitVoResp.getPublicChatRoomUid()));
        initInfo.setOpenBoxSwitch(pbAppInitVoResp.getOpenBoxSwitch());
        initInfo.setOpenBoxSwitchLevelNo(pbAppInitVoResp.getOpenBoxSwitchLevelNo());
        initInfo.setCertificationType(pbAppInitVoResp.getCertificationType());
        initInfo.setCountryVersion(pbAppInitVoResp.getCountryVersion());
        initInfo.setPrivateCahtLevel(pbAppInitVoResp.getPrivateCahtLevel());
        initInfo.setPublicHallChatLevel(pbAppInitVoResp.getPublicHallChatLevel());
        initInfo.setRoomSendImgLevel(pbAppInitVoResp.getRoomSendImgLevel());
        initInfo.setPhoneBindSwitch(pbAppInitVoResp.getPhoneBindSwitch());
        // Also converted with String.valueOf, so the version is stored as text whatever its
        // protobuf type.
        initInfo.setRoomSoundVersion(String.valueOf(pbAppInitVoResp.getRoomSoundVersion()));
        initInfo.setRoomGameList(pbAppInitVoResp.getRoomGameListList());
        initInfo.setRoomBlockLimit(pbAppInitVoResp.getRoomBlockLimit());
        // The interval is boxed as a Long and narrowed with intValue, so a value outside the int
        // range would wrap instead of failing.
        initInfo.setHeartBeatTimeOut(Long.valueOf(pbAppInitVoResp.getHeartbeatInterval()).intValue());
        initInfo.setPkDefaultDuration(pbAppInitVoResp.getPkDefaultDuration());
        return initInfo;
    }


    /**
     * Always returns a new list, never null. It returns an empty list when the input is reported
     * empty, and skips any entry whose conversion yields null. For example, three rights with one
     * failing conversion give a list of two.
     */
    private static List<NobleRight> getRightsFormPb(List<PbNoble.PbNobleRight> rights) {
        List<NobleRight> nobleRights = new ArrayList<>();
        if (CollectionUtils2.isEmpty(rights)) {
            return nobleRights;
        }
        for (PbNoble.PbNobleRight right : rights) {
            NobleRight nobleRight = NobleRight.BuildNobleRightFormPb(right);
            if (nobleRight != null) {
                nobleRights.add(nobleRight);
            }
        }
        return nobleRights;
    }
}
