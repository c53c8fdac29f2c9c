/*
 * Records one uncompressed WAV clip into the app cache. The first tap creates, prepares and starts
 * a recorder, and the second tap stops and releases it, sets RESULT_OK and finishes.
 */
package com.dratavan.selnerex.audio;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.xchat_android_library.record.AudioConfig;
import com.dratavan.xchat_android_library.record.ExtAudioRecorder;

import java.io.File;

/**
 * Records the voice introduction of the profile: one button starts and stops the recording, which is
 * kept in the cache; stopping returns to the profile editor.
 */
public class AudioRecordActivity extends AppCompatActivity {

    private ExtAudioRecorder recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText(android.R.string.ok);
        setContentView(button);
        button.setOnClickListener(v -> {
            if (recorder == null) {
                recorder = new ExtAudioRecorder(new AudioConfig.Builder().setUncompressed(true).build());
                // Every recording is written to the same cache path, so a new take goes to the
                // file the last one used.
                recorder.setOutputFile(new File(getCacheDir(), "voice_intro.wav").getPath());
                recorder.prepare();
                recorder.start();
            } else {
                recorder.stop();
                recorder.release();
                // Cleared so that a later tap would build a new recorder, and so that onDestroy
                // finds nothing to stop.
                recorder = null;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen mid-recording stops and releases the recorder without setting a
        // result.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
