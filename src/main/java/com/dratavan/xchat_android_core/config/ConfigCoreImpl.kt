/*
 * Fetches a fixed list of server config values once, when the instance is built, keeps the answer
 * in memory and also saves each value to shared preferences. getConfig checks memory first and
 * falls back to the saved copy. The typed getters read one key through getConfig and parse its
 * JSON string into a model class. The request runs on the IO scheduler and the result is applied
 * on the main thread. Until it arrives, or if it fails, lookups get whatever shared preferences
 * already hold for the key.
 */
package com.dratavan.xchat_android_core.config

import android.annotation.SuppressLint
import com.selnerex.main.proto.PbHttpReq
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.pb.PbRequestBody
import com.dratavan.xchat_android_library.utils.json.JsonParser
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 加载服务端配置
 */
class ConfigCoreImpl : BaseCoreManager(), IConfigCore {

    private val mApi: Api = RxNet.create(Api::class.java)
    /**
     * Stays null until the first successful response, and getConfig then treats every key as
     * missing from memory. Each later response replaces the whole map rather than merging into it.
     */
    private var mConfigs: Map<String, String>? = null
    /**
     * Only these four keys are requested, so a new key in IConfigCore must also be added here
     * before the server is asked for it.
     */
    private val mConfigKeys: List<String> = ArrayList<String>().apply {
        add(IConfigCore.KEY_CRASH_PROTECT)
        add(IConfigCore.KEY_H5_URL)
        add(IConfigCore.KEY_GAME_SWITCH)
        add(IConfigCore.KEY_GAME_CHAT_ROOM)
    }

    /**
     * Loading starts in the constructor, so each new instance sends its own request.
     */
    init {
        loadConfig()
    }

    @SuppressLint("CheckResult")
    private fun loadConfig() {
        val req: PbHttpReq.PbAppConfigReq = PbHttpReq.PbAppConfigReq.newBuilder().addAllConfigKeys(mConfigKeys).build()
        val body = PbRequestBody.create(req)

        mApi.queryConfig(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mConfigs = it.configsMap

                // 将数据存储到本地缓存
                it.configsMap.entries.forEach {
                    // Each value is saved under its raw config key, which is the same name
                    // getConfig reads back as its fallback.
                    SharedPreferenceUtils.put(it.key, it.value)
                }

            }, {
                // On failure the in-memory map keeps its previous contents, which is null when no
                // response has arrived yet.
                MLog.logErrorWithMessage(javaClass.simpleName, it, "load config error")
            })
    }

    /**
     * Reads the app_game_switch JSON; for a key with no value, the result depends on how
     * JsonParser handles the empty string from getConfig.
     */
    override fun getCamelGameSwitch(): GameSwitchModel? {
        val switchString = getConfig(IConfigCore.KEY_GAME_SWITCH)
        return JsonParser.parseJsonObject(switchString, GameSwitchModel::class.java)
    }

    override fun getGameChatRoom(): GameChatRoom? {
        val chatRoom = getConfig(IConfigCore.KEY_GAME_CHAT_ROOM)
        return JsonParser.parseJsonObject(chatRoom, GameChatRoom::class.java)
    }

    override fun getH5Urls(): H5UrlModel? {
        val urls = getConfig(IConfigCore.KEY_H5_URL)
        return JsonParser.parseJsonObject(urls, H5UrlModel::class.java)
    }


    /**
     * Returns the fresh server value if one is in memory, otherwise the saved string, otherwise an
     * empty string. This narrows the interface's String? to a non-null String.
     */
    override fun getConfig(key: String): String {
        val value = mConfigs?.get(key)
        if (value != null) {
            return value
        } else {
            return SharedPreferenceUtils.get(key, "") as String
        }
    }


    /**
     * Retrofit interface that posts a protobuf request body and decodes the reply as
     * PbAppConfigResp.
     */
    private interface Api {

        @POST("/allo-user-service/sysconf/pb/queryConfigVals")
        @Headers("host:new")
        fun queryConfig(@Body body: PbRequestBody): Single<PbHttpResp.PbAppConfigResp>

    }

}
