package com.selnerex.main.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class PbRoomMic {

  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_allo_proto_PbRoomMicListVo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbRoomMicListVo_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_allo_proto_PbRoomMicListVo_MicListEntry_descriptor;

  /**
   * This is an immutable message holding a room id, a message time and a map of string keys to mic
   * position entries. Instances are made through Builder or by parsing.
   */
  public static final class PbRoomMicListVo extends
      GeneratedMessageV3 implements
      PbRoomMicListVoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbRoomMicListVo.newBuilder() to construct.
    private PbRoomMicListVo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private PbRoomMicListVo() {
      roomId_ = 0L;
      msgtime_ = 0L;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Unknown fields are never kept, so this is always empty, whatever the input held.
      return UnknownFieldSet.getDefaultInstance();
    }
    private PbRoomMicListVo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // Tags pack the field number and wire type as (number << 3) | type: roomId is 1 << 3 | 0
          // = 8, msgtime is 2 << 3 | 0 = 16, and micList is 3 << 3 | 2 = 26. A tag of 0 means the
          // input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are skipped and not kept, so they are lost on re-serialisation.
              // skipField returns false on an end-group tag, which also stops the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 8: {

              roomId_ = input.readInt64();
              break;
            }
            case 16: {

              msgtime_ = input.readInt64();
              break;
            }
            case 26: {
              // Bit 0x2 records that this parse has already created its own map. The map is made
              // on the first entry, so a message with no entries keeps a null micList_ and reads
              // the shared empty map.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                micList_ = MapField.newMapField(
                    MicListEntryHolder.defaultEntry);
                mutable_bitField0_ |= 0x00000002;
              }
              MapEntry<String, PbRoomMicPositionVo>
              micList__ = input.readMessage(
                  MicListEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
              // Each entry arrives as its own nested key/value message. A repeated key overwrites
              // the earlier value, so the last occurrence on the wire wins.
              micList_.getMutableMap().put(
                  micList__.getKey(), micList__.getValue());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so callers such as
        // Builder.mergeFrom can still merge what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // This runs in finally, so it also happens when parsing throws.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_allo_proto_PbRoomMicListVo_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      // Field 3 is the only map field. Any other number is a caller error and throws.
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
     * The default entry supplies the key and value types for every micList entry. Keeping it in a
     * nested holder defers building it until a map is first touched.
     */
    private static final class MicListEntryHolder {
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
    private MapField<
        String, PbRoomMicPositionVo> micList_;
    /**
     * This never returns null. A message that never received entries reads the shared empty map
     * instead of allocating one.
     */
    private MapField<String, PbRoomMicPositionVo>
    internalGetMicList() {
      if (micList_ == null) {
        return MapField.emptyMapField(
            MicListEntryHolder.defaultEntry);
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
      // Null keys are rejected because map fields cannot hold them.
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
      // When the key is absent, defaultValue is returned as given, including null.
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
      // An absent key throws instead of returning null.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Field numbers do not follow declaration order. msgtime is field 2 and micList is field 3.
     */
    public static final int MSGTIME_FIELD_NUMBER = 2;
    private long msgtime_;
    /**
     * <code>int64 msgtime = 2;</code>
     */
    public long getMsgtime() {
      return msgtime_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // Here -1 means not yet checked. With no required fields the check always ends as true.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Zero scalars are omitted, as proto3 defaults are. Fields go out by number (1, 2, then 3)
     * regardless of declaration order, and map entries follow the map's iteration order.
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

    @Override
    public int getSerializedSize() {
      // A value of -1 means not yet computed. The result is cached because the message is
      // immutable once built.
      int size = memoizedSize;
      if (size != -1) return size;

      // This must count exactly what writeTo writes. For example, roomId = 1 adds 2 bytes (1 tag
      // plus 1 varint), while any negative int64 adds 11 (1 tag plus 10 varint bytes).
      size = 0;
      if (roomId_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, roomId_);
      }
      if (msgtime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, msgtime_);
      }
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

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other message types fall back to the generic comparison. Unknown fields take no part here
      // because none are ever stored.
      if (!(obj instanceof PbRoomMicListVo)) {
        return super.equals(obj);
      }
      PbRoomMicListVo other = (PbRoomMicListVo) obj;

      boolean result = true;
      result = result && (getRoomId()
          == other.getRoomId());
      result = result && internalGetMicList().equals(
          other.internalGetMicList());
      result = result && (getMsgtime()
          == other.getMsgtime());
      return result;
    }

    @Override
    public int hashCode() {
      // A value of 0 means not yet computed. A hash that really works out to 0 is recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + ROOMID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getRoomId());
      // An empty map adds nothing, so a null map and an empty map hash alike, matching equals,
      // which compares them as equal.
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
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbRoomMicListVo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped for it.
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
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_allo_proto_PbRoomMicListVo_descriptor;
      }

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
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        roomId_ = 0L;

        // The map is emptied through the mutable path, so a map shared with an earlier built
        // message is copied, not cleared in place.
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
        // With no required fields this check never fails, so build and buildPartial return the
        // same result.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbRoomMicListVo buildPartial() {
        PbRoomMicListVo result = new PbRoomMicListVo(this);
        result.roomId_ = roomId_;
        // The built message shares the builder's map rather than copying it. Freezing it here
        // forces the builder's next write to copy first.
        result.micList_ = internalGetMicList();
        result.micList_.makeImmutable();
        result.msgtime_ = msgtime_;
        // The message keeps no presence bits, so this is always 0.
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

      public Builder mergeFrom(PbRoomMicListVo other) {
        // Merging the default instance is a no-op.
        if (other == PbRoomMicListVo.getDefaultInstance()) return this;
        // A zero in other is indistinguishable from unset, so it never overwrites a value already
        // in this builder.
        if (other.getRoomId() != 0L) {
          setRoomId(other.getRoomId());
        }
        // Entries from other are added, and on a key present in both, other's value replaces this
        // one.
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
          // An IOException that was wrapped during parsing is rethrown as the original
          // IOException.
          throw e.unwrapIOException();
        } finally {
          // This sits in finally, so whatever was parsed before an error is still merged into this
          // builder before the exception propagates. The builder can therefore hold partial data
          // after a failed call.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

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
        
        // Setting 0 is allowed but makes the field look unset. It will not be written and will not
        // override on merge.
        roomId_ = value;
        onChanged();
        return this;
      }

      private MapField<String, PbRoomMicPositionVo> micList_;
      private MapField<String, PbRoomMicPositionVo>
      internalGetMicList() {
        if (micList_ == null) {
          return MapField.emptyMapField(
              MicListEntryHolder.defaultEntry);
        }
        return micList_;
      }
      private MapField<String, PbRoomMicPositionVo>
      internalGetMutableMicList() {
        // The builder is marked changed before every mutable access, even when the caller only
        // reads through the returned map.
        onChanged();;
        if (micList_ == null) {
          micList_ = MapField.newMapField(
              MicListEntryHolder.defaultEntry);
        }
        // The map may be shared with a message made by buildPartial and frozen there. Copying
        // before any write keeps that built message unchanged.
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
        internalGetMutableMicList().getMutableMap()
            .clear();
        return this;
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */

      public Builder removeMicList(
          String key) {
        if (key == null) { throw new NullPointerException(); }
        // Removing an absent key leaves the map unchanged, but the builder is still marked
        // changed.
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
        return internalGetMutableMicList().getMutableMap();
      }
      /**
       * <code>map&lt;string, .allo.proto.PbRoomMicPositionVo&gt; micList = 3;</code>
       */
      public Builder putMicList(
          String key,
          PbRoomMicPositionVo value) {
        if (key == null) { throw new NullPointerException(); }
        // Null values are rejected as well as null keys.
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
        
        msgtime_ = value;
        onChanged();
        return this;
      }
      /**
       * The argument is ignored, so unknown fields can never be attached through the builder.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * The argument is ignored, so merging unknown fields has no effect.
       */
      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }
    }

    private static final PbRoomMicListVo DEFAULT_INSTANCE;
    static {
      // The default instance holds 0 for both scalars and a null map, which reads as empty.
      DEFAULT_INSTANCE = new PbRoomMicListVo();
    }

    public static PbRoomMicListVo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<PbRoomMicListVo>
        PARSER = new com.google.protobuf.AbstractParser<PbRoomMicListVo>() {
      @Override
      public PbRoomMicListVo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // The parser runs the parsing constructor directly and performs no initialization check.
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
   * This is the read view shared by the message and its Builder, so callers can read either one
   * without building.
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

}
