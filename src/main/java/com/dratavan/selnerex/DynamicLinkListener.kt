/*
 * Takes the result of a pending dynamic-link lookup and copies selected query parameters from its
 * link into the linked-info held by the ILinkedModel obtained from ModelHelper. The existing info
 * object is reused when present, so fields whose parameter is missing from a new link keep their
 * earlier values. A fresh LinkedInfo is made only when the model has none. The info is written
 * back at the end, which is what stores a newly created one.
 */
package com.dratavan.selnerex

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.linked.ILinkedModel
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo

object DynamicLinkListener : OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(data: PendingDynamicLinkData?) {
        // Get deep link from result (may be null if no link is found)
        var deepLink: Uri? = null
        // A null result or a result without a link leaves the model untouched.
        if (data != null) {
            deepLink = data!!.link
        }
        if (deepLink != null) {
            var linkedInfo = ModelHelper.getModel(ILinkedModel::class.java).linkedInfo
            if (linkedInfo == null) {
                linkedInfo = LinkedInfo()
            }
            // getBooleanQueryParameter treats an absent parameter, "false" or "0" as false, so
            // shareUid=0 is not copied while shareUid=42 sets uid to "42".
            if (deepLink.getBooleanQueryParameter("shareUid", false)) {
                linkedInfo!!.uid = deepLink.getQueryParameter("shareUid")
            }
            if (deepLink.getBooleanQueryParameter("roomuid", false)) {
                linkedInfo!!.roomUid = deepLink.getQueryParameter("roomuid")
            }
            if (deepLink.getBooleanQueryParameter("channel", false)) {
                linkedInfo!!.channel = deepLink.getQueryParameter("channel")
            }
            if (deepLink.getBooleanQueryParameter("familyId", false)) {
                linkedInfo!!.familyId = deepLink.getQueryParameter("familyId")
            }
            if (deepLink.getBooleanQueryParameter("type", false)) {
                linkedInfo!!.type = deepLink.getQueryParameter("type")
            }

            if (deepLink.getBooleanQueryParameter("inviteCode", false)) {
                linkedInfo!!.inviteCode = deepLink.getQueryParameter("inviteCode")
            }

            ModelHelper.getModel(ILinkedModel::class.java).linkedInfo = linkedInfo
        }
    }

}
