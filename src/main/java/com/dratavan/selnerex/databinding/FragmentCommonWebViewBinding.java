/*
 * Base for a layout whose only referenced view is a WebView; the view is exposed as a final field
 * that the constructor sets once.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommonWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected FragmentCommonWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
