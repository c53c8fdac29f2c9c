package com.selnerex.main.proto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Message;
import com.google.protobuf.Internal;
import com.google.protobuf.AbstractMessage;
import java.util.List;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.ArrayList;
import java.util.Collections;

public final class PbHome {
  private PbHome() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor
      internal_static_allo_proto_PbHomeInfo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_allo_proto_PbHomeInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
      internal_static_allo_proto_PbHomeBanner_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_allo_proto_PbHomeBanner_fieldAccessorTable;
  private static final Descriptors.Descriptor
      internal_static_allo_proto_PbHomeActiveRoom_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable;
  private static final Descriptors.Descriptor
      internal_static_allo_proto_PbHomeTopLine_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
      internal_static_allo_proto_PbHomeTopLine_fieldAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // Serialized descriptor of pb_home.proto
    String[] descriptorData = {
      "\n\rpb_home.proto\u0012\nallo.proto\u001a\rpb_room.proto\"\u00f5\u0002\n\nPbHomeInfo\u0012\f\n\u0004type\u0018\u0001 \u0001(\u0005\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012\f\n\u0004icon\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006maxNum\u0018\u0004 \u0001(\u0005\u0012\u000f\n\u0007listNum\u0018\u0005 \u0001(\u0005\u0012\r\n\u0005tagId\u0018\u0006 \u0001(\t\u0012*\n\bfunction\u0018\u0007 \u0003(\u000b2\u0018.allo.proto.PbHomeBanner\u0012)\n\u0007banners\u0018\b \u0003(\u000b2\u0018.allo.proto.PbHomeBanner\u00121\n\u000bactiveRooms\u0018\t \u0003(\u000b2\u001c.allo.proto.PbHomeActiveRoom\u0012(\n\nrecommends\u0018\n \u0003(\u000b2\u0014.allo.proto.PbRoomVo\u0012+\n\btopLines\u0018\u000b \u0003(\u000b2\u0019.allo.proto.PbHomeTopLine\u0012+\n\rhodRecommends\u0018\f \u0003(\u000b2\u0014.a",
      "llo.proto.PbRoomVo\"\u00d6\u0001\n\fPbHomeBanner\u0012\u0010\n\bbannerId\u0018\u0001 \u0001(\u0005\u0012\u0012\n\nbannerName\u0018\u0002 \u0001(\t\u0012\u0011\n\tbannerPic\u0018\u0003 \u0001(\t\u0012\u0014\n\fbannerStatus\u0018\u0004 \u0001(\u0005\u0012\u0012\n\nbannerType\u0018\u0005 \u0001(\u0005\u0012\u0013\n\u000bdisplayType\u0018\u0006 \u0001(\u0005\u0012\u0010\n\blanguage\u0018\u0007 \u0001(\t\u0012\n\n\u0002os\u0018\b \u0001(\t\u0012\r\n\u0005seqNo\u0018\t \u0001(\t\u0012\u0010\n\bskipType\u0018\n \u0001(\u0005\u0012\u000f\n\u0007skipUri\u0018\u000b \u0001(\t\"\u00b9\u0001\n\u0010PbHomeActiveRoom\u0012\u000e\n\u0006avatar\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007backPic\u0018\u0002 \u0001(\t\u0012\u0012\n\ncountryPic\u0018\u0003 \u0001(\t\u0012\u0011\n\tmemberNum\u0018\u0004 \u0001(\u0005\u0012\u0011\n\tonlineNum\u0018\u0005 \u0001(\u0005\u0012\u000e\n\u0006roomId\u0018\u0006 \u0001(\u0003\u0012\u000f\n\u0007roomTag\u0018\u0007 \u0001(\t\u0012\r\n\u0005seqNo\u0018\b \u0001(\u0005\u0012\r\n\u0005t",
      "itle\u0018\t \u0001(\t\u0012\u000b\n\u0003uid\u0018\n \u0001(\u0003\"j\n\rPbHomeTopLine\u0012\u0010\n\bsendName\u0018\u0001 \u0001(\t\u0012\u0013\n\u000breceiveName\u0018\u0002 \u0001(\t\u0012\u0010\n\bgiftName\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007giftNum\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007giftPic\u0018\u0005 \u0001(\tB\u0016\n\u0014com.erban.main.protob\u0006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          PbRoom.getDescriptor(),
        }, assigner);
    internal_static_allo_proto_PbHomeInfo_descriptor =
        getDescriptor().getMessageTypes().get(0);
    internal_static_allo_proto_PbHomeInfo_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbHomeInfo_descriptor,
            new String[] { "Type", "Title", "Icon", "MaxNum", "ListNum", "TagId", "Function", "Banners",
                "ActiveRooms", "Recommends", "TopLines", "HodRecommends", });
    internal_static_allo_proto_PbHomeBanner_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_allo_proto_PbHomeBanner_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbHomeBanner_descriptor,
            new String[] { "BannerId", "BannerName", "BannerPic", "BannerStatus", "BannerType", "DisplayType",
                "Language", "Os", "SeqNo", "SkipType", "SkipUri", });
    internal_static_allo_proto_PbHomeActiveRoom_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbHomeActiveRoom_descriptor,
            new String[] { "Avatar", "BackPic", "CountryPic", "MemberNum", "OnlineNum", "RoomId", "RoomTag", "SeqNo",
                "Title", "Uid", });
    internal_static_allo_proto_PbHomeTopLine_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_allo_proto_PbHomeTopLine_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbHomeTopLine_descriptor,
            new String[] { "SendName", "ReceiveName", "GiftName", "GiftNum", "GiftPic", });
    PbRoom.getDescriptor();
  }

  public interface PbHomeTopLineOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>string sendName = 1;</code>
     */
    String getSendName();
    /**
     * <code>string sendName = 1;</code>
     */
    com.google.protobuf.ByteString
        getSendNameBytes();

    /**
     * <code>string receiveName = 2;</code>
     */
    String getReceiveName();
    /**
     * <code>string receiveName = 2;</code>
     */
    com.google.protobuf.ByteString
        getReceiveNameBytes();

    /**
     * <code>string giftName = 3;</code>
     */
    String getGiftName();
    /**
     * <code>string giftName = 3;</code>
     */
    com.google.protobuf.ByteString
        getGiftNameBytes();

    /**
     * <code>string giftNum = 4;</code>
     */
    String getGiftNum();
    /**
     * <code>string giftNum = 4;</code>
     */
    com.google.protobuf.ByteString
        getGiftNumBytes();

    /**
     * <code>string giftPic = 5;</code>
     */
    String getGiftPic();
    /**
     * <code>string giftPic = 5;</code>
     */
    com.google.protobuf.ByteString
        getGiftPicBytes();
  }
  /**
   * Protobuf type {@code allo.proto.PbHomeTopLine}
   */
  public  static final class PbHomeTopLine extends
      com.google.protobuf.GeneratedMessageV3 implements
      PbHomeTopLineOrBuilder {
  private static final long serialVersionUID = 0L;

    public static final int SENDNAME_FIELD_NUMBER = 1;
    public static final int RECEIVENAME_FIELD_NUMBER = 2;
    public static final int GIFTNAME_FIELD_NUMBER = 3;
    public static final int GIFTNUM_FIELD_NUMBER = 4;
    public static final int GIFTPIC_FIELD_NUMBER = 5;

    private static final PbHomeTopLine DEFAULT_INSTANCE = new PbHomeTopLine();

    private static final Parser<PbHomeTopLine> PARSER = new AbstractParser<PbHomeTopLine>() {
      @Override
      public PbHomeTopLine parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbHomeTopLine(input, extensionRegistry);
      }
    };

    private byte memoizedIsInitialized = -1;

    // Accessors used by the builder.
    static boolean access$8200() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Throws IllegalArgumentException when the bytes are not valid UTF-8, so a builder can refuse
     * them before storing.
     */
    static void access$9000(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$9100(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$9200(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$9300(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$9400(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    // Each field holds either a String or its UTF-8 ByteString, converted lazily
    private volatile Object sendName_;
    private volatile Object receiveName_;
    private volatile Object giftName_;
    private volatile Object giftNum_;
    private volatile Object giftPic_;

    // Use PbHomeTopLine.newBuilder() to construct.
    private PbHomeTopLine(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private PbHomeTopLine() {
      sendName_ = "";
      receiveName_ = "";
      giftName_ = "";
      giftNum_ = "";
      giftPic_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return PbHome.internal_static_allo_proto_PbHomeTopLine_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return PbHome.internal_static_allo_proto_PbHomeTopLine_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbHomeTopLine.class, PbHomeTopLine.Builder.class);
    }

    /**
     * <code>string sendName = 1;</code>
     */
    @Override
    public String getSendName() {
      Object ref = sendName_;
      if (ref instanceof String) {
        return (String) ref;
      }
      String s = ((ByteString) ref).toStringUtf8();
      sendName_ = s;
      return s;
    }
    /**
     * <code>string sendName = 1;</code>
     */
    @Override
    public ByteString getSendNameBytes() {
      Object ref = sendName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        sendName_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    /**
     * <code>string receiveName = 2;</code>
     */
    @Override
    public String getReceiveName() {
      Object ref = receiveName_;
      if (ref instanceof String) {
        return (String) ref;
      }
      String s = ((ByteString) ref).toStringUtf8();
      receiveName_ = s;
      return s;
    }
    /**
     * <code>string receiveName = 2;</code>
     */
    @Override
    public ByteString getReceiveNameBytes() {
      Object ref = receiveName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        receiveName_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    /**
     * <code>string giftName = 3;</code>
     */
    @Override
    public String getGiftName() {
      Object ref = giftName_;
      if (ref instanceof String) {
        return (String) ref;
      }
      String s = ((ByteString) ref).toStringUtf8();
      giftName_ = s;
      return s;
    }
    /**
     * <code>string giftName = 3;</code>
     */
    @Override
    public ByteString getGiftNameBytes() {
      Object ref = giftName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        giftName_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    /**
     * <code>string giftNum = 4;</code>
     */
    @Override
    public String getGiftNum() {
      Object ref = giftNum_;
      if (ref instanceof String) {
        return (String) ref;
      }
      String s = ((ByteString) ref).toStringUtf8();
      giftNum_ = s;
      return s;
    }
    /**
     * <code>string giftNum = 4;</code>
     */
    @Override
    public ByteString getGiftNumBytes() {
      Object ref = giftNum_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        giftNum_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    /**
     * <code>string giftPic = 5;</code>
     */
    @Override
    public String getGiftPic() {
      Object ref = giftPic_;
      if (ref instanceof String) {
        return (String) ref;
      }
      String s = ((ByteString) ref).toStringUtf8();
      giftPic_ = s;
      return s;
    }
    /**
     * <code>string giftPic = 5;</code>
     */
    @Override
    public ByteString getGiftPicBytes() {
      Object ref = giftPic_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        giftPic_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!getSendNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, sendName_);
      }
      if (!getReceiveNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, receiveName_);
      }
      if (!getGiftNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, giftName_);
      }
      if (!getGiftNumBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, giftNum_);
      }
      if (!getGiftPicBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, giftPic_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getSendNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, sendName_);
      }
      if (!getReceiveNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, receiveName_);
      }
      if (!getGiftNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, giftName_);
      }
      if (!getGiftNumBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, giftNum_);
      }
      if (!getGiftPicBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, giftPic_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbHomeTopLine)) {
        return super.equals(obj);
      }
      PbHomeTopLine other = (PbHomeTopLine) obj;

      return getSendName().equals(other.getSendName())
          && getReceiveName().equals(other.getReceiveName())
          && getGiftName().equals(other.getGiftName())
          && getGiftNum().equals(other.getGiftNum())
          && getGiftPic().equals(other.getGiftPic());
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779 + getDescriptorForType().hashCode();
      hash = (37 * hash) + SENDNAME_FIELD_NUMBER;
      hash = (53 * hash) + getSendName().hashCode();
      hash = (37 * hash) + RECEIVENAME_FIELD_NUMBER;
      hash = (53 * hash) + getReceiveName().hashCode();
      hash = (37 * hash) + GIFTNAME_FIELD_NUMBER;
      hash = (53 * hash) + getGiftName().hashCode();
      hash = (37 * hash) + GIFTNUM_FIELD_NUMBER;
      hash = (53 * hash) + getGiftNum().hashCode();
      hash = (37 * hash) + GIFTPIC_FIELD_NUMBER;
      hash = (53 * hash) + getGiftPic().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PbHomeTopLine parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbHomeTopLine parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbHomeTopLine parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbHomeTopLine parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbHomeTopLine parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static PbHomeTopLine parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbHomeTopLine parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static PbHomeTopLine parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbHomeTopLine parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static PbHomeTopLine parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public PbHomeTopLine.Builder newBuilderForType() { return newBuilder(); }
    public static PbHomeTopLine.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static PbHomeTopLine.Builder newBuilder(PbHomeTopLine prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public PbHomeTopLine.Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new PbHomeTopLine.Builder() : new PbHomeTopLine.Builder().mergeFrom(this);
    }

    @Override
    protected PbHomeTopLine.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      return new PbHomeTopLine.Builder(parent);
    }

    public static PbHomeTopLine getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<PbHomeTopLine> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbHomeTopLine> getParserForType() {
      return PARSER;
    }

    @Override
    public PbHomeTopLine getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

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

  /**
   * Immutable message with ten fields; all reads go through the getters below, and changes go
   * through a Builder.
   */
  public static final class PbHomeActiveRoom extends GeneratedMessageV3 implements PbHomeActiveRoomOrBuilder {
    private static final PbHomeActiveRoom DEFAULT_INSTANCE = new PbHomeActiveRoom();
        private static final Parser<PbHomeActiveRoom> PARSER = new AbstractParser<PbHomeActiveRoom>() {
            @Override
            public PbHomeActiveRoom parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                // The parsing constructor reads the stream. "Partial" means no initialization
                // check is made on the result.
                return new PbHomeActiveRoom(codedInputStream, extensionRegistryLite);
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

    /**
     * <pre>
     * 房间背景
     * </pre>
     *
     * <code>string backPic = 2;</code>
     * @return The bytes for backPic.
     */
    @Override
    public ByteString
        getBackPicBytes() {
      // Each string field holds either a String or a ByteString. The form asked for is cached back
      // into the volatile field. If two threads race, both compute equal values, so either write
      // is fine.
      Object ref = backPic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        backPic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     * 房间国家图标
     * </pre>
     *
     * <code>string countryPic = 3;</code>
     * @return The countryPic.
     */
    @Override
    public String getCountryPic() {
      // The reverse of the bytes getter: decodes once and then keeps the String.
      Object ref = countryPic_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        countryPic_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 房间国家图标
     * </pre>
     *
     * <code>string countryPic = 3;</code>
     * @return The bytes for countryPic.
     */
    @Override
    public ByteString
        getCountryPicBytes() {
      Object ref = countryPic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        countryPic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *  成员数
     * </pre>
     *
     * <code>int32 memberNum = 4;</code>
     * @return The memberNum.
     */
    @Override
    public int getMemberNum() {
      return memberNum_;
    }

    /**
     * <pre>
     *  在线人数
     * </pre>
     *
     * <code>int32 onlineNum = 5;</code>
     * @return The onlineNum.
     */
    @Override
    public int getOnlineNum() {
      return onlineNum_;
    }

    @Override
    public Parser<PbHomeActiveRoom> getParserForType() {
      return PARSER;
    }

    /**
     * <pre>
     * 房间id
     * </pre>
     *
     * <code>int64 roomId = 6;</code>
     * @return The roomId.
     */
    @Override
    public long getRoomId() {
      return roomId_;
    }

    /**
     * <pre>
     * 房间标签
     * </pre>
     *
     * <code>string roomTag = 7;</code>
     * @return The roomTag.
     */
    @Override
    public String getRoomTag() {
      Object ref = roomTag_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        roomTag_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 房间标签
     * </pre>
     *
     * <code>string roomTag = 7;</code>
     * @return The bytes for roomTag.
     */
    @Override
    public ByteString
        getRoomTagBytes() {
      Object ref = roomTag_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        roomTag_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>int32 seqNo = 8;</code>
     * @return The seqNo.
     */
    @Override
    public int getSeqNo() {
      return seqNo_;
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed. The message does not change after construction,
      // so the first result is reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Default values (empty strings, zeros) are neither counted nor written. These checks must
      // match writeTo one for one, or the reported size will differ from the bytes actually
      // written.
      if (!getAvatarBytes().isEmpty()) {
        // computeStringSize takes the field in either form. The getter call above has already left
        // it as a ByteString.
        size += GeneratedMessageV3.computeStringSize(1, avatar_);
      }
      if (!getBackPicBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, backPic_);
      }
      if (!getCountryPicBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, countryPic_);
      }
      // A negative int32 is sign-extended to a 10-byte varint. For example, memberNum = -1 takes 1
      // tag byte plus 10 bytes, while 5 takes 1 plus 1.
      if (memberNum_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, memberNum_);
      }
      if (onlineNum_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(5, onlineNum_);
      }
      if (roomId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(6, roomId_);
      }
      if (!getRoomTagBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, roomTag_);
      }
      if (seqNo_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(8, seqNo_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, title_);
      }
      if (uid_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(10, uid_);
      }
      memoizedSize = size;
      return size;
    }

    /**
     * <pre>
     * 房间主题
     * </pre>
     *
     * <code>string title = 9;</code>
     * @return The title.
     */
    @Override
    public String getTitle() {
      Object ref = title_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 房间主题
     * </pre>
     *
     * <code>string title = 9;</code>
     * @return The bytes for title.
     */
    @Override
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     * 用户uid
     * </pre>
     *
     * <code>int64 uid = 10;</code>
     * @return The uid.
     */
    @Override
    public long getUid() {
      return uid_;
    }

    // Unknown fields are skipped while parsing, so none are ever kept.
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    @Override
    public int hashCode() {
      // 0 means the hash has not been computed. A hash that really is 0 is recomputed on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field number is mixed in before its value, so equal values in different fields add
      // differently to the hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getAvatar().hashCode();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getBackPic().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getCountryPic().hashCode();
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getMemberNum();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getOnlineNum();
      hash = (37 * hash) + 6;
      // hashLong folds the 64-bit value into an int by XOR of its two halves.
      hash = (53 * hash) + Internal.hashLong(getRoomId());
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getRoomTag().hashCode();
      hash = (37 * hash) + 8;
      hash = (53 * hash) + getSeqNo();
      hash = (37 * hash) + 9;
      hash = (53 * hash) + getTitle().hashCode();
      hash = (37 * hash) + 10;
      hash = (53 * hash) + Internal.hashLong(getUid());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Field accessors are bound on first use. Later calls return the same table.
      return PbHome.internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbHomeActiveRoom.class, PbHomeActiveRoom.Builder.class);
    }

    /**
     * -1 means unknown, 0 means false and 1 means true. The message has no required fields, so the
     * first check always stores and returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field number, under the same conditions as
      // getSerializedSize.
      if (!getAvatarBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, avatar_);
      }
      if (!getBackPicBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, backPic_);
      }
      if (!getCountryPicBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, countryPic_);
      }
      if (memberNum_ != 0) {
        output.writeInt32(4, memberNum_);
      }
      if (onlineNum_ != 0) {
        output.writeInt32(5, onlineNum_);
      }
      if (roomId_ != 0L) {
        output.writeInt64(6, roomId_);
      }
      if (!getRoomTagBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, roomTag_);
      }
      if (seqNo_ != 0) {
        output.writeInt32(8, seqNo_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, title_);
      }
      if (uid_ != 0L) {
        output.writeInt64(10, uid_);
      }
    }

    public static PbHomeActiveRoom.Builder newBuilder(PbHomeActiveRoom prototype) {
      // Starts from an empty builder and then copies in every non-default field of prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static PbHomeActiveRoom parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Used when a builder builds the message. The field values come from the builder.
     */
    private PbHomeActiveRoom(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    public static PbHomeActiveRoom parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The input starts with a varint length, so several messages can be read one after another
      // from the same stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PbHomeActiveRoom parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    @Override
    public PbHomeActiveRoom getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public PbHomeActiveRoom.Builder toBuilder() {
      // The default instance has nothing to copy, so it gets an empty builder without a merge.
      return this == DEFAULT_INSTANCE
          ? new PbHomeActiveRoom.Builder() : new PbHomeActiveRoom.Builder().mergeFrom(this);
    }

    public static PbHomeActiveRoom parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public PbHomeActiveRoom.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Only used for the default instance and as the first step of parsing.
     */
    private PbHomeActiveRoom() {
      avatar_ = "";
      backPic_ = "";
      countryPic_ = "";
      memberNum_ = 0;
      onlineNum_ = 0;
      roomId_ = 0L;
      roomTag_ = "";
      seqNo_ = 0;
      title_ = "";
      uid_ = 0L;
    }

    public static PbHomeActiveRoom parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    @Override
    protected PbHomeActiveRoom.Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      return new PbHomeActiveRoom.Builder(parent);
    }

    public static PbHomeActiveRoom parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PbHomeActiveRoom parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }

    public static PbHomeActiveRoom parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    private PbHomeActiveRoom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults, so a field missing from the input reads as "" or 0. If a field
      // occurs twice, the last value wins.
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Each case is a tag, (field number << 3) | wire type. Here 10 = (1 << 3) | 2, a
            // length-delimited field 1. Varint fields use wire type 0, so field 4 is 32 and field
            // 10 is 80. A field with the wrong wire type falls through to the default branch and
            // is skipped.
            case 10:
              // Invalid UTF-8 makes this throw rather than store a malformed string.
              avatar_ = input.readStringRequireUtf8();
              break;
            case 18:
              backPic_ = input.readStringRequireUtf8();
              break;
            case 26:
              countryPic_ = input.readStringRequireUtf8();
              break;
            case 32:
              memberNum_ = input.readInt32();
              break;
            case 40:
              onlineNum_ = input.readInt32();
              break;
            case 48:
              roomId_ = input.readInt64();
              break;
            case 58:
              roomTag_ = input.readStringRequireUtf8();
              break;
            case 64:
              seqNo_ = input.readInt32();
              break;
            case 74:
              title_ = input.readStringRequireUtf8();
              break;
            case 80:
              uid_ = input.readInt64();
              break;
            default: {
              // skipField returns false on an end-group tag, which also ends this message.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The fields read so far are attached to the exception, so a caller can inspect the
        // partial message.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so that callers see one exception type.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // This is in finally, so it runs on both success and failure.
        makeExtensionsImmutable();
      }
    }

        /**
         * Mutable builder. Setters return this for chaining and call onChanged() so that a parent
         * builder, if there is one, sees the edit.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbHomeActiveRoomOrBuilder {
            /**
             * These fields are plain, not volatile, and the getters write converted values back. A
             * builder must not be shared between threads without outside locking.
             */
            private int memberNum_;
            private int onlineNum_;
            private long roomId_;
            private int seqNo_;
            private long uid_;
            /**
             * These defaults must stay equal to the values restored by clear() and to the default
             * instance's values, or clear and merge would disagree.
             */
            private Object avatar_ = "";
            private Object backPic_ = "";
            private Object countryPic_ = "";
            private Object roomTag_ = "";
            private Object title_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            /**
             * Returns the same descriptor as getDescriptorForType.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return PbHome.internal_static_allo_proto_PbHomeActiveRoom_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                PbHomeActiveRoom.access$5900();
            }

            public Builder clearAvatar() {
                // The value comes from the default instance rather than a literal, so the cleared
                // value tracks that instance.
                this.avatar_ = PbHomeActiveRoom.getDefaultInstance().getAvatar();
                onChanged();
                return this;
            }

            public Builder clearBackPic() {
                this.backPic_ = PbHomeActiveRoom.getDefaultInstance().getBackPic();
                onChanged();
                return this;
            }

            public Builder clearCountryPic() {
                this.countryPic_ = PbHomeActiveRoom.getDefaultInstance().getCountryPic();
                onChanged();
                return this;
            }

            public Builder clearMemberNum() {
                this.memberNum_ = 0;
                onChanged();
                return this;
            }

            public Builder clearOnlineNum() {
                this.onlineNum_ = 0;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {
                this.roomId_ = 0L;
                onChanged();
                return this;
            }

            public Builder clearRoomTag() {
                this.roomTag_ = PbHomeActiveRoom.getDefaultInstance().getRoomTag();
                onChanged();
                return this;
            }

            public Builder clearSeqNo() {
                this.seqNo_ = 0;
                onChanged();
                return this;
            }

            public Builder clearTitle() {
                this.title_ = PbHomeActiveRoom.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder clearUid() {
                this.uid_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public String getAvatar() {
                // The field holds either a String or a ByteString. Decoding replaces it with the
                // String, so later calls skip the conversion.
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.avatar_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getAvatarBytes() {
                // Encoding caches the ByteString in the field, so alternating calls with getAvatar
                // convert back and forth each time. For "héy" the cached bytes are 4 long, because
                // é takes two bytes in UTF-8.
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.avatar_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public String getBackPic() {
                Object ref = this.backPic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.backPic_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getBackPicBytes() {
                Object ref = this.backPic_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.backPic_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public String getCountryPic() {
                Object ref = this.countryPic_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.countryPic_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getCountryPicBytes() {
                Object ref = this.countryPic_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.countryPic_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public int getMemberNum() {
                return this.memberNum_;
            }

            @Override
            public int getOnlineNum() {
                return this.onlineNum_;
            }

            @Override
            public long getRoomId() {
                return this.roomId_;
            }

            @Override
            public String getRoomTag() {
                Object ref = this.roomTag_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.roomTag_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getRoomTagBytes() {
                Object ref = this.roomTag_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.roomTag_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public int getSeqNo() {
                return this.seqNo_;
            }

            @Override
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String stringUtf8 = ((ByteString) ref).toStringUtf8();
                this.title_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                    this.title_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) ref;
            }

            @Override
            public long getUid() {
                return this.uid_;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
            }

            @Override
            public PbHomeActiveRoom build() {
                // buildPartial never checks fields. This step throws only when the built message
                // reports itself uninitialized.
                PbHomeActiveRoom buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public PbHomeActiveRoom buildPartial() {
                // References are handed over, not copied. String and ByteString are immutable, so
                // the builder and the message can share them.
                PbHomeActiveRoom pbHomeActiveRoom = new PbHomeActiveRoom(this);
                pbHomeActiveRoom.avatar_ = this.avatar_;
                pbHomeActiveRoom.backPic_ = this.backPic_;
                pbHomeActiveRoom.countryPic_ = this.countryPic_;
                pbHomeActiveRoom.memberNum_ = this.memberNum_;
                pbHomeActiveRoom.onlineNum_ = this.onlineNum_;
                pbHomeActiveRoom.roomId_ = this.roomId_;
                pbHomeActiveRoom.roomTag_ = this.roomTag_;
                pbHomeActiveRoom.seqNo_ = this.seqNo_;
                pbHomeActiveRoom.title_ = this.title_;
                pbHomeActiveRoom.uid_ = this.uid_;
                onBuilt();
                return pbHomeActiveRoom;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public PbHomeActiveRoom getDefaultInstanceForType() {
                return PbHomeActiveRoom.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clear() {
                super.clear();
                // This must restore the same values as the field initializers.
                this.avatar_ = "";
                this.backPic_ = "";
                this.countryPic_ = "";
                this.memberNum_ = 0;
                this.onlineNum_ = 0;
                this.roomId_ = 0L;
                this.roomTag_ = "";
                this.seqNo_ = 0;
                this.title_ = "";
                this.uid_ = 0L;
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public Builder setAvatar(String avatar) {
                // Null is rejected. Pass "" or call clearAvatar for an empty value.
                if (avatar == null) {
                    throw new NullPointerException();
                }
                this.avatar_ = avatar;
                onChanged();
                return this;
            }

            public Builder setAvatarBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                // The bytes go through PbHomeActiveRoom.access$7200 before being stored. getAvatar
                // later decodes them with toStringUtf8.
                PbHomeActiveRoom.access$7200(byteString);
                this.avatar_ = byteString;
                onChanged();
                return this;
            }

            public Builder setBackPic(String backPic) {
                if (backPic == null) {
                    throw new NullPointerException();
                }
                this.backPic_ = backPic;
                onChanged();
                return this;
            }

            public Builder setBackPicBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7300(byteString);
                this.backPic_ = byteString;
                onChanged();
                return this;
            }

            public Builder setCountryPic(String countryPic) {
                if (countryPic == null) {
                    throw new NullPointerException();
                }
                this.countryPic_ = countryPic;
                onChanged();
                return this;
            }

            public Builder setCountryPicBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7400(byteString);
                this.countryPic_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Any int is accepted, including negatives. mergeFrom treats 0 as unset.
             */
            public Builder setMemberNum(int memberNum) {
                this.memberNum_ = memberNum;
                onChanged();
                return this;
            }

            public Builder setOnlineNum(int onlineNum) {
                this.onlineNum_ = onlineNum;
                onChanged();
                return this;
            }

            /**
             * mergeFrom treats 0 as unset, so a room id of 0 can never be merged in from another
             * message.
             */
            public Builder setRoomId(long roomId) {
                this.roomId_ = roomId;
                onChanged();
                return this;
            }

            public Builder setRoomTag(String roomTag) {
                if (roomTag == null) {
                    throw new NullPointerException();
                }
                this.roomTag_ = roomTag;
                onChanged();
                return this;
            }

            public Builder setRoomTagBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7500(byteString);
                this.roomTag_ = byteString;
                onChanged();
                return this;
            }

            public Builder setSeqNo(int seqNo) {
                this.seqNo_ = seqNo;
                onChanged();
                return this;
            }

            public Builder setTitle(String title) {
                if (title == null) {
                    throw new NullPointerException();
                }
                this.title_ = title;
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                PbHomeActiveRoom.access$7600(byteString);
                this.title_ = byteString;
                onChanged();
                return this;
            }

            public Builder setUid(long uid) {
                this.uid_ = uid;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PbHome.internal_static_allo_proto_PbHomeActiveRoom_descriptor;
            }

            @Override
            public Builder mergeFrom(Message message) {
                // Messages of the same type take the typed merge. Other types go through the
                // reflective merge, which throws IllegalArgumentException when the descriptors
                // differ.
                if (message instanceof PbHomeActiveRoom) {
                    return mergeFrom((PbHomeActiveRoom) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Field accessors are bound on first use. The reflective setField, clearField and
                // mergeFrom(Message) paths depend on this table.
                return PbHome.internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable.ensureFieldAccessorsInitialized(PbHomeActiveRoom.class, Builder.class);
            }

            public Builder mergeFrom(PbHomeActiveRoom pbHomeActiveRoom) {
                // Merging the shared default instance would change nothing, so this returns at
                // once and skips even the final onChanged().
                if (pbHomeActiveRoom == PbHomeActiveRoom.getDefaultInstance()) {
                    return this;
                }
                // Empty strings and zero numbers in the source count as unset and never overwrite
                // this builder. Use the clear methods to reset a field to its default.
                if (!pbHomeActiveRoom.getAvatar().isEmpty()) {
                    // The stored object, String or ByteString, is copied as it is, so the merge
                    // does no UTF-8 conversion.
                    this.avatar_ = pbHomeActiveRoom.avatar_;
                    onChanged();
                }
                if (!pbHomeActiveRoom.getBackPic().isEmpty()) {
                    this.backPic_ = pbHomeActiveRoom.backPic_;
                    onChanged();
                }
                if (!pbHomeActiveRoom.getCountryPic().isEmpty()) {
                    this.countryPic_ = pbHomeActiveRoom.countryPic_;
                    onChanged();
                }
                if (pbHomeActiveRoom.getMemberNum() != 0) {
                    setMemberNum(pbHomeActiveRoom.getMemberNum());
                }
                if (pbHomeActiveRoom.getOnlineNum() != 0) {
                    setOnlineNum(pbHomeActiveRoom.getOnlineNum());
                }
                if (pbHomeActiveRoom.getRoomId() != 0) {
                    setRoomId(pbHomeActiveRoom.getRoomId());
                }
                if (!pbHomeActiveRoom.getRoomTag().isEmpty()) {
                    this.roomTag_ = pbHomeActiveRoom.roomTag_;
                    onChanged();
                }
                if (pbHomeActiveRoom.getSeqNo() != 0) {
                    setSeqNo(pbHomeActiveRoom.getSeqNo());
                }
                if (!pbHomeActiveRoom.getTitle().isEmpty()) {
                    this.title_ = pbHomeActiveRoom.title_;
                    onChanged();
                }
                if (pbHomeActiveRoom.getUid() != 0) {
                    setUid(pbHomeActiveRoom.getUid());
                }
                // This runs even when every field in the source was empty or zero.
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbHomeActiveRoom pbHomeActiveRoom = null;
                try {
                    try {
                        // parsePartialFrom makes no initialization check, so a message with unset
                        // fields is still merged here.
                        PbHomeActiveRoom parsedRoom = (PbHomeActiveRoom) PbHomeActiveRoom.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsedRoom != null) {
                            mergeFrom(parsedRoom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        // keep what was parsed before the failure so it can still be merged
                        pbHomeActiveRoom = (PbHomeActiveRoom) e.getUnfinishedMessage();
                        // unwrapIOException rethrows the underlying IOException when the parse
                        // failed on the stream itself rather than on the bytes.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (pbHomeActiveRoom != null) {
                        mergeFrom(pbHomeActiveRoom);
                    }
                    throw t;
                }
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                // The given set is ignored and the builder is returned unchanged.
                return this;
            }
        }
  }

  /**
   * Read-side view shared by the message and its builder, so reading code accepts either one.
   */
  public interface PbHomeActiveRoomOrBuilder extends MessageOrBuilder {
    String getAvatar();
        com.google.protobuf.ByteString
        getAvatarBytes();

    String getBackPic();
        com.google.protobuf.ByteString
        getBackPicBytes();

    String getCountryPic();
        com.google.protobuf.ByteString
        getCountryPicBytes();

    int getMemberNum();

    int getOnlineNum();

    long getRoomId();

    String getRoomTag();
        com.google.protobuf.ByteString
        getRoomTagBytes();

    int getSeqNo();

    String getTitle();
        com.google.protobuf.ByteString
        getTitleBytes();

    long getUid();
  }

    public interface PbHomeBannerOrBuilder extends MessageOrBuilder {
        int getBannerId();

        String getBannerName();
        com.google.protobuf.ByteString
        getBannerNameBytes();

        String getBannerPic();
        com.google.protobuf.ByteString
        getBannerPicBytes();

        int getBannerStatus();

        int getBannerType();

        int getDisplayType();

        String getLanguage();
        com.google.protobuf.ByteString
        getLanguageBytes();

        String getOs();
        com.google.protobuf.ByteString
        getOsBytes();

        /**
         * Unlike PbHomeActiveRoomOrBuilder.getSeqNo, this one returns a String.
         */
        String getSeqNo();
        com.google.protobuf.ByteString
        getSeqNoBytes();

        int getSkipType();

        String getSkipUri();
        com.google.protobuf.ByteString
        getSkipUriBytes();
    }

    public static final class PbHomeBanner extends GeneratedMessageV3 implements PbHomeBannerOrBuilder {
        /**
         * Field numbers are the tags written on the wire. Changing one breaks reading of data
         * encoded before the change.
         */
        public static final int BANNERID_FIELD_NUMBER = 1;
        public static final int BANNERNAME_FIELD_NUMBER = 2;
        public static final int BANNERPIC_FIELD_NUMBER = 3;
        public static final int BANNERSTATUS_FIELD_NUMBER = 4;
        public static final int BANNERTYPE_FIELD_NUMBER = 5;
        public static final int DISPLAYTYPE_FIELD_NUMBER = 6;
        public static final int LANGUAGE_FIELD_NUMBER = 7;
        public static final int OS_FIELD_NUMBER = 8;
        public static final int SEQNO_FIELD_NUMBER = 9;
        public static final int SKIPTYPE_FIELD_NUMBER = 10;
        public static final int SKIPURI_FIELD_NUMBER = 11;
        private static final long serialVersionUID = 0;

    /**
     * This instance has every field at its default. It serves as the prototype for newBuilder and
     * as getDefaultInstanceForType.
     */
    private static final PbHomeBanner DEFAULT_INSTANCE;
    private static final Parser<PbHomeBanner>
        PARSER = new AbstractParser<PbHomeBanner>() {
      @Override
      public PbHomeBanner parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // The parsed message is not checked for required fields; callers that need that check must
        // do it themselves.
        return new PbHomeBanner(input, extensionRegistry);
      }
    };
        private byte memoizedIsInitialized = -1;
        private int bannerId_;
        private volatile Object bannerName_;
        private volatile Object bannerPic_;
        private int bannerStatus_;
        private int bannerType_;
        private int displayType_;
        private volatile Object language_;
        private volatile Object os_;
        private volatile Object seqNo_;
        private int skipType_;
        private volatile Object skipUri_;

        /**
         * Exposes the library flag that forces nested field builders to be created eagerly.
         */
        static boolean access$3400() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Throws IllegalArgumentException when the bytes are not valid UTF-8. The five methods
         * that follow do the same.
         */
        static void access$4800(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$4900(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5000(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5100(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5200(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        static void access$5300(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        public static PbHomeBanner getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PbHome.internal_static_allo_proto_PbHomeBanner_descriptor;
        }

        public static Builder newBuilder() {
            // Starts from the default instance, so every field begins empty or zero.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PbHomeBanner parseDelimitedFrom(InputStream inputStream) throws IOException {
            // Reads a varint length prefix and then that many bytes. It returns null instead of
            // throwing when the stream is already at its end.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbHomeBanner parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException on malformed input.
            return PARSER.parseFrom(byteString);
        }

        /**
         * This is the same parser instance the static parse methods use.
         */
        public static Parser<PbHomeBanner> parser() {
            return PARSER;
        }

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

    public int getBannerId() {
      return bannerId_;
    }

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

    public int getBannerStatus() {
      return bannerStatus_;
    }

    public int getBannerType() {
      return bannerType_;
    }

    public int getDisplayType() {
      return displayType_;
    }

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

    public int getSkipType() {
      return skipType_;
    }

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
    static {
      DEFAULT_INSTANCE = new PbHomeBanner();
    }

    @Override
    public PbHomeBanner getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<PbHomeBanner> getParserForType() {
      return PARSER;
    }

    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements PbHomeBannerOrBuilder {

      private int bannerId_;

      private Object bannerName_ = "";

      private int displayType_;

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.selnerex.main.proto.PbHome.internal_static_allo_proto_PbHomeBanner_descriptor;
      }

      private void maybeForceBuilderInitialization() {
        PbHomeBanner.access$3400();
      }
      public Builder clearBannerId() {

        bannerId_ = 0;
        onChanged();
        return this;
      }

      @Override
      public int getBannerId() {
        return bannerId_;
      }

      /**
       * Any int is accepted. Setting 0 is the same as clearing, because 0 is the unset value: it
       * is not written when serializing and is skipped by mergeFrom.
       */
      public Builder setBannerId(int value) {

        bannerId_ = value;
        onChanged();
        return this;
      }

      /**
       * <pre>
       * banner名称
       * </pre>
       */
      @Override
      public String getBannerName() {
        // The field holds either a String or a ByteString. The first String read decodes the bytes
        // as UTF-8 and replaces the field with the String, so later reads skip decoding.
        java.lang.Object ref = bannerName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          bannerName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * banner名称
       * </pre>
       */
      @Override
      public ByteString
      getBannerNameBytes() {
        // This is the reverse of getBannerName: it encodes to UTF-8 once and caches the bytes, so
        // the field flips between the two forms depending on which getter ran last.
        java.lang.Object ref = bannerName_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          bannerName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * banner名称
       * </pre>
       */
      public Builder setBannerName(
          String value) {
        // Null is rejected because a proto3 string has no null state. Use clearBannerName to go
        // back to the empty default.
        if (value == null) {
    throw new NullPointerException();
  }

        bannerName_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner名称
       * </pre>
       */
      public Builder clearBannerName() {

        // Resets to the default instance's value rather than a literal, so the default is defined
        // in one place.
        bannerName_ = getDefaultInstance().getBannerName();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner名称
       * </pre>
       */
      public Builder setBannerNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Runs before the field is assigned, so if it throws, the builder keeps its previous value and
  // onChanged is not fired.
  PbHomeBanner.access$4800(value);

        bannerName_ = value;
        onChanged();
        return this;
      }

      private Object bannerPic_ = "";
      /**
       * <pre>
       * banner图片url
       * </pre>
       */
      @Override
      public String getBannerPic() {
        java.lang.Object ref = bannerPic_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          bannerPic_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * banner图片url
       * </pre>
       */
      @Override
      public ByteString
      getBannerPicBytes() {
        java.lang.Object ref = bannerPic_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          bannerPic_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * banner图片url
       * </pre>
       */
      public Builder setBannerPic(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        bannerPic_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner图片url
       * </pre>
       */
      public Builder clearBannerPic() {

        bannerPic_ = getDefaultInstance().getBannerPic();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner图片url
       * </pre>
       */
      public Builder setBannerPicBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  PbHomeBanner.access$4900(value);

        bannerPic_ = value;
        onChanged();
        return this;
      }

      private int bannerStatus_;
      /**
       * <pre>
       * banner状态
       * </pre>
       */
      @Override
      public int getBannerStatus() {
        return bannerStatus_;
      }
      /**
       * <pre>
       * banner状态
       * </pre>
       */
      public Builder setBannerStatus(int value) {
        bannerStatus_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner状态
       * </pre>
       */
      public Builder clearBannerStatus() {

        bannerStatus_ = 0;
        onChanged();
        return this;
      }

      private int bannerType_;
      /**
       * <pre>
       * banner类型
       * </pre>
       */
      @Override
      public int getBannerType() {
        return bannerType_;
      }
      /**
       * <pre>
       * banner类型
       * </pre>
       */
      public Builder setBannerType(int value) {

        bannerType_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner类型
       * </pre>
       */
      public Builder clearBannerType() {

        bannerType_ = 0;
        onChanged();
        return this;
      }

      /**
       * <pre>
       * 显示类型
       * </pre>
       */
      @Override
      public int getDisplayType() {
        return displayType_;
      }
      /**
       * <pre>
       * 显示类型
       * </pre>
       */
      public Builder setDisplayType(int value) {

        displayType_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 显示类型
       * </pre>
       */
      public Builder clearDisplayType() {

        displayType_ = 0;
        onChanged();
        return this;
      }

      private Object language_ = "";
      /**
       * <pre>
       * 语言
       * </pre>
       */
      @Override
      public String getLanguage() {
        java.lang.Object ref = language_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          language_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 语言
       * </pre>
       */
      @Override
      public ByteString
      getLanguageBytes() {
        java.lang.Object ref = language_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          language_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 语言
       * </pre>
       */
      public Builder setLanguage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        language_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 语言
       * </pre>
       */
      public Builder clearLanguage() {

        language_ = getDefaultInstance().getLanguage();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 语言
       * </pre>
       */
      public Builder setLanguageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  PbHomeBanner.access$5000(value);

        language_ = value;
        onChanged();
        return this;
      }

      private Object os_ = "";
      /**
       * <pre>
       * 系统类型
       * </pre>
       */
      @Override
      public String getOs() {
        java.lang.Object ref = os_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          os_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 系统类型
       * </pre>
       */
      @Override
      public ByteString
      getOsBytes() {
        java.lang.Object ref = os_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          os_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 系统类型
       * </pre>
       */
      public Builder setOs(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        os_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 系统类型
       * </pre>
       */
      public Builder clearOs() {

        os_ = getDefaultInstance().getOs();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 系统类型
       * </pre>
       */
      public Builder setOsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  PbHomeBanner.access$5100(value);

        os_ = value;
        onChanged();
        return this;
      }

      private Object seqNo_ = "";
      /**
       * <pre>
       * 排序序号
       * </pre>
       */
      @Override
      public String getSeqNo() {
        java.lang.Object ref = seqNo_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          seqNo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 排序序号
       * </pre>
       */
      @Override
      public ByteString
      getSeqNoBytes() {
        java.lang.Object ref = seqNo_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          seqNo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 排序序号
       * </pre>
       */
      public Builder setSeqNo(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        seqNo_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 排序序号
       * </pre>
       */
      public Builder clearSeqNo() {

        seqNo_ = getDefaultInstance().getSeqNo();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 排序序号
       * </pre>
       */
      public Builder setSeqNoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  PbHomeBanner.access$5200(value);

        seqNo_ = value;
        onChanged();
        return this;
      }

      private int skipType_;
      /**
       * <pre>
       * banner跳转类型
       * </pre>
       */
      @Override
      public int getSkipType() {
        return skipType_;
      }
      /**
       * <pre>
       * banner跳转类型
       * </pre>
       */
      public Builder setSkipType(int value) {
        skipType_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner跳转类型
       * </pre>
       */
      public Builder clearSkipType() {

        skipType_ = 0;
        onChanged();
        return this;
      }

      private Object skipUri_ = "";
      /**
       * <pre>
       * banner跳转uri
       * </pre>
       */
      @Override
      public String getSkipUri() {
        java.lang.Object ref = skipUri_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          skipUri_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * banner跳转uri
       * </pre>
       */
      @Override
      public ByteString
      getSkipUriBytes() {
        java.lang.Object ref = skipUri_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          skipUri_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * banner跳转uri
       * </pre>
       */
      public Builder setSkipUri(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        skipUri_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner跳转uri
       * </pre>
       */
      public Builder clearSkipUri() {

        skipUri_ = getDefaultInstance().getSkipUri();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * banner跳转uri
       * </pre>
       */
      public Builder setSkipUriBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  PbHomeBanner.access$5300(value);

        skipUri_ = value;
        onChanged();
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.selnerex.main.proto.PbHome.internal_static_allo_proto_PbHomeBanner_descriptor;
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the reflection accessors to these classes the first time the table is used. Later
        // calls return the same table.
        return com.selnerex.main.proto.PbHome.internal_static_allo_proto_PbHomeBanner_fieldAccessorTable
            .ensureFieldAccessorsInitialized(PbHomeBanner.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        // A builder nested in a parent builder reports its changes through onChanged, so the
        // parent knows a message built earlier is out of date.
        super(parent);
        maybeForceBuilderInitialization();
      }

      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public PbHomeBanner build() {
        PbHomeBanner result = buildPartial();
        // isInitialized always returns true for this type, so build never throws here and behaves
        // the same as buildPartial.
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbHomeBanner buildPartial() {
        // Field values are shared with the new message rather than copied. Strings and ByteStrings
        // are immutable, so the builder can keep changing its own fields afterwards without
        // affecting the result.
        PbHomeBanner result = new PbHomeBanner(this);
        result.bannerId_ = bannerId_;
        result.bannerName_ = bannerName_;
        result.bannerPic_ = bannerPic_;
        result.bannerStatus_ = bannerStatus_;
        result.bannerType_ = bannerType_;
        result.displayType_ = displayType_;
        result.language_ = language_;
        result.os_ = os_;
        result.seqNo_ = seqNo_;
        result.skipType_ = skipType_;
        result.skipUri_ = skipUri_;
        // Must come after all fields are copied, because it marks this builder's state as consumed
        // by a built message.
        onBuilt();
        return result;
      }

      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      @Override
      public PbHomeBanner getDefaultInstanceForType() {
        return PbHomeBanner.getDefaultInstance();
      }

      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      @Override
      public Builder clear() {
        // Every field has to be reset here by hand. A field added to the message must also be
        // added here, in buildPartial and in mergeFrom, or it survives clear or is lost on build.
        super.clear();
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
        return this;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Same-type merges take the typed path below. Other messages are merged field by field
        // through their descriptors.
        if (other instanceof PbHomeBanner) {
          return mergeFrom((PbHomeBanner) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(PbHomeBanner other) {
        // Compares by reference, so only the shared default instance takes this shortcut. An equal
        // but separate empty message goes through every check below and changes nothing except
        // firing onChanged.
        if (other == PbHomeBanner.getDefaultInstance()) {
          return this;
        }
        // Zero numbers and empty strings in other count as unset and never overwrite this builder.
        // A merge therefore cannot reset a field to its default; use the matching clear method for
        // that.
        if (other.getBannerId() != 0) {
          setBannerId(other.getBannerId());
        }
        if (!other.getBannerName().isEmpty()) {
          // Copies the stored object, String or ByteString, as it is, so no UTF-8 conversion
          // happens during the merge.
          bannerName_ = other.bannerName_;
          onChanged();
        }
        if (!other.getBannerPic().isEmpty()) {
          bannerPic_ = other.bannerPic_;
          onChanged();
        }
        if (other.getBannerStatus() != 0) {
          setBannerStatus(other.getBannerStatus());
        }
        if (other.getBannerType() != 0) {
          setBannerType(other.getBannerType());
        }
        if (other.getDisplayType() != 0) {
          setDisplayType(other.getDisplayType());
        }
        if (!other.getLanguage().isEmpty()) {
          language_ = other.language_;
          onChanged();
        }
        if (!other.getOs().isEmpty()) {
          os_ = other.os_;
          onChanged();
        }
        if (!other.getSeqNo().isEmpty()) {
          seqNo_ = other.seqNo_;
          onChanged();
        }
        if (other.getSkipType() != 0) {
          setSkipType(other.getSkipType());
        }
        if (!other.getSkipUri().isEmpty()) {
          skipUri_ = other.skipUri_;
          onChanged();
        }
        // Fires even when no field was copied, so a parent builder is notified once for every
        // merge call.
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Holds whatever the parser had built when it failed. It stays null when the failure is
        // not an InvalidProtocolBufferException.
        PbHomeBanner unfinished = null;
        PbHomeBanner parsedMessage;
        try {
          try {
            parsedMessage = PbHomeBanner.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            unfinished = (PbHomeBanner) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying I/O error if one caused the failure,
            // otherwise this same exception, so callers see the original kind of error.
            throw e.unwrapIOException();
          }
        } catch (Throwable e) {
          // keep whatever was read before the failure
          if (unfinished != null) {
            mergeFrom(unfinished);
          }
          // The error still propagates after the partial merge, so the builder may be left holding
          // some fields from the stream while the caller sees a failure.
          throw e;
        }
        // Only the successful path reaches here. The merge rules of mergeFrom(PbHomeBanner) apply,
        // so zero and empty values parsed from the stream do not clear fields already set.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The message has no required fields, so it is always considered initialized.
        return true;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Unknown fields passed in are dropped and the builder is left unchanged.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Unknown fields passed in are dropped here too, so the builder never holds them.
        return this;
      }
    }
    }

  public static final class PbHomeInfo extends
      GeneratedMessageV3 implements PbHomeInfoOrBuilder {
    /**
     * Field numbers are the wire tags of the fields. Changing one breaks reading data written with
     * the old number. They are listed by name, not by number.
     */
    public static final int ACTIVEROOMS_FIELD_NUMBER = 9;
    public static final int BANNERS_FIELD_NUMBER = 8;
    public static final int FUNCTION_FIELD_NUMBER = 7;
    public static final int HODRECOMMENDS_FIELD_NUMBER = 12;
    public static final int ICON_FIELD_NUMBER = 3;
    public static final int LISTNUM_FIELD_NUMBER = 5;
    public static final int MAXNUM_FIELD_NUMBER = 4;
    public static final int RECOMMENDS_FIELD_NUMBER = 10;
    public static final int TAGID_FIELD_NUMBER = 6;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int TOPLINES_FIELD_NUMBER = 11;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    private static final PbHomeInfo DEFAULT_INSTANCE;
    static {
      // One shared empty instance is created when the class loads. Merge code compares against it
      // by reference.
      DEFAULT_INSTANCE = new PbHomeInfo();
    }

    private static final Parser<PbHomeInfo>
        PARSER = new AbstractParser<PbHomeInfo>() {
      @Override
      public PbHomeInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbHomeInfo(input, extensionRegistry);
      }
    };
    private int bitField0_;
    /**
     * -1 means the initialization check has not been run yet; the result is cached after the first
     * run.
     */
    private byte memoizedIsInitialized = -1;
    private int type_;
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

    static boolean access$1900() {
      // Reports the library-wide switch that makes nested field builders be created eagerly
      // instead of on first use.
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    static boolean access$2000() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    static boolean access$2100() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    static boolean access$2200() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    static boolean access$2300() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    static boolean access$2400() {
      return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    static void access$2600(ByteString string) throws IllegalArgumentException {
      // Throws IllegalArgumentException when the bytes are not valid UTF-8, so a string field can
      // never hold bytes that its String getter cannot decode.
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$2700(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

    static void access$2800(ByteString string) throws IllegalArgumentException {
      AbstractMessageLite.checkByteStringIsUtf8(string);
    }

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
            /**
             * Each of these field builders stays null until its field is switched over. While it
             * is null, the matching list field below is the one in use.
             */
            private RepeatedFieldBuilderV3<PbHomeActiveRoom, PbHomeActiveRoom.Builder, PbHomeActiveRoomOrBuilder> activeRoomsBuilder_;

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

      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.selnerex.main.proto.PbHome.internal_static_allo_proto_PbHomeInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.selnerex.main.proto.PbHome.PbHomeInfo.class, com.selnerex.main.proto.PbHome.PbHomeInfo.Builder.class);
      }

      // Construct using com.selnerex.main.proto.PbHome.PbHomeInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public com.selnerex.main.proto.PbHome.PbHomeInfo build() {
        com.selnerex.main.proto.PbHome.PbHomeInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      public Builder mergeFrom(com.selnerex.main.proto.PbHome.PbHomeInfo other) {
        if (other == com.selnerex.main.proto.PbHome.PbHomeInfo.getDefaultInstance()) return this;
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (!other.getIcon().isEmpty()) {
          icon_ = other.icon_;
          onChanged();
        }
        if (other.getMaxNum() != 0) {
          setMaxNum(other.getMaxNum());
        }
        if (other.getListNum() != 0) {
          setListNum(other.getListNum());
        }
        if (!other.getTagId().isEmpty()) {
          tagId_ = other.tagId_;
          onChanged();
        }
        if (functionBuilder_ == null) {
          if (!other.function_.isEmpty()) {
            if (function_.isEmpty()) {
              function_ = other.function_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureFunctionIsMutable();
              function_.addAll(other.function_);
            }
            onChanged();
          }
        } else {
          if (!other.function_.isEmpty()) {
            if (functionBuilder_.isEmpty()) {
              functionBuilder_.dispose();
              functionBuilder_ = null;
              function_ = other.function_;
              bitField0_ = (bitField0_ & ~0x00000040);
              functionBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getFunctionFieldBuilder() : null;
            } else {
              functionBuilder_.addAllMessages(other.function_);
            }
          }
        }
        if (bannersBuilder_ == null) {
          if (!other.banners_.isEmpty()) {
            if (banners_.isEmpty()) {
              banners_ = other.banners_;
              bitField0_ = (bitField0_ & ~0x00000080);
            } else {
              ensureBannersIsMutable();
              banners_.addAll(other.banners_);
            }
            onChanged();
          }
        } else {
          if (!other.banners_.isEmpty()) {
            if (bannersBuilder_.isEmpty()) {
              bannersBuilder_.dispose();
              bannersBuilder_ = null;
              banners_ = other.banners_;
              bitField0_ = (bitField0_ & ~0x00000080);
              bannersBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getBannersFieldBuilder() : null;
            } else {
              bannersBuilder_.addAllMessages(other.banners_);
            }
          }
        }
        if (activeRoomsBuilder_ == null) {
          if (!other.activeRooms_.isEmpty()) {
            if (activeRooms_.isEmpty()) {
              activeRooms_ = other.activeRooms_;
              bitField0_ = (bitField0_ & ~0x00000100);
            } else {
              ensureActiveRoomsIsMutable();
              activeRooms_.addAll(other.activeRooms_);
            }
            onChanged();
          }
        } else {
          if (!other.activeRooms_.isEmpty()) {
            if (activeRoomsBuilder_.isEmpty()) {
              activeRoomsBuilder_.dispose();
              activeRoomsBuilder_ = null;
              activeRooms_ = other.activeRooms_;
              bitField0_ = (bitField0_ & ~0x00000100);
              activeRoomsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getActiveRoomsFieldBuilder() : null;
            } else {
              activeRoomsBuilder_.addAllMessages(other.activeRooms_);
            }
          }
        }
        if (recommendsBuilder_ == null) {
          if (!other.recommends_.isEmpty()) {
            if (recommends_.isEmpty()) {
              recommends_ = other.recommends_;
              bitField0_ = (bitField0_ & ~0x00000200);
            } else {
              ensureRecommendsIsMutable();
              recommends_.addAll(other.recommends_);
            }
            onChanged();
          }
        } else {
          if (!other.recommends_.isEmpty()) {
            if (recommendsBuilder_.isEmpty()) {
              recommendsBuilder_.dispose();
              recommendsBuilder_ = null;
              recommends_ = other.recommends_;
              bitField0_ = (bitField0_ & ~0x00000200);
              recommendsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getRecommendsFieldBuilder() : null;
            } else {
              recommendsBuilder_.addAllMessages(other.recommends_);
            }
          }
        }
        if (topLinesBuilder_ == null) {
          if (!other.topLines_.isEmpty()) {
            if (topLines_.isEmpty()) {
              topLines_ = other.topLines_;
              bitField0_ = (bitField0_ & ~0x00000400);
            } else {
              ensureTopLinesIsMutable();
              topLines_.addAll(other.topLines_);
            }
            onChanged();
          }
        } else {
          if (!other.topLines_.isEmpty()) {
            if (topLinesBuilder_.isEmpty()) {
              topLinesBuilder_.dispose();
              topLinesBuilder_ = null;
              topLines_ = other.topLines_;
              bitField0_ = (bitField0_ & ~0x00000400);
              topLinesBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getTopLinesFieldBuilder() : null;
            } else {
              topLinesBuilder_.addAllMessages(other.topLines_);
            }
          }
        }
        if (hodRecommendsBuilder_ == null) {
          if (!other.hodRecommends_.isEmpty()) {
            if (hodRecommends_.isEmpty()) {
              hodRecommends_ = other.hodRecommends_;
              bitField0_ = (bitField0_ & ~0x00000800);
            } else {
              ensureHodRecommendsIsMutable();
              hodRecommends_.addAll(other.hodRecommends_);
            }
            onChanged();
          }
        } else {
          if (!other.hodRecommends_.isEmpty()) {
            if (hodRecommendsBuilder_.isEmpty()) {
              hodRecommendsBuilder_.dispose();
              hodRecommendsBuilder_ = null;
              hodRecommends_ = other.hodRecommends_;
              bitField0_ = (bitField0_ & ~0x00000800);
              hodRecommendsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getHodRecommendsFieldBuilder() : null;
            } else {
              hodRecommendsBuilder_.addAllMessages(other.hodRecommends_);
            }
          }
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.selnerex.main.proto.PbHome.PbHomeInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.selnerex.main.proto.PbHome.PbHomeInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * <code>int32 type = 1;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>int32 type = 1;</code>
       */
      public Builder setType(int value) {
        
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string title = 2;</code>
       */
      public java.lang.String getTitle() {
        java.lang.Object ref = title_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string title = 2;</code>
       */
      public com.google.protobuf.ByteString
          getTitleBytes() {
        java.lang.Object ref = title_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          title_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string title = 2;</code>
       */
      public Builder setTitle(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        title_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string title = 2;</code>
       */
      public Builder setTitleBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        title_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 3;</code>
       */
      public Builder setIcon(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        icon_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string icon = 3;</code>
       */
      public Builder setIconBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        icon_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 maxNum = 4;</code>
       */
      public Builder setMaxNum(int value) {
        
        maxNum_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 listNum = 5;</code>
       */
      public Builder setListNum(int value) {
        
        listNum_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string tagId = 6;</code>
       */
      public java.lang.String getTagId() {
        java.lang.Object ref = tagId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          tagId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>string tagId = 6;</code>
       */
      public com.google.protobuf.ByteString
          getTagIdBytes() {
        java.lang.Object ref = tagId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          tagId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>string tagId = 6;</code>
       */
      public Builder setTagId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        tagId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string tagId = 6;</code>
       */
      public Builder setTagIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        tagId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
       */
      public Builder setFunction(
          int index, com.selnerex.main.proto.PbHome.PbHomeBanner value) {
        if (functionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFunctionIsMutable();
          function_.set(index, value);
          onChanged();
        } else {
          functionBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
       */
      public Builder addFunction(
          com.selnerex.main.proto.PbHome.PbHomeBanner.Builder builderForValue) {
        if (functionBuilder_ == null) {
          ensureFunctionIsMutable();
          function_.add(builderForValue.build());
          onChanged();
        } else {
          functionBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
       */
      public Builder addFunction(
          int index, com.selnerex.main.proto.PbHome.PbHomeBanner.Builder builderForValue) {
        if (functionBuilder_ == null) {
          ensureFunctionIsMutable();
          function_.add(index, builderForValue.build());
          onChanged();
        } else {
          functionBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
       */
      public Builder removeFunction(int index) {
        if (functionBuilder_ == null) {
          ensureFunctionIsMutable();
          function_.remove(index);
          onChanged();
        } else {
          functionBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
       */
      public Builder setBanners(
          int index, com.selnerex.main.proto.PbHome.PbHomeBanner value) {
        if (bannersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBannersIsMutable();
          banners_.set(index, value);
          onChanged();
        } else {
          bannersBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
       */
      public Builder addBanners(
          com.selnerex.main.proto.PbHome.PbHomeBanner.Builder builderForValue) {
        if (bannersBuilder_ == null) {
          ensureBannersIsMutable();
          banners_.add(builderForValue.build());
          onChanged();
        } else {
          bannersBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
       */
      public Builder addBanners(
          int index, com.selnerex.main.proto.PbHome.PbHomeBanner.Builder builderForValue) {
        if (bannersBuilder_ == null) {
          ensureBannersIsMutable();
          banners_.add(index, builderForValue.build());
          onChanged();
        } else {
          bannersBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
       */
      public Builder removeBanners(int index) {
        if (bannersBuilder_ == null) {
          ensureBannersIsMutable();
          banners_.remove(index);
          onChanged();
        } else {
          bannersBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
       */
      public Builder setActiveRooms(
          int index, com.selnerex.main.proto.PbHome.PbHomeActiveRoom value) {
        if (activeRoomsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureActiveRoomsIsMutable();
          activeRooms_.set(index, value);
          onChanged();
        } else {
          activeRoomsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
       */
      public Builder addActiveRooms(
          com.selnerex.main.proto.PbHome.PbHomeActiveRoom.Builder builderForValue) {
        if (activeRoomsBuilder_ == null) {
          ensureActiveRoomsIsMutable();
          activeRooms_.add(builderForValue.build());
          onChanged();
        } else {
          activeRoomsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
       */
      public Builder addActiveRooms(
          int index, com.selnerex.main.proto.PbHome.PbHomeActiveRoom.Builder builderForValue) {
        if (activeRoomsBuilder_ == null) {
          ensureActiveRoomsIsMutable();
          activeRooms_.add(index, builderForValue.build());
          onChanged();
        } else {
          activeRoomsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
       */
      public Builder removeActiveRooms(int index) {
        if (activeRoomsBuilder_ == null) {
          ensureActiveRoomsIsMutable();
          activeRooms_.remove(index);
          onChanged();
        } else {
          activeRoomsBuilder_.remove(index);
        }
        return this;
      }

      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public java.util.List<com.selnerex.main.proto.PbRoom.PbRoomVo> getRecommendsList() {
        if (recommendsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(recommends_);
        } else {
          return recommendsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public int getRecommendsCount() {
        if (recommendsBuilder_ == null) {
          return recommends_.size();
        } else {
          return recommendsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public com.selnerex.main.proto.PbRoom.PbRoomVo getRecommends(int index) {
        if (recommendsBuilder_ == null) {
          return recommends_.get(index);
        } else {
          return recommendsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public Builder setRecommends(
          int index, com.selnerex.main.proto.PbRoom.PbRoomVo value) {
        if (recommendsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecommendsIsMutable();
          recommends_.set(index, value);
          onChanged();
        } else {
          recommendsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public Builder addRecommends(
          com.selnerex.main.proto.PbRoom.PbRoomVo.Builder builderForValue) {
        if (recommendsBuilder_ == null) {
          ensureRecommendsIsMutable();
          recommends_.add(builderForValue.build());
          onChanged();
        } else {
          recommendsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public Builder addRecommends(
          int index, com.selnerex.main.proto.PbRoom.PbRoomVo.Builder builderForValue) {
        if (recommendsBuilder_ == null) {
          ensureRecommendsIsMutable();
          recommends_.add(index, builderForValue.build());
          onChanged();
        } else {
          recommendsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public Builder removeRecommends(int index) {
        if (recommendsBuilder_ == null) {
          ensureRecommendsIsMutable();
          recommends_.remove(index);
          onChanged();
        } else {
          recommendsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public com.selnerex.main.proto.PbRoom.PbRoomVo.Builder getRecommendsBuilder(
          int index) {
        return getRecommendsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder getRecommendsOrBuilder(
          int index) {
        if (recommendsBuilder_ == null) {
          return recommends_.get(index);  } else {
          return recommendsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public java.util.List<? extends com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder> 
           getRecommendsOrBuilderList() {
        if (recommendsBuilder_ != null) {
          return recommendsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(recommends_);
        }
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
       */
      public java.util.List<com.selnerex.main.proto.PbRoom.PbRoomVo.Builder> 
           getRecommendsBuilderList() {
        return getRecommendsFieldBuilder().getBuilderList();
      }

      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public java.util.List<com.selnerex.main.proto.PbHome.PbHomeTopLine> getTopLinesList() {
        if (topLinesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(topLines_);
        } else {
          return topLinesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public int getTopLinesCount() {
        if (topLinesBuilder_ == null) {
          return topLines_.size();
        } else {
          return topLinesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public com.selnerex.main.proto.PbHome.PbHomeTopLine getTopLines(int index) {
        if (topLinesBuilder_ == null) {
          return topLines_.get(index);
        } else {
          return topLinesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public Builder setTopLines(
          int index, com.selnerex.main.proto.PbHome.PbHomeTopLine value) {
        if (topLinesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTopLinesIsMutable();
          topLines_.set(index, value);
          onChanged();
        } else {
          topLinesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public Builder addTopLines(
          com.selnerex.main.proto.PbHome.PbHomeTopLine.Builder builderForValue) {
        if (topLinesBuilder_ == null) {
          ensureTopLinesIsMutable();
          topLines_.add(builderForValue.build());
          onChanged();
        } else {
          topLinesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public Builder addTopLines(
          int index, com.selnerex.main.proto.PbHome.PbHomeTopLine.Builder builderForValue) {
        if (topLinesBuilder_ == null) {
          ensureTopLinesIsMutable();
          topLines_.add(index, builderForValue.build());
          onChanged();
        } else {
          topLinesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public Builder removeTopLines(int index) {
        if (topLinesBuilder_ == null) {
          ensureTopLinesIsMutable();
          topLines_.remove(index);
          onChanged();
        } else {
          topLinesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public com.selnerex.main.proto.PbHome.PbHomeTopLine.Builder getTopLinesBuilder(
          int index) {
        return getTopLinesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public com.selnerex.main.proto.PbHome.PbHomeTopLineOrBuilder getTopLinesOrBuilder(
          int index) {
        if (topLinesBuilder_ == null) {
          return topLines_.get(index);  } else {
          return topLinesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeTopLineOrBuilder> 
           getTopLinesOrBuilderList() {
        if (topLinesBuilder_ != null) {
          return topLinesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(topLines_);
        }
      }
      /**
       * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
       */
      public java.util.List<com.selnerex.main.proto.PbHome.PbHomeTopLine.Builder> 
           getTopLinesBuilderList() {
        return getTopLinesFieldBuilder().getBuilderList();
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
       */
      public Builder setHodRecommends(
          int index, com.selnerex.main.proto.PbRoom.PbRoomVo value) {
        if (hodRecommendsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHodRecommendsIsMutable();
          hodRecommends_.set(index, value);
          onChanged();
        } else {
          hodRecommendsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
       */
      public Builder addHodRecommends(
          com.selnerex.main.proto.PbRoom.PbRoomVo.Builder builderForValue) {
        if (hodRecommendsBuilder_ == null) {
          ensureHodRecommendsIsMutable();
          hodRecommends_.add(builderForValue.build());
          onChanged();
        } else {
          hodRecommendsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
       */
      public Builder addHodRecommends(
          int index, com.selnerex.main.proto.PbRoom.PbRoomVo.Builder builderForValue) {
        if (hodRecommendsBuilder_ == null) {
          ensureHodRecommendsIsMutable();
          hodRecommends_.add(index, builderForValue.build());
          onChanged();
        } else {
          hodRecommendsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
       */
      public Builder removeHodRecommends(int index) {
        if (hodRecommendsBuilder_ == null) {
          ensureHodRecommendsIsMutable();
          hodRecommends_.remove(index);
          onChanged();
        } else {
          hodRecommendsBuilder_.remove(index);
        }
        return this;
      }
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return this;
      }
        }
    // Use PbHomeInfo.newBuilder() to construct.
    private PbHomeInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private PbHomeInfo() {
      type_ = 0;
      title_ = "";
      icon_ = "";
      maxNum_ = 0;
      listNum_ = 0;
      tagId_ = "";
      function_ = java.util.Collections.emptyList();
      banners_ = java.util.Collections.emptyList();
      activeRooms_ = java.util.Collections.emptyList();
      recommends_ = java.util.Collections.emptyList();
      topLines_ = java.util.Collections.emptyList();
      hodRecommends_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return com.google.protobuf.UnknownFieldSet.getDefaultInstance();
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.selnerex.main.proto.PbHome.internal_static_allo_proto_PbHomeInfo_descriptor;
    }

    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.selnerex.main.proto.PbHome.internal_static_allo_proto_PbHomeInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.selnerex.main.proto.PbHome.PbHomeInfo.class, com.selnerex.main.proto.PbHome.PbHomeInfo.Builder.class);
    }
    /**
     * <code>int32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <code>string title = 2;</code>
     */
    public java.lang.String getTitle() {
      java.lang.Object ref = title_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }
    /**
     * <code>string title = 2;</code>
     */
    public com.google.protobuf.ByteString
        getTitleBytes() {
      java.lang.Object ref = title_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        title_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string icon = 3;</code>
     */
    public java.lang.String getIcon() {
      java.lang.Object ref = icon_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        icon_ = s;
        return s;
      }
    }
    /**
     * <code>string icon = 3;</code>
     */
    public com.google.protobuf.ByteString
        getIconBytes() {
      java.lang.Object ref = icon_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        icon_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>int32 maxNum = 4;</code>
     */
    public int getMaxNum() {
      return maxNum_;
    }
    /**
     * <code>int32 listNum = 5;</code>
     */
    public int getListNum() {
      return listNum_;
    }
    /**
     * <code>string tagId = 6;</code>
     */
    public java.lang.String getTagId() {
      java.lang.Object ref = tagId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        tagId_ = s;
        return s;
      }
    }
    /**
     * <code>string tagId = 6;</code>
     */
    public com.google.protobuf.ByteString
        getTagIdBytes() {
      java.lang.Object ref = tagId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        tagId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbHome.PbHomeBanner> getFunctionList() {
      return function_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder> 
        getFunctionOrBuilderList() {
      return function_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    public int getFunctionCount() {
      return function_.size();
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeBanner getFunction(int index) {
      return function_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder getFunctionOrBuilder(
        int index) {
      return function_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbHome.PbHomeBanner> getBannersList() {
      return banners_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder> 
        getBannersOrBuilderList() {
      return banners_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    public int getBannersCount() {
      return banners_.size();
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeBanner getBanners(int index) {
      return banners_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder getBannersOrBuilder(
        int index) {
      return banners_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbHome.PbHomeActiveRoom> getActiveRoomsList() {
      return activeRooms_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeActiveRoomOrBuilder> 
        getActiveRoomsOrBuilderList() {
      return activeRooms_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    public int getActiveRoomsCount() {
      return activeRooms_.size();
    }
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeActiveRoom getActiveRooms(int index) {
      return activeRooms_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeActiveRoomOrBuilder getActiveRoomsOrBuilder(
        int index) {
      return activeRooms_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbRoom.PbRoomVo> getRecommendsList() {
      return recommends_;
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder> 
        getRecommendsOrBuilderList() {
      return recommends_;
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    public int getRecommendsCount() {
      return recommends_.size();
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    public com.selnerex.main.proto.PbRoom.PbRoomVo getRecommends(int index) {
      return recommends_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    public com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder getRecommendsOrBuilder(
        int index) {
      return recommends_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbHome.PbHomeTopLine> getTopLinesList() {
      return topLines_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeTopLineOrBuilder> 
        getTopLinesOrBuilderList() {
      return topLines_;
    }
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    public int getTopLinesCount() {
      return topLines_.size();
    }
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeTopLine getTopLines(int index) {
      return topLines_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    public com.selnerex.main.proto.PbHome.PbHomeTopLineOrBuilder getTopLinesOrBuilder(
        int index) {
      return topLines_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    public java.util.List<com.selnerex.main.proto.PbRoom.PbRoomVo> getHodRecommendsList() {
      return hodRecommends_;
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    public java.util.List<? extends com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder> 
        getHodRecommendsOrBuilderList() {
      return hodRecommends_;
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    public int getHodRecommendsCount() {
      return hodRecommends_.size();
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    public com.selnerex.main.proto.PbRoom.PbRoomVo getHodRecommends(int index) {
      return hodRecommends_.get(index);
    }
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    public com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder getHodRecommendsOrBuilder(
        int index) {
      return hodRecommends_.get(index);
    }
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (type_ != 0) {
        output.writeInt32(1, type_);
      }
      if (!getTitleBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 2, title_);
      }
      if (!getIconBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 3, icon_);
      }
      if (maxNum_ != 0) {
        output.writeInt32(4, maxNum_);
      }
      if (listNum_ != 0) {
        output.writeInt32(5, listNum_);
      }
      if (!getTagIdBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 6, tagId_);
      }
      for (int i = 0; i < function_.size(); i++) {
        output.writeMessage(7, function_.get(i));
      }
      for (int i = 0; i < banners_.size(); i++) {
        output.writeMessage(8, banners_.get(i));
      }
      for (int i = 0; i < activeRooms_.size(); i++) {
        output.writeMessage(9, activeRooms_.get(i));
      }
      for (int i = 0; i < recommends_.size(); i++) {
        output.writeMessage(10, recommends_.get(i));
      }
      for (int i = 0; i < topLines_.size(); i++) {
        output.writeMessage(11, topLines_.get(i));
      }
      for (int i = 0; i < hodRecommends_.size(); i++) {
        output.writeMessage(12, hodRecommends_.get(i));
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (type_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, type_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, title_);
      }
      if (!getIconBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, icon_);
      }
      if (maxNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, maxNum_);
      }
      if (listNum_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, listNum_);
      }
      if (!getTagIdBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, tagId_);
      }
      for (int i = 0; i < function_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, function_.get(i));
      }
      for (int i = 0; i < banners_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, banners_.get(i));
      }
      for (int i = 0; i < activeRooms_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, activeRooms_.get(i));
      }
      for (int i = 0; i < recommends_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, recommends_.get(i));
      }
      for (int i = 0; i < topLines_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, topLines_.get(i));
      }
      for (int i = 0; i < hodRecommends_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, hodRecommends_.get(i));
      }
      memoizedSize = size;
      return size;
    }
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.selnerex.main.proto.PbHome.PbHomeInfo)) {
        return super.equals(obj);
      }
      com.selnerex.main.proto.PbHome.PbHomeInfo other = (com.selnerex.main.proto.PbHome.PbHomeInfo) obj;

      boolean result = true;
      result = result && (getType()
          == other.getType());
      result = result && getTitle()
          .equals(other.getTitle());
      result = result && getIcon()
          .equals(other.getIcon());
      result = result && (getMaxNum()
          == other.getMaxNum());
      result = result && (getListNum()
          == other.getListNum());
      result = result && getTagId()
          .equals(other.getTagId());
      result = result && getFunctionList()
          .equals(other.getFunctionList());
      result = result && getBannersList()
          .equals(other.getBannersList());
      result = result && getActiveRoomsList()
          .equals(other.getActiveRoomsList());
      result = result && getRecommendsList()
          .equals(other.getRecommendsList());
      result = result && getTopLinesList()
          .equals(other.getTopLinesList());
      result = result && getHodRecommendsList()
          .equals(other.getHodRecommendsList());
      return result;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType();
      hash = (37 * hash) + TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getTitle().hashCode();
      hash = (37 * hash) + ICON_FIELD_NUMBER;
      hash = (53 * hash) + getIcon().hashCode();
      hash = (37 * hash) + MAXNUM_FIELD_NUMBER;
      hash = (53 * hash) + getMaxNum();
      hash = (37 * hash) + LISTNUM_FIELD_NUMBER;
      hash = (53 * hash) + getListNum();
      hash = (37 * hash) + TAGID_FIELD_NUMBER;
      hash = (53 * hash) + getTagId().hashCode();
      if (getFunctionCount() > 0) {
        hash = (37 * hash) + FUNCTION_FIELD_NUMBER;
        hash = (53 * hash) + getFunctionList().hashCode();
      }
      if (getBannersCount() > 0) {
        hash = (37 * hash) + BANNERS_FIELD_NUMBER;
        hash = (53 * hash) + getBannersList().hashCode();
      }
      if (getActiveRoomsCount() > 0) {
        hash = (37 * hash) + ACTIVEROOMS_FIELD_NUMBER;
        hash = (53 * hash) + getActiveRoomsList().hashCode();
      }
      if (getRecommendsCount() > 0) {
        hash = (37 * hash) + RECOMMENDS_FIELD_NUMBER;
        hash = (53 * hash) + getRecommendsList().hashCode();
      }
      if (getTopLinesCount() > 0) {
        hash = (37 * hash) + TOPLINES_FIELD_NUMBER;
        hash = (53 * hash) + getTopLinesList().hashCode();
      }
      if (getHodRecommendsCount() > 0) {
        hash = (37 * hash) + HODRECOMMENDS_FIELD_NUMBER;
        hash = (53 * hash) + getHodRecommendsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.selnerex.main.proto.PbHome.PbHomeInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.selnerex.main.proto.PbHome.PbHomeInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static com.selnerex.main.proto.PbHome.PbHomeInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<PbHomeInfo> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbHomeInfo> getParserForType() {
      return PARSER;
    }

    public com.selnerex.main.proto.PbHome.PbHomeInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }
  public interface PbHomeInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:allo.proto.PbHomeInfo)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>int32 type = 1;</code>
     */
    int getType();

    /**
     * <code>string title = 2;</code>
     */
    java.lang.String getTitle();
    /**
     * <code>string title = 2;</code>
     */
    com.google.protobuf.ByteString
        getTitleBytes();

    /**
     * <code>string icon = 3;</code>
     */
    java.lang.String getIcon();
    /**
     * <code>string icon = 3;</code>
     */
    com.google.protobuf.ByteString
        getIconBytes();

    /**
     * <code>int32 maxNum = 4;</code>
     */
    int getMaxNum();

    /**
     * <code>int32 listNum = 5;</code>
     */
    int getListNum();

    /**
     * <code>string tagId = 6;</code>
     */
    java.lang.String getTagId();
    /**
     * <code>string tagId = 6;</code>
     */
    com.google.protobuf.ByteString
        getTagIdBytes();

    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    java.util.List<com.selnerex.main.proto.PbHome.PbHomeBanner> 
        getFunctionList();
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeBanner getFunction(int index);
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    int getFunctionCount();
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder> 
        getFunctionOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbHomeBanner function = 7;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder getFunctionOrBuilder(
        int index);

    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    java.util.List<com.selnerex.main.proto.PbHome.PbHomeBanner> 
        getBannersList();
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeBanner getBanners(int index);
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    int getBannersCount();
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder> 
        getBannersOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbHomeBanner banners = 8;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeBannerOrBuilder getBannersOrBuilder(
        int index);

    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    java.util.List<com.selnerex.main.proto.PbHome.PbHomeActiveRoom> 
        getActiveRoomsList();
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeActiveRoom getActiveRooms(int index);
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    int getActiveRoomsCount();
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeActiveRoomOrBuilder> 
        getActiveRoomsOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbHomeActiveRoom activeRooms = 9;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeActiveRoomOrBuilder getActiveRoomsOrBuilder(
        int index);

    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    java.util.List<com.selnerex.main.proto.PbRoom.PbRoomVo> 
        getRecommendsList();
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    com.selnerex.main.proto.PbRoom.PbRoomVo getRecommends(int index);
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    int getRecommendsCount();
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder> 
        getRecommendsOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbRoomVo recommends = 10;</code>
     */
    com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder getRecommendsOrBuilder(
        int index);

    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    java.util.List<com.selnerex.main.proto.PbHome.PbHomeTopLine> 
        getTopLinesList();
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeTopLine getTopLines(int index);
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    int getTopLinesCount();
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbHome.PbHomeTopLineOrBuilder> 
        getTopLinesOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbHomeTopLine topLines = 11;</code>
     */
    com.selnerex.main.proto.PbHome.PbHomeTopLineOrBuilder getTopLinesOrBuilder(
        int index);

    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    java.util.List<com.selnerex.main.proto.PbRoom.PbRoomVo> 
        getHodRecommendsList();
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    com.selnerex.main.proto.PbRoom.PbRoomVo getHodRecommends(int index);
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    int getHodRecommendsCount();
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    java.util.List<? extends com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder> 
        getHodRecommendsOrBuilderList();
    /**
     * <code>repeated .allo.proto.PbRoomVo hodRecommends = 12;</code>
     */
    com.selnerex.main.proto.PbRoom.PbRoomVoOrBuilder getHodRecommendsOrBuilder(
        int index);
  }

}
