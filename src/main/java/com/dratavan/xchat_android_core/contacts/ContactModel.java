/*
 * Searches the current user's fans by keyword, sending the signed-in uid as text. It returns the
 * server result after RxHelper applies its schedulers.
 */
package com.dratavan.xchat_android_core.contacts;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ContactModel extends BaseModel implements IContactModel {

    /**
     * Created with the instance by RxNet from the package-private Api interface.
     */
    private Api api = RxNet.create(Api.class);

    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> searchContacts(String searchKey) {
        return api.searchContact(String.valueOf(ModelHelper.getModel(IAuthModel.class).getCurrentUid()), searchKey).compose(RxHelper.handleSchedulers());
    }

    interface Api {

        /**
         * A leading slash makes Retrofit resolve this path from the host root rather than under
         * the base URL's path.
         */
        @GET("/fans/search/fans")
        Single<ServiceResult<List<SearchRoomInfo>>> searchContact(@Query("uid") String uid, @Query("searchKey") String searchKey);

    }

}
