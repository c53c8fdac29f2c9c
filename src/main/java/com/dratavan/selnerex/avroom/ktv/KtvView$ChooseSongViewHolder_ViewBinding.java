/*
 * Binds the two views of the choose-song panel into a KtvView.ChooseSongViewHolder and clears them
 * again, so the holder's fields are usable only between construction and unbind.
 */
package com.dratavan.selnerex.avroom.ktv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;

public class KtvView$ChooseSongViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a second call can be detected.
   */
  private KtvView.ChooseSongViewHolder target;

  @UiThread
  public KtvView$ChooseSongViewHolder_ViewBinding(KtvView.ChooseSongViewHolder target,
      View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChooseSong = Utils.findRequiredViewAsType(source, R.id.tv_choose_song, "field 'tvChooseSong'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.ChooseSongViewHolder target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvChooseSong = null;
  }
}
