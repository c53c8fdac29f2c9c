package com.dratavan.selnerex.headline;

import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.WebViewFragment;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.BindLayout;

/**
 * The type Related to me headline fragment.
 */
@BindLayout(R.layout.fragment_common_web_view)
public class RelatedToMeHeadLineFragment extends WebViewFragment {

  /**
   * Instantiates a new Related to me headline fragment.
   */
  public static RelatedToMeHeadLineFragment newInstance() {
    // No arguments are set; onInitArguments ignores them.
    return new RelatedToMeHeadLineFragment();
  }

  @Override
  protected void onInitArguments(Bundle arguments) {
    // Whatever the bundle holds, pendingUrl is always the related-to-me headline URL from
    // UriProvider.
    pendingUrl = UriProvider.getRelatedToMeHeadLineUrl();
  }
}
