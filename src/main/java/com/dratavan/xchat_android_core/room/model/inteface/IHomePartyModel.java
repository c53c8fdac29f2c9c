/*
 * Contract for per-position microphone control in a party room: opening, closing, locking and
 * unlocking a mic slot identified by its position.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;

import io.reactivex.Observable;

public interface IHomePartyModel extends IModel {

    void openOrCloseMicroPhone(int position, int openOrClose, long micUid, String roomUid, Callback<String> callback);

    void openMicroPhone(int position, long roomUid, Callback<String> callback);

    void closeMicroPhone(int position, long roomUid, Callback<String> callback);

    void lockMicroPhone(int position, String roomUid, String ticket, Callback<String> callback);

    /**
     * Unlike the other calls, unlocking reports through an Observable instead of a Callback.
     */
    Observable<String> unLockMicroPhone(int position, String roomUid, String ticket);

}
