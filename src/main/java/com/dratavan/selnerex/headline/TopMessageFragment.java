/*
 * Web view fragment that shows the page from UriProvider.getSelnerexTopMessageUrl in the shared
 * common web view layout.
 */
package com.dratavan.selnerex.headline;

import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * The type Top Message fragment.
 */
@BindLayout(R.layout.fragment_common_web_view)
public class TopMessageFragment extends WebViewFragment {

  /**
   * Instantiates a new Top Message fragment.
   */
  public static TopMessageFragment newInstance() {
    return new TopMessageFragment();
  }

  @Override
  protected void onInitArguments(Bundle arguments) {
    // The passed arguments are ignored; the URL comes only from UriProvider and is stored in the
    // inherited pendingUrl field.
    pendingUrl = UriProvider.getSelnerexTopMessageUrl();
  }
}
