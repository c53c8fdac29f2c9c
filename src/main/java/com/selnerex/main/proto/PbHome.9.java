package com.selnerex.main.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the home-page message types. Each message is immutable once built, and each has
 * a matching OrBuilder interface that both the message and its Builder implement.
 */
public final class PbHome {

    /**
     * Home-page section message. Its fields are filled only through Builder.buildPartial. The six
     * repeated fields always hold unmodifiable lists once built, so a message can be shared
     * without copying.
     */
    public static final class PbHomeInfo extends GeneratedMessageV3 implements PbHomeInfoOrBuilder {
        private int bitField0_;
        private int type_;
        /**
         * Holds either a String or a ByteString, following protobuf's lazy UTF-8 conversion. It is
         * volatile so a converted value written by one reader thread is seen by others.
         */
        private volatile Object title_;
        private volatile Object icon_;
        private List<PbHomeBanner> function_;
        private List<PbHomeBanner> banners_;
        private List<PbHomeActiveRoom> activeRooms_;
        private List<PbRoom.PbRoomVo> recommends_;
        private List<PbHomeTopLine> topLines_;
        private volatile Object tagId_;
        private int maxNum_;
        private int listNum_;
        private List<PbRoom.PbRoomVo> hodRecommends_;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbHomeInfoOrBuilder {
            /**
             * Bits 0x40 through 0x800 each mark that the matching repeated list is a private,
             * mutable copy owned by this builder. A cleared bit means the list may be shared or
             * immutable and must be copied before any edit.
             */
            private int bitField0_;
            private int type_;
            private Object title_ = "";
            private Object icon_ = "";
            private List<PbHomeBanner> function_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_;
            private List<PbHomeBanner> banners_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_;
            private List<PbHomeActiveRoom> activeRooms_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_;
            private List<PbRoom.PbRoomVo> recommends_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> recommendsBuilder_;
            private List<PbHomeTopLine> topLines_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbHomeTopLine, PbHomeTopLine.Builder, PbHomeTopLineOrBuilder> topLinesBuilder_;
            private Object tagId_ = "";
            private int maxNum_;
            private int listNum_;
            private List<PbRoom.PbRoomVo> hodRecommends_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_;

            /**
             * Repeated lists are frozen and handed over here. A list backed by a field builder is
             * rebuilt by that builder, and a plain list is wrapped. The scalar and string fields
             * are copied as they stand.
             */
            @Override
            public PbHomeInfo buildPartial() {
                PbHomeInfo result = new PbHomeInfo(this);
                result.type_ = type_;
                result.title_ = title_;
                result.icon_ = icon_;
                result.maxNum_ = maxNum_;
                result.listNum_ = listNum_;
                result.tagId_ = tagId_;
                // A non-null field builder, not function_, is the source of truth for this field.
                // The list is read only when no field builder exists.
                if (functionBuilder_ == null) {
                    // Once the list is wrapped and its bit is cleared, the builder and the built
                    // message share it. Any later edit through this builder must make a fresh
                    // mutable copy first, or it would change the message already returned.
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        function_ = Collections.unmodifiableList(function_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.function_ = function_;
                } else {
                    result.function_ = functionBuilder_.build();
                }
                if (bannersBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) == 0x00000080)) {
                        banners_ = Collections.unmodifiableList(banners_);
                        bitField0_ = (bitField0_ & ~0x00000080);
                    }
                    result.banners_ = banners_;
                } else {
                    result.banners_ = bannersBuilder_.build();
                }
                if (activeRoomsBuilder_ == null) {
                    if (((bitField0_ & 0x00000100) == 0x00000100)) {
                        activeRooms_ = Collections.unmodifiableList(activeRooms_);
                        bitField0_ = (bitField0_ & ~0x00000100);
                    }
                    result.activeRooms_ = activeRooms_;
                } else {
                    result.activeRooms_ = activeRoomsBuilder_.build();
                }
                if (recommendsBuilder_ == null) {
                    if (((bitField0_ & 0x00000200) == 0x00000200)) {
                        recommends_ = Collections.unmodifiableList(recommends_);
                        bitField0_ = (bitField0_ & ~0x00000200);
                    }
                    result.recommends_ = recommends_;
                } else {
                    result.recommends_ = recommendsBuilder_.build();
                }
                if (topLinesBuilder_ == null) {
                    if (((bitField0_ & 0x00000400) == 0x00000400)) {
                        topLines_ = Collections.unmodifiableList(topLines_);
                        bitField0_ = (bitField0_ & ~0x00000400);
                    }
                    result.topLines_ = topLines_;
                } else {
                    result.topLines_ = topLinesBuilder_.build();
                }
                if (hodRecommendsBuilder_ == null) {
                    if (((bitField0_ & 0x00000800) == 0x00000800)) {
                        hodRecommends_ = Collections.unmodifiableList(hodRecommends_);
                        bitField0_ = (bitField0_ & ~0x00000800);
                    }
                    result.hodRecommends_ = hodRecommends_;
                } else {
                    result.hodRecommends_ = hodRecommendsBuilder_.build();
                }
                // Bit meanings differ between builder and message, and the message keeps none of
                // the ownership bits.
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public PbHomeInfo getDefaultInstanceForType() {
                return PbHomeInfo.getDefaultInstance();
            }

            /**
             * super.clear() runs first so the base state is reset before the fields are. Strings
             * go back to "" and numbers to 0, which match the proto3 defaults.
             */
            @Override
            public Builder clear() {
                super.clear();
                type_ = 0;
                title_ = "";
                icon_ = "";
                maxNum_ = 0;
                listNum_ = 0;
                tagId_ = "";
                // When a field builder exists, it is cleared in place rather than replaced. That
                // keeps it live as the holder for later adds. Resetting to the shared empty list
                // also drops the ownership bit, so the next add copies first.
                if (functionBuilder_ == null) {
                    function_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    functionBuilder_.clear();
                }
                if (bannersBuilder_ == null) {
                    banners_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000080);
                } else {
                    bannersBuilder_.clear();
                }
                if (activeRoomsBuilder_ == null) {
                    activeRooms_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000100);
                } else {
                    activeRoomsBuilder_.clear();
                }
                if (recommendsBuilder_ == null) {
                    recommends_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000200);
                } else {
                    recommendsBuilder_.clear();
                }
                if (topLinesBuilder_ == null) {
                    topLines_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000400);
                } else {
                    topLinesBuilder_.clear();
                }
                if (hodRecommendsBuilder_ == null) {
                    hodRecommends_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000800);
                } else {
                    hodRecommendsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * A PbHomeInfo goes to the typed merge. Any other Message falls back to the
             * descriptor-driven merge in the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbHomeInfo) {
                    return mergeFrom((PbHomeInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * This and the next three overrides only narrow the return type to Builder, so calls
             * can be chained without casts.
             */
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * builderForValue is built right away, so later changes to that builder do not reach
             * this list. On the plain-list path, index must be within 0..size-1, or List.set
             * throws.
             */
            public Builder setActiveRooms(int index, PbHomeActiveRoom.Builder builderForValue) {
                if (activeRoomsBuilder_ == null) {
                    ensureActiveRoomsIsMutable();
                    activeRooms_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    activeRoomsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * On the plain-list path a null value is rejected with NullPointerException before the
             * list is touched. The index may range from 0 to size, where size appends.
             */
            public Builder addActiveRooms(int index, PbHomeActiveRoom value) {
                if (activeRoomsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureActiveRoomsIsMutable();
                    activeRooms_.add(index, value);
                    onChanged();
                } else {
                    activeRoomsBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Inserts a default PbHomeActiveRoom at index and returns its builder. Edits made
             * through that builder show up in this field.
             */
            public PbHomeActiveRoom.Builder addActiveRoomsBuilder(int index) {
                return getActiveRoomsFieldBuilder().addBuilder(
                        index, PbHomeActiveRoom.getDefaultInstance());
            }

            /**
             * The same rules as setActiveRooms apply: the value is a snapshot built now, and the
             * index must already exist.
             */
            public Builder setFunction(int index, PbHomeBanner.Builder builderForValue) {
                if (functionBuilder_ == null) {
                    ensureFunctionIsMutable();
                    function_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    functionBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * A null is refused on the plain-list path, and the index may equal the current size
             * to append.
             */
            public Builder addFunction(int index, PbHomeBanner value) {
                if (functionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureFunctionIsMutable();
                    function_.add(index, value);
                    onChanged();
                } else {
                    functionBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Inserts a default PbHomeBanner at index and returns a builder that stays linked to
             * this field.
             */
            public PbHomeBanner.Builder addFunctionBuilder(int index) {
                return getFunctionFieldBuilder().addBuilder(
                        index, PbHomeBanner.getDefaultInstance());
            }

            /**
             * The PbRoomVo is built at the call, so later changes to builderForValue are not seen
             * here.
             */
            public Builder setRecommends(int index, PbRoom.PbRoomVo.Builder builderForValue) {
                if (recommendsBuilder_ == null) {
                    ensureRecommendsIsMutable();
                    recommends_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    recommendsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * A null value throws before any copy is made, so a failed call leaves the list
             * unchanged.
             */
            public Builder addRecommends(int index, PbRoom.PbRoomVo value) {
                if (recommendsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendsIsMutable();
                    recommends_.add(index, value);
                    onChanged();
                } else {
                    recommendsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public PbRoom.PbRoomVo.Builder addRecommendsBuilder(int index) {
                return getRecommendsFieldBuilder().addBuilder(
                        index, PbRoom.PbRoomVo.getDefaultInstance());
            }

            /**
             * Banners use the same element type as function but a separate list and ownership bit
             * (0x80).
             */
            public Builder setBanners(int index, PbHomeBanner.Builder builderForValue) {
                if (bannersBuilder_ == null) {
                    ensureBannersIsMutable();
                    banners_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    bannersBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * A null is refused on the plain-list path, and an index equal to size appends.
             */
            public Builder addBanners(int index, PbHomeBanner value) {
                if (bannersBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBannersIsMutable();
                    banners_.add(index, value);
                    onChanged();
                } else {
                    bannersBuilder_.addMessage(index, value);
                }
                return this;
            }

            public PbHomeBanner.Builder addBannersBuilder(int index) {
                return getBannersFieldBuilder().addBuilder(
                        index, PbHomeBanner.getDefaultInstance());
            }

            /**
             * The value is snapshotted when it is built, and the index must already exist.
             */
            public Builder setTopLines(int index, PbHomeTopLine.Builder builderForValue) {
                if (topLinesBuilder_ == null) {
                    ensureTopLinesIsMutable();
                    topLines_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    topLinesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * A null is refused on the plain-list path, and an index equal to size appends.
             */
            public Builder addTopLines(int index, PbHomeTopLine value) {
                if (topLinesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTopLinesIsMutable();
                    topLines_.add(index, value);
                    onChanged();
                } else {
                    topLinesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public PbHomeTopLine.Builder addTopLinesBuilder(int index) {
                return getTopLinesFieldBuilder().addBuilder(
                        index, PbHomeTopLine.getDefaultInstance());
            }

            /**
             * This list holds the same element type as recommends but has its own list and bit
             * (0x800). Edits here never affect recommends.
             */
            public Builder setHodRecommends(int index, PbRoom.PbRoomVo.Builder builderForValue) {
                if (hodRecommendsBuilder_ == null) {
                    ensureHodRecommendsIsMutable();
                    hodRecommends_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    hodRecommendsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * A null is refused on the plain-list path, and an index equal to size appends.
             */
            public Builder addHodRecommends(int index, PbRoom.PbRoomVo value) {
                if (hodRecommendsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureHodRecommendsIsMutable();
                    hodRecommends_.add(index, value);
                    onChanged();
                } else {
                    hodRecommendsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public PbRoom.PbRoomVo.Builder addHodRecommendsBuilder(int index) {
                return getHodRecommendsFieldBuilder().addBuilder(
                        index, PbRoom.PbRoomVo.getDefaultInstance());
            }

        }
    }

    /**
     * Each string field has a Bytes twin that returns its UTF-8 encoding. Here seqNo is text,
     * while in PbHomeActiveRoomOrBuilder it is an int.
     */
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

        String getSeqNo();

        ByteString getSeqNoBytes();

        int getSkipType();

        String getSkipUri();

        ByteString getSkipUriBytes();
    }

    /**
     * roomId and uid are 64-bit, while the counts and seqNo are 32-bit ints.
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

    /**
     * giftNum is carried as text, not as a number.
     */
    public interface PbHomeTopLineOrBuilder extends MessageOrBuilder {
        String getGiftName();

        ByteString getGiftNameBytes();

        String getGiftNum();

        ByteString getGiftNumBytes();

        String getGiftPic();

        ByteString getGiftPicBytes();

        String getReceiveName();

        ByteString getReceiveNameBytes();

        String getSendName();

        ByteString getSendNameBytes();
    }
}
