/*
 * Builds a two-part multipart request for each upload. The file bytes go under the part name file
 * as application/octet-stream with the file's own name, and the FileTypeEnum name goes as a
 * plain-text type part. RxNet makes the Retrofit Api proxy once for each model instance, and every
 * call reuses it.
 */
package com.dratavan.xchat_android_core.file;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import java.io.File;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads files (pictures, voice, log archives) to the backend as multipart form data; the answer's
 * data is the URL of the stored file.
 */
public class FileModel extends BaseModel implements IFileModel {

    private final Api api = RxNet.create(Api.class);

    /**
     * Returns the IFileModel registered with ModelHelper rather than building a new FileModel.
     */
    public static IFileModel get() {
        return ModelHelper.getModel(IFileModel.class);
    }

    @Override
    public Single<String> uploadFile(String path, FileTypeEnum type) {
        // As an example, a path ending in a.jpg with Image_Avatar sends a.jpg as the file part's
        // name and Image_Avatar as the type part. RxHelper.handleCommon turns the Single of
        // ServiceResult into a Single of the String data.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return api.upload(part, RequestBody.create(MediaType.parse("text/plain"), type.name()))
                .compose(RxHelper.handleCommon());
    }

    private interface Api {
        @Multipart
        @POST("/file/upload")
        Single<ServiceResult<String>> upload(@Part MultipartBody.Part file, @Part("type") RequestBody type);
    }
}
