/*
 * Builds a zip archive from a list of paths after creating the archive's parent folders. Each path
 * is added under its own file name, and add recurses into folders so that entries keep their
 * relative paths below that name. Null paths and paths that do not exist are skipped silently. An
 * IOException aborts the whole zip, is printed, and gives null.
 */
package com.dratavan.xchat_android_library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files and folders; returns the archive's path, or null when nothing could be written.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** Zips one file or a whole folder. */
    public static String zip(String srcPath, String zipPath) {
        return zipFiles(Collections.singletonList(srcPath), zipPath);
    }

    public static String zipFiles(List<String> paths, String zipPath) {
        File zipFile = new File(zipPath);
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String path : paths) {
                // Entry names start from the bare file name, so two sources with the same name
                // give duplicate entry names. ZipOutputStream rejects these with a ZipException,
                // which ends in null.
                if (path != null) {
                    File f = new File(path);
                    add(out, f, f.getName());
                }
            }
            // The return is inside the try, so the stream is closed and the archive finished
            // before the caller gets the path.
            return zipFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles gives null on an I/O error or when access is denied, and then that folder
            // is left out. An empty folder adds no entry at all.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Names use '/' as the zip format requires, so a folder logs holding a.txt
                    // becomes the entry "logs/a.txt".
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }
}
