/*
 * Hosts the PK center screen. It sets the layout and title bar, places a PkCenterFragment into
 * ll_container on first creation, and adds a top-right image action that opens the PK record web
 * page with the current user's uid added as roomUid.
 */
package com.dratavan.allo.pk.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratavan.allo.R
import app.pk.center.PkCenterFragment
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.base.TitleBar
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.IAuthModel
import com.dratavan.xchat_android_core.base.ModelHelper

@Route(path = "/Jump/Pager/pk/pk_center")
class PkCenterActivity : BaseActivity() {

    override fun initTitleBar(res: Int) {
        super.initTitleBar(res)
        // The action is added after super.initTitleBar has set up the bar. The bar is looked up
        // with the shared library's title_bar id rather than this module's R.
        this.findViewById<TitleBar>(com.dratavan.selnerex.R.id.title_bar).addAction(object : TitleBar.ImageAction(R.mipmap.ic_pk_center_righttop) {
            override fun performAction(v: View) {
                var url = UriProvider.getPkRecordUrl()
                url = UriProvider.addParam(url, "roomUid",
                        ModelHelper.getModel(IAuthModel::class.java).currentUid.toString())
                CommonWebViewActivity.launch(this@PkCenterActivity.context, url)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pk_center)

        initTitleBar(R.string.pk_center)

        // On recreation the fragment manager restores the earlier fragment by itself, so adding
        // another one here would stack a second copy in ll_container.
        if (savedInstanceState != null) return
        val pkCenterFragment = PkCenterFragment()
        var tranSaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        tranSaction.add(R.id.ll_container, pkCenterFragment, "pk_center_fragment")
        tranSaction.commit()



    }
}
