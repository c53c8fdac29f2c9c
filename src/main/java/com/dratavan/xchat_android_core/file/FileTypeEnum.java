package com.dratavan.xchat_android_core.file;

/**
 * What an uploaded file is for; FileModel sends the name with the file.
 */
public enum FileTypeEnum {
    Image_Avatar,
    Image_UserPhotos,
    Image_RoomCover,
    Image_FamilyIcon,
    Image_GroupIcon,
    Image_Feedback,
    Acc_WebAcc
}
