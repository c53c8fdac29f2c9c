package com.selnerex.main.proto;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * This holds the home-screen message types and their read interfaces, all tied to one shared proto
 * descriptor set.
 */
public final class PbHome {
    /**
     * One descriptor instance is returned by getDescriptorForType for every PbHomeInfo builder.
     */
    private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeInfo_descriptor;

    /**
     * This is the read-only view shared by PbHomeTopLine and its builder. Each string field has a
     * ByteString twin carrying the same value as UTF-8.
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

    /**
     * This is the read view for an active room entry. roomId and uid are 64-bit, while the counts
     * and seqNo are 32-bit.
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
     * This is the read view for a banner entry. Here seqNo is a String with a bytes twin, unlike
     * the int seqNo on active rooms.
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
     * This is one home section: scalar settings such as type, title, icon, maxNum, listNum and
     * tagId, plus six repeated lists of banners, rooms and top lines.
     */
    public static final class PbHomeInfo extends GeneratedMessageV3 implements PbHomeInfoOrBuilder {
        /**
         * Bits in this word are tested with fixed masks, so one bit must not serve two fields.
         */
        private int bitField0_;
        private int type_;
        /**
         * title_, icon_ and tagId_ each hold a String or a ByteString, whichever form was last
         * read or set.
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

        /**
         * This is a mutable builder for PbHomeInfo. It also implements the read interface, so it
         * can be inspected before build.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<PbHomeInfo.Builder>
                implements PbHomeInfoOrBuilder {
            /**
             * Each of these field builders stays null until its field is switched over. While it
             * is null, the matching list field below is the one in use.
             */
            private RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_;
            private RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_;
            /**
             * Bits 0x40 through 0x800 belong to the six repeated fields: function, banners,
             * activeRooms, recommends, topLines, then hodRecommends.
             */
            private int bitField0_;
            private RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_;
            private RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_;
            private int listNum_;
            private int maxNum_;
            private RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> recommendsBuilder_;
            private RepeatedFieldBuilderV3<PbHomeTopLine, PbHomeTopLine.Builder, PbHomeTopLineOrBuilder> topLinesBuilder_;
            private int type_;
            /**
             * String fields start as "" and list fields start as the shared empty list, matching
             * an unset message.
             */
            private Object title_ = "";
            private Object icon_ = "";
            private Object tagId_ = "";
            private List<PbHomeBanner> function_ = Collections.emptyList();
            private List<PbHomeBanner> banners_ = Collections.emptyList();
            private List<PbHomeActiveRoom> activeRooms_ = Collections.emptyList();
            private List<PbRoom.PbRoomVo> recommends_ = Collections.emptyList();
            private List<PbHomeTopLine> topLines_ = Collections.emptyList();
            private List<PbRoom.PbRoomVo> hodRecommends_ = Collections.emptyList();

            /**
             * Appends one room to recommends and returns this builder for chaining. A null
             * argument throws NullPointerException in plain-list mode.
             */
            public PbHomeInfo.Builder addRecommends(PbRoom.PbRoomVo vo) {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> recommendsBuilder_ = this.recommendsBuilder_;
                // Each repeated field is kept in one of two ways: a plain list while its field
                // builder is null, or the field builder once one exists. Every accessor checks
                // which way is active, so the two never need merging.
                if (recommendsBuilder_ == null) {
                    // Null is rejected before the list is touched, so the plain list never holds a
                    // null element.
                    if (vo == null) {
                        throw new NullPointerException();
                    }
                    // The list may be the shared Collections.emptyList() from the field defaults,
                    // so it has to be made mutable before the add.
                    ensureRecommendsIsMutable();
                    this.recommends_.add(vo);
                    // Only the plain-list branch calls onChanged() here. The other branch leaves
                    // change tracking to the field builder.
                    onChanged();
                } else {
                    recommendsBuilder_.addMessage(vo);
                }
                return this;
            }

            public PbRoom.PbRoomVo.Builder addRecommendsBuilder() {
                // The returned builder stays attached to the field builder, so edits made through
                // it show up in later reads of recommends.
                return (PbRoom.PbRoomVo.Builder) getRecommendsFieldBuilder()
                        .addBuilder(PbRoom.PbRoomVo.getDefaultInstance());
            }

            public PbHomeInfo.Builder addTopLines(PbHomeTopLine line) {
                RepeatedFieldBuilderV3<PbHomeTopLine, PbHomeTopLine.Builder, PbHomeTopLineOrBuilder> topLinesBuilder_ = this.topLinesBuilder_;
                // This follows the same two-mode pattern as addRecommends: a plain list while
                // topLinesBuilder_ is null, otherwise the field builder.
                if (topLinesBuilder_ == null) {
                    if (line == null) {
                        throw new NullPointerException();
                    }
                    ensureTopLinesIsMutable();
                    this.topLines_.add(line);
                    onChanged();
                } else {
                    topLinesBuilder_.addMessage(line);
                }
                return this;
            }

            public PbHomeTopLine.Builder addTopLinesBuilder() {
                // The new element starts as the default instance. Fields left unset keep their
                // proto defaults.
                return (PbHomeTopLine.Builder) getTopLinesFieldBuilder().addBuilder(PbHomeTopLine.getDefaultInstance());
            }

            public PbHomeInfo.Builder clearActiveRooms() {
                RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_ = this.activeRoomsBuilder_;
                // Clearing in plain-list mode drops the list reference instead of emptying it. Any
                // list handed out earlier keeps its old contents.
                if (activeRoomsBuilder_ == null) {
                    this.activeRooms_ = Collections.emptyList();
                    // -257 is every bit except 0x100, the activeRooms bit. It is cleared together
                    // with swapping in the shared empty list, so the list and its bit stay in
                    // step.
                    this.bitField0_ &= -257;
                    onChanged();
                } else {
                    activeRoomsBuilder_.clear();
                }
                return this;
            }

            public PbHomeInfo.Builder clearBanners() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_ = this.bannersBuilder_;
                if (bannersBuilder_ == null) {
                    this.banners_ = Collections.emptyList();
                    // -129 keeps every bit except 0x80, the banners bit. The mask and the
                    // emptyList assignment must change together.
                    this.bitField0_ &= -129;
                    onChanged();
                } else {
                    bannersBuilder_.clear();
                }
                return this;
            }

            public PbHomeInfo.Builder clearFunction() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_ = this.functionBuilder_;
                if (functionBuilder_ == null) {
                    this.function_ = Collections.emptyList();
                    // -65 keeps every bit except 0x40, the function bit. The banners mask sits one
                    // bit higher at 0x80.
                    this.bitField0_ &= -65;
                    onChanged();
                } else {
                    functionBuilder_.clear();
                }
                return this;
            }

            public PbHomeInfo.Builder clearHodRecommends() {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_ = this.hodRecommendsBuilder_;
                if (hodRecommendsBuilder_ == null) {
                    this.hodRecommends_ = Collections.emptyList();
                    // -2049 keeps every bit except 0x800, the hodRecommends bit, which is the
                    // highest list bit used here.
                    this.bitField0_ &= -2049;
                    onChanged();
                } else {
                    hodRecommendsBuilder_.clear();
                }
                return this;
            }

            public PbHomeInfo.Builder clearIcon() {
                // The reset takes the default instance's value rather than a literal, so it always
                // matches what an unset message reports.
                this.icon_ = PbHomeInfo.getDefaultInstance().getIcon();
                onChanged();
                return this;
            }

            public PbHomeInfo.Builder clearListNum() {
                // Zero is the proto3 default for an int field, so a cleared value reads the same
                // as one never set.
                this.listNum_ = 0;
                onChanged();
                return this;
            }

            public PbHomeInfo.Builder clearMaxNum() {
                this.maxNum_ = 0;
                onChanged();
                return this;
            }

            public PbHomeInfo.Builder clearRecommends() {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> recommendsBuilder_ = this.recommendsBuilder_;
                if (recommendsBuilder_ == null) {
                    this.recommends_ = Collections.emptyList();
                    // -513 keeps every bit except 0x200, the recommends bit. Reusing another
                    // field's mask would leave this list's bit set after the reset.
                    this.bitField0_ &= -513;
                    onChanged();
                } else {
                    recommendsBuilder_.clear();
                }
                return this;
            }

            public PbHomeInfo.Builder clearTagId() {
                this.tagId_ = PbHomeInfo.getDefaultInstance().getTagId();
                onChanged();
                return this;
            }

            public PbHomeInfo.Builder clearTitle() {
                this.title_ = PbHomeInfo.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public PbHomeInfo.Builder clearTopLines() {
                RepeatedFieldBuilderV3<PbHomeTopLine, PbHomeTopLine.Builder, PbHomeTopLineOrBuilder> topLinesBuilder_ = this.topLinesBuilder_;
                if (topLinesBuilder_ == null) {
                    this.topLines_ = Collections.emptyList();
                    // -1025 keeps every bit except 0x400, the topLines bit.
                    this.bitField0_ &= -1025;
                    onChanged();
                } else {
                    topLinesBuilder_.clear();
                }
                return this;
            }

            public PbHomeInfo.Builder clearType() {
                // Resetting to 0 makes type read as unset, as with the other scalar clears.
                this.type_ = 0;
                onChanged();
                return this;
            }

            @Override
            public PbHomeActiveRoom getActiveRooms(int i) {
                RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_ = this.activeRoomsBuilder_;
                if (activeRoomsBuilder_ == null) {
                    // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
                    // The field-builder branch takes the same index range.
                    return this.activeRooms_.get(i);
                }
                return activeRoomsBuilder_.getMessage(i);
            }

            public PbHomeActiveRoom.Builder getActiveRoomsBuilder(int i) {
                // This goes through the field builder even when the field is still a plain list.
                return (PbHomeActiveRoom.Builder) getActiveRoomsFieldBuilder().getBuilder(i);
            }

            public List<PbHomeActiveRoom.Builder> getActiveRoomsBuilderList() {
                return getActiveRoomsFieldBuilder().getBuilderList();
            }

            @Override
            public int getActiveRoomsCount() {
                RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_ = this.activeRoomsBuilder_;
                if (activeRoomsBuilder_ == null) {
                    return this.activeRooms_.size();
                }
                return activeRoomsBuilder_.getCount();
            }

            @Override
            public List<PbHomeActiveRoom> getActiveRoomsList() {
                RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_ = this.activeRoomsBuilder_;
                if (activeRoomsBuilder_ == null) {
                    // The caller gets a read-only view of the current list, not a copy. Writes
                    // through it throw UnsupportedOperationException.
                    return Collections.unmodifiableList(this.activeRooms_);
                }
                return activeRoomsBuilder_.getMessageList();
            }

            @Override
            public PbHomeActiveRoomOrBuilder getActiveRoomsOrBuilder(int i) {
                RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_ = this.activeRoomsBuilder_;
                if (activeRoomsBuilder_ == null) {
                    return this.activeRooms_.get(i);
                }
                return activeRoomsBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PbHomeActiveRoomOrBuilder> getActiveRoomsOrBuilderList() {
                RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_ = this.activeRoomsBuilder_;
                // The branch order is flipped relative to the other accessors but covers the same
                // two cases.
                if (activeRoomsBuilder_ != null) {
                    return activeRoomsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.activeRooms_);
            }

            @Override
            public PbHomeBanner getBanners(int i) {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_ = this.bannersBuilder_;
                if (bannersBuilder_ == null) {
                    return this.banners_.get(i);
                }
                return bannersBuilder_.getMessage(i);
            }

            public PbHomeBanner.Builder getBannersBuilder(int i) {
                return (PbHomeBanner.Builder) getBannersFieldBuilder().getBuilder(i);
            }

            public List<PbHomeBanner.Builder> getBannersBuilderList() {
                return getBannersFieldBuilder().getBuilderList();
            }

            @Override
            public int getBannersCount() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_ = this.bannersBuilder_;
                if (bannersBuilder_ == null) {
                    return this.banners_.size();
                }
                return bannersBuilder_.getCount();
            }

            @Override
            public List<PbHomeBanner> getBannersList() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_ = this.bannersBuilder_;
                if (bannersBuilder_ == null) {
                    return Collections.unmodifiableList(this.banners_);
                }
                return bannersBuilder_.getMessageList();
            }

            @Override
            public PbHomeBannerOrBuilder getBannersOrBuilder(int i) {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_ = this.bannersBuilder_;
                if (bannersBuilder_ == null) {
                    return this.banners_.get(i);
                }
                return bannersBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PbHomeBannerOrBuilder> getBannersOrBuilderList() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> bannersBuilder_ = this.bannersBuilder_;
                if (bannersBuilder_ != null) {
                    return bannersBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.banners_);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                // This shares the outer class's descriptor instead of keeping its own copy.
                return PbHome.internal_static_allo_proto_PbHomeInfo_descriptor;
            }

            @Override
            public PbHomeBanner getFunction(int i) {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_ = this.functionBuilder_;
                if (functionBuilder_ == null) {
                    return this.function_.get(i);
                }
                return functionBuilder_.getMessage(i);
            }

            public PbHomeBanner.Builder getFunctionBuilder(int i) {
                return (PbHomeBanner.Builder) getFunctionFieldBuilder().getBuilder(i);
            }

            public List<PbHomeBanner.Builder> getFunctionBuilderList() {
                return getFunctionFieldBuilder().getBuilderList();
            }

            @Override
            public int getFunctionCount() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_ = this.functionBuilder_;
                if (functionBuilder_ == null) {
                    return this.function_.size();
                }
                return functionBuilder_.getCount();
            }

            @Override
            public List<PbHomeBanner> getFunctionList() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_ = this.functionBuilder_;
                if (functionBuilder_ == null) {
                    return Collections.unmodifiableList(this.function_);
                }
                return functionBuilder_.getMessageList();
            }

            @Override
            public PbHomeBannerOrBuilder getFunctionOrBuilder(int i) {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_ = this.functionBuilder_;
                if (functionBuilder_ == null) {
                    return this.function_.get(i);
                }
                return functionBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PbHomeBannerOrBuilder> getFunctionOrBuilderList() {
                RepeatedFieldBuilderV3<PbHomeBanner, PbHomeBanner.Builder, PbHomeBannerOrBuilder> functionBuilder_ = this.functionBuilder_;
                if (functionBuilder_ != null) {
                    return functionBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.function_);
            }

            @Override
            public PbRoom.PbRoomVo getHodRecommends(int i) {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_ = this.hodRecommendsBuilder_;
                if (hodRecommendsBuilder_ == null) {
                    return this.hodRecommends_.get(i);
                }
                return hodRecommendsBuilder_.getMessage(i);
            }

            public PbRoom.PbRoomVo.Builder getHodRecommendsBuilder(int i) {
                return (PbRoom.PbRoomVo.Builder) getHodRecommendsFieldBuilder().getBuilder(i);
            }

            public List<PbRoom.PbRoomVo.Builder> getHodRecommendsBuilderList() {
                return getHodRecommendsFieldBuilder().getBuilderList();
            }

            @Override
            public int getHodRecommendsCount() {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_ = this.hodRecommendsBuilder_;
                if (hodRecommendsBuilder_ == null) {
                    return this.hodRecommends_.size();
                }
                return hodRecommendsBuilder_.getCount();
            }

            @Override
            public List<PbRoom.PbRoomVo> getHodRecommendsList() {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_ = this.hodRecommendsBuilder_;
                if (hodRecommendsBuilder_ == null) {
                    return Collections.unmodifiableList(this.hodRecommends_);
                }
                return hodRecommendsBuilder_.getMessageList();
            }

            @Override
            public PbRoom.PbRoomVoOrBuilder getHodRecommendsOrBuilder(int i) {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_ = this.hodRecommendsBuilder_;
                if (hodRecommendsBuilder_ == null) {
                    return this.hodRecommends_.get(i);
                }
                return hodRecommendsBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends PbRoom.PbRoomVoOrBuilder> getHodRecommendsOrBuilderList() {
                RepeatedFieldBuilderV3<PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> hodRecommendsBuilder_ = this.hodRecommendsBuilder_;
                if (hodRecommendsBuilder_ != null) {
                    return hodRecommendsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.hodRecommends_);
            }

            @Override
            public String getIcon() {
                Object obj = this.icon_;
                // icon_ holds either a String or a ByteString. The converted form replaces the
                // stored one, so repeated calls do not convert again.
                if (!(obj instanceof String)) {
                    // The stored bytes are decoded as UTF-8.
                    String stringUtf8 = ((ByteString) obj).toStringUtf8();
                    this.icon_ = stringUtf8;
                    return stringUtf8;
                }
                return (String) obj;
            }

            @Override
            public ByteString getIconBytes() {
                Object obj = this.icon_;
                // This is the reverse conversion, with the same caching. For example, "ab" becomes
                // a two-byte ByteString, and later calls return that object.
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.icon_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            @Override
            public int getListNum() {
                return this.listNum_;
            }

            @Override
            public int getMaxNum() {
                return this.maxNum_;
            }
        }
    }
}
