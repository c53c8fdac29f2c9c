/*
 * Maps Android layout resource ids to data-binding objects for the root views inflated from them.
 * A resource id from R.layout is first turned into a local number from 1 to 150 through a sparse
 * int table. That number picks one of three switch methods in blocks of 50, and the chosen case
 * checks the root view's tag against one exact string before constructing the matching binding
 * class. A second, string-keyed table turns those same tag strings back into R.layout ids for
 * getLayoutId. Both tables are static and filled once at class initialisation, then only read, so
 * every instance of the mapper answers the same way.
 */
package com.dratavan.selnerex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.databinding.ActivityAccountBindBindingImpl;
import com.dratavan.selnerex.databinding.ActivityAddMusicListBindingImpl;
import com.dratavan.selnerex.databinding.ActivityAddTeamMemberBindingImpl;
import com.dratavan.selnerex.databinding.ActivityAddTeamMemberSearchListBindingImpl;
import com.dratavan.selnerex.databinding.ActivityAddinfoBindingImpl;
import com.dratavan.selnerex.databinding.ActivityAudiorecordBindingImpl;
import com.dratavan.selnerex.databinding.ActivityBadgeBindingImpl;
import com.dratavan.selnerex.databinding.ActivityBillsBindingImpl;
import com.dratavan.selnerex.databinding.ActivityBillsGiftBindingImpl;
import com.dratavan.selnerex.databinding.ActivityBoxHelpBindingImpl;
import com.dratavan.selnerex.databinding.ActivityBoxPrizeBindingImpl;
import com.dratavan.selnerex.databinding.ActivityBoxPrizeRecordBindingImpl;
import com.dratavan.selnerex.databinding.ActivityCoinsRecordBindingImpl;
import com.dratavan.selnerex.databinding.ActivityCountryBindingImpl;
import com.dratavan.selnerex.databinding.ActivityCountryHomeBindingImpl;
import com.dratavan.selnerex.databinding.ActivityCpRoomInviteBindingImpl;
import com.dratavan.selnerex.databinding.ActivityCreateTeamMessageBindingImpl;
import com.dratavan.selnerex.databinding.ActivityDecorationSendBindingImpl;
import com.dratavan.selnerex.databinding.ActivityDecorationStoreBindingImpl;
import com.dratavan.selnerex.databinding.ActivityEggRankinglistBindingImpl;
import com.dratavan.selnerex.databinding.ActivityExchangeCrystalBindingImpl;
import com.dratavan.selnerex.databinding.ActivityGenderSelectBindingImpl;
import com.dratavan.selnerex.databinding.ActivityInviteBindingImpl;
import com.dratavan.selnerex.databinding.ActivityLanguageSelectBindingImpl;
import com.dratavan.selnerex.databinding.ActivityLocalMusicListBindingImpl;
import com.dratavan.selnerex.databinding.ActivityLoginBindingImpl;
import com.dratavan.selnerex.databinding.ActivityLoginPhoneBindingImpl;
import com.dratavan.selnerex.databinding.ActivityModifyPwdBindingImpl;
import com.dratavan.selnerex.databinding.ActivityMyDecorationBindingImpl;
import com.dratavan.selnerex.databinding.ActivityPraiseRecordBindingImpl;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallBindingImpl;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallAitFriendsBindingImpl;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallRelatedToMeBindingImpl;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallSearchFriendsBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRadishRecordBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomMessageBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomOnlineUserBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomRocketBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomRocketPrizeBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomSettingBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomTitleEditBindingImpl;
import com.dratavan.selnerex.databinding.ActivitySelectFriendBindingImpl;
import com.dratavan.selnerex.databinding.ActivitySetPasswordBindingImpl;
import com.dratavan.selnerex.databinding.ActivitySettingBindingImpl;
import com.dratavan.selnerex.databinding.ActivitySplashBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTaskCenterBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTeamManagementBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTeamMemberListBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTeamMemberSearchListBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTeamWeeklyBillBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTeamWeeklyBillSearchBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTreasureBoxBindingImpl;
import com.dratavan.selnerex.databinding.ActivityTurntableBindingImpl;
import com.dratavan.selnerex.databinding.ActivityUpdateTeamNameBindingImpl;
import com.dratavan.selnerex.databinding.ActivityUserBadgeWallBindingImpl;
import com.dratavan.selnerex.databinding.ActivityUserBadgeWallDialogBindingImpl;
import com.dratavan.selnerex.databinding.ActivityUserInfoBindingImpl;
import com.dratavan.selnerex.databinding.ActivityVerifyPhoneBindingImpl;
import com.dratavan.selnerex.databinding.ActivityWalletGoldBindingImpl;
import com.dratavan.selnerex.databinding.ActivityWithdrawBillsBindingImpl;
import com.dratavan.selnerex.databinding.DialogBottomGiftBindingImpl;
import com.dratavan.selnerex.databinding.DialogBuyKeyBindingImpl;
import com.dratavan.selnerex.databinding.DialogCreateRoomBindingImpl;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceBindingImpl;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceLevelOneBindingImpl;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceLevelThreeBindingImpl;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceLevelTwoBindingImpl;
import com.dratavan.selnerex.databinding.DialogKeyDeficiencyBindingImpl;
import com.dratavan.selnerex.databinding.DialogLevelUpBindingImpl;
import com.dratavan.selnerex.databinding.DialogLiveTagBindingImpl;
import com.dratavan.selnerex.databinding.DialogMicQueueBindingImpl;
import com.dratavan.selnerex.databinding.DialogRoomImposeBindingImpl;
import com.dratavan.selnerex.databinding.DialogRoomRocketNoticeBindingImpl;
import com.dratavan.selnerex.databinding.DialogRoomShowsBindingImpl;
import com.dratavan.selnerex.databinding.DialogTurntableWinnerNoticeBinding;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBindingImpl;
import com.dratavan.selnerex.databinding.FragmentChatroomGameMainBindingImpl;
import com.dratavan.selnerex.databinding.FragmentCommonWebViewBindingImpl;
import com.dratavan.selnerex.databinding.FragmentMeBindingImpl;
import com.dratavan.selnerex.databinding.FragmentMsgBindingImpl;
import com.dratavan.selnerex.databinding.FragmentNewMainBindingImpl;
import com.dratavan.selnerex.databinding.FragmentNewUserBindingImpl;
import com.dratavan.selnerex.databinding.FragmentPublicChatHallMyMesageBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRecommendCardBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRecyclerViewBindNoBgBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRexylerviewBindBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRexylerviewCarBindBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRexylerviewHeadwearBindBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRoomCharmListBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRoomRankHalfHourBindingImpl;
import com.dratavan.selnerex.databinding.FragmentRoomRankListBindingImpl;
import com.dratavan.selnerex.databinding.FragmentTaskCenterBindingImpl;
import com.dratavan.selnerex.databinding.FragmentTeamListBindingImpl;
import com.dratavan.selnerex.databinding.FragmentUserBadgeWallBindingImpl;
import com.dratavan.selnerex.databinding.FragmentUserInfoBindingImpl;
import com.dratavan.selnerex.databinding.FragmentUserInfoGiftBindingImpl;
import com.dratavan.selnerex.databinding.FragmentWalletGoldBindingImpl;
import com.dratavan.selnerex.databinding.FragmentXrexylerviewBindingImpl;
import com.dratavan.selnerex.databinding.FrgMyCarDecorationCommonBindingImpl;
import com.dratavan.selnerex.databinding.FrgMyDecorationCommonBindingImpl;
import com.dratavan.selnerex.databinding.FrgMyHeadwearDecorationCommonBindingImpl;
import com.dratavan.selnerex.databinding.HeaderTeamCurrencyBillBindingImpl;
import com.dratavan.selnerex.databinding.IncludeSignInAnmiLayoutBindingImpl;
import com.dratavan.selnerex.databinding.ItemAddTeamMemberBindingImpl;
import com.dratavan.selnerex.databinding.ItemCarGarageNormalBindingImpl;
import com.dratavan.selnerex.databinding.ItemCarShopBindingImpl;
import com.dratavan.selnerex.databinding.ItemCountryBindingImpl;
import com.dratavan.selnerex.databinding.ItemCountryHomeBindingImpl;
import com.dratavan.selnerex.databinding.ItemHeadWearBindingImpl;
import com.dratavan.selnerex.databinding.ItemLiveTagBindingImpl;
import com.dratavan.selnerex.databinding.ItemLiveTagDialogBindingImpl;
import com.dratavan.selnerex.databinding.ItemMyHeadWearBindingImpl;
import com.dratavan.selnerex.databinding.ItemMyUniqueIdBindingImpl;
import com.dratavan.selnerex.databinding.ItemTeamListBindingImpl;
import com.dratavan.selnerex.databinding.ItemTeamMemberListBindingImpl;
import com.dratavan.selnerex.databinding.ItemTeamWeeklyBillTranscationRecordBindingImpl;
import com.dratavan.selnerex.databinding.ItemUniqueIdBindingImpl;
import com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBindingImpl;
import com.dratavan.selnerex.databinding.LayoutFlickerAvatarBindingImpl;
import com.dratavan.selnerex.databinding.LayoutMicroViewBindingImpl;
import com.dratavan.selnerex.databinding.LayoutRoomEnterDialogNewBindingImpl;
import com.dratavan.selnerex.databinding.LayoutTitleMusicBindingImpl;
import com.dratavan.selnerex.databinding.LayoutUserCarStoreBindingImpl;
import com.dratavan.selnerex.databinding.LayoutUserFamilyBindingImpl;
import com.dratavan.selnerex.databinding.LayoutUserMagicWallBindingImpl;
import com.dratavan.selnerex.databinding.ListItemDialogGiftBindingImpl;
import com.dratavan.selnerex.databinding.ListItemDialogMagicBindingImpl;
import com.dratavan.selnerex.databinding.ListItemPriceBindingImpl;
import com.dratavan.selnerex.databinding.ListItemPriceRecordBindingImpl;
import com.dratavan.selnerex.databinding.UserInfoGiftListLayoutBindingImpl;
import com.dratavan.selnerex.databinding.ViewTurntableBindingImpl;
import com.dratavan.selnerex.databinding.ActivityKtvSelectSongBindingImpl;
import com.dratavan.selnerex.databinding.ActivityMatchBindingImpl;
import com.dratavan.selnerex.databinding.ActivityPlayGameBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRecyclerviewBindBindingImpl;
import com.dratavan.selnerex.databinding.ActivityRoomRankListBindingImpl;
import com.dratavan.selnerex.databinding.ActivityUserMatchBindingImpl;
import com.dratavan.selnerex.databinding.ActivityWalletBindingImpl;
import com.dratavan.selnerex.databinding.ItemHomeGameBindingImpl;
import com.dratavan.selnerex.databinding.ItemImGameBindingImpl;
import com.dratavan.selnerex.databinding.ItemImTipsBindingImpl;
import com.dratavan.selnerex.databinding.ItemRoomGameBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGameInviteOtherBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGameInviteSelfBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGamePlayingBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGamePreparedBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGameResultBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGameResultAudienceBindingImpl;
import com.dratavan.selnerex.databinding.LayoutGameSelectBindingImpl;
import com.dratavan.selnerex.databinding.ListItemKtvSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must agree for each layout: a LAYOUT_ constant, its put into layoutIds, a case in
 * the switch method chosen by that constant's value, and an sKeys entry whose string equals the
 * tag the case compares with. For example, activity_login has the value 26, so its case must sit
 * in bindFirstGroup, and its sKeys key must be the same text that case tests. The class keeps no
 * instance fields, so all lookups go through the static tables and a new instance costs only the
 * object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers. They must be unique, must start at 1 and must run without gaps to 150.
   * Zero is taken by SparseIntArray.get as "missing". The value, not the name, decides which
   * switch method handles the layout, by (value - 1) / 50.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTBIND = 1;

  private static final int LAYOUT_ACTIVITYADDMUSICLIST = 2;

  private static final int LAYOUT_ACTIVITYADDTEAMMEMBER = 3;

  private static final int LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST = 4;

  private static final int LAYOUT_ACTIVITYADDINFO = 5;

  private static final int LAYOUT_ACTIVITYAUDIORECORD = 6;

  private static final int LAYOUT_ACTIVITYBADGE = 7;

  private static final int LAYOUT_ACTIVITYBILLS = 8;

  private static final int LAYOUT_ACTIVITYBILLSGIFT = 9;

  private static final int LAYOUT_ACTIVITYBOXHELP = 10;

  private static final int LAYOUT_ACTIVITYBOXPRIZE = 11;

  private static final int LAYOUT_ACTIVITYBOXPRIZERECORD = 12;

  private static final int LAYOUT_ACTIVITYCOINSRECORD = 13;

  private static final int LAYOUT_ACTIVITYCOUNTRY = 14;

  private static final int LAYOUT_ACTIVITYCOUNTRYHOME = 15;

  private static final int LAYOUT_ACTIVITYCPROOMINVITE = 16;

  private static final int LAYOUT_ACTIVITYCREATETEAMMESSAGE = 17;

  private static final int LAYOUT_ACTIVITYDECORATIONSEND = 18;

  private static final int LAYOUT_ACTIVITYDECORATIONSTORE = 19;

  private static final int LAYOUT_ACTIVITYEGGRANKINGLIST = 20;

  private static final int LAYOUT_ACTIVITYEXCHANGECRYSTAL = 21;

  private static final int LAYOUT_ACTIVITYGENDERSELECT = 22;

  private static final int LAYOUT_ACTIVITYINVITE = 23;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECT = 24;

  private static final int LAYOUT_ACTIVITYLOCALMUSICLIST = 25;

  private static final int LAYOUT_ACTIVITYLOGIN = 26;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 27;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 28;

  private static final int LAYOUT_ACTIVITYMYDECORATION = 29;

  private static final int LAYOUT_ACTIVITYPRAISERECORD = 30;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALL = 31;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS = 32;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME = 33;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS = 34;

  private static final int LAYOUT_ACTIVITYRADISHRECORD = 35;

  private static final int LAYOUT_ACTIVITYROOMMESSAGE = 36;

  private static final int LAYOUT_ACTIVITYROOMONLINEUSER = 37;

  private static final int LAYOUT_ACTIVITYROOMROCKET = 38;

  private static final int LAYOUT_ACTIVITYROOMROCKETPRIZE = 39;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 40;

  private static final int LAYOUT_ACTIVITYROOMTITLEEDIT = 41;

  private static final int LAYOUT_ACTIVITYSELECTFRIEND = 42;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 43;

  private static final int LAYOUT_ACTIVITYSETTING = 44;

  private static final int LAYOUT_ACTIVITYSPLASH = 45;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 46;

  private static final int LAYOUT_ACTIVITYTEAMMANAGEMENT = 47;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERLIST = 48;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST = 49;

  /**
   * Value 50 is the last id routed to group 0, since (50 - 1) / 50 is 0. Its case therefore
   * belongs in bindFirstGroup; if that case were moved to another switch method, the layout would
   * fall through to the null return of the method the router actually calls.
   */
  private static final int LAYOUT_ACTIVITYTEAMWEEKLYBILL = 50;

  /**
   * Value 51 is the first id of group 1, because (51 - 1) / 50 is 1.
   * activity_team_weekly_bill_search is therefore served by bindSecondGroup, even though its name
   * sits next to activity_team_weekly_bill, which is handled in the first switch.
   */
  private static final int LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH = 51;

  private static final int LAYOUT_ACTIVITYTREASUREBOX = 52;

  private static final int LAYOUT_ACTIVITYTURNTABLE = 53;

  private static final int LAYOUT_ACTIVITYUPDATETEAMNAME = 54;

  private static final int LAYOUT_ACTIVITYUSERBADGEWALL = 55;

  private static final int LAYOUT_ACTIVITYUSERBADGEWALLDIALOG = 56;

  private static final int LAYOUT_ACTIVITYUSERINFO = 57;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 58;

  private static final int LAYOUT_ACTIVITYWALLETGOLD = 59;

  private static final int LAYOUT_ACTIVITYWITHDRAWBILLS = 60;

  private static final int LAYOUT_DIALOGBOTTOMGIFT = 61;

  private static final int LAYOUT_DIALOGBUYKEY = 62;

  private static final int LAYOUT_DIALOGCREATEROOM = 63;

  private static final int LAYOUT_DIALOGGIFTALLSERVICE = 64;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELONE = 65;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE = 66;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTWO = 67;

  private static final int LAYOUT_DIALOGKEYDEFICIENCY = 68;

  private static final int LAYOUT_DIALOGLEVELUP = 69;

  private static final int LAYOUT_DIALOGLIVETAG = 70;

  private static final int LAYOUT_DIALOGMICQUEUE = 71;

  private static final int LAYOUT_DIALOGROOMIMPOSE = 72;

  private static final int LAYOUT_DIALOGROOMROCKETNOTICE = 73;

  private static final int LAYOUT_DIALOGROOMSHOWS = 74;

  /**
   * Value 75 gives (75 - 1) / 50 = 1, so dialog_turntable_winner_notice is handled in
   * bindSecondGroup together with the other dialog_ layouts numbered 61 to 75.
   */
  private static final int LAYOUT_DIALOGTURNTABLEWINNERNOTICE = 75;

  private static final int LAYOUT_FRAGMENTAVROOMGAME = 76;

  private static final int LAYOUT_FRAGMENTCHATROOMGAMEMAIN = 77;

  private static final int LAYOUT_FRAGMENTCOMMONWEBVIEW = 78;

  private static final int LAYOUT_FRAGMENTME = 79;

  private static final int LAYOUT_FRAGMENTMSG = 80;

  private static final int LAYOUT_FRAGMENTNEWMAIN = 81;

  private static final int LAYOUT_FRAGMENTNEWUSER = 82;

  private static final int LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE = 83;

  private static final int LAYOUT_FRAGMENTRECOMMENDCARD = 84;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG = 85;

  private static final int LAYOUT_FRAGMENTREXYLERVIEWBIND = 86;

  private static final int LAYOUT_FRAGMENTREXYLERVIEWCARBIND = 87;

  private static final int LAYOUT_FRAGMENTREXYLERVIEWHEADWEARBIND = 88;

  private static final int LAYOUT_FRAGMENTROOMCHARMLIST = 89;

  private static final int LAYOUT_FRAGMENTROOMRANKHALFHOUR = 90;

  private static final int LAYOUT_FRAGMENTROOMRANKLIST = 91;

  private static final int LAYOUT_FRAGMENTTASKCENTER = 92;

  private static final int LAYOUT_FRAGMENTTEAMLIST = 93;

  private static final int LAYOUT_FRAGMENTUSERBADGEWALL = 94;

  private static final int LAYOUT_FRAGMENTUSERINFO = 95;

  private static final int LAYOUT_FRAGMENTUSERINFOGIFT = 96;

  private static final int LAYOUT_FRAGMENTWALLETGOLD = 97;

  private static final int LAYOUT_FRAGMENTXREXYLERVIEW = 98;

  private static final int LAYOUT_FRGMYCARDECORATIONCOMMON = 99;

  /**
   * Value 100 is the last id of group 1, as (100 - 1) / 50 is 1. The next constant, 101, already
   * lands in group 2, which is why the three frg_my_*_common layouts are split across two switch
   * methods.
   */
  private static final int LAYOUT_FRGMYDECORATIONCOMMON = 100;

  /**
   * Value 101 opens group 2, since (101 - 1) / 50 = 2. Its case therefore lives in bindThirdGroup,
   * not beside the other two frg_my_*_common cases at 99 and 100.
   */
  private static final int LAYOUT_FRGMYHEADWEARDECORATIONCOMMON = 101;

  private static final int LAYOUT_HEADERTEAMCURRENCYBILL = 102;

  private static final int LAYOUT_INCLUDESIGNINANMILAYOUT = 103;

  private static final int LAYOUT_ITEMADDTEAMMEMBER = 104;

  private static final int LAYOUT_ITEMCARGARAGENORMAL = 105;

  private static final int LAYOUT_ITEMCARSHOP = 106;

  private static final int LAYOUT_ITEMCOUNTRY = 107;

  private static final int LAYOUT_ITEMCOUNTRYHOME = 108;

  private static final int LAYOUT_ITEMHEADWEAR = 109;

  private static final int LAYOUT_ITEMLIVETAG = 110;

  private static final int LAYOUT_ITEMLIVETAGDIALOG = 111;

  private static final int LAYOUT_ITEMMYHEADWEAR = 112;

  private static final int LAYOUT_ITEMMYUNIQUEID = 113;

  private static final int LAYOUT_ITEMTEAMLIST = 114;

  private static final int LAYOUT_ITEMTEAMMEMBERLIST = 115;

  private static final int LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD = 116;

  private static final int LAYOUT_ITEMUNIQUEID = 117;

  private static final int LAYOUT_LAYOUTBGMUSICEMPTY = 118;

  private static final int LAYOUT_LAYOUTFLICKERAVATAR = 119;

  private static final int LAYOUT_LAYOUTMICROVIEW = 120;

  private static final int LAYOUT_LAYOUTROOMENTERDIALOGNEW = 121;

  private static final int LAYOUT_LAYOUTTITLEMUSIC = 122;

  private static final int LAYOUT_LAYOUTUSERCARSTORE = 123;

  private static final int LAYOUT_LAYOUTUSERFAMILY = 124;

  private static final int LAYOUT_LAYOUTUSERMAGICWALL = 125;

  private static final int LAYOUT_LISTITEMDIALOGGIFT = 126;

  private static final int LAYOUT_LISTITEMDIALOGMAGIC = 127;

  private static final int LAYOUT_LISTITEMPRICE = 128;

  private static final int LAYOUT_LISTITEMPRICERECORD = 129;

  private static final int LAYOUT_USERINFOGIFTLISTLAYOUT = 130;

  private static final int LAYOUT_VIEWTURNTABLE = 131;

  /**
   * Numbering continues straight on from 131 even though activity_ktv_select_song would sort among
   * the activity_ names. Only the value decides the group, not alphabetical place: 132 gives (132
   * - 1) / 50 = 2.
   */
  private static final int LAYOUT_ACTIVITYKTVSELECTSONG = 132;

  private static final int LAYOUT_ACTIVITYMATCH = 133;

  private static final int LAYOUT_ACTIVITYPLAYGAME = 134;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEWBIND = 135;

  private static final int LAYOUT_ACTIVITYROOMRANKLIST = 136;

  private static final int LAYOUT_ACTIVITYUSERMATCH = 137;

  private static final int LAYOUT_ACTIVITYWALLET = 138;

  private static final int LAYOUT_ITEMHOMEGAME = 139;

  private static final int LAYOUT_ITEMIMGAME = 140;

  private static final int LAYOUT_ITEMIMTIPS = 141;

  private static final int LAYOUT_ITEMROOMGAME = 142;

  private static final int LAYOUT_LAYOUTGAMEINVITEOTHER = 143;

  private static final int LAYOUT_LAYOUTGAMEINVITESELF = 144;

  private static final int LAYOUT_LAYOUTGAMEPLAYING = 145;

  private static final int LAYOUT_LAYOUTGAMEPREPARED = 146;

  private static final int LAYOUT_LAYOUTGAMERESULT = 147;

  private static final int LAYOUT_LAYOUTGAMERESULTAUDIENCE = 148;

  private static final int LAYOUT_LAYOUTGAMESELECT = 149;

  /**
   * Highest local id. The 150 here matches the initial capacity of both layoutIds and sKeys.
   * Ids 132 to 150 are layouts the app's code binds that the other copy of this mapper named.
   */
  private static final int LAYOUT_LISTITEMKTVSELECT = 150;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity of 150
   * equals the number of entries, so filling the array in the static block needs no growth.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(150);

  static {
    // Runs once, when the class is first initialised, before any getDataBinder call can read
    // layoutIds. SparseIntArray keeps its keys in ascending order and places each put by binary
    // search, so the order of these statements does not affect lookups. A put whose key is already
    // present replaces the old value instead of adding a second entry, which would leave the
    // earlier local id unreachable.
    layoutIds.put(R.layout.activity_account_bind, LAYOUT_ACTIVITYACCOUNTBIND);
    layoutIds.put(R.layout.activity_add_music_list, LAYOUT_ACTIVITYADDMUSICLIST);
    layoutIds.put(R.layout.activity_add_team_member, LAYOUT_ACTIVITYADDTEAMMEMBER);
    // The R.layout id is the key, so layouts with overlapping names, such as
    // activity_add_team_member and activity_add_team_member_search_list, get separate entries, 3
    // and 4, and this table never confuses them.
    layoutIds.put(R.layout.activity_add_team_member_search_list, LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST);
    layoutIds.put(R.layout.activity_addinfo, LAYOUT_ACTIVITYADDINFO);
    layoutIds.put(R.layout.activity_audiorecord, LAYOUT_ACTIVITYAUDIORECORD);
    layoutIds.put(R.layout.activity_badge, LAYOUT_ACTIVITYBADGE);
    layoutIds.put(R.layout.activity_bills, LAYOUT_ACTIVITYBILLS);
    layoutIds.put(R.layout.activity_bills_gift, LAYOUT_ACTIVITYBILLSGIFT);
    layoutIds.put(R.layout.activity_box_help, LAYOUT_ACTIVITYBOXHELP);
    layoutIds.put(R.layout.activity_box_prize, LAYOUT_ACTIVITYBOXPRIZE);
    layoutIds.put(R.layout.activity_box_prize_record, LAYOUT_ACTIVITYBOXPRIZERECORD);
    layoutIds.put(R.layout.activity_coins_record, LAYOUT_ACTIVITYCOINSRECORD);
    layoutIds.put(R.layout.activity_country, LAYOUT_ACTIVITYCOUNTRY);
    layoutIds.put(R.layout.activity_country_home, LAYOUT_ACTIVITYCOUNTRYHOME);
    layoutIds.put(R.layout.activity_cp_room_invite, LAYOUT_ACTIVITYCPROOMINVITE);
    layoutIds.put(R.layout.activity_create_team_message, LAYOUT_ACTIVITYCREATETEAMMESSAGE);
    layoutIds.put(R.layout.activity_decoration_send, LAYOUT_ACTIVITYDECORATIONSEND);
    layoutIds.put(R.layout.activity_decoration_store, LAYOUT_ACTIVITYDECORATIONSTORE);
    layoutIds.put(R.layout.activity_egg_rankinglist, LAYOUT_ACTIVITYEGGRANKINGLIST);
    layoutIds.put(R.layout.activity_exchange_crystal, LAYOUT_ACTIVITYEXCHANGECRYSTAL);
    layoutIds.put(R.layout.activity_gender_select, LAYOUT_ACTIVITYGENDERSELECT);
    layoutIds.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    layoutIds.put(R.layout.activity_language_select, LAYOUT_ACTIVITYLANGUAGESELECT);
    layoutIds.put(R.layout.activity_local_music_list, LAYOUT_ACTIVITYLOCALMUSICLIST);
    // activity_login and activity_login_phone receive 26 and 27. Both are below 51, so both are
    // resolved in bindFirstGroup.
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    layoutIds.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    layoutIds.put(R.layout.activity_my_decoration, LAYOUT_ACTIVITYMYDECORATION);
    layoutIds.put(R.layout.activity_praise_record, LAYOUT_ACTIVITYPRAISERECORD);
    layoutIds.put(R.layout.activity_public_chat_hall, LAYOUT_ACTIVITYPUBLICCHATHALL);
    layoutIds.put(R.layout.activity_public_chat_hall_ait_friends, LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS);
    layoutIds.put(R.layout.activity_public_chat_hall_related_to_me, LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME);
    layoutIds.put(R.layout.activity_public_chat_hall_search_friends, LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS);
    layoutIds.put(R.layout.activity_radish_record, LAYOUT_ACTIVITYRADISHRECORD);
    layoutIds.put(R.layout.activity_room_message, LAYOUT_ACTIVITYROOMMESSAGE);
    layoutIds.put(R.layout.activity_room_online_user, LAYOUT_ACTIVITYROOMONLINEUSER);
    layoutIds.put(R.layout.activity_room_rocket, LAYOUT_ACTIVITYROOMROCKET);
    layoutIds.put(R.layout.activity_room_rocket_prize, LAYOUT_ACTIVITYROOMROCKETPRIZE);
    layoutIds.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    layoutIds.put(R.layout.activity_room_title_edit, LAYOUT_ACTIVITYROOMTITLEEDIT);
    layoutIds.put(R.layout.activity_select_friend, LAYOUT_ACTIVITYSELECTFRIEND);
    layoutIds.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    layoutIds.put(R.layout.activity_team_management, LAYOUT_ACTIVITYTEAMMANAGEMENT);
    layoutIds.put(R.layout.activity_team_member_list, LAYOUT_ACTIVITYTEAMMEMBERLIST);
    layoutIds.put(R.layout.activity_team_member_search_list, LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST);
    // activity_team_weekly_bill maps to 50 and the next put maps to 51. These two adjacent entries
    // straddle the boundary between the first and second switch methods.
    layoutIds.put(R.layout.activity_team_weekly_bill, LAYOUT_ACTIVITYTEAMWEEKLYBILL);
    layoutIds.put(R.layout.activity_team_weekly_bill_search, LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH);
    layoutIds.put(R.layout.activity_treasure_box, LAYOUT_ACTIVITYTREASUREBOX);
    layoutIds.put(R.layout.activity_turntable, LAYOUT_ACTIVITYTURNTABLE);
    layoutIds.put(R.layout.activity_update_team_name, LAYOUT_ACTIVITYUPDATETEAMNAME);
    layoutIds.put(R.layout.activity_user_badge_wall, LAYOUT_ACTIVITYUSERBADGEWALL);
    layoutIds.put(R.layout.activity_user_badge_wall_dialog, LAYOUT_ACTIVITYUSERBADGEWALLDIALOG);
    layoutIds.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    layoutIds.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    layoutIds.put(R.layout.activity_wallet_gold, LAYOUT_ACTIVITYWALLETGOLD);
    layoutIds.put(R.layout.activity_withdraw_bills, LAYOUT_ACTIVITYWITHDRAWBILLS);
    // The dialog_ layouts take 61 to 75. With (id - 1) / 50 they all give 1, so the whole dialog_
    // family is resolved by bindSecondGroup.
    layoutIds.put(R.layout.dialog_bottom_gift, LAYOUT_DIALOGBOTTOMGIFT);
    layoutIds.put(R.layout.dialog_buy_key, LAYOUT_DIALOGBUYKEY);
    layoutIds.put(R.layout.dialog_create_room, LAYOUT_DIALOGCREATEROOM);
    layoutIds.put(R.layout.dialog_gift_all_service, LAYOUT_DIALOGGIFTALLSERVICE);
    layoutIds.put(R.layout.dialog_gift_all_service_level_one, LAYOUT_DIALOGGIFTALLSERVICELEVELONE);
    layoutIds.put(R.layout.dialog_gift_all_service_level_three, LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE);
    layoutIds.put(R.layout.dialog_gift_all_service_level_two, LAYOUT_DIALOGGIFTALLSERVICELEVELTWO);
    layoutIds.put(R.layout.dialog_key_deficiency, LAYOUT_DIALOGKEYDEFICIENCY);
    layoutIds.put(R.layout.dialog_level_up, LAYOUT_DIALOGLEVELUP);
    layoutIds.put(R.layout.dialog_live_tag, LAYOUT_DIALOGLIVETAG);
    layoutIds.put(R.layout.dialog_mic_queue, LAYOUT_DIALOGMICQUEUE);
    layoutIds.put(R.layout.dialog_room_impose, LAYOUT_DIALOGROOMIMPOSE);
    layoutIds.put(R.layout.dialog_room_rocket_notice, LAYOUT_DIALOGROOMROCKETNOTICE);
    layoutIds.put(R.layout.dialog_room_shows, LAYOUT_DIALOGROOMSHOWS);
    layoutIds.put(R.layout.dialog_turntable_winner_notice, LAYOUT_DIALOGTURNTABLEWINNERNOTICE);
    // The fragment_ layouts from here take 76 to 98. These are also all in group 1, since (98 - 1)
    // / 50 is still 1.
    layoutIds.put(R.layout.fragment_av_room_game, LAYOUT_FRAGMENTAVROOMGAME);
    layoutIds.put(R.layout.fragment_chatroom_game_main, LAYOUT_FRAGMENTCHATROOMGAMEMAIN);
    layoutIds.put(R.layout.fragment_common_web_view, LAYOUT_FRAGMENTCOMMONWEBVIEW);
    layoutIds.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    layoutIds.put(R.layout.fragment_msg, LAYOUT_FRAGMENTMSG);
    layoutIds.put(R.layout.fragment_new_main, LAYOUT_FRAGMENTNEWMAIN);
    layoutIds.put(R.layout.fragment_new_user, LAYOUT_FRAGMENTNEWUSER);
    layoutIds.put(R.layout.fragment_public_chat_hall_my_mesage, LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE);
    layoutIds.put(R.layout.fragment_recommend_card, LAYOUT_FRAGMENTRECOMMENDCARD);
    layoutIds.put(R.layout.fragment_recycler_view_bind_no_bg, LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG);
    layoutIds.put(R.layout.fragment_rexylerview_bind, LAYOUT_FRAGMENTREXYLERVIEWBIND);
    layoutIds.put(R.layout.fragment_rexylerview_car_bind, LAYOUT_FRAGMENTREXYLERVIEWCARBIND);
    layoutIds.put(R.layout.fragment_rexylerview_headwear_bind, LAYOUT_FRAGMENTREXYLERVIEWHEADWEARBIND);
    layoutIds.put(R.layout.fragment_room_charm_list, LAYOUT_FRAGMENTROOMCHARMLIST);
    layoutIds.put(R.layout.fragment_room_rank_half_hour, LAYOUT_FRAGMENTROOMRANKHALFHOUR);
    layoutIds.put(R.layout.fragment_room_rank_list, LAYOUT_FRAGMENTROOMRANKLIST);
    layoutIds.put(R.layout.fragment_task_center, LAYOUT_FRAGMENTTASKCENTER);
    layoutIds.put(R.layout.fragment_team_list, LAYOUT_FRAGMENTTEAMLIST);
    layoutIds.put(R.layout.fragment_user_badge_wall, LAYOUT_FRAGMENTUSERBADGEWALL);
    layoutIds.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    layoutIds.put(R.layout.fragment_user_info_gift, LAYOUT_FRAGMENTUSERINFOGIFT);
    layoutIds.put(R.layout.fragment_wallet_gold, LAYOUT_FRAGMENTWALLETGOLD);
    layoutIds.put(R.layout.fragment_xrexylerview, LAYOUT_FRAGMENTXREXYLERVIEW);
    layoutIds.put(R.layout.frg_my_car_decoration_common, LAYOUT_FRGMYCARDECORATIONCOMMON);
    layoutIds.put(R.layout.frg_my_decoration_common, LAYOUT_FRGMYDECORATIONCOMMON);
    // frg_my_headwear_decoration_common maps to 101, while its two neighbours map to 99 and 100.
    // Resolving it therefore goes through the third switch method rather than the second.
    layoutIds.put(R.layout.frg_my_headwear_decoration_common, LAYOUT_FRGMYHEADWEARDECORATIONCOMMON);
    layoutIds.put(R.layout.header_team_currency_bill, LAYOUT_HEADERTEAMCURRENCYBILL);
    layoutIds.put(R.layout.include_sign_in_anmi_layout, LAYOUT_INCLUDESIGNINANMILAYOUT);
    // The item_ entries from here take 104 to 117. Each gives (id - 1) / 50 = 2, placing all of
    // them in bindThirdGroup.
    layoutIds.put(R.layout.item_add_team_member, LAYOUT_ITEMADDTEAMMEMBER);
    layoutIds.put(R.layout.item_car_garage_normal, LAYOUT_ITEMCARGARAGENORMAL);
    layoutIds.put(R.layout.item_car_shop, LAYOUT_ITEMCARSHOP);
    layoutIds.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    layoutIds.put(R.layout.item_country_home, LAYOUT_ITEMCOUNTRYHOME);
    layoutIds.put(R.layout.item_head_wear, LAYOUT_ITEMHEADWEAR);
    layoutIds.put(R.layout.item_live_tag, LAYOUT_ITEMLIVETAG);
    layoutIds.put(R.layout.item_live_tag_dialog, LAYOUT_ITEMLIVETAGDIALOG);
    layoutIds.put(R.layout.item_my_head_wear, LAYOUT_ITEMMYHEADWEAR);
    layoutIds.put(R.layout.item_my_unique_id, LAYOUT_ITEMMYUNIQUEID);
    layoutIds.put(R.layout.item_team_list, LAYOUT_ITEMTEAMLIST);
    layoutIds.put(R.layout.item_team_member_list, LAYOUT_ITEMTEAMMEMBERLIST);
    layoutIds.put(R.layout.item_team_weekly_bill_transcation_record, LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD);
    layoutIds.put(R.layout.item_unique_id, LAYOUT_ITEMUNIQUEID);
    // The layout_ entries from here take 118 to 125, all in group 2.
    layoutIds.put(R.layout.layout_bg_music_empty, LAYOUT_LAYOUTBGMUSICEMPTY);
    layoutIds.put(R.layout.layout_flicker_avatar, LAYOUT_LAYOUTFLICKERAVATAR);
    layoutIds.put(R.layout.layout_micro_view, LAYOUT_LAYOUTMICROVIEW);
    layoutIds.put(R.layout.layout_room_enter_dialog_new, LAYOUT_LAYOUTROOMENTERDIALOGNEW);
    layoutIds.put(R.layout.layout_title_music, LAYOUT_LAYOUTTITLEMUSIC);
    layoutIds.put(R.layout.layout_user_car_store, LAYOUT_LAYOUTUSERCARSTORE);
    layoutIds.put(R.layout.layout_user_family, LAYOUT_LAYOUTUSERFAMILY);
    layoutIds.put(R.layout.layout_user_magic_wall, LAYOUT_LAYOUTUSERMAGICWALL);
    layoutIds.put(R.layout.list_item_dialog_gift, LAYOUT_LISTITEMDIALOGGIFT);
    layoutIds.put(R.layout.list_item_dialog_magic, LAYOUT_LISTITEMDIALOGMAGIC);
    layoutIds.put(R.layout.list_item_price, LAYOUT_LISTITEMPRICE);
    layoutIds.put(R.layout.list_item_price_record, LAYOUT_LISTITEMPRICERECORD);
    layoutIds.put(R.layout.user_info_gift_list_layout, LAYOUT_USERINFOGIFTLISTLAYOUT);
    layoutIds.put(R.layout.view_turntable, LAYOUT_VIEWTURNTABLE);
    // These remaining puts are appended out of name order. Because SparseIntArray sorts by key
    // rather than by insertion, placing them here changes nothing in how they are found.
    layoutIds.put(R.layout.activity_ktv_select_song, LAYOUT_ACTIVITYKTVSELECTSONG);
    layoutIds.put(R.layout.activity_match, LAYOUT_ACTIVITYMATCH);
    layoutIds.put(R.layout.activity_play_game, LAYOUT_ACTIVITYPLAYGAME);
    layoutIds.put(R.layout.activity_recyclerview_bind, LAYOUT_ACTIVITYRECYCLERVIEWBIND);
    layoutIds.put(R.layout.activity_room_rank_list, LAYOUT_ACTIVITYROOMRANKLIST);
    layoutIds.put(R.layout.activity_user_match, LAYOUT_ACTIVITYUSERMATCH);
    layoutIds.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    layoutIds.put(R.layout.item_home_game, LAYOUT_ITEMHOMEGAME);
    layoutIds.put(R.layout.item_im_game, LAYOUT_ITEMIMGAME);
    layoutIds.put(R.layout.item_im_tips, LAYOUT_ITEMIMTIPS);
    layoutIds.put(R.layout.item_room_game, LAYOUT_ITEMROOMGAME);
    // The layout_game_ entries take 143 to 149, consecutive values that all resolve in
    // bindThirdGroup.
    layoutIds.put(R.layout.layout_game_invite_other, LAYOUT_LAYOUTGAMEINVITEOTHER);
    layoutIds.put(R.layout.layout_game_invite_self, LAYOUT_LAYOUTGAMEINVITESELF);
    layoutIds.put(R.layout.layout_game_playing, LAYOUT_LAYOUTGAMEPLAYING);
    layoutIds.put(R.layout.layout_game_prepared, LAYOUT_LAYOUTGAMEPREPARED);
    layoutIds.put(R.layout.layout_game_result, LAYOUT_LAYOUTGAMERESULT);
    layoutIds.put(R.layout.layout_game_result_audience, LAYOUT_LAYOUTGAMERESULTAUDIENCE);
    layoutIds.put(R.layout.layout_game_select, LAYOUT_LAYOUTGAMESELECT);
    // This last put brings the table to 150 entries, exactly the capacity given to the
    // constructor. Registering one more layout would make the array grow past its initial size.
    layoutIds.put(R.layout.list_item_ktv_select, LAYOUT_LISTITEMKTVSELECT);
  }

  /**
   * Resolves the binding for one inflated root view. The framework resource id is first mapped to
   * a local number from 1 to 150. That number picks one of three switch methods, and the view's
   * tag must then match the single accepted tag string for that layout. Three outcomes are
   * possible: a binding is returned, an exception is thrown, or null is returned when the layout
   * is not in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so an id from another module, or any
    // integer that is not registered here, yields 0. The lookup is a binary search over the sorted
    // keys, at most about 8 comparisons for 150 entries.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every constant is 1 or more, so a positive result means the id was registered. The 0 default
    // skips straight to the final return of null without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the switch methods, so the null check here and the
      // string comparison there look at the same object.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag fails here with RuntimeException before any
      // group is chosen. For example, an untagged view passed with R.layout.activity_login throws
      // here instead of reaching the case for 26.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 to keep each switch small
      int groupId = (localizedLayoutId - 1) / 50;
      // Worked numbers for the grouping: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id
      // 51 gives 50 / 50 = 1, id 100 gives 1, id 101 gives 2, and id 150 gives 149 / 50 = 2. A
      // constant moved past 150 would produce group 3, which no branch handles, so it would
      // silently return null.
      if (groupId == 0) {
        // Handles ids 1 to 50. Trace for activity_login: layoutIds gives 26, and (26 - 1) / 50 is
        // 0, so this call runs and its case checks the tag.
        return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
      } else if (groupId == 1) {
        // Handles ids 51 to 100. Trace for fragment_me: layoutIds gives 79, and (79 - 1) / 50 = 78
        // / 50 = 1, so this branch calls the second switch.
        return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
      } else if (groupId == 2) {
        // Receives ids 101 to 150, the remainder. The third switch is shorter than the other two
        // because only 31 layouts are left over.
        return bindThirdGroup(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutIds has no entry for the id, in which case the tag is never read, or when
    // the group index is not 0, 1 or 2. In both cases the caller receives null instead of an
    // exception.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case first compares the tag with the one string that layout
   * accepts, then either builds a new binding from bindingComponent and view or throws
   * IllegalArgumentException. Control never passes from one case to the next, because every case
   * ends in a return or a throw.
   */
  private ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are compile-time constants, so the Java compiler rejects two cases with the
    // same value inside this switch. Duplicates across the three switch methods are not caught
    // that way; they would leave one case unreachable, because only one group is ever chosen for a
    // given value.
    switch(localizedLayoutId) {
          // Trace for id 1: R.layout.activity_account_bind maps to 1, and (1 - 1) / 50 = 0, so
          // getDataBinder calls this method and this case runs.
          case LAYOUT_ACTIVITYACCOUNTBIND: {
            // Calling equals on the literal rather than on the tag means a tag of another type,
            // such as an Integer, simply compares false and leads to the throw below. The whole
            // string must match, so a tag naming a different layout is rejected even though the
            // layout id already chose this case.
            if ("layout/activity_account_bind_0".equals(tag)) {
              // A fresh binding object is constructed on every call. Nothing in this mapper caches
              // or reuses bindings, so two calls for the same view give two distinct objects.
              return new ActivityAccountBindBindingImpl(bindingComponent, view);
            }
            // String concatenation calls toString on the tag, so the received value appears in the
            // exception text. This branch runs whenever the layout id and the tag disagree.
            throw new IllegalArgumentException("The tag for activity_account_bind is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYADDMUSICLIST: {
            if ("layout/activity_add_music_list_0".equals(tag)) {
              return new ActivityAddMusicListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
          }
          // The tag test compares whole strings, so
          // "layout/activity_add_team_member_search_list_0" does not satisfy this case even though
          // it begins with the same words. Each of the two neighbouring layouts, 3 and 4, accepts
          // only its own tag.
          case LAYOUT_ACTIVITYADDTEAMMEMBER: {
            if ("layout/activity_add_team_member_0".equals(tag)) {
              return new ActivityAddTeamMemberBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_team_member is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST: {
            if ("layout/activity_add_team_member_search_list_0".equals(tag)) {
              return new ActivityAddTeamMemberSearchListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_team_member_search_list is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYADDINFO: {
            if ("layout/activity_addinfo_0".equals(tag)) {
              return new ActivityAddinfoBindingImpl(bindingComponent, view);
            }
            // Only the exact string with the layout's own spelling passes. A tag that differed by
            // a single character, such as an extra underscore between add and info, would reach
            // this case through the layout id and then throw.
            throw new IllegalArgumentException("The tag for activity_addinfo is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYAUDIORECORD: {
            if ("layout/activity_audiorecord_0".equals(tag)) {
              return new ActivityAudiorecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYBADGE: {
            if ("layout/activity_badge_0".equals(tag)) {
              return new ActivityBadgeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_badge is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYBILLS: {
            if ("layout/activity_bills_0".equals(tag)) {
              return new ActivityBillsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYBILLSGIFT: {
            if ("layout/activity_bills_gift_0".equals(tag)) {
              return new ActivityBillsGiftBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_bills_gift is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYBOXHELP: {
            if ("layout/activity_box_help_0".equals(tag)) {
              return new ActivityBoxHelpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_box_help is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYBOXPRIZE: {
            if ("layout/activity_box_prize_0".equals(tag)) {
              return new ActivityBoxPrizeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_box_prize is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYBOXPRIZERECORD: {
            if ("layout/activity_box_prize_record_0".equals(tag)) {
              return new ActivityBoxPrizeRecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_box_prize_record is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYCOINSRECORD: {
            if ("layout/activity_coins_record_0".equals(tag)) {
              return new ActivityCoinsRecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_coins_record is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYCOUNTRY: {
            if ("layout/activity_country_0".equals(tag)) {
              return new ActivityCountryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
          }
          // activity_country_home is 15, while item_country_home is 108 and is handled in a
          // different switch method. Their tags share words, but each case demands its own full
          // string.
          case LAYOUT_ACTIVITYCOUNTRYHOME: {
            if ("layout/activity_country_home_0".equals(tag)) {
              return new ActivityCountryHomeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_country_home is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYCPROOMINVITE: {
            if ("layout/activity_cp_room_invite_0".equals(tag)) {
              return new ActivityCpRoomInviteBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_cp_room_invite is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYCREATETEAMMESSAGE: {
            if ("layout/activity_create_team_message_0".equals(tag)) {
              return new ActivityCreateTeamMessageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_create_team_message is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYDECORATIONSEND: {
            if ("layout/activity_decoration_send_0".equals(tag)) {
              return new ActivityDecorationSendBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_decoration_send is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYDECORATIONSTORE: {
            if ("layout/activity_decoration_store_0".equals(tag)) {
              return new ActivityDecorationStoreBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_decoration_store is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYEGGRANKINGLIST: {
            if ("layout/activity_egg_rankinglist_0".equals(tag)) {
              return new ActivityEggRankinglistBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_egg_rankinglist is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYEXCHANGECRYSTAL: {
            if ("layout/activity_exchange_crystal_0".equals(tag)) {
              return new ActivityExchangeCrystalBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_exchange_crystal is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYGENDERSELECT: {
            if ("layout/activity_gender_select_0".equals(tag)) {
              return new ActivityGenderSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_gender_select is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYINVITE: {
            if ("layout/activity_invite_0".equals(tag)) {
              return new ActivityInviteBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYLANGUAGESELECT: {
            if ("layout/activity_language_select_0".equals(tag)) {
              return new ActivityLanguageSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_language_select is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYLOCALMUSICLIST: {
            if ("layout/activity_local_music_list_0".equals(tag)) {
              return new ActivityLocalMusicListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
          }
          // Trace for activity_login: id 26 reaches this method because (26 - 1) / 50 = 0. A root
          // view tagged "layout/activity_login_0" yields an ActivityLoginBindingImpl. One tagged
          // "layout/activity_login_phone_0" is rejected here, because the layout id, not the tag,
          // picked this case.
          case LAYOUT_ACTIVITYLOGIN: {
            if ("layout/activity_login_0".equals(tag)) {
              return new ActivityLoginBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          // activity_login_phone is 27, the neighbour of activity_login. This case accepts only
          // its own tag string, so the two layouts cannot be swapped by tag alone.
          case LAYOUT_ACTIVITYLOGINPHONE: {
            if ("layout/activity_login_phone_0".equals(tag)) {
              return new ActivityLoginPhoneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYMODIFYPWD: {
            if ("layout/activity_modify_pwd_0".equals(tag)) {
              return new ActivityModifyPwdBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYMYDECORATION: {
            if ("layout/activity_my_decoration_0".equals(tag)) {
              return new ActivityMyDecorationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_decoration is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYPRAISERECORD: {
            if ("layout/activity_praise_record_0".equals(tag)) {
              return new ActivityPraiseRecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_praise_record is invalid. Received: " + tag);
          }
          // The four public_chat_hall layouts, 31 to 34, all fall in group 0. Each case accepts
          // only its own complete tag, so the shorter "layout/activity_public_chat_hall_0" matches
          // none of the three longer ones.
          case LAYOUT_ACTIVITYPUBLICCHATHALL: {
            if ("layout/activity_public_chat_hall_0".equals(tag)) {
              return new ActivityPublicChatHallBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_public_chat_hall is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS: {
            if ("layout/activity_public_chat_hall_ait_friends_0".equals(tag)) {
              return new ActivityPublicChatHallAitFriendsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_public_chat_hall_ait_friends is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME: {
            if ("layout/activity_public_chat_hall_related_to_me_0".equals(tag)) {
              return new ActivityPublicChatHallRelatedToMeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_public_chat_hall_related_to_me is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS: {
            if ("layout/activity_public_chat_hall_search_friends_0".equals(tag)) {
              return new ActivityPublicChatHallSearchFriendsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_public_chat_hall_search_friends is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYRADISHRECORD: {
            if ("layout/activity_radish_record_0".equals(tag)) {
              return new ActivityRadishRecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_radish_record is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYROOMMESSAGE: {
            if ("layout/activity_room_message_0".equals(tag)) {
              return new ActivityRoomMessageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_message is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYROOMONLINEUSER: {
            if ("layout/activity_room_online_user_0".equals(tag)) {
              return new ActivityRoomOnlineUserBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_online_user is invalid. Received: " + tag);
          }
          // activity_room_rocket at 38 and activity_room_rocket_prize at 39 are adjacent cases.
          // Each checks its own tag, so the prize layout's tag on a view passed with id 38 throws
          // here.
          case LAYOUT_ACTIVITYROOMROCKET: {
            if ("layout/activity_room_rocket_0".equals(tag)) {
              return new ActivityRoomRocketBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_rocket is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYROOMROCKETPRIZE: {
            if ("layout/activity_room_rocket_prize_0".equals(tag)) {
              return new ActivityRoomRocketPrizeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_rocket_prize is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYROOMSETTING: {
            if ("layout/activity_room_setting_0".equals(tag)) {
              return new ActivityRoomSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYROOMTITLEEDIT: {
            if ("layout/activity_room_title_edit_0".equals(tag)) {
              return new ActivityRoomTitleEditBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_title_edit is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYSELECTFRIEND: {
            if ("layout/activity_select_friend_0".equals(tag)) {
              return new ActivitySelectFriendBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYSETPASSWORD: {
            if ("layout/activity_set_password_0".equals(tag)) {
              return new ActivitySetPasswordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYSETTING: {
            if ("layout/activity_setting_0".equals(tag)) {
              return new ActivitySettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYTASKCENTER: {
            if ("layout/activity_task_center_0".equals(tag)) {
              return new ActivityTaskCenterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYTEAMMANAGEMENT: {
            if ("layout/activity_team_management_0".equals(tag)) {
              return new ActivityTeamManagementBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_team_management is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYTEAMMEMBERLIST: {
            if ("layout/activity_team_member_list_0".equals(tag)) {
              return new ActivityTeamMemberListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_team_member_list is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST: {
            if ("layout/activity_team_member_search_list_0".equals(tag)) {
              return new ActivityTeamMemberSearchListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_team_member_search_list is invalid. Received: " + tag);
          }
          // Trace for id 50: (50 - 1) / 50 = 0, so this case handles the highest value this method
          // receives. The same layout numbered 51 would be sent to bindSecondGroup and would never
          // reach this case.
          case LAYOUT_ACTIVITYTEAMWEEKLYBILL: {
            if ("layout/activity_team_weekly_bill_0".equals(tag)) {
              return new ActivityTeamWeeklyBillBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_team_weekly_bill is invalid. Received: " + tag);
          }
    }
    // Only ids without a case reach this line. getDataBinder sends only the values 1 to 50 to this
    // method, and each of those has a case above, so its routing never lands here.
    return null;
  }

  /**
   * Handles local ids 51 to 100 with the same compare-then-build-or-throw pattern as
   * bindFirstGroup. The split between the methods follows only (id - 1) / 50.
   */
  private ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
          // Trace for id 51: (51 - 1) / 50 = 1, the lowest value routed here.
          // activity_team_weekly_bill_search lives in this switch, while
          // activity_team_weekly_bill, numbered 50, is in the first.
          case LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH: {
            if ("layout/activity_team_weekly_bill_search_0".equals(tag)) {
              return new ActivityTeamWeeklyBillSearchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_team_weekly_bill_search is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYTREASUREBOX: {
            if ("layout/activity_treasure_box_0".equals(tag)) {
              return new ActivityTreasureBoxBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_treasure_box is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYTURNTABLE: {
            if ("layout/activity_turntable_0".equals(tag)) {
              return new ActivityTurntableBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_turntable is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYUPDATETEAMNAME: {
            if ("layout/activity_update_team_name_0".equals(tag)) {
              return new ActivityUpdateTeamNameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_update_team_name is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYUSERBADGEWALL: {
            if ("layout/activity_user_badge_wall_0".equals(tag)) {
              return new ActivityUserBadgeWallBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_badge_wall is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYUSERBADGEWALLDIALOG: {
            if ("layout/activity_user_badge_wall_dialog_0".equals(tag)) {
              return new ActivityUserBadgeWallDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_badge_wall_dialog is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYUSERINFO: {
            if ("layout/activity_user_info_0".equals(tag)) {
              return new ActivityUserInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYVERIFYPHONE: {
            if ("layout/activity_verify_phone_0".equals(tag)) {
              return new ActivityVerifyPhoneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYWALLETGOLD: {
            if ("layout/activity_wallet_gold_0".equals(tag)) {
              return new ActivityWalletGoldBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_wallet_gold is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYWITHDRAWBILLS: {
            if ("layout/activity_withdraw_bills_0".equals(tag)) {
              return new ActivityWithdrawBillsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
          }
          // Trace for dialog_bottom_gift: layoutIds gives 61, and (61 - 1) / 50 = 1, which brings
          // it to this switch and to this case.
          case LAYOUT_DIALOGBOTTOMGIFT: {
            if ("layout/dialog_bottom_gift_0".equals(tag)) {
              return new DialogBottomGiftBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_gift is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGBUYKEY: {
            if ("layout/dialog_buy_key_0".equals(tag)) {
              return new DialogBuyKeyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_buy_key is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGCREATEROOM: {
            if ("layout/dialog_create_room_0".equals(tag)) {
              return new DialogCreateRoomBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_create_room is invalid. Received: " + tag);
          }
          // dialog_gift_all_service and its three level variants, 64 to 67, are separate layouts
          // with separate tags. A view tagged "layout/dialog_gift_all_service_level_one_0" but
          // passed with the id that maps to 64 is rejected by this case, not redirected to 65.
          case LAYOUT_DIALOGGIFTALLSERVICE: {
            if ("layout/dialog_gift_all_service_0".equals(tag)) {
              return new DialogGiftAllServiceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_gift_all_service is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGGIFTALLSERVICELEVELONE: {
            if ("layout/dialog_gift_all_service_level_one_0".equals(tag)) {
              return new DialogGiftAllServiceLevelOneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_one is invalid. Received: " + tag);
          }
          // The level three variant is numbered 66, ahead of level two at 67. Only the values, not
          // the words one, two and three, decide which case runs.
          case LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE: {
            if ("layout/dialog_gift_all_service_level_three_0".equals(tag)) {
              return new DialogGiftAllServiceLevelThreeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_three is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGGIFTALLSERVICELEVELTWO: {
            if ("layout/dialog_gift_all_service_level_two_0".equals(tag)) {
              return new DialogGiftAllServiceLevelTwoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_two is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGKEYDEFICIENCY: {
            if ("layout/dialog_key_deficiency_0".equals(tag)) {
              return new DialogKeyDeficiencyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_key_deficiency is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGLEVELUP: {
            if ("layout/dialog_level_up_0".equals(tag)) {
              return new DialogLevelUpBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGLIVETAG: {
            if ("layout/dialog_live_tag_0".equals(tag)) {
              return new DialogLiveTagBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_live_tag is invalid. Received: " + tag);
          }
          // Trace for dialog_mic_queue: 71 gives (71 - 1) / 50 = 1, so the second switch handles
          // it and this tag check decides between building the binding and throwing.
          case LAYOUT_DIALOGMICQUEUE: {
            if ("layout/dialog_mic_queue_0".equals(tag)) {
              return new DialogMicQueueBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_mic_queue is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGROOMIMPOSE: {
            if ("layout/dialog_room_impose_0".equals(tag)) {
              return new DialogRoomImposeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_room_impose is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGROOMROCKETNOTICE: {
            if ("layout/dialog_room_rocket_notice_0".equals(tag)) {
              return new DialogRoomRocketNoticeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_room_rocket_notice is invalid. Received: " + tag);
          }
          case LAYOUT_DIALOGROOMSHOWS: {
            if ("layout/dialog_room_shows_0".equals(tag)) {
              return new DialogRoomShowsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_room_shows is invalid. Received: " + tag);
          }
          // Trace for id 75: (75 - 1) / 50 = 1. A matching tag here constructs the class named on
          // the next line, with the same two arguments every other case passes.
          case LAYOUT_DIALOGTURNTABLEWINNERNOTICE: {
            if ("layout/dialog_turntable_winner_notice_0".equals(tag)) {
              return new DialogTurntableWinnerNoticeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_turntable_winner_notice is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTAVROOMGAME: {
            if ("layout/fragment_av_room_game_0".equals(tag)) {
              return new FragmentAvRoomGameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTCHATROOMGAMEMAIN: {
            if ("layout/fragment_chatroom_game_main_0".equals(tag)) {
              return new FragmentChatroomGameMainBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_chatroom_game_main is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTCOMMONWEBVIEW: {
            if ("layout/fragment_common_web_view_0".equals(tag)) {
              return new FragmentCommonWebViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_common_web_view is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTME: {
            if ("layout/fragment_me_0".equals(tag)) {
              return new FragmentMeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTMSG: {
            if ("layout/fragment_msg_0".equals(tag)) {
              return new FragmentMsgBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTNEWMAIN: {
            if ("layout/fragment_new_main_0".equals(tag)) {
              return new FragmentNewMainBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_main is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTNEWUSER: {
            if ("layout/fragment_new_user_0".equals(tag)) {
              return new FragmentNewUserBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE: {
            if ("layout/fragment_public_chat_hall_my_mesage_0".equals(tag)) {
              return new FragmentPublicChatHallMyMesageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_public_chat_hall_my_mesage is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTRECOMMENDCARD: {
            if ("layout/fragment_recommend_card_0".equals(tag)) {
              return new FragmentRecommendCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_recommend_card is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG: {
            if ("layout/fragment_recycler_view_bind_no_bg_0".equals(tag)) {
              return new FragmentRecyclerViewBindNoBgBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_recycler_view_bind_no_bg is invalid. Received: " + tag);
          }
          // fragment_rexylerview_bind and its car and headwear variants are 86, 87 and 88. All
          // three are in this switch, and each accepts just its own tag.
          case LAYOUT_FRAGMENTREXYLERVIEWBIND: {
            if ("layout/fragment_rexylerview_bind_0".equals(tag)) {
              return new FragmentRexylerviewBindBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTREXYLERVIEWCARBIND: {
            if ("layout/fragment_rexylerview_car_bind_0".equals(tag)) {
              return new FragmentRexylerviewCarBindBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rexylerview_car_bind is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTREXYLERVIEWHEADWEARBIND: {
            if ("layout/fragment_rexylerview_headwear_bind_0".equals(tag)) {
              return new FragmentRexylerviewHeadwearBindBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_rexylerview_headwear_bind is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTROOMCHARMLIST: {
            if ("layout/fragment_room_charm_list_0".equals(tag)) {
              return new FragmentRoomCharmListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_room_charm_list is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTROOMRANKHALFHOUR: {
            if ("layout/fragment_room_rank_half_hour_0".equals(tag)) {
              return new FragmentRoomRankHalfHourBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_room_rank_half_hour is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTROOMRANKLIST: {
            if ("layout/fragment_room_rank_list_0".equals(tag)) {
              return new FragmentRoomRankListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_room_rank_list is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTTASKCENTER: {
            if ("layout/fragment_task_center_0".equals(tag)) {
              return new FragmentTaskCenterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_task_center is invalid. Received: " + tag);
          }
          // fragment_team_list is 93, while item_team_list is 114 and is handled in
          // bindThirdGroup. The two tags differ in their prefix words, so neither case accepts the
          // other's tag.
          case LAYOUT_FRAGMENTTEAMLIST: {
            if ("layout/fragment_team_list_0".equals(tag)) {
              return new FragmentTeamListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTUSERBADGEWALL: {
            if ("layout/fragment_user_badge_wall_0".equals(tag)) {
              return new FragmentUserBadgeWallBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_badge_wall is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTUSERINFO: {
            if ("layout/fragment_user_info_0".equals(tag)) {
              return new FragmentUserInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTUSERINFOGIFT: {
            if ("layout/fragment_user_info_gift_0".equals(tag)) {
              return new FragmentUserInfoGiftBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_info_gift is invalid. Received: " + tag);
          }
          case LAYOUT_FRAGMENTWALLETGOLD: {
            if ("layout/fragment_wallet_gold_0".equals(tag)) {
              return new FragmentWalletGoldBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wallet_gold is invalid. Received: " + tag);
          }
          // 98 gives (98 - 1) / 50 = 1. The name is close to fragment_rexylerview_bind, but the
          // tags differ in their full text, so neither layout accepts the other's tag.
          case LAYOUT_FRAGMENTXREXYLERVIEW: {
            if ("layout/fragment_xrexylerview_0".equals(tag)) {
              return new FragmentXrexylerviewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
          }
          case LAYOUT_FRGMYCARDECORATIONCOMMON: {
            if ("layout/frg_my_car_decoration_common_0".equals(tag)) {
              return new FrgMyCarDecorationCommonBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for frg_my_car_decoration_common is invalid. Received: " + tag);
          }
          // Trace for id 100: (100 - 1) / 50 = 1, the highest value this method receives.
          // frg_my_headwear_decoration_common, numbered 101, is handled in bindThirdGroup instead.
          case LAYOUT_FRGMYDECORATIONCOMMON: {
            if ("layout/frg_my_decoration_common_0".equals(tag)) {
              return new FrgMyDecorationCommonBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for frg_my_decoration_common is invalid. Received: " + tag);
          }
    }
    // Reached only for a value without a case. getDataBinder passes just 51 to 100 here, and each
    // of those has a case above.
    return null;
  }

  /**
   * Handles local ids 101 to 150, the 50 layouts left after two full groups of 50. It follows the
   * same exact-match-or-throw rule as the other two switches.
   */
  private ViewDataBinding bindThirdGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The labels run from 101 to 150 with no value repeated, so each value the router sends here
    // matches exactly one case.
    switch(localizedLayoutId) {
          // Trace for id 101: (101 - 1) / 50 = 2, the lowest value routed here. This layout shares
          // its frg_my_ prefix and _common suffix with the two cases that end bindSecondGroup, but
          // it is handled in this method.
          case LAYOUT_FRGMYHEADWEARDECORATIONCOMMON: {
            if ("layout/frg_my_headwear_decoration_common_0".equals(tag)) {
              return new FrgMyHeadwearDecorationCommonBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for frg_my_headwear_decoration_common is invalid. Received: " + tag);
          }
          case LAYOUT_HEADERTEAMCURRENCYBILL: {
            if ("layout/header_team_currency_bill_0".equals(tag)) {
              return new HeaderTeamCurrencyBillBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_team_currency_bill is invalid. Received: " + tag);
          }
          case LAYOUT_INCLUDESIGNINANMILAYOUT: {
            if ("layout/include_sign_in_anmi_layout_0".equals(tag)) {
              return new IncludeSignInAnmiLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for include_sign_in_anmi_layout is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMADDTEAMMEMBER: {
            if ("layout/item_add_team_member_0".equals(tag)) {
              return new ItemAddTeamMemberBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_add_team_member is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMCARGARAGENORMAL: {
            if ("layout/item_car_garage_normal_0".equals(tag)) {
              return new ItemCarGarageNormalBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_car_garage_normal is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMCARSHOP: {
            if ("layout/item_car_shop_0".equals(tag)) {
              return new ItemCarShopBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_car_shop is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMCOUNTRY: {
            if ("layout/item_country_0".equals(tag)) {
              return new ItemCountryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMCOUNTRYHOME: {
            if ("layout/item_country_home_0".equals(tag)) {
              return new ItemCountryHomeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_country_home is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMHEADWEAR: {
            if ("layout/item_head_wear_0".equals(tag)) {
              return new ItemHeadWearBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_head_wear is invalid. Received: " + tag);
          }
          // item_live_tag is 110 and item_live_tag_dialog is 111. A view tagged with the dialog's
          // string but passed with this layout id throws here, because the tag is only checked and
          // never used to choose a case.
          case LAYOUT_ITEMLIVETAG: {
            if ("layout/item_live_tag_0".equals(tag)) {
              return new ItemLiveTagBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_live_tag is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMLIVETAGDIALOG: {
            if ("layout/item_live_tag_dialog_0".equals(tag)) {
              return new ItemLiveTagDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_live_tag_dialog is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMMYHEADWEAR: {
            if ("layout/item_my_head_wear_0".equals(tag)) {
              return new ItemMyHeadWearBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_my_head_wear is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMMYUNIQUEID: {
            if ("layout/item_my_unique_id_0".equals(tag)) {
              return new ItemMyUniqueIdBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_my_unique_id is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMTEAMLIST: {
            if ("layout/item_team_list_0".equals(tag)) {
              return new ItemTeamListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_team_list is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMTEAMMEMBERLIST: {
            if ("layout/item_team_member_list_0".equals(tag)) {
              return new ItemTeamMemberListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_team_member_list is invalid. Received: " + tag);
          }
          // The case label, the tag literal and the sKeys key all carry the layout name's own
          // spelling. Renaming the layout means editing all three together with the layoutIds put.
          case LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD: {
            if ("layout/item_team_weekly_bill_transcation_record_0".equals(tag)) {
              return new ItemTeamWeeklyBillTranscationRecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_team_weekly_bill_transcation_record is invalid. Received: " + tag);
          }
          // item_unique_id is 117 and item_my_unique_id is 113. Both are in this switch, and the
          // extra word in the second tag keeps the two strings from matching each other.
          case LAYOUT_ITEMUNIQUEID: {
            if ("layout/item_unique_id_0".equals(tag)) {
              return new ItemUniqueIdBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_unique_id is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTBGMUSICEMPTY: {
            if ("layout/layout_bg_music_empty_0".equals(tag)) {
              return new LayoutBgMusicEmptyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_bg_music_empty is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTFLICKERAVATAR: {
            if ("layout/layout_flicker_avatar_0".equals(tag)) {
              return new LayoutFlickerAvatarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_flicker_avatar is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTMICROVIEW: {
            if ("layout/layout_micro_view_0".equals(tag)) {
              return new LayoutMicroViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_micro_view is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTROOMENTERDIALOGNEW: {
            if ("layout/layout_room_enter_dialog_new_0".equals(tag)) {
              return new LayoutRoomEnterDialogNewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_room_enter_dialog_new is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTTITLEMUSIC: {
            if ("layout/layout_title_music_0".equals(tag)) {
              return new LayoutTitleMusicBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_title_music is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTUSERCARSTORE: {
            if ("layout/layout_user_car_store_0".equals(tag)) {
              return new LayoutUserCarStoreBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_user_car_store is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTUSERFAMILY: {
            if ("layout/layout_user_family_0".equals(tag)) {
              return new LayoutUserFamilyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_user_family is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTUSERMAGICWALL: {
            if ("layout/layout_user_magic_wall_0".equals(tag)) {
              return new LayoutUserMagicWallBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_user_magic_wall is invalid. Received: " + tag);
          }
          // Trace for list_item_dialog_gift: 126 gives (126 - 1) / 50 = 125 / 50 = 2, so it is
          // resolved here together with list_item_dialog_magic at 127.
          case LAYOUT_LISTITEMDIALOGGIFT: {
            if ("layout/list_item_dialog_gift_0".equals(tag)) {
              return new ListItemDialogGiftBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_dialog_gift is invalid. Received: " + tag);
          }
          case LAYOUT_LISTITEMDIALOGMAGIC: {
            if ("layout/list_item_dialog_magic_0".equals(tag)) {
              return new ListItemDialogMagicBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_dialog_magic is invalid. Received: " + tag);
          }
          case LAYOUT_LISTITEMPRICE: {
            if ("layout/list_item_price_0".equals(tag)) {
              return new ListItemPriceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_price is invalid. Received: " + tag);
          }
          case LAYOUT_LISTITEMPRICERECORD: {
            if ("layout/list_item_price_record_0".equals(tag)) {
              return new ListItemPriceRecordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_price_record is invalid. Received: " + tag);
          }
          case LAYOUT_USERINFOGIFTLISTLAYOUT: {
            if ("layout/user_info_gift_list_layout_0".equals(tag)) {
              return new UserInfoGiftListLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for user_info_gift_list_layout is invalid. Received: " + tag);
          }
          case LAYOUT_VIEWTURNTABLE: {
            if ("layout/view_turntable_0".equals(tag)) {
              return new ViewTurntableBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_turntable is invalid. Received: " + tag);
          }
          // Trace for id 132: (132 - 1) / 50 = 131 / 50 = 2. activity_ktv_select_song is served
          // here, even though the other activity_ layouts numbered below 61 are spread over the
          // first two switches.
          case LAYOUT_ACTIVITYKTVSELECTSONG: {
            if ("layout/activity_ktv_select_song_0".equals(tag)) {
              return new ActivityKtvSelectSongBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYMATCH: {
            if ("layout/activity_match_0".equals(tag)) {
              return new ActivityMatchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYPLAYGAME: {
            if ("layout/activity_play_game_0".equals(tag)) {
              return new ActivityPlayGameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_play_game is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYRECYCLERVIEWBIND: {
            if ("layout/activity_recyclerview_bind_0".equals(tag)) {
              return new ActivityRecyclerviewBindBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_recyclerview_bind is invalid. Received: " + tag);
          }
          // activity_room_rank_list is 136, giving (136 - 1) / 50 = 2, while
          // fragment_room_rank_list is 91, giving (91 - 1) / 50 = 1. These similarly named layouts
          // are therefore resolved by different switch methods.
          case LAYOUT_ACTIVITYROOMRANKLIST: {
            if ("layout/activity_room_rank_list_0".equals(tag)) {
              return new ActivityRoomRankListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_room_rank_list is invalid. Received: " + tag);
          }
          case LAYOUT_ACTIVITYUSERMATCH: {
            if ("layout/activity_user_match_0".equals(tag)) {
              return new ActivityUserMatchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_match is invalid. Received: " + tag);
          }
          // activity_wallet is 138 and lands in group 2. activity_wallet_gold at 59 and
          // fragment_wallet_gold at 97 both give 1, so related wallet layouts are spread across
          // two switch methods.
          case LAYOUT_ACTIVITYWALLET: {
            if ("layout/activity_wallet_0".equals(tag)) {
              return new ActivityWalletBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMHOMEGAME: {
            if ("layout/item_home_game_0".equals(tag)) {
              return new ItemHomeGameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_home_game is invalid. Received: " + tag);
          }
          // item_im_game at 140 and item_room_game at 142 are separate cases with separate tags,
          // even though both bind game list items by name.
          case LAYOUT_ITEMIMGAME: {
            if ("layout/item_im_game_0".equals(tag)) {
              return new ItemImGameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_im_game is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMIMTIPS: {
            if ("layout/item_im_tips_0".equals(tag)) {
              return new ItemImTipsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_im_tips is invalid. Received: " + tag);
          }
          case LAYOUT_ITEMROOMGAME: {
            if ("layout/item_room_game_0".equals(tag)) {
              return new ItemRoomGameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_room_game is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTGAMEINVITEOTHER: {
            if ("layout/layout_game_invite_other_0".equals(tag)) {
              return new LayoutGameInviteOtherBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_invite_other is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTGAMEINVITESELF: {
            if ("layout/layout_game_invite_self_0".equals(tag)) {
              return new LayoutGameInviteSelfBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_invite_self is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTGAMEPLAYING: {
            if ("layout/layout_game_playing_0".equals(tag)) {
              return new LayoutGamePlayingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_playing is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTGAMEPREPARED: {
            if ("layout/layout_game_prepared_0".equals(tag)) {
              return new LayoutGamePreparedBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_prepared is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTGAMERESULT: {
            if ("layout/layout_game_result_0".equals(tag)) {
              return new LayoutGameResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_result is invalid. Received: " + tag);
          }
          // layout_game_result is 147 and layout_game_result_audience is 148. The audience tag is
          // longer and does not equal "layout/layout_game_result_0", so each case accepts only its
          // own view.
          case LAYOUT_LAYOUTGAMERESULTAUDIENCE: {
            if ("layout/layout_game_result_audience_0".equals(tag)) {
              return new LayoutGameResultAudienceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_result_audience is invalid. Received: " + tag);
          }
          case LAYOUT_LAYOUTGAMESELECT: {
            if ("layout/layout_game_select_0".equals(tag)) {
              return new LayoutGameSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_game_select is invalid. Received: " + tag);
          }
          // Trace for id 150: (150 - 1) / 50 = 149 / 50 = 2, the highest value this method can
          // receive. A root view tagged "layout/list_item_ktv_select_0" yields a
          // ListItemKtvSelectBindingImpl.
          case LAYOUT_LISTITEMKTVSELECT: {
            if ("layout/list_item_ktv_select_0".equals(tag)) {
              return new ListItemKtvSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
          }
    }
    // Reached only when an id in 101 to 150 has no case above. With the current constants, every
    // id in that range is covered.
    return null;
  }

  /**
   * Overload for an array of root views. Its input checks mirror the single-view overload, but it
   * reads only the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is reached
    // only when at least one view is present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload. An unregistered id gives 0 and skips
    // the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag on it throws RuntimeException, the same
      // rule as the single-view overload, while the tags of later views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into the R.layout id it was registered with, or 0. The string must
   * match an sKeys key exactly, including the "layout/" prefix and the trailing "_0".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching sKeys, so such a call does not trigger the nested
    // class's initialisation either.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initialises it and fills sKeys. The result is an
    // R.layout id, the same kind of key that layoutIds uses. Trace: "layout/activity_login_0"
    // gives R.layout.activity_login, which getDataBinder maps to 26 and then to group 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the table, including the same text with another suffix such as "_1", yields 0,
    // the same value that means absent in layoutIds. Unboxing happens only after the null check,
    // so a miss never throws.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the mappers listed as dependencies of this one, as a new two-element list on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. The list is created anew on each call, so a
    // caller may keep or change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry is a fresh instance of the mapper from
    // androidx.databinding.library.baseAdapters, constructed on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratavan.selnerex.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the string-keyed table. Java initialises a nested class only on first use, so the
   * 150 string entries are not created until getLayoutId needs them. The layoutIds array above is
   * built as soon as this outer class is initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 150 rounds up to 256 buckets. With the default load factor of 0.75
     * the resize threshold is 192, so all 150 puts fit without rehashing. About 42 more layouts
     * could be added before the first resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(150);

    static {
      // Fills the table with the same 150 layouts as layoutIds; HashMap lookups ignore insertion
      // order, so only the key strings matter. Each key must be identical to the literal in the
      // matching switch case, or getLayoutId would return an id for a tag the binder then rejects.
      // A repeated key would replace the earlier value and leave 149 entries.
      sKeys.put("layout/activity_account_bind_0", R.layout.activity_account_bind);
      sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
      sKeys.put("layout/activity_add_team_member_0", R.layout.activity_add_team_member);
      sKeys.put("layout/activity_add_team_member_search_list_0", R.layout.activity_add_team_member_search_list);
      sKeys.put("layout/activity_addinfo_0", R.layout.activity_addinfo);
      sKeys.put("layout/activity_audiorecord_0", R.layout.activity_audiorecord);
      sKeys.put("layout/activity_badge_0", R.layout.activity_badge);
      sKeys.put("layout/activity_bills_0", R.layout.activity_bills);
      sKeys.put("layout/activity_bills_gift_0", R.layout.activity_bills_gift);
      sKeys.put("layout/activity_box_help_0", R.layout.activity_box_help);
      sKeys.put("layout/activity_box_prize_0", R.layout.activity_box_prize);
      sKeys.put("layout/activity_box_prize_record_0", R.layout.activity_box_prize_record);
      sKeys.put("layout/activity_coins_record_0", R.layout.activity_coins_record);
      sKeys.put("layout/activity_country_0", R.layout.activity_country);
      sKeys.put("layout/activity_country_home_0", R.layout.activity_country_home);
      sKeys.put("layout/activity_cp_room_invite_0", R.layout.activity_cp_room_invite);
      sKeys.put("layout/activity_create_team_message_0", R.layout.activity_create_team_message);
      sKeys.put("layout/activity_decoration_send_0", R.layout.activity_decoration_send);
      sKeys.put("layout/activity_decoration_store_0", R.layout.activity_decoration_store);
      sKeys.put("layout/activity_egg_rankinglist_0", R.layout.activity_egg_rankinglist);
      sKeys.put("layout/activity_exchange_crystal_0", R.layout.activity_exchange_crystal);
      sKeys.put("layout/activity_gender_select_0", R.layout.activity_gender_select);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_language_select_0", R.layout.activity_language_select);
      sKeys.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_phone_0", R.layout.activity_login_phone);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_my_decoration_0", R.layout.activity_my_decoration);
      sKeys.put("layout/activity_praise_record_0", R.layout.activity_praise_record);
      sKeys.put("layout/activity_public_chat_hall_0", R.layout.activity_public_chat_hall);
      sKeys.put("layout/activity_public_chat_hall_ait_friends_0", R.layout.activity_public_chat_hall_ait_friends);
      sKeys.put("layout/activity_public_chat_hall_related_to_me_0", R.layout.activity_public_chat_hall_related_to_me);
      sKeys.put("layout/activity_public_chat_hall_search_friends_0", R.layout.activity_public_chat_hall_search_friends);
      sKeys.put("layout/activity_radish_record_0", R.layout.activity_radish_record);
      sKeys.put("layout/activity_room_message_0", R.layout.activity_room_message);
      sKeys.put("layout/activity_room_online_user_0", R.layout.activity_room_online_user);
      sKeys.put("layout/activity_room_rocket_0", R.layout.activity_room_rocket);
      sKeys.put("layout/activity_room_rocket_prize_0", R.layout.activity_room_rocket_prize);
      sKeys.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      sKeys.put("layout/activity_room_title_edit_0", R.layout.activity_room_title_edit);
      sKeys.put("layout/activity_select_friend_0", R.layout.activity_select_friend);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_task_center_0", R.layout.activity_task_center);
      sKeys.put("layout/activity_team_management_0", R.layout.activity_team_management);
      sKeys.put("layout/activity_team_member_list_0", R.layout.activity_team_member_list);
      sKeys.put("layout/activity_team_member_search_list_0", R.layout.activity_team_member_search_list);
      sKeys.put("layout/activity_team_weekly_bill_0", R.layout.activity_team_weekly_bill);
      // From this entry on, the layouts belong to the second switch when resolved through
      // getDataBinder. sKeys itself is a single flat table with no grouping.
      sKeys.put("layout/activity_team_weekly_bill_search_0", R.layout.activity_team_weekly_bill_search);
      sKeys.put("layout/activity_treasure_box_0", R.layout.activity_treasure_box);
      sKeys.put("layout/activity_turntable_0", R.layout.activity_turntable);
      sKeys.put("layout/activity_update_team_name_0", R.layout.activity_update_team_name);
      sKeys.put("layout/activity_user_badge_wall_0", R.layout.activity_user_badge_wall);
      sKeys.put("layout/activity_user_badge_wall_dialog_0", R.layout.activity_user_badge_wall_dialog);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_wallet_gold_0", R.layout.activity_wallet_gold);
      sKeys.put("layout/activity_withdraw_bills_0", R.layout.activity_withdraw_bills);
      sKeys.put("layout/dialog_bottom_gift_0", R.layout.dialog_bottom_gift);
      sKeys.put("layout/dialog_buy_key_0", R.layout.dialog_buy_key);
      sKeys.put("layout/dialog_create_room_0", R.layout.dialog_create_room);
      sKeys.put("layout/dialog_gift_all_service_0", R.layout.dialog_gift_all_service);
      sKeys.put("layout/dialog_gift_all_service_level_one_0", R.layout.dialog_gift_all_service_level_one);
      sKeys.put("layout/dialog_gift_all_service_level_three_0", R.layout.dialog_gift_all_service_level_three);
      sKeys.put("layout/dialog_gift_all_service_level_two_0", R.layout.dialog_gift_all_service_level_two);
      sKeys.put("layout/dialog_key_deficiency_0", R.layout.dialog_key_deficiency);
      sKeys.put("layout/dialog_level_up_0", R.layout.dialog_level_up);
      sKeys.put("layout/dialog_live_tag_0", R.layout.dialog_live_tag);
      sKeys.put("layout/dialog_mic_queue_0", R.layout.dialog_mic_queue);
      sKeys.put("layout/dialog_room_impose_0", R.layout.dialog_room_impose);
      sKeys.put("layout/dialog_room_rocket_notice_0", R.layout.dialog_room_rocket_notice);
      sKeys.put("layout/dialog_room_shows_0", R.layout.dialog_room_shows);
      sKeys.put("layout/dialog_turntable_winner_notice_0", R.layout.dialog_turntable_winner_notice);
      sKeys.put("layout/fragment_av_room_game_0", R.layout.fragment_av_room_game);
      sKeys.put("layout/fragment_chatroom_game_main_0", R.layout.fragment_chatroom_game_main);
      sKeys.put("layout/fragment_common_web_view_0", R.layout.fragment_common_web_view);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_msg_0", R.layout.fragment_msg);
      sKeys.put("layout/fragment_new_main_0", R.layout.fragment_new_main);
      sKeys.put("layout/fragment_new_user_0", R.layout.fragment_new_user);
      sKeys.put("layout/fragment_public_chat_hall_my_mesage_0", R.layout.fragment_public_chat_hall_my_mesage);
      sKeys.put("layout/fragment_recommend_card_0", R.layout.fragment_recommend_card);
      sKeys.put("layout/fragment_recycler_view_bind_no_bg_0", R.layout.fragment_recycler_view_bind_no_bg);
      sKeys.put("layout/fragment_rexylerview_bind_0", R.layout.fragment_rexylerview_bind);
      sKeys.put("layout/fragment_rexylerview_car_bind_0", R.layout.fragment_rexylerview_car_bind);
      sKeys.put("layout/fragment_rexylerview_headwear_bind_0", R.layout.fragment_rexylerview_headwear_bind);
      sKeys.put("layout/fragment_room_charm_list_0", R.layout.fragment_room_charm_list);
      sKeys.put("layout/fragment_room_rank_half_hour_0", R.layout.fragment_room_rank_half_hour);
      sKeys.put("layout/fragment_room_rank_list_0", R.layout.fragment_room_rank_list);
      sKeys.put("layout/fragment_task_center_0", R.layout.fragment_task_center);
      sKeys.put("layout/fragment_team_list_0", R.layout.fragment_team_list);
      sKeys.put("layout/fragment_user_badge_wall_0", R.layout.fragment_user_badge_wall);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/fragment_user_info_gift_0", R.layout.fragment_user_info_gift);
      sKeys.put("layout/fragment_wallet_gold_0", R.layout.fragment_wallet_gold);
      sKeys.put("layout/fragment_xrexylerview_0", R.layout.fragment_xrexylerview);
      sKeys.put("layout/frg_my_car_decoration_common_0", R.layout.frg_my_car_decoration_common);
      sKeys.put("layout/frg_my_decoration_common_0", R.layout.frg_my_decoration_common);
      // Layouts from this entry on are resolved by bindThirdGroup. Here they are just further keys
      // in the same map.
      sKeys.put("layout/frg_my_headwear_decoration_common_0", R.layout.frg_my_headwear_decoration_common);
      sKeys.put("layout/header_team_currency_bill_0", R.layout.header_team_currency_bill);
      sKeys.put("layout/include_sign_in_anmi_layout_0", R.layout.include_sign_in_anmi_layout);
      sKeys.put("layout/item_add_team_member_0", R.layout.item_add_team_member);
      sKeys.put("layout/item_car_garage_normal_0", R.layout.item_car_garage_normal);
      sKeys.put("layout/item_car_shop_0", R.layout.item_car_shop);
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_country_home_0", R.layout.item_country_home);
      sKeys.put("layout/item_head_wear_0", R.layout.item_head_wear);
      sKeys.put("layout/item_live_tag_0", R.layout.item_live_tag);
      sKeys.put("layout/item_live_tag_dialog_0", R.layout.item_live_tag_dialog);
      sKeys.put("layout/item_my_head_wear_0", R.layout.item_my_head_wear);
      sKeys.put("layout/item_my_unique_id_0", R.layout.item_my_unique_id);
      sKeys.put("layout/item_team_list_0", R.layout.item_team_list);
      sKeys.put("layout/item_team_member_list_0", R.layout.item_team_member_list);
      sKeys.put("layout/item_team_weekly_bill_transcation_record_0", R.layout.item_team_weekly_bill_transcation_record);
      sKeys.put("layout/item_unique_id_0", R.layout.item_unique_id);
      sKeys.put("layout/layout_bg_music_empty_0", R.layout.layout_bg_music_empty);
      sKeys.put("layout/layout_flicker_avatar_0", R.layout.layout_flicker_avatar);
      sKeys.put("layout/layout_micro_view_0", R.layout.layout_micro_view);
      sKeys.put("layout/layout_room_enter_dialog_new_0", R.layout.layout_room_enter_dialog_new);
      sKeys.put("layout/layout_title_music_0", R.layout.layout_title_music);
      sKeys.put("layout/layout_user_car_store_0", R.layout.layout_user_car_store);
      sKeys.put("layout/layout_user_family_0", R.layout.layout_user_family);
      sKeys.put("layout/layout_user_magic_wall_0", R.layout.layout_user_magic_wall);
      sKeys.put("layout/list_item_dialog_gift_0", R.layout.list_item_dialog_gift);
      sKeys.put("layout/list_item_dialog_magic_0", R.layout.list_item_dialog_magic);
      sKeys.put("layout/list_item_price_0", R.layout.list_item_price);
      sKeys.put("layout/list_item_price_record_0", R.layout.list_item_price_record);
      sKeys.put("layout/user_info_gift_list_layout_0", R.layout.user_info_gift_list_layout);
      sKeys.put("layout/view_turntable_0", R.layout.view_turntable);
      // These entries resume with names that would sort earlier. HashMap placement depends on each
      // string's hash, not on this order, so appending them here has no effect on lookups.
      sKeys.put("layout/activity_ktv_select_song_0", R.layout.activity_ktv_select_song);
      sKeys.put("layout/activity_match_0", R.layout.activity_match);
      sKeys.put("layout/activity_play_game_0", R.layout.activity_play_game);
      sKeys.put("layout/activity_recyclerview_bind_0", R.layout.activity_recyclerview_bind);
      sKeys.put("layout/activity_room_rank_list_0", R.layout.activity_room_rank_list);
      sKeys.put("layout/activity_user_match_0", R.layout.activity_user_match);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/item_home_game_0", R.layout.item_home_game);
      sKeys.put("layout/item_im_game_0", R.layout.item_im_game);
      sKeys.put("layout/item_im_tips_0", R.layout.item_im_tips);
      sKeys.put("layout/item_room_game_0", R.layout.item_room_game);
      sKeys.put("layout/layout_game_invite_other_0", R.layout.layout_game_invite_other);
      sKeys.put("layout/layout_game_invite_self_0", R.layout.layout_game_invite_self);
      sKeys.put("layout/layout_game_playing_0", R.layout.layout_game_playing);
      sKeys.put("layout/layout_game_prepared_0", R.layout.layout_game_prepared);
      sKeys.put("layout/layout_game_result_0", R.layout.layout_game_result);
      sKeys.put("layout/layout_game_result_audience_0", R.layout.layout_game_result_audience);
      sKeys.put("layout/layout_game_select_0", R.layout.layout_game_select);
      // After this put, sKeys and layoutIds hold the same 150 layouts, one keyed by tag string and
      // one by resource id. That is what lets a tag go through getLayoutId and then getDataBinder
      // and reach its own case.
      sKeys.put("layout/list_item_ktv_select_0", R.layout.list_item_ktv_select);
    }
  }
}
