package com.selnerex.main.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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
import java.io.InputStream;

/**
 * Holds the descriptor and field accessors used by PbRoomMicPositionUserVoExpand for reflection.
 */
public final class PbRoomMic {
  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_allo_proto_PbRoomMicPositionUserVoExpand_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbRoomMicPositionUserVoExpand_fieldAccessorTable;

  /**
   * Read access shared by the message and its builder.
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
     * Field numbers used on the wire; they must match the tags in the parsing constructor, writeTo
     * and getSerializedSize.
     */
    public static final int ROLE_FIELD_NUMBER = 2;
    public static final int USERINFO_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message: role 0 and no userinfo.
     */
    private static final PbRoomMicPositionUserVoExpand DEFAULT_INSTANCE = new PbRoomMicPositionUserVoExpand();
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
     * -1 means not yet checked, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    private int role_;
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
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. It must
            // stay in step with USERINFO_FIELD_NUMBER and writeTo.
            case 10: {
              PbRoomMicPositionUserVo.Builder subBuilder = null;
              // If userinfo appears more than once in the input, the occurrences are merged field
              // by field rather than the last one replacing the others.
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
            // Tag 16 is field 2 with wire type 0 (varint): (2 << 3) | 0 = 16. A later occurrence
            // overwrites an earlier one, so the last role on the wire wins.
            case 16: {
              role_ = input.readInt32();
              break;
            }
            default: {
              // skipField returns false on an end-group tag, which ends this message just like tag
              // 0.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can still
        // recover the fields read so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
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

    /**
     * Unknown fields are never retained. The parser skips them and this always returns the empty
     * set, so re-serialising drops any field not listed here.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public boolean hasUserinfo() {
      return userinfo_ != null;
    }

    @Override
    public PbRoomMicPositionUserVo getUserinfo() {
      // Never returns null; an absent userinfo reads as the default instance, so use hasUserinfo
      // to test presence.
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

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // There are no required fields, so this always ends up true and build never fails for that
      // reason.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Presence is tracked by null, so a userinfo set to an empty message is still written as a
      // zero-length field 1.
      if (userinfo_ != null) {
        output.writeMessage(1, getUserinfo());
      }
      // A role of 0 is never written and reads back as 0, so "unset" and "zero" cannot be told
      // apart. Negative roles are written as 10-byte varints.
      if (role_ != 0) {
        output.writeInt32(2, role_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      // Worked example: with no userinfo and role 5 this gives 1 tag byte plus 1 value byte, 2
      // bytes in all. The cached value is reused, which assumes the fields never change after
      // build.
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
      // Userinfo presence is compared as well as its value, so an unset userinfo and an empty one
      // are not equal. Role is compared by value only.
      result = result && (hasUserinfo() == other.hasUserinfo());
      if (hasUserinfo()) {
        result = result && getUserinfo().equals(other.getUserinfo());
      }
      result = result && (getRole() == other.getRole());
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means "not yet computed"; a hash that really is 0 is simply recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasUserinfo()) {
        hash = (37 * hash) + USERINFO_FIELD_NUMBER;
        hash = (53 * hash) + getUserinfo().hashCode();
      }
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

    public static PbRoomMicPositionUserVoExpand.Builder newBuilder(PbRoomMicPositionUserVoExpand prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public PbRoomMicPositionUserVoExpand.Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a plain empty builder.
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
      private int role_;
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

      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public PbRoomMicPositionUserVoExpand.Builder clear() {
        super.clear();
        // Both paths drop userinfo. Dropping the nested builder detaches any builder handed out
        // earlier by getUserinfoBuilder.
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

      @Override
      public PbRoomMicPositionUserVoExpand buildPartial() {
        PbRoomMicPositionUserVoExpand result = new PbRoomMicPositionUserVoExpand(this);
        // When a nested builder is in use, its current state is built here; otherwise the stored
        // message instance is passed on as is.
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

      @Override
      public PbRoomMicPositionUserVoExpand.Builder mergeFrom(Message other) {
        if (other instanceof PbRoomMicPositionUserVoExpand) {
          return mergeFrom((PbRoomMicPositionUserVoExpand) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public PbRoomMicPositionUserVoExpand.Builder mergeFrom(PbRoomMicPositionUserVoExpand other) {
        // Merging the default instance changes nothing, so it returns early without calling
        // onChanged.
        if (other == PbRoomMicPositionUserVoExpand.getDefaultInstance()) return this;
        if (other.hasUserinfo()) {
          mergeUserinfo(other.getUserinfo());
        }
        // A role of 0 in the source is indistinguishable from "not set", so merging can never
        // reset an existing role to 0.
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

      @Override
      public PbRoomMicPositionUserVoExpand.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Even when parsing fails, the finally block merges whatever was read before the error.
        // The builder can therefore hold partial data when the exception propagates.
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

      @Override
      public boolean hasUserinfo() {
        // This is true as soon as a nested builder exists, even if nothing was set on it, e.g.
        // after calling getUserinfoBuilder.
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

      public PbRoomMicPositionUserVoExpand.Builder setUserinfo(PbRoomMicPositionUserVo value) {
        if (userinfoBuilder_ == null) {
          // Null is rejected here. Use clearUserinfo to remove the field.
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
       * With an existing userinfo the two are combined field by field; without one, the given
       * value is taken as is.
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
       * Switches this field to nested-builder mode for good, until clear or clearUserinfo. Edits
       * made through the returned builder show up in later builds.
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
       * Once the nested builder exists, it becomes the only holder of userinfo; userinfo_ is
       * nulled so the two can never disagree.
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

      @Override
      public final PbRoomMicPositionUserVoExpand.Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores the given set, so unknown fields can never be attached through the builder
        // either.
        return this;
      }

      @Override
      public final PbRoomMicPositionUserVoExpand.Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }
    }
  }
}
