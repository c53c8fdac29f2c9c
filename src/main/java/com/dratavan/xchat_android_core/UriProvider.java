/*
 * Builds the addresses of the app's web pages and server endpoints from four mutable static base
 * URLs. Each base starts from a built-in default. At startup initH5Uri, initUri or initNewUrl
 * replaces it, choosing one of three candidates by the current Env type, and every replacement
 * goes through server(), so the system property override wins at each step. The page getters
 * append a relative path to H5_BASE_URL at the moment they are called. A URL built before
 * initialisation therefore carries the default host, and one built after carries the chosen one.
 * addParam and addLangParam append query parameters to any of these URLs.
 */
package com.dratavan.xchat_android_core;

import android.net.Uri;
import android.text.TextUtils;

import com.dratavan.xchat_android_library.utils.locale.MultiLanguageUtil;

/**
 * <p> 提供的URI服务 </p>
 */

public class UriProvider {

    /**
     * initUrl replaces this together with IM_SERVER_URL, so after initUri both hold the same
     * address.
     */
    public static String JAVA_WEB_URL = server("http://www.chat-app.example/");

    public static String H5_BASE_URL = server("https://www.chat-app.example/");

    public static String IM_SERVER_URL = server("https://www.chat-app.example/");

    //新地址
    public static String NEW_BASE_URL = server("http://www.chat-app.example/");

    /** The system property selnerex.server (e.g. http://127.0.0.1:8080/), when set, replaces every base URL. */
    private static String server(String url) {
        // The property is read on every call, so setting it after class load affects only later
        // init calls, not the fields already initialised from their defaults.
        return System.getProperty("selnerex.server", url);
    }

    //举报页面
    public static String getUserReportUrl() {
        return H5_BASE_URL.concat("modules/inform/index.html");
    }

    //规则弹窗
    public static String getRulePopupUri() {
        return H5_BASE_URL.concat("modules/rule/rule-popup.html");
    }

    //战报地址
    public static String getFightUri(long queryUid) {
        // The uid is appended as a decimal query value, so queryUid 1024 gives H5_BASE_URL +
        // "modules/bonus/fight.html?uid=1024"; the four bonus getters below follow the same
        // pattern.
        return H5_BASE_URL.concat("modules/bonus/fight.html" + "?uid=" + queryUid);
    }

    //个人排行地址
    public static String getRankListUri(long queryUid) {
        return H5_BASE_URL.concat("modules/bonus/rankList.html" + "?uid=" + queryUid);
    }

    //private收益地址
    public static String getSecretUri(long queryUid) {
        return H5_BASE_URL.concat("modules/bonus/secret.html" + "?uid=" + queryUid);
    }

    //收益地址
    public static String getRevenueUri(long queryUid) {
        return H5_BASE_URL.concat("modules/bonus/revenue.html" + "?uid=" + queryUid);
    }

    //邀请地址
    public static String getInvitationUri(long queryUid) {
        return H5_BASE_URL.concat("modules/bonus/invitation.html" + "?uid=" + queryUid);
    }

    //提现帮助
    public static String getWithdrawUri() {
        return H5_BASE_URL.concat("modules/guide/withdraw.html");
    }

    //输出帮助
    public static String getOutputUri() {
        return H5_BASE_URL.concat("modules/guide/output.html");
    }

    //守护萝卜币
    public static String getRadishUri() {
        return H5_BASE_URL.concat("modules/rule/radish.html");
    }

    //获取VIP特权问号URL
    public static String getGoldQuestionUri() {
        return H5_BASE_URL.concat("modules/aristocracy/faq.html?quesIndex=4");
    }

    //普通用户特权问号URL
    public static String getWalletQuestionUri() {
        return H5_BASE_URL.concat("modules/noble/faq.html?quesIndex=4");
    }

    //贵族开通（订购）页
    public static String getOrderUri() {
        return H5_BASE_URL.concat("modules/noble/order.html");
    }

    //贵族介绍页
    public static String getNobleIntro() {
        return H5_BASE_URL.concat("modules/noble/index.html");
    }

    //开通靓号介绍
    public static String getNumApplyUri() {
        return H5_BASE_URL.concat("modules/aristocracy/numApply.html");
    }

    //联系客服
    public static String getContactUri() {
        return H5_BASE_URL.concat("modules/contact/contact.html");
    }

    //我的萝卜币币明细
    public static String getMyCoinsRecordUri() {
        return H5_BASE_URL.concat("modules/record/myCoins.html");
    }

    //我的水晶明细
    public static String getMyCrystalRecordUri() {
        // Uses the same page as getMyCoinsRecordUri and differs only by the id=3 query, while
        // getMyDiamondsRecordUri uses a different page with id=2.
        return H5_BASE_URL.concat("modules/record/myCoins.html?id=3");
    }

    //银币介绍
    public static String getMySilverCoinUri() {
        return H5_BASE_URL.concat("modules/silverCoin/faq.html");
    }

    //银币明细
    public static String getMySilverRecordUri() {
        return H5_BASE_URL.concat("modules/silverCoin/index.html");
    }

    //我的钻石明细
    public static String getMyDiamondsRecordUri() {
        return H5_BASE_URL.concat("modules/record/myDiamonds.html?id=2");
    }

    //我的账单
    public static String getBillUri() {
        return H5_BASE_URL.concat("modules/record/bill.html");
    }

    //猜拳规则
    public static String getGuessGameRuleUrl() {
        return H5_BASE_URL.concat("modules/rule/rock-paper.html");
    }

    //房间背景1
    public static String getRoomBgThemeUrl() {
        return H5_BASE_URL.concat("modules/background/index.html");
    }

    //房间背景2
    public static String getRoomBgOwnedUrl() {
        return H5_BASE_URL.concat("modules/background/owned.html");
    }

    //PK帮助
    public static String getPkHelpUrl() {
        return H5_BASE_URL.concat("modules/rule/roompk.html");
    }

    //转盘规则
    public static String getTurntableRuleUrl() {
        return H5_BASE_URL.concat("modules/rule/lucky-wheel.html");
    }

    //用户等级
    public static String getUserLevelUrl() {
        // The three level getters share userLevel.html and differ only in position: 1 here, 3 for
        // the charm level and 2 for the time level below.
        return H5_BASE_URL.concat("modules/level/userLevel.html" + "?position=1");
    }

    // 贵族支付成功页（相对路径）
    public static String getNoblesPaySuccess () {
        // Unlike its neighbours this returns a relative path with no base, so the caller has to
        // resolve it against a base URL itself.
        return "modules/noble/paySuccess.html";
    }

    //魅力等级
    public static String getUserCharmLevelUrl() {
        return H5_BASE_URL.concat("modules/level/userLevel.html" + "?position=3");
    }

    //富豪等级
    public static String getUserTimeLevelUrl() {
        return H5_BASE_URL.concat("modules/level/userLevel.html" + "?position=2");
    }

    //图图官方身份验证
    public static String getTutuRealNamePage() {
        return H5_BASE_URL.concat("modules/identity/new.html");
    }

    //师徒关系攻略
    public static String getMentoringRelationshipGuide() {
        return H5_BASE_URL.concat("modules/mentoring/guide.html");
    }

    //荣耀展示帮助页
    public static String getHelpPage() {
        return H5_BASE_URL.concat("modules/guide/guide.html");
    }

    //推荐卡
    public static String getRecommenfPosUri() {
        return H5_BASE_URL.concat("modules/recommend-card/index.html");
    }

    //推荐卡帮助
    public static String getRecommenHelpUri() {
        return H5_BASE_URL.concat("modules/rule/recommend-card.html");
    }

    //徽章介绍
    public static String getBadgeIntroUrl() {
        return H5_BASE_URL.concat("modules/badge/index.html");
    }

    //家族介绍
    public static String getFamilyInstructionUrl() {
        return H5_BASE_URL.concat("modules/family/handbook.html");
    }

    //家族币帮助
    public static String getFamilyCurrencyHelpUrl() {
        return H5_BASE_URL.concat("modules/family/faq.html");
    }

    //img验证码
    public static String getGraphCodeImgUrl(String account, String action) {
        // Unlike the page getters this targets IM_SERVER_URL. The account is URI-encoded but the
        // action is inserted as given, and the current time in milliseconds makes each call return
        // a distinct URL.
        return IM_SERVER_URL + "api/imgCode/get" + "?mobile=" + Uri.encode(account)
                + "&type=" + action + "&time=" + System.currentTimeMillis();
    }

    //创建家族
    public static String getCreateFamilyUrl() {
        return H5_BASE_URL.concat("modules/family/create.html");
    }

    //家族排行
    public static String getFamilyRankUri() {
        return H5_BASE_URL.concat("modules/familyRank/index.html");
    }

    //Tutu 拉新 页面
    public static String getTutuAprove() {
        return H5_BASE_URL.concat("activity/tutu101-2/index.html");
    }

    //双十二抽奖活动页
    public static String getLotteryActivityPage() {
        return H5_BASE_URL.concat("activity/double12/index.html");
    }

    //公聊大厅帮助
    public static String getPublicChatHallHelpUrl() {
        return H5_BASE_URL.concat("modules/inform/help.html");
    }

    //关于我的头条
    public static String getRelatedToMeHeadLineUrl() {
        return H5_BASE_URL.concat("modules/headNews/index.html?atMe=1");
    }

    //加载房间内h5的房间火箭帮助页面
    public static String getRoomRocketRuleUrl() {
        return H5_BASE_URL.concat("modules/rule/heart.html");
    }

    /**
     * 头条地址.
     */
    public static String getSelnerexTopMessageUrl() {
        return H5_BASE_URL.concat("modules/headNews/index.html");
    }

    //举报首页
    public static String getReportWallUrl() {
        return H5_BASE_URL.concat("modules/inform/inform-list.html");
    }
    /**
     * 社区规范地址.
     */
    public static String getCommnunityNorms() {
        return H5_BASE_URL.concat("modules/rule/community-norms.html");
    }

    /**
     * 初始化H5基础地址.
     */
    public static void initH5BaseUri(String h5BaseUri) {
        // Passing the address through server() keeps the system property in force even when the
        // app supplies its own base.
        H5_BASE_URL = server(h5BaseUri);
    }

    /**
     * Whether url is on the host of the app's own pages (H5_BASE_URL): only these load in the app's web views,
     * whose pages reach the app through its JS bridge; other links open outside the app.
     */
    public static boolean isOwnPage(String url) {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(H5_BASE_URL).getHost());
    }

    /**
     * pk记录地址.
     */
    public static String getPkRecordUrl() {
        return H5_BASE_URL.concat("modules/pkRecord/index.html");
    }

    /**
     * 官方意见反馈地址.
     */
    public static String getFeedBackUrl() {
        return H5_BASE_URL.concat("modules/feedback/index.html");
    }

    public static String getUserProtocolUrl() {
        return H5_BASE_URL.concat("modules/rule/privacy1.html");
    }

    /**
     * 举报页面地址，带上被举报用户
     *
     * @param reportUid 被举报用户的uid
     */
    public static String getReporPageUri(long reportUid) {
        // getUserReportUrl has no query, so "?" starts it; reportUid 77 gives the report page URL
        // followed by "?reportUid=77".
        return getUserReportUrl() + "?reportUid=" + reportUid;
    }

    /**
     * Debug, Staging and Release each pick their own argument, and any other Env type falls back
     * to the debug address; the call goes through initH5BaseUri, so the property override still
     * applies.
     */
    public static void initH5Uri(String debugH5BaseUri, String stagisngBaseUri, String releaseBaseUri) {
        final Env.EnvType currentEnv = Env.getCurrentEnv();
        if (currentEnv == Env.EnvType.Debug) {
            UriProvider.initH5BaseUri(debugH5BaseUri);
        } else if (currentEnv == Env.EnvType.Staging) {
            UriProvider.initH5BaseUri(stagisngBaseUri);
        } else if (currentEnv == Env.EnvType.Release) {
            UriProvider.initH5BaseUri(releaseBaseUri);
        } else {
            UriProvider.initH5BaseUri(debugH5BaseUri);
        }
    }

    public static void initNewUrl(String debugH5BaseUri, String stagisngBaseUri, String releaseBaseUri) {
        final Env.EnvType currentEnv = Env.getCurrentEnv();
        if (currentEnv == Env.EnvType.Debug) {
            NEW_BASE_URL = debugH5BaseUri;
        } else if (currentEnv == Env.EnvType.Staging) {
            NEW_BASE_URL = stagisngBaseUri;
        } else if (currentEnv == Env.EnvType.Release) {
            NEW_BASE_URL = releaseBaseUri;
        } else {
            NEW_BASE_URL = debugH5BaseUri;
        }
        // This is applied after the branch so the system property replaces whichever address was
        // chosen, as in the other init methods.
        NEW_BASE_URL = server(NEW_BASE_URL);
    }

    /**
     * Chooses the API base with the same rule as initH5Uri, falling back to the debug address for
     * any other Env type, and leaves H5_BASE_URL and NEW_BASE_URL untouched.
     */
    public static void initUri(String debugBaseUrl, String stagingBaseUrl, String releaseBaseUrl) {
        final Env.EnvType currentEnv = Env.getCurrentEnv();
        if (currentEnv == Env.EnvType.Debug) {
            UriProvider.initUrl(debugBaseUrl);
        } else if (currentEnv == Env.EnvType.Staging) {
            UriProvider.initUrl(stagingBaseUrl);
        } else if (currentEnv == Env.EnvType.Release) {
            UriProvider.initUrl(releaseBaseUrl);
        } else {
            UriProvider.initUrl(debugBaseUrl);
        }
    }

    private static void initUrl(String baseUrl) {
        // The override is applied once here, and the resulting value is then stored in both API
        // bases.
        baseUrl = server(baseUrl);
        UriProvider.JAVA_WEB_URL = baseUrl;
        UriProvider.IM_SERVER_URL = baseUrl;
    }

    /**
     * Joins with "&" if the url already contains a "?" anywhere and with "?" otherwise:
     * addParam("a.html", "x", "1") gives "a.html?x=1", and adding y=2 to that gives
     * "a.html?x=1&y=2". Name and value are inserted without encoding.
     */
    public static String addParam(String url, String name, String value) {
        String param = name + "=" + value;
        if (url.contains("?")) {
            return url.concat("&" + param);
        } else {
            return url.concat("?" + param);
        }
    }

    public static String addLangParam(String url) {
        // Null or empty input is returned as is, before the language code is looked up.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String lang = MultiLanguageUtil.getInstance().getLanguageCode();
        // A url that already contains "lang=" is returned unchanged, so repeated calls add the
        // parameter once. Otherwise "x.html?uid=5" becomes "x.html?uid=5&lang=" followed by the
        // code, and "x.html" gets "?lang=" instead.
        if (!url.contains("lang=")) {
            if (url.contains("?")) {
                url = url.concat("&lang=" + lang);
            } else {
                url = url.concat("?lang=" + lang);
            }
        }
        return url;
    }
}
