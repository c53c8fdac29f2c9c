package com.selnerex.main.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the PbHomeActiveRoom and PbHomeBanner message types and the descriptors they read at
 * runtime.
 */
public final class PbHome {
    private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeActiveRoom_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeBanner_descriptor;
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Read view shared by PbHomeActiveRoom and its Builder. Each string field has a String getter
     * and a ByteString getter over the same value.
     */
    public interface PbHomeActiveRoomOrBuilder extends MessageOrBuilder {
        String getAvatar();

        ByteString getAvatarBytes();

        String getBackPic();

        ByteString getBackPicBytes();

        String getCountryPic();

        ByteString getCountryPicBytes();

        int getMemberNum();

        int getOnlineNum();

        long getRoomId();

        String getRoomTag();

        ByteString getRoomTagBytes();

        int getSeqNo();

        String getTitle();

        ByteString getTitleBytes();

        long getUid();
    }

    public interface PbHomeBannerOrBuilder extends MessageOrBuilder {
        int getBannerId();

        String getBannerName();

        ByteString getBannerNameBytes();

        String getBannerPic();

        ByteString getBannerPicBytes();

        int getBannerStatus();

        int getBannerType();

        int getDisplayType();

        String getLanguage();

        ByteString getLanguageBytes();

        String getOs();

        ByteString getOsBytes();

        /**
         * Unlike PbHomeActiveRoomOrBuilder.getSeqNo, this one returns a String.
         */
        String getSeqNo();

        ByteString getSeqNoBytes();

        int getSkipType();

        String getSkipUri();

        ByteString getSkipUriBytes();
    }

    /**
     * Immutable message. Make changes through Builder.
     */
    public static final class PbHomeActiveRoom extends GeneratedMessageV3 implements PbHomeActiveRoomOrBuilder {
        private static final Parser<PbHomeActiveRoom> PARSER = new AbstractParser<PbHomeActiveRoom>() {
            @Override
            public PbHomeActiveRoom parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                // The parsing constructor reads the stream. "Partial" means no initialization
                // check is made on the result.
                return new PbHomeActiveRoom(codedInputStream, extensionRegistryLite);
            }
        };
        /**
         * The type is Object so it can hold either a String or the raw ByteString. It is volatile
         * so a reference replaced by lazy conversion is visible to other threads.
         */
        private volatile Object avatar_;
        private volatile Object backPic_;
        private volatile Object countryPic_;
        private int memberNum_;
        private int onlineNum_;
        private long roomId_;
        private volatile Object roomTag_;
        private int seqNo_;
        private volatile Object title_;
        private long uid_;

        /**
         * Mutable builder. Setters return this for chaining and call onChanged() so that a parent
         * builder, if there is one, sees the edit.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbHomeActiveRoomOrBuilder {
            /**
             * These fields are plain, not volatile, and the getters write converted values back. A
             * builder must not be shared between threads without outside locking.
             */
            private int memberNum_;
            private int onlineNum_;
            private long roomId_;
            private int seqNo_;
            private long uid_;
            /**
             * These defaults must stay equal to the values restored by clear() and to the default
             * instance's values, or clear and merge would disagree.
             */
            private Object avatar_ = "";
            private Object backPic_ = "";
            private Object countryPic_ = "";
            private Object roomTag_ = "";
            private Object title_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            /**
             * Returns the same descriptor as getDescriptorForType.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return PbHome.internal_static_allo_proto_PbHomeActiveRoom_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                PbHomeActiveRoom.access$5900();
            }

            public Builder clearAvatar() {
                // The value comes from the default instance rather than a literal, so the cleared
                // value tracks that instance.
                this.avatar_ = PbHomeActiveRoom.getDefaultInstance().getAvatar();
                onChanged();
                return this;
            }

            public Builder clearBackPic() {
                this.backPic_ = PbHomeActiveRoom.getDefaultInstance().getBackPic();
                onChanged();
                return this;
            }

            public Builder clearCountryPic() {
                this.countryPic_ = PbHomeActiveRoom.getDefaultInstance().getCountryPic();
                onChanged();
                return this;
            }

            public Builder clearMemberNum() {
                this.memberNum_ = 0;
                onChanged();
                return this;
            }

            public Builder clearOnlineNum() {
                this.onlineNum_ = 0;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {
                this.roomId_ = 0L;
                onChanged();
                return this;
            }

            public Builder clearRoomTag() {
                this.roomTag_ = PbHomeActiveRoom.getDefaultInstance().getRoomTag();
                onChanged();
                return this;
            }

            public Builder clearSeqNo() {
                this.seqNo_ = 0;
                onChanged();
                return this;
            }

            public Builder clearTitle() {
                this.title_ = PbHomeActiveRoom.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder clearUid() {
                this.uid_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public String getAvatar() {
                // The field holds either a String or a ByteString. Decoding replaces it with the
                // String, so later calls skip the conversion.
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.avatar_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getAvatarBytes() {
                // Encoding caches the ByteString in the field, so alternating calls with getAvatar
                // convert back and forth each time. For "héy" the cached bytes are 4 long, because
                // é takes two bytes in UTF-8.
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.avatar_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public String getBackPic() {
                Object ref = this.backPic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.backPic_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getBackPicBytes() {
                Object ref = this.backPic_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.backPic_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public String getCountryPic() {
                Object ref = this.countryPic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.countryPic_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getCountryPicBytes() {
                Object ref = this.countryPic_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.countryPic_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public int getMemberNum() {
                return this.memberNum_;
            }

            @Override
            public int getOnlineNum() {
                return this.onlineNum_;
            }

            @Override
            public long getRoomId() {
                return this.roomId_;
            }

            @Override
            public String getRoomTag() {
                Object ref = this.roomTag_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.roomTag_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getRoomTagBytes() {
                Object ref = this.roomTag_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.roomTag_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public int getSeqNo() {
                return this.seqNo_;
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.title_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.title_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public long getUid() {
                return this.uid_;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            @Override
            public PbHomeActiveRoom build() {
                // buildPartial never checks fields. This step throws only when the built message
                // reports itself uninitialized.
                PbHomeActiveRoom buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public PbHomeActiveRoom buildPartial() {
                // References are handed over, not copied. String and ByteString are immutable, so
                // the builder and the message can share them.
                PbHomeActiveRoom pbHomeActiveRoom = new PbHomeActiveRoom(this);
                pbHomeActiveRoom.avatar_ = this.avatar_;
                pbHomeActiveRoom.backPic_ = this.backPic_;
                pbHomeActiveRoom.countryPic_ = this.countryPic_;
                pbHomeActiveRoom.memberNum_ = this.memberNum_;
                pbHomeActiveRoom.onlineNum_ = this.onlineNum_;
                pbHomeActiveRoom.roomId_ = this.roomId_;
                pbHomeActiveRoom.roomTag_ = this.roomTag_;
                pbHomeActiveRoom.seqNo_ = this.seqNo_;
                pbHomeActiveRoom.title_ = this.title_;
                pbHomeActiveRoom.uid_ = this.uid_;
                onBuilt();
                return pbHomeActiveRoom;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public PbHomeActiveRoom getDefaultInstanceForType() {
                return PbHomeActiveRoom.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clear() {
                super.clear();
                // This must restore the same values as the field initializers.
                this.avatar_ = "";
                this.backPic_ = "";
                this.countryPic_ = "";
                this.memberNum_ = 0;
                this.onlineNum_ = 0;
                this.roomId_ = 0L;
                this.roomTag_ = "";
                this.seqNo_ = 0;
                this.title_ = "";
                this.uid_ = 0L;
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public Builder setAvatar(String avatar) {
                // Null is rejected. Pass "" or call clearAvatar for an empty value.
                if (avatar == null) {
                    throw new NullPointerException();
                }
                this.avatar_ = avatar;
                onChanged();
                return this;
            }

            public Builder setAvatarBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                // The bytes go through PbHomeActiveRoom.access$7200 before being stored. getAvatar
                // later decodes them with toStringUtf8.
                PbHomeActiveRoom.access$7200(byteString);
                this.avatar_ = byteString;
                onChanged();
                return this;
            }

            public Builder setBackPic(String backPic) {
                if (backPic == null) {
                    throw new NullPointerException();
                }
                this.backPic_ = backPic;
                onChanged();
                return this;
            }

            public Builder setBackPicBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7300(byteString);
                this.backPic_ = byteString;
                onChanged();
                return this;
            }

            public Builder setCountryPic(String countryPic) {
                if (countryPic == null) {
                    throw new NullPointerException();
                }
                this.countryPic_ = countryPic;
                onChanged();
                return this;
            }

            public Builder setCountryPicBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7400(byteString);
                this.countryPic_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Any int is accepted, including negatives. mergeFrom treats 0 as unset.
             */
            public Builder setMemberNum(int memberNum) {
                this.memberNum_ = memberNum;
                onChanged();
                return this;
            }

            public Builder setOnlineNum(int onlineNum) {
                this.onlineNum_ = onlineNum;
                onChanged();
                return this;
            }

            /**
             * mergeFrom treats 0 as unset, so a room id of 0 can never be merged in from another
             * message.
             */
            public Builder setRoomId(long roomId) {
                this.roomId_ = roomId;
                onChanged();
                return this;
            }

            public Builder setRoomTag(String roomTag) {
                if (roomTag == null) {
                    throw new NullPointerException();
                }
                this.roomTag_ = roomTag;
                onChanged();
                return this;
            }

            public Builder setRoomTagBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7500(byteString);
                this.roomTag_ = byteString;
                onChanged();
                return this;
            }

            public Builder setSeqNo(int seqNo) {
                this.seqNo_ = seqNo;
                onChanged();
                return this;
            }

            public Builder setTitle(String title) {
                if (title == null) {
                    throw new NullPointerException();
                }
                this.title_ = title;
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7600(byteString);
                this.title_ = byteString;
                onChanged();
                return this;
            }

            public Builder setUid(long uid) {
                this.uid_ = uid;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PbHome.internal_static_allo_proto_PbHomeActiveRoom_descriptor;
            }

            @Override
            public Builder mergeFrom(Message message) {
                // Messages of the same type take the typed merge. Other types go through the
                // reflective merge, which throws IllegalArgumentException when the descriptors
                // differ.
                if (message instanceof PbHomeActiveRoom) {
                    return mergeFrom((PbHomeActiveRoom) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Field accessors are bound on first use. The reflective setField, clearField and
                // mergeFrom(Message) paths depend on this table.
                return PbHome.internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable.ensureFieldAccessorsInitialized(PbHomeActiveRoom.class, Builder.class);
            }

            public Builder mergeFrom(PbHomeActiveRoom pbHomeActiveRoom) {
                // Merging the shared default instance would change nothing, so this returns at
                // once and skips even the final onChanged().
                if (pbHomeActiveRoom == PbHomeActiveRoom.getDefaultInstance()) {
                    return this;
                }
                // Empty strings and zero numbers in the source count as unset and never overwrite
                // this builder. Use the clear methods to reset a field to its default.
                if (!pbHomeActiveRoom.getAvatar().isEmpty()) {
                    // The stored object, String or ByteString, is copied as it is, so the merge
                    // does no UTF-8 conversion.
                    this.avatar_ = pbHomeActiveRoom.avatar_;
                    onChanged();
                }
                if (!pbHomeActiveRoom.getBackPic().isEmpty()) {
                    this.backPic_ = pbHomeActiveRoom.backPic_;
                    onChanged();
                }
                if (!pbHomeActiveRoom.getCountryPic().isEmpty()) {
                    this.countryPic_ = pbHomeActiveRoom.countryPic_;
                    onChanged();
                }
                if (pbHomeActiveRoom.getMemberNum() != 0) {
                    setMemberNum(pbHomeActiveRoom.getMemberNum());
                }
                if (pbHomeActiveRoom.getOnlineNum() != 0) {
                    setOnlineNum(pbHomeActiveRoom.getOnlineNum());
                }
                if (pbHomeActiveRoom.getRoomId() != 0) {
                    setRoomId(pbHomeActiveRoom.getRoomId());
                }
                if (!pbHomeActiveRoom.getRoomTag().isEmpty()) {
                    this.roomTag_ = pbHomeActiveRoom.roomTag_;
                    onChanged();
                }
                if (pbHomeActiveRoom.getSeqNo() != 0) {
                    setSeqNo(pbHomeActiveRoom.getSeqNo());
                }
                if (!pbHomeActiveRoom.getTitle().isEmpty()) {
                    this.title_ = pbHomeActiveRoom.title_;
                    onChanged();
                }
                if (pbHomeActiveRoom.getUid() != 0) {
                    setUid(pbHomeActiveRoom.getUid());
                }
                // This runs even when every field in the source was empty or zero.
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbHomeActiveRoom pbHomeActiveRoom = null;
                try {
                    try {
                        // parsePartialFrom makes no initialization check, so a message with unset
                        // fields is still merged here.
                        PbHomeActiveRoom parsedRoom = (PbHomeActiveRoom) PbHomeActiveRoom.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsedRoom != null) {
                            mergeFrom(parsedRoom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        // keep what was parsed before the failure so it can still be merged
                        pbHomeActiveRoom = (PbHomeActiveRoom) e.getUnfinishedMessage();
                        // unwrapIOException rethrows the underlying IOException when the parse
                        // failed on the stream itself rather than on the bytes.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (pbHomeActiveRoom != null) {
                        mergeFrom(pbHomeActiveRoom);
                    }
                    throw t;
                }
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                // The given set is ignored and the builder is returned unchanged.
                return this;
            }
        }
    }

    public static final class PbHomeBanner extends GeneratedMessageV3 implements PbHomeBannerOrBuilder {
        /**
         * Field numbers are the tags written on the wire. Changing one breaks reading of data
         * encoded before the change.
         */
        public static final int BANNERID_FIELD_NUMBER = 1;
        public static final int BANNERNAME_FIELD_NUMBER = 2;
        public static final int BANNERPIC_FIELD_NUMBER = 3;
        public static final int BANNERSTATUS_FIELD_NUMBER = 4;
        public static final int BANNERTYPE_FIELD_NUMBER = 5;
        public static final int DISPLAYTYPE_FIELD_NUMBER = 6;
        public static final int LANGUAGE_FIELD_NUMBER = 7;
        public static final int OS_FIELD_NUMBER = 8;
        public static final int SEQNO_FIELD_NUMBER = 9;
        public static final int SKIPTYPE_FIELD_NUMBER = 10;
        public static final int SKIPURI_FIELD_NUMBER = 11;
        private static final long serialVersionUID = 0;
        /**
         * This shared, immutable instance backs getDefaultInstance and newBuilder.
         */
        private static final PbHomeBanner DEFAULT_INSTANCE = new PbHomeBanner();
        private static final Parser<PbHomeBanner> PARSER = new AbstractParser<PbHomeBanner>() {
            @Override
            public PbHomeBanner parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                // As with PbHomeActiveRoom, the result is not checked for initialization.
                return new PbHomeBanner(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized = -1;
        private int bannerId_;
        private volatile Object bannerName_;
        private volatile Object bannerPic_;
        private int bannerStatus_;
        private int bannerType_;
        private int displayType_;
        private volatile Object language_;
        private volatile Object os_;
        private volatile Object seqNo_;
        private int skipType_;
        private volatile Object skipUri_;

        /**
         * Exposes the library flag that forces nested field builders to be created eagerly.
         */
        static boolean access$3400() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Throws IllegalArgumentException when the bytes are not valid UTF-8. The five methods
         * that follow do the same.
         */
        static void access$4800(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$4900(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5000(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5100(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5200(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5300(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        public static PbHomeBanner getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbHome.internal_static_allo_proto_PbHomeBanner_descriptor;
        }

        public static Builder newBuilder() {
            // Starts from the default instance, so every field begins empty or zero.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PbHomeBanner parseDelimitedFrom(InputStream inputStream) throws IOException {
            // Reads a varint length prefix and then that many bytes. It returns null instead of
            // throwing when the stream is already at its end.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbHomeBanner parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException on malformed input.
            return PARSER.parseFrom(byteString);
        }

        /**
         * This is the same parser instance the static parse methods use.
         */
        public static Parser<PbHomeBanner> parser() {
            return PARSER;
        }
    }
}
