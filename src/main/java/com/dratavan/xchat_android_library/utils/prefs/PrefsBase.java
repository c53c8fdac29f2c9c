/*
 * Wraps one SharedPreferences file for subclasses. It reads and writes primitive values chosen by
 * their runtime type, and stores any Serializable object as a hex string of its Java-serialized
 * bytes. put writes through EditorCompat, which applies asynchronously when Editor.apply is found
 * and commits otherwise, while putObject always commits synchronously. getObject reverses
 * putObject by decoding the hex and deserializing the bytes.
 */
package com.dratavan.xchat_android_library.utils.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PrefsBase {
    protected final SharedPreferences prefs;

    public PrefsBase(final SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The runtime type of the default value picks the getter; any other type, null included,
     * returns null without reading the key.
     */
    public Object get(final String name, final Object delegate) {
        if (delegate instanceof String) {
            return prefs.getString(name, (String) delegate);
        } else if (delegate instanceof Integer) {
            return prefs.getInt(name, (Integer) delegate);
        } else if (delegate instanceof Boolean) {
            return prefs.getBoolean(name, (Boolean) delegate);
        } else if (delegate instanceof Float) {
            return prefs.getFloat(name, (Float) delegate);
        } else if (delegate instanceof Long) {
            return prefs.getLong(name, (Long) delegate);
        }
        return null;
    }

    public void put(final String name, final Object value) {
        final SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            // Values of any other type are stored as their toString text, so reading them back
            // needs a String default; a null value throws NullPointerException here.
            editor.putString(name, value.toString());
        }
        EditorCompat.apply(editor);
    }

    public void putObject(final String name, final Object value) {
        try {
            SharedPreferences.Editor edit = prefs.edit();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // A non-serializable value throws NotSerializableException, which is an IOException,
            // so the catch below logs it and nothing is saved.
            oos.writeObject(value);
            edit.putString(name, bytesToHex(bos.toByteArray()));
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }

    public Object getObject(final String name) {
        try {
            if (prefs.contains(name)) {
                // A missing key or an empty string returns null, and any failure while decoding or
                // deserializing is printed and also returns null.
                String data = prefs.getString(name, "");
                if (TextUtils.isEmpty(data)) {
                    return null;
                } else {
                    final byte[] redCircleBytes = hexToBytes(data);
                    ByteArrayInputStream bais = new ByteArrayInputStream(redCircleBytes);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    return ois.readObject();
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Accepts upper or lower case with surrounding whitespace, and returns null when the length is
     * odd or any character is not a hex digit.
     */
    private static byte[] hexToBytes(String hex) {
        String digital = "0123456789ABCDEF";
        String upperHex = hex.toUpperCase().trim();
        int step = 2;
        if (upperHex.length() % step != 0) {
            return null;
        }
        byte[] bytes = new byte[upperHex.length() / step];
        for (int i = 0; i < upperHex.length(); i++) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
            int c0 = digital.indexOf(upperHex.charAt(i++));
            int c1 = digital.indexOf(upperHex.charAt(i));
            if ((c0 == -1) || (c1 == -1)) {
                return null;
            }
            // The loop advances i twice for each pair, so i is odd here and i / 2 is the byte
            // index; "1F" gives c0 = 1 and c1 = 15, which makes byte 31.
            bytes[i / step] = (byte) ((c0 << 4) + c1);
        }
        return bytes;
    }

    /* 字节数组转换成十六进制字符串 */
    private static String bytesToHex(byte[] b) {
        if (b == null) {
            return null;
        }

        if (b.length == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer(b.length);
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xff makes negative bytes print as two hex digits, and a single digit
            // gets a leading zero; -1 gives FF and 10 gives 0A.
            String stmp = Integer.toHexString(b[n] & 0xff);
            if (stmp.length() < 2) {
                sb.append(0);
            }
            sb.append(stmp.toUpperCase());
        }
        return sb.toString();
    }

    private static class EditorCompat {
        /**
         * Looked up once when the class initialises, and null if the Editor has no public apply
         * method.
         */
        private final static Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply", new Class[0]);
            } catch (final NoSuchMethodException e) {
                return null;
            }
        }

        public static void apply(final SharedPreferences.Editor editor) {
            boolean committed = false;
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    committed = true;
                } catch (final IllegalArgumentException e) {
                } catch (final IllegalAccessException e) {
                } catch (final InvocationTargetException e) {
                }
            }
            // apply 不可用或调用失败时同步提交
            if (!committed) {
                editor.commit();
            }
        }
    }
}
