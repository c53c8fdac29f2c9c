package com.selnerex.main.proto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class PbHome {
  /**
   * Reflection table shared by every PbHomeActiveRoom instance.
   */
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_allo_proto_PbHomeActiveRoom_fieldAccessorTable;

  /**
   * Read access to the fields, as implemented by PbHomeActiveRoom.
   */
  public interface PbHomeActiveRoomOrBuilder extends
      // @@protoc_insertion_point(interface_extends:allo.proto.PbHomeActiveRoom)
      MessageOrBuilder {

    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string avatar = 1;</code>
     * @return The avatar.
     */
    String getAvatar();
    /**
     * <pre>
     * 用户头像
     * </pre>
     *
     * <code>string avatar = 1;</code>
     * @return The bytes for avatar.
     */
    ByteString getAvatarBytes();

    /**
     * <pre>
     * 房间背景
     * </pre>
     *
     * <code>string backPic = 2;</code>
     * @return The backPic.
     */
    String getBackPic();
    /**
     * <pre>
     * 房间背景
     * </pre>
     *
     * <code>string backPic = 2;</code>
     * @return The bytes for backPic.
     */
    ByteString getBackPicBytes();

    /**
     * <pre>
     * 房间国家图标
     * </pre>
     *
     * <code>string countryPic = 3;</code>
     * @return The countryPic.
     */
    String getCountryPic();
    /**
     * <pre>
     * 房间国家图标
     * </pre>
     *
     * <code>string countryPic = 3;</code>
     * @return The bytes for countryPic.
     */
    ByteString getCountryPicBytes();

    /**
     * <pre>
     *  成员数
     * </pre>
     *
     * <code>int32 memberNum = 4;</code>
     * @return The memberNum.
     */
    int getMemberNum();

    /**
     * <pre>
     *  在线人数
     * </pre>
     *
     * <code>int32 onlineNum = 5;</code>
     * @return The onlineNum.
     */
    int getOnlineNum();

    /**
     * <pre>
     * 房间id
     * </pre>
     *
     * <code>int64 roomId = 6;</code>
     * @return The roomId.
     */
    long getRoomId();

    /**
     * <pre>
     * 房间标签
     * </pre>
     *
     * <code>string roomTag = 7;</code>
     * @return The roomTag.
     */
    String getRoomTag();
    /**
     * <pre>
     * 房间标签
     * </pre>
     *
     * <code>string roomTag = 7;</code>
     * @return The bytes for roomTag.
     */
    ByteString getRoomTagBytes();

    /**
     * <code>int32 seqNo = 8;</code>
     * @return The seqNo.
     */
    int getSeqNo();

    /**
     * <pre>
     * 房间主题
     * </pre>
     *
     * <code>string title = 9;</code>
     * @return The title.
     */
    String getTitle();
    /**
     * <pre>
     * 房间主题
     * </pre>
     *
     * <code>string title = 9;</code>
     * @return The bytes for title.
     */
    ByteString getTitleBytes();

    /**
     * <pre>
     * 用户uid
     * </pre>
     *
     * <code>int64 uid = 10;</code>
     * @return The uid.
     */
    long getUid();
  }
  /**
   * <pre>
   *首页活跃房间
   * </pre>
   *
   * Protobuf type {@code allo.proto.PbHomeActiveRoom}
   */
  public static final class PbHomeActiveRoom extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:allo.proto.PbHomeActiveRoom)
      PbHomeActiveRoomOrBuilder {
    /**
     * Built by the no-argument constructor, so every field holds its default. It is shared by all
     * callers.
     */
    private static final PbHomeActiveRoom DEFAULT_INSTANCE = new PbHomeActiveRoom();
    /**
     * Every parseFrom overload ends up in the parsing constructor through this parser.
     */
    private static final Parser<PbHomeActiveRoom>
        PARSER = new AbstractParser<PbHomeActiveRoom>() {
      @Override
      public PbHomeActiveRoom parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbHomeActiveRoom(input, extensionRegistry);
      }
    };
    /**
     * -1 means the answer has not been computed yet.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString, depending on which getter ran last.
     */
    private volatile Object avatar_;
    private volatile Object backPic_;
    private volatile Object countryPic_;
    private int memberNum_;
    private int onlineNum_;
    private long roomId_;
    private volatile Object roomTag_;
    private int seqNo_;
    private volatile Object title_;
    private long uid_;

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
  }
}
