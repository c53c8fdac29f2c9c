/*
 * Describes one chat input-panel plugin as a class to instantiate plus the conversation kinds it
 * serves, and can travel in a Parcel.
 */
package com.dratavan.xchat_android_core.module_im.extension;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class PluginModel implements Parcelable {
    private Class aClass;
    private TYPE type;

    public PluginModel(Class aClass, TYPE type) {
        this.aClass = aClass;
        this.type = type;
    }

    public enum  TYPE{
        PRIVATE, GROUP, ALL
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.aClass);
        // A null type is written as -1 and read back as null; other values are enum ordinals, so
        // reordering TYPE changes the meaning of parcels already written.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    protected PluginModel(Parcel in) {
        this.aClass = (Class) in.readSerializable();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TYPE.values()[tmpType];
    }

    public static final Parcelable.Creator<PluginModel> CREATOR = new Parcelable.Creator<PluginModel>() {
        @Override
        public PluginModel createFromParcel(Parcel source) {return new PluginModel(source);}

        @Override
        public PluginModel[] newArray(int size) {return new PluginModel[size];}
    };
}
