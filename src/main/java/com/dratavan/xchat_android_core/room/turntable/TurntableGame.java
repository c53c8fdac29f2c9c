/*
 * Holds one room turntable game: its starter, joiners, winner, fees, round and the list of pointer
 * results. Lombok generates accessors and field-wise equality for the outer class only.
 */
package com.dratavan.xchat_android_core.room.turntable;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * Description: 转盘信息
 */
@Data
public class TurntableGame implements Serializable {

    /**
     * 开始游戏的唯一 id
     */
    private String startRecordId;

    /**
     * 房主 ID
     */
    private long roomUid;

    /**
     * 发起人 ID
     */
    private long starterUid;

    /**
     * 赢家 ID
     */
    private long winUid;

    /**
     * 发起人
     */
    private TurntableJoiner starter;

    /**
     * 赢家
     */
    private TurntableJoiner winner;

    /**
     * 转盘状态
     */
    private int status;

    /**
     * 转盘开启时间
     */
    private long startTime;

    /**
     * 当前局次
     */
    private int currentRound;

    /**
     * 发起数量
     */
    private int num;

    /**
     * 参与费用信息
     */
    private int fee;

    /**
     * 累计费用信息
     */
    private int totalFee;

    /**
     * 参与转盘的成员
     */
    private ArrayList<TurntableJoiner> joiners;

    /**
     * 转盘指针指向结果列表
     */
    private ArrayList<Integer> gameResult;

    /**
     * 可参与转盘人数
     */
    private int maxNum;

    /**
     * 房间名称
     */
    private String roomName;

    /**
     * 申请者昵称
     */
    private String requestNick;


    /**
     * 本轮发起申请限制时间
     */
    private long applyLimitTime;

    public static class TurntableJoiner implements Serializable {

        public long uid;
        public String nick;
        public String avatar;
        public Bitmap avatarBitmap;
    }


}
