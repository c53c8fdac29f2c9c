/*
 * Describes what one noble rank grants: its id and name, opening and renewal prices in gold,
 * rebate amounts, and a set of right switches stored as ints. The switches are read through
 * is-getters that treat any value of 1 or more as on. BuildNobleRightFormPb copies a PbNobleRight
 * into a new object and turns the prices and rebates into whole ints. The setters let other code
 * fill or adjust fields directly.
 */
package com.dratavan.xchat_android_core.noble;

import com.selnerex.main.proto.PbNoble;

import java.io.Serializable;

public class NobleRight implements Serializable {
    /**
     * 爵位类型id
     */
    private int id;

    /**
     * 爵位名称
     */
    private String name;

    /**
     * 开通价格
     */
    private int openGold;

    /**
     * 续费价格
     */
    private int renewGold;

    /**
     * screenMedal and every field after it except openReturn and renewReturn is read through an
     * is-getter, so 0 or a negative value means off and 1, 2 or higher all mean on.
     */
    private int screenMedal;

    private int userMedal;

    private int userPage;

    /**
     * 开通特效
     */
    private int openEffect;

    /**
     * 开通公告
     */
    private int openNotice;

    private int nobleGift;

    /**
     * 专属客服
     */
    private int specialService;

    /**
     * 进场公告
     */
    private int enterNotice;

    /**
     * 房间皮肤
     */
    private int roomBackground;

    /**
     * 麦位装饰
     */
    private int micDecorate;

    /**
     * 麦位光圈
     */
    private int micHalo;

    /**
     * 聊天气泡
     */
    private int chatBubble;

    /**
     * 进场隐身
     */
    private int enterHide;

    /**
     * 排行榜隐身
     */
    private int rankHide;

    /**
     * 专属表情
     */
    private int spacialFace;

    /**
     * A switch here, unlike NobleInfo.goodNum, which holds a long value; isGoodNum only reports
     * whether it is at least 1.
     */
    private int goodNum;

    /**
     * 防踢
     */
    private int prevent;

    /**
     * 推荐房间
     */
    private int recomRoom;

    /**
     * 开通返利
     */
    private int openReturn;

    /**
     * 续费返利
     */
    private int renewReturn;

    /**
     * 房间勋章
     */
    private int roomMedal;

    /**
     * 通过Pb 构造对象
     */
    public static NobleRight BuildNobleRightFormPb(PbNoble.PbNobleRight nobleRight) {
        // Returns null for a null message, so callers must check before use.
        if (nobleRight == null) {
            return null;
        }
        NobleRight right = new NobleRight();
        right.setId(nobleRight.getId());
        right.setName(nobleRight.getName());
        // Double.valueOf(...).intValue() drops any fraction toward zero, e.g. 12.9 becomes 12 and
        // -12.9 becomes -12. A value beyond int range saturates at Integer.MAX_VALUE or MIN_VALUE,
        // and NaN gives 0. The same applies to the rebates below.
        right.setOpenGold(Double.valueOf(nobleRight.getOpenGold()).intValue());
        right.setRenewGold(Double.valueOf(nobleRight.getRenewGold()).intValue());
        right.setScreenMedal(nobleRight.getScreenMedal());
        right.setUserMedal(nobleRight.getUserMedal());
        right.setUserPage(nobleRight.getUserPage());
        right.setOpenEffect(nobleRight.getOpenEffect());
        right.setOpenNotice(nobleRight.getOpenNotice());
        right.setNobleGift(nobleRight.getNobleGift());
        right.setSpecialService(nobleRight.getSpecialService());
        right.setEnterNotice(nobleRight.getEnterNotice());
        right.setRoomBackground(nobleRight.getRoomBackground());
        right.setMicDecorate(nobleRight.getMicDecorate());
        right.setMicHalo(nobleRight.getMicHalo());
        right.setChatBubble(nobleRight.getChatBubble());
        right.setEnterHide(nobleRight.getEnterHide());
        right.setRankHide(nobleRight.getRankHide());
        // The message's getSpecialFace feeds the field spelled spacialFace.
        right.setSpacialFace(nobleRight.getSpecialFace());
        right.setGoodNum(nobleRight.getGoodNum());
        right.setPrevent(nobleRight.getPrevent());
        right.setRecomRoom(nobleRight.getRecomRoom());
        right.setOpenReturn(Double.valueOf(nobleRight.getOpenReturn()).intValue());
        right.setRenewReturn(Double.valueOf(nobleRight.getRenewReturn()).intValue());
        // roomMedal is not copied from the message, so a pb-built right keeps 0 and isRoomMedal
        // returns false until setRoomMedal is called.
        return right;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds the int truncated by BuildNobleRightFormPb, e.g. a message value of 99.5 reads back as
     * 99.
     */
    public int getOpenGold() {
        return openGold;
    }

    public void setOpenGold(int openGold) {
        this.openGold = openGold;
    }

    public int getRenewGold() {
        return renewGold;
    }

    public void setRenewGold(int renewGold) {
        this.renewGold = renewGold;
    }

    public boolean isScreenMedal() {
        return screenMedal >= 1;
    }

    public void setScreenMedal(int screenMedal) {
        this.screenMedal = screenMedal;
    }

    public boolean isUserMedal() {
        return userMedal >= 1;
    }

    public void setUserMedal(int userMedal) {
        this.userMedal = userMedal;
    }

    public boolean isUserPage() {
        return userPage >= 1;
    }

    public void setUserPage(int userPage) {
        this.userPage = userPage;
    }

    public boolean isOpenEffect() {
        return openEffect >= 1;
    }

    public void setOpenEffect(int openEffect) {
        this.openEffect = openEffect;
    }

    public boolean isOpenNotice() {
        return openNotice >= 1;
    }

    public void setOpenNotice(int openNotice) {
        this.openNotice = openNotice;
    }

    public boolean isNobleGift() {
        return nobleGift >= 1;
    }

    public void setNobleGift(int nobleGift) {
        this.nobleGift = nobleGift;
    }

    public boolean isSpecialService() {
        return specialService >= 1;
    }

    public void setSpecialService(int specialService) {
        this.specialService = specialService;
    }

    public boolean isEnterNotice() {
        return enterNotice >= 1;
    }

    public void setEnterNotice(int enterNotice) {
        this.enterNotice = enterNotice;
    }

    public boolean isRoomBackground() {
        return roomBackground >= 1;
    }

    public void setRoomBackground(int roomBackground) {
        this.roomBackground = roomBackground;
    }

    public boolean isMicDecorate() {
        return micDecorate >= 1;
    }

    public void setMicDecorate(int micDecorate) {
        this.micDecorate = micDecorate;
    }

    public boolean isMicHalo() {
        return micHalo >= 1;
    }

    public void setMicHalo(int micHalo) {
        this.micHalo = micHalo;
    }

    public boolean isChatBubble() {
        return chatBubble >= 1;
    }

    public void setChatBubble(int chatBubble) {
        this.chatBubble = chatBubble;
    }

    public boolean isEnterHide() {
        return enterHide >= 1;
    }

    public void setEnterHide(int enterHide) {
        this.enterHide = enterHide;
    }

    public boolean isRankHide() {
        return rankHide >= 1;
    }

    public void setRankHide(int rankHide) {
        this.rankHide = rankHide;
    }

    public boolean isSpacialFace() {
        return spacialFace >= 1;
    }

    public void setSpacialFace(int spacialFace) {
        this.spacialFace = spacialFace;
    }

    public boolean isGoodNum() {
        return goodNum >= 1;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public boolean isPrevent() {
        return prevent >= 1;
    }

    public void setPrevent(int prevent) {
        this.prevent = prevent;
    }

    public boolean isRecomRoom() {
        return recomRoom >= 1;
    }

    public void setRecomRoom(int recomRoom) {
        this.recomRoom = recomRoom;
    }

    /**
     * A plain amount, not a switch, so it has a get-getter; when built from a message it is the
     * truncated int from BuildNobleRightFormPb.
     */
    public int getOpenReturn() {
        return openReturn;
    }

    public void setOpenReturn(int openReturn) {
        this.openReturn = openReturn;
    }

    public int getRenewReturn() {
        return renewReturn;
    }

    public void setRenewReturn(int renewReturn) {
        this.renewReturn = renewReturn;
    }

    public boolean isRoomMedal() {
        return roomMedal >= 1;
    }

    public void setRoomMedal(int roomMedal) {
        this.roomMedal = roomMedal;
    }
}
