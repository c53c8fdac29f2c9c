/*
 * Defines the GiftVo protocol buffer message: twenty-three single-valued int32, double, bool and
 * string fields, plus a repeated list of PbUser.PbUsers. It has an immutable message class, a
 * mutable Builder, and a read-only interface that both implement. Incoming bytes go through the
 * parseFrom methods to PARSER and then to a private constructor that fills the fields tag by tag.
 * Objects made in code go through Builder setters and buildPartial. Both kinds leave as bytes
 * through writeTo, sized by getSerializedSize. The outer static block builds the descriptors after
 * obtaining PbUser's, and it must have run before any descriptor or reflection-based access.
 */
package com.selnerex.main.proto;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Holder for the nested message types and the static descriptor state they read; it carries no
 * instance data of its own.
 */
public final class PbGift {
    /**
     * Private so the holder can never be instantiated; every member that callers use is static or
     * nested.
     */
    private PbGift() {
    }

    /**
     * The body is empty, so calling this adds nothing to the registry; it exists so callers can
     * treat every message file the same way.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Casts to the Lite type so this overload resolves to the one above instead of calling itself,
     * which keeps both registry kinds on the same no-op path.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view that both the built GiftVo and its Builder implement, so code that only reads
     * fields can accept either. Each string field has a String getter and a ByteString getter over
     * the same stored value. The repeated userInfo field is exposed as a list, by index, as a
     * count, and as OrBuilder views, which, for a Builder, may be live nested builders.
     */
    public interface GiftVoOrBuilder extends com.google.protobuf.MessageOrBuilder {
        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>int32 giftId = 1;</code>
         */
        int getGiftId();

        /**
         * <pre>
         *礼物名字
         * </pre>
         *
         * <code>string giftName = 2;</code>
         */
        String getGiftName();

        /**
         * <pre>
         *礼物名字
         * </pre>
         *
         * <code>string giftName = 2;</code>
         */
        com.google.protobuf.ByteString getGiftNameBytes();

        /**
         * <pre>
         *礼物金币
         * </pre>
         *
         * <code>double goldPrice = 3;</code>
         */
        double getGoldPrice();

        /**
         * <pre>
         *礼物图片链接
         * </pre>
         *
         * <code>string giftUrl = 4;</code>
         */
        String getGiftUrl();

        /**
         * <pre>
         *礼物图片链接
         * </pre>
         *
         * <code>string giftUrl = 4;</code>
         */
        com.google.protobuf.ByteString getGiftUrlBytes();

        /**
         * <pre>
         *贵族id
         * </pre>
         *
         * <code>int32 nobleId = 5;</code>
         */
        int getNobleId();

        /**
         * <pre>
         *贵族名字
         * </pre>
         *
         * <code>string nobleName = 6;</code>
         */
        String getNobleName();

        /**
         * <pre>
         *贵族名字
         * </pre>
         *
         * <code>string nobleName = 6;</code>
         */
        com.google.protobuf.ByteString getNobleNameBytes();

        /**
         * <pre>
         *是否是贵族礼物
         * </pre>
         *
         * <code>bool isNobleGift = 7;</code>
         */
        boolean getIsNobleGift();

        /**
         * <pre>
         *排序顺序号
         * </pre>
         *
         * <code>int32 seqNo = 8;</code>
         */
        int getSeqNo();

        /**
         * <pre>
         *是否有礼物动效
         * </pre>
         *
         * <code>bool hasGifPic = 9;</code>
         */
        boolean getHasGifPic();

        /**
         * <pre>
         *礼物类型
         * </pre>
         *
         * <code>int32 giftType = 10;</code>
         */
        int getGiftType();

        /**
         * <pre>
         *动态图链接
         * </pre>
         *
         * <code>string gifUrl = 11;</code>
         */
        String getGifUrl();

        /**
         * <pre>
         *动态图链接
         * </pre>
         *
         * <code>string gifUrl = 11;</code>
         */
        com.google.protobuf.ByteString getGifUrlBytes();

        /**
         * <pre>
         * 是否有vgg动效
         * </pre>
         *
         * <code>bool hasVggPic = 12;</code>
         */
        boolean getHasVggPic();

        /**
         * <pre>
         * vgg
         * </pre>
         *
         * <code>string vggUrl = 13;</code>
         */
        String getVggUrl();

        /**
         * <pre>
         * vgg
         * </pre>
         *
         * <code>string vggUrl = 13;</code>
         */
        com.google.protobuf.ByteString getVggUrlBytes();

        /**
         * <pre>
         *是否有最新标志
         * </pre>
         *
         * <code>bool hasLatest = 14;</code>
         */
        boolean getHasLatest();

        /**
         * <pre>
         *是否限时
         * </pre>
         *
         * <code>bool hasTimeLimit = 15;</code>
         */
        boolean getHasTimeLimit();

        /**
         * <pre>
         *是否是特效礼物
         * </pre>
         *
         * <code>bool hasEffect = 16;</code>
         */
        boolean getHasEffect();

        /**
         * <pre>
         *是否是cp礼物
         * </pre>
         *
         * <code>bool hasCp = 17;</code>
         */
        boolean getHasCp();

        /**
         * <pre>
         *是否是全站礼物
         * </pre>
         *
         * <code>bool isWholeServer = 18;</code>
         */
        boolean getIsWholeServer();

        /**
         * <pre>
         *是否跳过房间
         * </pre>
         *
         * <code>bool isSkipRoom = 19;</code>
         */
        boolean getIsSkipRoom();

        /**
         * <pre>
         *是否发送消息
         * </pre>
         *
         * <code>bool isSendMsg = 20;</code>
         */
        boolean getIsSendMsg();

        /**
         * <pre>
         *消耗类型
         * </pre>
         *
         * <code>int32 consumeType = 21;</code>
         */
        int getConsumeType();

        /**
         * <pre>
         *是否有礼物声音
         * </pre>
         *
         * <code>int32 giftIsSound = 22;</code>
         */
        int getGiftIsSound();

        /**
         * <pre>
         *礼物头像展示类型
         * </pre>
         *
         * <code>int32 giftAvatarShowType = 23;</code>
         */
        int getGiftAvatarShowType();

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        java.util.List<PbUser.PbUsers>
        getUserInfoList();

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        PbUser.PbUsers getUserInfo(int index);

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        int getUserInfoCount();

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        java.util.List<? extends PbUser.PbUsersOrBuilder>
        getUserInfoOrBuilderList();

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        PbUser.PbUsersOrBuilder getUserInfoOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code allo.proto.GiftVo}
     */
    public static final class GiftVo extends
            com.google.protobuf.GeneratedMessageV3 implements
            GiftVoOrBuilder {
        /**
         * GiftVo objects are immutable after construction: every instance comes from the no-arg
         * constructor, the parsing constructor, or Builder.buildPartial. The serial version is
         * pinned at zero.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Set only to 0 by buildPartial; the single-valued fields keep no presence bits, so
         * whether a field is set is judged by comparing it to its default value.
         */
        private int bitField0_;

        // Use GiftVo.newBuilder() to construct.
        private GiftVo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // The base class receives the builder here, but field values are not copied at this
            // point; buildPartial assigns every field on the new object right after this
            // constructor returns.
            super(builder);
        }

        /**
         * Sets every field to its default: 0, 0D, false, an empty string and a shared empty
         * immutable list. DEFAULT_INSTANCE is built by this constructor, and the parsing
         * constructor calls it first, so any tag absent from the input keeps these values.
         */
        private GiftVo() {
            giftId_ = 0;
            giftName_ = "";
            goldPrice_ = 0D;
            giftUrl_ = "";
            nobleId_ = 0;
            nobleName_ = "";
            isNobleGift_ = false;
            seqNo_ = 0;
            hasGifPic_ = false;
            giftType_ = 0;
            gifUrl_ = "";
            hasVggPic_ = false;
            vggUrl_ = "";
            hasLatest_ = false;
            hasTimeLimit_ = false;
            hasEffect_ = false;
            hasCp_ = false;
            isWholeServer_ = false;
            isSkipRoom_ = false;
            isSendMsg_ = false;
            consumeType_ = 0;
            giftIsSound_ = 0;
            giftAvatarShowType_ = 0;
            userInfo_ = java.util.Collections.emptyList();
        }

        /**
         * Always returns the empty default set. The parsing constructor skips unrecognised tags
         * without storing them, so field numbers outside 1 to 24 do not survive a parse-and-write
         * round trip.
         */
        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads one message from the stream. Each known tag overwrites or appends to its field. If
         * a single-valued field appears twice, the later value wins, because each case only
         * assigns. An empty input yields a message equal to the default instance.
         */
        private GiftVo(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // Local ownership flag for userInfo_. Bit 0x00800000 is 1<<23, the bit assigned to the
            // 24th field. It records whether userInfo_ has already been swapped from the shared
            // empty list to a fresh ArrayList this parse may append to.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as (number << 3) | type. For
                    // example, 8 = 1<<3 | 0 is field 1 as a varint, and 18 = 2<<3 | 2 is field 2
                    // length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 when the input is exhausted, which is the normal way
                        // the loop ends.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // The default label's position among the cases does not matter; Java
                            // picks by value. skipField consumes an unknown field and returns
                            // false only on an end-group tag, which also stops the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            // readInt32 reads a varint, so a negative id, which is encoded as ten
                            // bytes on the wire, still comes back as the original int.
                            giftId_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // malformed UTF-8, so a bad name aborts the parse. A good one is
                            // stored as a String, and getGiftName then needs no conversion.
                            String s = input.readStringRequireUtf8();

                            giftName_ = s;
                            break;
                        }
                        // 25 = 3<<3 | 1: wire type 1 is a fixed eight-byte value, read here as a
                        // little-endian double, so goldPrice never uses a varint.
                        case 25: {

                            goldPrice_ = input.readDouble();
                            break;
                        }
                        // 34 = 4<<3 | 2, the length-delimited form of field 4, read with the same
                        // strict UTF-8 check as the name.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            giftUrl_ = s;
                            break;
                        }
                        case 40: {

                            nobleId_ = input.readInt32();
                            break;
                        }
                        // 50 = 6<<3 | 2 for the string field nobleName.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            nobleName_ = s;
                            break;
                        }
                        // 56 = 7<<3 | 0. readBool treats any nonzero varint as true, so a peer
                        // that sends 2 still sets the flag.
                        case 56: {

                            isNobleGift_ = input.readBool();
                            break;
                        }
                        case 64: {

                            seqNo_ = input.readInt32();
                            break;
                        }
                        case 72: {

                            hasGifPic_ = input.readBool();
                            break;
                        }
                        case 80: {

                            giftType_ = input.readInt32();
                            break;
                        }
                        // 90 = 11<<3 | 2 for the string field gifUrl.
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            gifUrl_ = s;
                            break;
                        }
                        case 96: {

                            hasVggPic_ = input.readBool();
                            break;
                        }
                        // 106 = 13<<3 | 2 for the string field vggUrl.
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            vggUrl_ = s;
                            break;
                        }
                        case 112: {

                            hasLatest_ = input.readBool();
                            break;
                        }
                        case 120: {

                            hasTimeLimit_ = input.readBool();
                            break;
                        }
                        // 128 = 16<<3 | 0. From field 16 on, the tag value no longer fits in seven
                        // bits, so these tags take two bytes on the wire; readTag returns the
                        // decoded number either way.
                        case 128: {

                            hasEffect_ = input.readBool();
                            break;
                        }
                        case 136: {

                            hasCp_ = input.readBool();
                            break;
                        }
                        case 144: {

                            isWholeServer_ = input.readBool();
                            break;
                        }
                        case 152: {

                            isSkipRoom_ = input.readBool();
                            break;
                        }
                        case 160: {

                            isSendMsg_ = input.readBool();
                            break;
                        }
                        case 168: {

                            consumeType_ = input.readInt32();
                            break;
                        }
                        case 176: {

                            giftIsSound_ = input.readInt32();
                            break;
                        }
                        // 184 = 23<<3 | 0, the last single-valued field before the repeated list.
                        case 184: {

                            giftAvatarShowType_ = input.readInt32();
                            break;
                        }
                        // 194 = 24<<3 | 2: each occurrence carries one length-delimited PbUsers.
                        case 194: {
                            // On the first element, the shared empty list from the no-arg
                            // constructor is replaced by an ArrayList and the flag bit is set.
                            // Later elements append to that list, so wire order becomes list
                            // order.
                            if (!((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                                userInfo_ = new java.util.ArrayList<PbUser.PbUsers>();
                                mutable_bitField0_ |= 0x00800000;
                            }
                            userInfo_.add(
                                    input.readMessage(PbUser.PbUsers.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaching this half-filled object lets Builder.mergeFrom recover the fields read
                // before the error and still merge them.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped so callers see a single exception type, again
                // carrying the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message exposes
                // userInfo_ only through an unmodifiable wrapper. The flag check leaves the shared
                // empty list untouched when no element was read.
                if (((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
                    userInfo_ = java.util.Collections.unmodifiableList(userInfo_);
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Reads the descriptor the outer static block stored. That block has finished before this
         * nested class can be used, so the value is set.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return PbGift.internal_static_allo_proto_GiftVo_descriptor;
        }

        /**
         * Backs the reflective accessors, such as getField and setField via descriptors.
         * ensureFieldAccessorsInitialized binds the table's names to this class's and the
         * Builder's methods on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PbGift.internal_static_allo_proto_GiftVo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GiftVo.class, GiftVo.Builder.class);
        }

        /**
         * Field-number constants match the tag numbers in the parse switch; hashCode mixes them in
         * so that equal values in different fields hash differently.
         */
        public static final int GIFTID_FIELD_NUMBER = 1;
        private int giftId_;

        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>int32 giftId = 1;</code>
         */
        public int getGiftId() {
            return giftId_;
        }

        public static final int GIFTNAME_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString. volatile makes a cached conversion, once written
         * by one thread, fully visible to others; if two threads convert at once, both store equal
         * values, so the last write does no harm.
         */
        private volatile Object giftName_;

        /**
         * <pre>
         *礼物名字
         * </pre>
         *
         * <code>string giftName = 2;</code>
         */
        public String getGiftName() {
            // If the field holds bytes, for example after the Builder's setGiftNameBytes, it
            // decodes them once and caches the String, so later calls take the fast branch. The
            // Builder's byte setters check UTF-8, so decoding here does not meet malformed input
            // from that path.
            Object ref = giftName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                giftName_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *礼物名字
         * </pre>
         *
         * <code>string giftName = 2;</code>
         */
        public com.google.protobuf.ByteString getGiftNameBytes() {
            // The reverse conversion: it encodes the String as UTF-8 and caches the ByteString.
            // Because writeTo and getSerializedSize call this to test for emptiness, a serialised
            // message then holds bytes until getGiftName turns it back.
            Object ref = giftName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                giftName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int GOLDPRICE_FIELD_NUMBER = 3;
        /**
         * A double compared against 0D to decide whether it is written; see writeTo for the sign
         * and NaN cases.
         */
        private double goldPrice_;

        /**
         * <pre>
         *礼物金币
         * </pre>
         *
         * <code>double goldPrice = 3;</code>
         */
        public double getGoldPrice() {
            return goldPrice_;
        }

        public static final int GIFTURL_FIELD_NUMBER = 4;
        /**
         * Same String-or-ByteString caching as giftName_, applied to field 4.
         */
        private volatile Object giftUrl_;

        /**
         * <pre>
         *礼物图片链接
         * </pre>
         *
         * <code>string giftUrl = 4;</code>
         */
        public String getGiftUrl() {
            // Identical decode-and-cache path to getGiftName, working on giftUrl_.
            Object ref = giftUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                giftUrl_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *礼物图片链接
         * </pre>
         *
         * <code>string giftUrl = 4;</code>
         */
        public com.google.protobuf.ByteString getGiftUrlBytes() {
            Object ref = giftUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                giftUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int NOBLEID_FIELD_NUMBER = 5;
        private int nobleId_;

        /**
         * <pre>
         *贵族id
         * </pre>
         *
         * <code>int32 nobleId = 5;</code>
         */
        public int getNobleId() {
            return nobleId_;
        }

        public static final int NOBLENAME_FIELD_NUMBER = 6;
        /**
         * Same dual representation as giftName_, for field 6.
         */
        private volatile Object nobleName_;

        /**
         * <pre>
         *贵族名字
         * </pre>
         *
         * <code>string nobleName = 6;</code>
         */
        public String getNobleName() {
            Object ref = nobleName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                nobleName_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *贵族名字
         * </pre>
         *
         * <code>string nobleName = 6;</code>
         */
        public com.google.protobuf.ByteString getNobleNameBytes() {
            Object ref = nobleName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                nobleName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int ISNOBLEGIFT_FIELD_NUMBER = 7;
        private boolean isNobleGift_;

        /**
         * <pre>
         *是否是贵族礼物
         * </pre>
         *
         * <code>bool isNobleGift = 7;</code>
         */
        public boolean getIsNobleGift() {
            return isNobleGift_;
        }

        public static final int SEQNO_FIELD_NUMBER = 8;
        private int seqNo_;

        /**
         * <pre>
         *排序顺序号
         * </pre>
         *
         * <code>int32 seqNo = 8;</code>
         */
        public int getSeqNo() {
            return seqNo_;
        }

        public static final int HASGIFPIC_FIELD_NUMBER = 9;
        private boolean hasGifPic_;

        /**
         * <pre>
         *是否有礼物动效
         * </pre>
         *
         * <code>bool hasGifPic = 9;</code>
         */
        public boolean getHasGifPic() {
            return hasGifPic_;
        }

        public static final int GIFTTYPE_FIELD_NUMBER = 10;
        private int giftType_;

        /**
         * <pre>
         *礼物类型
         * </pre>
         *
         * <code>int32 giftType = 10;</code>
         */
        public int getGiftType() {
            return giftType_;
        }

        public static final int GIFURL_FIELD_NUMBER = 11;
        /**
         * Same dual representation as giftName_, for field 11.
         */
        private volatile Object gifUrl_;

        /**
         * <pre>
         *动态图链接
         * </pre>
         *
         * <code>string gifUrl = 11;</code>
         */
        public String getGifUrl() {
            Object ref = gifUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                gifUrl_ = s;
                return s;
            }
        }

        /**
         * <pre>
         *动态图链接
         * </pre>
         *
         * <code>string gifUrl = 11;</code>
         */
        public com.google.protobuf.ByteString getGifUrlBytes() {
            Object ref = gifUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                gifUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int HASVGGPIC_FIELD_NUMBER = 12;
        private boolean hasVggPic_;

        /**
         * <pre>
         * 是否有vgg动效
         * </pre>
         *
         * <code>bool hasVggPic = 12;</code>
         */
        public boolean getHasVggPic() {
            return hasVggPic_;
        }

        public static final int VGGURL_FIELD_NUMBER = 13;
        /**
         * Same dual representation as giftName_, for field 13.
         */
        private volatile Object vggUrl_;

        /**
         * <pre>
         * vgg
         * </pre>
         *
         * <code>string vggUrl = 13;</code>
         */
        public String getVggUrl() {
            Object ref = vggUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                vggUrl_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * vgg
         * </pre>
         *
         * <code>string vggUrl = 13;</code>
         */
        public com.google.protobuf.ByteString getVggUrlBytes() {
            Object ref = vggUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                vggUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int HASLATEST_FIELD_NUMBER = 14;
        private boolean hasLatest_;

        /**
         * <pre>
         *是否有最新标志
         * </pre>
         *
         * <code>bool hasLatest = 14;</code>
         */
        public boolean getHasLatest() {
            return hasLatest_;
        }

        public static final int HASTIMELIMIT_FIELD_NUMBER = 15;
        private boolean hasTimeLimit_;

        /**
         * <pre>
         *是否限时
         * </pre>
         *
         * <code>bool hasTimeLimit = 15;</code>
         */
        public boolean getHasTimeLimit() {
            return hasTimeLimit_;
        }

        public static final int HASEFFECT_FIELD_NUMBER = 16;
        private boolean hasEffect_;

        /**
         * <pre>
         *是否是特效礼物
         * </pre>
         *
         * <code>bool hasEffect = 16;</code>
         */
        public boolean getHasEffect() {
            return hasEffect_;
        }

        public static final int HASCP_FIELD_NUMBER = 17;
        private boolean hasCp_;

        /**
         * <pre>
         *是否是cp礼物
         * </pre>
         *
         * <code>bool hasCp = 17;</code>
         */
        public boolean getHasCp() {
            return hasCp_;
        }

        public static final int ISWHOLESERVER_FIELD_NUMBER = 18;
        private boolean isWholeServer_;

        /**
         * <pre>
         *是否是全站礼物
         * </pre>
         *
         * <code>bool isWholeServer = 18;</code>
         */
        public boolean getIsWholeServer() {
            return isWholeServer_;
        }

        public static final int ISSKIPROOM_FIELD_NUMBER = 19;
        private boolean isSkipRoom_;

        /**
         * <pre>
         *是否跳过房间
         * </pre>
         *
         * <code>bool isSkipRoom = 19;</code>
         */
        public boolean getIsSkipRoom() {
            return isSkipRoom_;
        }

        public static final int ISSENDMSG_FIELD_NUMBER = 20;
        private boolean isSendMsg_;

        /**
         * <pre>
         *是否发送消息
         * </pre>
         *
         * <code>bool isSendMsg = 20;</code>
         */
        public boolean getIsSendMsg() {
            return isSendMsg_;
        }

        public static final int CONSUMETYPE_FIELD_NUMBER = 21;
        private int consumeType_;

        /**
         * <pre>
         *消耗类型
         * </pre>
         *
         * <code>int32 consumeType = 21;</code>
         */
        public int getConsumeType() {
            return consumeType_;
        }

        public static final int GIFTISSOUND_FIELD_NUMBER = 22;
        private int giftIsSound_;

        /**
         * <pre>
         *是否有礼物声音
         * </pre>
         *
         * <code>int32 giftIsSound = 22;</code>
         */
        public int getGiftIsSound() {
            return giftIsSound_;
        }

        public static final int GIFTAVATARSHOWTYPE_FIELD_NUMBER = 23;
        private int giftAvatarShowType_;

        /**
         * <pre>
         *礼物头像展示类型
         * </pre>
         *
         * <code>int32 giftAvatarShowType = 23;</code>
         */
        public int getGiftAvatarShowType() {
            return giftAvatarShowType_;
        }

        public static final int USERINFO_FIELD_NUMBER = 24;
        /**
         * After parsing or building, this is always either the shared empty list or an
         * unmodifiable wrapper, so callers cannot change a built message through the getters
         * below.
         */
        private java.util.List<PbUser.PbUsers> userInfo_;

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        public java.util.List<PbUser.PbUsers> getUserInfoList() {
            // Returns the stored list itself, without copying. Attempts to modify it throw
            // UnsupportedOperationException, because every path that assigns it wraps it or uses
            // an immutable empty list.
            return userInfo_;
        }

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        public java.util.List<? extends PbUser.PbUsersOrBuilder>
        getUserInfoOrBuilderList() {
            // The same list as getUserInfoList. Each PbUsers already is its own OrBuilder view, so
            // no wrapping is needed.
            return userInfo_;
        }

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        public int getUserInfoCount() {
            return userInfo_.size();
        }

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        public PbUser.PbUsers getUserInfo(int index) {
            // Indexes straight into the list, so an index outside 0 to getUserInfoCount()-1 throws
            // IndexOutOfBoundsException.
            return userInfo_.get(index);
        }

        /**
         * <pre>
         *用户信息
         * </pre>
         *
         * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
         */
        public PbUser.PbUsersOrBuilder getUserInfoOrBuilder(
                int index) {
            return userInfo_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means true, and 0 would mean false.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Nothing in this class ever stores 0, and GiftVo has no required fields to check. The
            // first call therefore stores 1, and every call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the fields in ascending field-number order and skips any that hold the default
         * value, so a default instance writes zero bytes. The conditions here must stay identical
         * to those in getSerializedSize, or the declared size and the bytes written would
         * disagree.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Only a nonzero id is written. A negative value costs ten bytes as an int32 varint;
            // for example, -1 takes 1 tag byte plus 10 value bytes.
            if (giftId_ != 0) {
                output.writeInt32(1, giftId_);
            }
            // The emptiness test goes through getGiftNameBytes, which caches the UTF-8 bytes.
            // writeString then receives that cached object and writes it without encoding again.
            // For example, "Rose" goes out as tag 18, length 4, then the four bytes.
            if (!getGiftNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, giftName_);
            }
            // Java's != treats -0.0 as equal to 0D, so a negative zero price is not written and
            // reads back as +0.0. NaN compares unequal to everything, so it is written.
            if (goldPrice_ != 0D) {
                output.writeDouble(3, goldPrice_);
            }
            if (!getGiftUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, giftUrl_);
            }
            if (nobleId_ != 0) {
                output.writeInt32(5, nobleId_);
            }
            if (!getNobleNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, nobleName_);
            }
            // Booleans are written only when true; false is the default and costs no bytes.
            if (isNobleGift_ != false) {
                output.writeBool(7, isNobleGift_);
            }
            if (seqNo_ != 0) {
                output.writeInt32(8, seqNo_);
            }
            if (hasGifPic_ != false) {
                output.writeBool(9, hasGifPic_);
            }
            if (giftType_ != 0) {
                output.writeInt32(10, giftType_);
            }
            if (!getGifUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, gifUrl_);
            }
            if (hasVggPic_ != false) {
                output.writeBool(12, hasVggPic_);
            }
            if (!getVggUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, vggUrl_);
            }
            if (hasLatest_ != false) {
                output.writeBool(14, hasLatest_);
            }
            if (hasTimeLimit_ != false) {
                output.writeBool(15, hasTimeLimit_);
            }
            if (hasEffect_ != false) {
                output.writeBool(16, hasEffect_);
            }
            if (hasCp_ != false) {
                output.writeBool(17, hasCp_);
            }
            if (isWholeServer_ != false) {
                output.writeBool(18, isWholeServer_);
            }
            if (isSkipRoom_ != false) {
                output.writeBool(19, isSkipRoom_);
            }
            if (isSendMsg_ != false) {
                output.writeBool(20, isSendMsg_);
            }
            if (consumeType_ != 0) {
                output.writeInt32(21, consumeType_);
            }
            if (giftIsSound_ != 0) {
                output.writeInt32(22, giftIsSound_);
            }
            if (giftAvatarShowType_ != 0) {
                output.writeInt32(23, giftAvatarShowType_);
            }
            // Each element is written as its own field-24 entry, with the element's length before
            // its bytes. An empty list writes nothing, and the order is the list order.
            for (int i = 0; i < userInfo_.size(); i++) {
                output.writeMessage(24, userInfo_.get(i));
            }
        }

        /**
         * memoizedSize is -1 until the first call. The result is cached because the message is
         * immutable, so later calls, including those made while writing, return at once.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // For example, giftId 5 gives computeInt32Size(1, 5) = 2: one tag byte and one varint
            // byte.
            if (giftId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, giftId_);
            }
            if (!getGiftNameBytes().isEmpty()) {
                // Tag plus length varint plus the UTF-8 byte count. For example, a four-byte name
                // in field 2 adds 1 + 1 + 4 = 6.
                size += GeneratedMessageV3.computeStringSize(2, giftName_);
            }
            if (goldPrice_ != 0D) {
                // A double in a field numbered below 16 always adds 9: one tag byte and eight
                // fixed bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(3, goldPrice_);
            }
            if (!getGiftUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, giftUrl_);
            }
            if (nobleId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, nobleId_);
            }
            if (!getNobleNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, nobleName_);
            }
            if (isNobleGift_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(7, isNobleGift_);
            }
            if (seqNo_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, seqNo_);
            }
            if (hasGifPic_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(9, hasGifPic_);
            }
            if (giftType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, giftType_);
            }
            if (!getGifUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, gifUrl_);
            }
            if (hasVggPic_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(12, hasVggPic_);
            }
            if (!getVggUrlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, vggUrl_);
            }
            if (hasLatest_ != false) {
                // Fields 1 to 15 have one-byte tags. This bool adds 2, and from field 16 on the
                // tag needs two bytes, so each bool adds 3.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(14, hasLatest_);
            }
            if (hasTimeLimit_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(15, hasTimeLimit_);
            }
            if (hasEffect_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(16, hasEffect_);
            }
            if (hasCp_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(17, hasCp_);
            }
            if (isWholeServer_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(18, isWholeServer_);
            }
            if (isSkipRoom_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(19, isSkipRoom_);
            }
            if (isSendMsg_ != false) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(20, isSendMsg_);
            }
            if (consumeType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(21, consumeType_);
            }
            if (giftIsSound_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(22, giftIsSound_);
            }
            if (giftAvatarShowType_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(23, giftAvatarShowType_);
            }
            // Each element adds its tag, the varint of its own size and that size. This calls into
            // PbUsers' own size computation.
            for (int i = 0; i < userInfo_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(24, userInfo_.get(i));
            }
            // The cache stays valid because no field of a built message can change value; string
            // fields may switch representation but keep the same content.
            memoizedSize = size;
            return size;
        }

        /**
         * Two GiftVo objects are equal when every field, read through its getter, matches; unknown
         * fields are not compared. A non-GiftVo argument is passed to the base class's reflective
         * comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GiftVo)) {
                return super.equals(obj);
            }
            GiftVo other = (GiftVo) obj;

            // Each step short-circuits on && once result is false, so the remaining getters,
            // including string conversions, are skipped.
            boolean result = true;
            result = result && (getGiftId()
                    == other.getGiftId());
            result = result && getGiftName()
                    .equals(other.getGiftName());
            // Comparing bit patterns makes NaN equal to an identical NaN, and makes 0.0 unequal to
            // -0.0, unlike ==. This keeps equals consistent with the hashLong call in hashCode.
            result = result && (
                    Double.doubleToLongBits(getGoldPrice())
                            == Double.doubleToLongBits(
                            other.getGoldPrice()));
            result = result && getGiftUrl()
                    .equals(other.getGiftUrl());
            result = result && (getNobleId()
                    == other.getNobleId());
            result = result && getNobleName()
                    .equals(other.getNobleName());
            result = result && (getIsNobleGift()
                    == other.getIsNobleGift());
            result = result && (getSeqNo()
                    == other.getSeqNo());
            result = result && (getHasGifPic()
                    == other.getHasGifPic());
            result = result && (getGiftType()
                    == other.getGiftType());
            result = result && getGifUrl()
                    .equals(other.getGifUrl());
            result = result && (getHasVggPic()
                    == other.getHasVggPic());
            result = result && getVggUrl()
                    .equals(other.getVggUrl());
            result = result && (getHasLatest()
                    == other.getHasLatest());
            result = result && (getHasTimeLimit()
                    == other.getHasTimeLimit());
            result = result && (getHasEffect()
                    == other.getHasEffect());
            result = result && (getHasCp()
                    == other.getHasCp());
            result = result && (getIsWholeServer()
                    == other.getIsWholeServer());
            result = result && (getIsSkipRoom()
                    == other.getIsSkipRoom());
            result = result && (getIsSendMsg()
                    == other.getIsSendMsg());
            result = result && (getConsumeType()
                    == other.getConsumeType());
            result = result && (getGiftIsSound()
                    == other.getGiftIsSound());
            result = result && (getGiftAvatarShowType()
                    == other.getGiftAvatarShowType());
            // List equality is element by element and order-sensitive, using PbUsers.equals, so
            // the same users in another order make the messages unequal.
            result = result && getUserInfoList()
                    .equals(other.getUserInfoList());
            return result;
        }

        /**
         * The hash is cached in memoizedHashCode, where 0 means "not computed". A message whose
         * hash happens to be 0 is therefore recomputed on every call, with the same answer.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor, so different message types with
            // equal-looking fields still tend to differ. Each field then adds 37 times the running
            // hash plus its number, and 53 times that plus its value.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + GIFTID_FIELD_NUMBER;
            hash = (53 * hash) + getGiftId();
            hash = (37 * hash) + GIFTNAME_FIELD_NUMBER;
            hash = (53 * hash) + getGiftName().hashCode();
            hash = (37 * hash) + GOLDPRICE_FIELD_NUMBER;
            // Hashes the bit pattern, matching the doubleToLongBits comparison in equals, so equal
            // messages always hash equally.
            hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                    Double.doubleToLongBits(getGoldPrice()));
            hash = (37 * hash) + GIFTURL_FIELD_NUMBER;
            hash = (53 * hash) + getGiftUrl().hashCode();
            hash = (37 * hash) + NOBLEID_FIELD_NUMBER;
            hash = (53 * hash) + getNobleId();
            hash = (37 * hash) + NOBLENAME_FIELD_NUMBER;
            hash = (53 * hash) + getNobleName().hashCode();
            hash = (37 * hash) + ISNOBLEGIFT_FIELD_NUMBER;
            // hashBoolean maps true and false to two fixed distinct ints, so a flag's value
            // changes the hash just as a number would.
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getIsNobleGift());
            hash = (37 * hash) + SEQNO_FIELD_NUMBER;
            hash = (53 * hash) + getSeqNo();
            hash = (37 * hash) + HASGIFPIC_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHasGifPic());
            hash = (37 * hash) + GIFTTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getGiftType();
            hash = (37 * hash) + GIFURL_FIELD_NUMBER;
            hash = (53 * hash) + getGifUrl().hashCode();
            hash = (37 * hash) + HASVGGPIC_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHasVggPic());
            hash = (37 * hash) + VGGURL_FIELD_NUMBER;
            hash = (53 * hash) + getVggUrl().hashCode();
            hash = (37 * hash) + HASLATEST_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHasLatest());
            hash = (37 * hash) + HASTIMELIMIT_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHasTimeLimit());
            hash = (37 * hash) + HASEFFECT_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHasEffect());
            hash = (37 * hash) + HASCP_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getHasCp());
            hash = (37 * hash) + ISWHOLESERVER_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getIsWholeServer());
            hash = (37 * hash) + ISSKIPROOM_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getIsSkipRoom());
            hash = (37 * hash) + ISSENDMSG_FIELD_NUMBER;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                    getIsSendMsg());
            hash = (37 * hash) + CONSUMETYPE_FIELD_NUMBER;
            hash = (53 * hash) + getConsumeType();
            hash = (37 * hash) + GIFTISSOUND_FIELD_NUMBER;
            hash = (53 * hash) + getGiftIsSound();
            hash = (37 * hash) + GIFTAVATARSHOWTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getGiftAvatarShowType();
            // The list is mixed in only when non-empty, so a message without users hashes from the
            // scalar fields alone. Empty lists are also equal under equals, so the two stay
            // consistent.
            if (getUserInfoCount() > 0) {
                hash = (37 * hash) + USERINFO_FIELD_NUMBER;
                hash = (53 * hash) + getUserInfoList().hashCode();
            }
            // Mixes the inherited unknownFields with multiplier 29 last, before the result is
            // cached.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom and parseDelimitedFrom variant hands the input to PARSER, so all of them
         * end in the private parsing constructor. The ByteString and byte[] forms report malformed
         * data as InvalidProtocolBufferException.
         */
        public static GiftVo parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GiftVo parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GiftVo parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GiftVo parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream forms go through parseWithIOException, which rethrows a real I/O failure from
         * the stream as an IOException rather than as a parse error.
         */
        public static GiftVo parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GiftVo parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message, so
         * several messages can sit back to back in one stream.
         */
        public static GiftVo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static GiftVo parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GiftVo parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GiftVo parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder takes its first branch, so this is just an empty Builder with
         * every field at its default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's non-default fields, through mergeFrom. Starting from an
         * empty builder, the result equals the prototype.
         */
        public static Builder newBuilder(GiftVo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Skips the merge for the default instance, since merging it would copy nothing.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // The parent is notified through onChanged whenever this builder changes; a parent
            // builder holding it as a nested field uses that to keep its own state current.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code allo.proto.GiftVo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                GiftVoOrBuilder {
            /**
             * The Builder holds its own mutable copy of each field, and the userInfo list in one
             * of two forms: a plain list or a lazily created nested-list builder. This static
             * method returns the same descriptor as GiftVo.getDescriptor.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return PbGift.internal_static_allo_proto_GiftVo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // The same table as the message's. Reflective calls such as setField on this
                // builder go through it to the typed setters below.
                return PbGift.internal_static_allo_proto_GiftVo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                GiftVo.class, GiftVo.Builder.class);
            }

            // Construct using PbGift.GiftVo.newBuilder()
            private Builder() {
                // Whether the nested-list builder is created now or on first need depends only on
                // the library's alwaysUseFieldBuilders setting, checked in
                // maybeForceBuilderInitialization.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the setting is on, this calls getUserInfoFieldBuilder, which creates the
                // nested-list builder immediately. Otherwise userInfo_ stays a plain list until a
                // method that needs nested builders is called.
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getUserInfoFieldBuilder();
                }
            }

            /**
             * Puts every field back to its default and returns this for chaining. The list is
             * reset according to the representation currently in use.
             */
            @Override
            public Builder clear() {
                super.clear();
                giftId_ = 0;

                giftName_ = "";

                goldPrice_ = 0D;

                giftUrl_ = "";

                nobleId_ = 0;

                nobleName_ = "";

                isNobleGift_ = false;

                seqNo_ = 0;

                hasGifPic_ = false;

                giftType_ = 0;

                gifUrl_ = "";

                hasVggPic_ = false;

                vggUrl_ = "";

                hasLatest_ = false;

                hasTimeLimit_ = false;

                hasEffect_ = false;

                hasCp_ = false;

                isWholeServer_ = false;

                isSkipRoom_ = false;

                isSendMsg_ = false;

                consumeType_ = 0;

                giftIsSound_ = 0;

                giftAvatarShowType_ = 0;

                if (userInfoBuilder_ == null) {
                    userInfo_ = java.util.Collections.emptyList();
                    // Clearing bit 0x00800000 marks the list as not owned. The next mutation then
                    // copies it into a new ArrayList rather than writing into the immutable shared
                    // empty list.
                    bitField0_ = (bitField0_ & ~0x00800000);
                } else {
                    // With a nested-list builder active, that builder empties itself and stays in
                    // place, so getUserInfoBuilder calls made earlier are detached from the list.
                    userInfoBuilder_.clear();
                }
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return PbGift.internal_static_allo_proto_GiftVo_descriptor;
            }

            @Override
            public GiftVo getDefaultInstanceForType() {
                return GiftVo.getDefaultInstance();
            }

            @Override
            public GiftVo build() {
                // isInitialized always returns true here, so this never throws and returns the
                // same result as buildPartial.
                GiftVo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GiftVo buildPartial() {
                // Copies each field's current object into the new message. Strings and ByteStrings
                // are immutable, so sharing them by reference is enough.
                GiftVo result = new GiftVo(this);
                result.giftId_ = giftId_;
                result.giftName_ = giftName_;
                result.goldPrice_ = goldPrice_;
                result.giftUrl_ = giftUrl_;
                result.nobleId_ = nobleId_;
                result.nobleName_ = nobleName_;
                result.isNobleGift_ = isNobleGift_;
                result.seqNo_ = seqNo_;
                result.hasGifPic_ = hasGifPic_;
                result.giftType_ = giftType_;
                result.gifUrl_ = gifUrl_;
                result.hasVggPic_ = hasVggPic_;
                result.vggUrl_ = vggUrl_;
                result.hasLatest_ = hasLatest_;
                result.hasTimeLimit_ = hasTimeLimit_;
                result.hasEffect_ = hasEffect_;
                result.hasCp_ = hasCp_;
                result.isWholeServer_ = isWholeServer_;
                result.isSkipRoom_ = isSkipRoom_;
                result.isSendMsg_ = isSendMsg_;
                result.consumeType_ = consumeType_;
                result.giftIsSound_ = giftIsSound_;
                result.giftAvatarShowType_ = giftAvatarShowType_;
                if (userInfoBuilder_ == null) {
                    // If the builder owns its list, the list is wrapped unmodifiable, handed to
                    // the message, and ownership is dropped. For example, add A, then build to get
                    // m1 with [A]; adding B later goes through ensureUserInfoIsMutable, which
                    // copies to a new [A, B], so m1 still holds [A].
                    if (((bitField0_ & 0x00800000) == 0x00800000)) {
                        userInfo_ = java.util.Collections.unmodifiableList(userInfo_);
                        bitField0_ = (bitField0_ & ~0x00800000);
                    }
                    result.userInfo_ = userInfo_;
                } else {
                    // The nested-list builder produces the message's list from its current
                    // elements.
                    result.userInfo_ = userInfoBuilder_.build();
                }
                result.bitField0_ = 0;
                // Tells the base builder that a message has been built, which resets its change
                // tracking before the next edit.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * setField and the methods around it only call the base implementation; overriding
             * them narrows the return type to Builder so chained calls keep the concrete type.
             */
            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // Another GiftVo takes the typed merge below. Any other message goes to the base
                // class's descriptor-driven merge.
                if (other instanceof GiftVo) {
                    return mergeFrom((GiftVo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Applies the usual merge rules: a single-valued field from other replaces ours only
             * when other's value is not the default, so merging can never reset a field. For
             * example, with our giftId 7, another giftId 0 leaves 7 and another 9 gives 9.
             * userInfo entries are appended after ours.
             */
            public Builder mergeFrom(GiftVo other) {
                // An identity comparison. Merging the default instance would change nothing, so it
                // returns at once.
                if (other == GiftVo.getDefaultInstance()) return this;
                if (other.getGiftId() != 0) {
                    setGiftId(other.getGiftId());
                }
                if (!other.getGiftName().isEmpty()) {
                    // The emptiness test may have converted other's field to a String. The raw
                    // stored object, String or ByteString, is then copied directly instead of
                    // through setGiftName, which skips a null check and a conversion.
                    giftName_ = other.giftName_;
                    onChanged();
                }
                if (other.getGoldPrice() != 0D) {
                    setGoldPrice(other.getGoldPrice());
                }
                if (!other.getGiftUrl().isEmpty()) {
                    giftUrl_ = other.giftUrl_;
                    onChanged();
                }
                if (other.getNobleId() != 0) {
                    setNobleId(other.getNobleId());
                }
                if (!other.getNobleName().isEmpty()) {
                    nobleName_ = other.nobleName_;
                    onChanged();
                }
                if (other.getIsNobleGift() != false) {
                    setIsNobleGift(other.getIsNobleGift());
                }
                if (other.getSeqNo() != 0) {
                    setSeqNo(other.getSeqNo());
                }
                if (other.getHasGifPic() != false) {
                    setHasGifPic(other.getHasGifPic());
                }
                if (other.getGiftType() != 0) {
                    setGiftType(other.getGiftType());
                }
                if (!other.getGifUrl().isEmpty()) {
                    gifUrl_ = other.gifUrl_;
                    onChanged();
                }
                if (other.getHasVggPic() != false) {
                    setHasVggPic(other.getHasVggPic());
                }
                if (!other.getVggUrl().isEmpty()) {
                    vggUrl_ = other.vggUrl_;
                    onChanged();
                }
                if (other.getHasLatest() != false) {
                    setHasLatest(other.getHasLatest());
                }
                if (other.getHasTimeLimit() != false) {
                    setHasTimeLimit(other.getHasTimeLimit());
                }
                if (other.getHasEffect() != false) {
                    setHasEffect(other.getHasEffect());
                }
                if (other.getHasCp() != false) {
                    setHasCp(other.getHasCp());
                }
                if (other.getIsWholeServer() != false) {
                    setIsWholeServer(other.getIsWholeServer());
                }
                if (other.getIsSkipRoom() != false) {
                    setIsSkipRoom(other.getIsSkipRoom());
                }
                if (other.getIsSendMsg() != false) {
                    setIsSendMsg(other.getIsSendMsg());
                }
                if (other.getConsumeType() != 0) {
                    setConsumeType(other.getConsumeType());
                }
                if (other.getGiftIsSound() != 0) {
                    setGiftIsSound(other.getGiftIsSound());
                }
                if (other.getGiftAvatarShowType() != 0) {
                    setGiftAvatarShowType(other.getGiftAvatarShowType());
                }
                if (userInfoBuilder_ == null) {
                    if (!other.userInfo_.isEmpty()) {
                        // With an empty list of our own, we adopt other's immutable list by
                        // reference and mark it not owned, so a later add copies first. Otherwise
                        // we copy on write, then append all of other's elements.
                        if (userInfo_.isEmpty()) {
                            userInfo_ = other.userInfo_;
                            bitField0_ = (bitField0_ & ~0x00800000);
                        } else {
                            ensureUserInfoIsMutable();
                            userInfo_.addAll(other.userInfo_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.userInfo_.isEmpty()) {
                        // An empty nested-list builder is discarded in favour of adopting other's
                        // list by reference. A new nested-list builder is created only if
                        // alwaysUseFieldBuilders is set; otherwise the plain-list form is kept.
                        if (userInfoBuilder_.isEmpty()) {
                            userInfoBuilder_.dispose();
                            userInfoBuilder_ = null;
                            userInfo_ = other.userInfo_;
                            bitField0_ = (bitField0_ & ~0x00800000);
                            userInfoBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getUserInfoFieldBuilder() : null;
                        } else {
                            // With existing entries, other's messages are appended through the
                            // nested-list builder so that builders already handed out stay
                            // attached.
                            userInfoBuilder_.addAllMessages(other.userInfo_);
                        }
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always ready to build.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Parses a complete GiftVo from the stream, then merges it, so field values read
                // from the stream follow the same non-default rules as mergeFrom(GiftVo).
                GiftVo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // On a parse error the half-read message is recovered, and the finally block
                    // still merges it before the exception leaves. The builder therefore keeps
                    // every field read before the error. unwrapIOException rethrows the underlying
                    // IOException when one caused the failure.
                    parsedMessage = (GiftVo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Only bit 0x00800000 is used. It is set while userInfo_ is an ArrayList this builder
             * created and may change in place.
             */
            private int bitField0_;

            private int giftId_;

            /**
             * <pre>
             *礼物id
             * </pre>
             *
             * <code>int32 giftId = 1;</code>
             */
            public int getGiftId() {
                return giftId_;
            }

            /**
             * <pre>
             *礼物id
             * </pre>
             *
             * <code>int32 giftId = 1;</code>
             */
            public Builder setGiftId(int value) {

                giftId_ = value;
                // onChanged marks the builder as modified and notifies a parent builder, if there
                // is one. Every setter and clear method calls it after assigning.
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物id
             * </pre>
             *
             * <code>int32 giftId = 1;</code>
             */
            public Builder clearGiftId() {

                giftId_ = 0;
                onChanged();
                return this;
            }

            /**
             * Holds a String or ByteString like the message field, but it is not volatile, and
             * getters here switch it between forms in place.
             */
            private Object giftName_ = "";

            /**
             * <pre>
             *礼物名字
             * </pre>
             *
             * <code>string giftName = 2;</code>
             */
            public String getGiftName() {
                Object ref = giftName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    giftName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *礼物名字
             * </pre>
             *
             * <code>string giftName = 2;</code>
             */
            public com.google.protobuf.ByteString
            getGiftNameBytes() {
                Object ref = giftName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    giftName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <pre>
             *礼物名字
             * </pre>
             *
             * <code>string giftName = 2;</code>
             */
            public Builder setGiftName(
                    String value) {
                // A null name is rejected at once with NullPointerException; clearGiftName is the
                // way to reset the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                giftName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物名字
             * </pre>
             *
             * <code>string giftName = 2;</code>
             */
            public Builder clearGiftName() {

                // Takes the default instance's value, the empty string, which writeTo then skips.
                giftName_ = getDefaultInstance().getGiftName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物名字
             * </pre>
             *
             * <code>string giftName = 2;</code>
             */
            public Builder setGiftNameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not
                // valid UTF-8, so anything stored here decodes cleanly in getGiftName.
                checkByteStringIsUtf8(value);

                giftName_ = value;
                onChanged();
                return this;
            }

            private double goldPrice_;

            /**
             * <pre>
             *礼物金币
             * </pre>
             *
             * <code>double goldPrice = 3;</code>
             */
            public double getGoldPrice() {
                return goldPrice_;
            }

            /**
             * <pre>
             *礼物金币
             * </pre>
             *
             * <code>double goldPrice = 3;</code>
             */
            public Builder setGoldPrice(double value) {

                goldPrice_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物金币
             * </pre>
             *
             * <code>double goldPrice = 3;</code>
             */
            public Builder clearGoldPrice() {

                goldPrice_ = 0D;
                onChanged();
                return this;
            }

            private Object giftUrl_ = "";

            /**
             * <pre>
             *礼物图片链接
             * </pre>
             *
             * <code>string giftUrl = 4;</code>
             */
            public String getGiftUrl() {
                Object ref = giftUrl_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    giftUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *礼物图片链接
             * </pre>
             *
             * <code>string giftUrl = 4;</code>
             */
            public com.google.protobuf.ByteString
            getGiftUrlBytes() {
                Object ref = giftUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    giftUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <pre>
             *礼物图片链接
             * </pre>
             *
             * <code>string giftUrl = 4;</code>
             */
            public Builder setGiftUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Same null rejection and stored-as-given behaviour as setGiftName, for field 4.
                giftUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物图片链接
             * </pre>
             *
             * <code>string giftUrl = 4;</code>
             */
            public Builder clearGiftUrl() {

                giftUrl_ = getDefaultInstance().getGiftUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物图片链接
             * </pre>
             *
             * <code>string giftUrl = 4;</code>
             */
            public Builder setGiftUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                giftUrl_ = value;
                onChanged();
                return this;
            }

            private int nobleId_;

            /**
             * <pre>
             *贵族id
             * </pre>
             *
             * <code>int32 nobleId = 5;</code>
             */
            public int getNobleId() {
                return nobleId_;
            }

            /**
             * <pre>
             *贵族id
             * </pre>
             *
             * <code>int32 nobleId = 5;</code>
             */
            public Builder setNobleId(int value) {

                nobleId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *贵族id
             * </pre>
             *
             * <code>int32 nobleId = 5;</code>
             */
            public Builder clearNobleId() {

                nobleId_ = 0;
                onChanged();
                return this;
            }

            private Object nobleName_ = "";

            /**
             * <pre>
             *贵族名字
             * </pre>
             *
             * <code>string nobleName = 6;</code>
             */
            public String getNobleName() {
                Object ref = nobleName_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    nobleName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *贵族名字
             * </pre>
             *
             * <code>string nobleName = 6;</code>
             */
            public com.google.protobuf.ByteString
            getNobleNameBytes() {
                Object ref = nobleName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    nobleName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <pre>
             *贵族名字
             * </pre>
             *
             * <code>string nobleName = 6;</code>
             */
            public Builder setNobleName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                nobleName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *贵族名字
             * </pre>
             *
             * <code>string nobleName = 6;</code>
             */
            public Builder clearNobleName() {

                nobleName_ = getDefaultInstance().getNobleName();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *贵族名字
             * </pre>
             *
             * <code>string nobleName = 6;</code>
             */
            public Builder setNobleNameBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setGiftNameBytes, applied to the noble name's bytes.
                checkByteStringIsUtf8(value);

                nobleName_ = value;
                onChanged();
                return this;
            }

            private boolean isNobleGift_;

            /**
             * <pre>
             *是否是贵族礼物
             * </pre>
             *
             * <code>bool isNobleGift = 7;</code>
             */
            public boolean getIsNobleGift() {
                return isNobleGift_;
            }

            /**
             * <pre>
             *是否是贵族礼物
             * </pre>
             *
             * <code>bool isNobleGift = 7;</code>
             */
            public Builder setIsNobleGift(boolean value) {

                isNobleGift_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否是贵族礼物
             * </pre>
             *
             * <code>bool isNobleGift = 7;</code>
             */
            public Builder clearIsNobleGift() {

                isNobleGift_ = false;
                onChanged();
                return this;
            }

            private int seqNo_;

            /**
             * <pre>
             *排序顺序号
             * </pre>
             *
             * <code>int32 seqNo = 8;</code>
             */
            public int getSeqNo() {
                return seqNo_;
            }

            /**
             * <pre>
             *排序顺序号
             * </pre>
             *
             * <code>int32 seqNo = 8;</code>
             */
            public Builder setSeqNo(int value) {

                seqNo_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *排序顺序号
             * </pre>
             *
             * <code>int32 seqNo = 8;</code>
             */
            public Builder clearSeqNo() {

                seqNo_ = 0;
                onChanged();
                return this;
            }

            private boolean hasGifPic_;

            /**
             * <pre>
             *是否有礼物动效
             * </pre>
             *
             * <code>bool hasGifPic = 9;</code>
             */
            public boolean getHasGifPic() {
                return hasGifPic_;
            }

            /**
             * <pre>
             *是否有礼物动效
             * </pre>
             *
             * <code>bool hasGifPic = 9;</code>
             */
            public Builder setHasGifPic(boolean value) {

                hasGifPic_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否有礼物动效
             * </pre>
             *
             * <code>bool hasGifPic = 9;</code>
             */
            public Builder clearHasGifPic() {

                hasGifPic_ = false;
                onChanged();
                return this;
            }

            private int giftType_;

            /**
             * <pre>
             *礼物类型
             * </pre>
             *
             * <code>int32 giftType = 10;</code>
             */
            public int getGiftType() {
                return giftType_;
            }

            /**
             * <pre>
             *礼物类型
             * </pre>
             *
             * <code>int32 giftType = 10;</code>
             */
            public Builder setGiftType(int value) {

                giftType_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物类型
             * </pre>
             *
             * <code>int32 giftType = 10;</code>
             */
            public Builder clearGiftType() {

                giftType_ = 0;
                onChanged();
                return this;
            }

            private Object gifUrl_ = "";

            /**
             * <pre>
             *动态图链接
             * </pre>
             *
             * <code>string gifUrl = 11;</code>
             */
            public String getGifUrl() {
                Object ref = gifUrl_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    gifUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             *动态图链接
             * </pre>
             *
             * <code>string gifUrl = 11;</code>
             */
            public com.google.protobuf.ByteString
            getGifUrlBytes() {
                Object ref = gifUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    gifUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <pre>
             *动态图链接
             * </pre>
             *
             * <code>string gifUrl = 11;</code>
             */
            public Builder setGifUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                gifUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *动态图链接
             * </pre>
             *
             * <code>string gifUrl = 11;</code>
             */
            public Builder clearGifUrl() {

                gifUrl_ = getDefaultInstance().getGifUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             *动态图链接
             * </pre>
             *
             * <code>string gifUrl = 11;</code>
             */
            public Builder setGifUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setGiftNameBytes, applied to gifUrl bytes.
                checkByteStringIsUtf8(value);

                gifUrl_ = value;
                onChanged();
                return this;
            }

            private boolean hasVggPic_;

            /**
             * <pre>
             * 是否有vgg动效
             * </pre>
             *
             * <code>bool hasVggPic = 12;</code>
             */
            public boolean getHasVggPic() {
                return hasVggPic_;
            }

            /**
             * <pre>
             * 是否有vgg动效
             * </pre>
             *
             * <code>bool hasVggPic = 12;</code>
             */
            public Builder setHasVggPic(boolean value) {

                hasVggPic_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 是否有vgg动效
             * </pre>
             *
             * <code>bool hasVggPic = 12;</code>
             */
            public Builder clearHasVggPic() {

                hasVggPic_ = false;
                onChanged();
                return this;
            }

            private Object vggUrl_ = "";

            /**
             * <pre>
             * vgg
             * </pre>
             *
             * <code>string vggUrl = 13;</code>
             */
            public String getVggUrl() {
                Object ref = vggUrl_;
                if (!(ref instanceof String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    vggUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * vgg
             * </pre>
             *
             * <code>string vggUrl = 13;</code>
             */
            public com.google.protobuf.ByteString
            getVggUrlBytes() {
                Object ref = vggUrl_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    vggUrl_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <pre>
             * vgg
             * </pre>
             *
             * <code>string vggUrl = 13;</code>
             */
            public Builder setVggUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                vggUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * vgg
             * </pre>
             *
             * <code>string vggUrl = 13;</code>
             */
            public Builder clearVggUrl() {

                vggUrl_ = getDefaultInstance().getVggUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * vgg
             * </pre>
             *
             * <code>string vggUrl = 13;</code>
             */
            public Builder setVggUrlBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setGiftNameBytes, applied to vggUrl bytes.
                checkByteStringIsUtf8(value);

                vggUrl_ = value;
                onChanged();
                return this;
            }

            private boolean hasLatest_;

            /**
             * <pre>
             *是否有最新标志
             * </pre>
             *
             * <code>bool hasLatest = 14;</code>
             */
            public boolean getHasLatest() {
                return hasLatest_;
            }

            /**
             * <pre>
             *是否有最新标志
             * </pre>
             *
             * <code>bool hasLatest = 14;</code>
             */
            public Builder setHasLatest(boolean value) {

                hasLatest_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否有最新标志
             * </pre>
             *
             * <code>bool hasLatest = 14;</code>
             */
            public Builder clearHasLatest() {

                hasLatest_ = false;
                onChanged();
                return this;
            }

            private boolean hasTimeLimit_;

            /**
             * <pre>
             *是否限时
             * </pre>
             *
             * <code>bool hasTimeLimit = 15;</code>
             */
            public boolean getHasTimeLimit() {
                return hasTimeLimit_;
            }

            /**
             * <pre>
             *是否限时
             * </pre>
             *
             * <code>bool hasTimeLimit = 15;</code>
             */
            public Builder setHasTimeLimit(boolean value) {

                hasTimeLimit_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否限时
             * </pre>
             *
             * <code>bool hasTimeLimit = 15;</code>
             */
            public Builder clearHasTimeLimit() {

                hasTimeLimit_ = false;
                onChanged();
                return this;
            }

            private boolean hasEffect_;

            /**
             * <pre>
             *是否是特效礼物
             * </pre>
             *
             * <code>bool hasEffect = 16;</code>
             */
            public boolean getHasEffect() {
                return hasEffect_;
            }

            /**
             * <pre>
             *是否是特效礼物
             * </pre>
             *
             * <code>bool hasEffect = 16;</code>
             */
            public Builder setHasEffect(boolean value) {

                hasEffect_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否是特效礼物
             * </pre>
             *
             * <code>bool hasEffect = 16;</code>
             */
            public Builder clearHasEffect() {

                hasEffect_ = false;
                onChanged();
                return this;
            }

            private boolean hasCp_;

            /**
             * <pre>
             *是否是cp礼物
             * </pre>
             *
             * <code>bool hasCp = 17;</code>
             */
            public boolean getHasCp() {
                return hasCp_;
            }

            /**
             * <pre>
             *是否是cp礼物
             * </pre>
             *
             * <code>bool hasCp = 17;</code>
             */
            public Builder setHasCp(boolean value) {

                hasCp_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否是cp礼物
             * </pre>
             *
             * <code>bool hasCp = 17;</code>
             */
            public Builder clearHasCp() {

                hasCp_ = false;
                onChanged();
                return this;
            }

            private boolean isWholeServer_;

            /**
             * <pre>
             *是否是全站礼物
             * </pre>
             *
             * <code>bool isWholeServer = 18;</code>
             */
            public boolean getIsWholeServer() {
                return isWholeServer_;
            }

            /**
             * <pre>
             *是否是全站礼物
             * </pre>
             *
             * <code>bool isWholeServer = 18;</code>
             */
            public Builder setIsWholeServer(boolean value) {

                isWholeServer_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否是全站礼物
             * </pre>
             *
             * <code>bool isWholeServer = 18;</code>
             */
            public Builder clearIsWholeServer() {

                isWholeServer_ = false;
                onChanged();
                return this;
            }

            private boolean isSkipRoom_;

            /**
             * <pre>
             *是否跳过房间
             * </pre>
             *
             * <code>bool isSkipRoom = 19;</code>
             */
            public boolean getIsSkipRoom() {
                return isSkipRoom_;
            }

            /**
             * <pre>
             *是否跳过房间
             * </pre>
             *
             * <code>bool isSkipRoom = 19;</code>
             */
            public Builder setIsSkipRoom(boolean value) {

                isSkipRoom_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否跳过房间
             * </pre>
             *
             * <code>bool isSkipRoom = 19;</code>
             */
            public Builder clearIsSkipRoom() {

                isSkipRoom_ = false;
                onChanged();
                return this;
            }

            private boolean isSendMsg_;

            /**
             * <pre>
             *是否发送消息
             * </pre>
             *
             * <code>bool isSendMsg = 20;</code>
             */
            public boolean getIsSendMsg() {
                return isSendMsg_;
            }

            /**
             * <pre>
             *是否发送消息
             * </pre>
             *
             * <code>bool isSendMsg = 20;</code>
             */
            public Builder setIsSendMsg(boolean value) {

                isSendMsg_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否发送消息
             * </pre>
             *
             * <code>bool isSendMsg = 20;</code>
             */
            public Builder clearIsSendMsg() {

                isSendMsg_ = false;
                onChanged();
                return this;
            }

            private int consumeType_;

            /**
             * <pre>
             *消耗类型
             * </pre>
             *
             * <code>int32 consumeType = 21;</code>
             */
            public int getConsumeType() {
                return consumeType_;
            }

            /**
             * <pre>
             *消耗类型
             * </pre>
             *
             * <code>int32 consumeType = 21;</code>
             */
            public Builder setConsumeType(int value) {

                consumeType_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *消耗类型
             * </pre>
             *
             * <code>int32 consumeType = 21;</code>
             */
            public Builder clearConsumeType() {

                consumeType_ = 0;
                onChanged();
                return this;
            }

            private int giftIsSound_;

            /**
             * <pre>
             *是否有礼物声音
             * </pre>
             *
             * <code>int32 giftIsSound = 22;</code>
             */
            public int getGiftIsSound() {
                return giftIsSound_;
            }

            /**
             * <pre>
             *是否有礼物声音
             * </pre>
             *
             * <code>int32 giftIsSound = 22;</code>
             */
            public Builder setGiftIsSound(int value) {

                giftIsSound_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *是否有礼物声音
             * </pre>
             *
             * <code>int32 giftIsSound = 22;</code>
             */
            public Builder clearGiftIsSound() {

                giftIsSound_ = 0;
                onChanged();
                return this;
            }

            private int giftAvatarShowType_;

            /**
             * <pre>
             *礼物头像展示类型
             * </pre>
             *
             * <code>int32 giftAvatarShowType = 23;</code>
             */
            public int getGiftAvatarShowType() {
                return giftAvatarShowType_;
            }

            /**
             * <pre>
             *礼物头像展示类型
             * </pre>
             *
             * <code>int32 giftAvatarShowType = 23;</code>
             */
            public Builder setGiftAvatarShowType(int value) {

                giftAvatarShowType_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *礼物头像展示类型
             * </pre>
             *
             * <code>int32 giftAvatarShowType = 23;</code>
             */
            public Builder clearGiftAvatarShowType() {

                giftAvatarShowType_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list, with the ownership bit clear. It becomes
             * null once getUserInfoFieldBuilder takes over, so every list method below first
             * checks which form is live.
             */
            private java.util.List<PbUser.PbUsers> userInfo_ =
                    java.util.Collections.emptyList();

            /**
             * Copy on write: the first mutation after construction, adoption or build copies the
             * current contents into a new ArrayList and sets the bit. Later mutations skip the
             * copy until ownership is cleared again.
             */
            private void ensureUserInfoIsMutable() {
                if (!((bitField0_ & 0x00800000) == 0x00800000)) {
                    userInfo_ = new java.util.ArrayList<PbUser.PbUsers>(userInfo_);
                    bitField0_ |= 0x00800000;
                }
            }

            /**
             * When non-null, this holds the list contents; userInfo_ is then null and no longer
             * used.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    PbUser.PbUsers, PbUser.PbUsers.Builder, PbUser.PbUsersOrBuilder> userInfoBuilder_;

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public java.util.List<PbUser.PbUsers> getUserInfoList() {
                if (userInfoBuilder_ == null) {
                    // A read-only view over the builder's own list. It reflects later edits made
                    // through this builder, but callers cannot modify it.
                    return java.util.Collections.unmodifiableList(userInfo_);
                } else {
                    return userInfoBuilder_.getMessageList();
                }
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public int getUserInfoCount() {
                if (userInfoBuilder_ == null) {
                    return userInfo_.size();
                } else {
                    return userInfoBuilder_.getCount();
                }
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public PbUser.PbUsers getUserInfo(int index) {
                if (userInfoBuilder_ == null) {
                    return userInfo_.get(index);
                } else {
                    return userInfoBuilder_.getMessage(index);
                }
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder setUserInfo(
                    int index, PbUser.PbUsers value) {
                if (userInfoBuilder_ == null) {
                    // In the plain-list path, null elements are refused here; in the other path,
                    // the nested-list builder handles the value.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUserInfoIsMutable();
                    userInfo_.set(index, value);
                    onChanged();
                } else {
                    userInfoBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder setUserInfo(
                    int index, PbUser.PbUsers.Builder builderForValue) {
                if (userInfoBuilder_ == null) {
                    ensureUserInfoIsMutable();
                    // Stores the message built at call time, so later edits to builderForValue do
                    // not change the stored element.
                    userInfo_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    userInfoBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder addUserInfo(PbUser.PbUsers value) {
                if (userInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUserInfoIsMutable();
                    // Appends to the end. The index overload below inserts and shifts later
                    // elements, and throws IndexOutOfBoundsException for an index outside 0 to
                    // size.
                    userInfo_.add(value);
                    onChanged();
                } else {
                    userInfoBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder addUserInfo(
                    int index, PbUser.PbUsers value) {
                if (userInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUserInfoIsMutable();
                    userInfo_.add(index, value);
                    onChanged();
                } else {
                    userInfoBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder addUserInfo(
                    PbUser.PbUsers.Builder builderForValue) {
                if (userInfoBuilder_ == null) {
                    ensureUserInfoIsMutable();
                    userInfo_.add(builderForValue.build());
                    onChanged();
                } else {
                    userInfoBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder addUserInfo(
                    int index, PbUser.PbUsers.Builder builderForValue) {
                if (userInfoBuilder_ == null) {
                    ensureUserInfoIsMutable();
                    userInfo_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    userInfoBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder addAllUserInfo(
                    Iterable<? extends PbUser.PbUsers> values) {
                if (userInfoBuilder_ == null) {
                    ensureUserInfoIsMutable();
                    // The library helper appends each value to the owned list and refuses null
                    // elements.
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, userInfo_);
                    onChanged();
                } else {
                    userInfoBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder clearUserInfo() {
                if (userInfoBuilder_ == null) {
                    // Drops the contents by pointing back at the shared empty list rather than
                    // clearing in place, which also leaves any list already given to a built
                    // message untouched.
                    userInfo_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00800000);
                    onChanged();
                } else {
                    userInfoBuilder_.clear();
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public Builder removeUserInfo(int index) {
                if (userInfoBuilder_ == null) {
                    ensureUserInfoIsMutable();
                    // Copies first if the list is not owned, then removes. An out-of-range index
                    // throws IndexOutOfBoundsException.
                    userInfo_.remove(index);
                    onChanged();
                } else {
                    userInfoBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public PbUser.PbUsers.Builder getUserInfoBuilder(
                    int index) {
                // Switches this builder permanently to the nested-list form and returns a live
                // builder for the element at index. Edits through it appear in getUserInfoList and
                // in the next build.
                return getUserInfoFieldBuilder().getBuilder(index);
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public PbUser.PbUsersOrBuilder getUserInfoOrBuilder(
                    int index) {
                if (userInfoBuilder_ == null) {
                    return userInfo_.get(index);
                } else {
                    return userInfoBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public java.util.List<? extends PbUser.PbUsersOrBuilder>
            getUserInfoOrBuilderList() {
                if (userInfoBuilder_ != null) {
                    return userInfoBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(userInfo_);
                }
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public PbUser.PbUsers.Builder addUserInfoBuilder() {
                // Appends a default PbUsers and returns its live builder, so the caller fills the
                // new entry in place.
                return getUserInfoFieldBuilder().addBuilder(
                        PbUser.PbUsers.getDefaultInstance());
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public PbUser.PbUsers.Builder addUserInfoBuilder(
                    int index) {
                return getUserInfoFieldBuilder().addBuilder(
                        index, PbUser.PbUsers.getDefaultInstance());
            }

            /**
             * <pre>
             *用户信息
             * </pre>
             *
             * <code>repeated .allo.proto.PbUsers userInfo = 24;</code>
             */
            public java.util.List<PbUser.PbUsers.Builder>
            getUserInfoBuilderList() {
                return getUserInfoFieldBuilder().getBuilderList();
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    PbUser.PbUsers, PbUser.PbUsers.Builder, PbUser.PbUsersOrBuilder>
            getUserInfoFieldBuilder() {
                // Created on first need from the current plain list. The ownership flag tells the
                // nested-list builder whether it may change that list or must copy it first, and
                // isClean passes on whether this builder has pending changes.
                if (userInfoBuilder_ == null) {
                    userInfoBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            PbUser.PbUsers, PbUser.PbUsers.Builder, PbUser.PbUsersOrBuilder>(
                            userInfo_,
                            ((bitField0_ & 0x00800000) == 0x00800000),
                            getParentForChildren(),
                            isClean());
                    // Nulled so only one representation of the list is live at a time.
                    userInfo_ = null;
                }
                return userInfoBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Returns this without storing anything, so unknown fields cannot be attached to a
                // GiftVo through its builder.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Also discards its argument, matching setUnknownFields.
                return this;
            }
        }

        /**
         * The single all-defaults instance. getDefaultInstance, newBuilder, toBuilder and
         * mergeFrom's identity check all rely on it being this one object.
         */
        private static final GiftVo DEFAULT_INSTANCE;

        static {
            // Built with the no-arg constructor, so every field holds its default and the list is
            // the shared empty one.
            DEFAULT_INSTANCE = new GiftVo();
        }

        public static GiftVo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @SuppressWarnings("serial")
        private static final com.google.protobuf.Parser<GiftVo>
                PARSER = new com.google.protobuf.AbstractParser<GiftVo>() {
            @Override
            public GiftVo parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new GiftVo(input, extensionRegistry);
            }
        };

        /**
         * Exposed so other messages can read a nested GiftVo, the same way the parsing constructor
         * reads list elements with PbUsers.parser().
         */
        public static com.google.protobuf.Parser<GiftVo> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<GiftVo> getParserForType() {
            return PARSER;
        }

        @Override
        public GiftVo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Both are assigned once in the static block below, before any GiftVo method can read them.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_allo_proto_GiftVo_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_allo_proto_GiftVo_fieldAccessorTable;

    /**
     * Returns the file-level descriptor that the assigner below stored during static
     * initialization.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // The serialized schema of the message file, split into string pieces and passed to the
        // library, which rebuilds the descriptor from it. Its field names and numbers must match
        // the Java members and the accessor table below, so it cannot be edited by itself.
        String[] descriptorData = {
                "\n\rpb_gift.proto\022\nallo.proto\032\rpb_user.pr" +
                        "oto\"\344\003\n\006GiftVo\022\016\n\006giftId\030\001 \001(\005\022\020\n\010giftNam" +
                        "e\030\002 \001(\t\022\021\n\tgoldPrice\030\003 \001(\001\022\017\n\007giftUrl\030\004 " +
                        "\001(\t\022\017\n\007nobleId\030\005 \001(\005\022\021\n\tnobleName\030\006 \001(\t\022" +
                        "\023\n\013isNobleGift\030\007 \001(\010\022\r\n\005seqNo\030\010 \001(\005\022\021\n\thas" +
                        "GifPic\030\t \001(\010\022\020\n\010giftType\030\n \001(\005\022\016\n\006gifUrl" +
                        "\030\013 \001(\t\022\021\n\thasVggPic\030\014 \001(\010\022\016\n\006vggUrl\030\r \001(\t",
                "\022\021\n\thasLatest\030\016 \001(\010\022\024\n\014hasTimeLimit\030\017 \001(\010" +
                        "\022\021\n\thasEffect\030\020 \001(\010\022\r\n\005hasCp\030\021 \001(\010\022\025\n\risW" +
                        "holeServer\030\022 \001(\010\022\022\n\nisSkipRoom\030\023 \001(\010\022\021\n\t" +
                        "isSendMsg\030\024 \001(\010\022\023\n\013consumeType\030\025 \001(\005\022\023\n\013" +
                        "giftIsSound\030\026 \001(\005\022\032\n\022giftAvatarShowType\030" +
                        "\027 \001(\005\022%\n\010userInfo\030\030 \003(\0132\023.allo.proto.PbU" +
                        "sersB\031\n\027com.selnerex.main.protob\006proto3"
        };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    // Called by the library with the built file descriptor; it stores it, and
                    // returning null tells the library there is no extension registry to apply.
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from the data and its dependency list. PbUser.getDescriptor()
        // runs first, so PbUser's descriptor exists before GiftVo's list field is linked to it.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                PbUser.getDescriptor(),
                        }, assigner);
        // Takes message type 0 of the file as GiftVo's descriptor.
        internal_static_allo_proto_GiftVo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Lists the camel-case names in field-number order, 24 in all. The library pairs each name
        // X with the methods getX, setX and the like on GiftVo and its Builder, so adding a field
        // means adding its name at the matching position.
        internal_static_allo_proto_GiftVo_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_allo_proto_GiftVo_descriptor,
                new String[]{"GiftId", "GiftName", "GoldPrice", "GiftUrl", "NobleId", "NobleName", "IsNobleGift", "SeqNo", "HasGifPic", "GiftType", "GifUrl", "HasVggPic", "VggUrl", "HasLatest", "HasTimeLimit", "HasEffect", "HasCp", "IsWholeServer", "IsSkipRoom", "IsSendMsg", "ConsumeType", "GiftIsSound", "GiftAvatarShowType", "UserInfo",});
        // Obtains PbUser's descriptor once more and discards the result; it was already obtained
        // in the dependency array above.
        PbUser.getDescriptor();
    }
}
