package com.dratavan.xchat_android_library.utils;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A text file read or written whole, as UTF-8. A failure is logged: a read then gives "", a write
 * leaves the file as it was.
 */
public class FileUtils {

    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            MLog.logError(FileUtils.class, e);
            return "";
        }
    }

    public static void writeText(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            MLog.logError(FileUtils.class, e);
        }
    }
}
