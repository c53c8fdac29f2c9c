/*
 * Defines the protobuf message allo.proto.PbBadgeResVo in Java: an immutable badge record with
 * fourteen scalar and string fields, plus a mutable Builder that assembles it. A static
 * initializer parses the embedded file descriptor once and derives the message descriptor and the
 * reflective accessor table that both nested classes read. Bytes come in through the static
 * parseFrom methods, which route through PARSER into the stream-reading constructor. Bytes go out
 * through writeTo, which getSerializedSize sizes in advance. Fields equal to their zero defaults
 * are neither written nor copied by merges, and unrecognised fields are read past but not kept.
 */
package com.selnerex.main.proto;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the file-level descriptor state shared by the message and its builder. All members are
 * static, and the private constructor keeps the class from being instantiated.
 */
public final class PbBadge {

    private PbBadge() {
    }

    /**
     * Descriptor of the only message type in the file, taken as index 0 of the file's message
     * types. It is final, so the static block below sets it exactly once, and getDescriptor and
     * getDescriptorForType in both nested classes return it.
     */
    private static final Descriptors.Descriptor
            internal_static_allo_proto_PbBadgeResVo_descriptor;
    /**
     * Reflection table that maps field descriptors to the getters and setters by name. It is
     * created in the static block but bound to the concrete classes only when an
     * internalGetFieldAccessorTable call first runs ensureFieldAccessorsInitialized.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_allo_proto_PbBadgeResVo_fieldAccessorTable;

    /**
     * Returns the file descriptor. It becomes non-null once the assigner callback in the static
     * block has run, and the lines after that callback depend on it.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the anonymous assigner callback rather than directly
     * by the initializer.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized form of the schema's file descriptor, held as escaped string literals.
        // internalBuildGeneratedFileFrom joins the array elements before parsing them, so a long
        // descriptor can be split across several strings.
        String[] descriptorData = {
                "\n\016pb_badge.proto\022\nallo.proto\"\207\002\n\014PbBadge" +
                        "ResVo\022\r\n\005resId\030\001 \001(\003\022\021\n\tbadgeCode\030\002 \001(" +
                        "\005\022\021\n\tbadgeType\030\003 \001(\005\022\016\n\006isSale\030\004 \001(\005\022\024\n" +
                        "\014currencyType\030\005 \001(\005\022\r\n\005price\030\006 \001(\001\022\013\n\003da" +
                        "y\030\007 \001(\005\022\016\n\006status\030\010 \001(\005\022\022\n\nbadgeLevel\030\t" +
                        " \001(\005\022\023\n\013badgePicMin\030\n \001(\t\022\023\n\013badgePicMax" +
                        "\030\013 \001(\t\022\021\n\tbadgeName\030\014 \001(\t\022\020\n\010badgeDes\030\r " +
                        "\001(\t\022\r\n\005isOwn\030\016 \001(\010B\031\n\027com.selnerex.main.pro" +
                        "tob\006proto3"
        };
        // The library calls this with the FileDescriptor it has built. Storing it here is what
        // makes getDescriptor usable in the statements that follow. Returning null supplies no
        // extension registry for re-reading options.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Parses descriptorData against an empty dependency array, because this file depends on no
        // other descriptors. It calls the assigner before returning.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Must run after the build call above, because getDescriptor would return null before the
        // assigner has stored the descriptor.
        internal_static_allo_proto_PbBadgeResVo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names follow field-number order, 1 through 14. Each name is the suffix of an
        // accessor pair, such as getResId and setResId. A name with no matching accessor would
        // make binding the table fail the first time reflection uses it.
        internal_static_allo_proto_PbBadgeResVo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_allo_proto_PbBadgeResVo_descriptor,
                new String[]{"ResId", "BadgeCode", "BadgeType", "IsSale", "CurrencyType", "Price", "Day", "Status", "BadgeLevel", "BadgePicMin", "BadgePicMax", "BadgeName", "BadgeDes", "IsOwn",});
    }

    /**
     * Has no body because the file declares no extensions.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Overload for the full registry. It forwards to the Lite version so that both entry points
     * behave the same.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by the message and its Builder, so callers can read either one whether
     * or not it has been built. Each string field has a String getter and a Bytes getter that
     * returns its UTF-8 encoding.
     */
    public interface PbBadgeResVoOrBuilder extends
            MessageOrBuilder {

        long getResId();

        int getBadgeCode();

        int getBadgeType();

        int getIsSale();

        int getCurrencyType();

        double getPrice();

        int getDay();

        int getStatus();

        int getBadgeLevel();

        String getBadgePicMin();

        ByteString
        getBadgePicMinBytes();

        String getBadgePicMax();

        ByteString
        getBadgePicMaxBytes();

        String getBadgeName();

        ByteString
        getBadgeNameBytes();

        String getBadgeDes();

        ByteString
        getBadgeDesBytes();

        boolean getIsOwn();
    }

    /**
     * Protobuf type {@code allo.proto.PbBadgeResVo}
     */
    public static final class PbBadgeResVo extends
            GeneratedMessageV3 implements
            PbBadgeResVoOrBuilder {
        /**
         * Schema field numbers. writeTo and getSerializedSize pass the same numbers as literals,
         * and the parsing constructor matches on literal tag values rather than on these
         * constants. Changing a number therefore means updating all three places. hashCode does
         * use these constants.
         */
        public static final int RESID_FIELD_NUMBER = 1;
        public static final int BADGECODE_FIELD_NUMBER = 2;
        public static final int BADGETYPE_FIELD_NUMBER = 3;
        public static final int ISSALE_FIELD_NUMBER = 4;
        public static final int CURRENCYTYPE_FIELD_NUMBER = 5;
        public static final int PRICE_FIELD_NUMBER = 6;
        public static final int DAY_FIELD_NUMBER = 7;
        public static final int STATUS_FIELD_NUMBER = 8;
        public static final int BADGELEVEL_FIELD_NUMBER = 9;
        public static final int BADGEPICMIN_FIELD_NUMBER = 10;
        public static final int BADGEPICMAX_FIELD_NUMBER = 11;
        public static final int BADGENAME_FIELD_NUMBER = 12;
        public static final int BADGEDES_FIELD_NUMBER = 13;
        public static final int ISOWN_FIELD_NUMBER = 14;
        private static final long serialVersionUID = 0L;
        /**
         * Shared all-defaults instance made with the no-argument constructor. toBuilder and
         * Builder.mergeFrom compare against it by identity to skip work.
         */
        private static final PbBadgeResVo DEFAULT_INSTANCE =
                new PbBadgeResVo();
        /**
         * Parser behind every static parseFrom overload. parsePartialFrom does the decoding
         * through the stream constructor. AbstractParser's wrappers adapt byte arrays, ByteStrings
         * and streams to it and add the initialization check.
         */
        private static final Parser<PbBadgeResVo>
                PARSER = new AbstractParser<PbBadgeResVo>() {
            public PbBadgeResVo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PbBadgeResVo(input, extensionRegistry);
            }
        };
        /**
         * Cached result of isInitialized. A value of -1 means not yet computed and 1 means
         * initialized; the first call stores 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Primitive fields hold their values directly. A value equal to the zero default means the
         * same as an absent field, both on the wire and in merges.
         */
        private long resId_;
        private int badgeCode_;
        private int badgeType_;
        private int isSale_;
        private int currencyType_;
        private double price_;
        private int day_;
        private int status_;
        private int badgeLevel_;
        /**
         * String fields are typed Object because each holds either a String or a ByteString.
         * Parsing stores a String, and each getter swaps in the form it was asked for and caches
         * it. volatile makes that cached swap visible to other threads reading the same immutable
         * message.
         */
        private volatile Object badgePicMin_;
        private volatile Object badgePicMax_;
        private volatile Object badgeName_;
        private volatile Object badgeDes_;
        private boolean isOwn_;

        /**
         * Used by Builder.buildPartial. It hands the builder to the superclass and assigns no
         * fields itself; buildPartial sets every field right after construction.
         */
        private PbBadgeResVo(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets every field to its proto3 default: zero, false or the empty string.
         * DEFAULT_INSTANCE and the parsing constructor both start from this state.
         */
        private PbBadgeResVo() {
            resId_ = 0L;
            badgeCode_ = 0;
            badgeType_ = 0;
            isSale_ = 0;
            currencyType_ = 0;
            price_ = 0D;
            day_ = 0;
            status_ = 0;
            badgeLevel_ = 0;
            badgePicMin_ = "";
            badgePicMax_ = "";
            badgeName_ = "";
            badgeDes_ = "";
            isOwn_ = false;
        }

        /**
         * Reads fields from the stream until end of input, and any field that never appears keeps
         * its default. If a field number occurs more than once, each occurrence overwrites the
         * previous one, so the last value read wins.
         */
        private PbBadgeResVo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    // tag = (field number << 3) | wire type; unknown fields are skipped
                    int tag = input.readTag();
                    // Examples of the tag values: field 1 as a varint is 8, field 6 as a fixed
                    // 64-bit double is 49, and field 10 as length-delimited text is 82.
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // An int64 varint; negative values always take ten bytes on the wire.
                            resId_ = input.readInt64();
                            break;
                        case 16:
                            badgeCode_ = input.readInt32();
                            break;
                        case 24:
                            badgeType_ = input.readInt32();
                            break;
                        case 32:
                            isSale_ = input.readInt32();
                            break;
                        case 40:
                            currencyType_ = input.readInt32();
                            break;
                        // Wire type 1, so readDouble consumes exactly eight bytes.
                        case 49:
                            price_ = input.readDouble();
                            break;
                        case 56:
                            day_ = input.readInt32();
                            break;
                        case 64:
                            status_ = input.readInt32();
                            break;
                        case 72:
                            badgeLevel_ = input.readInt32();
                            break;
                        case 82:
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 and
                            // fails the whole parse with InvalidProtocolBufferException.
                            badgePicMin_ = input.readStringRequireUtf8();
                            break;
                        case 90:
                            badgePicMax_ = input.readStringRequireUtf8();
                            break;
                        case 98:
                            badgeName_ = input.readStringRequireUtf8();
                            break;
                        case 106:
                            badgeDes_ = input.readStringRequireUtf8();
                            break;
                        case 112:
                            // readBool treats any nonzero varint as true.
                            isOwn_ = input.readBool();
                            break;
                        // Handles tags that no case lists, including a known field number that
                        // arrives with a different wire type. For example, field 1 sent
                        // length-delimited has tag 10 and lands here. skipField returns false on
                        // an end-group tag, which also stops the loop.
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers such as Builder.mergeFrom can
                // still use the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps plain I/O failures so that the constructor throws only
                // InvalidProtocolBufferException, carrying the partial message as well.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeded or failed.
                makeExtensionsImmutable();
            }
        }

        /**
         * Every getter on the returned instance yields zero, false or an empty string.
         */
        public static PbBadgeResVo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static lookup of the outer class's descriptor. Reading that static field triggers the
         * outer static block if it has not already run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PbBadge.internal_static_allo_proto_PbBadgeResVo_descriptor;
        }

        /**
         * The ByteString and byte[] overloads do no real I/O, so malformed input surfaces only as
         * InvalidProtocolBufferException.
         */
        public static PbBadgeResVo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBadgeResVo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbBadgeResVo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBadgeResVo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads go through parseWithIOException, which unwraps an underlying
         * IOException. Callers therefore see the original stream error rather than the protobuf
         * wrapper.
         */
        public static PbBadgeResVo parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbBadgeResVo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read in turn from one stream. If the stream is already at its end, it returns null.
         */
        public static PbBadgeResVo parseDelimitedFrom(
                InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static PbBadgeResVo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream the caller already holds, starting at that stream's
         * current position.
         */
        public static PbBadgeResVo parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbBadgeResVo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, which toBuilder turns into an empty Builder without
         * merging.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's non-default fields onto a fresh Builder; Builder.mergeFrom
         * decides which values count as set.
         */
        public static Builder newBuilder(PbBadgeResVo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<PbBadgeResVo> parser() {
            return PARSER;
        }

        /**
         * Creates a Builder attached to a parent builder, used when this message is edited as a
         * field of another message, so that edits notify the parent.
         */
        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Always returns the empty set. Parsing skips unknown fields, and the Builder's
         * setUnknownFields and mergeUnknownFields store nothing, so unknown data does not survive
         * a parse followed by a re-serialize.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Mutable counterpart of the message. Setters and clear methods change plain fields and
         * call onChanged, and build or buildPartial copies the fields into a new immutable
         * message. Every field is a primitive, String or ByteString, so editing the Builder after
         * a build never affects messages already built.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PbBadgeResVoOrBuilder {
            private long resId_;
            private int badgeCode_;
            private int badgeType_;
            private int isSale_;
            private int currencyType_;
            private double price_;
            private int day_;
            private int status_;
            private int badgeLevel_;
            /**
             * These start as the empty string, so a new Builder already matches the default
             * instance without calling clear.
             */
            private Object badgePicMin_ = "";
            private Object badgePicMax_ = "";
            private Object badgeName_ = "";
            private Object badgeDes_ = "";
            private boolean isOwn_;

            /**
             * Builder with no parent, used by newBuilder and toBuilder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Builder nested under a parent builder; super(parent) arranges for onChanged to
             * notify that parent.
             */
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbBadge.internal_static_allo_proto_PbBadgeResVo_descriptor;
            }

            /**
             * Binds the shared table to the message and Builder classes on first use, then returns
             * it. The reflective getField and setField depend on it.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbBadge.internal_static_allo_proto_PbBadgeResVo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbBadgeResVo.class, Builder.class);
            }

            /**
             * The branch is empty because no field is itself a message, so there are no nested
             * field builders to create.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets the superclass state and then every field to its default, leaving this
             * Builder equal to a new one; it returns this so calls can be chained.
             */
            @Override
            public Builder clear() {
                super.clear();
                resId_ = 0L;

                badgeCode_ = 0;

                badgeType_ = 0;

                isSale_ = 0;

                currencyType_ = 0;

                price_ = 0D;

                day_ = 0;

                status_ = 0;

                badgeLevel_ = 0;

                badgePicMin_ = "";

                badgePicMax_ = "";

                badgeName_ = "";

                badgeDes_ = "";

                isOwn_ = false;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbBadge.internal_static_allo_proto_PbBadgeResVo_descriptor;
            }

            @Override
            public PbBadgeResVo getDefaultInstanceForType() {
                return PbBadgeResVo.getDefaultInstance();
            }

            /**
             * Builds the message and then checks isInitialized, throwing
             * UninitializedMessageException if that check fails. The message has no required
             * fields, and its isInitialized returns true.
             */
            @Override
            public PbBadgeResVo build() {
                PbBadgeResVo result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field into a new message without any check, including whichever String
             * or ByteString form each string field currently holds. onBuilt then lets the
             * superclass record that a build happened.
             */
            @Override
            public PbBadgeResVo buildPartial() {
                PbBadgeResVo result = new PbBadgeResVo(this);
                result.resId_ = resId_;
                result.badgeCode_ = badgeCode_;
                result.badgeType_ = badgeType_;
                result.isSale_ = isSale_;
                result.currencyType_ = currencyType_;
                result.price_ = price_;
                result.day_ = day_;
                result.status_ = status_;
                result.badgeLevel_ = badgeLevel_;
                result.badgePicMin_ = badgePicMin_;
                result.badgePicMax_ = badgePicMax_;
                result.badgeName_ = badgeName_;
                result.badgeDes_ = badgeDes_;
                result.isOwn_ = isOwn_;
                onBuilt();
                return result;
            }

            /**
             * Casts the superclass result back to Builder so chained calls keep this type. The
             * reflective overrides that follow do the same, and the superclass does the work
             * through the field accessor table.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Uses the typed merge when other is this message type. Any other Message goes through
             * the superclass's descriptor-driven merge, which also passes other's unknown fields
             * to mergeUnknownFields, where they are dropped.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbBadgeResVo) {
                    return mergeFrom((PbBadgeResVo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only those fields of other that differ from their defaults, so zero, false
             * and empty strings never overwrite values already in this Builder. Example: this
             * Builder has day 30 and badgeName "A", and other has day 0 and badgeName "B".
             * Afterwards day is still 30 and badgeName is "B".
             */
            public Builder mergeFrom(PbBadgeResVo other) {
                // Identity check against the shared default, which has nothing to copy; it skips
                // both the comparisons and the final onChanged.
                if (other == PbBadgeResVo.getDefaultInstance()) {
                    return this;
                }
                if (other.getResId() != 0L) {
                    setResId(other.getResId());
                }
                if (other.getBadgeCode() != 0) {
                    setBadgeCode(other.getBadgeCode());
                }
                if (other.getBadgeType() != 0) {
                    setBadgeType(other.getBadgeType());
                }
                if (other.getIsSale() != 0) {
                    setIsSale(other.getIsSale());
                }
                if (other.getCurrencyType() != 0) {
                    setCurrencyType(other.getCurrencyType());
                }
                if (other.getPrice() != 0D) {
                    setPrice(other.getPrice());
                }
                if (other.getDay() != 0) {
                    setDay(other.getDay());
                }
                if (other.getStatus() != 0) {
                    setStatus(other.getStatus());
                }
                if (other.getBadgeLevel() != 0) {
                    setBadgeLevel(other.getBadgeLevel());
                }
                if (!other.getBadgePicMin().isEmpty()) {
                    // The isEmpty check just before this line called other's getter, which caches
                    // the String form in other's field, so this copies that String without
                    // converting it again.
                    badgePicMin_ = other.badgePicMin_;
                    onChanged();
                }
                if (!other.getBadgePicMax().isEmpty()) {
                    badgePicMax_ = other.badgePicMax_;
                    onChanged();
                }
                if (!other.getBadgeName().isEmpty()) {
                    badgeName_ = other.badgeName_;
                    onChanged();
                }
                if (!other.getBadgeDes().isEmpty()) {
                    badgeDes_ = other.badgeDes_;
                    onChanged();
                }
                // Copies only true; a false isOwn in other leaves this Builder's value unchanged.
                if (other.getIsOwn()) {
                    setIsOwn(other.getIsOwn());
                }
                // Called even when no field was copied.
                onChanged();
                return this;
            }

            /**
             * Returns true unconditionally, because the message has no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message and merges its non-default fields into this Builder. If
             * parsing fails, the finally block still merges whatever was read before the error,
             * taken from the exception. unwrapIOException then rethrows the original I/O error
             * when there was one, and the protobuf exception otherwise.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PbBadgeResVo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbBadgeResVo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public long getResId() {
                return resId_;
            }

            /**
             * <code>optional int64 resId = 1;</code>
             */
            public Builder setResId(long value) {

                // Accepts any long. Because 0 means the same as unset, writeTo omits the field and
                // mergeFrom does not copy it.
                resId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int64 resId = 1;</code>
             */
            public Builder clearResId() {

                // Restores the default, so writeTo omits field 1 afterwards.
                resId_ = 0L;
                onChanged();
                return this;
            }

            public int getBadgeCode() {
                return badgeCode_;
            }

            /**
             * <code>optional int32 badgeCode = 2;</code>
             */
            public Builder setBadgeCode(int value) {

                // Negative values are allowed, but as int32 varints they are serialized in ten
                // bytes.
                badgeCode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 badgeCode = 2;</code>
             */
            public Builder clearBadgeCode() {

                badgeCode_ = 0;
                onChanged();
                return this;
            }

            public int getBadgeType() {
                return badgeType_;
            }

            /**
             * <code>optional int32 badgeType = 3;</code>
             */
            public Builder setBadgeType(int value) {

                badgeType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 badgeType = 3;</code>
             */
            public Builder clearBadgeType() {

                badgeType_ = 0;
                onChanged();
                return this;
            }

            public int getIsSale() {
                return isSale_;
            }

            /**
             * <code>optional int32 isSale = 4;</code>
             */
            public Builder setIsSale(int value) {

                isSale_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 isSale = 4;</code>
             */
            public Builder clearIsSale() {

                isSale_ = 0;
                onChanged();
                return this;
            }

            public int getCurrencyType() {
                return currencyType_;
            }

            /**
             * <code>optional int32 currencyType = 5;</code>
             */
            public Builder setCurrencyType(int value) {

                currencyType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 currencyType = 5;</code>
             */
            public Builder clearCurrencyType() {

                currencyType_ = 0;
                onChanged();
                return this;
            }

            public double getPrice() {
                return price_;
            }

            /**
             * <code>optional double price = 6;</code>
             */
            public Builder setPrice(double value) {

                // Stored as given. Only a value equal to 0.0 is treated as the default and left
                // out by writeTo.
                price_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double price = 6;</code>
             */
            public Builder clearPrice() {

                price_ = 0D;
                onChanged();
                return this;
            }

            public int getDay() {
                return day_;
            }

            /**
             * <code>optional int32 day = 7;</code>
             */
            public Builder setDay(int value) {

                day_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 day = 7;</code>
             */
            public Builder clearDay() {

                day_ = 0;
                onChanged();
                return this;
            }

            public int getStatus() {
                return status_;
            }

            /**
             * <code>optional int32 status = 8;</code>
             */
            public Builder setStatus(int value) {

                status_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 status = 8;</code>
             */
            public Builder clearStatus() {

                status_ = 0;
                onChanged();
                return this;
            }

            public int getBadgeLevel() {
                return badgeLevel_;
            }

            /**
             * <code>optional int32 badgeLevel = 9;</code>
             */
            public Builder setBadgeLevel(int value) {

                badgeLevel_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 badgeLevel = 9;</code>
             */
            public Builder clearBadgeLevel() {

                badgeLevel_ = 0;
                onChanged();
                return this;
            }

            /**
             * Decodes a ByteString, stored by setBadgePicMinBytes or a merge, and caches the
             * String in its place so later calls skip decoding. Calling this and
             * getBadgePicMinBytes alternately converts the field back and forth.
             */
            public String getBadgePicMin() {
                Object ref = badgePicMin_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    badgePicMin_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string badgePicMin = 10;</code>
             */
            public ByteString
            getBadgePicMinBytes() {
                // Encodes the String to UTF-8 once and caches the ByteString in the field.
                Object ref = badgePicMin_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    badgePicMin_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string badgePicMin = 10;</code>
             */
            public Builder setBadgePicMin(
                    String value) {
                // Rejects null; clearBadgePicMin is how the field returns to its empty default.
                if (value == null) {
                    throw new NullPointerException();
                }

                badgePicMin_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgePicMin = 10;</code>
             */
            public Builder clearBadgePicMin() {

                // Takes the default from the shared instance, which is the empty string.
                badgePicMin_ = getDefaultInstance().getBadgePicMin();
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgePicMin = 10;</code>
             */
            public Builder setBadgePicMinBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8, so the field never holds text that
                // readStringRequireUtf8 would refuse after a round trip.
                checkByteStringIsUtf8(value);

                badgePicMin_ = value;
                onChanged();
                return this;
            }

            /**
             * Uses the same caching between String and ByteString as getBadgePicMin.
             */
            public String getBadgePicMax() {
                Object ref = badgePicMax_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    badgePicMax_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string badgePicMax = 11;</code>
             */
            public ByteString
            getBadgePicMaxBytes() {
                Object ref = badgePicMax_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    badgePicMax_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string badgePicMax = 11;</code>
             */
            public Builder setBadgePicMax(
                    String value) {
                // Rejects null, as the other string setters do.
                if (value == null) {
                    throw new NullPointerException();
                }

                badgePicMax_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgePicMax = 11;</code>
             */
            public Builder clearBadgePicMax() {

                badgePicMax_ = getDefaultInstance().getBadgePicMax();
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgePicMax = 11;</code>
             */
            public Builder setBadgePicMaxBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Requires valid UTF-8, as setBadgePicMinBytes does.
                checkByteStringIsUtf8(value);

                badgePicMax_ = value;
                onChanged();
                return this;
            }

            public String getBadgeName() {
                Object ref = badgeName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    badgeName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string badgeName = 12;</code>
             */
            public ByteString
            getBadgeNameBytes() {
                Object ref = badgeName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    badgeName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string badgeName = 12;</code>
             */
            public Builder setBadgeName(
                    String value) {
                // Rejects null; clearBadgeName gives back the empty default.
                if (value == null) {
                    throw new NullPointerException();
                }

                badgeName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgeName = 12;</code>
             */
            public Builder clearBadgeName() {

                badgeName_ = getDefaultInstance().getBadgeName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgeName = 12;</code>
             */
            public Builder setBadgeNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Requires valid UTF-8, as the other Bytes setters do.
                checkByteStringIsUtf8(value);

                badgeName_ = value;
                onChanged();
                return this;
            }

            /**
             * Uses the same caching between String and ByteString as the other string getters.
             */
            public String getBadgeDes() {
                Object ref = badgeDes_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    badgeDes_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string badgeDes = 13;</code>
             */
            public ByteString
            getBadgeDesBytes() {
                Object ref = badgeDes_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    badgeDes_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string badgeDes = 13;</code>
             */
            public Builder setBadgeDes(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                badgeDes_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgeDes = 13;</code>
             */
            public Builder clearBadgeDes() {

                badgeDes_ = getDefaultInstance().getBadgeDes();
                onChanged();
                return this;
            }

            /**
             * <code>optional string badgeDes = 13;</code>
             */
            public Builder setBadgeDesBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Requires valid UTF-8, as the other Bytes setters do.
                checkByteStringIsUtf8(value);

                badgeDes_ = value;
                onChanged();
                return this;
            }

            public boolean getIsOwn() {
                return isOwn_;
            }

            /**
             * <code>optional bool isOwn = 14;</code>
             */
            public Builder setIsOwn(boolean value) {

                // false is the default, so writeTo writes only true and mergeFrom copies only
                // true.
                isOwn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional bool isOwn = 14;</code>
             */
            public Builder clearIsOwn() {

                isOwn_ = false;
                onChanged();
                return this;
            }

            /**
             * Ignores the argument and returns this, so neither the Builder nor messages built
             * from it ever carry unknown fields.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also discards the set, so a merge from another message drops that message's unknown
             * fields.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * The message getters return fields fixed at construction, so their results never change
         * for a given instance.
         */
        public long getResId() {
            return resId_;
        }

        public int getBadgeCode() {
            return badgeCode_;
        }

        public int getBadgeType() {
            return badgeType_;
        }

        public int getIsSale() {
            return isSale_;
        }

        public int getCurrencyType() {
            return currencyType_;
        }

        public double getPrice() {
            return price_;
        }

        public int getDay() {
            return day_;
        }

        public int getStatus() {
            return status_;
        }

        public int getBadgeLevel() {
            return badgeLevel_;
        }

        /**
         * Checks the String form first, which is what parsing stores. Otherwise it decodes and
         * caches. Two threads racing here both produce equal strings, and the volatile write
         * publishes whichever string is stored last.
         */
        public String getBadgePicMin() {
            Object ref = badgePicMin_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                badgePicMin_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches the ByteString. writeTo and getSerializedSize call this before
         * writing or sizing, so after serialization the field holds bytes.
         */
        public ByteString
        getBadgePicMinBytes() {
            Object ref = badgePicMin_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                badgePicMin_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Uses the same String-first lookup and caching as getBadgePicMin.
         */
        public String getBadgePicMax() {
            Object ref = badgePicMax_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                badgePicMax_ = s;
                return s;
            }
        }

        /**
         * Called from writeTo and getSerializedSize, which leaves the cached bytes in
         * badgePicMax_.
         */
        public ByteString
        getBadgePicMaxBytes() {
            Object ref = badgePicMax_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                badgePicMax_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getBadgeName() {
            Object ref = badgeName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                badgeName_ = s;
                return s;
            }
        }

        public ByteString
        getBadgeNameBytes() {
            Object ref = badgeName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                badgeName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getBadgeDes() {
            Object ref = badgeDes_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                badgeDes_ = s;
                return s;
            }
        }

        public ByteString
        getBadgeDesBytes() {
            Object ref = badgeDes_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                badgeDes_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean getIsOwn() {
            return isOwn_;
        }

        /**
         * Writes fields in ascending field-number order and skips each one equal to its default.
         * Example: a message with only resId 300 and isOwn true produces tag 8, a two-byte varint,
         * then tag 112 and one byte, five bytes in all. getSerializedSize gives the same total.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (resId_ != 0L) {
                output.writeInt64(1, resId_);
            }
            if (badgeCode_ != 0) {
                output.writeInt32(2, badgeCode_);
            }
            if (badgeType_ != 0) {
                output.writeInt32(3, badgeType_);
            }
            if (isSale_ != 0) {
                output.writeInt32(4, isSale_);
            }
            if (currencyType_ != 0) {
                output.writeInt32(5, currencyType_);
            }
            if (price_ != 0D) {
                output.writeDouble(6, price_);
            }
            if (day_ != 0) {
                output.writeInt32(7, day_);
            }
            if (status_ != 0) {
                output.writeInt32(8, status_);
            }
            if (badgeLevel_ != 0) {
                output.writeInt32(9, badgeLevel_);
            }
            // The Bytes getter both tests for emptiness and caches the encoded form, so
            // writeString receives a ByteString and does not encode the text again.
            if (!getBadgePicMinBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, badgePicMin_);
            }
            if (!getBadgePicMaxBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, badgePicMax_);
            }
            if (!getBadgeNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, badgeName_);
            }
            if (!getBadgeDesBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, badgeDes_);
            }
            // The bool takes one byte after its one-byte tag 112.
            if (isOwn_ != false) {
                output.writeBool(14, isOwn_);
            }
        }

        /**
         * Caches the total in memoizedSize, where -1 means not yet computed; the cache stays valid
         * because the message cannot change after construction. Each term is tag size plus value
         * size: computeInt32Size(2, 5) is 2, computeInt32Size(2, -1) is 11, and
         * computeDoubleSize(6, x) is always 9.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (resId_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, resId_);
            }
            if (badgeCode_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, badgeCode_);
            }
            if (badgeType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, badgeType_);
            }
            if (isSale_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, isSale_);
            }
            if (currencyType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(5, currencyType_);
            }
            if (price_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(6, price_);
            }
            if (day_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(7, day_);
            }
            if (status_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(8, status_);
            }
            if (badgeLevel_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(9, badgeLevel_);
            }
            // computeStringSize counts the tag, a varint length and the UTF-8 bytes: "ab" in field
            // 12 takes 1 + 1 + 2 = 4 bytes.
            if (!getBadgePicMinBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, badgePicMin_);
            }
            if (!getBadgePicMaxBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, badgePicMax_);
            }
            if (!getBadgeNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, badgeName_);
            }
            if (!getBadgeDesBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, badgeDes_);
            }
            if (isOwn_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(14, isOwn_);
            }
            // Stored only after the full sum, so a concurrent reader sees either -1 or the
            // finished size.
            memoizedSize = size;
            return size;
        }

        /**
         * Compares every field by value. price is compared through doubleToLongBits, so NaN equals
         * NaN while 0.0 and -0.0 differ. String fields are compared as decoded text, so a String
         * and a ByteString holding the same text are equal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type, including other Message implementations, goes to the superclass
            // comparison.
            if (!(obj instanceof PbBadgeResVo)) {
                return super.equals(obj);
            }
            PbBadgeResVo other = (PbBadgeResVo) obj;

            boolean result = true;
            result = result && (getResId()
                    == other.getResId());
            result = result && (getBadgeCode()
                    == other.getBadgeCode());
            result = result && (getBadgeType()
                    == other.getBadgeType());
            result = result && (getIsSale()
                    == other.getIsSale());
            result = result && (getCurrencyType()
                    == other.getCurrencyType());
            result = result && (
                    Double.doubleToLongBits(getPrice())
                            == Double.doubleToLongBits(
                            other.getPrice()));
            result = result && (getDay()
                    == other.getDay());
            result = result && (getStatus()
                    == other.getStatus());
            result = result && (getBadgeLevel()
                    == other.getBadgeLevel());
            result = result && getBadgePicMin()
                    .equals(other.getBadgePicMin());
            result = result && getBadgePicMax()
                    .equals(other.getBadgePicMax());
            result = result && getBadgeName()
                    .equals(other.getBadgeName());
            result = result && getBadgeDes()
                    .equals(other.getBadgeDes());
            result = result && (getIsOwn()
                    == other.getIsOwn());
            return result;
        }

        /**
         * Mixes the descriptor hash, then each field number followed by that field's value,
         * alternating the multipliers 37 and 53 so the same value in different fields changes the
         * hash differently. It uses the same doubleToLongBits view of price as equals, so equal
         * messages hash alike. The result is cached in memoizedHashCode, where 0 means not yet
         * computed, so a hash that happens to be 0 is recomputed on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + RESID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getResId());
            hash = (37 * hash) + BADGECODE_FIELD_NUMBER;
            hash = (53 * hash) + getBadgeCode();
            hash = (37 * hash) + BADGETYPE_FIELD_NUMBER;
            hash = (53 * hash) + getBadgeType();
            hash = (37 * hash) + ISSALE_FIELD_NUMBER;
            hash = (53 * hash) + getIsSale();
            hash = (37 * hash) + CURRENCYTYPE_FIELD_NUMBER;
            hash = (53 * hash) + getCurrencyType();
            hash = (37 * hash) + PRICE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getPrice()));
            hash = (37 * hash) + DAY_FIELD_NUMBER;
            hash = (53 * hash) + getDay();
            hash = (37 * hash) + STATUS_FIELD_NUMBER;
            hash = (53 * hash) + getStatus();
            hash = (37 * hash) + BADGELEVEL_FIELD_NUMBER;
            hash = (53 * hash) + getBadgeLevel();
            hash = (37 * hash) + BADGEPICMIN_FIELD_NUMBER;
            hash = (53 * hash) + getBadgePicMin().hashCode();
            hash = (37 * hash) + BADGEPICMAX_FIELD_NUMBER;
            hash = (53 * hash) + getBadgePicMax().hashCode();
            hash = (37 * hash) + BADGENAME_FIELD_NUMBER;
            hash = (53 * hash) + getBadgeName().hashCode();
            hash = (37 * hash) + BADGEDES_FIELD_NUMBER;
            hash = (53 * hash) + getBadgeDes().hashCode();
            hash = (37 * hash) + ISOWN_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsOwn());
            // unknownFields is the superclass field, not getUnknownFields(); neither the parser
            // nor the Builder in this class puts anything into it.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same lazily bound table as the Builder's; the first reflective access from either
            // side triggers the binding.
            return PbBadge.internal_static_allo_proto_PbBadgeResVo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PbBadgeResVo.class, Builder.class);
        }

        /**
         * Memoized check. With no required fields there is nothing to verify, so the first call
         * stores 1 and returns true.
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
         * Returns a new, empty Builder on each call.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance gets a fresh Builder directly, skipping a merge that would copy
         * nothing. Any other instance is merged into a new Builder; only its non-default fields
         * are copied, which gives the same values.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public PbBadgeResVo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Lets generic code parse this type through PARSER without naming the class.
         */
        @Override
        public Parser<PbBadgeResVo> getParserForType() {
            return PARSER;
        }
    }
}
