/*
 * Builds a new map on each call to getModelImplMap that links forty-eight model interface classes
 * to their implementation classes. Keys are bounded by IModel and values by BaseModel, so a class
 * that fails either bound is rejected at compile time, while a value that does not implement its
 * own key still compiles. The map holds only Class objects: referencing a class literal does not
 * run that class's static initializers, and no model is instantiated. Every key is distinct, so
 * each of the forty-eight puts adds a new entry.
 */
package com.dratavan.selnerex.registry;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.banner.model.BannerModel;
import com.dratavan.xchat_android_core.banner.model.IBannerModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.IBillModel;
import com.dratavan.xchat_android_core.bills.IRadishGiftModel;
import com.dratavan.xchat_android_core.bills.RadishGiftModel;
import com.dratavan.xchat_android_core.calculator.CalculatorModel;
import com.dratavan.xchat_android_core.calculator.ICalculatorModel;
import com.dratavan.xchat_android_core.certification.CertificationModel;
import com.dratavan.xchat_android_core.certification.ICertificationModel;
import com.dratavan.xchat_android_core.channel.ChannelModel;
import com.dratavan.xchat_android_core.channel.IChannelModel;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.code.ICodeModel;
import com.dratavan.xchat_android_core.contacts.ContactModel;
import com.dratavan.xchat_android_core.contacts.IContactModel;
import com.dratavan.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.dratavan.xchat_android_core.decoration.backgroud.IBackgroundModel;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.ICarModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.headwear.IHeadwearModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.file.IFileModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.IGiftModel;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.home.model.IHomeModel;
import com.dratavan.xchat_android_core.im.state.IPhoneCallStateModel;
import com.dratavan.xchat_android_core.im.state.PhoneCallStateModel;
import com.dratavan.xchat_android_core.initial.IInitialModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.kick.IKickModel;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.linked.ILinkedModel;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.magic.IMagicModel;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.market_verify.IMarketVerifyModel;
import com.dratavan.xchat_android_core.mentoring_relationship.model.IMentoringRelationshipModel;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.pay.IPayModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.player.IPlayerDbModel;
import com.dratavan.xchat_android_core.player.IPlayerModel;
import com.dratavan.xchat_android_core.player.PlayerDbModel;
import com.dratavan.xchat_android_core.player.PlayerModel;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.public_chat_hall.model.IPublicChatHallModel;
import com.dratavan.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.dratavan.xchat_android_core.radish.IRadishModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.radish.signin.ISignInModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.recall.IRecallModel;
import com.dratavan.xchat_android_core.recall.RecallModel;
import com.dratavan.xchat_android_core.redPacket.IRedPacketModel;
import com.dratavan.xchat_android_core.redPacket.RedPacketModel;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_core.room.box.IBoxModel;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;
import com.dratavan.xchat_android_core.room.member.IMemberModel;
import com.dratavan.xchat_android_core.room.member.MemberModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.room.model.RoomCharmModel;
import com.dratavan.xchat_android_core.room.model.RoomContributeListModel;
import com.dratavan.xchat_android_core.room.model.RoomInviteModel;
import com.dratavan.xchat_android_core.room.model.RoomRankModel;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.room.model.inteface.IHomePartyModel;
import com.dratavan.xchat_android_core.room.model.inteface.IManagerModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomContributeListModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomInviteModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.dratavan.xchat_android_core.room.pk.model.IPkModel;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.team.model.ITeamModel;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.IAttentionModel;
import com.dratavan.xchat_android_core.user.IUserModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.IWithdrawModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; its single static method is the whole registry, and nothing here caches the
 * result.
 */
public class ModelRegistry {

    /**
     * Each call allocates and fills a separate HashMap, so changes a caller makes to one returned
     * map are not seen by later calls, and every call repeats all forty-eight puts.
     */
    public static Map<Class<? extends IModel>, Class<? extends BaseModel>> getModelImplMap() {
        // Starting from the default capacity of 16 and load factor 0.75, the table grows to 32
        // when the 13th entry goes in and to 64 at the 25th; 48 entries do not exceed the 64-slot
        // threshold of 48, so no third resize occurs.
        Map<Class<? extends IModel>, Class<? extends BaseModel>> map = new HashMap<>();
        // The order of the puts has no effect on lookups, since each key maps to exactly one
        // value; reordering or regrouping these lines changes nothing.
        map.put(IAuthModel.class, AuthModel.class);
        map.put(IFamilyModel.class, FamilyModel.class);
        map.put(IChannelModel.class, ChannelModel.class);
        map.put(IMarketVerifyModel.class, MarketVerifyModel.class);
        map.put(IGiftModel.class, GiftModel.class);
        // IRadishGiftModel shares the bills package with IBillModel, but it is a separate key with
        // its own implementation, so the two are registered independently.
        map.put(IRadishGiftModel.class, RadishGiftModel.class);
        map.put(IPublicChatHallModel.class, PublicChatHallModel.class);
        map.put(IDynamicFaceModel.class, DynamicFaceModel.class);
        map.put(IRedPacketModel.class, RedPacketModel.class);
        map.put(IPayModel.class, PayModel.class);
        // IUserModel and IAttentionModel, registered later, both come from the user package but
        // map to different implementations.
        map.put(IUserModel.class, UserModel.class);
        map.put(IRadishModel.class, RadishModel.class);
        map.put(IHomeModel.class, HomeModel.class);
        map.put(IPhoneCallStateModel.class, PhoneCallStateModel.class);
        map.put(IFileModel.class, FileModel.class);
        map.put(IKickModel.class, KickModel.class);
        // IPkModel from the room.pk.model package is a different key from IPkCore in CoreRegistry,
        // and each map resolves only its own keys.
        map.put(IPkModel.class, PkModel.class);
        map.put(IBoxModel.class, BoxModel.class);
        // The room.model interfaces registered from here on each map to the class with the same
        // stem in room.model; IRoomSettingModel from that package is registered in CoreRegistry's
        // map, whose key bound is CoreModule, not here.
        map.put(IHomePartyModel.class, HomePartyModel.class);
        // IPlayerDbModel and IPlayerModel, put further down, both come from the player package yet
        // are two keys, so looking up one never returns the other's implementation.
        map.put(IPlayerDbModel.class, PlayerDbModel.class);
        map.put(IRoomInviteModel.class, RoomInviteModel.class);
        map.put(IRoomCharmModel.class, RoomCharmModel.class);
        map.put(IRoomBaseModel.class, RoomBaseModel.class);
        map.put(IPraiseModel.class, PraiseModel.class);
        map.put(IMemberModel.class, MemberModel.class);
        map.put(IAvRoomModel.class, AvRoomModel.class);
        map.put(IManagerModel.class, ManagerModel.class);
        map.put(ITeamModel.class, TeamModel.class);
        map.put(IRoomRankModel.class, RoomRankModel.class);
        map.put(IRecallModel.class, RecallModel.class);
        map.put(IRoomContributeListModel.class, RoomContributeListModel.class);
        map.put(IAttentionModel.class, AttentionModel.class);
        map.put(IInitialModel.class, InitialModel.class);
        map.put(IBillModel.class, BillModel.class);
        map.put(IContactModel.class, ContactModel.class);
        map.put(IMagicModel.class, MagicModel.class);
        map.put(IWithdrawModel.class, WithdrawModel.class);
        map.put(ILinkedModel.class, LinkedModel.class);
        map.put(IPlayerModel.class, PlayerModel.class);
        // The three decoration models are separate keys in a row; each decoration type needs its
        // own pair, since a HashMap lookup matches the exact interface class and not a shared
        // parent.
        map.put(ICarModel.class, CarModel.class);
        map.put(IHeadwearModel.class, HeadwearModel.class);
        map.put(IBackgroundModel.class, BackgroundModel.class);
        map.put(ICertificationModel.class, CertificationModel.class);
        map.put(ICodeModel.class, CodeModel.class);
        map.put(ICalculatorModel.class, CalculatorModel.class);
        map.put(IBannerModel.class, BannerModel.class);
        // ISignInModel lives in the radish.signin subpackage, so it is a key distinct from
        // IRadishModel registered earlier.
        map.put(ISignInModel.class, SignInModel.class);
        // Last pair before the map is returned; a key added twice anywhere in this method would
        // keep only the value from its later put, with no error.
        map.put(IMentoringRelationshipModel.class, MentoringRelationshipModel.class);
        // The caller receives the mutable HashMap itself; no unmodifiable wrapper is applied.
        return map;
    }
}
