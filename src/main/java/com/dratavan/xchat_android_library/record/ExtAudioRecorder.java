/*
 * Records microphone audio to the path given by setOutputFile, in one of two modes chosen from the
 * config at prepare time. In WAV mode a background thread copies 16 kHz 16-bit mono samples from
 * AudioRecord into the file behind a reserved header; stop ends the loop and waits for the thread,
 * which writes the header last. In AAC mode MediaRecorder writes the file itself. After a
 * successful prepare one of audioRecord and mediaRecorder is set, and start, stop and release
 * branch on which one.
 */
package com.dratavan.xchat_android_library.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a file: a WAV file written from AudioRecord when the config is
 * uncompressed, else an AAC file from MediaRecorder. Call setOutputFile, prepare, start, then
 * stop and release.
 */
public class ExtAudioRecorder {

    /**
     * The standard WAV header length: 12-byte RIFF chunk, 24-byte fmt chunk and 8-byte data chunk
     * header.
     */
    private static final int HEADER_SIZE = 44;

    private final AudioConfig config;
    private String outputFile;
    private AudioRecord audioRecord;
    private MediaRecorder mediaRecorder;
    private Thread writer;
    /**
     * Volatile because stop clears it on the caller's thread while the writer thread polls it.
     */
    private volatile boolean recording;

    public ExtAudioRecorder(AudioConfig config) {
        this.config = config;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    public void prepare() {
        try {
            if (config.isUncompressed()) {
                // getMinBufferSize returns a negative error code for unsupported settings, which
                // the max turns into 4096, the size the writer reads per loop.
                int bufferSize = Math.max(AudioRecord.getMinBufferSize(AudioConfig.SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioConfig.SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            } else {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setOutputFile(outputFile);
                mediaRecorder.prepare();
            }
        } catch (IOException | RuntimeException e) {
            // On failure the MediaRecorder is released and nulled, so a later start does nothing
            // in AAC mode.
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    public void start() {
        if (mediaRecorder != null) {
            mediaRecorder.start();
            return;
        }
        if (audioRecord == null) {
            return;
        }
        // Set before the writer starts, so its loop does not exit at once.
        recording = true;
        audioRecord.startRecording();
        writer = new Thread(this::writeWav, "ExtAudioRecorder");
        writer.start();
    }

    public void stop() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return;
        }
        recording = false;
        if (writer != null) {
            try {
                // Joining lets the writer finish its last read and write the header before the
                // AudioRecord is stopped.
                writer.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (audioRecord != null) {
            audioRecord.stop();
        }
    }

    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    /** Writes the PCM samples after a WAV header whose sizes are filled in at the end. */
    private void writeWav() {
        byte[] buffer = new byte[4096];
        try (RandomAccessFile file = new RandomAccessFile(outputFile, "rw")) {
            file.setLength(0);
            // Zero bytes reserve the header's place, because the sizes are unknown until recording
            // ends; setLength(0) first drops any longer old content.
            file.write(new byte[HEADER_SIZE]);
            int dataSize = 0;
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    file.write(buffer, 0, read);
                    dataSize += read;
                }
            }
            file.seek(0);
            file.write(wavHeader(dataSize));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] wavHeader(int dataSize) {
        // 16-bit mono uses 2 bytes per sample, so 16000 × 2 = 32000 bytes per second.
        int byteRate = AudioConfig.SAMPLE_RATE * 2;
        byte[] h = new byte[HEADER_SIZE];
        putText(h, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes, 44 − 8 + dataSize; one second of
        // audio is 32000 data bytes, giving 32036.
        putInt(h, 4, 36 + dataSize);
        putText(h, 8, "WAVE");
        putText(h, 12, "fmt ");
        putInt(h, 16, 16);
        // These are 2-byte little-endian fields; the high byte stays 0 from the zeroed array.
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, AudioConfig.SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2; // block align
        h[34] = 16; // bits per sample
        putText(h, 36, "data");
        putInt(h, 40, dataSize);
        return h;
    }

    private static void putText(byte[] h, int at, String text) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Little-endian, low byte first: 16000 (0x3E80) becomes 0x80, 0x3E, 0, 0.
     */
    private static void putInt(byte[] h, int at, int value) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (value >> (8 * i));
        }
    }
}
