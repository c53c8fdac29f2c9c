package com.selnerex.main.proto;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holder for the allo.proto.PbRoomMicPositionVo message type, its builder and the accessor tables
 * shared by both.
 */
public final class PbRoomMic  {

    private static final Descriptors.Descriptor
            internal_static_allo_proto_PbRoomMicPositionVo_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_allo_proto_PbRoomMicPositionVo_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Protobuf type {@code allo.proto.PbRoomMicPositionVo}
     */
    public static final class PbRoomMicPositionVo extends
            GeneratedMessageV3 implements PbRoomMicPositionVoOrBuilder {
        private static final Parser<PbRoomMicPositionVo> PARSER = new AbstractParser<PbRoomMicPositionVo>() {
            @Override
            public PbRoomMicPositionVo parsePartialFrom(CodedInputStream input,
                                                        ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Reading the whole message happens in the message constructor from the stream.
                return new PbRoomMicPositionVo(input, extensionRegistry);
            }
        };
        private int position_;

        private int posiStat_;

        private int micStat_;

        private int micType_;

        private long expireTime_;

        /**
         * volatile because the getters may swap the cached String and ByteString forms of the id
         * while other threads read it.
         */
        private volatile Object id_;

        private PbRoomMicPositionUserVoExpand chatroomMember_;

        /**
         * Protobuf type {@code allo.proto.PbRoomMicPositionVo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements PbRoomMicPositionVoOrBuilder {

            private int position_;

            private int posiStat_;

            private int micStat_;

            private int micType_;

            private long expireTime_;

            private Object id_ = "";

            private PbRoomMicPositionUserVoExpand chatroomMember_ = null;

            private SingleFieldBuilderV3<PbRoomMicPositionUserVoExpand, PbRoomMicPositionUserVoExpand
                    .Builder, PbRoomMicPositionUserVoExpandOrBuilder> chatroomMemberBuilder_;

            // Construct using PbRoomMic.PbRoomMicPositionVo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionVo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionVo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbRoomMicPositionVo.class, Builder.class);
            }

            /**
             * The field builder is created lazily and seeded with the current value. After this,
             * chatroomMemberBuilder_ owns the value and chatroomMember_ stays null until clear
             * drops the builder.
             */
            private SingleFieldBuilderV3<PbRoomMicPositionUserVoExpand, PbRoomMicPositionUserVoExpand
                    .Builder, PbRoomMicPositionUserVoExpandOrBuilder> getChatroomMemberFieldBuilder() {
                if (chatroomMemberBuilder_ == null) {
                    chatroomMemberBuilder_ = new SingleFieldBuilderV3<>(
                            getChatroomMember(),
                            getParentForChildren(),
                            isClean());
                    // Only one of the two holders may carry the value. Leaving both set would let
                    // the getters and buildPartial disagree.
                    chatroomMember_ = null;
                }
                return chatroomMemberBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                position_ = 0;

                posiStat_ = 0;

                micStat_ = 0;

                micType_ = 0;

                expireTime_ = 0L;

                id_ = "";

                // Both holders are reset. Dropping the nested builder means a later
                // getChatroomMemberBuilder starts from an empty member.
                if (chatroomMemberBuilder_ == null) {
                    chatroomMember_ = null;
                } else {
                    chatroomMember_ = null;
                    chatroomMemberBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionVo_descriptor;
            }

            @Override
            public PbRoomMicPositionVo getDefaultInstanceForType() {
                return PbRoomMicPositionVo.getDefaultInstance();
            }

            @Override
            public PbRoomMicPositionVo build() {
                PbRoomMicPositionVo result = buildPartial();
                // This can never throw while isInitialized returns true. Kept for the standard
                // build contract.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbRoomMicPositionVo buildPartial() {
                PbRoomMicPositionVo result = new PbRoomMicPositionVo(this);
                result.position_ = position_;
                result.posiStat_ = posiStat_;
                result.micStat_ = micStat_;
                result.micType_ = micType_;
                result.expireTime_ = expireTime_;
                result.id_ = id_;
                // In builder mode the nested value is built now, so later edits through the nested
                // builder do not change this result.
                if (chatroomMemberBuilder_ == null) {
                    result.chatroomMember_ = chatroomMember_;
                } else {
                    result.chatroomMember_ = chatroomMemberBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Other message types go through the reflective merge in the base class. The same
                // type takes the typed path below.
                if (other instanceof PbRoomMicPositionVo) {
                    return mergeFrom((PbRoomMicPositionVo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalar fields are copied only when they are non-zero and id only when it is
             * non-empty. A merge can therefore never reset a field back to 0 or "". Use the clear
             * methods for that.
             */
            public Builder mergeFrom(PbRoomMicPositionVo other) {
                // Merging the default instance cannot change anything, so the method returns
                // before calling onChanged.
                if (other == PbRoomMicPositionVo.getDefaultInstance()) return this;
                if (other.getPosition() != 0) {
                    setPosition(other.getPosition());
                }
                if (other.getPosiStat() != 0) {
                    setPosiStat(other.getPosiStat());
                }
                if (other.getMicStat() != 0) {
                    setMicStat(other.getMicStat());
                }
                if (other.getMicType() != 0) {
                    setMicType(other.getMicType());
                }
                if (other.getExpireTime() != 0L) {
                    setExpireTime(other.getExpireTime());
                }
                if (!other.getId().isEmpty()) {
                    // The raw id_ object (String or ByteString) is shared as it is, which avoids
                    // decoding it on every merge.
                    id_ = other.id_;
                    onChanged();
                }
                if (other.hasChatroomMember()) {
                    mergeChatroomMember(other.getChatroomMember());
                }
                onChanged();
                return this;
            }

            /**
             * The message has no required fields, so every state is complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PbRoomMicPositionVo parsedMessage = null;
                try {
                    // The partial parse is used here so that build-time checks are skipped. Those
                    // checks cannot fail anyway, since isInitialized always returns true.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbRoomMicPositionVo) e.getUnfinishedMessage();
                    // If parsing fails part way, the fields read before the error are still merged
                    // in by the finally block before the exception propagates, so the builder can
                    // keep a partly updated state after a throw.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public int getPosition() {
                return position_;
            }

            public Builder setPosition(int value) {

                position_ = value;
                onChanged();
                return this;
            }

            public Builder clearPosition() {

                position_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getPosiStat() {
                return posiStat_;
            }

            public Builder setPosiStat(int value) {

                posiStat_ = value;
                onChanged();
                return this;
            }

            public Builder clearPosiStat() {

                posiStat_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getMicStat() {
                return micStat_;
            }

            public Builder setMicStat(int value) {

                micStat_ = value;
                onChanged();
                return this;
            }

            public Builder clearMicStat() {

                micStat_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getMicType() {
                return micType_;
            }

            public Builder setMicType(int value) {

                micType_ = value;
                onChanged();
                return this;
            }

            public Builder clearMicType() {

                micType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public long getExpireTime() {
                return expireTime_;
            }

            public Builder setExpireTime(long value) {

                expireTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearExpireTime() {

                expireTime_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public String getId() {
                // id_ holds either a String or a UTF-8 ByteString. The decoded form replaces the
                // stored one, so repeated reads convert only once.
                Object ref = id_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public Builder setId(
                    String value) {
                // A null id is refused. The unset value is the empty string, which clearId
                // restores.
                if (value == null) {
                    throw new NullPointerException();
                }

                id_ = value;
                onChanged();
                return this;
            }

            @Override
            public ByteString
            getIdBytes() {
                // Mirror of getId. The encoded bytes are cached in id_ until a String getter or
                // setter replaces them.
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

            public Builder setIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected here, so getId can always decode
                // id_.
                checkByteStringIsUtf8(value);

                id_ = value;
                onChanged();
                return this;
            }

            public Builder clearId() {

                // The default instance's id is the unset value. Assigning it makes the id look
                // unset again to mergeFrom and to serialization.
                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }

            @Override
            public boolean hasChatroomMember() {
                // A member counts as set if either holder is non-null, even when it equals the
                // default instance.
                return chatroomMemberBuilder_ != null || chatroomMember_ != null;
            }

            @Override
            public PbRoomMicPositionUserVoExpand getChatroomMember() {
                // The default instance is returned when the field is unset, so callers never get
                // null here.
                if (chatroomMemberBuilder_ == null) {
                    return chatroomMember_ == null ? PbRoomMicPositionUserVoExpand.getDefaultInstance() : chatroomMember_;
                } else {
                    return chatroomMemberBuilder_.getMessage();
                }
            }

            public Builder setChatroomMember(PbRoomMicPositionUserVoExpand value) {
                if (chatroomMemberBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    chatroomMember_ = value;
                    onChanged();
                } else {
                    chatroomMemberBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * The given builder is built immediately. Later edits to builderForValue do not reach
             * this message.
             */
            public Builder setChatroomMember(
                    PbRoomMicPositionUserVoExpand.Builder builderForValue) {
                if (chatroomMemberBuilder_ == null) {
                    chatroomMember_ = builderForValue.build();
                    onChanged();
                } else {
                    chatroomMemberBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * With an existing value, the two messages are combined field by field into a new
             * message. With no value, the argument is taken as it is.
             */
            public Builder mergeChatroomMember(PbRoomMicPositionUserVoExpand value) {
                if (chatroomMemberBuilder_ == null) {
                    if (chatroomMember_ != null) {
                        chatroomMember_ =
                                PbRoomMicPositionUserVoExpand.newBuilder(chatroomMember_).mergeFrom(value).buildPartial();
                    } else {
                        chatroomMember_ = value;
                    }
                    onChanged();
                } else {
                    chatroomMemberBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearChatroomMember() {
                if (chatroomMemberBuilder_ == null) {
                    chatroomMember_ = null;
                    onChanged();
                } else {
                    chatroomMember_ = null;
                    chatroomMemberBuilder_ = null;
                }

                return this;
            }

            /**
             * onChanged is signalled up front because the caller is expected to mutate the
             * returned nested builder. This switches the field into builder mode for good.
             */
            public PbRoomMicPositionUserVoExpand.Builder getChatroomMemberBuilder() {

                onChanged();
                return getChatroomMemberFieldBuilder().getBuilder();
            }

            @Override
            public PbRoomMicPositionUserVoExpandOrBuilder getChatroomMemberOrBuilder() {
                if (chatroomMemberBuilder_ != null) {
                    return chatroomMemberBuilder_.getMessageOrBuilder();
                } else {
                    return chatroomMember_ == null ?
                            PbRoomMicPositionUserVoExpand.getDefaultInstance() : chatroomMember_;
                }
            }

            /**
             * The given set is ignored and this builder is returned unchanged, so unknown fields
             * passed in here are not kept.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Same as setUnknownFields. Merged unknown fields are discarded.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }


    }

    /**
     * Read-side view shared by the message and its builder, so callers can accept either one.
     */
    public interface PbRoomMicPositionVoOrBuilder extends
            MessageOrBuilder {

        int getPosition();

        int getPosiStat();

        int getMicStat();

        int getMicType();

        long getExpireTime();

        String getId();

        ByteString
        getIdBytes();

        boolean hasChatroomMember();

        PbRoomMicPositionUserVoExpand getChatroomMember();

        PbRoomMicPositionUserVoExpandOrBuilder getChatroomMemberOrBuilder();
    }

    public interface PbRoomMicPositionUserVoExpandOrBuilder extends
            MessageOrBuilder {

        boolean hasUserinfo();

        PbRoomMicPositionUserVo getUserinfo();

        PbRoomMicPositionUserVoOrBuilder getUserinfoOrBuilder();

        int getRole();
    }
}
