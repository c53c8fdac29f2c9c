package com.selnerex.main.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class PbHome {

  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_allo_proto_PbHomeBanner_fieldAccessorTable;

  /**
   * Each string field has two getters, a String view and its UTF-8 ByteString, and both read the
   * same stored value.
   */
  public interface PbHomeBannerOrBuilder extends com.google.protobuf.MessageOrBuilder {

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

  public static final class PbHomeBanner extends
      GeneratedMessageV3 implements
      PbHomeBannerOrBuilder {

    private PbHomeBanner(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Every field starts at its proto3 default. The stream constructor calls this first, so a
     * field missing from the input reads as 0 or "".
     */
    private PbHomeBanner() {
      bannerId_ = 0;
      bannerName_ = "";
      bannerPic_ = "";
      bannerStatus_ = 0;
      bannerType_ = 0;
      displayType_ = 0;
      language_ = "";
      os_ = "";
      seqNo_ = "";
      skipType_ = 0;
      skipUri_ = "";
    }

    // Reads fields by tag until the end of input or a tag that cannot be skipped.
    private PbHomeBanner(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left by three, ORed with the wire type. For
          // example, 8 is field 1 as a varint, 18 is field 2 length-delimited (2<<3|2), and 90 is
          // field 11 (11<<3|2). A field that appears more than once keeps its last value.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once input is exhausted, so 0 ends the loop normally rather than
            // signalling an error.
            case 0:
              done = true;
              break;
            // Tags with no case here are skipped and thrown away, not stored. Because of this,
            // getUnknownFields stays empty and re-serializing drops those fields. If skipField
            // returns false, the tag was an end-group tag, and parsing stops there.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {

              bannerId_ = input.readInt32();
              break;
            }
            case 18: {
              // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException here, so a
              // string field never holds malformed text after parsing.
              String s = input.readStringRequireUtf8();

              bannerName_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              bannerPic_ = s;
              break;
            }
            case 32: {

              bannerStatus_ = input.readInt32();
              break;
            }
            case 40: {

              bannerType_ = input.readInt32();
              break;
            }
            case 48: {

              displayType_ = input.readInt32();
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              language_ = s;
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();

              os_ = s;
              break;
            }
            case 74: {
              String s = input.readStringRequireUtf8();

              seqNo_ = s;
              break;
            }
            case 80: {

              skipType_ = input.readInt32();
              break;
            }
            case 90: {
              String s = input.readStringRequireUtf8();

              skipUri_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message rides along with the exception, so a caller can see the fields
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // This sits in finally, so it runs on both success and failure.
        makeExtensionsImmutable();
      }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      // This is always the empty set, because the parsing constructor discards unrecognized
      // fields.
      return UnknownFieldSet.getDefaultInstance();
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_allo_proto_PbHomeBanner_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbHomeBanner.class, Builder.class);
    }

    private int bannerId_;

    public int getBannerId() {
      return bannerId_;
    }

    /**
     * Holds either a String or the ByteString of its UTF-8 encoding. Each getter swaps in the form
     * it produced, so the conversion is paid once per form. A race between threads only stores an
     * equivalent value, and volatile makes the swapped reference visible.
     */
    private volatile Object bannerName_;

    public String getBannerName() {
      Object ref = bannerName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        bannerName_ = s;
        return s;
      }
    }

    public ByteString getBannerNameBytes() {
      Object ref = bannerName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bannerName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object bannerPic_;

    public String getBannerPic() {
      Object ref = bannerPic_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        bannerPic_ = s;
        return s;
      }
    }

    public ByteString getBannerPicBytes() {
      Object ref = bannerPic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bannerPic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private int bannerStatus_;

    public int getBannerStatus() {
      return bannerStatus_;
    }

    private int bannerType_;

    public int getBannerType() {
      return bannerType_;
    }

    private int displayType_;

    public int getDisplayType() {
      return displayType_;
    }

    private volatile Object language_;

    public String getLanguage() {
      Object ref = language_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        language_ = s;
        return s;
      }
    }

    public ByteString getLanguageBytes() {
      Object ref = language_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        language_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object os_;

    public String getOs() {
      Object ref = os_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        os_ = s;
        return s;
      }
    }

    public ByteString getOsBytes() {
      Object ref = os_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        os_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private volatile Object seqNo_;

    public String getSeqNo() {
      Object ref = seqNo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        seqNo_ = s;
        return s;
      }
    }

    public ByteString getSeqNoBytes() {
      Object ref = seqNo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        seqNo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private int skipType_;

    public int getSkipType() {
      return skipType_;
    }

    private volatile Object skipUri_;

    public String getSkipUri() {
      Object ref = skipUri_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        skipUri_ = s;
        return s;
      }
    }

    public ByteString getSkipUriBytes() {
      Object ref = skipUri_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        skipUri_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * -1 means unknown, 0 means false and 1 means true. This message has no required fields, so
     * the check always ends at true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fields equal to their default (0 or an empty string) are not written. A reader then sees
      // the default again, so absent and default cannot be told apart. Fields go out in ascending
      // field-number order.
      if (bannerId_ != 0) {
        output.writeInt32(1, bannerId_);
      }
      if (!getBannerNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, bannerName_);
      }
      if (!getBannerPicBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, bannerPic_);
      }
      if (bannerStatus_ != 0) {
        output.writeInt32(4, bannerStatus_);
      }
      if (bannerType_ != 0) {
        output.writeInt32(5, bannerType_);
      }
      if (displayType_ != 0) {
        output.writeInt32(6, displayType_);
      }
      if (!getLanguageBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, language_);
      }
      if (!getOsBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, os_);
      }
      if (!getSeqNoBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, seqNo_);
      }
      if (skipType_ != 0) {
        output.writeInt32(10, skipType_);
      }
      if (!getSkipUriBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, skipUri_);
      }
    }

    /**
     * This must apply exactly the same skip conditions as writeTo, or the size will not match the
     * bytes written. A memoizedSize of -1 means the size has not been computed yet.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (bannerId_ != 0) {
        // A bannerId_ of 300 costs 1 tag byte plus 2 varint bytes, for 3 in total. Any negative
        // int32 is sign-extended to 10 varint bytes, giving 11.
        size += CodedOutputStream
          .computeInt32Size(1, bannerId_);
      }
      if (!getBannerNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, bannerName_);
      }
      if (!getBannerPicBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, bannerPic_);
      }
      if (bannerStatus_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, bannerStatus_);
      }
      if (bannerType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(5, bannerType_);
      }
      if (displayType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(6, displayType_);
      }
      if (!getLanguageBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, language_);
      }
      if (!getOsBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, os_);
      }
      if (!getSeqNoBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, seqNo_);
      }
      if (skipType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(10, skipType_);
      }
      if (!getSkipUriBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, skipUri_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of any other type fall back to the superclass comparison rather than returning
      // false outright.
      if (!(obj instanceof PbHomeBanner)) {
        return super.equals(obj);
      }
      PbHomeBanner other = (PbHomeBanner) obj;

      boolean result = true;
      result = result && (getBannerId()
          == other.getBannerId());
      // Strings are compared in decoded form, so one side holding a String and the other a
      // ByteString does not affect the result.
      result = result && getBannerName()
          .equals(other.getBannerName());
      result = result && getBannerPic()
          .equals(other.getBannerPic());
      result = result && (getBannerStatus()
          == other.getBannerStatus());
      result = result && (getBannerType()
          == other.getBannerType());
      result = result && (getDisplayType()
          == other.getDisplayType());
      result = result && getLanguage()
          .equals(other.getLanguage());
      result = result && getOs()
          .equals(other.getOs());
      result = result && getSeqNo()
          .equals(other.getSeqNo());
      result = result && (getSkipType()
          == other.getSkipType());
      result = result && getSkipUri()
          .equals(other.getSkipUri());
      return result;
    }

    @Override
    public int hashCode() {
      // A memoized value of 0 means not yet computed. A hash that happens to work out to 0 is
      // therefore recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      // Each field number is mixed in before its value. This keeps equal values held in different
      // fields from producing the same contribution.
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getBannerId();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getBannerName().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getBannerPic().hashCode();
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getBannerStatus();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getBannerType();
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getDisplayType();
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getLanguage().hashCode();
      hash = (37 * hash) + 8;
      hash = (53 * hash) + getOs().hashCode();
      hash = (37 * hash) + 9;
      hash = (53 * hash) + getSeqNo().hashCode();
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getSkipType();
      hash = (37 * hash) + 11;
      hash = (53 * hash) + getSkipUri().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PbHomeBanner parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbHomeBanner parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbHomeBanner parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * IOExceptions from the stream propagate as they are rather than being wrapped.
     */
    public static PbHomeBanner parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbHomeBanner parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * This reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static PbHomeBanner parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbHomeBanner parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbHomeBanner parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PbHomeBanner prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so it gets a fresh builder without a merge.
     */
    public Builder toBuilder() { return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * This instance has every field at its default. It serves as the prototype for newBuilder and
     * as getDefaultInstanceForType.
     */
    private static final PbHomeBanner DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbHomeBanner();
    }

    @Override
    public PbHomeBanner getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<PbHomeBanner>
        PARSER = new AbstractParser<PbHomeBanner>() {
      // Builds the message straight from the stream through the tag loop; no builder is involved.
      public PbHomeBanner parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbHomeBanner(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PbHomeBanner> getParserForType() {
      return PARSER;
    }
  }

}
