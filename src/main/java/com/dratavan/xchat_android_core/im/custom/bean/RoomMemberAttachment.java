/*
 * Carries one room member's record inside a custom IM attachment as flat fields that go to and
 * from a fastjson JSONObject. packData copies all 22 fields into a new object, each under a key
 * spelled exactly like its field. parseData reads back the same 22 keys, so a packed object parses
 * into the same values. The getters and setters only read and write those fields, and packData
 * sees whatever was stored last.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomMemberAttachment extends CustomAttachment {

	/**
	 * Written and read under the key "memRecordId"; as a long it is 0 until a setter or parseData
	 * assigns it.
	 */
	private long memRecordId;

	private long roomUid;// 房间uid

	private long memberUid;// 成员uid

	private String memberAvatar;// 成员头像

	private String memberNick;// 成员昵称

	private int memberGender;// 成员性别

	private int memberStatus;// 成员状态

	private int memberRole;// 成员角色

	private int managerTag;// 管理员标记

	private int headwearId;// 头饰id

	/**
	 * The apply, join and update times are kept as the raw strings from the JSON; nothing here
	 * parses or checks their format.
	 */
	private String applyTime;// 申请时间

	private String headwearPic;// 头饰图片

	private String joinTime;// 成员加入时间

	private String updateTime;// 成员更新时间

	/**
	 * The six spare string fields are packed and parsed like the rest, each under its own field
	 * name, and this class gives them no meaning.
	 */
	private String extra1;// 备用字段1

	private String extra2;// 备用字段2

	private String extra3;// 备用字段3

	private String extra4;// 备用字段4

	private String extra5;// 备用字段5

	private String extra6;// 备用字段6

	/**
	 * Sent under "unReadApply" as an int; it is 0 on a fresh object and keeps its value when a
	 * parsed payload lacks the key.
	 */
	private int unReadApply;

	private String msgContent;

	/**
	 * Both ints go to CustomAttachment unchanged; this class neither checks nor stores them
	 * itself.
	 */
	public RoomMemberAttachment(int first, int second) {
		super(first, second);
	}

	public String getApplyTime() {
		return applyTime;
	}

	public String getExtra1() {
		return extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public String getExtra4() {
		return extra4;
	}

	public String getExtra5() {
		return extra5;
	}

	public String getExtra6() {
		return extra6;
	}

	public int getHeadwearId() {
		return headwearId;
	}

	public String getHeadwearPic() {
		return headwearPic;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public int getManagerTag() {
		return managerTag;
	}

	public long getMemRecordId() {
		return memRecordId;
	}

	public String getMemberAvatar() {
		return memberAvatar;
	}

	public int getMemberGender() {
		return memberGender;
	}

	public String getMemberNick() {
		return memberNick;
	}

	public int getMemberRole() {
		return memberRole;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public long getMemberUid() {
		return memberUid;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public long getRoomUid() {
		return roomUid;
	}

	public int getUnReadApply() {
		return unReadApply;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	@Override
	protected JSONObject packData() {
		// Every field is put, even when it is null or 0, so the result always holds the same 22
		// key names that parseData looks for.
		JSONObject object = new JSONObject();
		object.put("memRecordId", memRecordId);
		object.put("roomUid", roomUid);
		object.put("memberUid", memberUid);
		object.put("memberAvatar", memberAvatar);
		object.put("memberNick", memberNick);
		object.put("memberGender", memberGender);
		object.put("memberStatus", memberStatus);
		object.put("memberRole", memberRole);
		object.put("managerTag", managerTag);
		object.put("headwearId", headwearId);
		object.put("applyTime", applyTime);
		object.put("headwearPic", headwearPic);
		object.put("joinTime", joinTime);
		object.put("updateTime", updateTime);
		object.put("extra1", extra1);
		object.put("extra2", extra2);
		object.put("extra3", extra3);
		object.put("extra4", extra4);
		object.put("extra5", extra5);
		object.put("extra6", extra6);
        object.put("unReadApply", unReadApply);
        object.put("msgContent", msgContent);
		return object;
	}

	@Override
	protected void parseData(JSONObject data) {
		// The base class gets the data before any field below is assigned.
		super.parseData(data);
		// A null payload leaves every field as it was after super.parseData has run.
		if (data != null) {
            // Each field changes only when its key is present, so a missing key keeps the old
            // value. For example, parsing {"memberUid":42} into a fresh object sets memberUid to
            // 42, while roomUid stays 0 and memberNick stays null.
            if (data.containsKey("memRecordId")) {
            	memRecordId = data.getLong("memRecordId");
    		}
            if (data.containsKey("roomUid")) {
            	roomUid = data.getLong("roomUid");
    		}
            if (data.containsKey("memberUid")) {
            	memberUid = data.getLong("memberUid");
    		}
            if (data.containsKey("memberAvatar")) {
            	memberAvatar = data.getString("memberAvatar");
    		}
            if (data.containsKey("memberNick")) {
            	memberNick = data.getString("memberNick");
    		}
            if (data.containsKey("memberGender")) {
            	memberGender = data.getInteger("memberGender");
    		}
            if (data.containsKey("memberStatus")) {
            	memberStatus = data.getInteger("memberStatus");
    		}
            if (data.containsKey("memberRole")) {
            	memberRole = data.getInteger("memberRole");
    		}
            if (data.containsKey("managerTag")) {
            	managerTag = data.getInteger("managerTag");
    		}
            if (data.containsKey("headwearId")) {
            	headwearId = data.getInteger("headwearId");
    		}
            if (data.containsKey("headwearPic")) {
            	headwearPic = data.getString("headwearPic");
    		}
            if (data.containsKey("extra1")) {
            	extra1 = data.getString("extra1");
    		}
            if (data.containsKey("extra2")) {
            	extra2 = data.getString("extra2");
    		}
            if (data.containsKey("extra3")) {
            	extra3 = data.getString("extra3");
    		}
            if (data.containsKey("extra4")) {
            	extra4 = data.getString("extra4");
    		}
            if (data.containsKey("extra5")) {
            	extra5 = data.getString("extra5");
    		}
            if (data.containsKey("extra6")) {
            	extra6 = data.getString("extra6");
    		}
            if (data.containsKey("unReadApply")) {
                unReadApply = data.getInteger("unReadApply");
            }
            if (data.containsKey("msgContent")) {
                msgContent = data.getString("msgContent");
            }
            // The order of these checks does not matter, since each one reads a different key into
            // a different field.
            if (data.containsKey("applyTime")) {
            	applyTime = data.getString("applyTime");
    		}
    		if (data.containsKey("joinTime")) {
    			joinTime = data.getString("joinTime");
    		}
    		if (data.containsKey("updateTime")) {
    			updateTime = data.getString("updateTime");
    		}
		}

	}

	/**
	 * Setters only store the value; the change reaches the JSON on the next packData call.
	 */
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	public void setExtra4(String extra4) {
		this.extra4 = extra4;
	}

	public void setExtra5(String extra5) {
		this.extra5 = extra5;
	}

	public void setExtra6(String extra6) {
		this.extra6 = extra6;
	}

	public void setHeadwearId(int headwearId) {
		this.headwearId = headwearId;
	}

	public void setHeadwearPic(String headwearPic) {
		this.headwearPic = headwearPic;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public void setManagerTag(int managerTag) {
		this.managerTag = managerTag;
	}

	public void setMemRecordId(long memRecordId) {
		this.memRecordId = memRecordId;
	}

	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}

	public void setMemberGender(int memberGender) {
		this.memberGender = memberGender;
	}

	public void setMemberNick(String memberNick) {
		this.memberNick = memberNick;
	}

	public void setMemberRole(int memberRole) {
		this.memberRole = memberRole;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public void setMemberUid(long memberUid) {
		this.memberUid = memberUid;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setRoomUid(long roomUid) {
		this.roomUid = roomUid;
	}

	public void setUnReadApply(int unReadApply) {
		this.unReadApply = unReadApply;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
