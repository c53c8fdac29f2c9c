/*
 * Holds a user's level numbers and badge urls. The static factory builds it from the protobuf
 * user-level message, and toMapForPublicChatHall flattens it into a caller's map; the public
 * fields and the getters give the same values.
 */
package com.dratavan.xchat_android_core.level;

import com.selnerex.main.proto.PbUser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's levels: wealth (exper), charm and online time, each with the url of its badge.
 */
public class UserLevelVo implements Serializable {

    public int experLevelSeq;
    public int charmLevelSeq;
    public int levelOnline;
    public String experUrl;
    public String charmUrl;
    public String levelOnlineUrl;

    /**
     * Returns null for a null message; otherwise returns a new object with the wealth level and
     * the three badge urls copied from the message.
     */
    public static UserLevelVo BuildUserLevelVoFormPb(PbUser.PbUserLevelVo pb) {
        if (pb == null) {
            return null;
        }
        UserLevelVo vo = new UserLevelVo();
        vo.experLevelSeq = pb.getExperLevelSeq();
        vo.experUrl = pb.getExperUrl();
        vo.charmUrl = pb.getCharmUrl();
        vo.levelOnlineUrl = pb.getLevelOnlineUrl();
        return vo;
    }

    /** Adds the level fields to the user map a public chat hall message carries. */
    public Map<String, Object> toMapForPublicChatHall(Map<String, Object> args) {
        // With no map given, a new one is made. Otherwise the caller's map is filled in place and
        // returned, so any entries already under these keys are overwritten.
        if (args == null) {
            args = new HashMap<>(6);
        }
        args.put(UserLevelResourceType.EXPER_LEVEL_SEQ, experLevelSeq);
        args.put(UserLevelResourceType.EXPER_URL, experUrl);
        args.put(UserLevelResourceType.CHARM_LEVEL_SEQ, charmLevelSeq);
        args.put(UserLevelResourceType.CHARM_URL, charmUrl);
        return args;
    }

    public int getExperLevelSeq() {
        return experLevelSeq;
    }

    public int getCharmLevelSeq() {
        return charmLevelSeq;
    }

    public int getLevelOnline() {
        return levelOnline;
    }

    public String getExperUrl() {
        return experUrl;
    }

    public String getCharmUrl() {
        return charmUrl;
    }

    public String getLevelOnlineUrl() {
        return levelOnlineUrl;
    }
}
