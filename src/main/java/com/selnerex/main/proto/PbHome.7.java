package com.selnerex.main.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This outer holder owns the descriptors and nests the message, builder and accessor types of the
 * home schema.
 */
public final class PbHome {
    private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeInfo_descriptor;

    /**
     * Protobuf type {@code allo_proto.PbHomeInfo}
     */
    public  static final class PbHomeInfo extends
            com.google.protobuf.GeneratedMessageV3 implements
            PbHomeInfoOrBuilder {
        private int bitField0_;
        private int type_;
        /**
         * The type is Object, not String, but the parser only ever stores a String here. Getters
         * must accept whichever form the field holds.
         */
        private volatile Object title_;
        private volatile Object icon_;
        private int maxNum_;
        private int listNum_;
        private volatile Object tagId_;
        private List<PbHomeBanner> function_;
        private List<PbHomeBanner> banners_;
        private List<PbHomeActiveRoom> activeRooms_;
        private List<PbRoom.PbRoomVo> recommends_;
        private List<PbHomeTopLine> topLines_;
        private List<PbRoom.PbRoomVo> hodRecommends_;

        // Reads the fields from the wire; the repeated lists are frozen once parsing stops.
        private PbHomeInfo(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint, 18 is
                    // field 2 as length-delimited (2 << 3 | 2), and 98 is field 12 (12 << 3 | 2).
                    // Changing a field number or type in the schema changes these constants.
                    switch (tag) {
                        // readTag returns 0 only at the end of input, which is the normal way out
                        // of the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are skipped, so data from newer schemas still parses.
                            // skipField returns false on an end-group tag, which also ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            type_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 and
                            // throws, so title_ only ever receives a well-formed String here.
                            String s = input.readStringRequireUtf8();

                            title_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            icon_ = s;
                            break;
                        }
                        case 32: {

                            maxNum_ = input.readInt32();
                            break;
                        }
                        case 40: {

                            listNum_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            tagId_ = s;
                            break;
                        }
                        case 58: {
                            // Bit 0x40 means function_ has been given a fresh ArrayList during
                            // this parse. Each list uses bit (field number - 1): field 7 is 0x40
                            // and field 12 is 0x800. The first element allocates the list; later
                            // elements append, so repeated entries keep their wire order.
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                function_ = new java.util.ArrayList<PbHomeBanner>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            function_.add(
                                    input.readMessage(PbHomeBanner.parser(), extensionRegistry));
                            break;
                        }
                        case 66: {
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                banners_ = new java.util.ArrayList<PbHomeBanner>();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            banners_.add(
                                    input.readMessage(PbHomeBanner.parser(), extensionRegistry));
                            break;
                        }
                        case 74: {
                            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                                activeRooms_ = new java.util.ArrayList<PbHomeActiveRoom>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            activeRooms_.add(
                                    input.readMessage(PbHomeActiveRoom.parser(), extensionRegistry));
                            break;
                        }
                        case 82: {
                            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                                recommends_ = new java.util.ArrayList<PbRoom.PbRoomVo>();
                                mutable_bitField0_ |= 0x00000200;
                            }
                            recommends_.add(
                                    input.readMessage(PbRoom.PbRoomVo.parser(), extensionRegistry));
                            break;
                        }
                        case 90: {
                            if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                                topLines_ = new java.util.ArrayList<PbHomeTopLine>();
                                mutable_bitField0_ |= 0x00000400;
                            }
                            topLines_.add(
                                    input.readMessage(PbHomeTopLine.parser(), extensionRegistry));
                            break;
                        }
                        case 98: {
                            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                                hodRecommends_ = new java.util.ArrayList<PbRoom.PbRoomVo>();
                                mutable_bitField0_ |= 0x00000800;
                            }
                            hodRecommends_.add(
                                    input.readMessage(PbRoom.PbRoomVo.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaching the half-built message lets callers inspect the fields read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rethrown as the protobuf exception type, so callers only
                // need to catch one kind.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs on failure too, so a partial message attached to the exception is
                // frozen like a complete one. Lists never seen on the wire keep whatever value the
                // no-argument constructor set.
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    function_ = java.util.Collections.unmodifiableList(function_);
                }
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    banners_ = java.util.Collections.unmodifiableList(banners_);
                }
                if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    activeRooms_ = java.util.Collections.unmodifiableList(activeRooms_);
                }
                if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                    recommends_ = java.util.Collections.unmodifiableList(recommends_);
                }
                if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                    topLines_ = java.util.Collections.unmodifiableList(topLines_);
                }
                if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                    hodRecommends_ = java.util.Collections.unmodifiableList(hodRecommends_);
                }
                this.makeExtensionsImmutable();
            }
        }

        /**
         * This builds PbHomeInfo. Each repeated field is stored either as a plain list or, after
         * its field builder is requested, as a RepeatedFieldBuilderV3, never both at once.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                PbHomeInfoOrBuilder {
            /**
             * Bits 0x40 to 0x800 use the same field mapping as the parser. A set bit means the
             * matching list is a private ArrayList owned by this builder. A clear bit means the
             * list may be shared or immutable.
             */
            private int bitField0_;

            private int type_ ;

            /**
             * Empty strings and zero ints are the proto3 defaults, so an untouched field is not
             * written to the wire.
             */
            private Object title_ = "";

            private Object icon_ = "";

            private int maxNum_ ;

            private int listNum_ ;

            private Object tagId_ = "";

            /**
             * The initial empty list is immutable, so every write path has to go through
             * ensureFunctionIsMutable first.
             */
            private java.util.List<PbHomeBanner> function_ =
                    java.util.Collections.emptyList();


            private java.util.List<PbHomeBanner> banners_ =
                    java.util.Collections.emptyList();


            private java.util.List<PbHomeActiveRoom> activeRooms_ =
                    java.util.Collections.emptyList();


            private java.util.List<PbRoom.PbRoomVo> recommends_ =
                    java.util.Collections.emptyList();


            private java.util.List<PbHomeTopLine> topLines_ =
                    java.util.Collections.emptyList();


            private java.util.List<PbRoom.PbRoomVo> hodRecommends_ =
                    java.util.Collections.emptyList();

            /**
             * This returns the same descriptor as the outer class field, so the message and its
             * builder report one type.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return PbHome.internal_static_allo_proto_PbHomeInfo_descriptor;
            }

            /**
             * This is copy-on-write. The first write copies the current list, which may be an
             * immutable list taken from a message, and later writes reuse the copy. For example,
             * with 3 existing rooms, the first add copies 3 elements and appends a fourth.
             */
            private void ensureActiveRoomsIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    activeRooms_ = new java.util.ArrayList<PbHomeActiveRoom>(activeRooms_);
                    bitField0_ |= 0x00000100;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_;

            /**
             * Once created, the field builder owns the elements and activeRooms_ is set to null.
             * From then on, every accessor must go through activeRoomsBuilder_, which is why each
             * add method checks the builder for null first.
             */
            private RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder>
            getActiveRoomsFieldBuilder() {
                if (activeRoomsBuilder_ == null) {
                    activeRoomsBuilder_ = new RepeatedFieldBuilderV3<>(
                            activeRooms_,
                            ((bitField0_ & 0x00000100) == 0x00000100),
                            getParentForChildren(),
                            isClean());
                    // Clearing the list keeps a single source of truth. A stale list could
                    // otherwise drift apart from the builder's contents.
                    activeRooms_ = null;
                }
                return activeRoomsBuilder_;
            }

            private void ensureBannersIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    banners_ = new java.util.ArrayList<PbHomeBanner>(banners_);
                    bitField0_ |= 0x00000080;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_;

            private RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder>
            getBannersFieldBuilder() {
                if (bannersBuilder_ == null) {
                    bannersBuilder_ = new RepeatedFieldBuilderV3<>(
                            banners_,
                            ((bitField0_ & 0x00000080) == 0x00000080),
                            getParentForChildren(),
                            isClean());
                    banners_ = null;
                }
                return bannersBuilder_;
            }

            private void ensureFunctionIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    function_ = new java.util.ArrayList<PbHomeBanner>(function_);
                    bitField0_ |= 0x00000040;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_;

            private RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder>
            getFunctionFieldBuilder() {
                if (functionBuilder_ == null) {
                    functionBuilder_ = new RepeatedFieldBuilderV3<>(
                            function_,
                            ((bitField0_ & 0x00000040) == 0x00000040),
                            getParentForChildren(),
                            isClean());
                    function_ = null;
                }
                return functionBuilder_;
            }

            private void ensureHodRecommendsIsMutable() {
                if (!((bitField0_ & 0x00000800) == 0x00000800)) {
                    hodRecommends_ = new java.util.ArrayList<PbRoom.PbRoomVo>(hodRecommends_);
                    bitField0_ |= 0x00000800;
                }
            }

            private RepeatedFieldBuilderV3<
                    PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_;

            private RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder>
            getHodRecommendsFieldBuilder() {
                if (hodRecommendsBuilder_ == null) {
                    hodRecommendsBuilder_ = new RepeatedFieldBuilderV3<>(
                            hodRecommends_,
                            ((bitField0_ & 0x00000800) == 0x00000800),
                            getParentForChildren(),
                            isClean());
                    hodRecommends_ = null;
                }
                return hodRecommendsBuilder_;
            }

            private void ensureRecommendsIsMutable() {
                if (!((bitField0_ & 0x00000200) == 0x00000200)) {
                    recommends_ = new ArrayList<PbRoom.PbRoomVo>(recommends_);
                    bitField0_ |= 0x00000200;
                }
            }

            private RepeatedFieldBuilderV3<
                    PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> recommendsBuilder_;

            private RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder>
            getRecommendsFieldBuilder() {
                if (recommendsBuilder_ == null) {
                    recommendsBuilder_ = new RepeatedFieldBuilderV3<>(
                            recommends_,
                            ((bitField0_ & 0x00000200) == 0x00000200),
                            getParentForChildren(),
                            isClean());
                    recommends_ = null;
                }
                return recommendsBuilder_;
            }

            // Creates all repeated field builders up front when the runtime asks for it.
            private void maybeForceBuilderInitialization() {
                // Field builders are created here only when the runtime flag is set. Otherwise
                // each one is created lazily on first use, so plain list usage stays cheap.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFunctionFieldBuilder();
                    getBannersFieldBuilder();
                    getActiveRoomsFieldBuilder();
                    getRecommendsFieldBuilder();
                    getTopLinesFieldBuilder();
                    getHodRecommendsFieldBuilder();
                }
            }

            /**
             * Two storage modes exist. Without a field builder the value goes straight into the
             * list; with one it is handed to the field builder.
             */
            public PbHomeInfo.Builder addActiveRooms(PbHomeActiveRoom value) {
                if (activeRoomsBuilder_ == null) {
                    // Null is rejected before the list is copied, so a failed call leaves the
                    // builder unchanged.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActiveRoomsIsMutable();
                    activeRooms_.add(value);
                    // onChanged notifies any parent builder that this nested content has changed.
                    onChanged();
                } else {
                    activeRoomsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * This forces the field-builder mode for active rooms. Edits to the returned builder
             * show up in this message when it is built.
             */
            public PbHomeActiveRoom.Builder addActiveRoomsBuilder() {
                return getActiveRoomsFieldBuilder().addBuilder(
                        PbHomeActiveRoom.getDefaultInstance());
            }

            /**
             * Values are appended after any existing entries, in iteration order.
             */
            public PbHomeInfo.Builder addAllActiveRooms(
                    Iterable<? extends PbHomeActiveRoom> values) {
                if (activeRoomsBuilder_ == null) {
                    ensureActiveRoomsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, activeRooms_);
                    onChanged();
                } else {
                    activeRoomsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PbHomeInfo.Builder addAllBanners(
                    Iterable<? extends PbHomeBanner> values) {
                if (bannersBuilder_ == null) {
                    ensureBannersIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, banners_);
                    onChanged();
                } else {
                    bannersBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PbHomeInfo.Builder addAllFunction(
                    Iterable<? extends PbHomeBanner> values) {
                if (functionBuilder_ == null) {
                    ensureFunctionIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, function_);
                    onChanged();
                } else {
                    functionBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PbHomeInfo.Builder addAllHodRecommends(
                    Iterable<? extends PbRoom.PbRoomVo> values) {
                if (hodRecommendsBuilder_ == null) {
                    ensureHodRecommendsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, hodRecommends_);
                    onChanged();
                } else {
                    hodRecommendsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PbHomeInfo.Builder addAllRecommends(
                    Iterable<? extends PbRoom.PbRoomVo> values) {
                if (recommendsBuilder_ == null) {
                    ensureRecommendsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, recommends_);
                    onChanged();
                } else {
                    recommendsBuilder_.addAllMessages(values);
                }
                return this;
            }

            private void ensureTopLinesIsMutable() {
                if (!((bitField0_ & 0x00000400) == 0x00000400)) {
                    topLines_ = new java.util.ArrayList<PbHomeTopLine>(topLines_);
                    bitField0_ |= 0x00000400;
                }
            }

            private RepeatedFieldBuilderV3<
                    PbHomeTopLine, PbHomeTopLine.Builder, PbHomeTopLineOrBuilder> topLinesBuilder_;

            private RepeatedFieldBuilderV3<PbHomeTopLine, PbHomeTopLine.Builder, PbHomeTopLineOrBuilder>
            getTopLinesFieldBuilder() {
                if (topLinesBuilder_ == null) {
                    topLinesBuilder_ = new RepeatedFieldBuilderV3<>(
                            topLines_,
                            ((bitField0_ & 0x00000400) == 0x00000400),
                            getParentForChildren(),
                            isClean());
                    topLines_ = null;
                }
                return topLinesBuilder_;
            }

            public PbHomeInfo.Builder addAllTopLines(
                    Iterable<? extends PbHomeTopLine> values) {
                if (topLinesBuilder_ == null) {
                    ensureTopLinesIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, topLines_);
                    onChanged();
                } else {
                    topLinesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public PbHomeInfo.Builder addBanners(PbHomeBanner value) {
                if (bannersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBannersIsMutable();
                    banners_.add(value);
                    onChanged();
                } else {
                    bannersBuilder_.addMessage(value);
                }
                return this;
            }

            public PbHomeBanner.Builder addBannersBuilder() {
                return getBannersFieldBuilder().addBuilder(
                        PbHomeBanner.getDefaultInstance());
            }

            public PbHomeInfo.Builder addFunction(PbHomeBanner value) {
                if (functionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFunctionIsMutable();
                    function_.add(value);
                    onChanged();
                } else {
                    functionBuilder_.addMessage(value);
                }
                return this;
            }

            public PbHomeBanner.Builder addFunctionBuilder() {
                return getFunctionFieldBuilder().addBuilder(
                        PbHomeBanner.getDefaultInstance());
            }


            public PbHomeInfo.Builder addHodRecommends(PbRoom.PbRoomVo value) {
                if (hodRecommendsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureHodRecommendsIsMutable();
                    hodRecommends_.add(value);
                    onChanged();
                } else {
                    hodRecommendsBuilder_.addMessage(value);
                }
                return this;
            }

            public PbRoom.PbRoomVo.Builder addHodRecommendsBuilder() {
                return getHodRecommendsFieldBuilder().addBuilder(
                        PbRoom.PbRoomVo.getDefaultInstance());
            }
        }
    }

    /**
     * This interface is implemented by both the message and its builder, so read-only code can
     * accept either. Each Bytes getter returns the UTF-8 encoding of its String counterpart.
     */
    public interface PbHomeTopLineOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        String getGiftName();
        com.google.protobuf.ByteString
        getGiftNameBytes();

        String getGiftPic();
        com.google.protobuf.ByteString
        getGiftPicBytes();

        /**
         * The gift number is a string on the wire, not an integer.
         */
        String getGiftNum();
        com.google.protobuf.ByteString
        getGiftNumBytes();

        String getSendName();
        com.google.protobuf.ByteString
        getSendNameBytes();

        String getReceiveName();
        com.google.protobuf.ByteString
        getReceiveNameBytes();
    }

    public interface PbHomeActiveRoomOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        long getRoomId();

        long getUid();

        /**
         * Here the sequence number is an int, while PbHomeBannerOrBuilder declares getSeqNo as a
         * String. The two must not be converted as if they were one type.
         */
        int getSeqNo();

        String getTitle();
        com.google.protobuf.ByteString
        getTitleBytes();

        int getMemberNum();

        int getOnlineNum();

        String getAvatar();
        com.google.protobuf.ByteString
        getAvatarBytes();

        String getRoomTag();
        com.google.protobuf.ByteString
        getRoomTagBytes();

        String getCountryPic();
        com.google.protobuf.ByteString
        getCountryPicBytes();

        String getBackPic();
        com.google.protobuf.ByteString
        getBackPicBytes();
    }

    public interface PbHomeBannerOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        int getBannerId();

        String getBannerName();
        com.google.protobuf.ByteString
        getBannerNameBytes();

        int getBannerType();

        String getBannerPic();
        com.google.protobuf.ByteString
        getBannerPicBytes();

        int getSkipType();

        String getSkipUri();
        com.google.protobuf.ByteString
        getSkipUriBytes();

        /**
         * This is a string, unlike the int seqNo of an active room.
         */
        String getSeqNo();
        com.google.protobuf.ByteString
        getSeqNoBytes();

        int getBannerStatus();

        int getDisplayType();

        String getOs();
        com.google.protobuf.ByteString
        getOsBytes();

        String getLanguage();
        com.google.protobuf.ByteString
        getLanguageBytes();
    }
}
