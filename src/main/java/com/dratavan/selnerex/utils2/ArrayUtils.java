/*
 * Copies a list by writing it to an in-memory Java serialization stream and reading it back, so
 * the list and every object it reaches are rebuilt as new objects.
 */
package com.dratavan.selnerex.utils2;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ArrayUtils<T> {

    /**
     * Every element must be serializable. NotSerializableException is an IOException, so it and
     * any other read or write failure are logged and the method returns null instead of a copy.
     */
    public static <T> List<T> deepCopy(List<T> dst) {
        List<T> deepCopy = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(dst);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            deepCopy = (List) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            MLog.error("ArrayUtils", "deep copy io exception!");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            MLog.error("ArrayUtils", "deep copy classNotFoundException!");
        }

        return deepCopy;
    }
}
