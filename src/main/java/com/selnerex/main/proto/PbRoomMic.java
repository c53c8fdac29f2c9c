package com.selnerex.main.proto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Collections;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.WireFormat;
import java.util.Map;

/**
 * Outer holder class. Its static fields are final and are assigned only in the static block at the
 * bottom, so the nested message classes rely on this class being initialized before any
 * reflection-based access such as getDescriptorForType or the field accessor tables.
 */
public final class PbRoomMic {
  /**
   * Descriptor for the user message, taken from index 0 of the file descriptor's message types in
   * the static block; the companion accessor table binds the descriptor's fields to this class's
   * getters and setters for reflection.
   */
  private static final com.google.protobuf.Descriptors.Descriptor internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable;

  /**
   * Immutable user record. Its fields are written only by the private constructors and by
   * Builder.buildPartial, so once a message has been handed out its values do not change, apart
   * from the cached String/ByteString form of nick_ and avatar_ and the memoized size and hash.
   */
  public static final class PbRoomMicPositionUserVo extends
          com.google.protobuf.GeneratedMessageV3 implements
          PbRoomMicPositionUserVoOrBuilder {

    /**
     * Shared empty instance: all scalars are zero, both strings are empty, every nested message is
     * null and the badge list is the shared empty list. toBuilder and newBuilder check identity
     * against it to skip a pointless merge.
     */
    private static final PbRoomMicPositionUserVo DEFAULT_INSTANCE = new PbRoomMicPositionUserVo();
    private int bitField0_;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false. This
     * type has no required fields, so the first call always stores 1.
     */
    private byte memoizedIsInitialized = -1;
    private long uid_;
    private long selnerexNo_;
    private int star_;
        /**
         * Holds either a String or a UTF-8 ByteString; getNick and getNickBytes convert and
         * replace the stored form on demand. It is volatile, so a converted value cached by one
         * thread is seen whole by another.
         */
        private volatile Object nick_;
    private int gender_;
    private int roleType_;
    private volatile java.lang.Object avatar_;
    /**
     * Immutable after construction: either the shared empty list, a list wrapped as unmodifiable
     * at the end of parsing, or the list handed over by buildPartial. Write, size and equality
     * code all read it directly.
     */
    private java.util.List<com.selnerex.main.proto.PbUser.PbBadgeUserVo> badgeUserVo_;
    /**
     * Nested message fields use null for absent. The has-methods test for null, the getters
     * substitute the nested type's default instance, and writeTo and getSerializedSize emit a
     * field only when it is non-null.
     */
    private com.selnerex.main.proto.PbUser.PbUserHeadwearVo userHeadwear_;
    private com.selnerex.main.proto.PbUser.PbCarportVo carport_;
    private com.selnerex.main.proto.PbUser.PbUserLevelVo userLevelVo_;
    private com.selnerex.main.proto.PbNoble.PbNobleUser nobleUsers_;

  /**
   * Hash that agrees with equals: the same descriptor-and-field pattern is applied to each field
   * in number order, and optional parts are mixed in only when present, matching the has-checks in
   * equals.
   */
  @java.lang.Override
  public int hashCode() {
    // Zero means not computed yet; if the real hash happens to be zero it is simply recomputed on
    // every call, which still gives the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    // Each field adds its number scaled by 37, then its value hash scaled by 53, so equal values
    // in different fields contribute differently; for example uid 5 and selnerexNo 5 still change
    // the hash at different steps.
    hash = (37 * hash) + 1;
    // Internal.hashLong folds the two 32-bit halves of the long together, so uid 5 contributes 5
    // and larger ids still use their upper bits.
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getUid());
    hash = (37 * hash) + 2;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getSelnerexNo());
    hash = (37 * hash) + 3;
    hash = (53 * hash) + getStar();
    hash = (37 * hash) + 4;
    hash = (53 * hash) + getNick().hashCode();
    hash = (37 * hash) + 5;
    hash = (53 * hash) + getGender();
    hash = (37 * hash) + 6;
    hash = (53 * hash) + getRoleType();
    hash = (37 * hash) + 7;
    hash = (53 * hash) + getAvatar().hashCode();
    // Absent nested messages add nothing at all, while a present but empty one adds its field
    // number and the default instance's hash; this keeps the hash aligned with equals, which also
    // tells the two apart.
    if (hasNobleUsers()) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + getNobleUsers().hashCode();
    }
    if (hasUserLevelVo()) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + getUserLevelVo().hashCode();
    }
    if (hasCarport()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getCarport().hashCode();
    }
    if (hasUserHeadwear()) {
      hash = (37 * hash) + 11;
      hash = (53 * hash) + getUserHeadwear().hashCode();
    }
    // The badge list is mixed in only when non-empty; an empty list and no list are the same state
    // in this type.
    if (getBadgeUserVoCount() > 0) {
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getBadgeUserVoList().hashCode();
    }
    // The inherited unknown-field set is folded in last and the result is cached in
    // memoizedHashCode, which is safe because the message never changes afterwards.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Returns the accessor table for reflection, binding it to this class and its Builder on first
   * use; the table itself comes from the static block of the outer class.
   */
  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PbRoomMicPositionUserVo.class, Builder.class);
  }

  /**
   * Used only by Builder.buildPartial, which fills every field right after this call; the
   * superclass call takes the builder's unknown fields.
   */
  private PbRoomMicPositionUserVo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets proto3 defaults. DEFAULT_INSTANCE uses this directly, and the stream constructor calls it
   * first so that fields absent from the input keep these values.
   */
  private PbRoomMicPositionUserVo() {
    uid_ = 0L;
    selnerexNo_ = 0L;
    star_ = 0;
    nick_ = "";
    gender_ = 0;
    roleType_ = 0;
    avatar_ = "";
    badgeUserVo_ = java.util.Collections.emptyList();
  }

  // Reads fields from the wire until the end tag or a field that cannot be skipped.
  private PbRoomMicPositionUserVo(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults must be in place before reading, because a field missing from the input is never
    // assigned in the loop below.
    this();
    // Local flag word; bit 0x800 records that badgeUserVo_ has already been swapped from the
    // shared empty list to a fresh ArrayList during this parse.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, OR-ed with the wire type; readTag
        // returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unknown tags are consumed and dropped. skipField returns false only for an end-group
            // tag, which also ends this message.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); int64 values are read as varints.
          case 8: {

            uid_ = input.readInt64();
            break;
          }
          // Tag 16 is field 2, varint; a repeated occurrence simply overwrites the earlier value,
          // so the last one read wins.
          case 16: {

            selnerexNo_ = input.readInt64();
            break;
          }
          case 24: {

            star_ = input.readInt32();
            break;
          }
          // Tag 34 is field 4 with wire type 2, length-delimited (4 << 3 | 2).
          // readStringRequireUtf8 throws InvalidProtocolBufferException for bytes that are not
          // valid UTF-8, so nick_ only ever holds valid text.
          case 34: {
            String s = input.readStringRequireUtf8();

            nick_ = s;
            break;
          }
          case 40: {

            gender_ = input.readInt32();
            break;
          }
          case 48: {

            roleType_ = input.readInt32();
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();

            avatar_ = s;
            break;
          }
          // Tag 66 is field 8, length-delimited. If the field appears twice, the earlier value is
          // turned into a builder and the new one is merged on top, so the second occurrence adds
          // to the first instead of replacing it.
          case 66: {
            com.selnerex.main.proto.PbNoble.PbNobleUser.Builder subBuilder = null;
            // On the first occurrence nobleUsers_ is still null, so no merge builder is created
            // and the parsed message is stored as it is.
            if (nobleUsers_ != null) {
              subBuilder = nobleUsers_.toBuilder();
            }
            nobleUsers_ = input.readMessage(com.selnerex.main.proto.PbNoble.PbNobleUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(nobleUsers_);
              nobleUsers_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 74 is field 9 (9 << 3 | 2); the user level message is handled with the same
          // merge-on-repeat rule as field 8.
          case 74: {
            PbUser.PbUserLevelVo.Builder subBuilder = null;
            if (userLevelVo_ != null) {
              subBuilder = userLevelVo_.toBuilder();
            }
            userLevelVo_ = input.readMessage(PbUser.PbUserLevelVo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userLevelVo_);
              userLevelVo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 82 is field 10; carport follows the same merge-on-repeat rule.
          case 82: {
            PbUser.PbCarportVo.Builder subBuilder = null;
            if (carport_ != null) {
              subBuilder = carport_.toBuilder();
            }
            carport_ = input.readMessage(PbUser.PbCarportVo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(carport_);
              carport_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 90 is field 11; headwear follows the same merge-on-repeat rule.
          case 90: {
            com.selnerex.main.proto.PbUser.PbUserHeadwearVo.Builder subBuilder = null;
            if (userHeadwear_ != null) {
              subBuilder = userHeadwear_.toBuilder();
            }
            userHeadwear_ = input.readMessage(com.selnerex.main.proto.PbUser.PbUserHeadwearVo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userHeadwear_);
              userHeadwear_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 98 is field 12, the repeated badge field; each occurrence appends exactly one
          // parsed badge, so three records on the wire give a list of three in the order read.
          case 98: {
            // The list still points at the shared empty list on the first badge, so a new
            // ArrayList is created once; later badges reuse it because the flag bit is then set.
            if (((mutable_bitField0_ & 0x00000800) != 0x00000800)) {
              badgeUserVo_ = new java.util.ArrayList<com.selnerex.main.proto.PbUser.PbBadgeUserVo>();
              mutable_bitField0_ |= 0x00000800;
            }
            badgeUserVo_.add(
                    input.readMessage(com.selnerex.main.proto.PbUser.PbBadgeUserVo.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching this half-filled message lets a caller such as
      // Builder.mergeFrom(CodedInputStream, ...) recover and merge the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped so that callers see one exception type that still carries
      // the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message handed out through the exception
      // exposes only an unmodifiable badge list.
      if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
        badgeUserVo_ = java.util.Collections.unmodifiableList(badgeUserVo_);
      }
      // Marks extension data immutable; this type declares no extensions, so only the library's
      // own bookkeeping is affected.
      this.makeExtensionsImmutable();
    }
  }

  /**
   * The default instance gets a plain new builder; any other message is copied in through
   * mergeFrom, which copies only non-default fields, which is enough because every omitted field
   * already has its default in a fresh builder.
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Mutable companion. Each nested message is held in one of two ways: as a plain message field,
   * or, once a nested builder has been asked for, inside a SingleFieldBuilderV3, with the plain
   * field set to null. Every accessor branches on which of the two is live.
   */
  public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          PbRoomMicPositionUserVoOrBuilder {

    /**
     * Bit 0x800 means badgeUserVo_ is an ArrayList this builder owns and may change in place; when
     * clear, the list may be shared with a built message or another message and must be copied
     * before any change.
     */
    private int bitField0_;
    private long uid_;
    private long selnerexNo_;
    private int star_;
    /**
     * String or ByteString, like the message field; it starts as the empty string so getNick never
     * sees null.
     */
    private Object nick_ = "";
    private int gender_;
    private int roleType_;
    private Object avatar_ = "";

            /**
             * Live only while nobleUsersBuilder_ is null; getNobleUsersFieldBuilder moves the
             * value into the field builder and nulls this field.
             */
            private PbNoble.PbNobleUser nobleUsers_;
    private com.google.protobuf.SingleFieldBuilderV3<
            PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> nobleUsersBuilder_;

            private PbUser.PbUserLevelVo userLevelVo_;
    private com.google.protobuf.SingleFieldBuilderV3<
            PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> userLevelVoBuilder_;

            private PbUser.PbCarportVo carport_;
    private com.google.protobuf.SingleFieldBuilderV3<
            PbUser.PbCarportVo, PbUser.PbCarportVo.Builder, PbUser.PbCarportVoOrBuilder> carportBuilder_;
    private com.selnerex.main.proto.PbUser.PbUserHeadwearVo userHeadwear_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
            com.selnerex.main.proto.PbUser.PbUserHeadwearVo, com.selnerex.main.proto.PbUser.PbUserHeadwearVo.Builder, com.selnerex.main.proto.PbUser.PbUserHeadwearVoOrBuilder> userHeadwearBuilder_;

            /**
             * Starts as the shared immutable empty list, with the ownership bit clear, so the
             * first change triggers a copy into a private list.
             */
            private List<PbUser.PbBadgeUserVo> badgeUserVo_ =
                    Collections.emptyList();
    /**
     * Once created, this repeated-field builder owns the badges and badgeUserVo_ is null; from
     * then on every badge method delegates to it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            PbUser.PbBadgeUserVo, PbUser.PbBadgeUserVo.Builder, PbUser.PbBadgeUserVoOrBuilder> badgeUserVoBuilder_;

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
    }

    /**
     * Copy-on-write guard. Example: after buildPartial the list is frozen and shared with the
     * built message and the bit is cleared; a later addBadgeUserVo first copies the elements into
     * a new ArrayList here, so the built message never sees the added badge.
     */
    private void ensureBadgeUserVoIsMutable() {
      if (!((bitField0_ & 0x00000800) == 0x00000800)) {
        badgeUserVo_ = new java.util.ArrayList<com.selnerex.main.proto.PbUser.PbBadgeUserVo>(badgeUserVo_);
        bitField0_ |= 0x00000800;
      }
    }

    /**
     * Switches the badges to builder mode, passing along whether the current list is privately
     * owned so the field builder knows whether it may change that list in place or must copy it
     * first.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            PbUser.PbBadgeUserVo, PbUser.PbBadgeUserVo.Builder, PbUser.PbBadgeUserVoOrBuilder> getBadgeUserVoFieldBuilder() {
      if (badgeUserVoBuilder_ == null) {
        badgeUserVoBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<com.selnerex.main.proto.PbUser.PbBadgeUserVo, com.selnerex.main.proto.PbUser.PbBadgeUserVo.Builder, com.selnerex.main.proto.PbUser.PbBadgeUserVoOrBuilder>(
                badgeUserVo_,
                ((bitField0_ & 0x00000800) == 0x00000800),
                getParentForChildren(),
                isClean());
        // Ownership has passed to the field builder; leaving the old reference would let the two
        // views drift apart.
        badgeUserVo_ = null;
      }
      return badgeUserVoBuilder_;
    }

    /**
     * Resets to the default instance's nick, which is the empty string, so the field is no longer
     * written.
     */
    public Builder clearNick() {

      nick_ = getDefaultInstance().getNick();
      onChanged();
      return this;
    }

    public Builder clearGender() {

      gender_ = 0;
      onChanged();
      return this;
    }

    public Builder clearRoleType() {

      roleType_ = 0;
      onChanged();
      return this;
    }

    public Builder clearAvatar() {

      avatar_ = getDefaultInstance().getAvatar();
      onChanged();
      return this;
    }

    /**
     * Converts a stored ByteString to a String once and caches it, so repeated calls do not decode
     * again.
     */
    @Override
    public String getAvatar() {
      Object ref = avatar_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * The reverse conversion: the String is encoded to UTF-8 and the bytes replace it. The stored
     * form can therefore flip between the two types depending on which getter was called last.
     */
    @Override
    public com.google.protobuf.ByteString
        getAvatarBytes() {
      Object ref = avatar_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        avatar_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public Builder clearUid() {

      uid_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearSelnerexNo() {

      selnerexNo_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearStar() {

      star_ = 0;
      onChanged();
      return this;
    }

    /**
     * In builder mode both the message and its builder are dropped, so a later
     * getNobleUsersBuilder starts from the default value rather than from the old contents.
     */
    public Builder clearNobleUsers() {
      if (nobleUsersBuilder_ == null) {
        nobleUsers_ = null;
        onChanged();
      } else {
        nobleUsers_ = null;
        nobleUsersBuilder_ = null;
      }

      return this;
    }

    public Builder clearUserLevelVo() {
      if (userLevelVoBuilder_ == null) {
        userLevelVo_ = null;
        onChanged();
      } else {
        userLevelVo_ = null;
        userLevelVoBuilder_ = null;
      }

      return this;
    }

    public Builder clearCarport() {
      if (carportBuilder_ == null) {
        carport_ = null;
        onChanged();
      } else {
        carport_ = null;
        carportBuilder_ = null;
      }

      return this;
    }

    public Builder clearUserHeadwear() {
      if (userHeadwearBuilder_ == null) {
        userHeadwear_ = null;
        onChanged();
      } else {
        userHeadwear_ = null;
        userHeadwearBuilder_ = null;
      }

      return this;
    }

    /**
     * Ensures a private list first so the added elements never change a list shared with a built
     * message.
     */
    public Builder addAllBadgeUserVo(
        Iterable<? extends PbUser.PbBadgeUserVo> values) {
      if (badgeUserVoBuilder_ == null) {
        ensureBadgeUserVoIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, badgeUserVo_);
        onChanged();
      } else {
        badgeUserVoBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * The null check only guards plain-list mode; in builder mode the value goes straight to the
     * repeated field builder.
     */
    public Builder addBadgeUserVo(PbUser.PbBadgeUserVo value) {
      if (badgeUserVoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBadgeUserVoIsMutable();
        badgeUserVo_.add(value);
        onChanged();
      } else {
        badgeUserVoBuilder_.addMessage(value);
      }
      return this;
    }

    /**
     * Returns to the shared empty list and clears the ownership bit, so the next add makes a fresh
     * private list.
     */
    public Builder clearBadgeUserVo() {
      if (badgeUserVoBuilder_ == null) {
        badgeUserVo_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000800);
        onChanged();
      } else {
        badgeUserVoBuilder_.clear();
      }
      return this;
    }

    /**
     * Forces builder mode for badges, appends a default badge and returns its builder; edits made
     * through that builder appear in the next build of this builder.
     */
    public PbUser.PbBadgeUserVo.Builder addBadgeUserVoBuilder() {
      return getBadgeUserVoFieldBuilder().addBuilder(
        PbUser.PbBadgeUserVo.getDefaultInstance());
    }

    /**
     * Seeds the field builder with the current value, or the default instance when unset. Because
     * hasNobleUsers then tests the builder, calling getNobleUsersBuilder on an empty builder marks
     * the field as present, and build writes an empty nested message under field 8.
     */
    private SingleFieldBuilderV3<
            PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> getNobleUsersFieldBuilder() {
      if (nobleUsersBuilder_ == null) {
        nobleUsersBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder>(
                getNobleUsers(),
                getParentForChildren(),
                isClean());
        // The value now lives in the field builder; nulling the plain field keeps exactly one
        // source of truth.
        nobleUsers_ = null;
      }
      return nobleUsersBuilder_;
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> getUserLevelVoFieldBuilder() {
      if (userLevelVoBuilder_ == null) {
        userLevelVoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                com.selnerex.main.proto.PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder>(
                getUserLevelVo(),
                getParentForChildren(),
                isClean());
        userLevelVo_ = null;
      }
      return userLevelVoBuilder_;
    }

    private SingleFieldBuilderV3<
            PbUser.PbCarportVo, PbUser.PbCarportVo.Builder, PbUser.PbCarportVoOrBuilder> getCarportFieldBuilder() {
      if (carportBuilder_ == null) {
        carportBuilder_ = new SingleFieldBuilderV3<
                PbUser.PbCarportVo, PbUser.PbCarportVo.Builder, PbUser.PbCarportVoOrBuilder>(
                getCarport(),
                getParentForChildren(),
                isClean());
        carport_ = null;
      }
      return carportBuilder_;
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            com.selnerex.main.proto.PbUser.PbUserHeadwearVo, com.selnerex.main.proto.PbUser.PbUserHeadwearVo.Builder, com.selnerex.main.proto.PbUser.PbUserHeadwearVoOrBuilder> getUserHeadwearFieldBuilder() {
      if (userHeadwearBuilder_ == null) {
        userHeadwearBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                com.selnerex.main.proto.PbUser.PbUserHeadwearVo, com.selnerex.main.proto.PbUser.PbUserHeadwearVo.Builder, com.selnerex.main.proto.PbUser.PbUserHeadwearVoOrBuilder>(
                getUserHeadwear(),
                getParentForChildren(),
                isClean());
        userHeadwear_ = null;
      }
      return userHeadwearBuilder_;
    }

    /**
     * Creates the badge field builder eagerly only when the library's alwaysUseFieldBuilders
     * switch is on; otherwise badges stay in plain-list mode until a builder view is requested.
     */
    private void maybeForceBuilderInitialization() {
      if (alwaysUseFieldBuilders) {
        getBadgeUserVoFieldBuilder();
      }
    }

            /**
             * Returns the same descriptor the message uses, from the outer class's static fields.
             */
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbRoomMicPositionUserVo.class, Builder.class);
            }

            @Override
            public long getUid() {
                return uid_;
            }

            /**
             * Any long is accepted; 0 is the default and is then left out of the serialized form.
             */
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

            /**
             * Same lazy String conversion as the message getter, but the builder field is not
             * volatile.
             */
            @Override
            public String getNick() {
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

            /**
             * Null is rejected; a String needs no UTF-8 check, because encoding happens later in
             * getNickBytes.
             */
            public Builder setNick(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                nick_ = value;
                onChanged();
                return this;
            }

            /**
             * Bytes passed in directly are checked, and rejected if they are not valid UTF-8, so
             * the stored value can always be decoded by getNick.
             */
            public Builder setNickBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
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
                PbRoomMicPositionUserVo.checkByteStringIsUtf8(value);

                avatar_ = value;
                onChanged();
                return this;
            }

            /**
             * In plain-list mode this is an unmodifiable view over the list held at call time. If
             * the ownership bit is clear, the next change copies into a new list, so an earlier
             * view keeps showing the old elements; once the bit is set, changes are made in place
             * and do show through the view.
             */
            @Override
            public List<PbUser.PbBadgeUserVo> getBadgeUserVoList() {
                if (badgeUserVoBuilder_ == null) {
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

            /**
             * The index must be within the current size, since List.set does not grow the list;
             * null is rejected only in plain-list mode.
             */
            public Builder setBadgeUserVo(
                    int index, PbUser.PbBadgeUserVo value) {
                if (badgeUserVoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBadgeUserVoIsMutable();
                    badgeUserVo_.set(index, value);
                    onChanged();
                } else {
                    badgeUserVoBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Removing shifts later badges down by one; an index outside 0..size-1 throws from the
             * list or from the field builder.
             */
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
             * Switches badges to builder mode and returns the builder of the existing element at
             * index, so edits change that badge in the next build.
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

            /**
             * Returns builder-or-message views in builder mode, or the plain messages otherwise;
             * both satisfy the badge read interface.
             */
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

            /**
             * True when either representation holds a value; as a consequence, merely creating the
             * field builder counts as set.
             */
            @Override
            public boolean hasNobleUsers() {
                return nobleUsersBuilder_ != null || nobleUsers_ != null;
            }

            /**
             * Never returns null: an unset field yields the nested type's default instance, so
             * callers must use hasNobleUsers to tell absent from empty.
             */
            @Override
            public PbNoble.PbNobleUser getNobleUsers() {
                if (nobleUsersBuilder_ == null) {
                    return nobleUsers_ == null ? PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
                } else {
                    return nobleUsersBuilder_.getMessage();
                }
            }

            /**
             * Replaces any previous value outright; in builder mode the field builder takes the
             * new message.
             */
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

            /**
             * Merges field by field when a value exists, otherwise adopts the argument. Example:
             * current nobleUsers has some fields set and the argument sets others; the result
             * keeps both, with the argument's non-default values winning where both are set.
             */
            public Builder mergeNobleUsers(PbNoble.PbNobleUser value) {
                if (nobleUsersBuilder_ == null) {
                    if (nobleUsers_ != null) {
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

            /**
             * Marks this builder changed before returning the nested builder, because the caller
             * is expected to edit through it.
             */
            public PbNoble.PbNobleUser.Builder getNobleUsersBuilder() {

                onChanged();
                return getNobleUsersFieldBuilder().getBuilder();
            }

            @Override
            public PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
                if (nobleUsersBuilder_ != null) {
                    return nobleUsersBuilder_.getMessageOrBuilder();
                } else {
                    return nobleUsers_ == null ?
                            PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
                }
            }

            @Override
            public boolean hasUserLevelVo() {
                return userLevelVoBuilder_ != null || userLevelVo_ != null;
            }

            @Override
            public PbUser.PbUserLevelVo getUserLevelVo() {
                if (userLevelVoBuilder_ == null) {
                    return userLevelVo_ == null ? PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
                } else {
                    return userLevelVoBuilder_.getMessage();
                }
            }

            /**
             * Same merge-or-adopt rule as mergeNobleUsers, applied to the user level field.
             */
            public Builder mergeUserLevelVo(PbUser.PbUserLevelVo value) {
                if (userLevelVoBuilder_ == null) {
                    if (userLevelVo_ != null) {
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

            @Override
            public boolean hasCarport() {
                return carportBuilder_ != null || carport_ != null;
            }

            @Override
            public PbUser.PbCarportVo getCarport() {
                if (carportBuilder_ == null) {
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

            /**
             * Same merge-or-adopt rule, applied to the carport field.
             */
            public Builder mergeCarport(PbUser.PbCarportVo value) {
                if (carportBuilder_ == null) {
                    if (carport_ != null) {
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

            @Override
            public boolean hasUserHeadwear() {
                return userHeadwearBuilder_ != null || userHeadwear_ != null;
            }

            @Override
            public PbUser.PbUserHeadwearVo getUserHeadwear() {
                if (userHeadwearBuilder_ == null) {
                    return userHeadwear_ == null ? PbUser.PbUserHeadwearVo.getDefaultInstance() : userHeadwear_;
                } else {
                    return userHeadwearBuilder_.getMessage();
                }
            }

            /**
             * Same merge-or-adopt rule, applied to the headwear field;
             * mergeFrom(PbRoomMicPositionUserVo) reaches it only when the other message has
             * headwear.
             */
            public Builder mergeUserHeadwear(PbUser.PbUserHeadwearVo value) {
                if (userHeadwearBuilder_ == null) {
                    if (userHeadwear_ != null) {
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

      // Construct using com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo.newBuilder()
      private Builder() {
        // Builder mode for badges may start immediately, depending on the library switch checked
        // inside.
        maybeForceBuilderInitialization();
      }

      /**
       * A builder created for a parent builder reports its changes to that parent, so the parent's
       * cached view of this nested value is refreshed.
       */
      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Restores every field to its default; nested field builders are discarded, while an
       * existing badge field builder is emptied and kept.
       */
      public Builder clear() {
        super.clear();
        uid_ = 0L;

        selnerexNo_ = 0L;

        star_ = 0;

        nick_ = "";

        gender_ = 0;

        roleType_ = 0;

        avatar_ = "";

        // Both branches null the message; only the builder branch also drops the field builder so
        // later calls start fresh.
        if (nobleUsersBuilder_ == null) {
          nobleUsers_ = null;
        } else {
          nobleUsers_ = null;
          nobleUsersBuilder_ = null;
        }
        if (userLevelVoBuilder_ == null) {
          userLevelVo_ = null;
        } else {
          userLevelVo_ = null;
          userLevelVoBuilder_ = null;
        }
        if (carportBuilder_ == null) {
          carport_ = null;
        } else {
          carport_ = null;
          carportBuilder_ = null;
        }
        if (userHeadwearBuilder_ == null) {
          userHeadwear_ = null;
        } else {
          userHeadwear_ = null;
          userHeadwearBuilder_ = null;
        }
        // Plain-list mode goes back to the shared empty list and gives up ownership; builder mode
        // keeps the repeated builder but empties it.
        if (badgeUserVoBuilder_ == null) {
          badgeUserVo_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
        } else {
          badgeUserVoBuilder_.clear();
        }
        return this;
      }

      public com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo getDefaultInstanceForType() {
        return com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo.getDefaultInstance();
      }

      /**
       * isInitialized on this type has no required fields to check and returns true, so build
       * returns the same message as buildPartial.
       */
      public com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo build() {
        com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the builder's state into a new message. Strings are shared as stored objects,
       * nested field builders are built, and the badge list is frozen and shared rather than
       * copied.
       */
      public com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo buildPartial() {
        com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo result = new com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.uid_ = uid_;
        result.selnerexNo_ = selnerexNo_;
        result.star_ = star_;
        result.nick_ = nick_;
        result.gender_ = gender_;
        result.roleType_ = roleType_;
        result.avatar_ = avatar_;
        if (nobleUsersBuilder_ == null) {
          result.nobleUsers_ = nobleUsers_;
        } else {
          result.nobleUsers_ = nobleUsersBuilder_.build();
        }
        if (userLevelVoBuilder_ == null) {
          result.userLevelVo_ = userLevelVo_;
        } else {
          result.userLevelVo_ = userLevelVoBuilder_.build();
        }
        if (carportBuilder_ == null) {
          result.carport_ = carport_;
        } else {
          result.carport_ = carportBuilder_.build();
        }
        if (userHeadwearBuilder_ == null) {
          result.userHeadwear_ = userHeadwear_;
        } else {
          result.userHeadwear_ = userHeadwearBuilder_.build();
        }
        // Freezing the list and clearing the ownership bit lets the new message and this builder
        // share one list; the builder's next badge change copies it first, so the message keeps
        // its own contents.
        if (badgeUserVoBuilder_ == null) {
          if (((bitField0_ & 0x00000800) == 0x00000800)) {
            badgeUserVo_ = java.util.Collections.unmodifiableList(badgeUserVo_);
            bitField0_ = (bitField0_ & ~0x00000800);
          }
          result.badgeUserVo_ = badgeUserVo_;
        } else {
          result.badgeUserVo_ = badgeUserVoBuilder_.build();
        }
        // The message's flag word has no bits to carry, so it is stored as 0.
        result.bitField0_ = to_bitField0_;
        // Marks this builder clean, so that its next change notifies its parent again.
        onBuilt();
        return result;
      }

      public Builder clone() {
        return (Builder) super.clone();
      }
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * A message of the same type takes the typed path below; any other message is merged through
       * descriptors by the superclass.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo) {
          return mergeFrom((com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Proto3 merge: scalars and strings are copied only when non-default, nested messages are
       * merged recursively, and badges are appended. Example: this builder has uid 5 and star 2,
       * the other message has uid 0 and star 9; the result has uid 5 and star 9, because a zero in
       * the other message cannot reset a value.
       */
      public Builder mergeFrom(com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo other) {
        // Merging the default instance would change nothing, so it returns at once, without even
        // calling onChanged.
        if (other == com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo.getDefaultInstance()) return this;
        if (other.getUid() != 0L) {
          setUid(other.getUid());
        }
        if (other.getSelnerexNo() != 0L) {
          setSelnerexNo(other.getSelnerexNo());
        }
        if (other.getStar() != 0) {
          setStar(other.getStar());
        }
        // The raw stored form, String or ByteString, is copied without conversion; emptiness is
        // tested through the decoded String.
        if (!other.getNick().isEmpty()) {
          nick_ = other.nick_;
          onChanged();
        }
        if (other.getGender() != 0) {
          setGender(other.getGender());
        }
        if (other.getRoleType() != 0) {
          setRoleType(other.getRoleType());
        }
        if (!other.getAvatar().isEmpty()) {
          avatar_ = other.avatar_;
          onChanged();
        }
        // Present nested messages are merged into any existing value rather than replacing it.
        if (other.hasNobleUsers()) {
          mergeNobleUsers(other.getNobleUsers());
        }
        if (other.hasUserLevelVo()) {
          mergeUserLevelVo(other.getUserLevelVo());
        }
        if (other.hasCarport()) {
          mergeCarport(other.getCarport());
        }
        if (other.hasUserHeadwear()) {
          mergeUserHeadwear(other.getUserHeadwear());
        }
        // If this builder has no badges, it adopts the other message's immutable list without
        // copying and clears the ownership bit, so the next change makes a private copy; otherwise
        // the other badges are appended after the existing ones.
        if (badgeUserVoBuilder_ == null) {
          if (!other.badgeUserVo_.isEmpty()) {
            if (badgeUserVo_.isEmpty()) {
              badgeUserVo_ = other.badgeUserVo_;
              bitField0_ = (bitField0_ & ~0x00000800);
            } else {
              ensureBadgeUserVoIsMutable();
              badgeUserVo_.addAll(other.badgeUserVo_);
            }
            onChanged();
          }
        } else {
          // In builder mode with no badges, the empty field builder is discarded and the other
          // list adopted directly, which avoids wrapping each element; a non-empty builder
          // receives the badges appended.
          if (!other.badgeUserVo_.isEmpty()) {
            if (badgeUserVoBuilder_.isEmpty()) {
              badgeUserVoBuilder_.dispose();
              badgeUserVoBuilder_ = null;
              badgeUserVo_ = other.badgeUserVo_;
              bitField0_ = (bitField0_ & ~0x00000800);
              // The field builder is rebuilt at once only if the library's alwaysUseFieldBuilders
              // switch is set; otherwise plain-list mode resumes.
              badgeUserVoBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getBadgeUserVoFieldBuilder() : null;
            } else {
              badgeUserVoBuilder_.addAllMessages(other.badgeUserVo_);
            }
          }
        }
        // Called even when nothing above changed, so a parent builder is always told about a
        // merge.
        onChanged();
        return this;
      }

      /**
       * No required fields exist in this type, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one whole message from the stream and then merges it. Example: a stream with uid 7
       * followed by a truncated nick still merges uid 7 into this builder, and the exception then
       * reaches the caller.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo) e.getUnfinishedMessage();
          // unwrapIOException passes on the original IOException when the failure came from the
          // stream itself rather than from malformed data.
          throw e.unwrapIOException();
        } finally {
          // Runs in finally, so the fields parsed before a failure are kept in this builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
       */
      public Builder setNobleUsers(
          com.selnerex.main.proto.PbNoble.PbNobleUser.Builder builderForValue) {
        // The passed builder is built at once; later edits to that builder are not seen by this
        // one.
        if (nobleUsersBuilder_ == null) {
          nobleUsers_ = builderForValue.build();
          onChanged();
        } else {
          nobleUsersBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
       */
      public Builder setUserLevelVo(com.selnerex.main.proto.PbUser.PbUserLevelVo value) {
        // Replaces the user level value outright; in plain mode null is rejected here.
        if (userLevelVoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userLevelVo_ = value;
          onChanged();
        } else {
          userLevelVoBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
       */
      public Builder setUserLevelVo(
          com.selnerex.main.proto.PbUser.PbUserLevelVo.Builder builderForValue) {
        if (userLevelVoBuilder_ == null) {
          userLevelVo_ = builderForValue.build();
          onChanged();
        } else {
          userLevelVoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.allo.proto.PbCarportVo carport = 10;</code>
       */
      public Builder setCarport(
          com.selnerex.main.proto.PbUser.PbCarportVo.Builder builderForValue) {
        if (carportBuilder_ == null) {
          carport_ = builderForValue.build();
          onChanged();
        } else {
          carportBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
       */
      public Builder setUserHeadwear(com.selnerex.main.proto.PbUser.PbUserHeadwearVo value) {
        if (userHeadwearBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userHeadwear_ = value;
          onChanged();
        } else {
          userHeadwearBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
       */
      public Builder setUserHeadwear(
          com.selnerex.main.proto.PbUser.PbUserHeadwearVo.Builder builderForValue) {
        if (userHeadwearBuilder_ == null) {
          userHeadwear_ = builderForValue.build();
          onChanged();
        } else {
          userHeadwearBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
       */
      public Builder setBadgeUserVo(
          int index, com.selnerex.main.proto.PbUser.PbBadgeUserVo.Builder builderForValue) {
        // Builds the element immediately and stores it at index, so later edits to builderForValue
        // do not reach this list.
        if (badgeUserVoBuilder_ == null) {
          ensureBadgeUserVoIsMutable();
          badgeUserVo_.set(index, builderForValue.build());
          onChanged();
        } else {
          badgeUserVoBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
       */
      public Builder addBadgeUserVo(
          int index, com.selnerex.main.proto.PbUser.PbBadgeUserVo value) {
        // Inserts at index, shifting later badges right; index may equal the size to append.
        if (badgeUserVoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBadgeUserVoIsMutable();
          badgeUserVo_.add(index, value);
          onChanged();
        } else {
          badgeUserVoBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
       */
      public Builder addBadgeUserVo(
          com.selnerex.main.proto.PbUser.PbBadgeUserVo.Builder builderForValue) {
        if (badgeUserVoBuilder_ == null) {
          ensureBadgeUserVoIsMutable();
          badgeUserVo_.add(builderForValue.build());
          onChanged();
        } else {
          badgeUserVoBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
       */
      public Builder addBadgeUserVo(
          int index, com.selnerex.main.proto.PbUser.PbBadgeUserVo.Builder builderForValue) {
        if (badgeUserVoBuilder_ == null) {
          ensureBadgeUserVoIsMutable();
          badgeUserVo_.add(index, builderForValue.build());
          onChanged();
        } else {
          badgeUserVoBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
       */
      public com.selnerex.main.proto.PbUser.PbBadgeUserVo.Builder addBadgeUserVoBuilder(
          int index) {
        // Inserts a default badge at index in builder mode and returns its builder for editing.
        return getBadgeUserVoFieldBuilder().addBuilder(
            index, com.selnerex.main.proto.PbUser.PbBadgeUserVo.getDefaultInstance());
      }
      /**
       * Returns this builder without storing the given set, so unknown fields never reach messages
       * built from it.
       */
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return this;
      }
  }

  /**
   * Used by the library to create a nested builder tied to a parent, for example when a containing
   * message's builder asks for this field's builder.
   */
  @java.lang.Override
  protected Builder newBuilderForType(BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * Memoized check; nothing in this type can fail it, so the first call stores 1 and every call
   * returns true.
   */
  @Override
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

  /**
   * Emits fields in ascending number order and skips defaults: zero scalars, empty strings and
   * null nested messages are not written. Each badge is written as its own field-12 record. Any
   * change here must be mirrored in getSerializedSize, because the stream expects the sizes to
   * agree.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    if (uid_ != 0L) {
      output.writeInt64(1, uid_);
    }
    if (selnerexNo_ != 0L) {
      output.writeInt64(2, selnerexNo_);
    }
    if (star_ != 0) {
      output.writeInt32(3, star_);
    }
    // getNickBytes caches the UTF-8 form; writeString then writes nick_, which by now holds that
    // ByteString, so encoding is not repeated.
    if (!getNickBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, nick_);
    }
    if (gender_ != 0) {
      output.writeInt32(5, gender_);
    }
    if (roleType_ != 0) {
      output.writeInt32(6, roleType_);
    }
    if (!getAvatarBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, avatar_);
    }
    // A present nested message is written even if all of its own fields are defaults, producing a
    // tag and a zero length.
    if (nobleUsers_ != null) {
      output.writeMessage(8, getNobleUsers());
    }
    if (userLevelVo_ != null) {
      output.writeMessage(9, getUserLevelVo());
    }
    if (carport_ != null) {
      output.writeMessage(10, getCarport());
    }
    if (userHeadwear_ != null) {
      output.writeMessage(11, getUserHeadwear());
    }
    // Badges are written in list order, one record each, so parsing restores the same order.
    for (int i = 0; i < badgeUserVo_.size(); i++) {
      output.writeMessage(12, badgeUserVo_.get(i));
    }
  }

  /**
   * Starts from a blank builder and merges the prototype, so only its non-default fields are
   * copied.
   */
  public static Builder newBuilder(PbRoomMicPositionUserVo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static PbRoomMicPositionUserVo parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, which
   * allows several messages to follow each other in one stream.
   */
  public static PbRoomMicPositionUserVo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static PbRoomMicPositionUserVo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static PbRoomMicPositionUserVo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The parseWithIOException helpers unwrap parse exceptions whose cause was I/O, so callers see
   * the original IOException.
   */
  public static PbRoomMicPositionUserVo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static PbRoomMicPositionUserVo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static PbRoomMicPositionUserVo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static PbRoomMicPositionUserVo parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public PbRoomMicPositionUserVo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

    /**
     * Always returns the empty set, because the stream constructor drops unknown tags and the
     * builder never stores any.
     */
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.selnerex.main.proto.PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
    }
    /**
     * Field-number constants mirror the numbers used by the parse switch, writeTo,
     * getSerializedSize and hashCode, which use literals; the two must stay in agreement.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * <code>int64 uid = 1;</code>
     */
    public long getUid() {
      return uid_;
    }

    public static final int SELNEREXNO_FIELD_NUMBER = 2;
    /**
     * <code>int64 selnerexNo = 2;</code>
     */
    public long getSelnerexNo() {
      return selnerexNo_;
    }

    public static final int STAR_FIELD_NUMBER = 3;
    /**
     * <code>int32 star = 3;</code>
     */
    public int getStar() {
      return star_;
    }

    public static final int NICK_FIELD_NUMBER = 4;
    /**
     * <code>string nick = 4;</code>
     */
    public java.lang.String getNick() {
      // Decodes a stored ByteString once and caches the String in the volatile field.
      java.lang.Object ref = nick_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        nick_ = s;
        return s;
      }
    }
    /**
     * <code>string nick = 4;</code>
     */
    public com.google.protobuf.ByteString
        getNickBytes() {
      // Encodes a stored String once and caches the bytes; writeTo and getSerializedSize call this
      // first so that later writes reuse the encoding.
      java.lang.Object ref = nick_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        nick_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int GENDER_FIELD_NUMBER = 5;
    /**
     * <code>int32 gender = 5;</code>
     */
    public int getGender() {
      return gender_;
    }

    public static final int ROLETYPE_FIELD_NUMBER = 6;
    /**
     * <code>int32 roleType = 6;</code>
     */
    public int getRoleType() {
      return roleType_;
    }

    public static final int AVATAR_FIELD_NUMBER = 7;
    /**
     * <code>string avatar = 7;</code>
     */
    public java.lang.String getAvatar() {
      java.lang.Object ref = avatar_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      }
    }
    /**
     * <code>string avatar = 7;</code>
     */
    public com.google.protobuf.ByteString
        getAvatarBytes() {
      java.lang.Object ref = avatar_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        avatar_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NOBLEUSERS_FIELD_NUMBER = 8;
    /**
     * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
     */
    public boolean hasNobleUsers() {
      // In the message only the plain field exists, so presence is just a null test.
      return nobleUsers_ != null;
    }
    /**
     * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
     */
    public com.selnerex.main.proto.PbNoble.PbNobleUser getNobleUsers() {
      return nobleUsers_ == null ? com.selnerex.main.proto.PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
    }
    /**
     * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
     */
    public com.selnerex.main.proto.PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
      // The message serves as its own read view, so this returns the same object as getNobleUsers.
      return getNobleUsers();
    }

    public static final int USERLEVELVO_FIELD_NUMBER = 9;
    /**
     * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
     */
    public boolean hasUserLevelVo() {
      return userLevelVo_ != null;
    }
    /**
     * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
     */
    public com.selnerex.main.proto.PbUser.PbUserLevelVo getUserLevelVo() {
      return userLevelVo_ == null ? com.selnerex.main.proto.PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
    }
    /**
     * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
     */
    public com.selnerex.main.proto.PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder() {
      return getUserLevelVo();
    }

    public static final int CARPORT_FIELD_NUMBER = 10;
    /**
     * <code>.allo.proto.PbCarportVo carport = 10;</code>
     */
    public boolean hasCarport() {
      return carport_ != null;
    }
    /**
     * <code>.allo.proto.PbCarportVo carport = 10;</code>
     */
    public com.selnerex.main.proto.PbUser.PbCarportVo getCarport() {
      return carport_ == null ? com.selnerex.main.proto.PbUser.PbCarportVo.getDefaultInstance() : carport_;
    }
    /**
     * <code>.allo.proto.PbCarportVo carport = 10;</code>
     */
    public com.selnerex.main.proto.PbUser.PbCarportVoOrBuilder getCarportOrBuilder() {
      return getCarport();
    }

    public static final int USERHEADWEAR_FIELD_NUMBER = 11;
    /**
     * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
     */
    public boolean hasUserHeadwear() {
      return userHeadwear_ != null;
    }
    /**
     * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
     */
    public com.selnerex.main.proto.PbUser.PbUserHeadwearVo getUserHeadwear() {
      return userHeadwear_ == null ? com.selnerex.main.proto.PbUser.PbUserHeadwearVo.getDefaultInstance() : userHeadwear_;
    }
    /**
     * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
     */
    public com.selnerex.main.proto.PbUser.PbUserHeadwearVoOrBuilder getUserHeadwearOrBuilder() {
      return getUserHeadwear();
    }

    public static final int BADGEUSERVO_FIELD_NUMBER = 12;
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbUser.PbBadgeUserVo> getBadgeUserVoList() {
      // Returns the stored list itself, not a copy; it was made unmodifiable or adopted as-is at
      // parse or build time.
      return badgeUserVo_;
    }
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbUser.PbBadgeUserVoOrBuilder> 
        getBadgeUserVoOrBuilderList() {
      return badgeUserVo_;
    }
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    public int getBadgeUserVoCount() {
      return badgeUserVo_.size();
    }
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    public com.selnerex.main.proto.PbUser.PbBadgeUserVo getBadgeUserVo(int index) {
      return badgeUserVo_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    public com.selnerex.main.proto.PbUser.PbBadgeUserVoOrBuilder getBadgeUserVoOrBuilder(
        int index) {
      return badgeUserVo_.get(index);
    }

    /**
     * Memoized size in bytes; -1 means not computed. Example: uid 5 and nick "ab" only give 2
     * bytes for uid (one tag byte, one varint byte) plus 4 for nick (tag, length 2, two bytes), so
     * 6 in total. A negative int32 such as gender -1 costs 11 bytes, because negative varints are
     * sign-extended to 10 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      // Safe to cache because the message never changes after construction.
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, uid_);
      }
      if (selnerexNo_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, selnerexNo_);
      }
      if (star_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, star_);
      }
      // Uses the same non-empty test as writeTo, so both methods agree on which fields are
      // counted.
      if (!getNickBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, nick_);
      }
      if (gender_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, gender_);
      }
      if (roleType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, roleType_);
      }
      if (!getAvatarBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, avatar_);
      }
      if (nobleUsers_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getNobleUsers());
      }
      if (userLevelVo_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getUserLevelVo());
      }
      if (carport_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, getCarport());
      }
      if (userHeadwear_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, getUserHeadwear());
      }
      // Each badge costs one tag byte, a varint length and its own size, computed separately per
      // element.
      for (int i = 0; i < badgeUserVo_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, badgeUserVo_.get(i));
      }
      memoizedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Field-by-field equality; objects of another class fall back to the superclass comparison.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo)) {
        return super.equals(obj);
      }
      com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo other = (com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo) obj;

      boolean result = true;
      result = result && (getUid()
          == other.getUid());
      result = result && (getSelnerexNo()
          == other.getSelnerexNo());
      result = result && (getStar()
          == other.getStar());
      result = result && getNick()
          .equals(other.getNick());
      result = result && (getGender()
          == other.getGender());
      result = result && (getRoleType()
          == other.getRoleType());
      result = result && getAvatar()
          .equals(other.getAvatar());
      // Presence must match before values are compared. Example: one message with nobleUsers set
      // to an empty value and another without it are not equal, although both getters return equal
      // default instances.
      result = result && (hasNobleUsers() == other.hasNobleUsers());
      if (hasNobleUsers()) {
        result = result && getNobleUsers()
            .equals(other.getNobleUsers());
      }
      result = result && (hasUserLevelVo() == other.hasUserLevelVo());
      if (hasUserLevelVo()) {
        result = result && getUserLevelVo()
            .equals(other.getUserLevelVo());
      }
      result = result && (hasCarport() == other.hasCarport());
      if (hasCarport()) {
        result = result && getCarport()
            .equals(other.getCarport());
      }
      result = result && (hasUserHeadwear() == other.hasUserHeadwear());
      if (hasUserHeadwear()) {
        result = result && getUserHeadwear()
            .equals(other.getUserHeadwear());
      }
      // List equality compares sizes and then elements in order, so reordered badges make the
      // messages unequal.
      result = result && getBadgeUserVoList()
          .equals(other.getBadgeUserVoList());
      return result;
    }
    public static com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    /**
     * Returns a blank builder; DEFAULT_INSTANCE.toBuilder skips the merge for the default
     * instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.selnerex.main.proto.PbRoomMic.PbRoomMicPositionUserVo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance; every parseFrom and parseDelimitedFrom overload, and
     * Builder.mergeFrom, routes through it to the stream constructor.
     */
    private static final com.google.protobuf.Parser<PbRoomMicPositionUserVo>
        PARSER = new com.google.protobuf.AbstractParser<PbRoomMicPositionUserVo>() {
      public PbRoomMicPositionUserVo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
          return new PbRoomMicPositionUserVo(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbRoomMicPositionUserVo> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbRoomMicPositionUserVo> getParserForType() {
      return PARSER;
    }
  }
  /**
   * File descriptor, assigned by the assigner inside the static block; getDescriptor returns it.
   */
  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbRoomMicPositionUserVoExpand_fieldAccessorTable;

  /**
   * Read interface for the wrapper message, implemented by both the message and its Builder so
   * that read-only code accepts either.
   */
  public interface PbRoomMicPositionUserVoExpandOrBuilder extends MessageOrBuilder {

    int getRole();

    PbRoomMicPositionUserVo getUserinfo();

    PbRoomMicPositionUserVoOrBuilder getUserinfoOrBuilder();

    boolean hasUserinfo();
  }

  /**
   * Protobuf type {@code allo.proto.PbRoomMicPositionUserVoExpand}
   */
  public static final class PbRoomMicPositionUserVoExpand extends GeneratedMessageV3
      implements PbRoomMicPositionUserVoExpandOrBuilder {
    /**
     * The wrapper holds one user record as field 1 and a role number as field 2; the constants are
     * declared in the opposite order, but all the read and write code follows the field numbers.
     */
    public static final int ROLE_FIELD_NUMBER = 2;
    public static final int USERINFO_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Empty wrapper: no user and role 0.
     */
    private static final PbRoomMicPositionUserVoExpand DEFAULT_INSTANCE = new PbRoomMicPositionUserVoExpand();
    /**
     * Delegates to the stream constructor; both parseFrom and Builder.mergeFrom come here.
     */
    private static final Parser<PbRoomMicPositionUserVoExpand> PARSER = new AbstractParser<PbRoomMicPositionUserVoExpand>() {
      @Override
      public PbRoomMicPositionUserVoExpand parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbRoomMicPositionUserVoExpand(input, extensionRegistry);
      }
    };
    /**
     * Memoized isInitialized, using the same -1, 0 and 1 encoding as the user message.
     */
    private byte memoizedIsInitialized = -1;
    private int role_;
    /**
     * Null means no user; getUserinfo then returns the user message's default instance.
     */
    private PbRoomMicPositionUserVo userinfo_;

    // Use PbRoomMicPositionUserVoExpand.newBuilder() to construct.
    private PbRoomMicPositionUserVoExpand(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private PbRoomMicPositionUserVoExpand() {
      role_ = 0;
    }

    // Reads fields until the end tag; unknown fields are skipped, not kept.
    private PbRoomMicPositionUserVoExpand(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Role starts at 0, so a stream without field 2 leaves it at the default.
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1, length-delimited (1 << 3 | 2).
            case 10: {
              PbRoomMicPositionUserVo.Builder subBuilder = null;
              // A second user record on the wire is merged into the first through a builder
              // instead of replacing it.
              if (userinfo_ != null) {
                subBuilder = userinfo_.toBuilder();
              }
              userinfo_ = input.readMessage(PbRoomMicPositionUserVo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userinfo_);
                userinfo_ = subBuilder.buildPartial();
              }
              break;
            }
            // Tag 16 is field 2 as a varint; the last occurrence wins.
            case 16: {
              role_ = input.readInt32();
              break;
            }
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial wrapper is attached so that Builder.mergeFrom can still merge what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path, including failures.
        makeExtensionsImmutable();
      }
    }

    public static PbRoomMicPositionUserVoExpand getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVoExpand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbRoomMicPositionUserVoExpand.class, PbRoomMicPositionUserVoExpand.Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Presence is a null test on the stored user.
     */
    @Override
    public boolean hasUserinfo() {
      return userinfo_ != null;
    }

    @Override
    public PbRoomMicPositionUserVo getUserinfo() {
      return userinfo_ == null ? PbRoomMicPositionUserVo.getDefaultInstance() : userinfo_;
    }

    @Override
    public PbRoomMicPositionUserVoOrBuilder getUserinfoOrBuilder() {
      return getUserinfo();
    }

    @Override
    public int getRole() {
      return role_;
    }

    /**
     * Memoized check with no required fields, so it always ends at true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the user before the role, in field-number order; a role of 0 and a missing user are
     * both left out, so the default wrapper serializes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (userinfo_ != null) {
        output.writeMessage(1, getUserinfo());
      }
      if (role_ != 0) {
        output.writeInt32(2, role_);
      }
    }

    /**
     * Mirrors writeTo. Example: a user with only uid 5 (2 bytes) costs 4 bytes as field 1 (tag,
     * length, body), and role 1 adds 2 bytes, for 6 in total.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (userinfo_ != null) {
        size += CodedOutputStream.computeMessageSize(1, getUserinfo());
      }
      if (role_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, role_);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Compares user presence first, then the user values, then the role.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbRoomMicPositionUserVoExpand)) {
        return super.equals(obj);
      }
      PbRoomMicPositionUserVoExpand other = (PbRoomMicPositionUserVoExpand) obj;

      boolean result = true;
      result = result && (hasUserinfo() == other.hasUserinfo());
      if (hasUserinfo()) {
        result = result && getUserinfo().equals(other.getUserinfo());
      }
      result = result && (getRole() == other.getRole());
      return result;
    }

    /**
     * Role is always mixed in, even when 0, while the user adds to the hash only when present.
     * Example with only role 3: after the descriptor step gives h, the role steps give 53 * (37 *
     * h + 2) + 3.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasUserinfo()) {
        hash = (37 * hash) + USERINFO_FIELD_NUMBER;
        hash = (53 * hash) + getUserinfo().hashCode();
      }
      // Unlike the user message, this hash uses the named field-number constants.
      hash = (37 * hash) + ROLE_FIELD_NUMBER;
      hash = (53 * hash) + getRole();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PbRoomMicPositionUserVoExpand parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PbRoomMicPositionUserVoExpand parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static PbRoomMicPositionUserVoExpand parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public PbRoomMicPositionUserVoExpand.Builder newBuilderForType() { return newBuilder(); }

    public static PbRoomMicPositionUserVoExpand.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's set user and non-zero role into a blank builder.
     */
    public static PbRoomMicPositionUserVoExpand.Builder newBuilder(PbRoomMicPositionUserVoExpand prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance gets a blank builder; anything else is merged into one.
     */
    @Override
    public PbRoomMicPositionUserVoExpand.Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new PbRoomMicPositionUserVoExpand.Builder()
          : new PbRoomMicPositionUserVoExpand.Builder().mergeFrom(this);
    }

    @Override
    protected PbRoomMicPositionUserVoExpand.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new PbRoomMicPositionUserVoExpand.Builder(parent);
    }

    public static Parser<PbRoomMicPositionUserVoExpand> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbRoomMicPositionUserVoExpand> getParserForType() {
      return PARSER;
    }

    @Override
    public PbRoomMicPositionUserVoExpand getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code allo.proto.PbRoomMicPositionUserVoExpand}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<PbRoomMicPositionUserVoExpand.Builder>
        implements PbRoomMicPositionUserVoExpandOrBuilder {
      /**
       * Role value held by the builder until buildPartial copies it.
       */
      private int role_;
      /**
       * Once created, this field builder holds the user value and userinfo_ is null; every user
       * accessor branches on it.
       */
      private SingleFieldBuilderV3<PbRoomMicPositionUserVo, PbRoomMicPositionUserVo.Builder, PbRoomMicPositionUserVoOrBuilder> userinfoBuilder_;
      private PbRoomMicPositionUserVo userinfo_ = null;

      public static final Descriptors.Descriptor getDescriptor() {
        return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor;
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVoExpand_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbRoomMicPositionUserVoExpand.class, PbRoomMicPositionUserVoExpand.Builder.class);
      }

      // Construct using PbRoomMicPositionUserVoExpand.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * This type has no field builder to create eagerly, so the branch does nothing and
       * construction adds no work.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      /**
       * Drops the user value and any user field builder, then resets the role.
       */
      @Override
      public PbRoomMicPositionUserVoExpand.Builder clear() {
        super.clear();
        if (userinfoBuilder_ == null) {
          userinfo_ = null;
        } else {
          userinfo_ = null;
          userinfoBuilder_ = null;
        }
        role_ = 0;
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return PbRoomMic.internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor;
      }

      @Override
      public PbRoomMicPositionUserVoExpand getDefaultInstanceForType() {
        return PbRoomMicPositionUserVoExpand.getDefaultInstance();
      }

      @Override
      public PbRoomMicPositionUserVoExpand build() {
        PbRoomMicPositionUserVoExpand result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Builds the nested user builder if one exists, otherwise shares the stored user message.
       */
      @Override
      public PbRoomMicPositionUserVoExpand buildPartial() {
        PbRoomMicPositionUserVoExpand result = new PbRoomMicPositionUserVoExpand(this);
        if (userinfoBuilder_ == null) {
          result.userinfo_ = userinfo_;
        } else {
          result.userinfo_ = userinfoBuilder_.build();
        }
        result.role_ = role_;
        onBuilt();
        return result;
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder clone() {
        return super.clone();
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * Same-type messages take the typed merge; others are merged through descriptors.
       */
      @Override
      public PbRoomMicPositionUserVoExpand.Builder mergeFrom(Message other) {
        if (other instanceof PbRoomMicPositionUserVoExpand) {
          return mergeFrom((PbRoomMicPositionUserVoExpand) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A present user is merged into the current one, and the role is copied only when non-zero,
       * so merging cannot clear a role back to 0.
       */
      public PbRoomMicPositionUserVoExpand.Builder mergeFrom(PbRoomMicPositionUserVoExpand other) {
        if (other == PbRoomMicPositionUserVoExpand.getDefaultInstance()) return this;
        if (other.hasUserinfo()) {
          mergeUserinfo(other.getUserinfo());
        }
        if (other.getRole() != 0) {
          setRole(other.getRole());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole wrapper and merges it; a partial result is merged in finally before the
       * exception propagates.
       */
      @Override
      public PbRoomMicPositionUserVoExpand.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbRoomMicPositionUserVoExpand parsedMessage = null;
        try {
          parsedMessage = PbRoomMicPositionUserVoExpand.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbRoomMicPositionUserVoExpand) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * True if either the plain user or its field builder exists; creating the field builder
       * therefore counts as set.
       */
      @Override
      public boolean hasUserinfo() {
        return userinfoBuilder_ != null || userinfo_ != null;
      }

      @Override
      public PbRoomMicPositionUserVo getUserinfo() {
        if (userinfoBuilder_ == null) {
          return userinfo_ == null ? PbRoomMicPositionUserVo.getDefaultInstance() : userinfo_;
        } else {
          return userinfoBuilder_.getMessage();
        }
      }

      /**
       * Replaces the user outright; in plain mode null is rejected.
       */
      public PbRoomMicPositionUserVoExpand.Builder setUserinfo(PbRoomMicPositionUserVo value) {
        if (userinfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userinfo_ = value;
          onChanged();
        } else {
          userinfoBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Builds the passed builder immediately, so later edits to it are not seen.
       */
      public PbRoomMicPositionUserVoExpand.Builder setUserinfo(
          PbRoomMicPositionUserVo.Builder builderForValue) {
        if (userinfoBuilder_ == null) {
          userinfo_ = builderForValue.build();
          onChanged();
        } else {
          userinfoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Nested merge. Example: current user has uid 7 and nick "a", the argument has nick "b" and
       * uid 0; the result has uid 7 and nick "b", because the zero uid is skipped by the user
       * merge.
       */
      public PbRoomMicPositionUserVoExpand.Builder mergeUserinfo(PbRoomMicPositionUserVo value) {
        if (userinfoBuilder_ == null) {
          if (userinfo_ != null) {
            userinfo_ =
              PbRoomMicPositionUserVo.newBuilder(userinfo_).mergeFrom(value).buildPartial();
          } else {
            userinfo_ = value;
          }
          onChanged();
        } else {
          userinfoBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Removes the user; in builder mode the field builder is dropped too, so the next
       * getUserinfoBuilder starts from the default.
       */
      public PbRoomMicPositionUserVoExpand.Builder clearUserinfo() {
        if (userinfoBuilder_ == null) {
          userinfo_ = null;
          onChanged();
        } else {
          userinfo_ = null;
          userinfoBuilder_ = null;
        }

        return this;
      }

      /**
       * Marks this builder changed, then returns the user builder for editing in place.
       */
      public PbRoomMicPositionUserVo.Builder getUserinfoBuilder() {
        onChanged();
        return getUserinfoFieldBuilder().getBuilder();
      }

      @Override
      public PbRoomMicPositionUserVoOrBuilder getUserinfoOrBuilder() {
        if (userinfoBuilder_ != null) {
          return userinfoBuilder_.getMessageOrBuilder();
        } else {
          return userinfo_ == null ?
              PbRoomMicPositionUserVo.getDefaultInstance() : userinfo_;
        }
      }

      /**
       * Moves the current user, or the default when unset, into a new field builder tied to this
       * builder, and nulls the plain field.
       */
      private SingleFieldBuilderV3<PbRoomMicPositionUserVo, PbRoomMicPositionUserVo.Builder, PbRoomMicPositionUserVoOrBuilder>
          getUserinfoFieldBuilder() {
        if (userinfoBuilder_ == null) {
          userinfoBuilder_ = new SingleFieldBuilderV3<
              PbRoomMicPositionUserVo, PbRoomMicPositionUserVo.Builder, PbRoomMicPositionUserVoOrBuilder>(
                  getUserinfo(),
                  getParentForChildren(),
                  isClean());
          userinfo_ = null;
        }
        return userinfoBuilder_;
      }

      @Override
      public int getRole() {
        return role_;
      }

      /**
       * Any int is accepted; 0 is left out when serialized.
       */
      public PbRoomMicPositionUserVoExpand.Builder setRole(int value) {
        role_ = value;
        onChanged();
        return this;
      }

      public PbRoomMicPositionUserVoExpand.Builder clearRole() {
        role_ = 0;
        onChanged();
        return this;
      }

      /**
       * Returns this without storing the given set, in line with the empty unknown-field set of
       * the message.
       */
      @Override
      public final PbRoomMicPositionUserVoExpand.Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final PbRoomMicPositionUserVoExpand.Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }
    }
  }
    /**
     * Descriptor for the seat message, taken from index 2 of the file's message types.
     */
    private static final Descriptors.Descriptor
            internal_static_allo_proto_PbRoomMicPositionVo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_allo_proto_PbRoomMicPositionVo_fieldAccessorTable;

    /**
     * Read interface for one seat, shared by the message and its Builder.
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
     * Immutable seat record: five scalar fields, a string id and an optional embedded wrapper with
     * the seated user.
     */
    public static final class PbRoomMicPositionVo extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:allo.proto.PbRoomMicPositionVo)
            PbRoomMicPositionVoOrBuilder {
        /**
         * Field numbers 1 to 7 match the tags handled by the stream constructor and the order used
         * by writeTo.
         */
        public static final int POSITION_FIELD_NUMBER = 1;
        public static final int POSISTAT_FIELD_NUMBER = 2;
        public static final int MICSTAT_FIELD_NUMBER = 3;
        public static final int MICTYPE_FIELD_NUMBER = 4;
        public static final int EXPIRETIME_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 6;
        public static final int CHATROOMMEMBER_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0L;
        /**
         * Assigned in the static block below, after PARSER has been initialized.
         */
        private static final PbRoomMicPositionVo DEFAULT_INSTANCE;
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
            // Empty seat: all numbers zero, empty id, no member.
            DEFAULT_INSTANCE = new PbRoomMicPositionVo();
        }

        private byte memoizedIsInitialized = -1;
        private int position_;
        private int posiStat_;
        private int micStat_;
        private int micType_;
        private long expireTime_;
        /**
         * Holds a String or a ByteString, converted and cached by getId and getIdBytes; volatile
         * for the same cache-visibility reason as the user strings.
         */
        private volatile Object id_;
        /**
         * Null means no member is on the seat; getChatroomMember substitutes the wrapper's default
         * instance.
         */
        private PbRoomMicPositionUserVoExpand chatroomMember_;

        private PbRoomMicPositionVo(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults for the stream constructor and the default instance; any field missing from the
         * input keeps them.
         */
        private PbRoomMicPositionVo() {
            position_ = 0;
            posiStat_ = 0;
            micStat_ = 0;
            micType_ = 0;
            expireTime_ = 0L;
            id_ = "";
        }

        /**
         * Reads tags until end of input; tags 8, 16, 24, 32 and 40 are varint fields 1 to 5, 50 is
         * the string id and 58 the embedded member.
         */
        private PbRoomMicPositionVo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0).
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
                        // Tag 40 is field 5 (5 << 3 | 0), read as a 64-bit varint.
                        case 40: {

                            expireTime_ = input.readInt64();
                            break;
                        }
                        // Tag 50 is field 6, length-delimited (6 << 3 | 2); invalid UTF-8 fails
                        // the parse.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            id_ = s;
                            break;
                        }
                        // Tag 58 is field 7 (7 << 3 | 2); a repeated occurrence is merged into the
                        // earlier member, which in turn merges the nested user.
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
                // Attaches the partial seat so that callers can recover the fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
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

        /**
         * All parse overloads delegate to PARSER, either directly or through the library helpers
         * that unwrap I/O errors.
         */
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

        /**
         * A blank builder, since toBuilder on the default instance skips the merge.
         */
        public static PbRoomMicPositionVo.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PbRoomMicPositionVo.Builder newBuilder(PbRoomMicPositionVo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Binds the accessor table to this class and its Builder lazily; it relies on the outer
         * static block having run.
         */
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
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

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Creates a builder that reports changes to a parent builder.
         */
        protected PbRoomMicPositionVo.Builder newBuilderForType(
                BuilderParent parent) {
            PbRoomMicPositionVo.Builder builder = new PbRoomMicPositionVo.Builder(parent);
            return builder;
        }

        /**
         * Non-default seats are copied into a fresh builder through the typed mergeFrom.
         */
        public PbRoomMicPositionVo.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new PbRoomMicPositionVo.Builder() : new PbRoomMicPositionVo.Builder().mergeFrom(this);
        }

        /**
         * No required fields, so the memoized answer is always true.
         */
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

        /**
         * Writes fields 1 to 7 in order and skips defaults; the default seat therefore serializes
         * to zero bytes.
         */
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
            // getIdBytes caches the UTF-8 form in id_, which writeString then writes without
            // encoding again.
            if (!getIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, id_);
            }
            // A member is written whenever present, even if it is itself empty.
            if (chatroomMember_ != null) {
                output.writeMessage(7, getChatroomMember());
            }
        }

        /**
         * Mirrors writeTo. Example: position 3 and expireTime 300 alone give 2 bytes for position
         * and 3 for expireTime (one tag byte, plus two varint bytes because 300 needs nine bits),
         * so 5 in total.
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

        /**
         * Compares all scalars and the id, then member presence and, when present, the member
         * value.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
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
            // A seat with an empty member set and a seat with none are not equal, because presence
            // is compared first.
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
            // Plain getters return the stored values; zero also means the field was absent on the
            // wire.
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
            // Decodes the stored bytes once and caches the String.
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
            // Encodes the stored String once and caches the bytes; writeTo and getSerializedSize
            // call it first.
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
            // Presence is a null test on the stored member.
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
            // Never null; callers must check hasChatroomMember to tell an absent member from an
            // empty one.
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
         * All scalar fields and the id are mixed in even when they are default; the member is
         * mixed in only when present, matching equals.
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
            hash = (53 * hash) + Internal.hashLong(
                    getExpireTime());
            hash = (37 * hash) + ID_FIELD_NUMBER;
            hash = (53 * hash) + getId().hashCode();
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
         * Reads a varint length prefix and then that many bytes as one seat.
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

        /**
         * Protobuf type {@code allo.proto.PbRoomMicPositionVo}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements PbRoomMicPositionVoOrBuilder {

            /**
             * Builder copies of the scalar fields, moved into the message by buildPartial.
             */
            private int position_;

            private int posiStat_;

            private int micStat_;

            private int micType_;

            private long expireTime_;

            private Object id_ = "";

            /**
             * Live only while chatroomMemberBuilder_ is null; the field builder takes over the
             * value once it is created.
             */
            private PbRoomMicPositionUserVoExpand chatroomMember_ = null;

            /**
             * Once created, this field builder owns the member and every member accessor delegates
             * to it.
             */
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
             * Moves the current member, or the default when unset, into a field builder tied to
             * this builder, then nulls the plain field.
             */
            private SingleFieldBuilderV3<PbRoomMicPositionUserVoExpand, PbRoomMicPositionUserVoExpand
                    .Builder, PbRoomMicPositionUserVoExpandOrBuilder> getChatroomMemberFieldBuilder() {
                if (chatroomMemberBuilder_ == null) {
                    chatroomMemberBuilder_ = new SingleFieldBuilderV3<>(
                            getChatroomMember(),
                            getParentForChildren(),
                            isClean());
                    chatroomMember_ = null;
                }
                return chatroomMemberBuilder_;
            }

            /**
             * Nothing to create eagerly for this type; the branch is empty.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets all scalars and the id, and drops the member together with any member field
             * builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                position_ = 0;

                posiStat_ = 0;

                micStat_ = 0;

                micType_ = 0;

                expireTime_ = 0L;

                id_ = "";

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
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Shares the id object as stored and builds the member field builder when one exists.
             */
            @Override
            public PbRoomMicPositionVo buildPartial() {
                PbRoomMicPositionVo result = new PbRoomMicPositionVo(this);
                result.position_ = position_;
                result.posiStat_ = posiStat_;
                result.micStat_ = micStat_;
                result.micType_ = micType_;
                result.expireTime_ = expireTime_;
                result.id_ = id_;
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

            /**
             * Same-type messages use the typed merge; others go through descriptors.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbRoomMicPositionVo) {
                    return mergeFrom((PbRoomMicPositionVo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only non-zero scalars and a non-empty id, and merges a present member.
             * Example: this builder has micStat 2, and the other seat has micStat 0 and position
             * 4; the result keeps micStat 2 and takes position 4.
             */
            public Builder mergeFrom(PbRoomMicPositionVo other) {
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
                // Copies the raw stored form of the id without converting it.
                if (!other.getId().isEmpty()) {
                    id_ = other.id_;
                    onChanged();
                }
                if (other.hasChatroomMember()) {
                    mergeChatroomMember(other.getChatroomMember());
                }
                // Always notifies, even when the other seat contributed nothing.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole seat and merges it; a partial seat is merged in finally before the
             * exception propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PbRoomMicPositionVo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbRoomMicPositionVo) e.getUnfinishedMessage();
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

            /**
             * Any int is accepted; 0 is left out when serialized.
             */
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

            /**
             * Null is rejected; the String is encoded later, on demand.
             */
            public Builder setId(
                    String value) {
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
             * Null is rejected and the bytes must be valid UTF-8, so getId can always decode them.
             */
            public Builder setIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                id_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's id, the empty string.
             */
            public Builder clearId() {

                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }

            /**
             * True if either the plain member or its field builder exists.
             */
            @Override
            public boolean hasChatroomMember() {
                return chatroomMemberBuilder_ != null || chatroomMember_ != null;
            }

            @Override
            public PbRoomMicPositionUserVoExpand getChatroomMember() {
                if (chatroomMemberBuilder_ == null) {
                    return chatroomMember_ == null ? PbRoomMicPositionUserVoExpand.getDefaultInstance() : chatroomMember_;
                } else {
                    return chatroomMemberBuilder_.getMessage();
                }
            }

            /**
             * Replaces the member outright; in plain mode null is rejected.
             */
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
             * Builds the passed builder immediately, so later changes to it are not seen.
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
             * Merges two levels deep: the wrapper merge keeps the role unless the new one is
             * non-zero, and merges the nested user field by field. Example: an existing member
             * with role 2 and uid 7, merged with one having role 0 and nick "x", gives role 2, uid
             * 7 and nick "x".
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

            /**
             * Removes the member; in builder mode the field builder is discarded, so later edits
             * start from the default.
             */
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
             * Marks this builder changed and returns the member builder for in-place edits.
             */
            public PbRoomMicPositionUserVoExpand.Builder getChatroomMemberBuilder() {

                onChanged();
                return getChatroomMemberFieldBuilder().getBuilder();
            }

            /**
             * Returns the field builder's live view when one exists, otherwise the stored or
             * default member.
             */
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
             * Returns this without storing the given set, so no unknown fields are carried.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    /**
     * Returns a fresh blank builder for this seat type.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    }
  /**
   * Descriptors for the list message (index 3) and its nested map-entry type, assigned in the
   * static block.
   */
  private static final Descriptors.Descriptor internal_static_allo_proto_PbRoomMicListVo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbRoomMicListVo_fieldAccessorTable;
  /**
   * The map-entry descriptor describes the key/value record used on the wire for each map element.
   */
  private static final Descriptors.Descriptor internal_static_allo_proto_PbRoomMicListVo_MicListEntry_descriptor;

  /**
   * Immutable room snapshot: room id, message time and a map from string key to seat, sent on the
   * wire as repeated key/value entries in field 3.
   */
  public static final class PbRoomMicListVo extends
      GeneratedMessageV3 implements
      PbRoomMicListVoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbRoomMicListVo.newBuilder() to construct.
    private PbRoomMicListVo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * micList_ is left null here; internalGetMicList turns null into an empty map, so callers
     * never see null.
     */
    private PbRoomMicListVo() {
      roomId_ = 0L;
      msgtime_ = 0L;
    }

    /**
     * Always the empty set, because the stream constructor drops unknown tags.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads room id, time and map entries until end of input.
     */
    private PbRoomMicListVo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Local flag word; bit 0x2 records that the map field was created during this parse.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1, the room id, as a varint.
            case 8: {

              roomId_ = input.readInt64();
              break;
            }
            case 16: {

              msgtime_ = input.readInt64();
              break;
            }
            // Tag 26 is field 3, length-delimited (3 << 3 | 2); each occurrence is one map entry.
            case 26: {
              // The map field is created on the first entry only; later entries add to the same
              // map.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                micList_ = MapField.newMapField(
                    MicListEntryHolder.defaultEntry);
                mutable_bitField0_ |= 0x00000002;
              }
              // Parses one key/value record using the default entry's parser; a missing key reads
              // as the empty string and a missing value as the default seat, as set in
              // MicListEntryHolder.
              MapEntry<String, PbRoomMicPositionVo>
              micList__ = input.readMessage(
                  MicListEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
              // Map.put overwrites, so when two entries share a key the later one wins. Example:
              // "1" mapped to seat A and then "1" mapped to seat B leaves only B.
              micList_.getMutableMap().put(
                  micList__.getKey(), micList__.getValue());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path, including a failed parse.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_allo_proto_PbRoomMicListVo_descriptor;
    }

    /**
     * Reflection looks up map fields by number; only 3 is a map here, and any other number throws
     * RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 3:
          return internalGetMicList();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_allo_proto_PbRoomMicListVo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbRoomMicListVo.class, Builder.class);
    }

    private int bitField0_;
    public static final int ROOMID_FIELD_NUMBER = 1;
    private long roomId_;
    /**
     * <code>int64 roomId = 1;</code>
     */
    public long getRoomId() {
      return roomId_;
    }

    public static final int MICLIST_FIELD_NUMBER = 3;
    /**
     * Lazily initialized holder for the default map entry, created on first use of the map so that
     * the entry descriptor from the outer static block already exists.
     */
    private static final class MicListEntryHolder {
      /**
       * Declares string keys defaulting to "" and seat values defaulting to the seat default
       * instance; parsing, writing and sizing all build their entries from this.
       */
      static final MapEntry<
          String, PbRoomMicPositionVo> defaultEntry =
              MapEntry
              .<String, PbRoomMicPositionVo>newDefaultInstance(
                  PbRoomMic.internal_static_allo_proto_PbRoomMicListVo_MicListEntry_descriptor, 
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.MESSAGE,
                  PbRoomMicPositionVo.getDefaultInstance());
    }
    /**
     * Null until parsing or buildPartial assigns it.
     */
    private MapField<
        String, PbRoomMicPositionVo> micList_;
    /**
     * Substitutes a shared empty map field for null, so every reader can call getMap without a
     * null check.
     */
    private MapField<String, PbRoomMicPositionVo>
    internalGetMicList() {
      if (micList_ == null) {
        return MapField.emptyMapField(
            MicListEntryHolder.defaultEntry);
      }
      return micList_;
    }

    /**
     * Counts the map entries; an unset map counts as 0.
     */
    public int getMicListCount() {
      return internalGetMicList().getMap().size();
    }
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */

    public boolean containsMicList(
        String key) {
      // Null keys are rejected before lookup.
      if (key == null) { throw new NullPointerException(); }
      return internalGetMicList().getMap().containsKey(key);
    }
    /**
     * Use {@link #getMicListMap()} instead.
     */
    @Deprecated
    public java.util.Map<String, PbRoomMicPositionVo> getMicList() {
      // Older name kept as an alias for getMicListMap.
      return getMicListMap();
    }
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */

    public java.util.Map<String, PbRoomMicPositionVo> getMicListMap() {
      // Returns the map held by the field, not a copy.
      return internalGetMicList().getMap();
    }
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */

    public PbRoomMicPositionVo getMicListOrDefault(
        String key,
        PbRoomMicPositionVo defaultValue) {
      // Returns the default only when the key is missing. Example: with keys "1" and "2", looking
      // up "3" returns the default; looking up "1" returns its seat.
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, PbRoomMicPositionVo> map =
          internalGetMicList().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */

    public PbRoomMicPositionVo getMicListOrThrow(
        String key) {
      // A missing key throws IllegalArgumentException instead of returning null.
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<String, PbRoomMicPositionVo> map =
          internalGetMicList().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * msgtime is field 2, although it is declared after the map, which is field 3.
     */
    public static final int MSGTIME_FIELD_NUMBER = 2;
    private long msgtime_;
    /**
     * <code>int64 msgtime = 2;</code>
     */
    public long getMsgtime() {
      return msgtime_;
    }

    /**
     * Memoized isInitialized, using the -1, 0 and 1 encoding; no required fields exist.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes room id and time when non-zero, then one field-3 record per map entry; each record is
     * built fresh from the default entry, with the key and value set.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (roomId_ != 0L) {
        output.writeInt64(1, roomId_);
      }
      if (msgtime_ != 0L) {
        output.writeInt64(2, msgtime_);
      }
      // Iterates the map's entry set, so the entries appear in the map's iteration order.
      for (java.util.Map.Entry<String, PbRoomMicPositionVo> entry
           : internalGetMicList().getMap().entrySet()) {
        com.google.protobuf.MapEntry<String, PbRoomMicPositionVo>
        micList__ = MicListEntryHolder.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        output.writeMessage(3, micList__);
      }
    }

    /**
     * Memoized size that mirrors writeTo, rebuilding each entry in order to size it. Example: key
     * "1" with a seat holding only position 3 gives an entry of 3 bytes for the key plus 4 for the
     * value, 7 in all, and the field-3 wrapper adds a tag and a length byte, 9 in total.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (roomId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, roomId_);
      }
      if (msgtime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, msgtime_);
      }
      // Builds the same entries writeTo builds, so the size counted matches the bytes written.
      for (java.util.Map.Entry<String, PbRoomMicPositionVo> entry
           : internalGetMicList().getMap().entrySet()) {
        com.google.protobuf.MapEntry<String, PbRoomMicPositionVo>
        micList__ = MicListEntryHolder.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, micList__);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Compares the room id, the map contents and the time.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PbRoomMicListVo)) {
        return super.equals(obj);
      }
      PbRoomMicListVo other = (PbRoomMicListVo) obj;

      boolean result = true;
      result = result && (getRoomId()
          == other.getRoomId());
      // Map fields compare their entries as maps, so the order in which entries were inserted does
      // not matter.
      result = result && internalGetMicList().equals(
          other.internalGetMicList());
      result = result && (getMsgtime()
          == other.getMsgtime());
      return result;
    }

    /**
     * Both longs are always mixed in; the map is mixed in only when non-empty, so an unset map and
     * an empty map hash alike.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + ROOMID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getRoomId());
      if (!internalGetMicList().getMap().isEmpty()) {
        hash = (37 * hash) + MICLIST_FIELD_NUMBER;
        hash = (53 * hash) + internalGetMicList().hashCode();
      }
      hash = (37 * hash) + MSGTIME_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMsgtime());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parse overloads route to PARSER, directly or through the library helpers.
     */
    public static PbRoomMicListVo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbRoomMicListVo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbRoomMicListVo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbRoomMicListVo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbRoomMicListVo parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbRoomMicListVo parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then one list message of that length.
     */
    public static PbRoomMicListVo parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbRoomMicListVo parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbRoomMicListVo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbRoomMicListVo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Blank builder from the default instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbRoomMicListVo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Non-default lists are copied into a fresh builder through the typed merge, which also merges
     * the map.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code allo.proto.PbRoomMicListVo}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        PbRoomMicListVoOrBuilder {
      /**
       * Same descriptor the message exposes, used by reflection on the builder.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_allo_proto_PbRoomMicListVo_descriptor;
      }

      /**
       * Read-only map lookup by field number for reflection; only 3 is valid.
       */
      @SuppressWarnings({"rawtypes"})
      protected MapField internalGetMapField(
          int number) {
        switch (number) {
          case 3:
            return internalGetMicList();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Mutable map lookup for reflection; it goes through internalGetMutableMicList, so a frozen
       * map is copied first.
       */
      @SuppressWarnings({"rawtypes"})
      protected MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 3:
            return internalGetMutableMicList();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_allo_proto_PbRoomMicListVo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbRoomMicListVo.class, Builder.class);
      }

      // Construct using PbRoomMicListVo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Nothing to create eagerly; the branch is empty.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets both longs and empties the map through the mutable path, copying a frozen map
       * first.
       */
      @Override
      public Builder clear() {
        super.clear();
        roomId_ = 0L;

        // Clearing through the mutable accessor also notifies any parent builder.
        internalGetMutableMicList().clear();
        msgtime_ = 0L;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_allo_proto_PbRoomMicListVo_descriptor;
      }

      @Override
      public PbRoomMicListVo getDefaultInstanceForType() {
        return PbRoomMicListVo.getDefaultInstance();
      }

      @Override
      public PbRoomMicListVo build() {
        PbRoomMicListVo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands the builder's map field to the message and freezes it. Because it is frozen, the
       * builder's next map change copies it in internalGetMutableMicList, so the built message
       * keeps its own contents.
       */
      @Override
      public PbRoomMicListVo buildPartial() {
        PbRoomMicListVo result = new PbRoomMicListVo(this);
        result.roomId_ = roomId_;
        // If the builder never touched the map, this is the shared empty map field.
        result.micList_ = internalGetMicList();
        // After this call, changes to this map field object are refused, so the only way to change
        // the builder's map is through a copy.
        result.micList_.makeImmutable();
        result.msgtime_ = msgtime_;
        result.bitField0_ = 0;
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
        if (other instanceof PbRoomMicListVo) {
          return mergeFrom((PbRoomMicListVo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Non-zero room id and time are copied; map entries from the other message are put over this
       * builder's map, so shared keys take the other message's seat. Example: this map has "1" to
       * A and "2" to B, the other has "2" to C; the result is "1" to A and "2" to C.
       */
      public Builder mergeFrom(PbRoomMicListVo other) {
        if (other == PbRoomMicListVo.getDefaultInstance()) return this;
        if (other.getRoomId() != 0L) {
          setRoomId(other.getRoomId());
        }
        // Runs even when the other map is empty, which still creates or copies this builder's map
        // and notifies the parent.
        internalGetMutableMicList().mergeFrom(
            other.internalGetMicList());
        if (other.getMsgtime() != 0L) {
          setMsgtime(other.getMsgtime());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole list message and merges it; a partial message is merged in finally before
       * the exception propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbRoomMicListVo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbRoomMicListVo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * Room id held by the builder until buildPartial.
       */
      private long roomId_ ;
      /**
       * <code>int64 roomId = 1;</code>
       */
      public long getRoomId() {
        return roomId_;
      }
      /**
       * <code>int64 roomId = 1;</code>
       */
      public Builder setRoomId(long value) {
        
        // Any long is accepted; 0 is not written.
        roomId_ = value;
        onChanged();
        return this;
      }

      /**
       * Null until a change requires a map; after buildPartial it is shared with the message and
       * frozen.
       */
      private MapField<String, PbRoomMicPositionVo> micList_;
      private MapField<String, PbRoomMicPositionVo>
      internalGetMicList() {
        if (micList_ == null) {
          return MapField.emptyMapField(
              MicListEntryHolder.defaultEntry);
        }
        return micList_;
      }
      /**
       * Single gate for every map change: notifies the parent first, creates the map if missing,
       * and copies it if buildPartial froze it.
       */
      private MapField<String, PbRoomMicPositionVo>
      internalGetMutableMicList() {
        // Notifying before the change means a parent builder learns of every map mutation made
        // through this path.
        onChanged();;
        if (micList_ == null) {
          micList_ = MapField.newMapField(
              MicListEntryHolder.defaultEntry);
        }
        // A frozen map belongs to a built message; copying keeps that message unchanged.
        if (!micList_.isMutable()) {
          micList_ = micList_.copy();
        }
        return micList_;
      }

      public int getMicListCount() {
        return internalGetMicList().getMap().size();
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public boolean containsMicList(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        return internalGetMicList().getMap().containsKey(key);
      }
      /**
       * Use {@link #getMicListMap()} instead.
       */
      @Deprecated
      public java.util.Map<String, PbRoomMicPositionVo> getMicList() {
        return getMicListMap();
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public java.util.Map<String, PbRoomMicPositionVo> getMicListMap() {
        return internalGetMicList().getMap();
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public PbRoomMicPositionVo getMicListOrDefault(
          String key,
          PbRoomMicPositionVo defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, PbRoomMicPositionVo> map =
            internalGetMicList().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public PbRoomMicPositionVo getMicListOrThrow(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, PbRoomMicPositionVo> map =
            internalGetMicList().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder clearMicList() {
        // Empties the map through the mutable path, so a frozen map is copied and the copy
        // cleared.
        internalGetMutableMicList().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public Builder removeMicList(
          String key) {
        // Removing a key that is not there leaves the map unchanged, but still copies a frozen map
        // and notifies the parent.
        if (key == null) { throw new NullPointerException(); }
        internalGetMutableMicList().getMutableMap()
            .remove(key);
        return this;
      }
      /**
       * Use alternate mutation accessors instead.
       */
      @Deprecated
      public java.util.Map<String, PbRoomMicPositionVo>
      getMutableMicList() {
        // Gives the caller the builder's own mutable map; later changes through it reach the next
        // build directly.
        return internalGetMutableMicList().getMutableMap();
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */
      public Builder putMicList(
          String key,
          PbRoomMicPositionVo value) {
        // Both key and value must be non-null; an existing key has its seat replaced.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        internalGetMutableMicList().getMutableMap()
            .put(key, value);
        return this;
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public Builder putAllMicList(
          Map<String, PbRoomMicPositionVo> values) {
        // Inserts every given entry, replacing seats for keys already present.
        internalGetMutableMicList().getMutableMap()
            .putAll(values);
        return this;
      }

      private long msgtime_ ;
      /**
       * <code>int64 msgtime = 2;</code>
       */
      public long getMsgtime() {
        return msgtime_;
      }
      /**
       * <code>int64 msgtime = 2;</code>
       */
      public Builder setMsgtime(long value) {
        
        // Any long is accepted; 0 is not written.
        msgtime_ = value;
        onChanged();
        return this;
      }
      /**
       * Returns this without storing the given set, in line with the empty unknown-field set of
       * the message.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }
      /**
       * <code>int64 roomId = 1;</code>
       */
      public Builder clearRoomId() {
        
        // Resets the room id to 0, so it is no longer written.
        roomId_ = 0L;
        onChanged();
        return this;
      }
      /**
       * <code>int64 msgtime = 2;</code>
       */
      public Builder clearMsgtime() {
        
        msgtime_ = 0L;
        onChanged();
        return this;
      }
    }

    /**
     * Created in the static block below; an empty room with no seats.
     */
    private static final PbRoomMicListVo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbRoomMicListVo();
    }

    public static PbRoomMicListVo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Delegates to the stream constructor; every parse method and
     * Builder.mergeFrom(CodedInputStream, ...) route here.
     */
    private static final com.google.protobuf.Parser<PbRoomMicListVo>
        PARSER = new com.google.protobuf.AbstractParser<PbRoomMicListVo>() {
      @Override
      public PbRoomMicListVo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbRoomMicListVo(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbRoomMicListVo> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PbRoomMicListVo> getParserForType() {
      return PARSER;
    }

    @Override
    public PbRoomMicListVo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read interface for the room list, shared by the message and its Builder.
   */
  public interface PbRoomMicListVoOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>int64 roomId = 1;</code>
     */
    long getRoomId();

    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */
    int getMicListCount();
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */
    boolean containsMicList(
        String key);
    /**
     * Use {@link #getMicListMap()} instead.
     */
    @Deprecated
    java.util.Map<String, PbRoomMicPositionVo>
    getMicList();
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */
    java.util.Map<String, PbRoomMicPositionVo>
    getMicListMap();
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */

    PbRoomMicPositionVo getMicListOrDefault(
        String key,
        PbRoomMicPositionVo defaultValue);
    /**
     * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
     */

    PbRoomMicPositionVo getMicListOrThrow(
        String key);

    /**
     * <code>int64 msgtime = 2;</code>
     */
    long getMsgtime();
  }
  /**
   * The outer class only groups the nested types and static data, so it cannot be instantiated.
   */
  private PbRoomMic() {}
  /**
   * The body is empty, because this schema declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload, which registers nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read interface for the user record, implemented by both the message and its Builder, so code
   * that only reads accepts either.
   */
  public interface PbRoomMicPositionUserVoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:allo.proto.PbRoomMicPositionUserVo)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>int64 uid = 1;</code>
     */
    long getUid();

    /**
     * <code>int64 selnerexNo = 2;</code>
     */
    long getSelnerexNo();

    /**
     * <code>int32 star = 3;</code>
     */
    int getStar();

    /**
     * <code>string nick = 4;</code>
     */
    java.lang.String getNick();
    /**
     * <code>string nick = 4;</code>
     */
    com.google.protobuf.ByteString
        getNickBytes();

    /**
     * <code>int32 gender = 5;</code>
     */
    int getGender();

    /**
     * <code>int32 roleType = 6;</code>
     */
    int getRoleType();

    /**
     * <code>string avatar = 7;</code>
     */
    java.lang.String getAvatar();
    /**
     * <code>string avatar = 7;</code>
     */
    com.google.protobuf.ByteString
        getAvatarBytes();

    /**
     * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
     */
    boolean hasNobleUsers();
    /**
     * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
     */
    com.selnerex.main.proto.PbNoble.PbNobleUser getNobleUsers();
    /**
     * <code>.allo.proto.PbNobleUser nobleUsers = 8;</code>
     */
    com.selnerex.main.proto.PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder();

    /**
     * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
     */
    boolean hasUserLevelVo();
    /**
     * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
     */
    com.selnerex.main.proto.PbUser.PbUserLevelVo getUserLevelVo();
    /**
     * <code>.allo.proto.PbUserLevelVo userLevelVo = 9;</code>
     */
    com.selnerex.main.proto.PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder();

    /**
     * <code>.allo.proto.PbCarportVo carport = 10;</code>
     */
    boolean hasCarport();
    /**
     * <code>.allo.proto.PbCarportVo carport = 10;</code>
     */
    com.selnerex.main.proto.PbUser.PbCarportVo getCarport();
    /**
     * <code>.allo.proto.PbCarportVo carport = 10;</code>
     */
    com.selnerex.main.proto.PbUser.PbCarportVoOrBuilder getCarportOrBuilder();

    /**
     * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
     */
    boolean hasUserHeadwear();
    /**
     * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
     */
    com.selnerex.main.proto.PbUser.PbUserHeadwearVo getUserHeadwear();
    /**
     * <code>.allo.proto.PbUserHeadwearVo userHeadwear = 11;</code>
     */
    com.selnerex.main.proto.PbUser.PbUserHeadwearVoOrBuilder getUserHeadwearOrBuilder();

    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    java.util.List<com.selnerex.main.proto.PbUser.PbBadgeUserVo> 
        getBadgeUserVoList();
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    com.selnerex.main.proto.PbUser.PbBadgeUserVo getBadgeUserVo(int index);
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    int getBadgeUserVoCount();
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbUser.PbBadgeUserVoOrBuilder> 
        getBadgeUserVoOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbBadgeUserVo badgeUserVo = 12;</code>
     */
    com.selnerex.main.proto.PbUser.PbBadgeUserVoOrBuilder getBadgeUserVoOrBuilder(
        int index);
  }
  /**
   * Accessor table for the map-entry type, filled in the static block.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_allo_proto_PbRoomMicListVo_MicListEntry_fieldAccessorTable;

  /**
   * Returns the file descriptor set by the assigner during static initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static {
    // Serialized schema of this file, split across string literals; the library parses it into the
    // descriptor, and the field numbers and names it holds must agree with the tags and accessor
    // names used throughout the classes above.
    java.lang.String[] descriptorData = {
      "\n\021pb_room_mic.proto\022\nallo.proto\032\016pb_nobl" +
      "e.proto\032\rpb_user.proto\"\363\002\n\027PbRoomMicPosi" +
      "tionUserVo\022\013\n\003uid\030\001 \001(\003\022\022\n\nselnerexNo\030\002 " +
      "\001(\003\022\014\n\004star\030\003 \001(\005\022\014\n\004nick\030\004 \001(\t\022\016\n\006gende" +
      "r\030\005 \001(\005\022\020\n\010roleType\030\006 \001(\005\022\016\n\006avatar\030\007 \001(" +
      "\t\022+\n\nnobleUsers\030\010 \001(\0132\027.allo.proto.PbNob" +
      "leUser\022.\n\013userLevelVo\030\t \001(\0132\031.allo.proto" +
      ".PbUserLevelVo\022(\n\007carport\030\n \001(\0132\027.allo.p" +
      "roto.PbCarportVo\0222\n\014userHeadwear\030\013 \001(\0132\034" +
      ".allo.proto.PbUserHeadwearVo\022.\n\013badgeUse",
      "rVo\030\014 \003(\0132\031.allo.proto.PbBadgeUserVo\"d\n\035" +
      "PbRoomMicPositionUserVoExpand\0225\n\010userinf" +
      "o\030\001 \001(\0132#.allo.proto.PbRoomMicPositionUs" +
      "erVo\022\014\n\004role\030\002 \001(\005\"\276\001\n\023PbRoomMicPosition" +
      "Vo\022\020\n\010position\030\001 \001(\005\022\020\n\010posiStat\030\002 \001(\005\022\017" +
      "\n\007micStat\030\003 \001(\005\022\017\n\007micType\030\004 \001(\005\022\022\n\nexpi" +
      "reTime\030\005 \001(\003\022\n\n\002id\030\006 \001(\t\022A\n\016chatroomMemb" +
      "er\030\007 \001(\0132).allo.proto.PbRoomMicPositionU" +
      "serVoExpand\"\276\001\n\017PbRoomMicListVo\022\016\n\006roomI" +
      "d\030\001 \001(\003\022\017\n\007msgtime\030\002 \001(\003\0229\n\007micList\030\003 \003(",
      "\0132(.allo.proto.PbRoomMicListVo.MicListEn" +
      "try\032O\n\014MicListEntry\022\013\n\003key\030\001 \001(\t\022.\n\005valu" +
      "e\030\002 \001(\0132\037.allo.proto.PbRoomMicPositionVo" +
      ":\0028\001B$\n\027com.selnerex.main.protoB\tPbRoomM" +
      "icb\006proto3"
    };
    // Callback that receives the built file descriptor.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            // Stores the root so getDescriptor can return it; returning null means no extension
            // registry is needed.
            descriptor = root;
            return null;
          }
        };
    // Builds the file descriptor from the embedded data, resolving its references against the
    // PbNoble and PbUser file descriptors, and then calls the assigner.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.selnerex.main.proto.PbNoble.getDescriptor(),
          com.selnerex.main.proto.PbUser.getDescriptor(),
        }, assigner);
    // Message types are fetched by position: 0 is the user record, 1 the wrapper, 2 the seat and 3
    // the list, so reordering the embedded schema would change these lookups.
    internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case field names in field-number order; reflection uses them to find the
    // matching get and set methods, for example "Uid" for getUid and setUid.
    internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor,
        new java.lang.String[] { "Uid", "SelnerexNo", "Star", "Nick", "Gender", "RoleType", "Avatar", "NobleUsers", "UserLevelVo", "Carport", "UserHeadwear", "BadgeUserVo", });
    // Index 1 is the wrapper; its accessor names follow its field order, user first and then role.
    internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_allo_proto_PbRoomMicPositionUserVoExpand_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor,
        new java.lang.String[] { "Userinfo", "Role", });
    // Index 2 is the seat; its seven accessor names follow fields 1 to 7.
    internal_static_allo_proto_PbRoomMicPositionVo_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_allo_proto_PbRoomMicPositionVo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_PbRoomMicPositionVo_descriptor,
        new java.lang.String[] { "Position", "PosiStat", "MicStat", "MicType", "ExpireTime", "Id", "ChatroomMember", });
    // Index 3 is the list; the names follow the descriptor's field order, room id, then time, then
    // the map.
    internal_static_allo_proto_PbRoomMicListVo_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_allo_proto_PbRoomMicListVo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_PbRoomMicListVo_descriptor,
        new java.lang.String[] { "RoomId", "Msgtime", "MicList", });
    // The map entry is the first nested type of the list message; MicListEntryHolder uses this
    // descriptor when it is first initialized.
    internal_static_allo_proto_PbRoomMicListVo_MicListEntry_descriptor =
      internal_static_allo_proto_PbRoomMicListVo_descriptor.getNestedTypes().get(0);
    internal_static_allo_proto_PbRoomMicListVo_MicListEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_PbRoomMicListVo_MicListEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Touching the dependency descriptors forces the static initialization of the PbNoble and
    // PbUser classes.
    com.selnerex.main.proto.PbNoble.getDescriptor();
    com.selnerex.main.proto.PbUser.getDescriptor();
  }
}
