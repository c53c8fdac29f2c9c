/*
 * Keeps the three text views of one song row and the last MusicInfo handed to it. The subclass
 * setter stores the value and the getter returns it, which is null until a value is set.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one song of the KTV song picker.
 */
public abstract class ListItemKtvSelectBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSongName;
    @NonNull
    public final android.widget.TextView tvSinger;
    @NonNull
    public final android.widget.TextView tvSelect;

    @Nullable
    protected com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo mMusicInfo;

    /**
     * The subclass passes 0 local fields, so no observable inside MusicInfo is watched.
     */
    protected ListItemKtvSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvSongName
        , android.widget.TextView tvSinger
        , android.widget.TextView tvSelect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSongName = tvSongName;
        this.tvSinger = tvSinger;
        this.tvSelect = tvSelect;
    }

    /**
     * Implementations store the value in mMusicInfo and schedule a rebind.
     */
    public abstract void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo getMusicInfo() {
        return mMusicInfo;
    }
}
