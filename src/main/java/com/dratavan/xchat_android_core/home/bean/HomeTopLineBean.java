/*
 * Carries one top-line gift record (sender, receiver, gift name, count and picture) built from a
 * PbHomeTopLine message and passed between Android components by Parcel or Java serialization.
 * Lombok @Data supplies the setters the factory uses. The Parcel constructor and writeToParcel
 * must handle the five strings in the same order.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnerex.main.proto.PbHome;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTopLineBean implements Serializable, Parcelable {

    private String sendName;
    private String receiveName;
    private String giftName;
    private String giftNum;

    private String giftPic;

    public HomeTopLineBean() {

    }

    /**
     * Reads the strings in the order writeToParcel writes them. Reordering one side alone would
     * shift values into the wrong fields.
     */
    protected HomeTopLineBean(Parcel in) {
        sendName = in.readString();
        receiveName = in.readString();
        giftName = in.readString();
        giftNum = in.readString();
        giftPic = in.readString();
    }


    /**
     * Returns null for a null message. Otherwise it copies all five strings into a new bean.
     */
    public static HomeTopLineBean BuildHomeTopLineFormPb(PbHome.PbHomeTopLine pbHomeTopLine) {
        if (pbHomeTopLine == null) return null;
        HomeTopLineBean info = new HomeTopLineBean();
        info.setGiftName(pbHomeTopLine.getGiftName());
        info.setGiftNum(pbHomeTopLine.getGiftNum());
        info.setGiftPic(pbHomeTopLine.getGiftPic());
        info.setReceiveName(pbHomeTopLine.getReceiveName());
        info.setSendName(pbHomeTopLine.getSendName());
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sendName);
        dest.writeString(receiveName);
        dest.writeString(giftName);
        dest.writeString(giftNum);
        dest.writeString(giftPic);
    }

    /**
     * Parcelable requires this Creator. It rebuilds each bean through the Parcel constructor.
     */
    public static final Creator<HomeTopLineBean> CREATOR = new Creator<HomeTopLineBean>() {
        @Override
        public HomeTopLineBean createFromParcel(Parcel in) {
            return new HomeTopLineBean(in);
        }

        @Override
        public HomeTopLineBean[] newArray(int size) {
            return new HomeTopLineBean[size];
        }
    };
}
