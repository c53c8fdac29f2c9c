/*
 * Builds a new map on each call to getCoreImplMap that links fifteen core-module interface classes
 * to the manager classes that implement them. The generic bounds require each key to extend
 * CoreModule and each value to extend BaseCoreManager, but nothing checks that a value actually
 * implements its own key. Only Class objects are stored, so no manager is constructed here.
 */
package com.dratavan.selnerex.registry;

import com.dratavan.selnerex.radish.wallet.RadishWalletModelImpl;
import com.dratavan.selnerex.radish.wallet.RadishWalletProvider;
import com.dratavan.xchat_android_core.chat.ChatCoreImpl;
import com.dratavan.xchat_android_core.chat.IChatCore;
import com.dratavan.xchat_android_core.config.ConfigCoreImpl;
import com.dratavan.xchat_android_core.config.IConfigCore;
import com.dratavan.xchat_android_core.event.EventCoreImpl;
import com.dratavan.xchat_android_core.event.IEventCore;
import com.dratavan.xchat_android_core.fcm.FcmCoreImpl;
import com.dratavan.xchat_android_core.fcm.IFcmCore;
import com.dratavan.xchat_android_core.globaltip.GlobalTipCoreImpl;
import com.dratavan.xchat_android_core.globaltip.IGlobalTipCore;
import com.dratavan.xchat_android_core.model.IModelCore;
import com.dratavan.xchat_android_core.model.ModelCoreImpl;
import com.dratavan.xchat_android_core.pb.IHttpPbCore;
import com.dratavan.xchat_android_core.pb.IPbPushCore;
import com.dratavan.xchat_android_core.pb.PbPushCoreImpl;
import com.dratavan.xchat_android_core.pk.IPkCore;
import com.dratavan.xchat_android_core.pk.PkCoreImpl;
import com.dratavan.xchat_android_core.racegame.IRaceGameCore;
import com.dratavan.xchat_android_core.racegame.RaceGameCoreImpl;
import com.dratavan.xchat_android_core.report.IReportCore;
import com.dratavan.xchat_android_core.report.ReportCoreImpl;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomSettingModel;
import com.dratavan.xchat_android_core.user_relationship.IUserRelationshipCore;
import com.dratavan.xchat_android_core.user_relationship.UserRelationshipCoreImpl;
import com.dratavan.xchat_android_core.utils.HandlerCoreImpl;
import com.dratavan.xchat_android_core.utils.IHandlerCore;
import com.dratavan.xchat_android_library.coremanager.BaseCoreManager;
import com.dratavan.xchat_android_library.coremanager.CoreModule;
import com.dratavan.xchat_android_library.pb.HttpPbCoreImpl;

import java.util.HashMap;
import java.util.Map;

public class CoreRegistry {


    /**
     * Returns a fresh HashMap each time, so a caller may add or remove pairs without affecting the
     * next call; iteration order follows hashing, not the order of the put calls below.
     */
    public static Map<Class<? extends CoreModule>, Class<? extends BaseCoreManager>> getCoreImplMap() {
        Map<Class<? extends CoreModule>, Class<? extends BaseCoreManager>> map = new HashMap<>();
        // This is the only pair from the selnerex packages; every other pair comes from the core
        // module.
        map.put(RadishWalletProvider.class, RadishWalletModelImpl.class);
        // This pair compiles here only because IRoomSettingModel extends CoreModule and
        // RoomSettingModel extends BaseCoreManager; ModelRegistry's map uses different bounds.
        map.put(IRoomSettingModel.class, RoomSettingModel.class);
        map.put(IReportCore.class, ReportCoreImpl.class);
        map.put(IHandlerCore.class, HandlerCoreImpl.class);
        map.put(IModelCore.class, ModelCoreImpl.class);
        // HttpPbCoreImpl is imported from the library package, unlike the other implementations in
        // this group.
        map.put(IHttpPbCore.class, HttpPbCoreImpl.class);
        map.put(IPkCore.class, PkCoreImpl.class);
        map.put(IPbPushCore.class, PbPushCoreImpl.class);
        map.put(IGlobalTipCore.class, GlobalTipCoreImpl.class);
        map.put(IEventCore.class, EventCoreImpl.class);
        map.put(IConfigCore.class, ConfigCoreImpl.class);
        map.put(IChatCore.class, ChatCoreImpl.class);
        map.put(IFcmCore.class, FcmCoreImpl.class);
        map.put(IRaceGameCore.class, RaceGameCoreImpl.class);
        // A key put twice would silently keep only the later value, so a new pair needs a key not
        // already listed above.
        map.put(IUserRelationshipCore.class, UserRelationshipCoreImpl.class);
        return map;
    }
}
