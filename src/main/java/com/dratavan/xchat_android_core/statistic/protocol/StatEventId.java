/*
 * Holds the string ids for statistics events, grouped by screen: first page, login, registration,
 * home, explore, the "me" page, and the room page with its games. Every member is a public static
 * final String set from a literal, so each is a compile-time constant that Java copies into any
 * class that reads it. Editing a value therefore reaches a reading class only after that class is
 * recompiled. There are no methods and no mutable state, so reading these ids needs no setup and
 * no order of calls.
 */
package com.dratavan.xchat_android_core.statistic.protocol;

/**
 * There is no declared constructor, so Java supplies a public no-argument one, but an instance
 * carries nothing; members are read statically, as StatEventId.RoomButtonClick.
 */
public class StatEventId {

    //第一页操作
    //注册开始未登录
    public static final String FirstPage_FirstEnter_Times = "FirstPage_FirstEnter_Times";
    //注册开始已登录
    public static final String FirstPage_FirstEnter_Signup = "FirstPage_FirstEnter_Signup";
    //登录按钮
    public static final String FirstPage_LoginClick = "FirstPage_LoginClick";
    //注册按钮
    public static final String FirstPage_SignupClick = "FirstPage_Sign-upClick";
    //谷歌登录
    public static final String FirstPage_Login_Google = "FirstPage_Login_Google";
    //ins登录
    public static final String FirstPage_Login_Ins = "FirstPage_Login_Ins";
    //登录页登录按钮
    public static final String FirstPage_LoginPage_LoginClick = "FirstPage_LoginPage_LoginClick";
    //脸书登录
    public static final String FirstPgae_Login_Facebook = "FirstPgae_Login_Facebook";
    //退回第一页次数
    public static final String FirstPage_ReviewCount = "FirstPage_ReviewCount";

    //登录页
    //点击使用手机登录
    public static final String LoginPage_LoginWay_Number = "LoginPage_LoginWay_Number";
    //点击使用谷歌第三方登录
    public static final String LoginPage_LoginWay_Google = "LoginPage_LoginWay_Google";
    //点击使用Instgram第三方登录
    public static final String LoginPage_LoginWay_Ins = "LoginPage_LoginWay_Ins";
    //点击使用Facebook第三方登录
    public static final String LoginPage_LoginWay_Facebook = "LoginPage_LoginWay_Facebook";
    //国家区号选择
    public static final String LoginPage_Country_Choose = "LoginPage_Country_Choose";

    //注册页
    public static final String RegisterPage_RegisterSucceed = "RegisterPage_RegisterSucceed";
    /**
     * Pairs with RegisterPage_RegisterSucceed above; the two values differ only in their last
     * word, so each registration outcome has its own id.
     */
    public static final String RegisterPage_RegisterFailed = "RegisterPage_RegisterFailed";

    //注册资料编辑页
    public static final String RegsiterPage_PersonalPage_SexMale = "RegsiterPage_PersonalPage_SexMale";
    /**
     * Female counterpart of the male id above; both keep the spelling Regsiter in the name and the
     * value alike, so a search for the recorded string must use that spelling.
     */
    public static final String RegsiterPage_PersonalPage_SexFemale = "RegsiterPage_PersonalPage_SexFemale";


    //主页
    //推荐页 Banner点击
    public static final String HomePage_Popular_BannerExposure= "HomePage_Popular_BannerExposure";

    /**
     * Banner clicks get one constant per position, numbered 1 through 6; a banner at position 7 or
     * beyond has no id in this class.
     */
    public static final String HomePage_Popular_Banner1Click = "HomePage_Popular_Banner1Click";
    public static final String HomePage_Popular_Banner2Click = "HomePage_Popular_Banner2Click";
    public static final String HomePage_Popular_Banner3Click = "HomePage_Popular_Banner3Click";
    public static final String HomePage_Popular_Banner4Click = "HomePage_Popular_Banner4Click";
    public static final String HomePage_Popular_Banner5Click = "HomePage_Popular_Banner5Click";
    public static final String HomePage_Popular_Banner6Click = "HomePage_Popular_Banner6Click";

    //推荐页点击新闻
    public static final String HomePage_Popular_NewsClick = "HomePage_Popular_NewsClick";
    //点击活动房间
    public static final String HomePage_Popular_ActivityRoom1Click = "HomePage_Popular_ActivityRoom1Click";
    /**
     * Activity room clicks cover positions 1 through 4 only, two fewer than the banner and
     * recommend lists.
     */
    public static final String HomePage_Popular_ActivityRoom2Click = "HomePage_Popular_ActivityRoom2Click";
    public static final String HomePage_Popular_ActivityRoom3Click = "HomePage_Popular_ActivityRoom3Click";
    public static final String HomePage_Popular_ActivityRoom4Click = "HomePage_Popular_ActivityRoom4Click";


    //推荐页点击聊天室
    public static final String HomePage_Popular_HotRecommend1Click = "HomePage_Popular_HotRecommend1Click";
    /**
     * HotRecommend ids cover positions 1 to 6 under the HomePage_Popular prefix, like the banners.
     */
    public static final String HomePage_Popular_HotRecommend2Click = "HomePage_Popular_HotRecommend2Click";
    public static final String HomePage_Popular_HotRecommend3Click = "HomePage_Popular_HotRecommend3Click";
    public static final String HomePage_Popular_HotRecommend4Click = "HomePage_Popular_HotRecommend4Click";
    public static final String HomePage_Popular_HotRecommend5Click = "HomePage_Popular_HotRecommend5Click";
    public static final String HomePage_Popular_HotRecommend6Click = "HomePage_Popular_HotRecommend6Click";

    /**
     * Same positions 1 to 6 as the HotRecommend ids above but without the Hot word, so the two
     * lists yield distinct values even for the same position.
     */
    public static final String HomePage_Popular_Recommend1Click= "HomePage_Popular_Recommend1Click";
    public static final String HomePage_Popular_Recommend2Click= "HomePage_Popular_Recommend2Click";
    public static final String HomePage_Popular_Recommend3Click= "HomePage_Popular_Recommend3Click";
    public static final String HomePage_Popular_Recommend4Click= "HomePage_Popular_Recommend4Click";
    public static final String HomePage_Popular_Recommend5Click= "HomePage_Popular_Recommend5Click";
    public static final String HomePage_Popular_Recommend6Click= "HomePage_Popular_Recommend6Click";

    //点击新秀房间
    public static final String HomePage_New_Rank1Click = "HomePage_New_Rank1Click";
    /**
     * Rank ids sit under HomePage_New rather than HomePage_Popular, giving six more values that
     * cannot collide with the popular-tab ids.
     */
    public static final String HomePage_New_Rank2Click = "HomePage_New_Rank2Click";
    public static final String HomePage_New_Rank3Click = "HomePage_New_Rank3Click";
    public static final String HomePage_New_Rank4Click = "HomePage_New_Rank4Click";
    public static final String HomePage_New_Rank5Click = "HomePage_New_Rank5Click";
    public static final String HomePage_New_Rank6Click = "HomePage_New_Rank6Click";

    //点击关注房间
    public static final String HomePgae_Related_JoinedRoom1Click = "HomePgae_Related_JoinedRoom1Click";
    /**
     * Every Related id uses the HomePgae prefix in both name and value, and each Related list
     * (joined, managed, family, recent visit) stops at position 3.
     */
    public static final String HomePgae_Related_JoinedRoom2Click = "HomePgae_Related_JoinedRoom2Click";
    public static final String HomePgae_Related_JoinedRoom3Click = "HomePgae_Related_JoinedRoom3Click";

    //点击管理房间
    public static final String HomePgae_Related_ManagedRoom1Click = "HomePgae_Related_ManagedRoom1Click";
    /**
     * Managed-room ids differ from the joined-room ids only in the ManagedRoom segment, positions
     * 1 to 3.
     */
    public static final String HomePgae_Related_ManagedRoom2Click = "HomePgae_Related_ManagedRoom2Click";
    public static final String HomePgae_Related_ManagedRoom3Click = "HomePgae_Related_ManagedRoom3Click";
    //点击家族房间
    public static final String HomePgae_Related_FamilyRoom1Click = "HomePgae_Related_FamilyRoom1Click";
    /**
     * Family-room ids follow the same three-position pattern as the joined and managed lists.
     */
    public static final String HomePgae_Related_FamilyRoom2Click = "HomePgae_Related_FamilyRoom2Click";
    public static final String HomePgae_Related_FamilyRoom3Click = "HomePgae_Related_FamilyRoom3Click";
    //点击最近来访
    public static final String HomePgae_Related_RecentVisit1Click = "HomePgae_Related_RecentVisit1Click";
    /**
     * Recent-visit ids end the Related group, again positions 1 to 3.
     */
    public static final String HomePgae_Related_RecentVisit2Click = "HomePgae_Related_RecentVisit2Click";
    public static final String HomePgae_Related_RecentVisit3Click = "HomePgae_Related_RecentVisit3Click";


    //探索页
    //新用户签到点击
    public static final String Checkin_SucceedClick = "Checkin_SucceedClick";
    /**
     * Closing the check-in prompt has its own id apart from Checkin_SucceedClick, so the two
     * outcomes give different strings; neither carries the ExplorePage prefix.
     */
    public static final String Checkin_CloseClick = "Checkin_CloseClick";
    //点击热门国家
    public static final String ExplorePage_Explore_Country1Click = "ExplorePage_Explore_Country1Click";
    /**
     * Country clicks run to position 9, the longest numbered list in this class.
     */
    public static final String ExplorePage_Explore_Country2Click = "ExplorePage_Explore_Country2Click";
    public static final String ExplorePage_Explore_Country3Click = "ExplorePage_Explore_Country3Click";
    public static final String ExplorePage_Explore_Country4Click = "ExplorePage_Explore_Country4Click";
    public static final String ExplorePage_Explore_Country5Click = "ExplorePage_Explore_Country5Click";
    public static final String ExplorePage_Explore_Country6Click = "ExplorePage_Explore_Country6Click";
    public static final String ExplorePage_Explore_Country7Click = "ExplorePage_Explore_Country7Click";
    public static final String ExplorePage_Explore_Country8Click = "ExplorePage_Explore_Country8Click";
    public static final String ExplorePage_Explore_Country9Click = "ExplorePage_Explore_Country9Click";

    /**
     * NewUser rank 1 is declared here while ranks 2 and 3 come after the active-user ids; order of
     * declaration has no effect, since each constant stands alone.
     */
    public static final String ExplorePage_NewUser_Rank1UserClick = "ExplorePage_NewUser_Rank1UserClick";
    /**
     * Active-user ids cover positions 1 to 3 under the ExplorePage_Explore prefix, unlike the
     * NewUser rank ids around them.
     */
    public static final String ExplorePage_Explore_ActiveUser1Click = "ExplorePage_Explore_ActiveUser1Click";
    public static final String ExplorePage_Explore_ActiveUser2Click = "ExplorePage_Explore_ActiveUser2Click";
    public static final String ExplorePage_Explore_ActiveUser3Click = "ExplorePage_Explore_ActiveUser3Click";
    public static final String ExplorePage_NewUser_Rank2UserClick = "ExplorePage_NewUser_Rank2UserClick";
    public static final String ExplorePage_NewUser_Rank3UserClick = "ExplorePage_NewUser_Rank3UserClick";
    /**
     * Hot-room ids on the explore page also stop at position 3.
     */
    public static final String ExplorePage_Explore_HotRoom1Click = "ExplorePage_Explore_HotRoom1Click";
    public static final String ExplorePage_Explore_HotRoom2Click = "ExplorePage_Explore_HotRoom2Click";
    public static final String ExplorePage_Explore_HotRoom3Click = "ExplorePage_Explore_HotRoom3Click";

    //我的页面
    public static final String MePage_MyWalletClick = "MePage_MyWalletClick";
    //钱包充值点击
    public static final String MePage_MyWallet_Charge1Click = "MePage_MyWallet_Charge1Click";
    /**
     * Charge ids cover positions 1 to 5 in the wallet, one constant per position.
     */
    public static final String MePage_MyWallet_Charge2Click = "MePage_MyWallet_Charge2Click";
    public static final String MePage_MyWallet_Charge3Click = "MePage_MyWallet_Charge3Click";
    public static final String MePage_MyWallet_Charge4Click = "MePage_MyWallet_Charge4Click";
    public static final String MePage_MyWallet_Charge5Click = "MePage_MyWallet_Charge5Click";

    /**
     * Store ids use the spelling Sotre in both name and value, so the recorded strings contain
     * Sotre as written.
     */
    public static final String MePage_SotreClick = "MePage_SotreClick";
    //商店物品点击
    public static final String MePage_Sotre_ItemsClick = "MePage_Sotre_ItemsClick";
    /**
     * Headwear clicks share the MePage_Sotre prefix with the items click above.
     */
    public static final String MePage_Sotre_HeadwaresClick = "MePage_Sotre_HeadwaresClick";
    /**
     * Unlike its two siblings this value has no Click suffix; the string is exactly
     * MePage_Sotre_UniqueID.
     */
    public static final String MePage_Sotre_UniqueID = "MePage_Sotre_UniqueID";

    //徽章
    public static final String MePage_BadgeClick = "MePage_BadgeClick";
    //任务
    public static final String Mepage_TasksClick = "Mepage_TasksClick";


    //房间
    public static final String RoomButtonClick = "RoomButtonClick";

    //房间页
    //在麦 管理员个数
    public static final String RoomPage_ActiveRoom_OnMic_AdminCount = "RoomPage_ActiveRoom_OnMic_AdminCount";
    //在麦 最大时长
    public static final String RoomPage_ActiveRoom_OnMic_MaxTime = "RoomPage_ActiveRoom_OnMic_MaxTime";
    //进入过房间
    public static final String RoomPage_ActiveRoom = "RoomPage_ActiveRoom";
    //进入最新房间
    public static final String RoomPage_NewRoom = "RoomPage_NewRoom";
    // recall room
    public static final String RoomPage_NewRoom_Recall = "RoomPage_NewRoom_Recall";
    //开麦 站立时长
    public static final String RoomPage_TakeMic_OpenMic_Standing_Times = "RoomPage_TakeMic_OpenMic_Standing_Times";
    //禁麦 站立时长
    public static final String RoomPage_TakeMic_CloseMic_Standing_Times = "RoomPage_TakeMic_CloseMic_Standing_Times";
    //下麦
    public static final String RoomPage_LeaveMicClick = "RoomPage_LeaveMicClick";
    //点击房间公告
    public static final String RoomPage_RoomBanner_Click = "RoomPage_RoomBanner_Click";
    /**
     * Exposure and click of the room banner get separate ids, so showing the banner and tapping it
     * are counted apart.
     */
    public static final String RoomPage_RoomBanner_Exposure = "RoomPage_RoomBanner_Exposure";
    //房间主页最大访客人数
    public static final String RoomPage_MaxVisitorNumber = "RoomPage_MaxVisitorNumber";

    /**
     * Minimise, quit and rank clicks share the RoomPage prefix but have no sub-page segment.
     */
    public static final String RoomPage_RoomMinClick = "RoomPage_RoomMinClick";
    public static final String RoomPage_RoomQuitClick = "RoomPage_RoomQuitClick";
    public static final String RoomPage_RoomRankClick = "RoomPage_RoomRankClick";

    //上麦点击
    public static final String RoomPage_TakeMicClick = "RoomPage_TakeMicClick";

    //个人卡片
    public static final String RoomPage_PersonalCard_FollowClick = "RoomPage_PersonalCard_FollowClick";
    /**
     * Personal-card actions each get one id, all sharing the RoomPage_PersonalCard prefix, nine in
     * all from follow through leave-mic.
     */
    public static final String RoomPage_PersonalCard_SendgiftsClick = "RoomPage_PersonalCard_SendgiftsClick";
    public static final String RoomPage_PersonalCard_MessageClick = "RoomPage_PersonalCard_MessageClick";
    public static final String RoomPage_PersonalCard_LockMicClick = "RoomPage_PersonalCard_LockMicClick";
    public static final String RoomPage_PersonalCard_BadgeClick = "RoomPage_PersonalCard_BadgeClick";
    public static final String RoomPage_PersonalCard_BlocklistClick = "RoomPage_PersonalCard_BlocklistClick";
    public static final String RoomPage_PersonalCard_KickoutClick = "RoomPage_PersonalCard_KickoutClick";
    public static final String RoomPage_PersonalCard_AdminClick = "RoomPage_PersonalCard_AdminClick";
    /**
     * Distinct from RoomPage_LeaveMicClick above, since this value carries the PersonalCard
     * segment; the two leave-mic paths never share an id.
     */
    public static final String RoomPage_PersonalCard_LeaveMicClick = "RoomPage_PersonalCard_LeaveMicClick";


    /**
     * Opening the game entry has its own id, separate from the per-game click ids that follow.
     */
    public static final String RoomPage_GameClick = "RoomPage_GameClick";
    //砸蛋
    public static final String RoomPage_Game_EggClick = "RoomPage_Game_EggClick";
    /**
     * The Times suffix marks a count-style id beside the plain EggClick, giving two values for the
     * egg game.
     */
    public static final String RoomPage_Game_EggCrack_Times = "RoomPage_Game_EggCrack_Times";
    //幸运大转盘
    public static final String RoomPage_Game_LuckyWheelClick = "RoomPage_Game_LuckyWheelClick";
    /**
     * The lucky wheel has the most ids of any game: a click to open, a click to start, and three
     * outcome ids below.
     */
    public static final String RoomPage_Game_LuckyWheel_StartClick = "RoomPage_Game_LuckyWheel_StartClick";
    /**
     * Succeed and failed counts are separate ids, so each start outcome gives a different string.
     */
    public static final String RoomPage_Game_LuckyWheel_StartSucceed_Times = "RoomPage_Game_LuckyWheel_StartSucceed_Times";
    public static final String RoomPage_Game_LuckyWheel_StartFailed_Times = "RoomPage_Game_LuckyWheel_StartFailed_Times";
    /**
     * Ends in Numbers rather than Times, so it is a value distinct from the succeed-times id two
     * lines above.
     */
    public static final String RoomPage_Game_LuckyWheel_StartSucceed_Numbers = "RoomPage_Game_LuckyWheel_StartSucceed_Numbers";
    //射击
    public static final String RoomPage_Game_ShootClick = "RoomPage_Game_ShootClick";
    /**
     * Shoot follow count sits beside the shoot click, the same click and Times pairing used by the
     * egg game.
     */
    public static final String RoomPage_Game_ShootFollow_Times = "RoomPage_Game_ShootFollow_Times";
    //幸运数字
    public static final String RoomPage_Game_LuckyNumberClick = "RoomPage_Game_LuckyNumberClick";
    /**
     * Lucky number follow count pairs with the click id above and closes the list of game ids.
     */
    public static final String RoomPage_Game_LuckyNumberFollow_Times = "RoomPage_Game_LuckyNumberFollow_Times";
}
