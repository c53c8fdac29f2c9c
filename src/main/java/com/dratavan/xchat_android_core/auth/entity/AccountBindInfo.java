/*
 * Records which sign-in methods an account has bound: isPh as a String and five boolean flags, fb,
 * gg, ins, twi and wa. Implementing Parcelable lets the object be carried in Intents and Bundles,
 * and CREATOR rebuilds it from a Parcel through the protected constructor.
 */
package com.dratavan.xchat_android_core.auth.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBindInfo implements Parcelable  {

    /**
     * This is kept as a String rather than a boolean and written with writeString, so a null value
     * survives the parcel round trip.
     */
    private String isPh;
    private boolean fb;
    private boolean gg;
    private boolean ins;
    private boolean twi;
    private boolean wa;

    public String getIsPh() {
        return isPh;
    }

    public void setIsPh(String isPh) {
        this.isPh = isPh;
    }

    public boolean isFb() {
        return fb;
    }

    public void setFb(boolean fb) {
        this.fb = fb;
    }

    public boolean isGg() {
        return gg;
    }

    public void setGg(boolean gg) {
        this.gg = gg;
    }

    public boolean isIns() {
        return ins;
    }

    public void setIns(boolean ins) {
        this.ins = ins;
    }

    public boolean isTwi() {
        return twi;
    }

    public void setTwi(boolean twi) {
        this.twi = twi;
    }

    public boolean isWa() {
        return wa;
    }

    public void setWa(boolean wa) {
        this.wa = wa;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so adding or moving a field means changing both. Each boolean takes one byte, 1
        // for true, and any nonzero byte reads back as true.
        dest.writeString(this.isPh);
        dest.writeByte(this.fb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ins ? (byte) 1 : (byte) 0);
        dest.writeByte(this.twi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wa ? (byte) 1 : (byte) 0);
    }

    public AccountBindInfo() {
    }

    protected AccountBindInfo(Parcel in) {
        this.isPh = in.readString();
        this.fb = in.readByte() != 0;
        this.gg = in.readByte() != 0;
        this.ins = in.readByte() != 0;
        this.twi = in.readByte() != 0;
        this.wa = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AccountBindInfo> CREATOR = new Parcelable.Creator<AccountBindInfo>() {
        @Override
        public AccountBindInfo createFromParcel(Parcel source) {
            return new AccountBindInfo(source);
        }

        @Override
        public AccountBindInfo[] newArray(int size) {
            return new AccountBindInfo[size];
        }
    };
}
