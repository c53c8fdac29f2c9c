package com.dratavan.xchat_android_core.room.pk.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of a room's PK records.
 */
@Data
public class PKRecordListInfo {
    private List<PKRecordInfo> records;
}
