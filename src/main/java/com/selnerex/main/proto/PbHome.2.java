package com.selnerex.main.proto;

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
 * Outer holder for the home-screen message types; the static descriptors here back the reflection
 * calls made by the nested classes.
 */
public final class PbHome {
  private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeActiveRoom_descriptor;
  private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeTopLine_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbHomeTopLine_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Immutable message with ten fields; all reads go through the getters below, and changes go
   * through a Builder.
   */
  public static final class PbHomeActiveRoom extends GeneratedMessageV3 implements PbHomeActiveRoomOrBuilder {
    private static final PbHomeActiveRoom DEFAULT_INSTANCE = new PbHomeActiveRoom();
    /**
     * Single shared parser; parsePartialFrom builds the message straight from the stream through
     * the private parsing constructor.
     */
    private static final Parser<PbHomeActiveRoom> PARSER = new AbstractParser<PbHomeActiveRoom>() {
      public PbHome.PbHomeActiveRoom parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PbHomeActiveRoom(input, extensionRegistry);
      }
    };
    private static final long serialVersionUID = 0;
    /**
     * These numbers are the wire field numbers; changing one breaks reading of data encoded with
     * the old number.
     */
    public static final int AVATAR_FIELD_NUMBER = 1;
    public static final int BACKPIC_FIELD_NUMBER = 2;
    public static final int COUNTRYPIC_FIELD_NUMBER = 3;
    public static final int MEMBERNUM_FIELD_NUMBER = 4;
    public static final int ONLINENUM_FIELD_NUMBER = 5;
    public static final int ROOMID_FIELD_NUMBER = 6;
    public static final int ROOMTAG_FIELD_NUMBER = 7;
    public static final int SEQNO_FIELD_NUMBER = 8;
    public static final int TITLE_FIELD_NUMBER = 9;
    public static final int UID_FIELD_NUMBER = 10;
    /**
     * String fields hold either a String or a ByteString and switch lazily between the two;
     * volatile so a cached conversion is seen by other threads.
     */
    private volatile Object avatar_;
    private volatile Object backPic_;
    private volatile Object countryPic_;
    private int memberNum_;
    private byte memoizedIsInitialized = -1;
    private int onlineNum_;
    private long roomId_;
    private volatile Object roomTag_;
    private int seqNo_;
    private volatile Object title_;
    private long uid_;

    // Accessors used by the builder.
    static boolean access$5900() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Throws IllegalArgumentException when the bytes are not valid UTF-8, so a builder can refuse
     * them before storing.
     */
    static void access$7200(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$7300(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$7400(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$7500(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$7600(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    public static PbHome.PbHomeActiveRoom getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return PbHome.internal_static_allo_proto_PbHomeActiveRoom_descriptor;
    }

    /**
     * Every new builder starts from the shared default instance, so all fields begin at their
     * defaults.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes; returns null if the stream is already
     * at its end.
     */
    public static PbHome.PbHomeActiveRoom parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static PbHome.PbHomeActiveRoom parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Parser<PbHomeActiveRoom> parser() {
      return PARSER;
    }

    /**
     * Value equality over all ten fields; anything that is not a PbHomeActiveRoom goes to the
     * superclass comparison.
     */
    public boolean equals(Object obj) {
      boolean z = true;
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbHomeActiveRoom)) {
        return super.equals(obj);
      }
      PbHomeActiveRoom other = (PbHomeActiveRoom) obj;
      // Strings are compared through the getters, so a field held as a ByteString equals the same
      // text held as a String.
      if (!getAvatar().equals(other.getAvatar()) || !getBackPic().equals(other.getBackPic()) || !getCountryPic().equals(other.getCountryPic()) || getMemberNum() != other.getMemberNum() || getOnlineNum() != other.getOnlineNum() || getRoomId() != other.getRoomId() || !getRoomTag().equals(other.getRoomTag()) || getSeqNo() != other.getSeqNo() || !getTitle().equals(other.getTitle()) || getUid() != other.getUid()) {
        z = false;
      }
      return z;
    }

    /**
     * The first call decodes the bytes and caches the String in place of them, so later calls skip
     * decoding.
     */
    public String getAvatar() {
      Object ref = this.avatar_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        ref = bs.toStringUtf8();
        this.avatar_ = ref;
        return (String) ref;
      }
      return (String) ref;
    }

    /**
     * Encodes and caches the ByteString in place of the String; a later getAvatar() decodes again,
     * so the cached form can flip back and forth.
     */
    public ByteString getAvatarBytes() {
      Object ref = this.avatar_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.avatar_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    public String getBackPic() {
      Object ref = this.backPic_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        ref = bs.toStringUtf8();
        this.backPic_ = ref;
        return (String) ref;
      }
      return (String) ref;
    }
  }

  /**
   * Read-side view shared by the message and its builder, so reading code accepts either one.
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
   * Gift line message with five string fields, numbered 1 to 5 on the wire: sendName, receiveName,
   * giftName, giftNum, giftPic.
   */
  public static final class PbHomeTopLine extends GeneratedMessageV3 implements PbHomeTopLineOrBuilder {
    private static final Parser<PbHomeTopLine> PARSER = new AbstractParser<PbHomeTopLine>() {
      public PbHome.PbHomeTopLine parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new PbHomeTopLine(input, extensionRegistry);
      }
    };
    /**
     * Each holds a String or a ByteString, converted and cached on demand by the getters.
     */
    private volatile Object giftName_;
    private volatile Object giftNum_;
    private volatile Object giftPic_;
    private volatile Object receiveName_;
    private volatile Object sendName_;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbHome.PbHomeTopLineOrBuilder {
      private Object giftName_ = "";
      private Object giftNum_ = "";
      private Object giftPic_ = "";
      private Object receiveName_ = "";
      private Object sendName_ = "";

      public static final Descriptors.Descriptor getDescriptor() {
        return PbHome.internal_static_allo_proto_PbHomeTopLine_descriptor;
      }

      private void maybeForceBuilderInitialization() {
        PbHome.PbHomeTopLine.access$8200();
      }

      /**
       * Resets to whatever the default instance reports for this field.
       */
      public Builder clearGiftName() {
        this.giftName_ = PbHome.PbHomeTopLine.getDefaultInstance().getGiftName();
        onChanged();
        return this;
      }

      public Builder clearGiftNum() {
        this.giftNum_ = PbHome.PbHomeTopLine.getDefaultInstance().getGiftNum();
        onChanged();
        return this;
      }

      public Builder clearGiftPic() {
        this.giftPic_ = PbHome.PbHomeTopLine.getDefaultInstance().getGiftPic();
        onChanged();
        return this;
      }

      public Builder clearReceiveName() {
        this.receiveName_ = PbHome.PbHomeTopLine.getDefaultInstance().getReceiveName();
        onChanged();
        return this;
      }

      public Builder clearSendName() {
        this.sendName_ = PbHome.PbHomeTopLine.getDefaultInstance().getSendName();
        onChanged();
        return this;
      }

      /**
       * Decodes once and keeps the String, so repeated reads do not decode again.
       */
      public String getGiftName() {
        Object ref = this.giftName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.giftName_ = s;
          return s;
        }
        return (String) ref;
      }

      /**
       * Encodes once and keeps the ByteString, replacing the cached String.
       */
      public ByteString getGiftNameBytes() {
        Object ref = this.giftName_;
        if (!(ref instanceof String)) {
          return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.giftName_ = b;
        return b;
      }

      public String getGiftNum() {
        Object ref = this.giftNum_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.giftNum_ = s;
          return s;
        }
        return (String) ref;
      }

      public ByteString getGiftNumBytes() {
        Object ref = this.giftNum_;
        if (!(ref instanceof String)) {
          return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.giftNum_ = b;
        return b;
      }

      public String getGiftPic() {
        Object ref = this.giftPic_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.giftPic_ = s;
          return s;
        }
        return (String) ref;
      }

      public ByteString getGiftPicBytes() {
        Object ref = this.giftPic_;
        if (!(ref instanceof String)) {
          return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.giftPic_ = b;
        return b;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return PbHome.internal_static_allo_proto_PbHomeTopLine_descriptor;
      }

      public String getReceiveName() {
        Object ref = this.receiveName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.receiveName_ = s;
          return s;
        }
        return (String) ref;
      }

      public ByteString getReceiveNameBytes() {
        Object ref = this.receiveName_;
        if (!(ref instanceof String)) {
          return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.receiveName_ = b;
        return b;
      }

      public String getSendName() {
        Object ref = this.sendName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.sendName_ = s;
          return s;
        }
        return (String) ref;
      }

      public ByteString getSendNameBytes() {
        Object ref = this.sendName_;
        if (!(ref instanceof String)) {
          return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.sendName_ = b;
        return b;
      }

      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PbHome.internal_static_allo_proto_PbHomeTopLine_fieldAccessorTable.ensureFieldAccessorsInitialized(PbHomeTopLine.class, Builder.class);
      }

      public final boolean isInitialized() {
        return true;
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return this;
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      public PbHome.PbHomeTopLine build() {
        PbHome.PbHomeTopLine result = buildPartial();
        if (result.isInitialized()) {
          return result;
        }
        throw newUninitializedMessageException(result);
      }

      /**
       * Copies references only; both String and ByteString are immutable, so the built message and
       * this builder can share them.
       */
      public PbHome.PbHomeTopLine buildPartial() {
        PbHome.PbHomeTopLine result = new PbHome.PbHomeTopLine(this);
        result.sendName_ = this.sendName_;
        result.receiveName_ = this.receiveName_;
        result.giftName_ = this.giftName_;
        result.giftNum_ = this.giftNum_;
        result.giftPic_ = this.giftPic_;
        onBuilt();
        return result;
      }

      /**
       * Empty string is the default for every field here, matching a freshly made builder.
       */
      public Builder clear() {
        super.clear();
        this.sendName_ = "";
        this.receiveName_ = "";
        this.giftName_ = "";
        this.giftNum_ = "";
        this.giftPic_ = "";
        return this;
      }

      public Builder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      public Builder clone() {
        return super.clone();
      }

      public PbHome.PbHomeTopLine getDefaultInstanceForType() {
        return PbHome.PbHomeTopLine.getDefaultInstance();
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof PbHome.PbHomeTopLine) {
          return mergeFrom((PbHome.PbHomeTopLine) other);
        }
        super.mergeFrom(other);
        return this;
      }

      /**
       * Merging the default instance changes nothing, so it returns at once.
       */
      public Builder mergeFrom(PbHome.PbHomeTopLine other) {
        if (other == PbHome.PbHomeTopLine.getDefaultInstance()) {
          return this;
        }
        // An empty string in other does not overwrite a value here; only non-empty fields are
        // copied.
        if (!other.getSendName().isEmpty()) {
          this.sendName_ = other.sendName_;
          onChanged();
        }
        if (!other.getReceiveName().isEmpty()) {
          this.receiveName_ = other.receiveName_;
          onChanged();
        }
        if (!other.getGiftName().isEmpty()) {
          this.giftName_ = other.giftName_;
          onChanged();
        }
        if (!other.getGiftNum().isEmpty()) {
          this.giftNum_ = other.giftNum_;
          onChanged();
        }
        if (!other.getGiftPic().isEmpty()) {
          this.giftPic_ = other.giftPic_;
          onChanged();
        }
        onChanged();
        return this;
      }

      /**
       * If parsing fails partway, the fields read before the error are still merged in by the
       * finally block, and then the exception propagates.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        PbHome.PbHomeTopLine parsedMessage = null;
        try {
          parsedMessage = PbHome.PbHomeTopLine.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partly parsed message attached by the parsing constructor so it is not
          // lost.
          parsedMessage = (PbHome.PbHomeTopLine) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      /**
       * Null is rejected with NullPointerException and the field keeps its old value.
       */
      public Builder setGiftName(String value) {
        if (value != null) {
          this.giftName_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      /**
       * The bytes go through access$9200 before being stored; null is rejected as in setGiftName.
       */
      public Builder setGiftNameBytes(ByteString value) {
        if (value != null) {
          PbHome.PbHomeTopLine.access$9200(value);
          this.giftName_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setGiftNum(String value) {
        if (value != null) {
          this.giftNum_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setGiftNumBytes(ByteString value) {
        if (value != null) {
          PbHome.PbHomeTopLine.access$9300(value);
          this.giftNum_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setGiftPic(String value) {
        if (value != null) {
          this.giftPic_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setGiftPicBytes(ByteString value) {
        if (value != null) {
          PbHome.PbHomeTopLine.access$9400(value);
          this.giftPic_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setReceiveName(String value) {
        if (value != null) {
          this.receiveName_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setReceiveNameBytes(ByteString value) {
        if (value != null) {
          PbHome.PbHomeTopLine.access$9100(value);
          this.receiveName_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      public Builder setSendName(String value) {
        if (value != null) {
          this.sendName_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }

      public Builder setSendNameBytes(ByteString value) {
        if (value != null) {
          PbHome.PbHomeTopLine.access$9000(value);
          this.sendName_ = value;
          onChanged();
          return this;
        }
        throw new NullPointerException();
      }
    }

    /**
     * Parses fields in stream order; a field seen twice keeps the last value read.
     */
    private PbHomeTopLine(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      boolean done = false;
      try {
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // A tag is the field number shifted left by 3, OR the wire type 2 for length-delimited
            // data: 1<<3|2 = 10 (sendName), 18 receiveName, 26 giftName, 34 giftNum, 42 giftPic.
            case 10:
              // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8, so
              // every parsed field is stored as a String.
              this.sendName_ = input.readStringRequireUtf8();
              break;
            case 18:
              this.receiveName_ = input.readStringRequireUtf8();
              break;
            case 26:
              this.giftName_ = input.readStringRequireUtf8();
              break;
            case 34:
              this.giftNum_ = input.readStringRequireUtf8();
              break;
            case 42:
              this.giftPic_ = input.readStringRequireUtf8();
              break;
            default:
              // Unknown fields are skipped, not kept.
              if (input.skipField(tag)) {
                // skipField returns false on an end-group tag, which also ends this message.
                break;
              }
              done = true;
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can keep what
        // was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e2) {
        // Plain I/O errors are wrapped so callers only have to handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partly parsed message gets its extensions made
        // immutable.
        makeExtensionsImmutable();
      }
    }

  }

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
