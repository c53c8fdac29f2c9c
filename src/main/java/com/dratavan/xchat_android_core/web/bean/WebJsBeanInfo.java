package com.dratavan.xchat_android_core.web.bean;

import lombok.Data;

/**
 * What a web page hands the app through the JS bridge (initNav): type picks the title-bar action
 * (1 link, 2 share, 3 jump, 4 none) and data carries its title, links and jump target.
 */
@Data
public class WebJsBeanInfo {
    private int type;
    private DataBean data;

    @Data
    public static class DataBean {
        private String title;
        private String link;
        private String showUrl;
        private String imgUrl;
        private int routerType;
        private String routerVal;
    }
}
