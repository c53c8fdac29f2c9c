/*
 * Holds one car decoration, filled either by Gson from JSON or by BuildCarInfoFormPb from a
 * protobuf message. It extends BaseDecoration so that pricing and identity go through the shared
 * decoration API. The car id doubles as the decoration id and is the only value used for equality
 * and hashing. Pricing and the renew flag both depend on remainingDay together with status: a car
 * is priced and flagged as a renewal only when it has days left and has status
 * STATUS_USER_CAN_USE.
 */
package com.dratavan.xchat_android_core.decoration.car.bean;

import com.selnerex.main.proto.PbCar;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.utils.IntTypeAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfo extends BaseDecoration implements Serializable {

    /**
     * Gson reads the JSON key id into this field. getDecorationId and hashCode return it, and
     * equals compares it.
     */
    @SerializedName("id")
    private int carId;

    private String pic;

    @SerializedName("effect")
    private String effect;

    //是否赠送
    private boolean isGive;

    //使用状态(1在使用,0未使用)
    @JsonAdapter(IntTypeAdapter.class)
    private int using;

    //剩余天数
    @SerializedName("expireDate")
    private int remainingDay = -1;
    /**
     * Like remainingDay, which is read from the JSON key expireDate, this starts at -1 until
     * something sets it. A remainingDay of -1 fails the > 0 checks below, so such a car is never
     * priced as a renewal.
     */
    private int days = -1;

    public int expireDays;

    /**
     * Starts as STATUS_INVALID, and only STATUS_USER_CAN_USE turns on renewal pricing.
     * BuildCarInfoFormPb copies the protobuf status in without checking it against the constants
     * below.
     */
    public int status = STATUS_INVALID;

    private List<String> activityCarImgs;
    private int activityCarType;
    private int showUserAvatar;
    private String redirectLink;
    private String limitDesc;
    public int limitType;

    public final static int STATUS_INVALID = 0;
    public final static int STATUS_OFF_SHELF = 1;//已经下架
    public final static int STATUS_OUT_OF_DATE = 2;//过期
    public final static int STATUS_USER_CAN_USE = 3;//用户可以使用


    /**
     * Map key under which toMap stores the decoration name.
     */
    public static final String CAR_NAME = "carName";


    /**
     * Returns null for a null message or for an id of zero or less, so callers must check the
     * result. Otherwise it copies each protobuf field into a new CarInfo through its setters.
     */
    public static CarInfo BuildCarInfoFormPb(PbCar.PbCarInfo pb){
        if(pb == null || pb.getId() <= 0){
            return null;
        }
        CarInfo car = new CarInfo();
        car.setCarId(pb.getId());
        car.setPic(pb.getPic());
        car.setEffect(pb.getEffect());
        car.setGive(pb.getIsGive());
        car.setUsing(pb.getUsing());
        car.setRemainingDay(pb.getRemainingDay());
        car.setDays(pb.getDays());
        car.setExpireDays(pb.getExpireDays());
        car.setLimitType(pb.getLimitType());
        car.setLimitDesc(pb.getLimitDesc());
        car.setRedirectLink(pb.getRedirectLink());
        car.setShowUserAvatar(pb.getShowUserAvatar());
        car.setActivityCarType(pb.getActivityCarType());
        car.setActivityCarImgs(pb.getActivityCarImgsList());
        car.setStatus(pb.getStatus());
        return car;
    }

    public List<String> getActivityCarImgs() {
        return activityCarImgs;
    }

    public void setActivityCarImgs(List<String> activityCarImgs) {
        this.activityCarImgs = activityCarImgs;
    }

    public int getActivityCarType() {
        return activityCarType;
    }

    public void setActivityCarType(int activityCarType) {
        this.activityCarType = activityCarType;
    }

    public int getCarId() {
        return carId;
    }

    /**
     * Widens the int car id to long to meet the BaseDecoration contract.
     */
    @Override
    public long getDecorationId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    @Override
    public int getCurrencyType() {
        return super.getCurrencyType();
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public boolean isGive() {
        return isGive;
    }

    public void setGive(boolean give) {
        isGive = give;
    }

    @Override
    public int getLabelType() {
        return super.getLabelType();
    }

    public int getUsing() {
        return using;
    }

    public void setUsing(int using) {
        this.using = using;
    }

    /**
     * True only when using is exactly 1. Any other value, including 0 and the field default,
     * counts as not in use.
     */
    public boolean isUsing() {
        return using == 1;
    }

    /**
     * nobleId and free are inherited from BaseDecoration, and nothing in this class sets them.
     */
    @Override
    public int getNobleId() {
        return nobleId;
    }

    public int getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }

    public boolean getFree() {
        return free;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    @Override
    public int getRealPrice(){
        if(getRemainingDay() > 0 && getStatus() == STATUS_USER_CAN_USE){
            return getRenewPrice();
        }
        return getPrice();
    }

    @Override
    public int getRealRadishPrice() {
        if(getRemainingDay() > 0 && getStatus() == STATUS_USER_CAN_USE){
            return getRadishRenewPrice();
        }
        return getRadishPrice();
    }

    @Override
    public boolean isRenew() {
        return getRemainingDay() > 0 && getStatus() == STATUS_USER_CAN_USE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CarInfo.class != o.getClass()) return false;

        CarInfo carInfo = (CarInfo) o;

        return carId == carInfo.carId;
    }

    @Override
    public int hashCode() {
        return carId;
    }

    /**
     * Works on the data argument rather than this object, and data must be non-null because
     * getName is called on it. A null map is replaced by a new HashMap, so the returned map is the
     * one to use.
     */
    public Map<String, Object> toMap(Map<String, Object> map, CarInfo data) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(CAR_NAME, data.getName());
        return map;
    }

    public int getShowUserAvatar() {
        return showUserAvatar;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setShowUserAvatar(int showUserAvatar) {
        this.showUserAvatar = showUserAvatar;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
