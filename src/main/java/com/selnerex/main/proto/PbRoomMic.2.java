package com.selnerex.main.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;

public final class PbRoomMic {

    private static final Descriptors.Descriptor
            internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable;

    /**
     * Message type for one user entry, holding scalar, string, repeated and nested-message fields.
     * Instances are built through the nested Builder below.
     */
    public static final class PbRoomMicPositionUserVo extends
            GeneratedMessageV3 implements
            PbRoomMicPositionUserVoOrBuilder {

        private long uid_;
        private long selnerexNo_;
        private int star_;
        /**
         * Holds either a String or a ByteString. It is volatile so that a converted value cached
         * by one thread is seen whole by others.
         */
        private volatile Object nick_;
        private int gender_;
        private int roleType_;
        private volatile Object avatar_;
        private List<PbUser.PbBadgeUserVo> badgeUserVo_;
        private PbUser.PbUserHeadwearVo userHeadwear_;
        private PbUser.PbCarportVo carport_;
        private PbUser.PbUserLevelVo userLevelVo_;
        private PbNoble.PbNobleUser nobleUsers_;

        /**
         * Mutable, unsynchronized builder. Confine each instance to one thread. Every mutator
         * calls onChanged() so that a parent builder holding this one learns of the edit.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PbRoomMicPositionUserVoOrBuilder {

            private long uid_;
            private long selnerexNo_;
            private int star_;
            private int gender_;
            private int roleType_;
            // Holds either a String or a ByteString; the getters convert and cache lazily.
            private Object nick_ = "";
            private Object avatar_ = "";

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Binds reflective field accessors on first use. The two classes passed must be
                // this message and its own builder, or reflection resolves against the wrong
                // types.
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbRoomMicPositionUserVo.class, Builder.class);
            }

            @Override
            public long getUid() {
                return uid_;
            }

            public Builder setUid(long value) {

                uid_ = value;
                onChanged();
                return this;
            }

            @Override
            public long getSelnerexNo() {
                return selnerexNo_;
            }

            public Builder setSelnerexNo(long value) {

                selnerexNo_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getStar() {
                return star_;
            }

            public Builder setStar(int value) {

                star_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getNick() {
                // The first call after a bytes setter decodes once and replaces the stored
                // ByteString with the String. Later calls return that cached String without
                // decoding again.
                Object ref = nick_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    nick_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getNickBytes() {
                // This is the mirror of getNick. It encodes and caches the ByteString, so
                // alternating calls to getNick and getNickBytes convert the stored form back and
                // forth each time.
                Object ref = nick_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    nick_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setNick(
                    String value) {
                // Null is rejected rather than stored. Pass "" to clear the nick.
                if (value == null) {
                    throw new NullPointerException();
                }

                nick_ = value;
                onChanged();
                return this;
            }

            public Builder setNickBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // This rejects bytes that are not valid UTF-8 before assignment. On that failure
                // nick_ keeps its previous value, and getNick can always decode what was stored.
                PbRoomMicPositionUserVo.checkByteStringIsUtf8(value);

                nick_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getGender() {
                return gender_;
            }

            public Builder setGender(int value) {

                gender_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getRoleType() {
                return roleType_;
            }

            public Builder setRoleType(int value) {

                roleType_ = value;
                onChanged();
                return this;
            }

            public Builder setAvatar(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                avatar_ = value;
                onChanged();
                return this;
            }

            public Builder setAvatarBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The same UTF-8 rule applies as for nick. An invalid value leaves avatar_
                // unchanged.
                PbRoomMicPositionUserVo.checkByteStringIsUtf8(value);

                avatar_ = value;
                onChanged();
                return this;
            }

            /**
             * This starts as the shared immutable empty list. It is only read while
             * badgeUserVoBuilder_ is null.
             */
            private List<PbUser.PbBadgeUserVo> badgeUserVo_ =
                    Collections.emptyList();

            private RepeatedFieldBuilderV3<
                    PbUser.PbBadgeUserVo, PbUser.PbBadgeUserVo.Builder, PbUser.PbBadgeUserVoOrBuilder> badgeUserVoBuilder_;

            @Override
            public List<PbUser.PbBadgeUserVo> getBadgeUserVoList() {
                // The list has two storage modes. It uses the plain list until a field builder
                // exists, and the field builder after that. Every accessor must branch the same
                // way or it reads stale data.
                if (badgeUserVoBuilder_ == null) {
                    // This is a read-only view, so callers cannot bypass onChanged(). The view
                    // still reflects later changes to the builder.
                    return Collections.unmodifiableList(badgeUserVo_);
                } else {
                    return badgeUserVoBuilder_.getMessageList();
                }
            }

            @Override
            public int getBadgeUserVoCount() {
                if (badgeUserVoBuilder_ == null) {
                    return badgeUserVo_.size();
                } else {
                    return badgeUserVoBuilder_.getCount();
                }
            }

            @Override
            public PbUser.PbBadgeUserVo getBadgeUserVo(int index) {
                if (badgeUserVoBuilder_ == null) {
                    return badgeUserVo_.get(index);
                } else {
                    return badgeUserVoBuilder_.getMessage(index);
                }
            }

            public Builder setBadgeUserVo(
                    int index, PbUser.PbBadgeUserVo value) {
                if (badgeUserVoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // This must run before set or remove. The initial Collections.emptyList()
                    // throws UnsupportedOperationException on both.
                    ensureBadgeUserVoIsMutable();
                    // An index outside 0..count-1 throws IndexOutOfBoundsException.
                    badgeUserVo_.set(index, value);
                    onChanged();
                } else {
                    badgeUserVoBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder removeBadgeUserVo(int index) {
                if (badgeUserVoBuilder_ == null) {
                    ensureBadgeUserVoIsMutable();
                    badgeUserVo_.remove(index);
                    onChanged();
                } else {
                    badgeUserVoBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Asking for an element builder switches badge storage into field-builder mode for the
             * rest of this builder's life.
             */
            public PbUser.PbBadgeUserVo.Builder getBadgeUserVoBuilder(
                    int index) {
                return getBadgeUserVoFieldBuilder().getBuilder(index);
            }

            @Override
            public PbUser.PbBadgeUserVoOrBuilder getBadgeUserVoOrBuilder(
                    int index) {
                if (badgeUserVoBuilder_ == null) {
                    return badgeUserVo_.get(index);
                } else {
                    return badgeUserVoBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends PbUser.PbBadgeUserVoOrBuilder>
            getBadgeUserVoOrBuilderList() {
                if (badgeUserVoBuilder_ != null) {
                    return badgeUserVoBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(badgeUserVo_);
                }
            }

            public List<PbUser.PbBadgeUserVo.Builder>
            getBadgeUserVoBuilderList() {
                return getBadgeUserVoFieldBuilder().getBuilderList();
            }

            private PbNoble.PbNobleUser nobleUsers_;
            private SingleFieldBuilderV3<
                    PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> nobleUsersBuilder_;

            @Override
            public boolean hasNobleUsers() {
                // This is true once a value was set or a field builder was requested. Calling
                // getNobleUsersBuilder() alone therefore makes the field count as present.
                return nobleUsersBuilder_ != null || nobleUsers_ != null;
            }

            @Override
            public PbNoble.PbNobleUser getNobleUsers() {
                if (nobleUsersBuilder_ == null) {
                    // This never returns null. An unset field yields the default instance, so use
                    // hasNobleUsers() to tell unset from empty.
                    return nobleUsers_ == null ? PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
                } else {
                    return nobleUsersBuilder_.getMessage();
                }
            }

            public Builder setNobleUsers(PbNoble.PbNobleUser value) {
                if (nobleUsersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    nobleUsers_ = value;
                    onChanged();
                } else {
                    nobleUsersBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder mergeNobleUsers(PbNoble.PbNobleUser value) {
                if (nobleUsersBuilder_ == null) {
                    if (nobleUsers_ != null) {
                        // Fields set in value overwrite those already held, and repeated fields
                        // are appended. buildPartial() is used so that merging does not fail on an
                        // incomplete message.
                        nobleUsers_ = PbNoble.PbNobleUser.newBuilder(nobleUsers_).mergeFrom(value).buildPartial();
                    } else {
                        nobleUsers_ = value;
                    }
                    onChanged();
                } else {
                    nobleUsersBuilder_.mergeFrom(value);
                }

                return this;
            }

            public PbNoble.PbNobleUser.Builder getNobleUsersBuilder() {

                // onChanged() is called up front because edits made later through the returned
                // builder are not routed through this method.
                onChanged();
                return getNobleUsersFieldBuilder().getBuilder();
            }

            @Override
            public PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
                // The field builder, once created, owns the current value. nobleUsers_ is only
                // consulted before that.
                if (nobleUsersBuilder_ != null) {
                    return nobleUsersBuilder_.getMessageOrBuilder();
                } else {
                    return nobleUsers_ == null ?
                            PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
                }
            }

            private PbUser.PbUserLevelVo userLevelVo_;
            private SingleFieldBuilderV3<
                    PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> userLevelVoBuilder_;

            @Override
            public boolean hasUserLevelVo() {
                // This follows the same presence rule as hasNobleUsers. Requesting
                // getUserLevelVoBuilder() marks the field present.
                return userLevelVoBuilder_ != null || userLevelVo_ != null;
            }

            @Override
            public PbUser.PbUserLevelVo getUserLevelVo() {
                if (userLevelVoBuilder_ == null) {
                    // This returns the default instance when unset, never null.
                    return userLevelVo_ == null ? PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
                } else {
                    return userLevelVoBuilder_.getMessage();
                }
            }

            public Builder mergeUserLevelVo(PbUser.PbUserLevelVo value) {
                if (userLevelVoBuilder_ == null) {
                    if (userLevelVo_ != null) {
                        // This merges into the existing value rather than replacing it. Repeated
                        // fields inside value are appended to the current ones.
                        userLevelVo_ = PbUser.PbUserLevelVo.newBuilder(userLevelVo_).mergeFrom(value).buildPartial();
                    } else {
                        userLevelVo_ = value;
                    }
                    onChanged();
                } else {
                    userLevelVoBuilder_.mergeFrom(value);
                }

                return this;
            }

            public PbUser.PbUserLevelVo.Builder getUserLevelVoBuilder() {

                // The builder returned here stays live. Changes to it show up in later
                // getUserLevelVo() calls without further setters.
                onChanged();
                return getUserLevelVoFieldBuilder().getBuilder();
            }

            @Override
            public PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder() {
                if (userLevelVoBuilder_ != null) {
                    return userLevelVoBuilder_.getMessageOrBuilder();
                } else {
                    return userLevelVo_ == null ?
                            PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
                }
            }

            private PbUser.PbCarportVo carport_;
            private SingleFieldBuilderV3<
                    PbUser.PbCarportVo, PbUser.PbCarportVo.Builder, PbUser.PbCarportVoOrBuilder> carportBuilder_;

            @Override
            public boolean hasCarport() {
                // This is true after setCarport, mergeCarport or getCarportBuilder, even if the
                // value merged or set equals the default.
                return carportBuilder_ != null || carport_ != null;
            }

            @Override
            public PbUser.PbCarportVo getCarport() {
                if (carportBuilder_ == null) {
                    // An unset carport reads as the default instance, never null.
                    return carport_ == null ? PbUser.PbCarportVo.getDefaultInstance() : carport_;
                } else {
                    return carportBuilder_.getMessage();
                }
            }

            public Builder setCarport(PbUser.PbCarportVo value) {
                if (carportBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    carport_ = value;
                    onChanged();
                } else {
                    carportBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder mergeCarport(PbUser.PbCarportVo value) {
                if (carportBuilder_ == null) {
                    if (carport_ != null) {
                        // Fields set in value overwrite the current carport's fields, and those
                        // left unset keep their current values.
                        carport_ = PbUser.PbCarportVo.newBuilder(carport_).mergeFrom(value).buildPartial();
                    } else {
                        carport_ = value;
                    }
                    onChanged();
                } else {
                    carportBuilder_.mergeFrom(value);
                }

                return this;
            }

            public PbUser.PbCarportVo.Builder getCarportBuilder() {

                // onChanged() is called here because the returned builder's later edits bypass
                // this builder's setters.
                onChanged();
                return getCarportFieldBuilder().getBuilder();
            }

            @Override
            public PbUser.PbCarportVoOrBuilder getCarportOrBuilder() {
                if (carportBuilder_ != null) {
                    return carportBuilder_.getMessageOrBuilder();
                } else {
                    return carport_ == null ?
                            PbUser.PbCarportVo.getDefaultInstance() : carport_;
                }
            }

            private PbUser.PbUserHeadwearVo userHeadwear_;
            private SingleFieldBuilderV3<
                    PbUser.PbUserHeadwearVo, PbUser.PbUserHeadwearVo.Builder, PbUser.PbUserHeadwearVoOrBuilder> userHeadwearBuilder_;

            @Override
            public boolean hasUserHeadwear() {
                // This follows the same presence rule. Requesting getUserHeadwearBuilder() alone
                // makes the field present.
                return userHeadwearBuilder_ != null || userHeadwear_ != null;
            }

            @Override
            public PbUser.PbUserHeadwearVo getUserHeadwear() {
                if (userHeadwearBuilder_ == null) {
                    // An unset headwear reads as the default instance, never null.
                    return userHeadwear_ == null ? PbUser.PbUserHeadwearVo.getDefaultInstance() : userHeadwear_;
                } else {
                    return userHeadwearBuilder_.getMessage();
                }
            }

            public Builder mergeUserHeadwear(PbUser.PbUserHeadwearVo value) {
                if (userHeadwearBuilder_ == null) {
                    if (userHeadwear_ != null) {
                        // This merges field by field into the existing headwear rather than
                        // replacing it.
                        userHeadwear_ = PbUser.PbUserHeadwearVo.newBuilder(userHeadwear_).mergeFrom(value).buildPartial();
                    } else {
                        userHeadwear_ = value;
                    }
                    onChanged();
                } else {
                    userHeadwearBuilder_.mergeFrom(value);
                }

                return this;
            }

            public PbUser.PbUserHeadwearVo.Builder getUserHeadwearBuilder() {

                onChanged();
                return getUserHeadwearFieldBuilder().getBuilder();
            }

            @Override
            public PbUser.PbUserHeadwearVoOrBuilder getUserHeadwearOrBuilder() {
                if (userHeadwearBuilder_ != null) {
                    return userHeadwearBuilder_.getMessageOrBuilder();
                } else {
                    return userHeadwear_ == null ?
                            PbUser.PbUserHeadwearVo.getDefaultInstance() : userHeadwear_;
                }
            }
        }
    }
}
