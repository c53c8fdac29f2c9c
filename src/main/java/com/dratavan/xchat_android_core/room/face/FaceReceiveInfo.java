package com.dratavan.xchat_android_core.room.face;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One face sent in the room: who sent it, which face, and the result images picked for it.
 */
@Data
public class FaceReceiveInfo implements Serializable {
    private long uid;
    private String nick;
    private int faceId;
    private List<Integer> resultIndexes;
}
