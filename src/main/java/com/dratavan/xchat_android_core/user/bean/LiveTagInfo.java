/*
 * Holds a user's live tag and skill list and builds them from protobuf messages. BuildLiveTagInfo
 * copies the name and tag fields, then hands the repeated skill items to getLiveSkillVoList. That
 * helper converts each item through the nested bean's own builder and collects the non-null
 * results.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.selnerex.main.proto.PbLive;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both this class and the nested bean are Serializable, so a filled LiveTagInfo holding an
 * ArrayList of skills can be serialized whole.
 */
public class LiveTagInfo implements Serializable{

    private String liveSkillName;
    private boolean liveTag;
    private String skillTag;
    private List<LiveSkillVoListBean> liveSkillVoList;

    public static LiveTagInfo BuildLiveTagInfo(PbLive.PbLiveTagInfo pbLiveTagInfo) {
        // Null input gives null, so callers must check before reading the tag.
        if (pbLiveTagInfo == null) {
            return null;
        }
        LiveTagInfo liveTagInfo = new LiveTagInfo();
        liveTagInfo.setLiveSkillName(pbLiveTagInfo.getLiveSkillName());
        liveTagInfo.setLiveTag(pbLiveTagInfo.getLiveTag());
        liveTagInfo.setSkillTag(pbLiveTagInfo.getSkillTag());
        // The helper always returns a new list, so liveSkillVoList is not null right after this
        // builder runs.
        liveTagInfo.setLiveSkillVoList(getLiveSkillVoList(pbLiveTagInfo.getLiveSkillVoListList()));
        return liveTagInfo;
    }

    public String getLiveSkillName() {
        return liveSkillName;
    }

    public void setLiveSkillName(String liveSkillName) {
        this.liveSkillName = liveSkillName;
    }

    public boolean isLiveTag() {
        return liveTag;
    }

    public void setLiveTag(boolean liveTag) {
        this.liveTag = liveTag;
    }

    public String getSkillTag() {
        return skillTag;
    }

    public void setSkillTag(String skillTag) {
        this.skillTag = skillTag;
    }

    public List<LiveSkillVoListBean> getLiveSkillVoList() {
        return liveSkillVoList;
    }

    public void setLiveSkillVoList(List<LiveSkillVoListBean> liveSkillVoList) {
        this.liveSkillVoList = liveSkillVoList;
    }

    private static List<LiveSkillVoListBean> getLiveSkillVoList(List<PbLive.PbLiveSkillItem> pbLiveSkillItemList) {
        // Created before the empty check so an empty input still returns an empty list, not null.
        List<LiveSkillVoListBean> liveSkillVoListBeans = new ArrayList<>();
        // Emptiness is judged by CollectionUtils2, so whatever it treats as empty short-circuits
        // to the empty list.
        if (CollectionUtils2.isEmpty(pbLiveSkillItemList)) {
            return liveSkillVoListBeans;
        }
        for (PbLive.PbLiveSkillItem pbLiveSkillItem : pbLiveSkillItemList) {
            LiveSkillVoListBean liveSkillVoListBean = LiveSkillVoListBean.BuildLiveSkillVoListBeanFormPb(pbLiveSkillItem);
            // Items the nested builder turns into null are dropped; e.g. three items, one of them
            // null, give a list of two, kept in their original order.
            if (liveSkillVoListBean != null) {
                liveSkillVoListBeans.add(liveSkillVoListBean);
            }
        }
        return liveSkillVoListBeans;
    }



    /**
     * One skill entry of a live tag. Its fields mirror the protobuf skill item one to one, and the
     * int fields status, valid and hasUse are kept as raw numbers.
     */
    public static class LiveSkillVoListBean implements Serializable{

        private long id;
        private long liveId;
        private String skillName;
        private String skillPicture;
        private String skillType;
        private int status;
        private int valid;
        private int hasUse;

        public static LiveSkillVoListBean BuildLiveSkillVoListBeanFormPb(PbLive.PbLiveSkillItem pbLiveSkillItem) {
            // Returns null for a null item, which the list helper above uses to skip that entry.
            if (pbLiveSkillItem == null) {
                return null;
            }
            LiveSkillVoListBean liveSkillVoListBean = new LiveSkillVoListBean();
            // All eight fields are copied straight from the protobuf getters with no checks or
            // conversion.
            liveSkillVoListBean.setId(pbLiveSkillItem.getId());
            liveSkillVoListBean.setLiveId(pbLiveSkillItem.getLiveId());
            liveSkillVoListBean.setSkillName(pbLiveSkillItem.getSkillName());
            liveSkillVoListBean.setSkillPicture(pbLiveSkillItem.getSkillPicture());
            liveSkillVoListBean.setSkillType(pbLiveSkillItem.getSkillType());
            liveSkillVoListBean.setStatus(pbLiveSkillItem.getStatus());
            liveSkillVoListBean.setValid(pbLiveSkillItem.getValid());
            liveSkillVoListBean.setHasUse(pbLiveSkillItem.getHasUse());

            return liveSkillVoListBean;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getLiveId() {
            return liveId;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public String getSkillPicture() {
            return skillPicture;
        }

        public void setSkillPicture(String skillPicture) {
            this.skillPicture = skillPicture;
        }

        public String getSkillType() {
            return skillType;
        }

        public void setSkillType(String skillType) {
            this.skillType = skillType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public int getHasUse() {
            return hasUse;
        }

        public void setHasUse(int hasUse) {
            this.hasUse = hasUse;
        }
    }
}
