/*
 * Describes an owned or purchasable pretty number as a decoration, fitting its own fields to the
 * BaseDecoration contract. The name is the number shown as text, and the decoration id is the id.
 * Every price getter resolves to prettyPrice. Gson reads the id from either the "id" or the
 * "prettyId" key.
 */
package com.dratavan.xchat_android_core.unique_id;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

import java.util.Objects;

public class UniqueId extends BaseDecoration {

    /**
     * Compared with userStatus in isRenew; the value 2 below is not read anywhere in this class.
     */
    public static final int STATUS_USER_CAN_USE = 1;
    public static final int STATUS_OUT_OF_DATE = 2;

    private String prettyDesc;
    private String prettyDescApp;
    /**
     * Gson accepts either JSON key for this field and writes it out as "id".
     */
    @SerializedName(value = "id", alternate = "prettyId")
    private int id;
    private long expireDays;
    private long prettyNo;
    private int prettyPrice;
    private int comeFrom;
    /**
     * Starts at -1 on normal construction, so getDays reports -1 until setDays or deserialization
     * supplies a value.
     */
    private int days = -1;
    private int userStatus;
    private boolean used;
    private int is_sale;

    public boolean getFree() {
        return free;
    }

    public long getExpireDays() {
        return expireDays;
    }

    public int getId() {
        return id;
    }

    public long getPrettyNo() {
        return prettyNo;
    }

    public int getPrettyPrice() {
        return prettyPrice;
    }

    @Override
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setExpireDays(long expireDays) {
        this.expireDays = expireDays;
    }

    public void setPrettyNo(long prettyNo) {
        this.prettyNo = prettyNo;
    }

    public void setPrettyPrice(int prettyPrice) {
        this.prettyPrice = prettyPrice;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getPrettyDesc() {
        return prettyDesc;
    }

    public String getPrettyDescApp() {
        return prettyDescApp;
    }

    @Override
    public boolean isRenew() {
        // Renewable only for status 1; for example, a userStatus of 2 or 0 gives false.
        return this.userStatus == STATUS_USER_CAN_USE;
    }

    @Override
    public int getCurrencyType() {
        return super.getCurrencyType();
    }

    @Override
    public int getLabelType() {
        return super.getLabelType();
    }

    /**
     * Returns the same flag as isUsed.
     */
    public boolean isUsing() {
        return used;
    }

    @Override
    public int getNobleId() {
        return nobleId;
    }

    @Override
    public String getName() {
        // The number rendered in decimal, so a prettyNo of 88888 gives the name "88888".
        return String.valueOf(prettyNo);
    }

    @Override
    public long getDecorationId() {
        // The int id is widened to long.
        return id;
    }

    @Override
    public int getRealPrice() {
        return getPrice();
    }

    @Override
    public int getRenewPrice() {
        return getPrice();
    }

    @Override
    public int getRadishPrice() {
        return getPrice();
    }

    @Override
    public int getRadishRenewPrice() {
        return getPrice();
    }

    @Override
    public int getRealRadishPrice() {
        // Delegates through getRadishPrice and then getPrice to prettyPrice, so all price variants
        // stay equal, and changing getPrice changes them all.
        return getRadishPrice();
    }

    @Override
    public int getPrice() {
        return prettyPrice;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The exact class check means an instance of a subclass is never equal to a UniqueId.
        if (obj == null || UniqueId.class != obj.getClass())
            return false;
        if (!super.equals(obj)) {
            return false;
        }
        UniqueId uniqueId = (UniqueId) obj;
        // Two objects are equal only when the superclass fields match and both id and prettyNo are
        // the same.
        return this.id == uniqueId.id && this.prettyNo == uniqueId.prettyNo;
    }

    @Override
    public int hashCode() {
        // Hashes the same parts that equals compares, so equal objects produce equal hashes.
        return Objects.hash(super.hashCode(), id, prettyNo);
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }

    public int getIs_sale() {
        return is_sale;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrettyDesc(String prettyDesc) {
        this.prettyDesc = prettyDesc;
    }

    public void setPrettyDescApp(String prettyDescApp) {
        this.prettyDescApp = prettyDescApp;
    }
}
