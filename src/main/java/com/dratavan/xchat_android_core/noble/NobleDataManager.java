package com.dratavan.xchat_android_core.noble;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratavan.xchat_android_core.initial.NobleResourceComponent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The noble levels the start configuration brings: each level's rights and its look, and where
 * the level resource pack of that version lives on the device.
 */
public final class NobleDataManager {

    private static final NobleDataManager INSTANCE = new NobleDataManager();

    private List<NobleRight> rights = new ArrayList<>();
    private List<NobleConfig> configs = new ArrayList<>();
    private String resourcePath;

    private NobleDataManager() {
    }

    public static NobleDataManager get() {
        return INSTANCE;
    }

    public void setOnlineRights(List<NobleRight> rights) {
        this.rights = rights != null ? rights : new ArrayList<>();
    }

    /** Reads the per-level look from the resource's config JSON (an array of levels). */
    public void setOnlineConfigs(NobleResourceComponent resource) {
        if (resource == null) {
            return;
        }
        if (!TextUtils.isEmpty(resource.getResourceConfig())) {
            try {
                configs = JSON.parseArray(resource.getResourceConfig(), NobleConfig.class);
            } catch (RuntimeException e) {
                configs = new ArrayList<>();
            }
        }
        if (BasicConfig.INSTANCE.getAppContext() != null) {
            resourcePath = new File(BasicConfig.INSTANCE.getAppContext().getFilesDir(),
                    "noble/" + resource.getVersion()).getAbsolutePath();
        }
    }

    public NobleConfig getNobleConfig(int level) {
        for (NobleConfig config : configs) {
            if (config.getLevel() == level) {
                return config;
            }
        }
        return null;
    }

    public NobleRight getNobleRight(int level) {
        for (NobleRight right : rights) {
            if (right.getId() == level) {
                return right;
            }
        }
        return null;
    }

    /** How many noble levels there are. */
    public int getNobleCounts() {
        return rights.size();
    }

    public String getResourcePath() {
        return resourcePath;
    }
}
