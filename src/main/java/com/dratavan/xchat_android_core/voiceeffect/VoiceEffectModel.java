/*
 * Singleton that supplies the room voice-effect list from three tiers: an in-memory list, a JSON
 * copy in SharedPreferences, and the sound listAll API. A successful network fetch refreshes both
 * stored tiers. A saved version string decides, in cacheVoiceEffectVersion, whether to drop the
 * stored tiers and fetch again, while switchLanguage always drops them and fetches again.
 */
package com.dratavan.xchat_android_core.voiceeffect;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;

public class VoiceEffectModel {

    private static final String VOICE_EFFECT_DATA = "VOICE_EFFECT_DATA";
    private static final String VOICE_EFFECT_VERSION = "VOICE_EFFECT_VERSION";

    private interface Api {
        @GET("/api/room/sound/listAll")
        Single<ServiceResult<List<VoiceEffectBean>>> getVoiceEffect();
    }

    private Api api = RxNet.create(Api.class);
    /**
     * Holds the last fetched list; each successful fetch replaces it by reference, and it is not
     * filled from the SharedPreferences copy.
     */
    private List<VoiceEffectBean> cache = new ArrayList<>();

    private VoiceEffectModel() {

    }

    /**
     * Holder class, so the instance is created on the first get() call, with class initialisation
     * making that creation thread-safe.
     */
    private static final class Helper {
        private static final VoiceEffectModel INSTANCE = new VoiceEffectModel();
    }

    public static VoiceEffectModel get() {
        return Helper.INSTANCE;
    }

    private void clearCache() {
        // The cache can be null after a successful response with null data, since that data
        // replaces it directly.
        if (cache != null) {
            cache.clear();
        }
    }

    private void clearSharedPreference() {
        SharedPreferenceUtils.put(VOICE_EFFECT_DATA, "");
        SharedPreferenceUtils.remove(VOICE_EFFECT_DATA);
    }

    /**
     * Because observeOn comes before map, the result check, the Gson serialisation and the
     * SharedPreferences write all run on the main thread.
     */
    private Single<List<VoiceEffectBean>> getVoiceEffectListForService() {
        return api.getVoiceEffect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ServiceResult<List<VoiceEffectBean>>, List<VoiceEffectBean>>() {
                    @Override
                    public List<VoiceEffectBean> apply(ServiceResult<List<VoiceEffectBean>> listServiceResult) throws Exception {
                        if (listServiceResult == null) {
                            // A null or failed response becomes a RuntimeException with the server
                            // message, or the netword_error text when that is empty; neither cache
                            // is written.
                            throw new RuntimeException(BasicConfig.INSTANCE.getString(R.string.netword_error));
                        } else if (!listServiceResult.isSuccess()) {
                            throw new RuntimeException(TextUtils.isEmpty(listServiceResult.getMessage()) ? BasicConfig.INSTANCE.
                                    getString(R.string.netword_error) : listServiceResult.getMessage());
                        } else {
                            SharedPreferenceUtils.put(VOICE_EFFECT_DATA, new Gson().toJson(listServiceResult.getData()));
                            cache = listServiceResult.getData();
                            return listServiceResult.getData();
                        }
                    }
                });
    }

    public void cacheVoiceEffectVersion(String version) {
        // The stored version defaults to "0", so any other version string, and also a null one,
        // triggers a refresh.
        String cacheVersion = (String) SharedPreferenceUtils.get(VOICE_EFFECT_VERSION, "0");
        try {
            if (!cacheVersion.equals(version)) {
                clear();
                getVoiceEffectListForService().subscribe(new BiConsumer<List<VoiceEffectBean>, Throwable>() {
                    @Override
                    public void accept(List<VoiceEffectBean> voiceEffectBeans, Throwable throwable) throws Exception {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });
                // The new version is saved right after subscribing, before the fetch finishes, so
                // this method will not fetch again for the same version even if that fetch fails.
                SharedPreferenceUtils.put(VOICE_EFFECT_VERSION, version);
            }
        } catch (Exception e) {
            // On any exception the same clear, fetch and version save run again, this time without
            // a callback.
            e.printStackTrace();
            clear();
            getVoiceEffectListForService().subscribe();
            SharedPreferenceUtils.put(VOICE_EFFECT_VERSION, version);
        }
    }

    public void clear() {
        clearCache();
        clearSharedPreference();
    }

    public Single<List<VoiceEffectBean>>  getVoiceEffectList() {
        // Reads memory first, then the stored JSON, then the network; a list found in
        // SharedPreferences is returned without refilling the memory cache.
        if (!CollectionUtils2.isEmpty(cache)) {
            return Single.just(cache);
        } else {
            String json = SharedPreferenceUtils.get(VOICE_EFFECT_DATA, "").toString();
            try {
                final List<VoiceEffectBean> cacheList = new Gson().fromJson(json,
                        new TypeToken<List<VoiceEffectBean>>() {}.getType());

                if (!CollectionUtils2.isEmpty(cacheList))
                    return Single.just(cacheList);
            } catch (Exception e) {
                // Unparseable stored JSON is logged and falls through to the network fetch.
                e.printStackTrace();
            }
            return getVoiceEffectListForService();
        }
    }

    /**
     * Drops both caches and fetches again, logging any error; the stored version string is left
     * unchanged.
     */
    public void switchLanguage() {
        clear();
        getVoiceEffectListForService().subscribe(new BiConsumer<List<VoiceEffectBean>, Throwable>() {
            @Override
            public void accept(List<VoiceEffectBean> voiceEffectBeans, Throwable throwable) throws Exception {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
