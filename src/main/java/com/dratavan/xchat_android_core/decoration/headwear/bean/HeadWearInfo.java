/*
 * Holds one headwear decoration and presents it through the BaseDecoration interface. Either of
 * two static builders fills it from a protobuf message. The status field decides pricing: status 1
 * (in use) reports renew prices and isRenew true, and every other status reports purchase prices.
 * toMap adds the picture URL to a request parameter map.
 */
package com.dratavan.xchat_android_core.decoration.headwear.bean;

import com.selnerex.main.proto.PbUser;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 头饰的业务层对象、
 */
public class HeadWearInfo extends BaseDecoration implements Serializable{

    private int comeFrom; // 头饰来源
    private long createTime; // 创建时间
    private int days; // 头饰有效期/天
    private String effect; // 特效描述
    private boolean enable; // 允许购买
    private long expireDays; // 到期时间
    private int headwearId; // 头饰ID
    private String headwearName; // 头饰名
    private String limitDesc; // 限制描述
    private String pic; // 头饰URL
    private String redirectLink; // 跳转链接
    private int seq;
    private int status; // 状态 1在用。2过期
    private long updateTime;
    private boolean used; // 用户拥有/使用了这个头饰
    private String webp; // webp图

    /**
     * This is the only status value that getRealPrice, getRealRadishPrice and isRenew test for;
     * any other value, including an unset 0, counts as not in use.
     */
    public static final int STATUS_IN_USED = 1;
    public static final int STATUS_OUT_OF_DATE = 2;
    /**
     * Map key that toMap writes the picture URL under.
     */
    public static final String PIC = "pic";

    public int getComeFrom() {
        return comeFrom;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getCurrencyType() {
        return super.getCurrencyType();
    }

    @Override
    public int getDays() {
        return days;
    }

    /**
     * Widens the int headwearId to the base long id, so headwearId 42 reads as decoration id 42L.
     */
    @Override
    public long getDecorationId() {
        return headwearId;
    }

    public String getEffect() {
        return effect;
    }

    public long getExpireDays() {
        return expireDays;
    }

    /**
     * Returns the inherited free field, which neither builder here sets, so it keeps whatever the
     * base class holds.
     */
    public boolean getFree() {
        return free;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    @Override
    public int getLabelType() {
        return super.getLabelType();
    }

    /**
     * Returns the inherited nobleId; neither builder here assigns it.
     */
    @Override
    public int getNobleId() {
        return nobleId;
    }

    public String getPic() {
        return pic;
    }

    /**
     * A status of 1 gives getRenewPrice(); a status of 2 or 0 gives getPrice(). Both prices come
     * from the base class, not from the protobuf builders here.
     */
    @Override
    public int getRealPrice() {
        if (status == STATUS_IN_USED) {
            return getRenewPrice(); // 如果是在用，获取续费价格
        } else {
            return getPrice(); // 如果不在用，获取购买价格
        }
    }

    /**
     * Follows the same status rule as getRealPrice but uses the radish price pair, so the two
     * currencies always agree on renew versus buy.
     */
    @Override
    public int getRealRadishPrice() {
        if (status == STATUS_IN_USED) {
            return getRadishRenewPrice(); // 如果是在用，获取续费价格
        } else {
            return getRadishPrice(); // 如果不在用，获取购买价格
        }
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWebp() {
        return webp;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Uses the same test as the price getters, so isRenew() being true means the real prices are
     * renew prices.
     */
    @Override
    public boolean isRenew() {
        return status == STATUS_IN_USED;
    }

    public boolean isUsed() {
        return used;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExpireDays(long expireDays) {
        this.expireDays = expireDays;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {
        this.headwearName = headwearName;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    /**
     * Returns null for null input. It copies all sixteen fields this class declares from the
     * message, while inherited fields such as prices keep their defaults.
     */
    public static HeadWearInfo BuildHeadWearInfoFormPb(PbUser.PbHeadWearInfo pbheadWearInfo) { // 把pb对象封装到业务对象中
        if (pbheadWearInfo == null) {
            return null;
        }
        HeadWearInfo headWearInfo = new HeadWearInfo();
        headWearInfo.setComeFrom(pbheadWearInfo.getComeFrom());
        headWearInfo.setCreateTime(pbheadWearInfo.getCreateTime());
        headWearInfo.setDays(pbheadWearInfo.getDays());
        headWearInfo.setEffect(pbheadWearInfo.getEffect());
        headWearInfo.setEnable(pbheadWearInfo.getEnable());
        headWearInfo.setExpireDays(pbheadWearInfo.getExpireDays());
        headWearInfo.setHeadwearId(pbheadWearInfo.getHeadwearId());
        headWearInfo.setHeadwearName(pbheadWearInfo.getHeadwearName());
        headWearInfo.setLimitDesc(pbheadWearInfo.getLimitDesc());
        headWearInfo.setPic(pbheadWearInfo.getPic());
        headWearInfo.setRedirectLink(pbheadWearInfo.getRedirectLink());
        headWearInfo.setSeq(pbheadWearInfo.getSeq());
        headWearInfo.setStatus(pbheadWearInfo.getStatus());
        headWearInfo.setUpdateTime(pbheadWearInfo.getUpdateTime());
        headWearInfo.setUsed(pbheadWearInfo.getUsed());
        headWearInfo.setWebp(pbheadWearInfo.getWebp());
        return headWearInfo;
    }

    /**
     * Returns null for null input. This message type fills only twelve fields, so createTime, seq
     * and updateTime stay 0 and enable stays false, which makes isEnable() report false.
     */
    public static HeadWearInfo BuildHeadWearInfoFormPbUserHeadwearVo(PbUser.PbUserHeadwearVo pbUserHeadwearVo) { // 把pb对象封装到业务对象中
        if (pbUserHeadwearVo == null) {
            return null;
        }
        HeadWearInfo headWearInfo = new HeadWearInfo();
        headWearInfo.setComeFrom(pbUserHeadwearVo.getComeFrom());
        headWearInfo.setDays(pbUserHeadwearVo.getDays());
        headWearInfo.setEffect(pbUserHeadwearVo.getEffect());
        headWearInfo.setExpireDays(pbUserHeadwearVo.getExpireDays());
        headWearInfo.setHeadwearId(pbUserHeadwearVo.getHeadwearId());
        headWearInfo.setHeadwearName(pbUserHeadwearVo.getHeadwearName());
        headWearInfo.setLimitDesc(pbUserHeadwearVo.getLimitDesc());
        headWearInfo.setPic(pbUserHeadwearVo.getPic());
        headWearInfo.setRedirectLink(pbUserHeadwearVo.getRedirectLink());
        headWearInfo.setStatus(pbUserHeadwearVo.getStatus());
        headWearInfo.setUsed(pbUserHeadwearVo.getUsed());
        headWearInfo.setWebp(pbUserHeadwearVo.getWebp());
        return headWearInfo;
    }

    /**
     * Writes into the caller's map, or into a new one-entry HashMap when given null. An existing
     * "pic" entry is overwritten, and a null pic is stored as a null value. The same map is
     * returned so that calls can be chained.
     */
    public Map<String, Object> toMap(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>(1);
        }
        params.put(PIC, pic);
        return params;
    }

}
