package com.dratavan.xchat_android_core.file;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

public interface IFileModel extends IModel {

    /**
     * Uploads the local file and gives the URL it can be fetched from.
     */
    Single<String> uploadFile(String path, FileTypeEnum type);
}
