/*
 * Title bar image action that opens the "/Jump/Pager/feedback/my" route when tapped.
 */
package com.dratavan.allo.feedback

import android.view.View
import com.dratavan.selnerex.base.TitleBar
import com.dratavan.xchat_android_library.router.Router

class MyFeedbackAction(imgRes: Int) : TitleBar.ImageAction(imgRes) {
    override fun performAction(view: View?) {
        Router.goFormatted("/Jump/Pager/feedback/my")
    }
}
