package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MissionVo<T> implements Serializable {

    /**
     * step : 步骤
     * title : 任务标题
     * tips : 任务tips
     * content : [文案集合]
     * message : 消息
     * masterUid : 师傅id
     * apprenticeUid : 徒弟id
     */

    private int step;
    private String title;
    private String tips;
    private List<String> content;
    private String message;
    private long masterUid;
    private long apprenticeUid;

    /**
     * The type of T is erased at runtime, so parsers need a TypeToken. Java serialization also
     * needs this object to be Serializable.
     */
    private T data;
}
