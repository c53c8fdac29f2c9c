// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAParser): reads an SVGA 2.x file (a zlib
// deflated protobuf MovieEntity) from assets, a URL or a stream, off the main thread, and hands
// its movie parameters and images to the callback on the main thread; onError when it cannot be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(@NonNull String name, @NonNull ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                complete(parse(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                error(callback);
            }
        });
    }

    /**
     * No download cache is kept: every call fetches the URL again, unlike the library, which
     * caches files it has read.
     */
    public void decodeFromURL(@NonNull URL url, @NonNull ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                try (InputStream in = connection.getInputStream()) {
                    complete(parse(readAll(in)), callback);
                }
            } catch (IOException | RuntimeException e) {
                error(callback);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * cacheKey is ignored here; the library uses it to cache the decoded movie, so each call here
     * reads and parses the stream again.
     */
    public void decodeFromInputStream(@NonNull InputStream inputStream, @NonNull String cacheKey,
                                      @NonNull ParseCompletion callback, boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            try {
                complete(parse(readAll(inputStream)), callback);
            } catch (IOException | RuntimeException e) {
                error(callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // already read or failed
                    }
                }
            }
        });
    }

    private static void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        MAIN.post(() -> callback.onComplete(entity));
    }

    private static void error(ParseCompletion callback) {
        MAIN.post(callback::onError);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Inflates the file and reads MovieEntity.params (field 2): viewBox width/height, fps, frames,
     * and MovieEntity.images (field 3): each image's key and its PNG.
     */
    static SVGAVideoEntity parse(byte[] data) throws IOException {
        // A 1.x zip file goes to onError here, while the library unpacks it and reads its movie
        // spec and images.
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            throw new IOException("SVGA 1.x zip files are not read by this stand-in");
        }
        byte[] movie = inflate(data);
        ProtoReader reader = new ProtoReader(movie, 0, movie.length);
        SVGAVideoEntity entity = null;
        Map<String, Bitmap> images = new HashMap<>();
        while (reader.hasMore()) {
            int tag = reader.varint32();
            if ((tag >>> 3) == 2 && (tag & 7) == 2) {
                int len = reader.varint32();
                ProtoReader params = new ProtoReader(movie, reader.pos, reader.pos + len);
                reader.pos += len;
                float width = 0;
                float height = 0;
                int fps = 0;
                int frames = 0;
                while (params.hasMore()) {
                    int t = params.varint32();
                    switch (t) {
                        case (1 << 3) | 5:
                            width = Float.intBitsToFloat(params.fixed32());
                            break;
                        case (2 << 3) | 5:
                            height = Float.intBitsToFloat(params.fixed32());
                            break;
                        case (3 << 3):
                            fps = params.varint32();
                            break;
                        case (4 << 3):
                            frames = params.varint32();
                            break;
                        default:
                            params.skip(t & 7);
                    }
                }
                entity = new SVGAVideoEntity(width, height, fps, frames, images);
            } else if ((tag >>> 3) == 3 && (tag & 7) == 2) {
                int len = reader.varint32();
                ProtoReader entry = new ProtoReader(movie, reader.pos, reader.pos + len);
                reader.pos += len;
                String key = "";
                Bitmap image = null;
                while (entry.hasMore()) {
                    int t = entry.varint32();
                    if (t == ((1 << 3) | 2) || t == ((2 << 3) | 2)) {
                        int n = entry.varint32();
                        if (t >>> 3 == 1) {
                            key = new String(movie, entry.pos, n, StandardCharsets.UTF_8);
                        } else {
                            image = BitmapFactory.decodeByteArray(movie, entry.pos, n);
                        }
                        entry.pos += n;
                    } else {
                        entry.skip(t & 7);
                    }
                }
                if (image != null) {
                    images.put(key, image);
                }
            } else {
                // Every other MovieEntity field, among them the sprites and audios the library
                // turns into frame drawing and sound, is skipped here, so the entity carries only
                // size, rate, frame count and images.
                reader.skip(tag & 7);
            }
        }
        if (entity == null) {
            throw new IOException("no movie parameters");
        }
        return entity;
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private static final class ProtoReader {
        private final byte[] buf;
        private final int end;
        int pos;

        ProtoReader(byte[] buf, int start, int end) {
            this.buf = buf;
            this.pos = start;
            this.end = Math.min(end, buf.length);
        }

        boolean hasMore() {
            return pos < end;
        }

        int varint32() throws IOException {
            return (int) varint64();
        }

        long varint64() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated");
                }
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated");
            }
            int v = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16
                    | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return v;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0:
                    varint64();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    int len = varint32();
                    pos += len;
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    throw new IOException("bad wire type " + wireType);
            }
        }
    }

    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }
}
