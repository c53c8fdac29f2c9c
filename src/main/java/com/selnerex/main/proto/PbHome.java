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
  }

}
