package com.dratavan.xchat_android_library.utils.file;

/**
 * Base of FileUtils; the app calls only FileUtils' own helpers.
 */
public class BaseFileUtils {
}
