/*
 * Describes the payload of a noble-related message. BaseProtocol is parameterised with the nested
 * DataBean, which carries a user's nick, uid and avatar, an int type, the room number and title, a
 * NobleInfo with the rank details, the host's nick and a months value.
 */
package com.dratavan.xchat_android_core.noble;

import com.dratavan.xchat_android_core.bean.BaseProtocol;

public class NobleProtocol extends BaseProtocol<NobleProtocol.DataBean> {


    /**
     * No setter checks its input, so any reference field may be null, and uid, type and
     * roomSelnerexNo default to 0.
     */
    public static class DataBean {

        private String nick;
        private long uid;
        private String avatar;
        private int type;
        private long roomSelnerexNo;
        private String roomTitle;
        private NobleInfo nobleInfo;
        private String hostNick;
        /**
         * Kept as a String rather than a number, so callers must parse it before doing arithmetic.
         */
        private String months;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getRoomSelnerexNo() {
            return roomSelnerexNo;
        }

        public void setRoomSelnerexNo(long roomSelnerexNo) {
            this.roomSelnerexNo = roomSelnerexNo;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public NobleInfo getNobleInfo() {
            return nobleInfo;
        }

        public void setNobleInfo(NobleInfo nobleInfo) {
            this.nobleInfo = nobleInfo;
        }

        public String getHostNick() {
            return hostNick;
        }

        public void setHostNick(String hostNick) {
            this.hostNick = hostNick;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        /**
         * NobleInfo does not override toString, so the nobleInfo part prints the default class
         * name and hash instead of its fields, or null when it is unset.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "nick='" + nick + '\'' +
                    ", uid=" + uid +
                    ", avatar='" + avatar + '\'' +
                    ", type=" + type +
                    ", roomSelnerexNo=" + roomSelnerexNo +
                    ", roomTitle='" + roomTitle + '\'' +
                    ", nobleInfo=" + nobleInfo +
                    ", hostNick='" + hostNick + '\'' +
                    ", months='" + months + '\'' +
                    '}';
        }
    }
}
