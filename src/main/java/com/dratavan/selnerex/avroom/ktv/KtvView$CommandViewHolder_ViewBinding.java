/*
 * Looks up the eleven views of the KTV command panel in a source view and stores them in a
 * KtvView.CommandViewHolder, then nulls them all on unbind. The constructor must run on the UI
 * thread. It throws at the first id the layout lacks, so the layout must contain every id listed
 * here.
 */
package com.dratavan.selnerex.avroom.ktv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;

public class KtvView$CommandViewHolder_ViewBinding implements Unbinder {
  private KtvView.CommandViewHolder target;

  @UiThread
  public KtvView$CommandViewHolder_ViewBinding(KtvView.CommandViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the given class; the quoted
    // field name only appears in the exception message when either check fails.
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvChangeAudio = Utils.findRequiredViewAsType(source, R.id.tv_change_audio, "field 'tvChangeAudio'", SuperTextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvCommitErr = Utils.findRequiredViewAsType(source, R.id.tv_commit_err, "field 'tvCommitErr'", TextView.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    target.ivSwitchSong = Utils.findRequiredViewAsType(source, R.id.iv_switch_song, "field 'ivSwitchSong'", ImageView.class);
    target.sbPersonVoice = Utils.findRequiredViewAsType(source, R.id.sb_person_voice, "field 'sbPersonVoice'", SeekBar.class);
    target.sbAccompanyVoice = Utils.findRequiredViewAsType(source, R.id.sb_accompany_voice, "field 'sbAccompanyVoice'", SeekBar.class);
    target.sbSongCurrentPosition = Utils.findRequiredViewAsType(source, R.id.sb_song_current_position, "field 'sbSongCurrentPosition'", SeekBar.class);
    // The field is called group but its id is group_seek_bar; the lookup goes by the id.
    target.group = Utils.findRequiredViewAsType(source, R.id.group_seek_bar, "field 'group'", Group.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.CommandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    // Nulling each view reference stops the holder from pointing at the panel's views after
    // unbinding.
    target.ibClose = null;
    target.tvChangeAudio = null;
    target.tvSongName = null;
    target.tvCommitErr = null;
    target.ivPlayOrPause = null;
    target.ivSwitchSong = null;
    target.sbPersonVoice = null;
    target.sbAccompanyVoice = null;
    target.sbSongCurrentPosition = null;
    target.group = null;
    target.tvSurplusTime = null;
  }
}
