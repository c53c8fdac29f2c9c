/*
 * Maps layout resource ids to generated binding classes and maps root-view tags back to those ids.
 * getDataBinder takes a layout id and an inflated root view. It checks that the view's tag equals
 * that layout's tag string exactly, then constructs the matching binding. getLayoutId turns the
 * same tag strings into layout ids, so a tag read from a view can go straight into getDataBinder.
 * convertBrIdToString turns an index into a property name from a fixed table that is built lazily.
 * The class keeps no instance state, and the tag literals in both switches must stay identical for
 * the two directions to agree.
 */
package android.databinding;

import android.view.View;

import com.dratavan.allo.R;
import com.dratavan.selnerex.databinding.ActivityAccountBindBinding;
import com.dratavan.selnerex.databinding.ActivityLoginPhoneBinding;
import com.dratavan.selnerex.databinding.ActivityLuckyMoneyCreationBinding;
import com.dratavan.selnerex.databinding.ActivityLuckyMoneyDetailBinding;
import com.dratavan.selnerex.databinding.ActivityMatchBinding;
import com.dratavan.selnerex.databinding.ActivityModifyPwdBinding;
import com.dratavan.selnerex.databinding.ActivityMonsterHuntingBinding;
import com.dratavan.selnerex.databinding.ActivityMyDecorationBinding;
import com.dratavan.selnerex.databinding.ActivityPlayGameBinding;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallAitFriendsBinding;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallBinding;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallRelatedToMeBinding;
import com.dratavan.selnerex.databinding.ActivityPublicChatHallSearchFriendsBinding;
import com.dratavan.selnerex.databinding.ActivityRecyclerviewBindBinding;
import com.dratavan.selnerex.databinding.ActivityRoomOnlineUserBinding;
import com.dratavan.selnerex.databinding.ActivityRoomRankListBinding;
import com.dratavan.selnerex.databinding.ActivityRoomSettingBinding;
import com.dratavan.selnerex.databinding.ActivityRoomTitleEditBinding;
import com.dratavan.selnerex.databinding.ActivitySelectFriendBinding;
import com.dratavan.selnerex.databinding.ActivitySetPasswordBinding;
import com.dratavan.selnerex.databinding.ActivitySettingBinding;
import com.dratavan.selnerex.databinding.ActivitySplashBinding;
import com.dratavan.selnerex.databinding.ActivityTeamManagementBinding;
import com.dratavan.selnerex.databinding.ActivityTeamMemberListBinding;
import com.dratavan.selnerex.databinding.ActivityTeamMemberSearchListBinding;
import com.dratavan.selnerex.databinding.ActivityTeamWeeklyBillBinding;
import com.dratavan.selnerex.databinding.ActivityTeamWeeklyBillSearchBinding;
import com.dratavan.selnerex.databinding.ActivityAddMusicListBinding;
import com.dratavan.selnerex.databinding.ActivityTreasureBoxBinding;
import com.dratavan.selnerex.databinding.ActivityUpdateTeamNameBinding;
import com.dratavan.selnerex.databinding.ActivityUserInfoBinding;
import com.dratavan.selnerex.databinding.ActivityUserMatchBinding;
import com.dratavan.selnerex.databinding.ActivityVerifyPhoneBinding;
import com.dratavan.selnerex.databinding.ActivityWalletBinding;
import com.dratavan.selnerex.databinding.ActivityWalletGoldBinding;
import com.dratavan.selnerex.databinding.ActivityWithdrawBillsBinding;
import com.dratavan.selnerex.databinding.DialogBottomGiftBinding;
import com.dratavan.selnerex.databinding.DialogBuyKeyBinding;
import com.dratavan.selnerex.databinding.DialogCreateRoomBinding;
import com.dratavan.selnerex.databinding.DialogFiltrateBinding;
import com.dratavan.selnerex.databinding.DialogGameExitBinding;
import com.dratavan.selnerex.databinding.DialogGameResultBinding;
import com.dratavan.selnerex.databinding.DialogGameSelectBinding;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceBinding;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceLevelOneBinding;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceLevelThreeBinding;
import com.dratavan.selnerex.databinding.DialogGiftAllServiceLevelTwoBinding;
import com.dratavan.selnerex.databinding.DialogKeyDeficiencyBinding;
import com.dratavan.selnerex.databinding.DialogKtvCommitErrorBinding;
import com.dratavan.selnerex.databinding.DialogKtvSelectSongBinding;
import com.dratavan.selnerex.databinding.DialogLevelUpBinding;
import com.dratavan.selnerex.databinding.DialogLiveTagBinding;
import com.dratavan.selnerex.databinding.DialogMonsterBinding;
import com.dratavan.selnerex.databinding.DialogRoomImposeBinding;
import com.dratavan.selnerex.databinding.ActivityAddTeamMemberBinding;
import com.dratavan.selnerex.databinding.DialogRoomShowsBinding;
import com.dratavan.selnerex.databinding.FragmentAvRoomGameBinding;
import com.dratavan.selnerex.databinding.FragmentChatroomGameMainBinding;
import com.dratavan.selnerex.databinding.FragmentCommonWebViewBinding;
import com.dratavan.selnerex.databinding.FragmentGameHomeBinding;
import com.dratavan.selnerex.databinding.FragmentMeBinding;
import com.dratavan.selnerex.databinding.FragmentMyCarBinding;
import com.dratavan.selnerex.databinding.FragmentNewMainBinding;
import com.dratavan.selnerex.databinding.FragmentPublicChatHallMyMesageBinding;
import com.dratavan.selnerex.databinding.FragmentRadishRecordBinding;
import com.dratavan.selnerex.databinding.FragmentRecyclerViewBindNoBgBinding;
import com.dratavan.selnerex.databinding.FragmentRexylerviewBindBinding;
import com.dratavan.selnerex.databinding.FragmentRoomCharmListBinding;
import com.dratavan.selnerex.databinding.FragmentRoomCharmRankingListBinding;
import com.dratavan.selnerex.databinding.FragmentRoomRankListBinding;
import com.dratavan.selnerex.databinding.FragmentTeamListBinding;
import com.dratavan.selnerex.databinding.FragmentUserInfoGiftBinding;
import com.dratavan.selnerex.databinding.FragmentWalletGoldBinding;
import com.dratavan.selnerex.databinding.FragmentXrexylerviewBinding;
import com.dratavan.selnerex.databinding.FrgMyDecorationCommonBinding;
import com.dratavan.selnerex.databinding.HeaderTeamCurrencyBillBinding;
import com.dratavan.selnerex.databinding.ItemAddTeamMemberBinding;
import com.dratavan.selnerex.databinding.ItemCarGarageNormalBinding;
import com.dratavan.selnerex.databinding.ItemCarShopBinding;
import com.dratavan.selnerex.databinding.ItemCountryBinding;
import com.dratavan.selnerex.databinding.ItemCountryHomeBinding;
import com.dratavan.selnerex.databinding.ActivityAddTeamMemberSearchListBinding;
import com.dratavan.selnerex.databinding.ItemHeadWearBinding;
import com.dratavan.selnerex.databinding.ItemHomeAttentionBinding;
import com.dratavan.selnerex.databinding.ItemHomeGameBinding;
import com.dratavan.selnerex.databinding.ItemImGameBinding;
import com.dratavan.selnerex.databinding.ItemImGameSelectBinding;
import com.dratavan.selnerex.databinding.ItemImTipsBinding;
import com.dratavan.selnerex.databinding.ItemLiveTagBinding;
import com.dratavan.selnerex.databinding.ItemLiveTagDialogBinding;
import com.dratavan.selnerex.databinding.ItemLuckyMoneyMemberListBinding;
import com.dratavan.selnerex.databinding.ItemMyHeadWearBinding;
import com.dratavan.selnerex.databinding.ItemRoomGameBinding;
import com.dratavan.selnerex.databinding.ItemTeamListBinding;
import com.dratavan.selnerex.databinding.ItemTeamMemberListBinding;
import com.dratavan.selnerex.databinding.ItemTeamWeeklyBillTranscationRecordBinding;
import com.dratavan.selnerex.databinding.ItemUserGameBinding;
import com.dratavan.selnerex.databinding.ItemVoiceWealBinding;
import com.dratavan.selnerex.databinding.LayoutBgMusicEmptyBinding;
import com.dratavan.selnerex.databinding.LayoutFlickerAvatarBinding;
import com.dratavan.selnerex.databinding.LayoutGameInviteOtherBinding;
import com.dratavan.selnerex.databinding.LayoutGameInviteSelfBinding;
import com.dratavan.selnerex.databinding.LayoutGamePlayingBinding;
import com.dratavan.selnerex.databinding.LayoutGamePreparedBinding;
import com.dratavan.selnerex.databinding.LayoutGameResultAudienceBinding;
import com.dratavan.selnerex.databinding.LayoutGameResultBinding;
import com.dratavan.selnerex.databinding.LayoutGameSelectBinding;
import com.dratavan.selnerex.databinding.LayoutMicroViewBinding;
import com.dratavan.selnerex.databinding.ActivityAddinfoBinding;
import com.dratavan.selnerex.databinding.LayoutRoomEnterDialogNewBinding;
import com.dratavan.selnerex.databinding.LayoutTitleMusicBinding;
import com.dratavan.selnerex.databinding.LayoutUserCarStoreBinding;
import com.dratavan.selnerex.databinding.LayoutUserMagicWallBinding;
import com.dratavan.selnerex.databinding.ListItemDialogGiftBinding;
import com.dratavan.selnerex.databinding.ListItemDialogMagicBinding;
import com.dratavan.selnerex.databinding.ListItemHomeMonsterBinding;
import com.dratavan.selnerex.databinding.ListItemKtvRoomBinding;
import com.dratavan.selnerex.databinding.ListItemKtvSearchBinding;
import com.dratavan.selnerex.databinding.ListItemKtvSelectBinding;
import com.dratavan.selnerex.databinding.ListItemKtvSongBinding;
import com.dratavan.selnerex.databinding.ListItemPriceBinding;
import com.dratavan.selnerex.databinding.ListItemPriceRecordBinding;
import com.dratavan.selnerex.databinding.UserInfoGiftListLayoutBinding;
import com.dratavan.selnerex.databinding.ActivityAudiorecordBinding;
import com.dratavan.selnerex.databinding.ActivityBadgeBinding;
import com.dratavan.selnerex.databinding.ActivityBillsBinding;
import com.dratavan.selnerex.databinding.ActivityBillsGiftBinding;
import com.dratavan.selnerex.databinding.ActivityBoxHelpBinding;
import com.dratavan.selnerex.databinding.ActivityBoxPrizeBinding;
import com.dratavan.selnerex.databinding.ActivityBoxPrizeRecordBinding;
import com.dratavan.selnerex.databinding.ActivityCountryBinding;
import com.dratavan.selnerex.databinding.ActivityCountryHomeBinding;
import com.dratavan.selnerex.databinding.ActivityCpRoomInviteBinding;
import com.dratavan.selnerex.databinding.ActivityCreateTeamMessageBinding;
import com.dratavan.selnerex.databinding.ActivityDecorationSendBinding;
import com.dratavan.selnerex.databinding.ActivityDecorationStoreBinding;
import com.dratavan.selnerex.databinding.ActivityGenderSelectBinding;
import com.dratavan.selnerex.databinding.ActivityKtvRoomListBinding;
import com.dratavan.selnerex.databinding.ActivityKtvSearchSongBinding;
import com.dratavan.selnerex.databinding.ActivityKtvSelectSongBinding;
import com.dratavan.selnerex.databinding.ActivityKtvSongListBinding;
import com.dratavan.selnerex.databinding.ActivityLanguageSelectBinding;
import com.dratavan.selnerex.databinding.ActivityLocalMusicListBinding;
import com.dratavan.selnerex.databinding.ActivityLoginBinding;

/**
 * All three lookups are switch statements or bounds-checked array reads. The only shared data is
 * the static key table inside InnerBrLookup. An instance therefore needs no setup, and its methods
 * can be called in any order and any number of times with the same results.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty public no-argument constructor. There are no fields to initialise, so each new instance
   * behaves exactly like any other and creating several is harmless.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding for a single root view. The layout id picks the case. The view's tag
   * must be present and must equal that layout's expected string. Then the binding class for that
   * layout is built from the component and the view. There are three outcomes: a binding, an
   * exception for a missing or wrong tag, or null when layoutId matches no case. Nothing is
   * cached, so every successful call creates a fresh binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Switches on the int id. This compiles only because each R.layout field used as a label is a
    // compile-time constant, and Java rejects two labels with the same value, so an id reaches at
    // most one case. Every case body ends in return or throw, so control never falls through into
    // the next case and no break is needed.
    switch(layoutId) {
      // Each case body has its own braces so that the local name tag can be declared again in
      // every case. Without the braces, all cases would share one switch scope, and the second
      // declaration of tag would be a compile error.
      case  R.layout.activity_account_bind:{
        // Reads the root view's tag once and reuses it for both checks and for the error message.
        // A null view fails here with NullPointerException, before either check below runs.
        final Object tag = view.getTag();
        // A missing tag is reported with a plain RuntimeException, not the
        // IllegalArgumentException used for a wrong tag. A caller that catches only
        // IllegalArgumentException will therefore not catch an untagged view.
        if(tag == null) {
          // Thrown before any binding is constructed, so an untagged view never yields a binding.
          // This message does not name the layout, unlike the mismatch message a few lines down.
          throw new RuntimeException("view must have a tag");
        }
        // Calls equals on the string literal rather than on tag, so a tag of any type works. A
        // non-String tag, such as an Integer, simply compares unequal and takes the
        // IllegalArgumentException branch. The match is exact and case-sensitive:
        // "layout/activity_account_bind_1" and "Layout/activity_account_bind_0" both fail.
        if(!"layout/activity_account_bind_0".equals(tag)) {
          // The message appends the received tag by string concatenation, which calls its
          // toString. The tag is known to be non-null here because the null case has already
          // thrown.
          throw new IllegalArgumentException("The tag for activity_account_bind is invalid. Received: " + tag);
        }
        // Reached only when both checks pass. The class name is the layout name in upper camel
        // case plus Binding (activity_account_bind becomes ActivityAccountBindBinding). The
        // component and the view go to its constructor as received.
        return new ActivityAccountBindBinding(component, view);
      }
      // Same steps as the case above, for activity_add_music_list. The id and the tag must name
      // the same layout. A view tagged "layout/activity_local_music_list_0" and passed with this
      // id throws IllegalArgumentException, even though that tag is valid for its own layout and
      // getLayoutId maps it correctly.
      case  R.layout.activity_add_music_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_add_music_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
        }
        // A new ActivityAddMusicListBinding is built on every call. Two calls with the same view
        // therefore return two distinct binding objects over one view, and this method keeps no
        // record of earlier results.
        return new ActivityAddMusicListBinding(component, view);
      }
      case  R.layout.activity_add_team_member:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal has no wildcard. A view tagged
        // "layout/activity_add_team_member_search_list_0" shares this prefix but fails equals
        // here. It is accepted only under the activity_add_team_member_search_list id in the next
        // case.
        if(!"layout/activity_add_team_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_team_member is invalid. Received: " + tag);
        }
        return new ActivityAddTeamMemberBinding(component, view);
      }
      case  R.layout.activity_add_team_member_search_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This tag starts with the same text as the one above, and the two differ only after
        // "member". Reordering the two cases cannot change which one matches, because the case is
        // chosen by the int id, not by comparing tags.
        if(!"layout/activity_add_team_member_search_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_team_member_search_list is invalid. Received: " + tag);
        }
        return new ActivityAddTeamMemberSearchListBinding(component, view);
      }
      case  R.layout.activity_addinfo:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This literal repeats the layout name from the case label character for character.
        // Renaming the layout would need the same change in the R.layout label, in this literal
        // and in the matching string in getLayoutId. Otherwise views of the renamed layout would
        // be rejected here.
        if(!"layout/activity_addinfo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_addinfo is invalid. Received: " + tag);
        }
        return new ActivityAddinfoBinding(component, view);
      }
      case  R.layout.activity_audiorecord:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_audiorecord_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
        }
        return new ActivityAudiorecordBinding(component, view);
      }
      case  R.layout.activity_badge:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_badge is invalid. Received: " + tag);
        }
        return new ActivityBadgeBinding(component, view);
      }
      case  R.layout.activity_bills:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Trace: id R.layout.activity_bills with tag "layout/activity_bills_0" passes and returns
        // ActivityBillsBinding. The same id with tag "layout/activity_bills_gift_0" fails the
        // equals check and throws, and the message quotes that received tag.
        if(!"layout/activity_bills_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
        }
        return new ActivityBillsBinding(component, view);
      }
      case  R.layout.activity_bills_gift:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The reverse pairing also fails. A view tagged "layout/activity_bills_0" under this id is
        // rejected, because equals compares whole strings, and that tag is shorter than this
        // literal.
        if(!"layout/activity_bills_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bills_gift is invalid. Received: " + tag);
        }
        return new ActivityBillsGiftBinding(component, view);
      }
      case  R.layout.activity_box_help:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_box_help_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_box_help is invalid. Received: " + tag);
        }
        return new ActivityBoxHelpBinding(component, view);
      }
      case  R.layout.activity_box_prize:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Trace for this id: tag "layout/activity_box_prize_0" returns ActivityBoxPrizeBinding.
        // Tag "layout/activity_box_prize_record_0" throws, with a message that begins "The tag for
        // activity_box_prize is invalid" and ends with that received tag.
        if(!"layout/activity_box_prize_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_box_prize is invalid. Received: " + tag);
        }
        return new ActivityBoxPrizeBinding(component, view);
      }
      case  R.layout.activity_box_prize_record:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_box_prize_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_box_prize_record is invalid. Received: " + tag);
        }
        return new ActivityBoxPrizeRecordBinding(component, view);
      }
      case  R.layout.activity_country:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // activity_country and activity_country_home are separate cases. A tag for one under the
        // other's id is rejected, and nothing here falls back from the longer name to the shorter
        // one.
        if(!"layout/activity_country_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
        }
        return new ActivityCountryBinding(component, view);
      }
      case  R.layout.activity_country_home:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_country_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_country_home is invalid. Received: " + tag);
        }
        return new ActivityCountryHomeBinding(component, view);
      }
      case  R.layout.activity_cp_room_invite:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_cp_room_invite_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cp_room_invite is invalid. Received: " + tag);
        }
        return new ActivityCpRoomInviteBinding(component, view);
      }
      case  R.layout.activity_create_team_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_create_team_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_create_team_message is invalid. Received: " + tag);
        }
        return new ActivityCreateTeamMessageBinding(component, view);
      }
      case  R.layout.activity_decoration_send:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_decoration_send_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_decoration_send is invalid. Received: " + tag);
        }
        return new ActivityDecorationSendBinding(component, view);
      }
      case  R.layout.activity_decoration_store:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_decoration_store_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_decoration_store is invalid. Received: " + tag);
        }
        return new ActivityDecorationStoreBinding(component, view);
      }
      case  R.layout.activity_gender_select:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_gender_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_gender_select is invalid. Received: " + tag);
        }
        return new ActivityGenderSelectBinding(component, view);
      }
      // Four activity_ktv_* layouts start here, each with its own tag literal.
      // dialog_ktv_select_song, further down, is a different layout whose tag differs from
      // activity_ktv_select_song only in its first word, so a view of one is never accepted under
      // the other's id.
      case  R.layout.activity_ktv_room_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_ktv_room_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ktv_room_list is invalid. Received: " + tag);
        }
        return new ActivityKtvRoomListBinding(component, view);
      }
      case  R.layout.activity_ktv_search_song:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_ktv_search_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ktv_search_song is invalid. Received: " + tag);
        }
        return new ActivityKtvSearchSongBinding(component, view);
      }
      case  R.layout.activity_ktv_select_song:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_ktv_select_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
        }
        return new ActivityKtvSelectSongBinding(component, view);
      }
      case  R.layout.activity_ktv_song_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_ktv_song_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ktv_song_list is invalid. Received: " + tag);
        }
        return new ActivityKtvSongListBinding(component, view);
      }
      case  R.layout.activity_language_select:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_language_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_language_select is invalid. Received: " + tag);
        }
        return new ActivityLanguageSelectBinding(component, view);
      }
      case  R.layout.activity_local_music_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_local_music_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
        }
        return new ActivityLocalMusicListBinding(component, view);
      }
      case  R.layout.activity_login:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Trace: "layout/activity_login_0" returns ActivityLoginBinding.
        // "layout/activity_login_phone_0" is rejected here and is accepted only by the
        // activity_login_phone case that follows.
        if(!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(component, view);
      }
      case  R.layout.activity_login_phone:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_login_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
        }
        return new ActivityLoginPhoneBinding(component, view);
      }
      case  R.layout.activity_lucky_money_creation:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_lucky_money_creation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lucky_money_creation is invalid. Received: " + tag);
        }
        return new ActivityLuckyMoneyCreationBinding(component, view);
      }
      case  R.layout.activity_lucky_money_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_lucky_money_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_lucky_money_detail is invalid. Received: " + tag);
        }
        return new ActivityLuckyMoneyDetailBinding(component, view);
      }
      case  R.layout.activity_match:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is "layout/activity_match_0". A view of activity_user_match carries
        // "layout/activity_user_match_0", which does not equal it even though both contain
        // "match". Each id accepts only its own layout's view.
        if(!"layout/activity_match_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
        }
        return new ActivityMatchBinding(component, view);
      }
      case  R.layout.activity_modify_pwd:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_modify_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        return new ActivityModifyPwdBinding(component, view);
      }
      case  R.layout.activity_monster_hunting:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_monster_hunting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_monster_hunting is invalid. Received: " + tag);
        }
        return new ActivityMonsterHuntingBinding(component, view);
      }
      case  R.layout.activity_my_decoration:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_my_decoration_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_decoration is invalid. Received: " + tag);
        }
        return new ActivityMyDecorationBinding(component, view);
      }
      case  R.layout.activity_play_game:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_play_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_play_game is invalid. Received: " + tag);
        }
        return new ActivityPlayGameBinding(component, view);
      }
      // Four layouts share the activity_public_chat_hall prefix, and this case accepts only the
      // bare one. A view from activity_public_chat_hall_search_friends arriving with this id
      // throws, and the message names activity_public_chat_hall as the layout whose tag was
      // invalid.
      case  R.layout.activity_public_chat_hall:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_public_chat_hall_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_public_chat_hall is invalid. Received: " + tag);
        }
        return new ActivityPublicChatHallBinding(component, view);
      }
      case  R.layout.activity_public_chat_hall_ait_friends:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The spelling "ait" is used unchanged in the id, the literal and the class name. A tag
        // that differs by even one letter fails equals and throws.
        if(!"layout/activity_public_chat_hall_ait_friends_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_ait_friends is invalid. Received: " + tag);
        }
        return new ActivityPublicChatHallAitFriendsBinding(component, view);
      }
      case  R.layout.activity_public_chat_hall_related_to_me:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_public_chat_hall_related_to_me_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_related_to_me is invalid. Received: " + tag);
        }
        return new ActivityPublicChatHallRelatedToMeBinding(component, view);
      }
      case  R.layout.activity_public_chat_hall_search_friends:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_public_chat_hall_search_friends_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_search_friends is invalid. Received: " + tag);
        }
        return new ActivityPublicChatHallSearchFriendsBinding(component, view);
      }
      case  R.layout.activity_recyclerview_bind:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_recyclerview_bind_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_recyclerview_bind is invalid. Received: " + tag);
        }
        return new ActivityRecyclerviewBindBinding(component, view);
      }
      case  R.layout.activity_room_online_user:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_room_online_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_room_online_user is invalid. Received: " + tag);
        }
        return new ActivityRoomOnlineUserBinding(component, view);
      }
      case  R.layout.activity_room_rank_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // activity_room_rank_list and fragment_room_rank_list differ only in their first word.
        // Each tag is accepted only under its own id, so "layout/fragment_room_rank_list_0" sent
        // with this id throws.
        if(!"layout/activity_room_rank_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_room_rank_list is invalid. Received: " + tag);
        }
        return new ActivityRoomRankListBinding(component, view);
      }
      case  R.layout.activity_room_setting:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_room_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
        }
        return new ActivityRoomSettingBinding(component, view);
      }
      case  R.layout.activity_room_title_edit:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_room_title_edit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_room_title_edit is invalid. Received: " + tag);
        }
        return new ActivityRoomTitleEditBinding(component, view);
      }
      case  R.layout.activity_select_friend:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_select_friend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
        }
        return new ActivitySelectFriendBinding(component, view);
      }
      case  R.layout.activity_set_password:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_set_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        return new ActivitySetPasswordBinding(component, view);
      }
      case  R.layout.activity_setting:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        return new ActivitySettingBinding(component, view);
      }
      // The splash layout goes through the same two checks as the rest, with no special handling.
      // A splash root view without a tag throws the same RuntimeException as any other untagged
      // view.
      case  R.layout.activity_splash:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        return new ActivitySplashBinding(component, view);
      }
      case  R.layout.activity_team_management:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_team_management_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_team_management is invalid. Received: " + tag);
        }
        return new ActivityTeamManagementBinding(component, view);
      }
      case  R.layout.activity_team_member_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // "layout/activity_team_member_list_0" is the only tag accepted here. The search-list
        // variant in the next case has a longer, different literal, and the two are never
        // interchangeable.
        if(!"layout/activity_team_member_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_team_member_list is invalid. Received: " + tag);
        }
        return new ActivityTeamMemberListBinding(component, view);
      }
      case  R.layout.activity_team_member_search_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_team_member_search_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_team_member_search_list is invalid. Received: " + tag);
        }
        return new ActivityTeamMemberSearchListBinding(component, view);
      }
      case  R.layout.activity_team_weekly_bill:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The weekly bill layout and its search variant, which follows, have separate ids and
        // literals. Trace: the id for this case with tag
        // "layout/activity_team_weekly_bill_search_0" throws IllegalArgumentException rather than
        // building either binding.
        if(!"layout/activity_team_weekly_bill_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_team_weekly_bill is invalid. Received: " + tag);
        }
        return new ActivityTeamWeeklyBillBinding(component, view);
      }
      case  R.layout.activity_team_weekly_bill_search:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_team_weekly_bill_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_team_weekly_bill_search is invalid. Received: " + tag);
        }
        return new ActivityTeamWeeklyBillSearchBinding(component, view);
      }
      case  R.layout.activity_treasure_box:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_treasure_box_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_treasure_box is invalid. Received: " + tag);
        }
        return new ActivityTreasureBoxBinding(component, view);
      }
      case  R.layout.activity_update_team_name:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_update_team_name_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_update_team_name is invalid. Received: " + tag);
        }
        return new ActivityUpdateTeamNameBinding(component, view);
      }
      case  R.layout.activity_user_info:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // activity_user_info, fragment_user_info_gift and user_info_gift_list_layout all contain
        // "user_info", but they have three different tags. Only "layout/activity_user_info_0" is
        // accepted for this id.
        if(!"layout/activity_user_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        return new ActivityUserInfoBinding(component, view);
      }
      case  R.layout.activity_user_match:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_user_match_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_match is invalid. Received: " + tag);
        }
        return new ActivityUserMatchBinding(component, view);
      }
      case  R.layout.activity_verify_phone:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_verify_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
        }
        return new ActivityVerifyPhoneBinding(component, view);
      }
      case  R.layout.activity_wallet:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // There are three wallet-related tags: activity_wallet, activity_wallet_gold and
        // fragment_wallet_gold. Under this id only the first is accepted. The other two each pass
        // only under their own ids.
        if(!"layout/activity_wallet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        return new ActivityWalletBinding(component, view);
      }
      case  R.layout.activity_wallet_gold:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_wallet_gold_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_wallet_gold is invalid. Received: " + tag);
        }
        return new ActivityWalletGoldBinding(component, view);
      }
      case  R.layout.activity_withdraw_bills:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_withdraw_bills_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
        }
        return new ActivityWithdrawBillsBinding(component, view);
      }
      // Dialog layouts go through exactly the same checks as the activity layouts. The mapper does
      // not tell layout kinds apart; only the id decides the case, and only the tag decides
      // whether the case succeeds.
      case  R.layout.dialog_bottom_gift:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_bottom_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_bottom_gift is invalid. Received: " + tag);
        }
        return new DialogBottomGiftBinding(component, view);
      }
      case  R.layout.dialog_buy_key:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_buy_key_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_buy_key is invalid. Received: " + tag);
        }
        return new DialogBuyKeyBinding(component, view);
      }
      case  R.layout.dialog_create_room:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_create_room_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_create_room is invalid. Received: " + tag);
        }
        return new DialogCreateRoomBinding(component, view);
      }
      case  R.layout.dialog_filtrate:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_filtrate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_filtrate is invalid. Received: " + tag);
        }
        return new DialogFiltrateBinding(component, view);
      }
      case  R.layout.dialog_game_exit:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_game_exit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_game_exit is invalid. Received: " + tag);
        }
        return new DialogGameExitBinding(component, view);
      }
      case  R.layout.dialog_game_result:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_game_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_game_result is invalid. Received: " + tag);
        }
        return new DialogGameResultBinding(component, view);
      }
      case  R.layout.dialog_game_select:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // dialog_game_select and layout_game_select are distinct layouts with distinct tags. This
        // literal begins "layout/dialog_", so a view tagged "layout/layout_game_select_0" fails
        // here.
        if(!"layout/dialog_game_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_game_select is invalid. Received: " + tag);
        }
        return new DialogGameSelectBinding(component, view);
      }
      case  R.layout.dialog_gift_all_service:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This is the base of four dialog_gift_all_service layouts. Its literal ends in
        // "service_0". The level_one, level_two and level_three tags put extra text before the
        // "_0", so none of them matches this literal.
        if(!"layout/dialog_gift_all_service_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_gift_all_service is invalid. Received: " + tag);
        }
        return new DialogGiftAllServiceBinding(component, view);
      }
      case  R.layout.dialog_gift_all_service_level_one:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_gift_all_service_level_one_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_one is invalid. Received: " + tag);
        }
        return new DialogGiftAllServiceLevelOneBinding(component, view);
      }
      // The level cases come in the order one, three, two, which is alphabetical by layout name.
      // Their order in the switch has no effect on matching, because each id selects its own case
      // directly.
      case  R.layout.dialog_gift_all_service_level_three:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_gift_all_service_level_three_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_three is invalid. Received: " + tag);
        }
        return new DialogGiftAllServiceLevelThreeBinding(component, view);
      }
      case  R.layout.dialog_gift_all_service_level_two:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_gift_all_service_level_two_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_two is invalid. Received: " + tag);
        }
        return new DialogGiftAllServiceLevelTwoBinding(component, view);
      }
      case  R.layout.dialog_key_deficiency:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_key_deficiency_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_key_deficiency is invalid. Received: " + tag);
        }
        return new DialogKeyDeficiencyBinding(component, view);
      }
      case  R.layout.dialog_ktv_commit_error:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_ktv_commit_error_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ktv_commit_error is invalid. Received: " + tag);
        }
        return new DialogKtvCommitErrorBinding(component, view);
      }
      case  R.layout.dialog_ktv_select_song:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // This is the dialog counterpart of activity_ktv_select_song. A view tagged
        // "layout/activity_ktv_select_song_0" arriving with this id is rejected, and the reverse
        // also holds.
        if(!"layout/dialog_ktv_select_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_ktv_select_song is invalid. Received: " + tag);
        }
        return new DialogKtvSelectSongBinding(component, view);
      }
      case  R.layout.dialog_level_up:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_level_up_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
        }
        return new DialogLevelUpBinding(component, view);
      }
      case  R.layout.dialog_live_tag:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_live_tag_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_live_tag is invalid. Received: " + tag);
        }
        return new DialogLiveTagBinding(component, view);
      }
      case  R.layout.dialog_monster:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_monster_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_monster is invalid. Received: " + tag);
        }
        return new DialogMonsterBinding(component, view);
      }
      case  R.layout.dialog_room_impose:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_room_impose_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_room_impose is invalid. Received: " + tag);
        }
        return new DialogRoomImposeBinding(component, view);
      }
      case  R.layout.dialog_room_shows:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/dialog_room_shows_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_room_shows is invalid. Received: " + tag);
        }
        return new DialogRoomShowsBinding(component, view);
      }
      // Fragment layouts are mapped the same way. Nothing here knows or checks whether the view
      // came from an activity, a dialog or a fragment; only the id and the tag matter.
      case  R.layout.fragment_av_room_game:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_av_room_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
        }
        return new FragmentAvRoomGameBinding(component, view);
      }
      case  R.layout.fragment_chatroom_game_main:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_chatroom_game_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chatroom_game_main is invalid. Received: " + tag);
        }
        return new FragmentChatroomGameMainBinding(component, view);
      }
      case  R.layout.fragment_common_web_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_common_web_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_common_web_view is invalid. Received: " + tag);
        }
        return new FragmentCommonWebViewBinding(component, view);
      }
      case  R.layout.fragment_game_home:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_game_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_game_home is invalid. Received: " + tag);
        }
        return new FragmentGameHomeBinding(component, view);
      }
      case  R.layout.fragment_me:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_me_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        return new FragmentMeBinding(component, view);
      }
      case  R.layout.fragment_my_car:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_car_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_car is invalid. Received: " + tag);
        }
        return new FragmentMyCarBinding(component, view);
      }
      case  R.layout.fragment_new_main:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_new_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_new_main is invalid. Received: " + tag);
        }
        return new FragmentNewMainBinding(component, view);
      }
      case  R.layout.fragment_public_chat_hall_my_mesage:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal keeps the layout name's own spelling "mesage". The class name and the string
        // in getLayoutId use the same spelling, so all three stay consistent only if they are
        // changed together.
        if(!"layout/fragment_public_chat_hall_my_mesage_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_public_chat_hall_my_mesage is invalid. Received: " + tag);
        }
        return new FragmentPublicChatHallMyMesageBinding(component, view);
      }
      case  R.layout.fragment_radish_record:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_radish_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_radish_record is invalid. Received: " + tag);
        }
        return new FragmentRadishRecordBinding(component, view);
      }
      // Four similar list layouts exist: activity_recyclerview_bind,
      // fragment_recycler_view_bind_no_bg, fragment_rexylerview_bind and fragment_xrexylerview.
      // Their tags differ in spelling and underscores, and each is accepted only under its own id.
      // For example, "layout/fragment_rexylerview_bind_0" fails here.
      case  R.layout.fragment_recycler_view_bind_no_bg:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_recycler_view_bind_no_bg_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_recycler_view_bind_no_bg is invalid. Received: " + tag);
        }
        return new FragmentRecyclerViewBindNoBgBinding(component, view);
      }
      case  R.layout.fragment_rexylerview_bind:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_rexylerview_bind_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
        }
        return new FragmentRexylerviewBindBinding(component, view);
      }
      case  R.layout.fragment_room_charm_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // fragment_room_charm_list and fragment_room_charm_ranking_list share the start
        // "fragment_room_charm_". Under this id, "layout/fragment_room_charm_ranking_list_0"
        // throws because it is longer than, and different from, this literal.
        if(!"layout/fragment_room_charm_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_room_charm_list is invalid. Received: " + tag);
        }
        return new FragmentRoomCharmListBinding(component, view);
      }
      case  R.layout.fragment_room_charm_ranking_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_room_charm_ranking_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_room_charm_ranking_list is invalid. Received: " + tag);
        }
        return new FragmentRoomCharmRankingListBinding(component, view);
      }
      case  R.layout.fragment_room_rank_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_room_rank_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_room_rank_list is invalid. Received: " + tag);
        }
        return new FragmentRoomRankListBinding(component, view);
      }
      case  R.layout.fragment_team_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_team_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + tag);
        }
        return new FragmentTeamListBinding(component, view);
      }
      case  R.layout.fragment_user_info_gift:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_user_info_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_user_info_gift is invalid. Received: " + tag);
        }
        return new FragmentUserInfoGiftBinding(component, view);
      }
      case  R.layout.fragment_wallet_gold:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_wallet_gold_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_wallet_gold is invalid. Received: " + tag);
        }
        return new FragmentWalletGoldBinding(component, view);
      }
      case  R.layout.fragment_xrexylerview:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_xrexylerview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
        }
        return new FragmentXrexylerviewBinding(component, view);
      }
      case  R.layout.frg_my_decoration_common:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The "frg" prefix is used as written in the id, the tag and the class
        // FrgMyDecorationCommonBinding. No alias exists that would let a tag spelled
        // "layout/fragment_my_decoration_common_0" match this case.
        if(!"layout/frg_my_decoration_common_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frg_my_decoration_common is invalid. Received: " + tag);
        }
        return new FrgMyDecorationCommonBinding(component, view);
      }
      case  R.layout.header_team_currency_bill:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/header_team_currency_bill_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for header_team_currency_bill is invalid. Received: " + tag);
        }
        return new HeaderTeamCurrencyBillBinding(component, view);
      }
      case  R.layout.item_add_team_member:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_add_team_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_add_team_member is invalid. Received: " + tag);
        }
        return new ItemAddTeamMemberBinding(component, view);
      }
      case  R.layout.item_car_garage_normal:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_car_garage_normal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_car_garage_normal is invalid. Received: " + tag);
        }
        return new ItemCarGarageNormalBinding(component, view);
      }
      case  R.layout.item_car_shop:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_car_shop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_car_shop is invalid. Received: " + tag);
        }
        return new ItemCarShopBinding(component, view);
      }
      case  R.layout.item_country:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // item_country and item_country_home are separate cases, as are the activity_country pair
        // above. A view of item_country_home passed with this id throws, with a message that names
        // item_country.
        if(!"layout/item_country_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        return new ItemCountryBinding(component, view);
      }
      case  R.layout.item_country_home:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_country_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_country_home is invalid. Received: " + tag);
        }
        return new ItemCountryHomeBinding(component, view);
      }
      case  R.layout.item_head_wear:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // item_head_wear and item_my_head_wear are distinct. "layout/item_my_head_wear_0" does not
        // equal "layout/item_head_wear_0", so a view of the other layout is rejected here.
        if(!"layout/item_head_wear_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_head_wear is invalid. Received: " + tag);
        }
        return new ItemHeadWearBinding(component, view);
      }
      case  R.layout.item_home_attention:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_home_attention_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_home_attention is invalid. Received: " + tag);
        }
        return new ItemHomeAttentionBinding(component, view);
      }
      case  R.layout.item_home_game:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_home_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_home_game is invalid. Received: " + tag);
        }
        return new ItemHomeGameBinding(component, view);
      }
      // The binding class name does not follow the layout name here: the layout is item_im_game
      // and the class is ItemImGameBinding. The id and tag still use item_im_game. The class
      // cannot be derived from the layout name, so this pairing has to be kept by hand.
      case  R.layout.item_im_game:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_im_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_im_game is invalid. Received: " + tag);
        }
        return new ItemImGameBinding(component, view);
      }
      // Sits next to item_im_game. A view tagged "layout/item_im_game_0" passed with this id is
      // rejected, and so is the reverse, because neither literal equals the other.
      case  R.layout.item_im_game_select:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_im_game_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_im_game_select is invalid. Received: " + tag);
        }
        return new ItemImGameSelectBinding(component, view);
      }
      // Also paired by hand: the layout item_im_tips goes to ItemImTipsBinding, with the word order
      // changed and "tips" made singular. The tag keeps the layout's own spelling.
      case  R.layout.item_im_tips:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_im_tips_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_im_tips is invalid. Received: " + tag);
        }
        return new ItemImTipsBinding(component, view);
      }
      case  R.layout.item_live_tag:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Trace: "layout/item_live_tag_0" returns ItemLiveTagBinding.
        // "layout/item_live_tag_dialog_0" throws here and succeeds only under the
        // item_live_tag_dialog id in the next case.
        if(!"layout/item_live_tag_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_live_tag is invalid. Received: " + tag);
        }
        return new ItemLiveTagBinding(component, view);
      }
      case  R.layout.item_live_tag_dialog:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_live_tag_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_live_tag_dialog is invalid. Received: " + tag);
        }
        return new ItemLiveTagDialogBinding(component, view);
      }
      case  R.layout.item_lucky_money_member_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_lucky_money_member_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_lucky_money_member_list is invalid. Received: " + tag);
        }
        return new ItemLuckyMoneyMemberListBinding(component, view);
      }
      case  R.layout.item_my_head_wear:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_my_head_wear_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_head_wear is invalid. Received: " + tag);
        }
        return new ItemMyHeadWearBinding(component, view);
      }
      case  R.layout.item_room_game:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_room_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_room_game is invalid. Received: " + tag);
        }
        return new ItemRoomGameBinding(component, view);
      }
      case  R.layout.item_team_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_team_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_team_list is invalid. Received: " + tag);
        }
        return new ItemTeamListBinding(component, view);
      }
      case  R.layout.item_team_member_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_team_member_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_team_member_list is invalid. Received: " + tag);
        }
        return new ItemTeamMemberListBinding(component, view);
      }
      case  R.layout.item_team_weekly_bill_transcation_record:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The spelling "transcation" appears identically in the id, the tag literal, the class
        // name and the getLayoutId string. Respelling it in only one place would make the id and
        // the tag disagree, and then every view of this layout would be rejected.
        if(!"layout/item_team_weekly_bill_transcation_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_team_weekly_bill_transcation_record is invalid. Received: " + tag);
        }
        return new ItemTeamWeeklyBillTranscationRecordBinding(component, view);
      }
      case  R.layout.item_user_game:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_user_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_user_game is invalid. Received: " + tag);
        }
        return new ItemUserGameBinding(component, view);
      }
      case  R.layout.item_voice_weal:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_voice_weal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_voice_weal is invalid. Received: " + tag);
        }
        return new ItemVoiceWealBinding(component, view);
      }
      case  R.layout.layout_bg_music_empty:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // A layout whose name starts with layout_ gets a tag starting "layout/layout_". The fixed
        // "layout/" prefix is followed by the full layout name, without shortening or merging, and
        // the literal must match that full form.
        if(!"layout/layout_bg_music_empty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_bg_music_empty is invalid. Received: " + tag);
        }
        return new LayoutBgMusicEmptyBinding(component, view);
      }
      case  R.layout.layout_flicker_avatar:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_flicker_avatar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_flicker_avatar is invalid. Received: " + tag);
        }
        return new LayoutFlickerAvatarBinding(component, view);
      }
      // This case and the other layout_game_* cases drop the "Layout" prefix from the class name:
      // layout_game_invite_other goes to LayoutGameInviteOtherBinding. The tag and id still carry the
      // full layout_ name, so a search by class name will not find the layout.
      case  R.layout.layout_game_invite_other:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_game_invite_other_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_invite_other is invalid. Received: " + tag);
        }
        return new LayoutGameInviteOtherBinding(component, view);
      }
      // Same prefix rule as layout_game_invite_other: the tag is
      // "layout/layout_game_invite_self_0" and the class is LayoutGameInviteSelfBinding.
      case  R.layout.layout_game_invite_self:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_game_invite_self_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_invite_self is invalid. Received: " + tag);
        }
        return new LayoutGameInviteSelfBinding(component, view);
      }
      case  R.layout.layout_game_playing:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_game_playing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_playing is invalid. Received: " + tag);
        }
        return new LayoutGamePlayingBinding(component, view);
      }
      case  R.layout.layout_game_prepared:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_game_prepared_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_prepared is invalid. Received: " + tag);
        }
        return new LayoutGamePreparedBinding(component, view);
      }
      case  R.layout.layout_game_result:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // layout_game_result and layout_game_result_audience differ only by the "_audience"
        // suffix. Under this id, a view tagged "layout/layout_game_result_audience_0" throws and
        // is not treated as a near match.
        if(!"layout/layout_game_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_result is invalid. Received: " + tag);
        }
        return new LayoutGameResultBinding(component, view);
      }
      case  R.layout.layout_game_result_audience:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_game_result_audience_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_result_audience is invalid. Received: " + tag);
        }
        return new LayoutGameResultAudienceBinding(component, view);
      }
      case  R.layout.layout_game_select:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_game_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_game_select is invalid. Received: " + tag);
        }
        return new LayoutGameSelectBinding(component, view);
      }
      case  R.layout.layout_micro_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_micro_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_micro_view is invalid. Received: " + tag);
        }
        return new LayoutMicroViewBinding(component, view);
      }
      case  R.layout.layout_room_enter_dialog_new:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_room_enter_dialog_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_room_enter_dialog_new is invalid. Received: " + tag);
        }
        return new LayoutRoomEnterDialogNewBinding(component, view);
      }
      case  R.layout.layout_title_music:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_title_music_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_title_music is invalid. Received: " + tag);
        }
        return new LayoutTitleMusicBinding(component, view);
      }
      case  R.layout.layout_user_car_store:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_user_car_store_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_car_store is invalid. Received: " + tag);
        }
        return new LayoutUserCarStoreBinding(component, view);
      }
      case  R.layout.layout_user_magic_wall:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_user_magic_wall_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_user_magic_wall is invalid. Received: " + tag);
        }
        return new LayoutUserMagicWallBinding(component, view);
      }
      // list_item_ layouts are handled like item_ layouts. The two prefixes are unrelated names,
      // so a tag beginning "layout/item_" never matches a list_item_ case, and a
      // "layout/list_item_" tag never matches an item_ case.
      case  R.layout.list_item_dialog_gift:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_dialog_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_dialog_gift is invalid. Received: " + tag);
        }
        return new ListItemDialogGiftBinding(component, view);
      }
      case  R.layout.list_item_dialog_magic:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_dialog_magic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_dialog_magic is invalid. Received: " + tag);
        }
        return new ListItemDialogMagicBinding(component, view);
      }
      case  R.layout.list_item_home_monster:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_home_monster_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_home_monster is invalid. Received: " + tag);
        }
        return new ListItemHomeMonsterBinding(component, view);
      }
      case  R.layout.list_item_ktv_room:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_ktv_room_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_ktv_room is invalid. Received: " + tag);
        }
        return new ListItemKtvRoomBinding(component, view);
      }
      case  R.layout.list_item_ktv_search:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_ktv_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_ktv_search is invalid. Received: " + tag);
        }
        return new ListItemKtvSearchBinding(component, view);
      }
      case  R.layout.list_item_ktv_select:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_ktv_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
        }
        return new ListItemKtvSelectBinding(component, view);
      }
      case  R.layout.list_item_ktv_song:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // list_item_ktv_song and activity_ktv_song_list both contain "ktv_song", but their tags
        // differ from the start of the name. Each is accepted only under its own id.
        if(!"layout/list_item_ktv_song_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_ktv_song is invalid. Received: " + tag);
        }
        return new ListItemKtvSongBinding(component, view);
      }
      case  R.layout.list_item_price:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Trace: tag "layout/list_item_price_0" returns ListItemPriceBinding. Tag
        // "layout/list_item_price_record_0" throws here and builds ListItemPriceRecordBinding only
        // under the next case's id.
        if(!"layout/list_item_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_price is invalid. Received: " + tag);
        }
        return new ListItemPriceBinding(component, view);
      }
      case  R.layout.list_item_price_record:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/list_item_price_record_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_item_price_record is invalid. Received: " + tag);
        }
        return new ListItemPriceRecordBinding(component, view);
      }
      // Last case in the switch. An id that matches none of the labels skips every case body and
      // reaches the return null below.
      case  R.layout.user_info_gift_list_layout:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/user_info_gift_list_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for user_info_gift_list_layout is invalid. Received: " + tag);
        }
        return new UserInfoGiftListLayoutBinding(component, view);
      }
    }
    // Reached only for ids that have no case. An example is 0, which getLayoutId returns for an
    // unknown or null tag; Android never assigns 0 as a resource id, so it matches no label.
    // Callers get null rather than an exception and must check for it.
    return null;
  }

  /**
   * Overload for a layout whose root is an array of views. It returns null for every input, so any
   * caller of this overload receives null regardless of the views and the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It returns the layout id whose expected tag equals
   * the given string, or 0 when there is none. Trace: "layout/fragment_me_0" returns
   * R.layout.fragment_me, and passing that id with the same tagged view to getDataBinder returns
   * FragmentMeBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so this guard is needed. It
    // makes a null tag return 0 instead.
    if (tag == null) {
      return 0;
    }
    // A switch on strings compares the tag's hash and then calls equals, so matching is exact and
    // case-sensitive. Duplicate labels would not compile, so each tag maps to at most one id, and
    // the listing order does not affect the result.
    switch(tag) {
      // Trace: "layout/list_item_dialog_gift_0" returns R.layout.list_item_dialog_gift. Passing
      // that id together with a view carrying this tag to getDataBinder passes its equals check
      // and returns ListItemDialogGiftBinding.
      case "layout/list_item_dialog_gift_0":
        return R.layout.list_item_dialog_gift;
      case "layout/dialog_game_result_0":
        return R.layout.dialog_game_result;
      case "layout/fragment_public_chat_hall_my_mesage_0":
        return R.layout.fragment_public_chat_hall_my_mesage;
      case "layout/fragment_chatroom_game_main_0":
        return R.layout.fragment_chatroom_game_main;
      case "layout/layout_game_result_0":
        return R.layout.layout_game_result;
      case "layout/item_add_team_member_0":
        return R.layout.item_add_team_member;
      case "layout/dialog_bottom_gift_0":
        return R.layout.dialog_bottom_gift;
      case "layout/activity_room_title_edit_0":
        return R.layout.activity_room_title_edit;
      // The match is exact. "layout/fragment_me_1", "fragment_me_0" without the "layout/" prefix
      // and "layout/fragment_me_0 " with a trailing space all miss every case and end at return 0.
      case "layout/fragment_me_0":
        return R.layout.fragment_me;
      case "layout/activity_language_select_0":
        return R.layout.activity_language_select;
      case "layout/activity_ktv_search_song_0":
        return R.layout.activity_ktv_search_song;
      case "layout/activity_country_0":
        return R.layout.activity_country;
      case "layout/activity_team_management_0":
        return R.layout.activity_team_management;
      case "layout/activity_monster_hunting_0":
        return R.layout.activity_monster_hunting;
      case "layout/activity_lucky_money_creation_0":
        return R.layout.activity_lucky_money_creation;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/fragment_xrexylerview_0":
        return R.layout.fragment_xrexylerview;
      case "layout/dialog_gift_all_service_level_one_0":
        return R.layout.dialog_gift_all_service_level_one;
      case "layout/dialog_gift_all_service_level_two_0":
        return R.layout.dialog_gift_all_service_level_two;
      case "layout/activity_treasure_box_0":
        return R.layout.activity_treasure_box;
      case "layout/activity_wallet_gold_0":
        return R.layout.activity_wallet_gold;
      case "layout/fragment_team_list_0":
        return R.layout.fragment_team_list;
      case "layout/activity_select_friend_0":
        return R.layout.activity_select_friend;
      case "layout/activity_box_help_0":
        return R.layout.activity_box_help;
      case "layout/item_lucky_money_member_list_0":
        return R.layout.item_lucky_money_member_list;
      case "layout/activity_lucky_money_detail_0":
        return R.layout.activity_lucky_money_detail;
      case "layout/activity_decoration_store_0":
        return R.layout.activity_decoration_store;
      case "layout/list_item_price_record_0":
        return R.layout.list_item_price_record;
      case "layout/activity_my_decoration_0":
        return R.layout.activity_my_decoration;
      case "layout/activity_badge_0":
        return R.layout.activity_badge;
      case "layout/layout_game_result_audience_0":
        return R.layout.layout_game_result_audience;
      case "layout/fragment_recycler_view_bind_no_bg_0":
        return R.layout.fragment_recycler_view_bind_no_bg;
      case "layout/dialog_level_up_0":
        return R.layout.dialog_level_up;
      case "layout/activity_team_member_list_0":
        return R.layout.activity_team_member_list;
      case "layout/layout_game_invite_other_0":
        return R.layout.layout_game_invite_other;
      case "layout/activity_cp_room_invite_0":
        return R.layout.activity_cp_room_invite;
      case "layout/activity_team_weekly_bill_search_0":
        return R.layout.activity_team_weekly_bill_search;
      case "layout/activity_country_home_0":
        return R.layout.activity_country_home;
      // Each string here must equal the literal checked in the matching getDataBinder case. For
      // activity_bills the two are identical, so a view accepted there maps back to the same id
      // here.
      case "layout/activity_bills_0":
        return R.layout.activity_bills;
      case "layout/list_item_ktv_search_0":
        return R.layout.list_item_ktv_search;
      case "layout/activity_play_game_0":
        return R.layout.activity_play_game;
      case "layout/fragment_av_room_game_0":
        return R.layout.fragment_av_room_game;
      case "layout/list_item_ktv_room_0":
        return R.layout.list_item_ktv_room;
      case "layout/list_item_ktv_song_0":
        return R.layout.list_item_ktv_song;
      case "layout/item_car_garage_normal_0":
        return R.layout.item_car_garage_normal;
      case "layout/dialog_ktv_commit_error_0":
        return R.layout.dialog_ktv_commit_error;
      case "layout/activity_team_weekly_bill_0":
        return R.layout.activity_team_weekly_bill;
      case "layout/activity_recyclerview_bind_0":
        return R.layout.activity_recyclerview_bind;
      case "layout/dialog_game_select_0":
        return R.layout.dialog_game_select;
      case "layout/activity_wallet_0":
        return R.layout.activity_wallet;
      case "layout/activity_add_music_list_0":
        return R.layout.activity_add_music_list;
      case "layout/list_item_dialog_magic_0":
        return R.layout.list_item_dialog_magic;
      case "layout/fragment_common_web_view_0":
        return R.layout.fragment_common_web_view;
      case "layout/list_item_ktv_select_0":
        return R.layout.list_item_ktv_select;
      case "layout/layout_game_select_0":
        return R.layout.layout_game_select;
      case "layout/activity_add_team_member_search_list_0":
        return R.layout.activity_add_team_member_search_list;
      case "layout/activity_public_chat_hall_related_to_me_0":
        return R.layout.activity_public_chat_hall_related_to_me;
      case "layout/item_team_list_0":
        return R.layout.item_team_list;
      case "layout/activity_box_prize_0":
        return R.layout.activity_box_prize;
      case "layout/activity_user_info_0":
        return R.layout.activity_user_info;
      case "layout/item_country_home_0":
        return R.layout.item_country_home;
      case "layout/dialog_key_deficiency_0":
        return R.layout.dialog_key_deficiency;
      case "layout/activity_verify_phone_0":
        return R.layout.activity_verify_phone;
      case "layout/fragment_rexylerview_bind_0":
        return R.layout.fragment_rexylerview_bind;
      case "layout/layout_user_magic_wall_0":
        return R.layout.layout_user_magic_wall;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/fragment_room_charm_ranking_list_0":
        return R.layout.fragment_room_charm_ranking_list;
      case "layout/activity_update_team_name_0":
        return R.layout.activity_update_team_name;
      case "layout/activity_modify_pwd_0":
        return R.layout.activity_modify_pwd;
      case "layout/dialog_room_shows_0":
        return R.layout.dialog_room_shows;
      case "layout/dialog_ktv_select_song_0":
        return R.layout.dialog_ktv_select_song;
      case "layout/dialog_room_impose_0":
        return R.layout.dialog_room_impose;
      case "layout/activity_room_online_user_0":
        return R.layout.activity_room_online_user;
      case "layout/list_item_price_0":
        return R.layout.list_item_price;
      case "layout/item_team_member_list_0":
        return R.layout.item_team_member_list;
      case "layout/activity_public_chat_hall_0":
        return R.layout.activity_public_chat_hall;
      case "layout/activity_set_password_0":
        return R.layout.activity_set_password;
      case "layout/fragment_game_home_0":
        return R.layout.fragment_game_home;
      case "layout/activity_public_chat_hall_search_friends_0":
        return R.layout.activity_public_chat_hall_search_friends;
      case "layout/dialog_live_tag_0":
        return R.layout.dialog_live_tag;
      case "layout/activity_ktv_song_list_0":
        return R.layout.activity_ktv_song_list;
      case "layout/dialog_game_exit_0":
        return R.layout.dialog_game_exit;
      case "layout/activity_match_0":
        return R.layout.activity_match;
      case "layout/fragment_wallet_gold_0":
        return R.layout.fragment_wallet_gold;
      case "layout/layout_title_music_0":
        return R.layout.layout_title_music;
      case "layout/item_live_tag_0":
        return R.layout.item_live_tag;
      case "layout/item_team_weekly_bill_transcation_record_0":
        return R.layout.item_team_weekly_bill_transcation_record;
      case "layout/item_voice_weal_0":
        return R.layout.item_voice_weal;
      case "layout/user_info_gift_list_layout_0":
        return R.layout.user_info_gift_list_layout;
      case "layout/layout_flicker_avatar_0":
        return R.layout.layout_flicker_avatar;
      case "layout/activity_add_team_member_0":
        return R.layout.activity_add_team_member;
      case "layout/activity_local_music_list_0":
        return R.layout.activity_local_music_list;
      case "layout/item_car_shop_0":
        return R.layout.item_car_shop;
      case "layout/activity_room_setting_0":
        return R.layout.activity_room_setting;
      case "layout/item_home_game_0":
        return R.layout.item_home_game;
      case "layout/item_user_game_0":
        return R.layout.item_user_game;
      case "layout/layout_game_invite_self_0":
        return R.layout.layout_game_invite_self;
      case "layout/fragment_radish_record_0":
        return R.layout.fragment_radish_record;
      case "layout/activity_team_member_search_list_0":
        return R.layout.activity_team_member_search_list;
      case "layout/layout_user_car_store_0":
        return R.layout.layout_user_car_store;
      case "layout/item_country_0":
        return R.layout.item_country;
      case "layout/activity_gender_select_0":
        return R.layout.activity_gender_select;
      case "layout/frg_my_decoration_common_0":
        return R.layout.frg_my_decoration_common;
      case "layout/activity_create_team_message_0":
        return R.layout.activity_create_team_message;
      case "layout/header_team_currency_bill_0":
        return R.layout.header_team_currency_bill;
      case "layout/layout_bg_music_empty_0":
        return R.layout.layout_bg_music_empty;
      case "layout/fragment_room_charm_list_0":
        return R.layout.fragment_room_charm_list;
      case "layout/item_im_game_0":
        return R.layout.item_im_game;
      case "layout/activity_room_rank_list_0":
        return R.layout.activity_room_rank_list;
      case "layout/dialog_gift_all_service_level_three_0":
        return R.layout.dialog_gift_all_service_level_three;
      case "layout/layout_micro_view_0":
        return R.layout.layout_micro_view;
      case "layout/fragment_my_car_0":
        return R.layout.fragment_my_car;
      case "layout/dialog_monster_0":
        return R.layout.dialog_monster;
      case "layout/layout_room_enter_dialog_new_0":
        return R.layout.layout_room_enter_dialog_new;
      case "layout/activity_login_phone_0":
        return R.layout.activity_login_phone;
      case "layout/item_live_tag_dialog_0":
        return R.layout.item_live_tag_dialog;
      case "layout/item_my_head_wear_0":
        return R.layout.item_my_head_wear;
      case "layout/list_item_home_monster_0":
        return R.layout.list_item_home_monster;
      case "layout/layout_game_prepared_0":
        return R.layout.layout_game_prepared;
      case "layout/fragment_room_rank_list_0":
        return R.layout.fragment_room_rank_list;
      case "layout/item_head_wear_0":
        return R.layout.item_head_wear;
      case "layout/fragment_user_info_gift_0":
        return R.layout.fragment_user_info_gift;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/item_im_tips_0":
        return R.layout.item_im_tips;
      case "layout/item_room_game_0":
        return R.layout.item_room_game;
      case "layout/activity_box_prize_record_0":
        return R.layout.activity_box_prize_record;
      case "layout/fragment_new_main_0":
        return R.layout.fragment_new_main;
      case "layout/activity_user_match_0":
        return R.layout.activity_user_match;
      case "layout/item_home_attention_0":
        return R.layout.item_home_attention;
      case "layout/layout_game_playing_0":
        return R.layout.layout_game_playing;
      case "layout/activity_withdraw_bills_0":
        return R.layout.activity_withdraw_bills;
      case "layout/item_im_game_select_0":
        return R.layout.item_im_game_select;
      case "layout/activity_decoration_send_0":
        return R.layout.activity_decoration_send;
      case "layout/dialog_gift_all_service_0":
        return R.layout.dialog_gift_all_service;
      case "layout/activity_ktv_room_list_0":
        return R.layout.activity_ktv_room_list;
      case "layout/activity_addinfo_0":
        return R.layout.activity_addinfo;
      case "layout/dialog_filtrate_0":
        return R.layout.dialog_filtrate;
      case "layout/activity_bills_gift_0":
        return R.layout.activity_bills_gift;
      case "layout/dialog_create_room_0":
        return R.layout.dialog_create_room;
      case "layout/activity_ktv_select_song_0":
        return R.layout.activity_ktv_select_song;
      case "layout/activity_audiorecord_0":
        return R.layout.activity_audiorecord;
      case "layout/activity_account_bind_0":
        return R.layout.activity_account_bind;
      case "layout/activity_public_chat_hall_ait_friends_0":
        return R.layout.activity_public_chat_hall_ait_friends;
      case "layout/dialog_buy_key_0":
        return R.layout.dialog_buy_key;
      // Any non-null string that is not listed falls here and breaks out to return 0. Unknown tags
      // never cause an exception in this method.
      default:
        break;
    }
    // Shared result for the default branch. The value is 0, the same as the null-tag guard
    // returns, so callers cannot tell a null tag from an unknown one by the result.
    return 0;
  }

  /**
   * Looks up the name stored at index localId in the static key table, or returns null when the
   * index is outside it. Trace: 0 gives "_all", 12 gives "item", 27 gives "viewModel" and 29 gives
   * "walletInfo"; 30 and -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Starts as null, so an out-of-range index returns null rather than throwing
    // ArrayIndexOutOfBoundsException.
    String tmpVal = null;
    // Both bounds are checked. The table has 30 entries, so only 0 to 29 pass. Reading
    // sKeys.length here is the first access to InnerBrLookup, which runs its static initialiser
    // before the length is read.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      // Direct array read. Its result depends on each name's position in the table, so inserting
      // or removing a name shifts the result for every later index.
      tmpVal = InnerBrLookup.sKeys[localId];
    }
    // Returns either a name from the table or null.
    return tmpVal;
  }

  /**
   * Holds the key table in a nested class so that the table is built only when convertBrIdToString
   * first touches it. Java runs a class's static initialiser once, under the JVM's
   * class-initialisation lock, so concurrent first calls all see the fully built array.
   */
  private static class InnerBrLookup {
    /**
     * The field initialiser and the static block run in textual order, so this null is replaced by
     * the array before any code outside the class can read the field.
     */
    static String[] sKeys = null;

    static {
        // Thirty names in code-point order. "_all" comes first because '_' sorts before lowercase
        // letters, and "viewModel" comes before "viewmodel" because 'M' sorts before 'm'. Those
        // two are separate entries, at indices 27 and 28. The lookup goes by position, so the
        // order of this literal fixes the index of every name.
        sKeys = new String[]{
            "_all"
            ,"attentionInfo"
            ,"bannerInfo"
            ,"carInfo"
            ,"click"
            ,"countryInfo"
            ,"gameInfo"
            ,"giftBean"
            ,"hasAnimationEffect"
            ,"headWearInfo"
            ,"isRoomLocked"
            ,"isSelf"
            ,"item"
            ,"ktvModel"
            ,"ktvRoomInfo"
            ,"memberInfo"
            ,"monsterInfo"
            ,"musicInfo"
            ,"position"
            ,"prizeRecord"
            ,"roomInfo"
            ,"select_position"
            ,"tagInfo"
            ,"teamInfo"
            ,"transactionRecordInfo"
            ,"type"
            ,"userInfo"
            ,"viewModel"
            ,"viewmodel"
            ,"walletInfo"};
    }
  }
}
