/*
 * Lombok-generated accessors wrap a room's id, its seats keyed by integer and the server's message
 * time.
 */
package com.dratavan.xchat_android_core.bean.response;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class MicroQueueInfo implements Serializable {

    /**
     * 房间号
     */
    private long roomId;
    /**
     * 麦位
     */
    private Map<Integer, RoomMicroInfo> micList;
    /**
     * 服务器时间
     */
    private long msgtime;

}
