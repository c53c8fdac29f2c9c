/*
 * Defines three protobuf message types and three enums, all resting on one file descriptor that
 * the static initializer builds from an encoded string. Each message is filled either by its
 * Builder, whose buildPartial copies values into a new instance, or by a private constructor that
 * reads tags from a CodedInputStream. writeTo and getSerializedSize emit only fields that differ
 * from their zero or empty default. Every nested type reads the descriptors and accessor tables
 * kept here, so the static block must finish before any descriptor, reflection or enum-descriptor
 * lookup. Unknown input fields are skipped and never stored.
 */
package com.selnerex.main.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class that cannot be instantiated. Its private statics (the file descriptor plus one
 * descriptor and one accessor table per message) are shared by every nested message, builder and
 * enum, which read them directly.
 */
public final class PbCommon {
    /**
     * Descriptor of the first message type in the file. It is assigned once in the static block
     * and returned both by PbHttpBizResp.getDescriptor and by its Builder.
     */
    private static final Descriptors.Descriptor
    internal_static_allo_proto_PbHttpBizResp_descriptor;
    /**
     * Reflection table that links PbHttpBizResp's descriptor fields to its getter and setter
     * methods. It is created with field names in the static block and bound to concrete classes
     * later by ensureFieldAccessorsInitialized.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
        internal_static_allo_proto_PbHttpBizResp_fieldAccessorTable;
    /**
     * Descriptor of the second message type (index 1), used by PbHttpBizReq and its Builder.
     */
    private static final Descriptors.Descriptor
    internal_static_allo_proto_PbHttpBizReq_descriptor;
    /**
     * Reflection table for PbHttpBizReq. It is built from fourteen field names and bound lazily on
     * first reflective use.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
        internal_static_allo_proto_PbHttpBizReq_fieldAccessorTable;
    /**
     * Descriptor of the third message type (index 2), used by PbBizPush and its Builder.
     */
    private static final Descriptors.Descriptor
    internal_static_allo_proto_PbBizPush_descriptor;
    /**
     * Reflection table for PbBizPush. Because its descriptor marks two fields as enums, reflection
     * hands out enum value descriptors for them rather than raw ints.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
        internal_static_allo_proto_PbBizPush_fieldAccessorTable;

    /**
     * Returns the field that the assigner callback fills during class initialization. Code running
     * inside the static block after internalBuildGeneratedFileFrom, and any code in other classes,
     * sees it already set.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Not final because it is written from inside the assigner callback rather than by a direct
     * assignment in the static block.
     */
    private static  Descriptors.FileDescriptor
        descriptor;
    static {
        // Encoded form of the file descriptor. The positions of its message and enum types must
        // match the get(0), get(1) and get(2) lookups below and in each enum's getDescriptor, so
        // the string and those indices must change together.
        String[] descriptorData = {
            "\n\017pb_common.proto\022\nallo.proto\"o\n\rPbHttpB" +
            "izResp\022\014\n\004code\030\001 \001(\005\022\017\n\007message\030\002 \001(\t\022\021" +
            "\n\ttimestamp\030\003 \001(\003\022\016\n\006module\030\004 \001(\005\022\016\n\006met" +
            "hod\030\005 \001(\t\022\014\n\004data\030\006 \001(\014\"\374\001\n\014PbHttpBizR" +
            "eq\022\n\n\002os\030\001 \001(\t\022\021\n\tosVersion\030\002 \001(\t\022\025\n\rnet" +
            "WorkStatus\030\003 \001(\t\022\017\n\007channel\030\004 \001(\t\022\017\n\007mac" +
            "hine\030\005 \001(\t\022\020\n\010deviceId\030\006 \001(\t\022\022\n\nappVersi" +
            "on\030\007 \001(\t\022\017\n\007appName\030\010 \001(\t\022\016\n\006ticket\030\t \001(" +
            "\t\022\013\n\003uid\030\n \001(\t\022\016\n\006roomId\030\013 \001(\003\022\021\n\ttimesta" +
            "mp\030\014 \001(\003\022\014\n\004data\030\r \001(\014\022\017\n\007roomUid\030\016 \001(\003\"" +
            "\313\001\n\tPbBizPush\022\n\n\002os\030\001 \001(\005\022\021\n\ttimestamp\030\002" +
            " \001(\003\022\016\n\006roomId\030\003 \001(\003\022\016\n\006module\030\004 \001(\005\022\016\n\006m" +
            "ethod\030\005 \001(\t\022\014\n\004data\030\006 \001(\014\022(\n\tpushEvent\030\007" +
            " \001(\0162\025.allo.proto.PushEvent\022\017\n\007roomUid\030\010" +
            " \001(\003\022&\n\010pushType\030\t \001(\0162\024.allo.proto.Push" +
            "Type*4\n\006Module\022\010\n\004none\020\000\022\017\n\nhttpModule\020\221" +
            "N\022\017\n\npushModule\020\222N*\353\001\n\tPushEvent\022\014\n\010push" +
            "None\020\000\022\017\n\npushPkInfo\020\221N\022\021\n\014pushPkResult" +
            "\020\222N\022\017\n\npushWantPk\020\223N\022\016\n\tpushAskPk\020\224N\022\027\n\022" +
            "pushInvitePkResult\020\225N\022\026\n\021pushAdminChooseP" +
            "k\020\226N\022\032\n\025pushReceivedSomeThing\020\227N\022\022\n\rpush" +
            "ShowEVENT\020\230N\022\024\n\017pushRoomMessage\020\231N\022\024\n\017p" +
            "ushCamelBetMsg\020\232N*A\n\010PushType\022\r\n\tpTypeNo" +
            "ne\020\000\022\021\n\014pTypeUnicast\020\221N\022\023\n\016pTypeBroadcas" +
            "t\020\222NB\031\n\027com.selnerex.main.protob\006proto3"
        };
        // Callback through which the library returns the built FileDescriptor. Storing it here is
        // what makes getDescriptor() usable on the lines that follow. Returning null means there
        // is no extension registry to fill.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
        // Parses and links the descriptor with an empty dependency array, because the file refers
        // to no other descriptor files, and then invokes the assigner. It has to run before the
        // getMessageTypes lookups below; otherwise getDescriptor() would still return null.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
          }, assigner);
        // Index 0 binds the response message to the first message type declared in the descriptor.
        internal_static_allo_proto_PbHttpBizResp_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // Each name is a camel-case field name that reflection turns into getX/setX method lookups
        // on the message and its Builder. The names must follow the descriptor's field order, here
        // field numbers 1 to 6.
        internal_static_allo_proto_PbHttpBizResp_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbHttpBizResp_descriptor,
            new String[] {
                "Code", "Message",
                "Timestamp", "Module",
                "Method", "Data",});
        // Index 1 binds the request message to the second message type in the descriptor.
        internal_static_allo_proto_PbHttpBizReq_descriptor =
            getDescriptor().getMessageTypes().get(1);
        // Fourteen names, one for each of field numbers 1 through 14 in declaration order. Adding
        // or reordering fields in the descriptor requires the same change here, or reflection
        // binds getters to the wrong fields.
        internal_static_allo_proto_PbHttpBizReq_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbHttpBizReq_descriptor,
            new String[] {
                "Os", "OsVersion",
                "NetWorkStatus", "Channel",
                "Machine", "DeviceId",
                "AppVersion", "AppName",
                "Ticket", "Uid",
                "RoomId", "Timestamp",
                "Data", "RoomUid",});
        // Index 2 binds the push message to the third message type in the descriptor.
        internal_static_allo_proto_PbBizPush_descriptor =
            getDescriptor().getMessageTypes().get(2);
        // Nine names for push fields 1 to 9. PushEvent and PushType resolve to the enum getters
        // and setters because their descriptor fields are enum-typed.
        internal_static_allo_proto_PbBizPush_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_allo_proto_PbBizPush_descriptor,
            new String[] {
                "Os", "Timestamp",
                "RoomId", "Module",
                "Method", "Data",
                "PushEvent", "RoomUid",
                "PushType",});
    }

    /**
     * Private constructor so the holder is never instantiated; all of its members are static or
     * nested types.
     */
    private
    PbCommon() {
    }
    /**
     * Forwards to the lite overload. The cast picks that overload; without it the call would
     * resolve to this same method and recurse.
     */
    public static void registerAllExtensions(ExtensionRegistry
                                                     registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Does nothing because the file declares no extensions, so any registry passed in is left
     * unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    /**
     * Protobuf enum that pairs each constant with a wire number. UNRECOGNIZED stands for numbers
     * with no matching constant; its -1 is only a placeholder that getNumber refuses to return.
     */
    public enum Module implements ProtocolMessageEnum {
        none(0),
        httpModule(10001),
        pushModule(10002),
        UNRECOGNIZED(-1),;

        /**
         * Throws IllegalArgumentException for UNRECOGNIZED, because that constant has no real wire
         * number. Every other constant returns its declared number, for example pushModule gives
         * 10002.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Deprecated alias that delegates to forNumber, including its null result for numbers with
         * no constant.
         */
        @Deprecated
        public static Module valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant, for example 10001 to httpModule. Any other number,
         * including -1, yields null rather than UNRECOGNIZED, so callers must handle null.
         */
        public static Module forNumber(int value) {
            switch (value) {
                case 0:
                    return none;
                case 10001:
                    return httpModule;
                case 10002:
                    return pushModule;
                default:
                    return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup that the protobuf runtime uses when it resolves
         * enum numbers without going through descriptors.
         */
        public static Internal.EnumLiteMap<Module>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Finds the value descriptor by ordinal. This works only because the constants are
         * declared in the same order as the descriptor's values.
         */
        public
        final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public
        final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Index 0 selects the first enum type in the file descriptor; PushEvent and PushType use
         * indices 1 and 2.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return PbCommon.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Map handed to the runtime. It delegates to forNumber, so it also returns null for
         * numbers with no constant.
         */
        private static final Internal.EnumLiteMap<Module> internalValueMap = new Internal.EnumLiteMap<Module>() {
            public Module findValueByNumber(int number) {
                return Module.forNumber(number);
            }
        };
        /**
         * Wire number given in the constant's declaration and returned by getNumber.
         */
        private final int value;
        /**
         * Cached copy of values(), so valueOf(EnumValueDescriptor) can index it without the array
         * copy that each values() call makes.
         */
        private static final Module[]  VALUES = values();

        /**
         * Turns a value descriptor back into a constant. A descriptor from another enum type
         * throws IllegalArgumentException, index -1 maps to UNRECOGNIZED, and any other index
         * selects VALUES at that position, which relies on the declaration order matching the
         * descriptor.
         */
        public static Module valueOf(
            Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        Module(int value) {
            this.value = value;
        }
    }

    /**
     * Response message with six scalar fields. The string fields are held as Object so that each
     * can sit either as a String or as UTF-8 bytes, with the other form produced on first request
     * and cached.
     */
    public static final class PbHttpBizResp extends
        GeneratedMessageV3 implements PbHttpBizRespOrBuilder {
        /**
         * Shared instance with every field at its default. toBuilder and Builder.mergeFrom compare
         * against it by reference to skip work.
         */
        private static final PbHttpBizResp DEFAULT_INSTANCE =
            new PbHttpBizResp();
        /**
         * Field numbers, also mixed into hashCode. They must match the literal tags in writeTo and
         * in the parsing switch, where a tag equals the field number times 8 plus the wire type.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        public static final int MODULE_FIELD_NUMBER = 4;
        public static final int METHOD_FIELD_NUMBER = 5;
        public static final int DATA_FIELD_NUMBER = 6;
        /**
         * Parser behind every static parseFrom overload. parsePartialFrom calls the stream
         * constructor directly, and the AbstractParser entry points add an initialization check
         * that this type always passes.
         */
        private static final Parser
            <PbHttpBizResp> PARSER = new AbstractParser<PbHttpBizResp>() {
            public PbHttpBizResp parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new PbHttpBizResp(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        /**
         * Cache for isInitialized with three states: -1 not computed, 1 true, 0 false.
         */
        private byte memoizedIsInitialized = -1;
        private int code_;
        /**
         * Holds either a String or a ByteString. It is volatile so that a converted value cached
         * by one reader thread is seen in full by others.
         */
        private volatile Object message_;
        private long timestamp_;
        private int module_;
        /**
         * Same String-or-bytes storage as message_, for field 5.
         */
        private volatile Object method_;
        /**
         * Raw payload of field 6; it is ByteString.EMPTY unless set.
         */
        private ByteString data_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PbCommon.internal_static_allo_proto_PbHttpBizResp_descriptor;
        }

        public static PbHttpBizResp
        getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses one complete message from a ByteString. Malformed input, including invalid UTF-8
         * in field 2 or field 5, throws InvalidProtocolBufferException.
         */
        public static PbHttpBizResp parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbHttpBizResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Same as the ByteString overload, but reads from a byte array.
         */
        public static PbHttpBizResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbHttpBizResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message. parseWithIOException rethrows a plain
         * IOException from the stream as is instead of wrapping it.
         */
        public static PbHttpBizResp parseFrom(
            InputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static PbHttpBizResp parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on one stream. It returns null when the stream is already at its end.
         */
        public static PbHttpBizResp parseDelimitedFrom(InputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
        }
        public static PbHttpBizResp parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                   .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                  }
                  /**
                   * Uses the caller's CodedInputStream, so the stream's position advances past the
                   * bytes that were consumed.
                   */
                  public static PbHttpBizResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static PbHttpBizResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Starts a builder with all defaults. DEFAULT_INSTANCE.toBuilder takes the
         * reference-equality branch, so no merge runs.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fresh builder with every non-default field of prototype copied in. Fields that are zero
         * or empty in prototype keep the builder defaults, which are the same values.
         */
        public static Builder newBuilder(PbHttpBizResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser
            <PbHttpBizResp> parser() {
            return PARSER;
        }

        public
        Parser<PbHttpBizResp> getParserForType() {
            return PARSER;
        }

        /**
         * Builder tied to a parent builder, so that its changes reach the parent through
         * onChanged.
         */
        @Override
        protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Returns 0 both when code was never set and when it was set to 0; proto3 cannot tell
         * these cases apart.
         */
        public int getCode() {
            return code_;
        }

        /**
         * Returns the String form. If message_ holds bytes (left by getMessageBytes or by a
         * builder's setMessageBytes), it decodes them with toStringUtf8 and caches the String back
         * into message_.
         */
        public String getMessage() {
            Object ref = message_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                message_ = s;
                return s;
            }
        }

        /**
         * Returns the UTF-8 bytes. If message_ holds a String, it encodes it and caches the bytes,
         * so the field flips between the two forms depending on which getter ran last.
         */
        public ByteString getMessageBytes() {
            Object ref = message_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                message_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public int getModule() {
            return module_;
        }

        /**
         * Lazy decoding with caching, the same as getMessage, applied to field 5.
         */
        public String getMethod() {
            Object ref = method_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                method_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches field 5, the same as getMessageBytes.
         */
        public ByteString getMethodBytes() {
            Object ref = method_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                method_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public ByteString getData() {
            return data_;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance yields a new empty builder directly. Any other instance is merged
         * into a new builder, which copies its non-default fields over defaults that are already
         * equal to the skipped values.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        public PbHttpBizResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes fields in number order and skips any that is at its proto3 default, so the
         * default instance serializes to zero bytes. For example, a message with only code 200
         * emits tag byte 8 followed by varint bytes 0xC8 0x01.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            if (code_ != 0) {
                output.writeInt32(1, code_);
            }
            // getMessageBytes both tests for emptiness and leaves the encoded bytes cached in
            // message_, so writeString writes those bytes without encoding the text again.
            if (!getMessageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, message_);
            }
            if (timestamp_ != 0L) {
                output.writeInt64(3, timestamp_);
            }
            if (module_ != 0) {
                output.writeInt32(4, module_);
            }
            if (!getMethodBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, method_);
            }
            // The payload is written as a length-delimited field: tag 50, a varint length, then
            // the bytes.
            if (!data_.isEmpty()) {
                output.writeBytes(6, data_);
            }
        }

        /**
         * Computes the byte count that writeTo produces, using the same default checks, and stores
         * it in memoizedSize, where -1 means not yet computed. The cache stays valid because a
         * message's fields are only written during construction and by buildPartial before the
         * message is returned.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (code_ != 0) {
                // Worked size: code 200 takes one tag byte plus a two-byte varint, 3 in total. A
                // negative code such as -1 is sign-extended to ten varint bytes, 11 in total.
                size += CodedOutputStream
                    .computeInt32Size(1, code_);
            }
            // String size is tag, varint length and UTF-8 bytes; "ok" costs 1 + 1 + 2 = 4.
            if (!getMessageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, message_);
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(3, timestamp_);
            }
            if (module_ != 0) {
                size += CodedOutputStream
                    .computeInt32Size(4, module_);
            }
            if (!getMethodBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, method_);
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                    .computeBytesSize(6, data_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Field-by-field value equality. Strings are compared in decoded form, so a String-backed
         * copy and a bytes-backed copy of the same text are equal. Objects of any other class fall
         * through to the superclass comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbHttpBizResp)) {
                return super.equals(obj);
            }
            PbHttpBizResp other = (PbHttpBizResp) obj;

            boolean result = true;
            result = result && (getCode()
                                == other.getCode());
            result = result && getMessage()
                    .equals(other.getMessage());
            result = result && (getTimestamp()
                                == other.getTimestamp());
            result = result && (getModule()
                                == other.getModule());
            result = result && getMethod()
                    .equals(other.getMethod());
            result = result && getData()
                    .equals(other.getData());
            return result;
        }

        /**
         * Cached in memoizedHashCode, where 0 means not yet computed, so a message whose hash
         * happens to be 0 is recomputed on each call. Starting from 41 and the descriptor hash,
         * each field adds its number times 37 and then its value times 53.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + CODE_FIELD_NUMBER;
            hash = (53 * hash) + getCode();
            hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
            hash = (53 * hash) + getMessage().hashCode();
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit value to an int by XOR-ing its high and low
            // halves, as Long.hashCode does.
            hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
            hash = (37 * hash) + MODULE_FIELD_NUMBER;
            hash = (53 * hash) + getModule();
            hash = (37 * hash) + METHOD_FIELD_NUMBER;
            hash = (53 * hash) + getMethod().hashCode();
            hash = (37 * hash) + DATA_FIELD_NUMBER;
            hash = (53 * hash) + getData().hashCode();
            // unknownFields is the base-class set, which the parsing constructor and the builders
            // here never add to.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Returns the reflection table, binding it to this class and its Builder on the first
         * call; later calls reuse the binding.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PbCommon.internal_static_allo_proto_PbHttpBizResp_fieldAccessorTable
                     .ensureFieldAccessorsInitialized(
                         PbHttpBizResp.class,
                         Builder.class);
        }

        /**
         * Always the empty set. The parser skips unknown tags instead of storing them, so they are
         * dropped when the message is written again.
         */
        public
        final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * The type has no required fields, so the first call caches 1 and every call returns true.
         */
        public
        final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {return true;}
            if (isInitialized == 0) {return false;}

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Mutable counterpart with the same six fields and defaults. Setters return this for
         * chaining and call onChanged so that a parent builder learns of the change; build and
         * buildPartial copy the current values into a new message.
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder
            <Builder> implements PbHttpBizRespOrBuilder {
            private int code_;
            /**
             * Same String-or-bytes storage as in the message; it starts as the empty string.
             */
            private Object message_ = "";
            private long timestamp_;
            private int module_;
            private Object method_ = "";
            private ByteString data_ = ByteString.EMPTY;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbCommon.internal_static_allo_proto_PbHttpBizResp_descriptor;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbCommon.internal_static_allo_proto_PbHttpBizResp_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbCommon.internal_static_allo_proto_PbHttpBizResp_fieldAccessorTable
                         .ensureFieldAccessorsInitialized(
                             PbHttpBizResp.class,
                             Builder.class);
            }

            /**
             * Constructor used by newBuilder and toBuilder. The builder has no parent, so
             * onChanged has no one to notify.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    // no nested message fields need field builders
                }
            }

            public int getCode() {
                return code_;
            }

            /**
             * Accepts any int. A value of 0 leaves the field out of the serialized output.
             */
            public Builder setCode(int value) {
                code_ = value;
                onChanged();
                return this;
            }

            public Builder clearCode() {

                code_ = 0;
                onChanged();
                return this;
            }

            /**
             * Checks for the non-String case first but otherwise works like the message getter: it
             * decodes bytes once and caches the String.
             */
            public String getMessage() {
                Object ref = message_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    message_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMessageBytes() {
                Object ref = message_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    message_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException. The empty string is accepted and
             * serializes the same as clearMessage.
             */
            public Builder setMessage(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                message_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's value, which is the empty string.
             */
            public Builder clearMessage() {

                message_ = getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            /**
             * Throws IllegalArgumentException if the bytes are not valid UTF-8, the same condition
             * the parser enforces for field 2. Valid bytes are stored as given and decoded only
             * when getMessage is called.
             */
            public Builder setMessageBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                message_ = value;
                onChanged();
                return this;
            }

            public long getTimestamp() {
                return timestamp_;
            }

            public Builder setTimestamp(long value) {

                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {

                timestamp_ = 0L;
                onChanged();
                return this;
            }

            public int getModule() {
                return module_;
            }

            /**
             * Stored as a plain int, so a number with no Module constant is accepted and survives
             * a write and parse round trip.
             */
            public Builder setModule(int value) {

                module_ = value;
                onChanged();
                return this;
            }

            public Builder clearModule() {

                module_ = 0;
                onChanged();
                return this;
            }

            public String getMethod() {
                Object ref = method_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    method_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMethodBytes() {
                Object ref = method_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    method_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setMethod(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                method_ = value;
                onChanged();
                return this;
            }

            public Builder clearMethod() {

                method_ = getDefaultInstance().getMethod();
                onChanged();
                return this;
            }

            /**
             * Same UTF-8 check as setMessageBytes, applied to field 5.
             */
            public Builder setMethodBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                method_ = value;
                onChanged();
                return this;
            }

            public ByteString getData() {
                return data_;
            }

            /**
             * Null is rejected. The reference is stored as given; ByteString is immutable, so
             * later changes elsewhere cannot alter it.
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                data_ = value;
                onChanged();
                return this;
            }

            public Builder clearData() {

                data_ = getDefaultInstance().getData();
                onChanged();
                return this;
            }

            /**
             * Takes the typed path for a PbHttpBizResp and otherwise falls back to the
             * superclass's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PbHttpBizResp) {
                    return mergeFrom((PbHttpBizResp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields of other that differ from their defaults, so a merge never
             * resets a field to 0 or empty. For example, if this builder has code 5 and other has
             * code 0, code stays 5. String fields copy the stored object as it is, without
             * converting it.
             */
            public Builder mergeFrom(PbHttpBizResp other) {
                if (other == PbHttpBizResp.getDefaultInstance()) {
                    return this;
                }
                if (other.getCode() != 0) {
                    setCode(other.getCode());
                }
                if (!other.getMessage().isEmpty()) {
                    message_ = other.message_;
                    onChanged();
                }
                if (other.getTimestamp() != 0L) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.getModule() != 0) {
                    setModule(other.getModule());
                }
                if (!other.getMethod().isEmpty()) {
                    method_ = other.method_;
                    onChanged();
                }
                // The check compares by reference against ByteString.EMPTY. An empty ByteString
                // that is a different object goes through setData, which leaves the value empty
                // all the same.
                if (other.getData() != ByteString.EMPTY) {
                    setData(other.getData());
                }
                // This onChanged call fires even when no field was copied.
                this.onChanged();
                return this;
            }

            /**
             * Constructor that attaches the builder to a parent; used by
             * newBuilderForType(BuilderParent).
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a separate message and then merges it. If parsing fails part way, the
             * finally block still merges the fields read before the error, and the exception is
             * rethrown with any wrapped IOException unwrapped.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                PbHttpBizResp   parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // getUnfinishedMessage returns the partly filled message that the stream
                    // constructor's catch blocks attached.
                    parsedMessage = (PbHttpBizResp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Discards the given set, so this builder never holds unknown fields.
             */
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * super.clear resets the base builder state first; then each field goes back to the
             * same default that the message's no-arg constructor sets.
             */
            public Builder clear() {
                super.clear();
                code_ = 0;

                message_ = "";

                timestamp_ = 0L;

                module_ = 0;

                method_ = "";

                data_ = ByteString.EMPTY;

                return this;
            }

            /**
             * Copy made by the superclass. The field values are Strings, ByteStrings or
             * primitives, none of which can be changed in place, so the copy and the original stay
             * independent.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }
            /**
             * Reflection setters that narrow the superclass's return type to this Builder so that
             * calls can chain. They work through the accessor table.
             */
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.setField(field, value);
            }
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            /**
             * Calls buildPartial and then isInitialized, which is always true for this type, so
             * the uninitialized-message exception is never thrown here.
             */
            public PbHttpBizResp build() {
                PbHttpBizResp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands this builder to the message constructor for the base state, then copies each
             * field. String fields keep whichever form, String or bytes, the builder held. onBuilt
             * marks the builder clean for parent change tracking.
             */
            public PbHttpBizResp buildPartial() {
                PbHttpBizResp   result = new PbHttpBizResp(this);
                result.code_ = code_;
                result.message_ = message_;
                result.timestamp_ = timestamp_;
                result.module_ = module_;
                result.method_ = method_;
                result.data_ = data_;
                onBuilt();
                return result;
            }

            public PbHttpBizResp getDefaultInstanceForType() {
                return PbHttpBizResp.getDefaultInstance();
            }
        }
        /**
         * Constructor used on the builder path; buildPartial fills the fields right after it
         * returns.
         */
        private PbHttpBizResp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets every field to its proto3 default. Used for DEFAULT_INSTANCE and as the first step
         * of the parsing constructor.
         */
        private
        PbHttpBizResp() {
            code_ = 0;
            message_ = "";
            timestamp_ = 0L;
            module_ = 0;
            method_ = "";
            data_ = ByteString.EMPTY;
        }

        /**
         * Reads tags until tag 0, which marks the end of input, filling the matching fields. A tag
         * that repeats overwrites the earlier value, so the last occurrence wins.
         */
        private PbHttpBizResp(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number times 8 plus the wire type: 8 is field 1 varint,
                    // 18 is field 2 length-delimited, 24 is field 3 varint, 32 is field 4 varint,
                    // 42 is field 5 and 50 is field 6, both length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            code_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // Throws InvalidProtocolBufferException if the bytes are not valid
                            // UTF-8; otherwise message_ ends up holding a String.
                            message_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 24: {
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            module_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            method_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 50: {
                            data_ = input.readBytes();
                            break;
                        }
                        // Unknown tags and known fields with an unexpected wire type are skipped,
                        // not stored. skipField returns false on an end-group tag, which ends the
                        // loop.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that Builder.mergeFrom can still merge
                // what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps a plain IOException in the same way, so callers see one exception type
                // carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing finished normally or threw.
                makeExtensionsImmutable();
            }
        }
    }

    /**
     * Request message with fourteen fields: ten strings, three int64 values and one bytes payload.
     * Its storage, lazy string conversion, default-skipping serialization and merge rules match
     * PbHttpBizResp.
     */
    public static final class PbHttpBizReq extends
        GeneratedMessageV3 implements PbHttpBizReqOrBuilder {
        private static final PbHttpBizReq DEFAULT_INSTANCE =
            new PbHttpBizReq();
        /**
         * Field numbers 1 to 14. Each is below 16, so every tag fits in one byte; writeTo and the
         * parsing switch use these same numbers as literals.
         */
        public static final int OS_FIELD_NUMBER = 1;
        public static final int OSVERSION_FIELD_NUMBER = 2;
        public static final int NETWORKSTATUS_FIELD_NUMBER = 3;
        public static final int CHANNEL_FIELD_NUMBER = 4;
        public static final int MACHINE_FIELD_NUMBER = 5;
        public static final int DEVICEID_FIELD_NUMBER = 6;
        public static final int APPVERSION_FIELD_NUMBER = 7;
        public static final int APPNAME_FIELD_NUMBER = 8;
        public static final int TICKET_FIELD_NUMBER = 9;
        public static final int UID_FIELD_NUMBER = 10;
        public static final int ROOMID_FIELD_NUMBER = 11;
        public static final int TIMESTAMP_FIELD_NUMBER = 12;
        public static final int DATA_FIELD_NUMBER = 13;
        public static final int ROOMUID_FIELD_NUMBER = 14;
        /**
         * Parser shared by every static parse method of this type. It builds each message through
         * the stream constructor.
         */
        private static final Parser
            <PbHttpBizReq> PARSER = new AbstractParser<PbHttpBizReq>() {
            public PbHttpBizReq parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new PbHttpBizReq(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds a String or a ByteString and is volatile, so the getters below
         * can cache a converted form that other threads then see in full.
         */
        private volatile Object os_;
        private volatile Object osVersion_;
        private volatile Object netWorkStatus_;
        private volatile Object channel_;
        private volatile Object machine_;
        private volatile Object deviceId_;
        private volatile Object appVersion_;
        private volatile Object appName_;
        private volatile Object ticket_;
        private volatile Object uid_;
        /**
         * The three int64 fields are written only when non-zero.
         */
        private long roomId_;
        private long timestamp_;
        private ByteString data_;
        private long roomUid_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PbCommon.internal_static_allo_proto_PbHttpBizReq_descriptor;
        }

        public static PbHttpBizReq
        getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses a complete request. Invalid UTF-8 in any of the ten string fields throws
         * InvalidProtocolBufferException.
         */
        public static PbHttpBizReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbHttpBizReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbHttpBizReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbHttpBizReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbHttpBizReq parseFrom(
            InputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static PbHttpBizReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the message body. It returns null when the stream is
         * already at its end.
         */
        public static PbHttpBizReq parseDelimitedFrom(
            InputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
        }

        public static PbHttpBizReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the caller's stream, leaving its position after the parsed message.
         */
        public static PbHttpBizReq parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static PbHttpBizReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Builder with all fourteen fields at their defaults; no merge runs, because this is the
         * default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fresh builder carrying every non-default field of prototype.
         */
        public static Builder newBuilder(PbHttpBizReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable request builder. It mirrors the message's fields and adds the set, clear and
         * Bytes setter methods; every mutator returns this and calls onChanged.
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder
            <Builder> implements PbHttpBizReqOrBuilder {
            /**
             * All ten string slots start as empty strings, the same as the message defaults, so a
             * new builder builds an empty message.
             */
            private Object os_ = "";
            private Object osVersion_ = "";
            private Object netWorkStatus_ = "";
            private Object channel_ = "";
            private Object machine_ = "";
            private Object deviceId_ = "";
            private Object appVersion_ = "";
            private Object appName_ = "";
            private Object ticket_ = "";
            private Object uid_ = "";
            private long roomId_;
            private long timestamp_;
            private ByteString data_ = ByteString.EMPTY;
            private long roomUid_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbCommon.internal_static_allo_proto_PbHttpBizReq_descriptor;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbCommon.internal_static_allo_proto_PbHttpBizReq_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbCommon.internal_static_allo_proto_PbHttpBizReq_fieldAccessorTable
                         .ensureFieldAccessorsInitialized(
                             PbHttpBizReq.class,
                             PbHttpBizReq.Builder.class);
            }

            /**
             * Constructor without a parent, used by newBuilder and toBuilder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    // no nested message fields need field builders
                }
            }

            /**
             * Decodes stored bytes on first read and caches the String; every string getter in
             * this builder works the same way.
             */
            public String getOs() {
                Object ref = os_;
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
             * Encodes and caches a stored String; the slot then holds bytes until the String
             * getter converts it back.
             */
            public ByteString getOsBytes() {
                Object ref = os_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    os_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException. The empty string is accepted and leaves
             * field 1 out of the serialized output.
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

            public Builder clearOs() {

                os_ = getDefaultInstance().getOs();
                onChanged();
                return this;
            }

            /**
             * Throws IllegalArgumentException for bytes that are not valid UTF-8, the same
             * condition the parser enforces for this field.
             */
            public Builder setOsBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                os_ = value;
                onChanged();
                return this;
            }

            public String getOsVersion() {
                Object ref = osVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    osVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOsVersionBytes() {
                Object ref = osVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    osVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Follows the same null rule as setOs; every string setter in this builder rejects
             * null.
             */
            public Builder setOsVersion(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                osVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearOsVersion() {

                osVersion_ = getDefaultInstance().getOsVersion();
                onChanged();
                return this;
            }

            public Builder setOsVersionBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                osVersion_ = value;
                onChanged();
                return this;
            }

            public String getNetWorkStatus() {
                Object ref = netWorkStatus_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    netWorkStatus_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getNetWorkStatusBytes() {
                Object ref = netWorkStatus_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    netWorkStatus_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setNetWorkStatus(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                netWorkStatus_ = value;
                onChanged();
                return this;
            }

            public Builder clearNetWorkStatus() {

                netWorkStatus_ = getDefaultInstance().getNetWorkStatus();
                onChanged();
                return this;
            }

            /**
             * Same UTF-8 check as setOsBytes, applied to field 3.
             */
            public Builder setNetWorkStatusBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                netWorkStatus_ = value;
                onChanged();
                return this;
            }

            public String getChannel() {
                Object ref = channel_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    channel_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getChannelBytes() {
                Object ref = channel_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    channel_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setChannel(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                channel_ = value;
                onChanged();
                return this;
            }

            public Builder clearChannel() {

                channel_ = getDefaultInstance().getChannel();
                onChanged();
                return this;
            }

            public Builder setChannelBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                channel_ = value;
                onChanged();
                return this;
            }

            public String getMachine() {
                Object ref = machine_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    machine_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMachineBytes() {
                Object ref = machine_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    machine_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setMachine(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                machine_ = value;
                onChanged();
                return this;
            }

            public Builder clearMachine() {

                machine_ = getDefaultInstance().getMachine();
                onChanged();
                return this;
            }

            public Builder setMachineBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                machine_ = value;
                onChanged();
                return this;
            }

            public String getDeviceId() {
                Object ref = deviceId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    deviceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDeviceIdBytes() {
                Object ref = deviceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    deviceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Accepts any non-null String. Text that cannot be encoded still goes through
             * copyFromUtf8 when the bytes are first requested.
             */
            public Builder setDeviceId(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceId_ = value;
                onChanged();
                return this;
            }

            public Builder clearDeviceId() {

                deviceId_ = getDefaultInstance().getDeviceId();
                onChanged();
                return this;
            }

            public Builder setDeviceIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                deviceId_ = value;
                onChanged();
                return this;
            }

            public String getAppVersion() {
                Object ref = appVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    appVersion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAppVersionBytes() {
                Object ref = appVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAppVersion(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                appVersion_ = value;
                onChanged();
                return this;
            }

            public Builder clearAppVersion() {

                appVersion_ = getDefaultInstance().getAppVersion();
                onChanged();
                return this;
            }

            public Builder setAppVersionBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                appVersion_ = value;
                onChanged();
                return this;
            }

            public String getAppName() {
                Object ref = appName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    appName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAppNameBytes() {
                Object ref = appName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAppName(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                appName_ = value;
                onChanged();
                return this;
            }

            public Builder clearAppName() {

                appName_ = getDefaultInstance().getAppName();
                onChanged();
                return this;
            }

            public Builder setAppNameBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                appName_ = value;
                onChanged();
                return this;
            }

            public String getTicket() {
                Object ref = ticket_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    ticket_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTicketBytes() {
                Object ref = ticket_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    ticket_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stores the value as given; an empty string leaves field 9 out of the serialized
             * output.
             */
            public Builder setTicket(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                ticket_ = value;
                onChanged();
                return this;
            }

            public Builder clearTicket() {

                ticket_ = getDefaultInstance().getTicket();
                onChanged();
                return this;
            }

            public Builder setTicketBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                ticket_ = value;
                onChanged();
                return this;
            }

            public String getUid() {
                Object ref = uid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    uid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getUidBytes() {
                Object ref = uid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    uid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setUid(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                uid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUid() {

                uid_ = getDefaultInstance().getUid();
                onChanged();
                return this;
            }

            /**
             * UTF-8 is checked here but not when a String is passed to setUid, because a String is
             * always encodable.
             */
            public Builder setUidBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                uid_ = value;
                onChanged();
                return this;
            }

            public long getRoomId() {
                return roomId_;
            }

            /**
             * Any long is accepted. Zero leaves field 11 out of the output, because writeTo skips
             * it.
             */
            public Builder setRoomId(long value) {

                roomId_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {

                roomId_ = 0L;
                onChanged();
                return this;
            }

            public long getTimestamp() {
                return timestamp_;
            }

            public Builder setTimestamp(long value) {

                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {

                timestamp_ = 0L;
                onChanged();
                return this;
            }

            public ByteString getData() {
                return data_;
            }

            /**
             * Null is rejected. The immutable ByteString is stored as given.
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                data_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's payload, ByteString.EMPTY.
             */
            public Builder clearData() {

                data_ = getDefaultInstance().getData();
                onChanged();
                return this;
            }

            public long getRoomUid() {
                return roomUid_;
            }

            public Builder setRoomUid(long value) {

                roomUid_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomUid() {

                roomUid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Typed path for a PbHttpBizReq; any other message goes to the superclass's reflective
             * merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PbHttpBizReq) {
                    return mergeFrom((PbHttpBizReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only non-default fields. For example, if other has os "x" and roomId 0 and
             * this builder has roomId 9, the result has os "x" and roomId 9. The default instance
             * is recognized by reference and skipped entirely.
             */
            public Builder mergeFrom(PbHttpBizReq other) {
                if (other == PbHttpBizReq.getDefaultInstance()) {
                    return this;
                }
                if (!other.getOs().isEmpty()) {
                    os_ = other.os_;
                    onChanged();
                }
                if (!other.getOsVersion().isEmpty()) {
                    osVersion_ = other.osVersion_;
                    onChanged();
                }
                if (!other.getNetWorkStatus().isEmpty()) {
                    netWorkStatus_ = other.netWorkStatus_;
                    onChanged();
                }
                if (!other.getChannel().isEmpty()) {
                    channel_ = other.channel_;
                    onChanged();
                }
                if (!other.getMachine().isEmpty()) {
                    machine_ = other.machine_;
                    onChanged();
                }
                if (!other.getDeviceId().isEmpty()) {
                    deviceId_ = other.deviceId_;
                    onChanged();
                }
                if (!other.getAppVersion().isEmpty()) {
                    appVersion_ = other.appVersion_;
                    onChanged();
                }
                if (!other.getAppName().isEmpty()) {
                    appName_ = other.appName_;
                    onChanged();
                }
                if (!other.getTicket().isEmpty()) {
                    ticket_ = other.ticket_;
                    onChanged();
                }
                if (!other.getUid().isEmpty()) {
                    uid_ = other.uid_;
                    onChanged();
                }
                if (other.getRoomId() != 0L) {
                    setRoomId(other.getRoomId());
                }
                if (other.getTimestamp() != 0L) {
                    setTimestamp(other.getTimestamp());
                }
                // Compared by reference with ByteString.EMPTY; any other empty ByteString passes
                // through setData and leaves the value empty.
                if (other.getData() != ByteString.EMPTY) {
                    setData(other.getData());
                }
                if (other.getRoomUid() != 0L) {
                    setRoomUid(other.getRoomUid());
                }
                // Called unconditionally, so the parent is notified even when nothing was copied.
                this.onChanged();
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges a parsed message into this builder. On a parse error the fields read before
             * the failure are still merged, in the finally block, before the exception propagates.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                PbHttpBizReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbHttpBizReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Ignores the given set; builders of this type never keep unknown fields.
             */
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Resets the base state through super.clear and then each of the fourteen fields to
             * the defaults used by the no-arg message constructor.
             */
            public Builder clear() {
                super.clear();
                os_ = "";

                osVersion_ = "";

                netWorkStatus_ = "";

                channel_ = "";

                machine_ = "";

                deviceId_ = "";

                appVersion_ = "";

                appName_ = "";

                ticket_ = "";

                uid_ = "";

                roomId_ = 0L;

                timestamp_ = 0L;

                data_ = ByteString.EMPTY;

                roomUid_ = 0L;

                return this;
            }

            /**
             * Copy made by the superclass; all field values are immutable or primitive.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Never throws the uninitialized exception, because the built message always reports
             * itself initialized.
             */
            public PbHttpBizReq build() {
                PbHttpBizReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all fourteen values into the new message, string slots in their current form,
             * and marks the builder clean with onBuilt.
             */
            public PbHttpBizReq buildPartial() {
                PbHttpBizReq result = new PbHttpBizReq(this);
                result.os_ = os_;
                result.osVersion_ = osVersion_;
                result.netWorkStatus_ = netWorkStatus_;
                result.channel_ = channel_;
                result.machine_ = machine_;
                result.deviceId_ = deviceId_;
                result.appVersion_ = appVersion_;
                result.appName_ = appName_;
                result.ticket_ = ticket_;
                result.uid_ = uid_;
                result.roomId_ = roomId_;
                result.timestamp_ = timestamp_;
                result.data_ = data_;
                result.roomUid_ = roomUid_;
                onBuilt();
                return result;
            }

            public PbHttpBizReq getDefaultInstanceForType() {
                return PbHttpBizReq.getDefaultInstance();
            }
        }

        /**
         * Sums the encoded size of every non-default field and caches the total in memoizedSize.
         * For example, os "ab" costs tag 1 + length 1 + 2 bytes = 4, and roomId 300 costs tag 1 +
         * varint 0xAC 0x02 = 3, so a message with only those two fields is 7 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // The Bytes getter caches the encoded form, so computeStringSize and a later writeTo
            // reuse it instead of encoding again.
            if (!getOsBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, os_);
            }
            if (!getOsVersionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, osVersion_);
            }
            if (!getNetWorkStatusBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, netWorkStatus_);
            }
            if (!getChannelBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, channel_);
            }
            if (!getMachineBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, machine_);
            }
            if (!getDeviceIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, deviceId_);
            }
            if (!getAppVersionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, appVersion_);
            }
            if (!getAppNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, appName_);
            }
            if (!getTicketBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, ticket_);
            }
            if (!getUidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, uid_);
            }
            if (roomId_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(11, roomId_);
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(12, timestamp_);
            }
            // Payload size is tag, varint length and the raw bytes; a 200-byte payload costs 1 + 2
            // + 200 = 203.
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                    .computeBytesSize(13, data_);
            }
            if (roomUid_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(14, roomUid_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares all fourteen fields by value, with strings in decoded form. A non-PbHttpBizReq
         * argument falls to the superclass's equals.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbHttpBizReq)) {
                return super.equals(obj);
            }
            PbHttpBizReq other = (PbHttpBizReq) obj;

            boolean result = true;
            result = result && getOs()
                    .equals(other.getOs());
            result = result && getOsVersion()
                    .equals(other.getOsVersion());
            result = result && getNetWorkStatus()
                    .equals(other.getNetWorkStatus());
            result = result && getChannel()
                    .equals(other.getChannel());
            result = result && getMachine()
                    .equals(other.getMachine());
            result = result && getDeviceId()
                    .equals(other.getDeviceId());
            result = result && getAppVersion()
                    .equals(other.getAppVersion());
            result = result && getAppName()
                    .equals(other.getAppName());
            result = result && getTicket()
                    .equals(other.getTicket());
            result = result && getUid()
                    .equals(other.getUid());
            result = result && (getRoomId()
                                == other.getRoomId());
            result = result && (getTimestamp()
                                == other.getTimestamp());
            result = result && getData()
                    .equals(other.getData());
            result = result && (getRoomUid()
                                == other.getRoomUid());
            return result;
        }

        /**
         * Cached in memoizedHashCode with 0 meaning not computed. Each field adds its number times
         * 37 and then its value's hash times 53, in field-number order.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + OS_FIELD_NUMBER;
            hash = (53 * hash) + getOs().hashCode();
            hash = (37 * hash) + OSVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getOsVersion().hashCode();
            hash = (37 * hash) + NETWORKSTATUS_FIELD_NUMBER;
            hash = (53 * hash) + getNetWorkStatus().hashCode();
            hash = (37 * hash) + CHANNEL_FIELD_NUMBER;
            hash = (53 * hash) + getChannel().hashCode();
            hash = (37 * hash) + MACHINE_FIELD_NUMBER;
            hash = (53 * hash) + getMachine().hashCode();
            hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceId().hashCode();
            hash = (37 * hash) + APPVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getAppVersion().hashCode();
            hash = (37 * hash) + APPNAME_FIELD_NUMBER;
            hash = (53 * hash) + getAppName().hashCode();
            hash = (37 * hash) + TICKET_FIELD_NUMBER;
            hash = (53 * hash) + getTicket().hashCode();
            hash = (37 * hash) + UID_FIELD_NUMBER;
            hash = (53 * hash) + getUid().hashCode();
            hash = (37 * hash) + ROOMID_FIELD_NUMBER;
            // The long fields are folded to int by XOR-ing their two 32-bit halves before they are
            // mixed in.
            hash = (53 * hash) + Internal.hashLong(
                getRoomId());
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
            hash = (37 * hash) + DATA_FIELD_NUMBER;
            hash = (53 * hash) + getData().hashCode();
            hash = (37 * hash) + ROOMUID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                getRoomUid());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance gives an empty builder without merging; any other instance is
         * copied in through mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder attached to the parent, which is informed of each change through
         * onChanged.
         */
        protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Returns a cached String, or decodes the stored bytes and caches the result; the parser
         * stores Strings directly, so decoding happens only after getOsBytes or a builder's byte
         * setter.
         */
        public String getOs() {
            Object ref = os_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                os_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches a stored String, so a later writeTo or size computation reuses the
         * bytes.
         */
        public ByteString getOsBytes() {
            Object ref = os_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                os_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getOsVersion() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                osVersion_ = s;
                return s;
            }
        }

        public ByteString getOsVersionBytes() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                osVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getNetWorkStatus() {
            Object ref = netWorkStatus_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                netWorkStatus_ = s;
                return s;
            }
        }

        public ByteString getNetWorkStatusBytes() {
            Object ref = netWorkStatus_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                netWorkStatus_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getChannel() {
            Object ref = channel_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                channel_ = s;
                return s;
            }
        }

        public ByteString getChannelBytes() {
            Object ref = channel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                channel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getMachine() {
            Object ref = machine_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                machine_ = s;
                return s;
            }
        }

        public ByteString getMachineBytes() {
            Object ref = machine_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                machine_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Lazy decode and cache, the same as getOs, for field 6.
         */
        public String getDeviceId() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceId_ = s;
                return s;
            }
        }

        public ByteString getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getAppVersion() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appVersion_ = s;
                return s;
            }
        }

        public ByteString getAppVersionBytes() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getAppName() {
            Object ref = appName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appName_ = s;
                return s;
            }
        }

        public ByteString getAppNameBytes() {
            Object ref = appName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getTicket() {
            Object ref = ticket_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                ticket_ = s;
                return s;
            }
        }

        public ByteString getTicketBytes() {
            Object ref = ticket_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                ticket_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Lazy decode and cache for field 10; the empty string is returned when the field was
         * absent on the wire.
         */
        public String getUid() {
            Object ref = uid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                uid_ = s;
                return s;
            }
        }

        public ByteString getUidBytes() {
            Object ref = uid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                uid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public long getRoomId() {
            return roomId_;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public ByteString getData() {
            return data_;
        }

        public long getRoomUid() {
            return roomUid_;
        }

        /**
         * Returns the shared empty instance, for use as a prototype by the runtime.
         */
        public PbHttpBizReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes fields 1 to 14 in ascending order, each only when it differs from its default, so
         * an empty request writes nothing. Each string field's Bytes getter leaves the encoded
         * form cached for writeString.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            if (!getOsBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, os_);
            }
            if (!getOsVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, osVersion_);
            }
            if (!getNetWorkStatusBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, netWorkStatus_);
            }
            if (!getChannelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, channel_);
            }
            if (!getMachineBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, machine_);
            }
            if (!getDeviceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, deviceId_);
            }
            if (!getAppVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, appVersion_);
            }
            if (!getAppNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, appName_);
            }
            if (!getTicketBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, ticket_);
            }
            if (!getUidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, uid_);
            }
            if (roomId_ != 0L) {
                output.writeInt64(11, roomId_);
            }
            if (timestamp_ != 0L) {
                output.writeInt64(12, timestamp_);
            }
            // The payload is written only when non-empty: tag 106, a length, then the bytes.
            if (!data_.isEmpty()) {
                output.writeBytes(13, data_);
            }
            if (roomUid_ != 0L) {
                output.writeInt64(14, roomUid_);
            }
        }

        /**
         * Constructor used on the builder path; buildPartial assigns every field right after.
         */
        private PbHttpBizReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults for all fourteen fields, used by DEFAULT_INSTANCE and as the first step of the
         * parsing constructor.
         */
        private PbHttpBizReq() {
            os_ = "";
            osVersion_ = "";
            netWorkStatus_ = "";
            channel_ = "";
            machine_ = "";
            deviceId_ = "";
            appVersion_ = "";
            appName_ = "";
            ticket_ = "";
            uid_ = "";
            roomId_ = 0L;
            timestamp_ = 0L;
            data_ = ByteString.EMPTY;
            roomUid_ = 0L;
        }

        /**
         * Reads tags until tag 0 or an end-group tag, filling the matching fields; repeated tags
         * overwrite, so the last value wins.
         */
        private PbHttpBizReq(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    // Tag arithmetic: 10 is field 1 length-delimited (1*8+2), 82 is field 10, 88
                    // is field 11 varint (11*8), 96 is field 12, 106 is field 13 length-delimited
                    // (13*8+2), and 112 is field 14 varint.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // Rejects invalid UTF-8 with InvalidProtocolBufferException; valid
                            // input is stored as a String.
                            os_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 18: {
                            osVersion_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 26: {
                            netWorkStatus_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 34: {
                            channel_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 42: {
                            machine_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 50: {
                            deviceId_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 58: {
                            appVersion_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 66: {
                            appName_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 74: {
                            ticket_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 82: {
                            uid_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 88: {
                            roomId_ = input.readInt64();
                            break;
                        }
                        case 96: {
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 106: {
                            data_ = input.readBytes();
                            break;
                        }
                        case 112: {
                            roomUid_ = input.readInt64();
                            break;
                        }
                        // Fields that are not recognized are skipped and lost; they do not reach
                        // getUnknownFields.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partly built message, so Builder.mergeFrom can keep the fields
                // already read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Turns a plain IOException into InvalidProtocolBufferException with the partial
                // message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        /**
         * Parser shared by all instances, returned for callers that parse through the Parser
         * interface.
         */
        public static Parser
            <PbHttpBizReq> parser() {
            return PARSER;
        }

        public
        Parser<PbHttpBizReq> getParserForType() {
            return PARSER;
        }

        /**
         * Binds the reflection table to this class and its Builder on first use; later calls reuse
         * the binding.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PbCommon.internal_static_allo_proto_PbHttpBizReq_fieldAccessorTable
                     .ensureFieldAccessorsInitialized(
                         PbHttpBizReq.class,
                         PbHttpBizReq.Builder.class);
        }

        /**
         * Always empty, because unknown tags are dropped during parsing.
         */
        public
        final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Caches 1 on the first call and returns true; the type has no required fields.
         */
        public
        final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {return true;}
            if (isInitialized == 0) {return false;}

            memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Push message with nine fields. Two of them are enum-typed but stored as raw ints, so numbers
     * with no PushEvent or PushType constant are kept and written back unchanged.
     */
    public static final class PbBizPush extends
        GeneratedMessageV3 implements PbBizPushOrBuilder {
        private static final PbBizPush DEFAULT_INSTANCE =
            new PbBizPush();
        /**
         * Field numbers 1 to 9. They match the tag literals in the parsing switch and are mixed
         * into hashCode.
         */
        public static final int OS_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int ROOMID_FIELD_NUMBER = 3;
        public static final int MODULE_FIELD_NUMBER = 4;
        public static final int METHOD_FIELD_NUMBER = 5;
        public static final int DATA_FIELD_NUMBER = 6;
        public static final int PUSHEVENT_FIELD_NUMBER = 7;
        public static final int ROOMUID_FIELD_NUMBER = 8;
        public static final int PUSHTYPE_FIELD_NUMBER = 9;
        /**
         * Parser used by every static parse method of this type; it reads through the stream
         * constructor.
         */
        private static final Parser
            <PbBizPush> PARSER = new AbstractParser<PbBizPush>() {
            public PbBizPush parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                return new PbBizPush(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        /**
         * Here os is an int32, unlike the string field of the same name in PbHttpBizReq.
         */
        private int os_;
        private long timestamp_;
        private long roomId_;
        private int module_;
        /**
         * String-or-bytes storage for field 5, volatile so that cached conversions are seen in
         * full across threads.
         */
        private volatile Object method_;
        private ByteString data_;
        /**
         * Raw wire number of the push event. getPushEvent maps it to a constant, and 0 corresponds
         * to pushNone.
         */
        private int pushEvent_;
        private long roomUid_;
        /**
         * Raw wire number of the push type. 0 corresponds to pTypeNone and is left out of the
         * serialized output.
         */
        private int pushType_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return PbCommon.internal_static_allo_proto_PbBizPush_descriptor;
        }

        public static PbBizPush
        getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses one push message. Invalid UTF-8 in field 5 throws InvalidProtocolBufferException;
         * enum numbers are accepted whatever their value.
         */
        public static PbBizPush parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBizPush parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbBizPush parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBizPush parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbBizPush parseFrom(
            InputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static PbBizPush parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a length prefix before the body and returns null if the stream is already at its
         * end.
         */
        public static PbBizPush parseDelimitedFrom(InputStream input)
            throws IOException {
            return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
        }
        public static PbBizPush parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                   .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                  }
                  /**
                   * Reads from the caller's CodedInputStream and leaves its position after the
                   * message.
                   */
                  public static PbBizPush parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
        }

        public static PbBizPush parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Builder with every field at its default; no merge runs, because this is the default
         * instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Fresh builder that takes every non-default field of prototype, including unknown enum
         * numbers.
         */
        public static Builder newBuilder(PbBizPush prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser
            <PbBizPush> parser() {
            return PARSER;
        }

        public
        Parser<PbBizPush> getParserForType() {
            return PARSER;
        }

        /**
         * Builder attached to the parent, which is notified of its changes through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public int getOs() {
            return os_;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public long getRoomId() {
            return roomId_;
        }

        public int getModule() {
            return module_;
        }

        /**
         * Decodes stored bytes on first call and caches the String in method_.
         */
        public String getMethod() {
            Object ref = method_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                method_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches a stored String, the form that writeTo and getSerializedSize then
         * reuse.
         */
        public ByteString getMethodBytes() {
            Object ref = method_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                method_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public ByteString getData() {
            return data_;
        }

        /**
         * Returns the raw number even when no constant matches, for example 10042.
         */
        public int getPushEventValue() {
            return pushEvent_;
        }

        /**
         * Maps the raw number through the deprecated valueOf, which calls forNumber. A number with
         * no constant comes back as null and is replaced by UNRECOGNIZED, so this method never
         * returns null.
         */
        public PushEvent getPushEvent() {
            PushEvent result = PushEvent
                .valueOf(pushEvent_);
            return result == null ? PushEvent.UNRECOGNIZED : result;
        }

        public long getRoomUid() {
            return roomUid_;
        }

        public int getPushTypeValue() {
            return pushType_;
        }

        /**
         * Same mapping for the push type: 10002 gives pTypeBroadcast and 7 gives UNRECOGNIZED.
         */
        public PushType getPushType() {
            PushType result = PushType
                .valueOf(pushType_);
            return result == null ? PushType.UNRECOGNIZED : result;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance yields an empty builder directly; any other instance is merged into
         * a fresh one.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        public PbBizPush getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes fields 1 to 9 in order, skipping defaults. Both enum fields are compared with
         * their zero constant, so pushNone and pTypeNone are omitted while unknown non-zero
         * numbers are still written.
         */
        public void writeTo(CodedOutputStream output)
            throws IOException {
            if (os_ != 0) {
                output.writeInt32(1, os_);
            }
            if (timestamp_ != 0L) {
                output.writeInt64(2, timestamp_);
            }
            if (roomId_ != 0L) {
                output.writeInt64(3, roomId_);
            }
            if (module_ != 0) {
                output.writeInt32(4, module_);
            }
            if (!getMethodBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, method_);
            }
            if (!data_.isEmpty()) {
                output.writeBytes(6, data_);
            }
            // pushNone.getNumber() is 0, so this matches the zero check used for the integer
            // fields.
            if (pushEvent_ != PushEvent.pushNone.getNumber()) {
                output.writeEnum(7, pushEvent_);
            }
            if (roomUid_ != 0L) {
                output.writeInt64(8, roomUid_);
            }
            if (pushType_ != PushType.pTypeNone.getNumber()) {
                output.writeEnum(9, pushType_);
            }
        }

        /**
         * Sums and caches the encoded size. Enums are sized as int32 varints: pushEvent 10001
         * costs a 1-byte tag plus 2 varint bytes, 3 in all, while a negative raw value would take
         * ten varint bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (os_ != 0) {
                size += CodedOutputStream
                    .computeInt32Size(1, os_);
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(2, timestamp_);
            }
            if (roomId_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(3, roomId_);
            }
            if (module_ != 0) {
                size += CodedOutputStream
                    .computeInt32Size(4, module_);
            }
            if (!getMethodBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, method_);
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                    .computeBytesSize(6, data_);
            }
            // Uses the same default test as writeTo, so the cached size always agrees with what is
            // written.
            if (pushEvent_ != PushEvent.pushNone.getNumber()) {
                size += CodedOutputStream
                    .computeEnumSize(7, pushEvent_);
            }
            if (roomUid_ != 0L) {
                size += CodedOutputStream
                    .computeInt64Size(8, roomUid_);
            }
            if (pushType_ != PushType.pTypeNone.getNumber()) {
                size += CodedOutputStream
                    .computeEnumSize(9, pushType_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares all nine fields. The enums are compared as raw ints, so two different unknown
         * numbers are unequal even though both read back as UNRECOGNIZED.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbBizPush)) {
                return super.equals(obj);
            }
            PbBizPush other = (PbBizPush) obj;

            boolean result = true;
            result = result && (getOs()
                                == other.getOs());
            result = result && (getTimestamp()
                                == other.getTimestamp());
            result = result && (getRoomId()
                                == other.getRoomId());
            result = result && (getModule()
                                == other.getModule());
            result = result && getMethod()
                    .equals(other.getMethod());
            result = result && getData()
                    .equals(other.getData());
            result = result && pushEvent_ == other.pushEvent_;
            result = result && (getRoomUid()
                                == other.getRoomUid());
            result = result && pushType_ == other.pushType_;
            return result;
        }

        /**
         * Cached in memoizedHashCode with 0 meaning not computed. The enum fields contribute their
         * raw ints, which keeps hashCode consistent with equals.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + OS_FIELD_NUMBER;
            hash = (53 * hash) + getOs();
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
            hash = (37 * hash) + ROOMID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                getRoomId());
            hash = (37 * hash) + MODULE_FIELD_NUMBER;
            hash = (53 * hash) + getModule();
            hash = (37 * hash) + METHOD_FIELD_NUMBER;
            hash = (53 * hash) + getMethod().hashCode();
            hash = (37 * hash) + DATA_FIELD_NUMBER;
            hash = (53 * hash) + getData().hashCode();
            hash = (37 * hash) + PUSHEVENT_FIELD_NUMBER;
            hash = (53 * hash) + pushEvent_;
            hash = (37 * hash) + ROOMUID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                getRoomUid());
            hash = (37 * hash) + PUSHTYPE_FIELD_NUMBER;
            hash = (53 * hash) + pushType_;
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Binds the reflection table to this class and its Builder on first use.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PbCommon.internal_static_allo_proto_PbBizPush_fieldAccessorTable
                     .ensureFieldAccessorsInitialized(
                         PbBizPush.class,
                         Builder.class);
        }

        /**
         * Always empty; the parser drops tags it does not recognize.
         */
        public
        final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * The type has no required fields, so the first call caches 1 and returns true.
         */
        public
        final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {return true;}
            if (isInitialized == 0) {return false;}

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Mutable push builder. It offers both int-valued and constant-valued setters for the two
         * enum fields; each mutator returns this and calls onChanged.
         */
        public static final class Builder extends
            GeneratedMessageV3.Builder
            <Builder> implements PbBizPushOrBuilder {
            private int os_;
            private long timestamp_;
            private long roomId_;
            private int module_;
            private Object method_ = "";
            private ByteString data_ = ByteString.EMPTY;
            /**
             * Starts at 0, the number of pushNone.
             */
            private int pushEvent_ = 0;
            private long roomUid_;
            /**
             * Starts at 0, the number of pTypeNone.
             */
            private int pushType_ = 0;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbCommon.internal_static_allo_proto_PbBizPush_descriptor;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbCommon.internal_static_allo_proto_PbBizPush_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbCommon.internal_static_allo_proto_PbBizPush_fieldAccessorTable
                         .ensureFieldAccessorsInitialized(
                             PbBizPush.class,
                             Builder.class);
            }

            /**
             * Constructor without a parent, used by newBuilder and toBuilder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    // no nested message fields need field builders
                }
            }

            public int getOs() {
                return os_;
            }

            /**
             * Any int is stored; 0 leaves field 1 out of the output.
             */
            public Builder setOs(int value) {

                os_ = value;
                onChanged();
                return this;
            }

            public Builder clearOs() {

                os_ = 0;
                onChanged();
                return this;
            }

            public long getTimestamp() {
                return timestamp_;
            }

            public Builder setTimestamp(long value) {

                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {

                timestamp_ = 0L;
                onChanged();
                return this;
            }

            public long getRoomId() {
                return roomId_;
            }

            public Builder setRoomId(long value) {

                roomId_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomId() {

                roomId_ = 0L;
                onChanged();
                return this;
            }

            public int getModule() {
                return module_;
            }

            /**
             * Stored as a plain int; numbers outside Module's constants are accepted as well.
             */
            public Builder setModule(int value) {

                module_ = value;
                onChanged();
                return this;
            }

            public Builder clearModule() {

                module_ = 0;
                onChanged();
                return this;
            }

            public String getMethod() {
                Object ref = method_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    method_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMethodBytes() {
                Object ref = method_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    method_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException; the empty string serializes the same as
             * clearMethod.
             */
            public Builder setMethod(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                method_ = value;
                onChanged();
                return this;
            }

            public Builder clearMethod() {

                method_ = getDefaultInstance().getMethod();
                onChanged();
                return this;
            }

            /**
             * Throws IllegalArgumentException for bytes that are not valid UTF-8, the same
             * condition the parser enforces for field 5.
             */
            public Builder setMethodBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                method_ = value;
                onChanged();
                return this;
            }

            public ByteString getData() {
                return data_;
            }

            /**
             * Null is rejected; the immutable ByteString is stored as given.
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                data_ = value;
                onChanged();
                return this;
            }

            public Builder clearData() {

                data_ = getDefaultInstance().getData();
                onChanged();
                return this;
            }

            public int getPushEventValue() {
                return pushEvent_;
            }

            /**
             * Stores any int. A number with no constant later reads back as UNRECOGNIZED from
             * getPushEvent but is written to the wire as the number itself.
             */
            public Builder setPushEventValue(int value) {
                pushEvent_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null-to-UNRECOGNIZED mapping as the message's getter.
             */
            public PushEvent getPushEvent() {
                PushEvent result = PushEvent
                    .valueOf(pushEvent_);
                return result == null ? PushEvent.UNRECOGNIZED : result;
            }

            /**
             * Null throws NullPointerException. Passing UNRECOGNIZED throws
             * IllegalArgumentException from getNumber before anything is stored.
             */
            public Builder setPushEvent(PushEvent value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                pushEvent_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Resets to 0, the pushNone number, which is omitted on the wire.
             */
            public Builder clearPushEvent() {

                pushEvent_ = 0;
                onChanged();
                return this;
            }

            public long getRoomUid() {
                return roomUid_;
            }

            public Builder setRoomUid(long value) {

                roomUid_ = value;
                onChanged();
                return this;
            }

            public Builder clearRoomUid() {

                roomUid_ = 0L;
                onChanged();
                return this;
            }

            public int getPushTypeValue() {
                return pushType_;
            }

            /**
             * Stores any int; getPushType maps numbers with no constant to UNRECOGNIZED.
             */
            public Builder setPushTypeValue(int value) {
                pushType_ = value;
                onChanged();
                return this;
            }

            public PushType getPushType() {
                PushType result = PushType
                    .valueOf(pushType_);
                return result == null ? PushType.UNRECOGNIZED : result;
            }

            /**
             * Rejects null, and rejects UNRECOGNIZED through getNumber's exception; for a real
             * constant it stores that constant's number.
             */
            public Builder setPushType(PushType value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                pushType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearPushType() {

                pushType_ = 0;
                onChanged();
                return this;
            }

            /**
             * Typed path for a PbBizPush; other message types go to the superclass's reflective
             * merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PbBizPush) {
                    return mergeFrom((PbBizPush) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only non-default fields. The enum fields are tested on the raw int, so an
             * unknown non-zero number such as 10042 is copied too, while 0 never overwrites an
             * existing value.
             */
            public Builder mergeFrom(PbBizPush other) {
                if (other == PbBizPush.getDefaultInstance()) {
                    return this;
                }
                if (other.getOs() != 0) {
                    setOs(other.getOs());
                }
                if (other.getTimestamp() != 0L) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.getRoomId() != 0L) {
                    setRoomId(other.getRoomId());
                }
                if (other.getModule() != 0) {
                    setModule(other.getModule());
                }
                if (!other.getMethod().isEmpty()) {
                    method_ = other.method_;
                    onChanged();
                }
                // Compared by reference with ByteString.EMPTY; an empty ByteString that is a
                // different object goes through setData and leaves the value empty.
                if (other.getData() != ByteString.EMPTY) {
                    setData(other.getData());
                }
                if (other.pushEvent_ != 0) {
                    setPushEventValue(other.getPushEventValue());
                }
                if (other.getRoomUid() != 0L) {
                    setRoomUid(other.getRoomUid());
                }
                if (other.pushType_ != 0) {
                    setPushTypeValue(other.getPushTypeValue());
                }
                // Fires whether or not any field was copied.
                this.onChanged();
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a separate message and merges it. On failure the fields read before the
             * error are merged in the finally block, and the exception is rethrown with any
             * wrapped IOException unwrapped.
             */
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                PbBizPush   parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial message that the stream constructor attached to the
                    // exception.
                    parsedMessage = (PbBizPush) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Discards the set; this builder never holds unknown fields.
             */
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Resets the base state and then all nine fields to the no-arg constructor's defaults,
             * enums included at 0.
             */
            public Builder clear() {
                super.clear();
                os_ = 0;

                timestamp_ = 0L;

                roomId_ = 0L;

                module_ = 0;

                method_ = "";

                data_ = ByteString.EMPTY;

                pushEvent_ = 0;

                roomUid_ = 0L;

                pushType_ = 0;

                return this;
            }

            /**
             * Copy made by the superclass; every field is primitive or immutable, so the two
             * builders do not share anything that can change.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }
            public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.setField(field, value);
            }
            public Builder clearField(
                Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            /**
             * Never throws the uninitialized exception, because a PbBizPush always reports itself
             * initialized.
             */
            public PbBizPush build() {
                PbBizPush result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all nine values into a new message, enum fields as raw ints and the string
             * slot in its current form, then marks the builder clean.
             */
            public PbBizPush buildPartial() {
                PbBizPush   result = new PbBizPush(this);
                result.os_ = os_;
                result.timestamp_ = timestamp_;
                result.roomId_ = roomId_;
                result.module_ = module_;
                result.method_ = method_;
                result.data_ = data_;
                result.pushEvent_ = pushEvent_;
                result.roomUid_ = roomUid_;
                result.pushType_ = pushType_;
                onBuilt();
                return result;
            }

            public PbBizPush getDefaultInstanceForType() {
                return PbBizPush.getDefaultInstance();
            }
        }
        /**
         * Constructor used on the builder path; buildPartial fills the fields immediately after.
         */
        private PbBizPush(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Defaults for every field, used by DEFAULT_INSTANCE and as the first step of the parsing
         * constructor.
         */
        private
        PbBizPush() {
            os_ = 0;
            timestamp_ = 0L;
            roomId_ = 0L;
            module_ = 0;
            method_ = "";
            data_ = ByteString.EMPTY;
            pushEvent_ = 0;
            roomUid_ = 0L;
            pushType_ = 0;
        }

        /**
         * Reads tags until tag 0 or an end-group tag. A repeated tag overwrites the earlier value,
         * and an error carries the partial message outward.
         */
        private PbBizPush(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    // Tag arithmetic: 16 is field 2 varint, 56 is field 7 varint (7*8), 64 is
                    // field 8 and 72 is field 9, while 42 and 50 are the length-delimited fields 5
                    // and 6.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            os_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            roomId_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            module_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            method_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 50: {
                            data_ = input.readBytes();
                            break;
                        }
                        case 56: {
                            // readEnum returns the raw int without checking it against PushEvent,
                            // so an unknown number is kept and written back out by writeTo.
                            int rawValue = input.readEnum();
                            pushEvent_ = rawValue;
                            break;
                        }
                        case 64: {
                            roomUid_ = input.readInt64();
                            break;
                        }
                        case 72: {
                            // Same raw storage for the push type, so a value such as 10003
                            // survives parsing even though PushType has no constant for it.
                            int rawValue = input.readEnum();
                            pushType_ = rawValue;
                            break;
                        }
                        // Unrecognized tags are skipped and not stored.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message so that a Builder merge can keep the fields already
                // read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
    }

    /**
     * Enum of push event numbers. pushNone is 0 and the other real constants run from 10001 to
     * 10010; UNRECOGNIZED covers any other number read from the wire.
     */
    public enum PushEvent implements ProtocolMessageEnum {
        pushNone(0),
        pushPkInfo(10001),
        pushPkResult(10002),
        pushWantPk(10003),
        pushAskPk(10004),
        pushInvitePkResult(10005),
        pushAdminChoosePk(10006),
        pushReceivedSomeThing(10007),
        pushShowEVENT(10008),
        pushRoomMessage(10009),
        pushCamelBetMsg(10010),
        UNRECOGNIZED(-1),;

        /**
         * Throws IllegalArgumentException for UNRECOGNIZED and otherwise returns the declared
         * number, for example pushCamelBetMsg gives 10010.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Deprecated alias for forNumber, used by PbBizPush.getPushEvent and its Builder.
         */
        @Deprecated
        public static PushEvent valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0 and 10001 through 10010 to constants, for example 10009 to pushRoomMessage. Every
         * other number, such as 10011 or -1, gives null.
         */
        public static PushEvent forNumber(int value) {
            switch (value) {
                case 0:
                    return pushNone;
                case 10001:
                    return pushPkInfo;
                case 10002:
                    return pushPkResult;
                case 10003:
                    return pushWantPk;
                case 10004:
                    return pushAskPk;
                case 10005:
                    return pushInvitePkResult;
                case 10006:
                    return pushAdminChoosePk;
                case 10007:
                    return pushReceivedSomeThing;
                case 10008:
                    return pushShowEVENT;
                case 10009:
                    return pushRoomMessage;
                case 10010:
                    return pushCamelBetMsg;
                default:
                    return null;
            }
        }

        /**
         * Number-to-constant lookup used by the runtime without descriptors.
         */
        public static Internal.EnumLiteMap<PushEvent> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Looks up by ordinal, relying on the constant order matching the descriptor's value
         * order.
         */
        public
        final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public
        final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Index 1 selects the second enum type in the file descriptor.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return PbCommon.getDescriptor().getEnumTypes().get(1);
        }

        /**
         * Delegates to forNumber, so unknown numbers give null here as well.
         */
        private static final Internal.EnumLiteMap<PushEvent> internalValueMap = new Internal.EnumLiteMap<PushEvent>() {
            public PushEvent findValueByNumber(int number) {
                return PushEvent.forNumber(number);
            }
        };
        private final int value;
        /**
         * Cached values() copy, indexed by valueOf(EnumValueDescriptor).
         */
        private static final PushEvent[]  VALUES = values();

        /**
         * Rejects a descriptor that belongs to a different enum, maps index -1 to UNRECOGNIZED,
         * and otherwise returns the constant at the descriptor's position.
         */
        public static PushEvent valueOf(
            Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        PushEvent(int value) {
            this.value = value;
        }
    }

    /**
     * Enum of push type numbers: 0 is pTypeNone and 10001 and 10002 are the two delivery kinds,
     * with UNRECOGNIZED for anything else.
     */
    public enum PushType implements ProtocolMessageEnum {
        pTypeNone(0),
        pTypeUnicast(10001),
        pTypeBroadcast(10002),
        UNRECOGNIZED(-1),;

        /**
         * Throws IllegalArgumentException for UNRECOGNIZED; pTypeUnicast returns 10001.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static PushType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0, 10001 and 10002 to constants and returns null for any other number.
         */
        public static PushType forNumber(int value) {
            switch (value) {
                case 0:
                    return pTypeNone;
                case 10001:
                    return pTypeUnicast;
                case 10002:
                    return pTypeBroadcast;
                default:
                    return null;
            }
        }

        /**
         * Number-to-constant lookup for the runtime, backed by forNumber.
         */
        public static Internal.EnumLiteMap<PushType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Ordinal-based lookup that relies on the declaration order matching the descriptor.
         */
        public
        final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        public
        final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 2 selects the third enum type in the file descriptor.
            return PbCommon.getDescriptor().getEnumTypes().get(2);
        }

        private static final Internal.EnumLiteMap<PushType> internalValueMap = new Internal.EnumLiteMap<PushType>() {
            public PushType findValueByNumber(int number) {
                return PushType.forNumber(number);
            }
        };
        private final int value;
        private static final PushType[]  VALUES = values();

        /**
         * Converts a value descriptor to a constant: a descriptor from another enum throws, index
         * -1 gives UNRECOGNIZED, and any other index selects from VALUES.
         */
        public static PushType valueOf(
            Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        PushType(int value) {
            this.value = value;
        }
    }

    /**
     * Read-only view implemented both by PbHttpBizResp and by its Builder, so code can read the
     * fields without knowing which of the two it holds.
     */
    public
    interface PbHttpBizRespOrBuilder extends
        MessageOrBuilder {
        int getCode();
        /**
         * The String and ByteString getters expose the same field; each call may convert and cache
         * the other form.
         */
        String getMessage();
        ByteString getMessageBytes();
        long getTimestamp();
        int getModule();
        String getMethod();
        ByteString getMethodBytes();
        ByteString getData();
    }

    /**
     * Read-only view shared by PbHttpBizReq and its Builder, with a String getter and a Bytes
     * getter for each of the ten string fields.
     */
    public
    interface PbHttpBizReqOrBuilder extends
        MessageOrBuilder {
        String getOs();
        ByteString getOsBytes();
        String getOsVersion();
        ByteString getOsVersionBytes();
        String getNetWorkStatus();
        ByteString getNetWorkStatusBytes();
        String getChannel();
        ByteString getChannelBytes();
        String getMachine();
        ByteString getMachineBytes();
        String getDeviceId();
        ByteString getDeviceIdBytes();
        String getAppVersion();
        ByteString getAppVersionBytes();
        String getAppName();
        ByteString getAppNameBytes();
        String getTicket();
        ByteString getTicketBytes();
        String getUid();
        ByteString getUidBytes();
        long getRoomId();
        long getTimestamp();
        ByteString getData();
        long getRoomUid();
    }
    /**
     * Read-only view shared by PbBizPush and its Builder.
     */
    public
    interface PbBizPushOrBuilder extends
        MessageOrBuilder {
        int getOs();
        long getTimestamp();
        long getRoomId();
        int getModule();
        String getMethod();
        ByteString getMethodBytes();
        ByteString getData();
        /**
         * Raw and mapped forms of the event field: the Value getter keeps numbers that PushEvent
         * has no constant for, while getPushEvent reports them as UNRECOGNIZED.
         */
        int getPushEventValue();
        PushEvent getPushEvent();
        long getRoomUid();
        /**
         * Raw and mapped forms of the push type, following the same rule as the event field.
         */
        int getPushTypeValue();
        PushType getPushType();
    }
}
