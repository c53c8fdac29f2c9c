/*
 * Shows a web page in a WebViewFragment placed inside this activity's container, which is reached
 * through an ARouter path. onCreate keeps the last non-empty url under "web_url" in shared
 * preferences, and onResume hands the url to the fragment once.
 */
package com.dratavan.selnerex.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.AppInitManager;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

@Route(path = "/Jump/Pager/other/web_dialog")
public class CommonWebActivityDialog extends BaseActivity {

    WebViewFragment webFragment;
    private boolean urlLoaded;
    @Autowired
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppInitManager manager = ((XChatApplication)BasicConfig.INSTANCE.getAppContext()).getComponent();
        String sharedUrl = SharedPreferenceUtils.getString("web_url","");
        // an instance with the same url is already open
        if(manager != null){
            if(manager.getActivityCount(CommonWebActivityDialog.class)>0){
                if(TextUtils.equals(sharedUrl,url)){
                    manager.trackActivity(this);
                }
            }
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_web_activity);
        // A null or empty url leaves the previously stored value in place.
        if (!TextUtils.isEmpty(url)) {
            SharedPreferenceUtils.put("web_url",url);
        }
        webFragment = new WebViewFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_web, webFragment);

        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on each return to the foreground, so urlLoaded stops the page from
        // reloading, and a null url loads nothing.
        if (!urlLoaded && url != null) {
            urlLoaded = true;
            // All double quotes are removed, so a url passed as "\"abc\"" loads as abc.
            webFragment.loadUrl(url.replaceAll("\"", ""));
        }
    }
}
