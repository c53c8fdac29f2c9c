/*
 * Holds the description of a noble resource package: a zip download URL, an integer version and a
 * resource configuration string. Instances are serializable, can be filled from JSON through
 * Gson's field mapping, or can be built from a protobuf message by the static factory.
 */
package com.dratavan.xchat_android_core.initial;

import com.selnerex.main.proto.PbInit;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 贵族资源数据.
 *
 */
public class NobleResourceComponent implements Serializable {
    private String zipUrl;
    private int version;
    /**
     * Gson reads and writes this field under the JSON key resConf rather than the field name.
     */
    @SerializedName("resConf")
    private String resourceConfig;

    /**
     * Copies the three protobuf fields into a fresh instance through the setters. A null message
     * yields null rather than an empty object, so callers such as InitInfo can end up holding a
     * null resource.
     */
    public static NobleResourceComponent BuildNobleResourceComponentFormPb(PbInit.PbNobleZip pbNobleZip) {
        if (pbNobleZip == null) {
            return null;
        }
        NobleResourceComponent nobleResourceComponent = new NobleResourceComponent();
        nobleResourceComponent.setResourceConfig(pbNobleZip.getResConf());
        nobleResourceComponent.setVersion(pbNobleZip.getVersion());
        nobleResourceComponent.setZipUrl(pbNobleZip.getZipUrl());
        return nobleResourceComponent;
    }

    public String getResourceConfig() {
        return resourceConfig;
    }

    public int getVersion() {
        return version;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setResourceConfig(String resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    @Override
    public String toString() {
        return "NobleResourceComponent{" +
                "zipUrl='" + zipUrl + '\'' +
                ", version=" + version +
                ", resourceConfig='" + resourceConfig + '\'' +
                '}';
    }
}
