package com.dratavan.selnerex.test

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route
import com.selnerex.main.proto.PbResource
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.xchat_android_core.config.IConfigCore
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore
import com.dratavan.xchat_android_core.racegame.IRaceGameCore
import com.dratavan.xchat_android_core.user_relationship.IUserRelationshipCore
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.event.RxBus
import com.dratavan.xchat_android_library.svga.SvgaContentMode
import com.dratavan.xchat_android_library.svga.SvgaConverter
import com.dratavan.xchat_android_library.svga.SvgaInfo
import com.dratavan.xchat_android_library.svga.SvgaPriority
import com.dratavan.xchat_android_library.svga.SvgaType
import com.dratavan.xchat_android_library.utils.log.MLog

/**
 * Route path used to open this screen through the router.
 */
@Route(path = "/Jump/Pager/other/test")
class TestActivity : BaseActivity() {


    /**
     * Bets 100 on the first spirit of the current game; does nothing if there is no game info or
     * no spirits.
     */
    private fun betRaceGame() {
        val gameInfo = CoreManager.get(IRaceGameCore::class.java).getGameInfo()
        if (gameInfo != null
            && gameInfo.spiritsList.size > 0) {
            val spirit = gameInfo.spiritsList[0]
            CoreManager.get(IRaceGameCore::class.java)
                .betGameRound(spirit.spiritId, 100)
                .subscribe(RaceBetConsumer, RaceBetErrorConsumer)
        }
    }
    @SuppressLint("CheckResult")
    private fun testUserRelationship() {
        // Logs two config values, then calls like(123) and getLikeList(0); their results go to the
        // Like consumers.
        MLog.info("Test", "url->" + CoreManager.get(IConfigCore::class.java).getH5Urls())
        MLog.info("Test", "switch->" + CoreManager.get(IConfigCore::class.java).getCamelGameSwitch())
        CoreManager.get(IUserRelationshipCore::class.java)
            .like(123)
            .subscribe(LikeConsumer, LikeErrorConsumer)
        CoreManager.get(IUserRelationshipCore::class.java)
            .getLikeList(0)
            .subscribe(LikeListConsumer, LikeListErrorConsumer)
    }

    private fun showSvgaTest() {
        val item = SvgaInfo.create(
            "game_result.svga",
            1,
            0,
            true,
            SvgaContentMode.MatchWidth,
            SvgaPriority.High,
            SvgaType.Other
        )!!
        // Image overrides keyed by name, applied to the animation shown at the end of this method.
        item.imageMap["jiesuan_WIN_you"] = "https://img.app.example/spirit_1603869406019.png?imageslim"
        item.imageMap["jiesuan_lOSE_zuo"] = "https://img.app.example/spirit_1603869442876.png?imageslim"

        // Builds a protobuf SVGA description with one image and one centred text entry.
        val svgaInfoRes = PbResource.PbSvgaInfo.newBuilder().apply {
            url = "https://img.app.example/bet/svga/bet_victory1.svga"
            url = "https://cdn.gift.example/gift/gift/20201016/1349cfab36a742b0aa93cb0aeb039576.svga"
            this.addImages(
                PbResource.PbSvgaImage.newBuilder().apply {
                    key = "image_jian_pin"
                    value = "https://img.app.example/camelprize_1594021207804.png?imageslim"
                }.build()
            )
            this.addTexts(
                PbResource.PbSvgaText.newBuilder().apply {
                    key = "image_ming_cheng"
                    text = "600"
                    size = 35
                    color = "#FFCA3C"
                    alignment = PbResource.SvgaTextAlignment.SvgaTextAlignmentCenter
                }.build()
            )
        }.build()

        SvgaConverter.convert(svgaInfoRes)

        // Shows item full screen through the global tip core.
        CoreManager.get(IGlobalTipCore::class.java).showFullScreenSvga(item)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        findViewById<Button>(R.id.split_png).setOnClickListener {
            testUserRelationship()
        }
        findViewById<Button>(R.id.home_pb).setOnClickListener {
            betRaceGame()
        }
        // Each subscription is bound to the activity lifecycle, so it ends when the activity is
        // destroyed.
        RxBus.getInstance().observe("k_pk_info")
            .compose(this.bindToLifecycle())
            .subscribe(PkInfoConsumer)
        RxBus.getInstance().observe("k_pk_result")
            .compose(this.bindToLifecycle())
            .subscribe(PkResultConsumer)
        RxBus.getInstance().observe("k_pk_want_pk")
            .compose(this.bindToLifecycle())
            .subscribe(PkWantConsumer)
        RxBus.getInstance().observe("k_pk_ask_pk")
            .compose(this.bindToLifecycle())
            .subscribe(PkAskConsumer)
        RxBus.getInstance().observe("k_pk_answer_pk")
            .compose(this.bindToLifecycle())
            .subscribe(PkAnswerConsumer)
        // Plays the test animation as soon as the screen is created.
        showSvgaTest()
    }
}
