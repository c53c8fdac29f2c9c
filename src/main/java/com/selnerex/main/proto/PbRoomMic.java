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

public final class PbRoomMic {
  private static final com.google.protobuf.Descriptors.Descriptor internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable;

  /**
   * Immutable message with twelve fields, numbered 1 to 12. It is built through Builder or parsed
   * from bytes.
   */
  public static final class PbRoomMicPositionUserVo extends
          com.google.protobuf.GeneratedMessageV3 implements
          PbRoomMicPositionUserVoOrBuilder {

    private static final PbRoomMicPositionUserVo DEFAULT_INSTANCE = new PbRoomMicPositionUserVo();
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    private long uid_;
    private long selnerexNo_;
    private int star_;
    private volatile java.lang.Object nick_;
    private int gender_;
    private int roleType_;
    private volatile java.lang.Object avatar_;
    private java.util.List<com.selnerex.main.proto.PbUser.PbBadgeUserVo> badgeUserVo_;
    private com.selnerex.main.proto.PbUser.PbUserHeadwearVo userHeadwear_;
    private com.selnerex.main.proto.PbUser.PbCarportVo carport_;
    private com.selnerex.main.proto.PbUser.PbUserLevelVo userLevelVo_;
    private com.selnerex.main.proto.PbNoble.PbNobleUser nobleUsers_;

  @java.lang.Override
  public int hashCode() {
    // Zero means the hash is not yet computed. A hash that really comes out as 0 is simply
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps two message types with equal field values apart.
    hash = (19 * hash) + getDescriptorForType().hashCode();
    // The field number goes in before each value, so the same value in a different field changes
    // the hash.
    hash = (37 * hash) + 1;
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
    // Message fields count only when set, while scalars always count. As a result, an unset scalar
    // and its zero default hash the same.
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
    // An empty badge list adds nothing, so it matches a message that never had the field.
    if (getBadgeUserVoCount() > 0) {
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getBadgeUserVoList().hashCode();
    }
    // Unknown fields take part too, so two messages that differ only there hash differently.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return internal_static_allo_proto_PbRoomMicPositionUserVo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PbRoomMicPositionUserVo.class, Builder.class);
  }

  private PbRoomMicPositionUserVo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private PbRoomMicPositionUserVo() {
    // These are the proto3 defaults. The empty list is the shared immutable one, so nothing may
    // add to it directly.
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
    // Defaults are set first, so fields absent from the input keep their zero, empty-string or
    // empty-list values.
    this();
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type. Field 4 as a
        // length-delimited string is 4 << 3 | 2 = 34, and field 1 as a varint is 1 << 3 | 0 = 8.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 marks the end of input, so an empty input parses to all defaults.
          case 0:
            done = true;
            break;
          default: {
            // Fields with unknown numbers are skipped and not kept. skipField returns false only
            // on an end-group tag, which also ends the loop.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            uid_ = input.readInt64();
            break;
          }
          case 16: {

            selnerexNo_ = input.readInt64();
            break;
          }
          case 24: {

            star_ = input.readInt32();
            break;
          }
          case 34: {
            // Bytes that are not valid UTF-8 are rejected with InvalidProtocolBufferException
            // rather than stored as a damaged string.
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
          case 66: {
            // If field 8 appears more than once, the later copy is merged into the earlier one
            // instead of replacing it, as protobuf requires for embedded messages. buildPartial
            // keeps the merge from throwing when subfields are missing.
            com.selnerex.main.proto.PbNoble.PbNobleUser.Builder subBuilder = null;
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
          case 98: {
            // Bit 0x800 records that badgeUserVo_ now holds a private ArrayList. Before that, it
            // is the shared immutable empty list, and adding to it would throw. The bit also makes
            // repeated tag-12 records append to one list.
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
      // The exception carries this partly filled message, so callers can see what was read before
      // the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are rewrapped, so callers handle one exception type.
      throw new com.google.protobuf.InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // This runs even when parsing fails, so the partial message attached to the exception also
      // exposes an unmodifiable list.
      if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
        badgeUserVo_ = java.util.Collections.unmodifiableList(badgeUserVo_);
      }
      this.makeExtensionsImmutable();
    }
  }

  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          PbRoomMicPositionUserVoOrBuilder {

    private int bitField0_;
    private long uid_;
    private long selnerexNo_;
    private int star_;
    private Object nick_ = "";
    private int gender_;
    private int roleType_;
    /**
     * This field holds either a String or a ByteString. getAvatar and getAvatarBytes replace the
     * stored form with the one they return, so repeated calls of the same getter do not convert
     * again.
     */
    private Object avatar_ = "";
    private PbNoble.PbNobleUser nobleUsers_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
            PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> nobleUsersBuilder_;
    private PbUser.PbUserLevelVo userLevelVo_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
            PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> userLevelVoBuilder_;
    private PbUser.PbCarportVo carport_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
            PbUser.PbCarportVo, PbUser.PbCarportVo.Builder, PbUser.PbCarportVoOrBuilder> carportBuilder_;
    private com.selnerex.main.proto.PbUser.PbUserHeadwearVo userHeadwear_ = null;
    private com.google.protobuf.SingleFieldBuilderV3<
            com.selnerex.main.proto.PbUser.PbUserHeadwearVo, com.selnerex.main.proto.PbUser.PbUserHeadwearVo.Builder, com.selnerex.main.proto.PbUser.PbUserHeadwearVoOrBuilder> userHeadwearBuilder_;
    private List<PbUser.PbBadgeUserVo> badgeUserVo_ =
            java.util.Collections.emptyList();
    private com.google.protobuf.RepeatedFieldBuilderV3<
            PbUser.PbBadgeUserVo, PbUser.PbBadgeUserVo.Builder, PbUser.PbBadgeUserVoOrBuilder> badgeUserVoBuilder_;

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_allo_proto_PbRoomMicPositionUserVo_descriptor;
    }

    /**
     * The list is copied on first write, so a list shared with the empty default or with a message
     * is never mutated in place.
     */
    private void ensureBadgeUserVoIsMutable() {
      if (!((bitField0_ & 0x00000800) == 0x00000800)) {
        badgeUserVo_ = new java.util.ArrayList<com.selnerex.main.proto.PbUser.PbBadgeUserVo>(badgeUserVo_);
        bitField0_ |= 0x00000800;
      }
    }

    /**
     * After this runs, the RepeatedFieldBuilderV3 owns the list and badgeUserVo_ is null. Every
     * later read or write must go through the field builder, which is why each badge method
     * branches on badgeUserVoBuilder_.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            PbUser.PbBadgeUserVo, PbUser.PbBadgeUserVo.Builder, PbUser.PbBadgeUserVoOrBuilder> getBadgeUserVoFieldBuilder() {
      if (badgeUserVoBuilder_ == null) {
        badgeUserVoBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<com.selnerex.main.proto.PbUser.PbBadgeUserVo, com.selnerex.main.proto.PbUser.PbBadgeUserVo.Builder, com.selnerex.main.proto.PbUser.PbBadgeUserVoOrBuilder>(
                badgeUserVo_,
                ((bitField0_ & 0x00000800) == 0x00000800),
                getParentForChildren(),
                isClean());
        badgeUserVo_ = null;
      }
      return badgeUserVoBuilder_;
    }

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

    @Override
    public String getAvatar() {
      Object ref = avatar_;
      // ByteString.toStringUtf8 does not reject invalid UTF-8; such bytes come back with
      // replacement characters.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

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
     * Both the value and its field builder are dropped, so the next access starts from an unset
     * field.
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
     * Clearing the bit makes the next add copy again instead of writing into the shared empty
     * list.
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

    public PbUser.PbBadgeUserVo.Builder addBadgeUserVoBuilder() {
      return getBadgeUserVoFieldBuilder().addBuilder(
        PbUser.PbBadgeUserVo.getDefaultInstance());
    }

    /**
     * This is the same hand-over as for the badge list. Once the builder exists, nobleUsers_ is
     * null and the value lives only in nobleUsersBuilder_.
     */
    private SingleFieldBuilderV3<
            PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> getNobleUsersFieldBuilder() {
      if (nobleUsersBuilder_ == null) {
        nobleUsersBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder>(
                getNobleUsers(),
                getParentForChildren(),
                isClean());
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
     * When the library flag alwaysUseFieldBuilders is set, the list builder is created up front,
     * so the field-builder path is always taken.
     */
    private void maybeForceBuilderInitialization() {
      if (alwaysUseFieldBuilders) {
        getBadgeUserVoFieldBuilder();
      }
    }
  }

  @java.lang.Override
  protected Builder newBuilderForType(BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * The byte caches the answer: -1 means not yet checked, 0 false and 1 true. Nothing here sets 0,
   * so the result is always true.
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
   * Zero numbers, empty strings and unset messages are left out, and reading them back yields the
   * same defaults. Fields go out in number order, 1 to 12.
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
    // getNickBytes stores the encoded bytes back in nick_, so writeString then writes them without
    // encoding a second time.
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
    // Each badge is written as its own tag-12 record, and the parser appends them back in the same
    // order.
    for (int i = 0; i < badgeUserVo_.size(); i++) {
      output.writeMessage(12, badgeUserVo_.get(i));
    }
  }

  /**
   * This starts from the default instance, so every field not set in the prototype keeps its
   * default.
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
   * A varint length prefix is read first, so several messages can share one stream. The result is
   * null when the stream is already at its end.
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
  }
}
