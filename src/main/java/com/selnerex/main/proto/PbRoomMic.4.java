package com.selnerex.main.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the descriptor and the field accessor table used by reflection on the message types nested
 * in this class.
 */
public final class PbRoomMic {
    private static final Descriptors.Descriptor
            internal_static_allo_proto_PbRoomMicPositionVo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_allo_proto_PbRoomMicPositionVo_fieldAccessorTable;

    /**
     * Read access shared by the expanded user message and its builder: the user info message plus
     * an integer role.
     */
    public interface PbRoomMicPositionUserVoExpandOrBuilder extends
            // @@protoc_insertion_point(interface_extends:allo.proto.PbRoomMicPositionUserVoExpand)
            MessageOrBuilder {

        /**
         * <pre>
         **用户信息
         * </pre>
         */
        boolean hasUserinfo();

        /**
         * <pre>
         **用户信息
         * </pre>
         */
        PbRoomMicPositionUserVo getUserinfo();

        /**
         * <pre>
         **用户信息
         * </pre>
         */
        PbRoomMicPositionUserVoOrBuilder getUserinfoOrBuilder();

        /**
         * <pre>
         **角色
         * </pre>
         */
        int getRole();
    }

    /**
     * Read access shared by the mic position message and its builder, covering fields 1 through 7.
     */
    public interface PbRoomMicPositionVoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:allo.proto.PbRoomMicPositionVo)
            MessageOrBuilder {

        /**
         * <pre>
         **位置
         * </pre>
         *
         * <code>int32 position = 1;</code>
         */
        int getPosition();

        /**
         * <pre>
         **位置状态
         * </pre>
         *
         * <code>int32 posiStat = 2;</code>
         */
        int getPosiStat();

        /**
         * <pre>
         **麦状态
         * </pre>
         *
         * <code>int32 micStat = 3;</code>
         */
        int getMicStat();

        /**
         * <pre>
         **麦类型
         * </pre>
         *
         * <code>int32 micType = 4;</code>
         */
        int getMicType();

        /**
         * <pre>
         **截止时间
         * </pre>
         *
         * <code>int64 expireTime = 5;</code>
         */
        long getExpireTime();

        /**
         * <pre>
         **关联id
         * </pre>
         *
         * <code>string id = 6;</code>
         */
        String getId();

        /**
         * <pre>
         **关联id
         * </pre>
         *
         * <code>string id = 6;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <pre>
         **在座位上的用户信息
         * </pre>
         *
         * <code>.allo.proto.PbRoomMicPositionUserVoExpand chatroomMember = 7;</code>
         */
        boolean hasChatroomMember();

        /**
         * <pre>
         **在座位上的用户信息
         * </pre>
         *
         * <code>.allo.proto.PbRoomMicPositionUserVoExpand chatroomMember = 7;</code>
         */
        PbRoomMicPositionUserVoExpand getChatroomMember();

        /**
         * <pre>
         **在座位上的用户信息
         * </pre>
         *
         * <code>.allo.proto.PbRoomMicPositionUserVoExpand chatroomMember = 7;</code>
         */
        PbRoomMicPositionUserVoExpandOrBuilder getChatroomMemberOrBuilder();
    }

    /**
     * One seat (mic position). Scalars default to 0, id defaults to "", and chatroomMember is null
     * until it is set or parsed.
     */
    public static final class PbRoomMicPositionVo extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:allo.proto.PbRoomMicPositionVo)
            PbRoomMicPositionVoOrBuilder {
        public static final int POSITION_FIELD_NUMBER = 1;
        public static final int POSISTAT_FIELD_NUMBER = 2;
        public static final int MICSTAT_FIELD_NUMBER = 3;
        public static final int MICTYPE_FIELD_NUMBER = 4;
        public static final int EXPIRETIME_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 6;
        public static final int CHATROOMMEMBER_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0L;
        private static final PbRoomMicPositionVo DEFAULT_INSTANCE;
        /**
         * parsePartialFrom does not check initialization. With no required fields, every parsed
         * message is already complete.
         */
        private static final Parser<PbRoomMicPositionVo>
                PARSER = new AbstractParser<PbRoomMicPositionVo>() {
            @Override
            public PbRoomMicPositionVo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PbRoomMicPositionVo(input, extensionRegistry);
            }
        };

        static {
            // Created once when the class loads. It is shared by getDefaultInstance, newBuilder
            // and getChatroomMember, so it must never be changed.
            DEFAULT_INSTANCE = new PbRoomMicPositionVo();
        }

        /**
         * Caches the isInitialized result: -1 means not yet computed, 1 true, 0 false. This
         * message has no required fields, so only 1 is ever stored.
         */
        private byte memoizedIsInitialized = -1;
        private int position_;
        private int posiStat_;
        private int micStat_;
        private int micType_;
        private long expireTime_;
        /**
         * Holds either a String or a ByteString. getId and getIdBytes convert lazily and cache the
         * result here. The field is volatile so a converted value becomes visible to other
         * threads; if two threads race, both store the same content.
         */
        private volatile Object id_;
        private PbRoomMicPositionUserVoExpand chatroomMember_;

        private PbRoomMicPositionVo(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbRoomMicPositionVo() {
            position_ = 0;
            posiStat_ = 0;
            micStat_ = 0;
            micType_ = 0;
            expireTime_ = 0L;
            id_ = "";
        }

        /**
         * Builds a message straight from the wire. Calling this() first sets every scalar to zero
         * and id_ to "", so any field absent from the input keeps its proto3 default.
         */
        private PbRoomMicPositionVo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (fieldNumber << 3) | wireType. For example, field 1 as a varint is
                    // 1<<3|0 = 8, and field 6 as length-delimited is 6<<3|2 = 50. A tag of 0 means
                    // the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag not listed here is skipped and not stored. skipField returns
                            // false on an end-group tag, which also stops the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            position_ = input.readInt32();
                            break;
                        }
                        case 16: {

                            posiStat_ = input.readInt32();
                            break;
                        }
                        case 24: {

                            micStat_ = input.readInt32();
                            break;
                        }
                        case 32: {

                            micType_ = input.readInt32();
                            break;
                        }
                        case 40: {

                            expireTime_ = input.readInt64();
                            break;
                        }
                        case 50: {
                            // Rejects bytes that are not valid UTF-8, so id_ only ever holds a
                            // decoded String after parsing.
                            String s = input.readStringRequireUtf8();

                            id_ = s;
                            break;
                        }
                        // Field 7 is tag 7<<3|2 = 58. If the field occurs more than once, each
                        // occurrence is merged into the earlier one instead of replacing it.
                        case 58: {
                            PbRoomMicPositionUserVoExpand.Builder subBuilder = null;
                            if (chatroomMember_ != null) {
                                subBuilder = chatroomMember_.toBuilder();
                            }
                            chatroomMember_ = input.readMessage(PbRoomMicPositionUserVoExpand.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(chatroomMember_);
                                chatroomMember_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so callers can inspect what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so even the partial message handed to an
                // exception is finished.
                makeExtensionsImmutable();
            }
        }

        public static PbRoomMicPositionVo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_allo_proto_PbRoomMicPositionVo_descriptor;
        }

        public static PbRoomMicPositionVo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbRoomMicPositionVo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbRoomMicPositionVo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbRoomMicPositionVo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbRoomMicPositionVo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Parser<PbRoomMicPositionVo> parser() {
            return PARSER;
        }

        public static PbRoomMicPositionVo.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype into it, so the fields of the
         * prototype are copied into the new builder.
         */
        public static PbRoomMicPositionVo.Builder newBuilder(PbRoomMicPositionVo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Field accessors for reflection are set up on first use, keyed by the message class
            // and its builder class.
            return internal_static_allo_proto_PbRoomMicPositionVo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PbRoomMicPositionVo.class, PbRoomMicPositionVo.Builder.class);
        }

        public PbRoomMicPositionVo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PbRoomMicPositionVo> getParserForType() {
            return PARSER;
        }

        /**
         * Always returns the empty set, since the parsing constructor skips unknown tags without
         * recording them.
         */
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected PbRoomMicPositionVo.Builder newBuilderForType(
                BuilderParent parent) {
            PbRoomMicPositionVo.Builder builder = new PbRoomMicPositionVo.Builder(parent);
            return builder;
        }

        public PbRoomMicPositionVo.Builder toBuilder() {
            // The default instance yields a fresh empty builder, skipping a merge that would copy
            // nothing.
            return this == DEFAULT_INSTANCE
                    ? new PbRoomMicPositionVo.Builder() : new PbRoomMicPositionVo.Builder().mergeFrom(this);
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (position_ != 0) {
                output.writeInt32(1, position_);
            }
            if (posiStat_ != 0) {
                output.writeInt32(2, posiStat_);
            }
            if (micStat_ != 0) {
                output.writeInt32(3, micStat_);
            }
            if (micType_ != 0) {
                output.writeInt32(4, micType_);
            }
            if (expireTime_ != 0L) {
                output.writeInt64(5, expireTime_);
            }
            // Proto3 omits default values, so zero scalars, an empty id and an absent
            // chatroomMember are never written. A reader cannot tell them apart from values that
            // were never set.
            if (!getIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, id_);
            }
            if (chatroomMember_ != null) {
                output.writeMessage(7, getChatroomMember());
            }
        }

        /**
         * The result is cached in memoizedSize, where -1 means not computed yet. Each condition
         * here must match writeTo exactly, or the length prefixes of enclosing messages will be
         * wrong.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (position_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, position_);
            }
            if (posiStat_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, posiStat_);
            }
            if (micStat_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, micStat_);
            }
            if (micType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, micType_);
            }
            if (expireTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(5, expireTime_);
            }
            // getIdBytes may replace a cached String in id_ with its UTF-8 bytes.
            // computeStringSize accepts either form.
            if (!getIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, id_);
            }
            if (chatroomMember_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(7, getChatroomMember());
            }
            memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type is passed to the superclass comparison instead of being treated as
            // unequal here.
            if (!(obj instanceof PbRoomMicPositionVo)) {
                return super.equals(obj);
            }
            PbRoomMicPositionVo other = (PbRoomMicPositionVo) obj;

            boolean result = true;
            result = result && (getPosition()
                    == other.getPosition());
            result = result && (getPosiStat()
                    == other.getPosiStat());
            result = result && (getMicStat()
                    == other.getMicStat());
            result = result && (getMicType()
                    == other.getMicType());
            result = result && (getExpireTime()
                    == other.getExpireTime());
            result = result && getId()
                    .equals(other.getId());
            // Presence is compared before content. An unset chatroomMember and one set to the
            // default instance are therefore unequal, even though both getters return equal
            // values.
            result = result && (hasChatroomMember() == other.hasChatroomMember());
            if (hasChatroomMember()) {
                result = result && getChatroomMember()
                        .equals(other.getChatroomMember());
            }
            return result;
        }

        /**
         * <pre>
         **位置
         * </pre>
         *
         * <code>int32 position = 1;</code>
         */

        public int getPosition() {
            return position_;
        }

        /**
         * <pre>
         **位置状态
         * </pre>
         *
         * <code>int32 posiStat = 2;</code>
         */

        public int getPosiStat() {
            return posiStat_;
        }

        /**
         * <pre>
         **麦状态
         * </pre>
         *
         * <code>int32 micStat = 3;</code>
         */

        public int getMicStat() {
            return micStat_;
        }

        /**
         * <pre>
         **麦类型
         * </pre>
         *
         * <code>int32 micType = 4;</code>
         */

        public int getMicType() {
            return micType_;
        }

        /**
         * <pre>
         **截止时间
         * </pre>
         *
         * <code>int64 expireTime = 5;</code>
         */

        public long getExpireTime() {
            return expireTime_;
        }

        /**
         * <pre>
         **关联id
         * </pre>
         *
         * <code>string id = 6;</code>
         */

        public String getId() {
            // Decodes cached bytes once and keeps the String, so later calls return without
            // converting again.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                id_ = s;
                return s;
            }
        }

        /**
         * <pre>
         **关联id
         * </pre>
         *
         * <code>string id = 6;</code>
         */

        public ByteString
        getIdBytes() {
            // Encodes the String once and keeps the bytes. writeTo and getSerializedSize call this
            // to test for an empty id.
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         **在座位上的用户信息
         * </pre>
         *
         * <code>.allo.proto.PbRoomMicPositionUserVoExpand chatroomMember = 7;</code>
         */

        public boolean hasChatroomMember() {
            return chatroomMember_ != null;
        }

        /**
         * <pre>
         **在座位上的用户信息
         * </pre>
         *
         * <code>.allo.proto.PbRoomMicPositionUserVoExpand chatroomMember = 7;</code>
         */

        public PbRoomMicPositionUserVoExpand getChatroomMember() {
            // Never returns null. When the field is unset, the shared default instance comes back,
            // so callers must use hasChatroomMember to tell "unset" from "set to defaults".
            return chatroomMember_ == null ? PbRoomMicPositionUserVoExpand.getDefaultInstance() : chatroomMember_;
        }

        /**
         * <pre>
         **在座位上的用户信息
         * </pre>
         *
         * <code>.allo.proto.PbRoomMicPositionUserVoExpand chatroomMember = 7;</code>
         */

        public PbRoomMicPositionUserVoExpandOrBuilder getChatroomMemberOrBuilder() {
            return getChatroomMember();
        }

        /**
         * The hash is cached in memoizedHashCode, where 0 means not computed. A hash that really
         * is 0 is recomputed on every call. Every multiplier and the field order must stay in step
         * with equals, so that equal messages hash alike.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + POSITION_FIELD_NUMBER;
            hash = (53 * hash) + getPosition();
            hash = (37 * hash) + POSISTAT_FIELD_NUMBER;
            hash = (53 * hash) + getPosiStat();
            hash = (37 * hash) + MICSTAT_FIELD_NUMBER;
            hash = (53 * hash) + getMicStat();
            hash = (37 * hash) + MICTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getMicType();
            hash = (37 * hash) + EXPIRETIME_FIELD_NUMBER;
            // Folds the 64-bit value into an int, so expire times that differ only in the high 32
            // bits still affect the hash.
            hash = (53 * hash) + Internal.hashLong(
                    getExpireTime());
            hash = (37 * hash) + ID_FIELD_NUMBER;
            hash = (53 * hash) + getId().hashCode();
            // Mixed in only when chatroomMember is present, matching the presence check in equals.
            if (hasChatroomMember()) {
                hash = (37 * hash) + CHATROOMMEMBER_FIELD_NUMBER;
                hash = (53 * hash) + getChatroomMember().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PbRoomMicPositionVo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, so several messages can be read one after another
         * from the same stream.
         */
        public static PbRoomMicPositionVo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static PbRoomMicPositionVo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbRoomMicPositionVo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbRoomMicPositionVo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
    }
}
