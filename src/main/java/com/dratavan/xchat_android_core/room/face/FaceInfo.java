package com.dratavan.xchat_android_core.room.face;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

/**
 * One room face (animated emoji) of the online face config: its frames are the images
 * [animationIndexStart, animationIndexEnd] played repeatCount times, then for a face with results
 * (dice, cards ...) resultCount of the images [resultIndexStart, resultIndexEnd] picked at send time.
 * displayType: 0 single, 1 grid, 2 overlap. faceType 1 is shown in the picker.
 */
@Data
public class FaceInfo implements Serializable {
    private int id;
    private String cnName;
    private String enName;
    private int faceType;
    private boolean nobleFace;
    private int nobleId;
    private boolean luckFace;
    private int iconImageIndex;
    private int animationIndexStart;
    private int animationIndexEnd;
    private int animationDuration;
    private int repeatCount;
    private int resultIndexStart;
    private int resultIndexEnd;
    private int resultCount;
    private int resultDuration;
    private int displayType;

    public String getCNName() {
        return cnName;
    }

    public String getENName() {
        return enName;
    }

    /**
     * The local image of frame index: faces/&lt;enName&gt;/&lt;enName&gt;_&lt;index&gt;.png under the app's files folder,
     * where DynamicFaceModel unpacks the face resources.
     */
    public String getFacePath(int index) {
        File dir = new File(DynamicFaceModel.getFaceDir(BasicConfig.INSTANCE.getAppContext()), enName);
        return new File(dir, enName + "_" + index + ".png").getAbsolutePath();
    }
}
