/*
 * Bottom-sheet dialog with two sliders from 0 to 100, one for music volume and one for recording
 * volume, both read from and written to IPlayerModel. Every slider change is applied to the model
 * at once and shown as a percentage beside that slider.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.marqueeview.DensityUtil;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.player.IPlayerModel;

public class VolumeDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private SeekBar musicVolumeSeek;
    private SeekBar recordingVolumeSeek;
    private TextView musicVolumeText;
    private TextView recordingVolumeText;

    public VolumeDialog(@NonNull Context context) {
        super(context, R.style.SelnerexBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        setCanceledOnTouchOutside(true);

        musicVolumeSeek = findViewById(R.id.music_voice_seek);
        musicVolumeSeek.setMax(100);
        musicVolumeSeek.setProgress(ModelHelper.getModel(IPlayerModel.class).getCurrentVolume());
        // The listener is attached after setProgress, so setting the initial value does not call
        // back into the model.
        musicVolumeSeek.setOnSeekBarChangeListener(this);
        recordingVolumeSeek = findViewById(R.id.voice_seek);
        recordingVolumeSeek.setMax(100);
        recordingVolumeSeek.setProgress(ModelHelper.getModel(IPlayerModel.class).getCurrentRecordingVolume());
        recordingVolumeSeek.setOnSeekBarChangeListener(this);

        musicVolumeText = findViewById(R.id.music_voice_number);
        recordingVolumeText = findViewById(R.id.voice_number);

        // The labels show the model values with a percent sign; for example, 35 gives "35%".
        musicVolumeText.setText(ModelHelper.getModel(IPlayerModel.class).getCurrentVolume() + "%");
        recordingVolumeText.setText(ModelHelper.getModel(IPlayerModel.class).getCurrentRecordingVolume() + "%");

        FrameLayout design_bottom_sheet = findViewById(R.id.design_bottom_sheet);
        if (design_bottom_sheet != null) {
            // The peek height is the gift dialog height, plus the navigation bar height when the
            // device has one.
            BottomSheetBehavior.from(design_bottom_sheet).setSkipCollapsed(false);
            BottomSheetBehavior.from(design_bottom_sheet).setPeekHeight((int) context.getResources().getDimension(R
                    .dimen.dialog_gift_height) + (DensityUtil.hasNavigationBar(context) ? DensityUtil.getNavigationBarHeight(context) : 0));
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the screen; the height is left as the style sets it.
        getWindow().setAttributes(lp);

        // A dim amount of 0 leaves the content behind the sheet undimmed.
        getWindow().setDimAmount(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any seek bar other than the music one is treated as the recording slider; only these two
        // register this listener.
        if (seekBar == musicVolumeSeek) {
            // Applied on every change, including ones not made by the user, because fromUser is
            // not checked.
            ModelHelper.getModel(IPlayerModel.class).seekVolume(progress);
            musicVolumeText.setText(progress + "%");
        } else {
            ModelHelper.getModel(IPlayerModel.class).seekRecordingVolume(progress);
            recordingVolumeText.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
