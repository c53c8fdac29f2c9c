/*
 * Maps a PbInviteFriendsResp into a serializable bean. The bean holds the invite code, the
 * message, the total invite count and several page URLs. Lombok @Data generates the accessors for
 * the package-private fields.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.selnerex.main.proto.PbHttpResp;

import java.io.Serializable;

import lombok.Data;

@Data
public class InviteInfo implements Serializable{
   @Override
   protected Object clone() throws CloneNotSupportedException {
      return super.clone();
   }

   String inviteMsgs;
   String inviteCode;
   String invitePageUrl;

   int totalInviteNum;
   String inviteRankUrl;
   String inviteRuleUrl;
   String inviteNumUrl;

   /**
    * Reads no state of this instance. It returns null for a null response and otherwise a fresh
    * InviteInfo. Callers therefore need an existing instance only to reach it.
    */
   public InviteInfo buildInviteInfo(PbHttpResp.PbInviteFriendsResp pbInviteFriendsResp){
      if(pbInviteFriendsResp == null){
         return null;
      }
      InviteInfo inviteInfo = new InviteInfo();
      // Keeps only the first invite message; an empty list leaves inviteMsgs null.
      if (pbInviteFriendsResp.getInviteMsgsCount() > 0) {
         inviteInfo.setInviteMsgs(pbInviteFriendsResp.getInviteMsgs(0));
      }
      inviteInfo.setInviteCode(pbInviteFriendsResp.getInviteCode());
      inviteInfo.setInvitePageUrl(pbInviteFriendsResp.getInvitePageUrl());
      inviteInfo.setTotalInviteNum(pbInviteFriendsResp.getTotalInviteNum());
      inviteInfo.setInviteRankUrl(pbInviteFriendsResp.getInviteRankUrl());
      inviteInfo.setInviteRuleUrl(pbInviteFriendsResp.getInviteRuleUrl());
      inviteInfo.setInviteNumUrl(pbInviteFriendsResp.getInviteNumUrl());
      return inviteInfo;
   }
}
