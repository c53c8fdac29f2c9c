/*
 * Holds one face resource record (id, version, status, creation time and the json field) copied
 * from a PbInit.PbFaceJson message by the static factory. The factory copies all five values
 * through the setters, and the getters and toString then read that copy. Every field is a
 * primitive or a String, so the whole object can go through Java serialization as it stands.
 */
package com.dratavan.xchat_android_core.initial;

import com.selnerex.main.proto.PbInit;

import java.io.Serializable;

/**
 * <p> 初始化时候的face </p>
 */

public class FaceComponent implements Serializable {
    public FaceComponent() {

    }

    private int id;
    private String version;//资源版本号
    private int status;
    private long createTime;
    private String json;//json 请求地址

    /**
     * Returns null rather than throwing when no message is given, so callers must null-check the
     * result. Otherwise each value is read once, so the object is a snapshot of the message at
     * call time.
     */
    public static FaceComponent BuildFaceComponentFormPb(PbInit.PbFaceJson info) {
        if (info == null) return null;
        FaceComponent f = new FaceComponent();
        f.setCreateTime(info.getCreateTime());
        f.setId(info.getId());
        f.setJson(info.getJson());
        f.setVersion(info.getVersion());
        f.setStatus(info.getStatus());
        return f;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints every field and puts quotes around the two string fields, so a null or empty version
     * or json can still be seen in logs.
     */
    @Override
    public String toString() {
        return "FaceComponent{" +
                "id=" + id +
                ", version='" + version + '\'' +
                ", status=" + status +
                ", createTime=" + createTime +
                ", json='" + json + '\'' +
                '}';
    }

}
