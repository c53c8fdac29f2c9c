/*
 * Lombok @Data holder that pairs an integer status with a list of prize entries, each with an id,
 * name, type, count and image URL.
 */
package com.dratavan.allo.room_rocket.model;

import java.util.List;

import lombok.Data;

@Data
public class RocketPrize{

    private int status;
    private List<RocketPrizeBean> prize;

    @Data
    public class RocketPrizeBean {

        private long prizeId;
        private String prizeName;
        private String prizeType;
        private int prizeCount;
        private String prizeImgUrl;
    }
}
