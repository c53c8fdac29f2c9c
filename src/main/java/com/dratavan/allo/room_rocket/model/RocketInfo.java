/*
 * Plain data holder for a rocket state: an enabled flag, the latest bomb's seconds, level and
 * record id, the current level and a list of per-level configs. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.dratavan.allo.room_rocket.model;

import java.util.List;

import lombok.Data;

@Data
public class RocketInfo{

    private boolean enabled;
    private int latestBombSeconds;
    private int latestBombLevel;
    private long latestBombRecordId;
    private int currentGameLevel;
    private List<RocketLevel> gameConfig;

    @Data
    public class RocketLevel{

        private String level;
        private int threshold;
        private int currentVal;
        private String prizeUrl;
    }
}
