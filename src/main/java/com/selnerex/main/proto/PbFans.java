/*
 * Defines two Protocol Buffers message types, FansList and PbFansFollowVo, with the same fifteen
 * fields of strings, 32- and 64-bit integers, a boolean and embedded sub-messages; PbFansFollowVo
 * adds one more sub-message and one more string. Each message is immutable and comes from its
 * nested Builder, from its shared PARSER, or as its default instance. The parse constructors read
 * wire tags from a CodedInputStream, while writeTo and getSerializedSize walk the same fields in
 * field-number order and leave out zero, false and empty values. The outer static block runs once
 * when PbFans is first used. It builds the file descriptor, and with it the per-message
 * descriptors and reflection tables that every getDescriptor and internalGetFieldAccessorTable
 * call reads.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder with no instance state: only the two nested message types, their OrBuilder
 * interfaces and the static descriptor fields set up in the static block at the end.
 */
public final class PbFans {
  /**
   * Private and empty, so PbFans itself is never instantiated and acts only as a namespace for the
   * nested types and static data.
   */
  private PbFans() {}

  /**
   * Has an empty body, so calling it adds nothing to the registry passed in.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full registry type, kept so callers holding an ExtensionRegistry get the same
   * effect as with the lite type.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload; without it overload resolution would
    // pick this same method again and the call would recurse until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view implemented by both FansList and FansList.Builder, so code that only reads
   * fields can take either one without building a message first.
   */
  public interface FansListOrBuilder extends MessageOrBuilder {

    /**
     * Every string field comes as a pair: a String getter and a Bytes getter that returns the same
     * text encoded as UTF-8.
     */
    String getNick();

    ByteString
        getNickBytes();

    /**
     * 64-bit fields are read and written as int64 varints, while the plain int fields use int32
     * varints.
     */
    long getUid();

    String getAvatar();

    ByteString
        getAvatarBytes();

    /**
     * A boolean that reads false when the field was never set, since false is also its default.
     */
    boolean getValid();

    int getFansNum();

    String getRoomBack();

    ByteString
        getRoomBackBytes();

    int getType();

    int getOnlineNum();

    int getGender();

    int getAge();

    long getBirth();

    int getOperatorStatus();

    String getTitle();

    ByteString
        getTitleBytes();

    /**
     * Embedded message fields have a has method because the plain getter substitutes a default
     * instance when the field is absent and so cannot show absence by itself.
     */
    boolean hasNobleUsers();

    PbNoble.PbNobleUser getNobleUsers();

    PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder();

    /**
     * Same presence pattern as the nobleUsers accessors, for the field numbered 15.
     */
    boolean hasUserLevelVo();

    PbUser.PbUserLevelVo getUserLevelVo();

    PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder();
  }

  /**
   * Immutable message. String fields are held as Object and may switch between String and
   * ByteString as getters cache conversions, but the text they hold never changes after
   * construction.
   */
  public static final class FansList extends
      GeneratedMessageV3 implements
          FansListOrBuilder {
    private static final long serialVersionUID = 0;

    /**
     * Used only by Builder.buildPartial, which assigns each field right after this call; field
     * values are not copied here.
     */
    private FansList(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Sets every scalar and string field to its zero value and leaves both sub-messages null,
     * meaning absent; it serves DEFAULT_INSTANCE and is the starting state of the parse
     * constructor.
     */
    private FansList() {
      nick_ = "";
      uid_ = 0L;
      avatar_ = "";
      valid_ = false;
      fansNum_ = 0;
      roomBack_ = "";
      type_ = 0;
      onlineNum_ = 0;
      gender_ = 0;
      age_ = 0;
      birth_ = 0L;
      operatorStatus_ = 0;
      title_ = "";
    }

    /**
     * Returns the shared empty set whatever the input held; the parse constructor skips
     * unrecognised tags without keeping them, so nothing else is reported.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads tags until the input ends. Each case label is a wire tag equal to (field number << 3)
     * | wire type, where type 0 is a varint and type 2 is length-delimited. It is reached only
     * through PARSER.parsePartialFrom.
     */
    private FansList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the zero defaults, so any field missing from the input keeps its default
      // value.
      this();
      try {
        boolean done = false;
        // Loops until a zero tag or an end-group tag sets done; each pass consumes exactly one
        // field.
        while (!done) {
          // readTag returns 0 once the input is exhausted, which case 0 turns into the loop exit.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 cannot occur inside valid data, so it marks the end of the message here.
            case 0:
              done = true;
              break;
            // Tag 10 = (1 << 3) | 2: field 1, a length-delimited UTF-8 string.
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
              // bad bytes abort the parse here and do not surface later in getNick.
              nick_ = input.readStringRequireUtf8();
              break;
            }
            // Tag 16 = (2 << 3) | 0: field 2 as a varint.
            case 16: {
              // If this field appears more than once, the later value overwrites the earlier one;
              // only embedded messages merge.
              uid_ = input.readInt64();
              break;
            }
            case 26: {
              avatar_ = input.readStringRequireUtf8();
              break;
            }
            // Tag 32 = (4 << 3) | 0; readBool treats any nonzero varint as true.
            case 32: {
              valid_ = input.readBool();
              break;
            }
            // Tag 40 = (5 << 3) | 0. readInt32 keeps the low 32 bits of the varint, so a negative
            // value written as a ten-byte varint reads back unchanged.
            case 40: {
              fansNum_ = input.readInt32();
              break;
            }
            // Tag 50 = (6 << 3) | 2, another length-delimited string.
            case 50: {
              roomBack_ = input.readStringRequireUtf8();
              break;
            }
            // Tags 56, 64, 72 and 80 are fields 7 to 10, each an int32 varint read the same way as
            // field 5.
            case 56: {
              type_ = input.readInt32();
              break;
            }
            case 64: {
              onlineNum_ = input.readInt32();
              break;
            }
            case 72: {
              gender_ = input.readInt32();
              break;
            }
            case 80: {
              age_ = input.readInt32();
              break;
            }
            // Tag 88 = (11 << 3) | 0, read as a full 64-bit varint like field 2.
            case 88: {
              birth_ = input.readInt64();
              break;
            }
            // Tag 96 = (12 << 3) | 0.
            case 96: {
              operatorStatus_ = input.readInt32();
              break;
            }
            // Tag 106 = (13 << 3) | 2, the last string field of this message.
            case 106: {
              title_ = input.readStringRequireUtf8();
              break;
            }
            // Tag 114 = (14 << 3) | 2: an embedded message with its own length prefix.
            case 114: {
              // If the field already came earlier in the same input, the old value is turned into
              // a builder so the new occurrence is merged into it rather than replacing it.
              PbNoble.PbNobleUser.Builder subBuilder = null;
              if (nobleUsers_ != null) {
                subBuilder = nobleUsers_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // sub-message's own parser, passing the extension registry on.
              nobleUsers_ = input.readMessage(PbNoble.PbNobleUser.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nobleUsers_);
                // buildPartial skips the initialization check, so a merged sub-message never makes
                // parsing throw at this point.
                nobleUsers_ = subBuilder.buildPartial();
              }
              break;
            }
            // Tag 122 = (15 << 3) | 2, merged across repeats the same way as field 14.
            case 122: {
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
            // Any other tag, including fields this class does not know, is handed to skipField.
            default: {
              // skipField returns false only for an end-group tag, which also ends this message;
              // other unknown fields are skipped and the loop goes on.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message to the exception so callers such as Builder.mergeFrom
        // can still recover the fields parsed so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped, so the constructor throws only
        // InvalidProtocolBufferException, still carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing finished or failed, so even a partial message attached to an
        // exception has gone through this step.
        makeExtensionsImmutable();
      }
    }

    /**
     * Field numbers match the tag arithmetic above and are mixed into hashCode; here
     * NICK_FIELD_NUMBER << 3 | 2 gives tag 10.
     */
    public static final int NICK_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString with the same text; volatile so a form cached by
     * one thread is seen whole by another.
     */
    private volatile Object nick_;

    /**
     * Decodes a ByteString on first call and caches the String, so later calls return it without
     * decoding again.
     */
    public String getNick() {
      Object ref = nick_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        // toStringUtf8 cannot fail on input that passed readStringRequireUtf8 or
        // checkByteStringIsUtf8.
        String s = bs.toStringUtf8();
        nick_ = s;
        return s;
      }
    }

    /**
     * The reverse of getNick: encodes the String once and caches the bytes. Alternating calls to
     * the two getters swap the cached form, costing one conversion per switch.
     */
    public ByteString
        getNickBytes() {
      Object ref = nick_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        // Replacing the String with its bytes is harmless because both forms hold the same text
        // and writeString accepts either.
        nick_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Zero is both the default and the value writeTo leaves out, so on the wire an unset uid and a
     * uid of 0 look the same.
     */
    public static final int UID_FIELD_NUMBER = 2;
    /**
     * Plain long, with no caching needed since no conversion happens.
     */
    private long uid_;

    public long getUid() {
      return uid_;
    }

    /**
     * Field 3, tag 26.
     */
    public static final int AVATAR_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString scheme as nick_, with identical caching in getAvatar and
     * getAvatarBytes.
     */
    private volatile Object avatar_;

    public String getAvatar() {
      Object ref = avatar_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      }
    }

    public ByteString
        getAvatarBytes() {
      Object ref = avatar_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 4, tag 32.
     */
    public static final int VALID_FIELD_NUMBER = 4;
    /**
     * false is not written, so a message with valid_ false and one where the field never arrived
     * serialize identically.
     */
    private boolean valid_;

    public boolean getValid() {
      return valid_;
    }

    /**
     * Field 5, tag 40.
     */
    public static final int FANSNUM_FIELD_NUMBER = 5;
    /**
     * Any int is allowed, including negatives, which encode as ten-byte varints.
     */
    private int fansNum_;

    public int getFansNum() {
      return fansNum_;
    }

    /**
     * Field 6, tag 50.
     */
    public static final int ROOMBACK_FIELD_NUMBER = 6;
    /**
     * String-or-ByteString like nick_; an empty value is left out by writeTo.
     */
    private volatile Object roomBack_;

    public String getRoomBack() {
      Object ref = roomBack_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        roomBack_ = s;
        return s;
      }
    }

    public ByteString
        getRoomBackBytes() {
      Object ref = roomBack_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        roomBack_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Fields 7 to 10 (type, onlineNum, gender, age) are plain int32 fields with no range check
     * anywhere in this class.
     */
    public static final int TYPE_FIELD_NUMBER = 7;
    private int type_;

    public int getType() {
      return type_;
    }

    public static final int ONLINENUM_FIELD_NUMBER = 8;
    private int onlineNum_;

    public int getOnlineNum() {
      return onlineNum_;
    }

    /**
     * Field 9, tag 72.
     */
    public static final int GENDER_FIELD_NUMBER = 9;
    private int gender_;

    public int getGender() {
      return gender_;
    }

    public static final int AGE_FIELD_NUMBER = 10;
    private int age_;

    public int getAge() {
      return age_;
    }

    /**
     * Field 11, tag 88.
     */
    public static final int BIRTH_FIELD_NUMBER = 11;
    /**
     * Stored as 64 bits like uid_; 0L counts as unset when writing.
     */
    private long birth_;

    public long getBirth() {
      return birth_;
    }

    public static final int OPERATORSTATUS_FIELD_NUMBER = 12;
    private int operatorStatus_;

    public int getOperatorStatus() {
      return operatorStatus_;
    }

    /**
     * Field 13, tag 106.
     */
    public static final int TITLE_FIELD_NUMBER = 13;
    /**
     * String-or-ByteString like nick_.
     */
    private volatile Object title_;

    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }

    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 14, tag 114.
     */
    public static final int NOBLEUSERS_FIELD_NUMBER = 14;
    /**
     * null means absent; the parse constructor and Builder.buildPartial are the only places that
     * assign it.
     */
    private PbNoble.PbNobleUser nobleUsers_;

    /**
     * Presence is a null check, so an explicitly set sub-message whose fields are all default
     * still counts as present and is written by writeTo.
     */
    public boolean hasNobleUsers() {
      return nobleUsers_ != null;
    }

    /**
     * Never returns null: an absent field reads as the sub-message's default instance, so callers
     * that need to know about absence must use hasNobleUsers.
     */
    public PbNoble.PbNobleUser getNobleUsers() {
      return nobleUsers_ == null ? PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
    }

    /**
     * The message is immutable, so the plain value doubles as its own read-only view.
     */
    public PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
      return getNobleUsers();
    }

    /**
     * Field 15, tag 122.
     */
    public static final int USERLEVELVO_FIELD_NUMBER = 15;
    /**
     * Same presence scheme as nobleUsers_: null means absent.
     */
    private PbUser.PbUserLevelVo userLevelVo_;

    public boolean hasUserLevelVo() {
      return userLevelVo_ != null;
    }

    public PbUser.PbUserLevelVo getUserLevelVo() {
      return userLevelVo_ == null ? PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
    }

    public PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder() {
      return getUserLevelVo();
    }

    /**
     * Returns the descriptor picked by index 0 in the outer static block; calling it triggers that
     * block if it has not run yet.
     */
    public static final Descriptors.Descriptor getDescriptor() {
      return internal_static_allo_proto_FansList_descriptor;
    }

    /**
     * Serves reflection-based access; ensureFieldAccessorsInitialized binds the name list from the
     * static block to the methods of FansList and its Builder on first use.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return PbFans.internal_static_allo_proto_FansList_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FansList.class, Builder.class);
    }

    /**
     * Cache of the initialization check: -1 means not computed yet, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      // Reads the cache once into a local so the two tests see the same value.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is checked, so the first call stores 1 and every call returns true.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field number and skips zero, false and empty values.
     * getSerializedSize uses the same conditions, and the two must stay in step or a buffer sized
     * from it would be too small or too large.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Emptiness is tested on the byte form, which also caches the ByteString so writeString uses
      // it without encoding again.
      if (!getNickBytes().isEmpty()) {
        // writeString takes the raw Object and writes either a String or a ByteString.
        GeneratedMessageV3.writeString(output, 1, nick_);
      }
      // 64-bit zero is left out like every other default scalar.
      if (uid_ != 0L) {
        output.writeInt64(2, uid_);
      }
      if (!getAvatarBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, avatar_);
      }
      // Only true is written, as a one-byte varint after tag 32.
      if (valid_ != false) {
        output.writeBool(4, valid_);
      }
      if (fansNum_ != 0) {
        output.writeInt32(5, fansNum_);
      }
      if (!getRoomBackBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, roomBack_);
      }
      if (type_ != 0) {
        output.writeInt32(7, type_);
      }
      if (onlineNum_ != 0) {
        output.writeInt32(8, onlineNum_);
      }
      if (gender_ != 0) {
        output.writeInt32(9, gender_);
      }
      if (age_ != 0) {
        output.writeInt32(10, age_);
      }
      if (birth_ != 0L) {
        output.writeInt64(11, birth_);
      }
      if (operatorStatus_ != 0) {
        output.writeInt32(12, operatorStatus_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, title_);
      }
      // Sub-messages are written whenever present, even if every field inside them is at its
      // default.
      if (nobleUsers_ != null) {
        output.writeMessage(14, getNobleUsers());
      }
      if (userLevelVo_ != null) {
        output.writeMessage(15, getUserLevelVo());
      }
    }

    /**
     * Computes the exact encoded length, mirroring writeTo condition by condition.
     */
    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1; since the message never changes, the first computed size is
      // reused.
      int size = memoizedSize;
      if (size != -1) return size;

      // Fields left out by writeTo add nothing, so a message with only defaults has size 0.
      size = 0;
      if (!getNickBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, nick_);
      }
      if (uid_ != 0L) {
        // Example: uid 300 takes one tag byte plus a two-byte varint, 3 bytes in all; any negative
        // uid takes 1 + 10 = 11 bytes.
        size += CodedOutputStream
            .computeInt64Size(2, uid_);
      }
      if (!getAvatarBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, avatar_);
      }
      if (valid_ != false) {
        size += CodedOutputStream
            .computeBoolSize(4, valid_);
      }
      // int32 values are sign-extended to 64 bits when encoded, so fansNum -1 adds 1 + 10 = 11
      // bytes, while 5 adds 2.
      if (fansNum_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(5, fansNum_);
      }
      if (!getRoomBackBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, roomBack_);
      }
      if (type_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(7, type_);
      }
      if (onlineNum_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(8, onlineNum_);
      }
      if (gender_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(9, gender_);
      }
      if (age_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(10, age_);
      }
      if (birth_ != 0L) {
        size += CodedOutputStream
            .computeInt64Size(11, birth_);
      }
      if (operatorStatus_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(12, operatorStatus_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, title_);
      }
      // computeMessageSize counts the tag, the length prefix and the nested message's own
      // serialized size.
      if (nobleUsers_ != null) {
        size += CodedOutputStream
            .computeMessageSize(14, getNobleUsers());
      }
      if (userLevelVo_ != null) {
        size += CodedOutputStream
            .computeMessageSize(15, getUserLevelVo());
      }
      // Caching is valid only because the fields never change after construction.
      memoizedSize = size;
      return size;
    }

    /**
     * Value equality field by field; strings are compared through the getters, so a String and a
     * ByteString holding the same text are equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object of another class is handed to the base implementation instead of being rejected
      // outright.
      if (!(obj instanceof FansList)) {
        return super.equals(obj);
      }
      FansList other = (FansList) obj;

      // Once result is false, the && stops later comparisons from running.
      boolean result = true;
      // getNick may convert and cache on either side, which changes only the internal form, not
      // the text.
      result = result && getNick()
          .equals(other.getNick());
      result = result && (getUid()
          == other.getUid());
      result = result && getAvatar()
          .equals(other.getAvatar());
      result = result && (getValid()
          == other.getValid());
      result = result && (getFansNum()
          == other.getFansNum());
      result = result && getRoomBack()
          .equals(other.getRoomBack());
      result = result && (getType()
          == other.getType());
      result = result && (getOnlineNum()
          == other.getOnlineNum());
      result = result && (getGender()
          == other.getGender());
      result = result && (getAge()
          == other.getAge());
      result = result && (getBirth()
          == other.getBirth());
      result = result && (getOperatorStatus()
          == other.getOperatorStatus());
      result = result && getTitle()
          .equals(other.getTitle());
      // Presence must match before contents are compared, so an absent sub-message and a present
      // default one are unequal.
      result = result && (hasNobleUsers() == other.hasNobleUsers());
      // Contents are compared only when both sides are known to hold the field.
      if (hasNobleUsers()) {
        result = result && getNobleUsers()
            .equals(other.getNobleUsers());
      }
      result = result && (hasUserLevelVo() == other.hasUserLevelVo());
      if (hasUserLevelVo()) {
        result = result && getUserLevelVo()
            .equals(other.getUserLevelVo());
      }
      return result;
    }

    /**
     * Mixes in the descriptor, then for each field its number and value with fixed multipliers;
     * sub-messages count only when present, matching equals.
     */
    @Override
    public int hashCode() {
      // 0 doubles as the not-computed marker, so a hash that truly equals 0 is recomputed on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Fixed seed; every message of this type starts from the same value.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      // Each field adds its number first, so equal values in different fields shift the hash
      // differently.
      hash = (37 * hash) + NICK_FIELD_NUMBER;
      hash = (53 * hash) + getNick().hashCode();
      hash = (37 * hash) + UID_FIELD_NUMBER;
      // hashLong folds the upper 32 bits into the lower ones with XOR.
      hash = (53 * hash) + Internal.hashLong(
          getUid());
      hash = (37 * hash) + AVATAR_FIELD_NUMBER;
      hash = (53 * hash) + getAvatar().hashCode();
      hash = (37 * hash) + VALID_FIELD_NUMBER;
      // hashBoolean maps true to 1231 and false to 1237.
      hash = (53 * hash) + Internal.hashBoolean(
          getValid());
      // Example: with hash h before this line, fansNum 7 gives h1 = 37 * h + 5 here and 53 * h1 +
      // 7 on the next line.
      hash = (37 * hash) + FANSNUM_FIELD_NUMBER;
      hash = (53 * hash) + getFansNum();
      hash = (37 * hash) + ROOMBACK_FIELD_NUMBER;
      hash = (53 * hash) + getRoomBack().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType();
      hash = (37 * hash) + ONLINENUM_FIELD_NUMBER;
      hash = (53 * hash) + getOnlineNum();
      hash = (37 * hash) + GENDER_FIELD_NUMBER;
      hash = (53 * hash) + getGender();
      hash = (37 * hash) + AGE_FIELD_NUMBER;
      hash = (53 * hash) + getAge();
      hash = (37 * hash) + BIRTH_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getBirth());
      hash = (37 * hash) + OPERATORSTATUS_FIELD_NUMBER;
      hash = (53 * hash) + getOperatorStatus();
      hash = (37 * hash) + TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getTitle().hashCode();
      if (hasNobleUsers()) {
        hash = (37 * hash) + NOBLEUSERS_FIELD_NUMBER;
        hash = (53 * hash) + getNobleUsers().hashCode();
      }
      if (hasUserLevelVo()) {
        hash = (37 * hash) + USERLEVELVO_FIELD_NUMBER;
        hash = (53 * hash) + getUserLevelVo().hashCode();
      }
      // unknownFields is inherited from the base message class.
      hash = (29 * hash) + unknownFields.hashCode();
      // Safe to cache because the inputs never change after construction.
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parses a whole buffer through PARSER; the buffer must hold exactly one message with no
     * length prefix in front.
     */
    public static FansList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FansList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Byte-array form of the same parse; malformed data throws InvalidProtocolBufferException
     * carrying the partial message.
     */
    public static FansList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FansList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream forms go through parseWithIOException so that I/O failures surface as IOException
     * instead of being wrapped.
     */
    public static FansList parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FansList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes; returns null if the stream is already
     * at its end, so a loop over delimited records can stop on null.
     */
    public static FansList parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static FansList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads one message from a stream the caller already wraps; it reads until the stream ends or
     * an end-group tag.
     */
    public static FansList parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FansList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Used by reflection and by the base builder to create a builder of this type.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Same as a fresh Builder, since toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every non-default field of the prototype into a fresh builder through
     * mergeFrom(FansList).
     */
    public static Builder newBuilder(FansList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The identity check saves a merge that would copy nothing from the default instance.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder nested in a parent builder, so its changes notify that parent through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of FansList. Scalars and strings are plain fields; each sub-message is
     * held either as a stored message or, after its nested builder has been asked for, in a
     * SingleFieldBuilderV3, never in both.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
          FansListOrBuilder {
      /**
       * Same descriptor as FansList.getDescriptor, reachable from the builder type as well.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_allo_proto_FansList_descriptor;
      }

      /**
       * Shares the reflection table with the message, so reflective get and set calls resolve to
       * this builder's methods.
       */
      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return PbFans.internal_static_allo_proto_FansList_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FansList.class, Builder.class);
      }

      /**
       * Top-level builder with no parent to notify.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Nested builder whose onChanged calls reach the given parent.
       */
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Field builders are created lazily on first use.
      }
      /**
       * Resets to the defaults of the no-arg message constructor. A nested field builder is
       * dropped, not cleared, so a handle taken earlier from getNobleUsersBuilder no longer
       * affects this builder.
       */
      @Override
      public Builder clear() {
        super.clear();
        nick_ = "";

        uid_ = 0L;

        avatar_ = "";

        valid_ = false;

        fansNum_ = 0;

        roomBack_ = "";

        type_ = 0;

        onlineNum_ = 0;

        gender_ = 0;

        age_ = 0;

        birth_ = 0L;

        operatorStatus_ = 0;

        title_ = "";

        // Both branches null the stored message; the second also throws the field builder away.
        if (nobleUsersBuilder_ == null) {
          nobleUsers_ = null;
        } else {
          nobleUsers_ = null;
          nobleUsersBuilder_ = null;
        }
        if (userLevelVoBuilder_ == null) {
          userLevelVo_ = null;
        } else {
          userLevelVo_ = null;
          userLevelVoBuilder_ = null;
        }
        return this;
      }

      /**
       * Returns the same descriptor as FansList.getDescriptor.
       */
      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_allo_proto_FansList_descriptor;
      }

      /**
       * Serves as the reference value for reset and merge shortcuts.
       */
      @Override
      public FansList getDefaultInstanceForType() {
        return FansList.getDefaultInstance();
      }

      /**
       * Builds, then checks initialization; since isInitialized on FansList always returns true,
       * this never throws.
       */
      @Override
      public FansList build() {
        FansList result = buildPartial();
        // Kept for the base-class contract; the check cannot fail for this type.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the builder's values into a new message without the initialization check. The
       * builder stays usable, and later changes to it do not reach the returned message.
       */
      @Override
      public FansList buildPartial() {
        // The message constructor copies no fields, so each one is assigned below.
        FansList result = new FansList(this);
        // Shares the same String or ByteString object; both are immutable, so sharing is harmless.
        result.nick_ = nick_;
        result.uid_ = uid_;
        result.avatar_ = avatar_;
        result.valid_ = valid_;
        result.fansNum_ = fansNum_;
        result.roomBack_ = roomBack_;
        result.type_ = type_;
        result.onlineNum_ = onlineNum_;
        result.gender_ = gender_;
        result.age_ = age_;
        result.birth_ = birth_;
        result.operatorStatus_ = operatorStatus_;
        result.title_ = title_;
        // Takes the stored message when no field builder exists, otherwise builds from the field
        // builder's current state.
        if (nobleUsersBuilder_ == null) {
          result.nobleUsers_ = nobleUsers_;
        } else {
          // build() on the field builder turns any nested builder's state into an immutable
          // message for the result.
          result.nobleUsers_ = nobleUsersBuilder_.build();
        }
        if (userLevelVoBuilder_ == null) {
          result.userLevelVo_ = userLevelVo_;
        } else {
          result.userLevelVo_ = userLevelVoBuilder_.build();
        }
        // Marks a nested builder clean, so its next change notifies the parent again.
        onBuilt();
        return result;
      }

      /**
       * Stored sub-message while no field builder exists; null means absent. It is set to null as
       * soon as nobleUsersBuilder_ is created and takes over the value.
       */
      private PbNoble.PbNobleUser nobleUsers_ = null;
      /**
       * Created lazily by getNobleUsersFieldBuilder; while non-null it is the only holder of the
       * field's value.
       */
      private SingleFieldBuilderV3<
          PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> nobleUsersBuilder_;
      
      /**
       * Creates the field builder if needed and returns its mutable sub-builder; after this call
       * hasNobleUsers is true even if nothing is set through the returned builder.
       */
      public PbNoble.PbNobleUser.Builder getNobleUsersBuilder() {
        
        // Notifies the parent first, since changes through the returned builder may not come back
        // through this builder's own setters.
        onChanged();
        return getNobleUsersFieldBuilder().getBuilder();
      }

      /**
       * Same two-holder scheme as nobleUsers_, for field 15.
       */
      private PbUser.PbUserLevelVo userLevelVo_ = null;
      private SingleFieldBuilderV3<
          PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> userLevelVoBuilder_;
      
      /**
       * Like getNobleUsersBuilder: it marks the field present and hands out a live sub-builder.
       */
      public PbUser.PbUserLevelVo.Builder getUserLevelVoBuilder() {
        
        onChanged();
        return getUserLevelVoFieldBuilder().getBuilder();
      }
      /**
       * This override and the ones that follow only narrow the return type to this Builder; the
       * work is done in the base class.
       */
      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Reflective set through a field descriptor; the base class routes it through the reflection
       * table to the typed setters.
       */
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
      /**
       * Dispatches to the typed merge when the other message is a FansList; any other message goes
       * through the reflective base merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof FansList) {
          return mergeFrom((FansList)other);
        } else {
          // The base merge matches fields by descriptor, so a message of another type must share
          // this descriptor to merge cleanly.
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only the fields that hold non-default values in other; zero, false and empty
       * fields in other leave this builder as it is. Example: builder uid 5 merged with other uid
       * 0 keeps 5, with other uid 9 gets 9.
       */
      public Builder mergeFrom(FansList other) {
        // Identity shortcut, since merging the default instance would change nothing.
        if (other == FansList.getDefaultInstance()) return this;
        if (!other.getNick().isEmpty()) {
          // Copies the raw field, String or ByteString, so no UTF-8 conversion happens during the
          // merge.
          nick_ = other.nick_;
          onChanged();
        }
        // Scalars go through the public setters, which also call onChanged.
        if (other.getUid() != 0L) {
          setUid(other.getUid());
        }
        if (!other.getAvatar().isEmpty()) {
          avatar_ = other.avatar_;
          onChanged();
        }
        if (other.getValid() != false) {
          setValid(other.getValid());
        }
        if (other.getFansNum() != 0) {
          setFansNum(other.getFansNum());
        }
        if (!other.getRoomBack().isEmpty()) {
          roomBack_ = other.roomBack_;
          onChanged();
        }
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (other.getOnlineNum() != 0) {
          setOnlineNum(other.getOnlineNum());
        }
        if (other.getGender() != 0) {
          setGender(other.getGender());
        }
        if (other.getAge() != 0) {
          setAge(other.getAge());
        }
        if (other.getBirth() != 0L) {
          setBirth(other.getBirth());
        }
        if (other.getOperatorStatus() != 0) {
          setOperatorStatus(other.getOperatorStatus());
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        // Merged, not replaced, so fields already set in this builder's sub-message survive unless
        // other sets them too.
        if (other.hasNobleUsers()) {
          mergeNobleUsers(other.getNobleUsers());
        }
        // Same merge rule for field 15.
        if (other.hasUserLevelVo()) {
          mergeUserLevelVo(other.getUserLevelVo());
        }
        // Notifies the parent even when nothing was copied.
        onChanged();
        return this;
      }

      /**
       * Nothing is checked, so build() never fails initialization for this type.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message from the stream and merges it in. If parsing fails, the finally block
       * still merges the partly read message before the exception leaves, so the builder may end
       * up holding part of the input.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FansList parsedMessage = null;
        try {
          // parsePartialFrom skips the initialization check, leaving validation to build().
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The parse constructor attached its partial state to the exception, so it is recovered
          // here.
          parsedMessage = (FansList) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the failure came from I/O,
          // otherwise the parse exception itself.
          throw e.unwrapIOException();
        } finally {
          // Null only when the failure carried no partial message, in which case nothing is
          // merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same String-or-ByteString scheme as in the message, without volatile.
       */
      private Object nick_ = "";

      /**
       * Decodes and caches a ByteString on first call, as in the message's getNick.
       */
      public String getNick() {
        Object ref = nick_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          nick_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Encodes and caches; used by writeTo paths and by reflection through the interface.
       */
      public ByteString
          getNickBytes() {
        Object ref = nick_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          nick_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Rejects null with NullPointerException; an empty string is accepted and means writeTo
       * leaves the field out.
       */
      public Builder setNick(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        nick_ = value;
        onChanged();
        return this;
      }

      /**
       * Takes raw bytes, for callers that already hold UTF-8 data.
       */
      public Builder setNickBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for malformed UTF-8, so getNick can
  // decode the stored bytes later without trouble.
  checkByteStringIsUtf8(value);

        nick_ = value;
        onChanged();
        return this;
      }

      /**
       * Resets to the default instance's value, which the no-arg message constructor sets.
       */
      public Builder clearNick() {
        
        nick_ = getDefaultInstance().getNick();
        onChanged();
        return this;
      }

      /**
       * Default 0L from Java field initialization, matching the message default.
       */
      private long uid_ ;

      public long getUid() {
        return uid_;
      }

      /**
       * Any long is accepted; once written, zero cannot be told apart from unset.
       */
      public Builder setUid(long value) {
        
        uid_ = value;
        onChanged();
        return this;
      }

      /**
       * Same effect as setUid(0L), since zero is the default and is not written.
       */
      public Builder clearUid() {
        
        uid_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Field 3 in the builder, with the same caching as nick_.
       */
      private Object avatar_ = "";

      public String getAvatar() {
        Object ref = avatar_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          avatar_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getAvatarBytes() {
        Object ref = avatar_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          avatar_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null rejected like setNick; the empty string clears the field on the wire.
       */
      public Builder setAvatar(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        avatar_ = value;
        onChanged();
        return this;
      }

      /**
       * Validates UTF-8 before storing, like setNickBytes.
       */
      public Builder setAvatarBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        avatar_ = value;
        onChanged();
        return this;
      }

      /**
       * Restores the default instance's avatar value.
       */
      public Builder clearAvatar() {
        
        avatar_ = getDefaultInstance().getAvatar();
        onChanged();
        return this;
      }

      /**
       * false by default and left out by writeTo.
       */
      private boolean valid_ ;

      public boolean getValid() {
        return valid_;
      }

      /**
       * Only true makes a difference on the wire; false behaves like clearValid.
       */
      public Builder setValid(boolean value) {
        
        valid_ = value;
        onChanged();
        return this;
      }

      public Builder clearValid() {
        
        valid_ = false;
        onChanged();
        return this;
      }

      /**
       * Default 0 from field initialization.
       */
      private int fansNum_ ;

      public int getFansNum() {
        return fansNum_;
      }

      /**
       * Negative values are not rejected; each costs a ten-byte varint when written.
       */
      public Builder setFansNum(int value) {
        
        fansNum_ = value;
        onChanged();
        return this;
      }

      public Builder clearFansNum() {
        
        fansNum_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 6, with the same String-or-ByteString handling.
       */
      private Object roomBack_ = "";

      public String getRoomBack() {
        Object ref = roomBack_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          roomBack_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getRoomBackBytes() {
        Object ref = roomBack_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          roomBack_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null rejected as for the other string setters.
       */
      public Builder setRoomBack(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        roomBack_ = value;
        onChanged();
        return this;
      }

      /**
       * UTF-8 checked before the bytes are stored, as in setNickBytes.
       */
      public Builder setRoomBackBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        roomBack_ = value;
        onChanged();
        return this;
      }

      public Builder clearRoomBack() {
        
        roomBack_ = getDefaultInstance().getRoomBack();
        onChanged();
        return this;
      }

      /**
       * Plain int32 field 7; default 0.
       */
      private int type_ ;

      public int getType() {
        return type_;
      }

      /**
       * No range check; the stored value goes to the wire as an int32 varint.
       */
      public Builder setType(int value) {
        
        type_ = value;
        onChanged();
        return this;
      }

      public Builder clearType() {
        
        type_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 8; zero means unset on the wire.
       */
      private int onlineNum_ ;

      public int getOnlineNum() {
        return onlineNum_;
      }

      public Builder setOnlineNum(int value) {
        
        onlineNum_ = value;
        onChanged();
        return this;
      }

      public Builder clearOnlineNum() {
        
        onlineNum_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 9; same int32 handling as type_.
       */
      private int gender_ ;

      public int getGender() {
        return gender_;
      }

      public Builder setGender(int value) {
        
        gender_ = value;
        onChanged();
        return this;
      }

      public Builder clearGender() {
        
        gender_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 10; same int32 handling.
       */
      private int age_ ;

      public int getAge() {
        return age_;
      }

      public Builder setAge(int value) {
        
        age_ = value;
        onChanged();
        return this;
      }

      public Builder clearAge() {
        
        age_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 11, a 64-bit value like uid_.
       */
      private long birth_ ;

      public long getBirth() {
        return birth_;
      }

      /**
       * Stored as given; 0L is left out by writeTo.
       */
      public Builder setBirth(long value) {
        
        birth_ = value;
        onChanged();
        return this;
      }

      public Builder clearBirth() {
        
        birth_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Field 12, int32 with default 0.
       */
      private int operatorStatus_ ;

      public int getOperatorStatus() {
        return operatorStatus_;
      }

      public Builder setOperatorStatus(int value) {
        
        operatorStatus_ = value;
        onChanged();
        return this;
      }

      public Builder clearOperatorStatus() {
        
        operatorStatus_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 13, the last plain string field of this builder.
       */
      private Object title_ = "";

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
       * Null rejected like the other string setters.
       */
      public Builder setTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        title_ = value;
        onChanged();
        return this;
      }

      /**
       * UTF-8 checked before storing, as for the other Bytes setters.
       */
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
      }

      /**
       * Restores the default instance's title.
       */
      public Builder clearTitle() {
        
        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }

      /**
       * True if a field builder exists or a message is stored; an existing field builder counts
       * even if its content is empty.
       */
      public boolean hasNobleUsers() {
        return nobleUsersBuilder_ != null || nobleUsers_ != null;
      }

      /**
       * Returns the stored message, the default instance when absent, or a message built from the
       * field builder's current state.
       */
      public PbNoble.PbNobleUser getNobleUsers() {
        if (nobleUsersBuilder_ == null) {
          return nobleUsers_ == null ? PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
        } else {
          return nobleUsersBuilder_.getMessage();
        }
      }

      /**
       * Without a field builder null is rejected here; with one, the value goes to setMessage.
       */
      public Builder setNobleUsers(PbNoble.PbNobleUser value) {
        if (nobleUsersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nobleUsers_ = value;
          onChanged();
        } else {
          // onChanged is not called here; the field builder reports the change to this builder
          // through the parent link made in getNobleUsersFieldBuilder.
          nobleUsersBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Builds builderForValue at once, so later changes to it do not reach this field.
       */
      public Builder setNobleUsers(
          PbNoble.PbNobleUser.Builder builderForValue) {
        if (nobleUsersBuilder_ == null) {
          // build() runs the sub-message's own initialization check before storing.
          nobleUsers_ = builderForValue.build();
          onChanged();
        } else {
          nobleUsersBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * With a value already stored, the two are merged field by field through a temporary
       * builder; with nothing stored, value is taken as it is. A stored sub-message with one field
       * set, merged with one that sets a different field, ends with both set.
       */
      public Builder mergeNobleUsers(PbNoble.PbNobleUser value) {
        if (nobleUsersBuilder_ == null) {
          if (nobleUsers_ != null) {
            // buildPartial skips the initialization check on the merged result.
            nobleUsers_ =
              PbNoble.PbNobleUser.newBuilder(nobleUsers_).mergeFrom(value).buildPartial();
          } else {
            // The passed message is kept by reference, which is harmless because messages are
            // immutable.
            nobleUsers_ = value;
          }
          onChanged();
        } else {
          // The field builder merges into its live state and notifies this builder itself.
          nobleUsersBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Both paths make hasNobleUsers false; the second also drops the field builder, cutting off
       * any handle taken earlier from getNobleUsersBuilder.
       */
      public Builder clearNobleUsers() {
        if (nobleUsersBuilder_ == null) {
          nobleUsers_ = null;
          onChanged();
        } else {
          nobleUsers_ = null;
          // Dropping the field builder returns the builder to the plain stored-message state.
          nobleUsersBuilder_ = null;
        }

        return this;
      }

      
      /**
       * Read-only view that avoids building: it returns the live field builder's view when one
       * exists.
       */
      public PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
        if (nobleUsersBuilder_ != null) {
          return nobleUsersBuilder_.getMessageOrBuilder();
        } else {
          return nobleUsers_ == null ?
              PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
        }
      }

      
      /**
       * Switches lazily from the stored message to a SingleFieldBuilderV3 seeded with the current
       * value, or the default instance when absent; once switched it stays that way until clear.
       */
      private SingleFieldBuilderV3<
          PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> 
          getNobleUsersFieldBuilder() {
        if (nobleUsersBuilder_ == null) {
          // Passing this builder as parent and its clean state lets changes in the child reach
          // this builder's own parent.
          nobleUsersBuilder_ = new SingleFieldBuilderV3<
              PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder>(
                  getNobleUsers(),
                  getParentForChildren(),
                  isClean());
          // Nulling the stored message leaves the field builder as the single holder, which the
          // has, get and build logic relies on.
          nobleUsers_ = null;
        }
        return nobleUsersBuilder_;
      }

      /**
       * userLevelVo follows exactly the same two-holder scheme as nobleUsers.
       */
      public boolean hasUserLevelVo() {
        return userLevelVoBuilder_ != null || userLevelVo_ != null;
      }

      /**
       * Falls back to the default instance when absent, as for nobleUsers.
       */
      public PbUser.PbUserLevelVo getUserLevelVo() {
        if (userLevelVoBuilder_ == null) {
          return userLevelVo_ == null ? PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
        } else {
          return userLevelVoBuilder_.getMessage();
        }
      }

      /**
       * Null rejected only on the path without a field builder, as in setNobleUsers.
       */
      public Builder setUserLevelVo(PbUser.PbUserLevelVo value) {
        if (userLevelVoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userLevelVo_ = value;
          onChanged();
        } else {
          userLevelVoBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Builds the given builder immediately, detaching it from this field.
       */
      public Builder setUserLevelVo(
          PbUser.PbUserLevelVo.Builder builderForValue) {
        if (userLevelVoBuilder_ == null) {
          userLevelVo_ = builderForValue.build();
          onChanged();
        } else {
          userLevelVoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Same merge rule as mergeNobleUsers: merge field by field into a stored value, or take
       * value as it is when none is stored.
       */
      public Builder mergeUserLevelVo(PbUser.PbUserLevelVo value) {
        if (userLevelVoBuilder_ == null) {
          if (userLevelVo_ != null) {
            userLevelVo_ =
              PbUser.PbUserLevelVo.newBuilder(userLevelVo_).mergeFrom(value).buildPartial();
          } else {
            userLevelVo_ = value;
          }
          onChanged();
        } else {
          userLevelVoBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Makes hasUserLevelVo false and drops any field builder.
       */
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

      
      /**
       * Read-only view without building, as for nobleUsers.
       */
      public PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder() {
        if (userLevelVoBuilder_ != null) {
          return userLevelVoBuilder_.getMessageOrBuilder();
        } else {
          return userLevelVo_ == null ?
              PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
        }
      }

      
      /**
       * Lazy switch to a field builder for field 15, mirroring getNobleUsersFieldBuilder.
       */
      private SingleFieldBuilderV3<
          PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> 
          getUserLevelVoFieldBuilder() {
        if (userLevelVoBuilder_ == null) {
          userLevelVoBuilder_ = new SingleFieldBuilderV3<
              PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder>(
                  getUserLevelVo(),
                  getParentForChildren(),
                  isClean());
          userLevelVo_ = null;
        }
        return userLevelVoBuilder_;
      }
      /**
       * Returns this without storing the given set, in line with the message's getUnknownFields,
       * which reports the empty set.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Also returns this without storing anything, so merging unknown fields leaves the builder
       * as it was.
       */
      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Shared instance with every field at its default; toBuilder and mergeFrom compare against it
     * by identity, so it must stay a single object.
     */
    private static final FansList DEFAULT_INSTANCE;
    static {
      // Created once on class initialization through the no-arg constructor.
      DEFAULT_INSTANCE = new FansList();
    }

    /**
     * Callers receive the same object each time; it is immutable, so sharing is harmless.
     */
    public static FansList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by all parseFrom overloads; parsePartialFrom does no initialization
     * check, and the base parseFrom methods add it.
     */
    private static final Parser<FansList>
        PARSER = new AbstractParser<FansList>() {
      @Override
      public FansList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          // All reading happens in the private parse constructor; the parser only adapts it to the
          // Parser interface.
          return new FansList(input, extensionRegistry);
      }
    };

    /**
     * The same object getParserForType returns.
     */
    public static Parser<FansList> parser() {
      return PARSER;
    }

    /**
     * Instance-level access to the shared parser, used by generic code that holds only a Message.
     */
    @Override
    public Parser<FansList> getParserForType() {
      return PARSER;
    }

    /**
     * Same shared instance getDefaultInstance returns.
     */
    @Override
    public FansList getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view for PbFansFollowVo and its Builder: the FansList accessors plus a third
   * sub-message and one more string field.
   */
  public interface PbFansFollowVoOrBuilder extends MessageOrBuilder {

    String getNick();

    ByteString
        getNickBytes();

    long getUid();

    String getAvatar();

    ByteString
        getAvatarBytes();

    boolean getValid();

    int getFansNum();

    String getRoomBack();

    ByteString
        getRoomBackBytes();

    int getType();

    int getOnlineNum();

    int getGender();

    int getAge();

    long getBirth();

    int getOperatorStatus();

    String getTitle();

    ByteString
        getTitleBytes();

    boolean hasNobleUsers();

    PbNoble.PbNobleUser getNobleUsers();

    PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder();

    boolean hasUserLevelVo();

    PbUser.PbUserLevelVo getUserLevelVo();

    PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder();

    /**
     * Presence test for field 16, an embedded room message, following the has/get/OrBuilder
     * pattern of the other sub-messages.
     */
    boolean hasUserInRoom();

    PbRoom.PbRoomVo getUserInRoom();

    PbRoom.PbRoomVoOrBuilder getUserInRoomOrBuilder();

    /**
     * Field 17, a string with the usual String and Bytes getter pair.
     */
    String getUserDesc();

    ByteString
        getUserDescBytes();
  }

  /**
   * Same layout and behaviour as FansList for fields 1 to 15, extended with an embedded PbRoomVo
   * (field 16) and a string (field 17).
   */
  public static final class PbFansFollowVo extends
      GeneratedMessageV3 implements
      PbFansFollowVoOrBuilder {
    private static final long serialVersionUID = 0;

    /**
     * Used only by Builder.buildPartial, which fills the fields after this call.
     */
    private PbFansFollowVo(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Zero defaults for every scalar and string; all three sub-messages stay null, meaning absent.
     */
    private PbFansFollowVo() {
      nick_ = "";
      uid_ = 0L;
      avatar_ = "";
      valid_ = false;
      fansNum_ = 0;
      roomBack_ = "";
      type_ = 0;
      onlineNum_ = 0;
      gender_ = 0;
      age_ = 0;
      birth_ = 0L;
      operatorStatus_ = 0;
      title_ = "";
      // The extra string starts empty like the others, so writeTo leaves it out until it is set.
      userDesc_ = "";
    }

    /**
     * Reports the shared empty set; the parse constructor keeps no skipped fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Same tag loop as FansList's parse constructor, with two more cases for fields 16 and 17.
     */
    private PbFansFollowVo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the zero defaults so missing fields keep them.
      this();
      try {
        boolean done = false;
        while (!done) {
          // A return of 0 means end of input and ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              nick_ = input.readStringRequireUtf8();
              break;
            }
            case 16: {
              uid_ = input.readInt64();
              break;
            }
            case 26: {
              avatar_ = input.readStringRequireUtf8();
              break;
            }
            case 32: {
              valid_ = input.readBool();
              break;
            }
            case 40: {
              fansNum_ = input.readInt32();
              break;
            }
            case 50: {
              roomBack_ = input.readStringRequireUtf8();
              break;
            }
            case 56: {
              type_ = input.readInt32();
              break;
            }
            case 64: {
              onlineNum_ = input.readInt32();
              break;
            }
            case 72: {
              gender_ = input.readInt32();
              break;
            }
            case 80: {
              age_ = input.readInt32();
              break;
            }
            case 88: {
              birth_ = input.readInt64();
              break;
            }
            case 96: {
              operatorStatus_ = input.readInt32();
              break;
            }
            case 106: {
              title_ = input.readStringRequireUtf8();
              break;
            }
            case 114: {
              PbNoble.PbNobleUser.Builder subBuilder = null;
              if (nobleUsers_ != null) {
                subBuilder = nobleUsers_.toBuilder();
              }
              nobleUsers_ = input.readMessage(PbNoble.PbNobleUser.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nobleUsers_);
                nobleUsers_ = subBuilder.buildPartial();
              }
              break;
            }
            case 122: {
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
            // Tag 130 = (16 << 3) | 2; it is above 127, so this tag takes two varint bytes on the
            // wire.
            case 130: {
              // As with fields 14 and 15, a repeated occurrence is merged into the earlier value
              // instead of replacing it.
              PbRoom.PbRoomVo.Builder subBuilder = null;
              if (userInRoom_ != null) {
                subBuilder = userInRoom_.toBuilder();
              }
              userInRoom_ = input.readMessage(PbRoom.PbRoomVo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userInRoom_);
                userInRoom_ = subBuilder.buildPartial();
              }
              break;
            }
            // Tag 138 = (17 << 3) | 2, a string with a two-byte tag; a later occurrence replaces
            // an earlier one.
            case 138: {
              userDesc_ = input.readStringRequireUtf8();
              break;
            }
            // Unknown tags are skipped; an end-group tag stops the loop.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial message, as in FansList, so Builder.mergeFrom can keep what was
        // read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Fields 1 to 15 repeat FansList's numbers and tags exactly.
     */
    public static final int NICK_FIELD_NUMBER = 1;
    /**
     * String-or-ByteString holder, volatile for the same reason as in FansList.
     */
    private volatile Object nick_;

    public String getNick() {
      Object ref = nick_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        nick_ = s;
        return s;
      }
    }

    public ByteString
        getNickBytes() {
      Object ref = nick_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        nick_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int UID_FIELD_NUMBER = 2;
    private long uid_;

    public long getUid() {
      return uid_;
    }

    public static final int AVATAR_FIELD_NUMBER = 3;
    private volatile Object avatar_;

    public String getAvatar() {
      Object ref = avatar_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      }
    }

    public ByteString
        getAvatarBytes() {
      Object ref = avatar_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VALID_FIELD_NUMBER = 4;
    private boolean valid_;

    public boolean getValid() {
      return valid_;
    }

    public static final int FANSNUM_FIELD_NUMBER = 5;
    private int fansNum_;

    public int getFansNum() {
      return fansNum_;
    }

    public static final int ROOMBACK_FIELD_NUMBER = 6;
    private volatile Object roomBack_;

    public String getRoomBack() {
      Object ref = roomBack_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        roomBack_ = s;
        return s;
      }
    }

    public ByteString
        getRoomBackBytes() {
      Object ref = roomBack_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        roomBack_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    private int type_;

    public int getType() {
      return type_;
    }

    public static final int ONLINENUM_FIELD_NUMBER = 8;
    private int onlineNum_;

    public int getOnlineNum() {
      return onlineNum_;
    }

    public static final int GENDER_FIELD_NUMBER = 9;
    private int gender_;

    public int getGender() {
      return gender_;
    }

    public static final int AGE_FIELD_NUMBER = 10;
    private int age_;

    public int getAge() {
      return age_;
    }

    public static final int BIRTH_FIELD_NUMBER = 11;
    private long birth_;

    public long getBirth() {
      return birth_;
    }

    public static final int OPERATORSTATUS_FIELD_NUMBER = 12;
    private int operatorStatus_;

    public int getOperatorStatus() {
      return operatorStatus_;
    }

    public static final int TITLE_FIELD_NUMBER = 13;
    private volatile Object title_;

    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }

    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NOBLEUSERS_FIELD_NUMBER = 14;
    private PbNoble.PbNobleUser nobleUsers_;

    public boolean hasNobleUsers() {
      return nobleUsers_ != null;
    }

    public PbNoble.PbNobleUser getNobleUsers() {
      return nobleUsers_ == null ? PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
    }

    public PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
      return getNobleUsers();
    }

    public static final int USERLEVELVO_FIELD_NUMBER = 15;
    private PbUser.PbUserLevelVo userLevelVo_;

    public boolean hasUserLevelVo() {
      return userLevelVo_ != null;
    }

    public PbUser.PbUserLevelVo getUserLevelVo() {
      return userLevelVo_ == null ? PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
    }

    public PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder() {
      return getUserLevelVo();
    }

    /**
     * Field 16, tag 130.
     */
    public static final int USERINROOM_FIELD_NUMBER = 16;
    /**
     * null means absent; only the parse constructor and buildPartial assign it.
     */
    private PbRoom.PbRoomVo userInRoom_;

    /**
     * Null check, so a present but empty room message counts as set.
     */
    public boolean hasUserInRoom() {
      return userInRoom_ != null;
    }

    /**
     * Never null: an absent field reads as PbRoomVo's default instance.
     */
    public PbRoom.PbRoomVo getUserInRoom() {
      return userInRoom_ == null ? PbRoom.PbRoomVo.getDefaultInstance() : userInRoom_;
    }

    public PbRoom.PbRoomVoOrBuilder getUserInRoomOrBuilder() {
      return getUserInRoom();
    }

    /**
     * Field 17, tag 138.
     */
    public static final int USERDESC_FIELD_NUMBER = 17;
    /**
     * String-or-ByteString like nick_, volatile for safe caching across threads.
     */
    private volatile Object userDesc_;

    /**
     * Decodes once and caches the String.
     */
    public String getUserDesc() {
      Object ref = userDesc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        userDesc_ = s;
        return s;
      }
    }

    /**
     * Encodes once and caches the bytes; writeTo uses this to test for emptiness.
     */
    public ByteString
        getUserDescBytes() {
      Object ref = userDesc_;
      if (ref instanceof String) {
        ByteString b = ByteString.
            copyFromUtf8(
                (String) ref);
        userDesc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Returns the descriptor picked by index 1 in the outer static block.
     */
    public static final Descriptors.Descriptor getDescriptor() {
      return internal_static_allo_proto_PbFansFollowVo_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return PbFans.internal_static_allo_proto_PbFansFollowVo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbFansFollowVo.class, Builder.class);
    }

    /**
     * Same -1 / 1 / 0 cache as in FansList; no field is checked here either.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 17 in ascending order, leaving out defaults; it must agree with
     * getSerializedSize condition by condition.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (!getNickBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, nick_);
      }
      if (uid_ != 0L) {
        output.writeInt64(2, uid_);
      }
      if (!getAvatarBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, avatar_);
      }
      if (valid_ != false) {
        output.writeBool(4, valid_);
      }
      if (fansNum_ != 0) {
        output.writeInt32(5, fansNum_);
      }
      if (!getRoomBackBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, roomBack_);
      }
      if (type_ != 0) {
        output.writeInt32(7, type_);
      }
      if (onlineNum_ != 0) {
        output.writeInt32(8, onlineNum_);
      }
      if (gender_ != 0) {
        output.writeInt32(9, gender_);
      }
      if (age_ != 0) {
        output.writeInt32(10, age_);
      }
      if (birth_ != 0L) {
        output.writeInt64(11, birth_);
      }
      if (operatorStatus_ != 0) {
        output.writeInt32(12, operatorStatus_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, title_);
      }
      if (nobleUsers_ != null) {
        output.writeMessage(14, getNobleUsers());
      }
      if (userLevelVo_ != null) {
        output.writeMessage(15, getUserLevelVo());
      }
      // The room message is written whenever present, even if its fields are all default.
      if (userInRoom_ != null) {
        output.writeMessage(16, getUserInRoom());
      }
      // The byte-form test also caches the ByteString used by writeString.
      if (!getUserDescBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 17, userDesc_);
      }
    }

    /**
     * Exact encoded length, mirroring writeTo.
     */
    @Override
    public int getSerializedSize() {
      // -1 marks not computed; the immutable message reuses the first result.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getNickBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, nick_);
      }
      if (uid_ != 0L) {
        size += CodedOutputStream
            .computeInt64Size(2, uid_);
      }
      if (!getAvatarBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, avatar_);
      }
      if (valid_ != false) {
        size += CodedOutputStream
            .computeBoolSize(4, valid_);
      }
      if (fansNum_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(5, fansNum_);
      }
      if (!getRoomBackBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, roomBack_);
      }
      if (type_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(7, type_);
      }
      if (onlineNum_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(8, onlineNum_);
      }
      if (gender_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(9, gender_);
      }
      if (age_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(10, age_);
      }
      if (birth_ != 0L) {
        size += CodedOutputStream
            .computeInt64Size(11, birth_);
      }
      if (operatorStatus_ != 0) {
        size += CodedOutputStream
            .computeInt32Size(12, operatorStatus_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, title_);
      }
      if (nobleUsers_ != null) {
        size += CodedOutputStream
            .computeMessageSize(14, getNobleUsers());
      }
      if (userLevelVo_ != null) {
        size += CodedOutputStream
            .computeMessageSize(15, getUserLevelVo());
      }
      // Counts tag 130's two bytes, the length prefix and the room message's size.
      if (userInRoom_ != null) {
        size += CodedOutputStream
            .computeMessageSize(16, getUserInRoom());
      }
      // Example: userDesc "abc" adds 2 tag bytes, 1 length byte and 3 data bytes, 6 in all.
      if (!getUserDescBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(17, userDesc_);
      }
      // Caching is sound because the message never changes.
      memoizedSize = size;
      return size;
    }

    /**
     * Field-by-field equality like FansList, with presence checked for all three sub-messages.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Another class falls back to the base comparison.
      if (!(obj instanceof PbFansFollowVo)) {
        return super.equals(obj);
      }
      PbFansFollowVo other = (PbFansFollowVo) obj;

      boolean result = true;
      result = result && getNick()
          .equals(other.getNick());
      result = result && (getUid()
          == other.getUid());
      result = result && getAvatar()
          .equals(other.getAvatar());
      result = result && (getValid()
          == other.getValid());
      result = result && (getFansNum()
          == other.getFansNum());
      result = result && getRoomBack()
          .equals(other.getRoomBack());
      result = result && (getType()
          == other.getType());
      result = result && (getOnlineNum()
          == other.getOnlineNum());
      result = result && (getGender()
          == other.getGender());
      result = result && (getAge()
          == other.getAge());
      result = result && (getBirth()
          == other.getBirth());
      result = result && (getOperatorStatus()
          == other.getOperatorStatus());
      result = result && getTitle()
          .equals(other.getTitle());
      result = result && (hasNobleUsers() == other.hasNobleUsers());
      if (hasNobleUsers()) {
        result = result && getNobleUsers()
            .equals(other.getNobleUsers());
      }
      result = result && (hasUserLevelVo() == other.hasUserLevelVo());
      if (hasUserLevelVo()) {
        result = result && getUserLevelVo()
            .equals(other.getUserLevelVo());
      }
      // Presence of the room message must match before its contents are compared.
      result = result && (hasUserInRoom() == other.hasUserInRoom());
      if (hasUserInRoom()) {
        result = result && getUserInRoom()
            .equals(other.getUserInRoom());
      }
      // Compared through getUserDesc, so the stored form does not matter.
      result = result && getUserDesc()
          .equals(other.getUserDesc());
      return result;
    }

    /**
     * Same mixing scheme as FansList, with field 16 counted only when present and field 17 always.
     */
    @Override
    public int hashCode() {
      // 0 doubles as not computed, so a true hash of 0 is recomputed each time.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + NICK_FIELD_NUMBER;
      hash = (53 * hash) + getNick().hashCode();
      hash = (37 * hash) + UID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getUid());
      hash = (37 * hash) + AVATAR_FIELD_NUMBER;
      hash = (53 * hash) + getAvatar().hashCode();
      hash = (37 * hash) + VALID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getValid());
      hash = (37 * hash) + FANSNUM_FIELD_NUMBER;
      hash = (53 * hash) + getFansNum();
      hash = (37 * hash) + ROOMBACK_FIELD_NUMBER;
      hash = (53 * hash) + getRoomBack().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType();
      hash = (37 * hash) + ONLINENUM_FIELD_NUMBER;
      hash = (53 * hash) + getOnlineNum();
      hash = (37 * hash) + GENDER_FIELD_NUMBER;
      hash = (53 * hash) + getGender();
      hash = (37 * hash) + AGE_FIELD_NUMBER;
      hash = (53 * hash) + getAge();
      hash = (37 * hash) + BIRTH_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getBirth());
      hash = (37 * hash) + OPERATORSTATUS_FIELD_NUMBER;
      hash = (53 * hash) + getOperatorStatus();
      hash = (37 * hash) + TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getTitle().hashCode();
      if (hasNobleUsers()) {
        hash = (37 * hash) + NOBLEUSERS_FIELD_NUMBER;
        hash = (53 * hash) + getNobleUsers().hashCode();
      }
      if (hasUserLevelVo()) {
        hash = (37 * hash) + USERLEVELVO_FIELD_NUMBER;
        hash = (53 * hash) + getUserLevelVo().hashCode();
      }
      // Mirrors equals: an absent room message adds nothing.
      if (hasUserInRoom()) {
        hash = (37 * hash) + USERINROOM_FIELD_NUMBER;
        hash = (53 * hash) + getUserInRoom().hashCode();
      }
      // Added after the sub-messages, so the mixing order follows field numbers even here.
      hash = (37 * hash) + USERDESC_FIELD_NUMBER;
      hash = (53 * hash) + getUserDesc().hashCode();
      // Inherited unknownFields joins the hash last.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parses exactly one unprefixed message from the buffer.
     */
    public static PbFansFollowVo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbFansFollowVo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbFansFollowVo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbFansFollowVo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * I/O failures surface as IOException through parseWithIOException.
     */
    public static PbFansFollowVo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbFansFollowVo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and returns null when the stream is already at its end.
     */
    public static PbFansFollowVo parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbFansFollowVo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbFansFollowVo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbFansFollowVo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Equivalent to a fresh Builder, as toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields into a fresh builder.
     */
    public static Builder newBuilder(PbFansFollowVo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Identity check on DEFAULT_INSTANCE avoids a no-op merge.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Nested builder that reports changes to its parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of PbFansFollowVo, using the same two-holder scheme as FansList.Builder
     * for all three sub-messages.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
          PbFansFollowVoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_allo_proto_PbFansFollowVo_descriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return PbFans.internal_static_allo_proto_PbFansFollowVo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbFansFollowVo.class, Builder.class);
      }

      /**
       * Top-level builder with no parent.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Field builders are created lazily on first use.
      }
      /**
       * Resets all seventeen fields; any field builders are discarded, detaching handles handed
       * out earlier.
       */
      @Override
      public Builder clear() {
        super.clear();
        nick_ = "";

        uid_ = 0L;

        avatar_ = "";

        valid_ = false;

        fansNum_ = 0;

        roomBack_ = "";

        type_ = 0;

        onlineNum_ = 0;

        gender_ = 0;

        age_ = 0;

        birth_ = 0L;

        operatorStatus_ = 0;

        title_ = "";

        if (nobleUsersBuilder_ == null) {
          nobleUsers_ = null;
        } else {
          nobleUsers_ = null;
          nobleUsersBuilder_ = null;
        }
        if (userLevelVoBuilder_ == null) {
          userLevelVo_ = null;
        } else {
          userLevelVo_ = null;
          userLevelVoBuilder_ = null;
        }
        // Same reset for the room message: the stored value is nulled and any field builder
        // dropped.
        if (userInRoomBuilder_ == null) {
          userInRoom_ = null;
        } else {
          userInRoom_ = null;
          userInRoomBuilder_ = null;
        }
        // Resets the extra string to empty, which writeTo leaves out.
        userDesc_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_allo_proto_PbFansFollowVo_descriptor;
      }

      @Override
      public PbFansFollowVo getDefaultInstanceForType() {
        return PbFansFollowVo.getDefaultInstance();
      }

      /**
       * Cannot throw for this type, because isInitialized checks nothing.
       */
      @Override
      public PbFansFollowVo build() {
        PbFansFollowVo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message; sub-messages come from their field builders when
       * those exist.
       */
      @Override
      public PbFansFollowVo buildPartial() {
        PbFansFollowVo result = new PbFansFollowVo(this);
        result.nick_ = nick_;
        result.uid_ = uid_;
        result.avatar_ = avatar_;
        result.valid_ = valid_;
        result.fansNum_ = fansNum_;
        result.roomBack_ = roomBack_;
        result.type_ = type_;
        result.onlineNum_ = onlineNum_;
        result.gender_ = gender_;
        result.age_ = age_;
        result.birth_ = birth_;
        result.operatorStatus_ = operatorStatus_;
        result.title_ = title_;
        if (nobleUsersBuilder_ == null) {
          result.nobleUsers_ = nobleUsers_;
        } else {
          result.nobleUsers_ = nobleUsersBuilder_.build();
        }
        if (userLevelVoBuilder_ == null) {
          result.userLevelVo_ = userLevelVo_;
        } else {
          result.userLevelVo_ = userLevelVoBuilder_.build();
        }
        // The room message follows the same either-or source rule as the other two.
        if (userInRoomBuilder_ == null) {
          result.userInRoom_ = userInRoom_;
        } else {
          result.userInRoom_ = userInRoomBuilder_.build();
        }
        // Shares the String or ByteString object; both are immutable.
        result.userDesc_ = userDesc_;
        // Marks a nested builder clean so its next change notifies the parent.
        onBuilt();
        return result;
      }

      /**
       * Stored message while no field builder exists; null means absent.
       */
      private PbNoble.PbNobleUser nobleUsers_ = null;
      private SingleFieldBuilderV3<
          PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> nobleUsersBuilder_;
      
      public PbNoble.PbNobleUser.Builder getNobleUsersBuilder() {
        
        onChanged();
        return getNobleUsersFieldBuilder().getBuilder();
      }

      private PbUser.PbUserLevelVo userLevelVo_ = null;
      private SingleFieldBuilderV3<
          PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> userLevelVoBuilder_;
      
      public PbUser.PbUserLevelVo.Builder getUserLevelVoBuilder() {
        
        onChanged();
        return getUserLevelVoFieldBuilder().getBuilder();
      }

      /**
       * Stored room message, nulled once userInRoomBuilder_ takes over.
       */
      private PbRoom.PbRoomVo userInRoom_ = null;
      /**
       * Lazily created holder; while non-null it is the only source of the field's value.
       */
      private SingleFieldBuilderV3<
          PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> userInRoomBuilder_;
      
      /**
       * Returns a live sub-builder and marks the field present even if nothing is set through it.
       */
      public PbRoom.PbRoomVo.Builder getUserInRoomBuilder() {
        
        onChanged();
        return getUserInRoomFieldBuilder().getBuilder();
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
      /**
       * Typed merge for PbFansFollowVo; other messages merge reflectively in the base class.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PbFansFollowVo) {
          return mergeFrom((PbFansFollowVo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies non-default fields of other; zero, false and empty leave this builder alone, and
       * sub-messages merge recursively.
       */
      public Builder mergeFrom(PbFansFollowVo other) {
        // Identity shortcut for the default instance.
        if (other == PbFansFollowVo.getDefaultInstance()) return this;
        if (!other.getNick().isEmpty()) {
          nick_ = other.nick_;
          onChanged();
        }
        if (other.getUid() != 0L) {
          setUid(other.getUid());
        }
        if (!other.getAvatar().isEmpty()) {
          avatar_ = other.avatar_;
          onChanged();
        }
        if (other.getValid() != false) {
          setValid(other.getValid());
        }
        if (other.getFansNum() != 0) {
          setFansNum(other.getFansNum());
        }
        if (!other.getRoomBack().isEmpty()) {
          roomBack_ = other.roomBack_;
          onChanged();
        }
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (other.getOnlineNum() != 0) {
          setOnlineNum(other.getOnlineNum());
        }
        if (other.getGender() != 0) {
          setGender(other.getGender());
        }
        if (other.getAge() != 0) {
          setAge(other.getAge());
        }
        if (other.getBirth() != 0L) {
          setBirth(other.getBirth());
        }
        if (other.getOperatorStatus() != 0) {
          setOperatorStatus(other.getOperatorStatus());
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (other.hasNobleUsers()) {
          mergeNobleUsers(other.getNobleUsers());
        }
        if (other.hasUserLevelVo()) {
          mergeUserLevelVo(other.getUserLevelVo());
        }
        // Merges the room message instead of replacing it, keeping fields only this builder set.
        if (other.hasUserInRoom()) {
          mergeUserInRoom(other.getUserInRoom());
        }
        // Copies the raw String or ByteString without conversion.
        if (!other.getUserDesc().isEmpty()) {
          userDesc_ = other.userDesc_;
          onChanged();
        }
        // Notifies the parent even if nothing changed.
        onChanged();
        return this;
      }

      /**
       * Nothing is checked, so build() never fails initialization.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses and merges; on failure the partial message is merged in the finally block before
       * the exception leaves.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbFansFollowVo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers the partial state attached by the parse constructor.
          parsedMessage = (PbFansFollowVo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // Null only when no partial message was attached.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side string holder without volatile, converted and cached the same way as in the
       * message.
       */
      private Object nick_ = "";

      public String getNick() {
        Object ref = nick_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          nick_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getNickBytes() {
        Object ref = nick_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          nick_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null rejected; empty accepted and left out on write.
       */
      public Builder setNick(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        nick_ = value;
        onChanged();
        return this;
      }

      /**
       * Malformed UTF-8 is rejected by checkByteStringIsUtf8 before storing.
       */
      public Builder setNickBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        nick_ = value;
        onChanged();
        return this;
      }

      public Builder clearNick() {
        
        nick_ = getDefaultInstance().getNick();
        onChanged();
        return this;
      }

      /**
       * Default 0L; zero is not written.
       */
      private long uid_ ;

      public long getUid() {
        return uid_;
      }

      public Builder setUid(long value) {
        
        uid_ = value;
        onChanged();
        return this;
      }

      public Builder clearUid() {
        
        uid_ = 0L;
        onChanged();
        return this;
      }

      private Object avatar_ = "";

      public String getAvatar() {
        Object ref = avatar_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          avatar_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getAvatarBytes() {
        Object ref = avatar_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          avatar_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setAvatar(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        avatar_ = value;
        onChanged();
        return this;
      }

      public Builder setAvatarBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        avatar_ = value;
        onChanged();
        return this;
      }

      public Builder clearAvatar() {
        
        avatar_ = getDefaultInstance().getAvatar();
        onChanged();
        return this;
      }

      private boolean valid_ ;

      public boolean getValid() {
        return valid_;
      }

      public Builder setValid(boolean value) {
        
        valid_ = value;
        onChanged();
        return this;
      }

      public Builder clearValid() {
        
        valid_ = false;
        onChanged();
        return this;
      }

      private int fansNum_ ;

      public int getFansNum() {
        return fansNum_;
      }

      public Builder setFansNum(int value) {
        
        fansNum_ = value;
        onChanged();
        return this;
      }

      public Builder clearFansNum() {
        
        fansNum_ = 0;
        onChanged();
        return this;
      }

      private Object roomBack_ = "";

      public String getRoomBack() {
        Object ref = roomBack_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          roomBack_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getRoomBackBytes() {
        Object ref = roomBack_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          roomBack_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public Builder setRoomBack(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        roomBack_ = value;
        onChanged();
        return this;
      }

      public Builder setRoomBackBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        roomBack_ = value;
        onChanged();
        return this;
      }

      public Builder clearRoomBack() {
        
        roomBack_ = getDefaultInstance().getRoomBack();
        onChanged();
        return this;
      }

      private int type_ ;

      public int getType() {
        return type_;
      }

      public Builder setType(int value) {
        
        type_ = value;
        onChanged();
        return this;
      }

      public Builder clearType() {
        
        type_ = 0;
        onChanged();
        return this;
      }

      private int onlineNum_ ;

      public int getOnlineNum() {
        return onlineNum_;
      }

      public Builder setOnlineNum(int value) {
        
        onlineNum_ = value;
        onChanged();
        return this;
      }

      public Builder clearOnlineNum() {
        
        onlineNum_ = 0;
        onChanged();
        return this;
      }

      private int gender_ ;

      public int getGender() {
        return gender_;
      }

      public Builder setGender(int value) {
        
        gender_ = value;
        onChanged();
        return this;
      }

      public Builder clearGender() {
        
        gender_ = 0;
        onChanged();
        return this;
      }

      private int age_ ;

      public int getAge() {
        return age_;
      }

      public Builder setAge(int value) {
        
        age_ = value;
        onChanged();
        return this;
      }

      public Builder clearAge() {
        
        age_ = 0;
        onChanged();
        return this;
      }

      private long birth_ ;

      public long getBirth() {
        return birth_;
      }

      public Builder setBirth(long value) {
        
        birth_ = value;
        onChanged();
        return this;
      }

      public Builder clearBirth() {
        
        birth_ = 0L;
        onChanged();
        return this;
      }

      private int operatorStatus_ ;

      public int getOperatorStatus() {
        return operatorStatus_;
      }

      public Builder setOperatorStatus(int value) {
        
        operatorStatus_ = value;
        onChanged();
        return this;
      }

      public Builder clearOperatorStatus() {
        
        operatorStatus_ = 0;
        onChanged();
        return this;
      }

      private Object title_ = "";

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

      public Builder setTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        title_ = value;
        onChanged();
        return this;
      }

      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
      }

      public Builder clearTitle() {
        
        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }

      /**
       * Present if either holder is set, as in FansList.Builder.
       */
      public boolean hasNobleUsers() {
        return nobleUsersBuilder_ != null || nobleUsers_ != null;
      }

      public PbNoble.PbNobleUser getNobleUsers() {
        if (nobleUsersBuilder_ == null) {
          return nobleUsers_ == null ? PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
        } else {
          return nobleUsersBuilder_.getMessage();
        }
      }

      public Builder setNobleUsers(PbNoble.PbNobleUser value) {
        if (nobleUsersBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nobleUsers_ = value;
          onChanged();
        } else {
          nobleUsersBuilder_.setMessage(value);
        }

        return this;
      }

      public Builder setNobleUsers(
          PbNoble.PbNobleUser.Builder builderForValue) {
        if (nobleUsersBuilder_ == null) {
          nobleUsers_ = builderForValue.build();
          onChanged();
        } else {
          nobleUsersBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      public Builder mergeNobleUsers(PbNoble.PbNobleUser value) {
        if (nobleUsersBuilder_ == null) {
          if (nobleUsers_ != null) {
            nobleUsers_ =
              PbNoble.PbNobleUser.newBuilder(nobleUsers_).mergeFrom(value).buildPartial();
          } else {
            nobleUsers_ = value;
          }
          onChanged();
        } else {
          nobleUsersBuilder_.mergeFrom(value);
        }

        return this;
      }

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

      
      public PbNoble.PbNobleUserOrBuilder getNobleUsersOrBuilder() {
        if (nobleUsersBuilder_ != null) {
          return nobleUsersBuilder_.getMessageOrBuilder();
        } else {
          return nobleUsers_ == null ?
              PbNoble.PbNobleUser.getDefaultInstance() : nobleUsers_;
        }
      }

      
      private SingleFieldBuilderV3<
          PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder> 
          getNobleUsersFieldBuilder() {
        if (nobleUsersBuilder_ == null) {
          nobleUsersBuilder_ = new SingleFieldBuilderV3<
              PbNoble.PbNobleUser, PbNoble.PbNobleUser.Builder, PbNoble.PbNobleUserOrBuilder>(
                  getNobleUsers(),
                  getParentForChildren(),
                  isClean());
          nobleUsers_ = null;
        }
        return nobleUsersBuilder_;
      }

      /**
       * Same two-holder presence test for field 15.
       */
      public boolean hasUserLevelVo() {
        return userLevelVoBuilder_ != null || userLevelVo_ != null;
      }

      public PbUser.PbUserLevelVo getUserLevelVo() {
        if (userLevelVoBuilder_ == null) {
          return userLevelVo_ == null ? PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
        } else {
          return userLevelVoBuilder_.getMessage();
        }
      }

      public Builder setUserLevelVo(PbUser.PbUserLevelVo value) {
        if (userLevelVoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userLevelVo_ = value;
          onChanged();
        } else {
          userLevelVoBuilder_.setMessage(value);
        }

        return this;
      }

      public Builder setUserLevelVo(
          PbUser.PbUserLevelVo.Builder builderForValue) {
        if (userLevelVoBuilder_ == null) {
          userLevelVo_ = builderForValue.build();
          onChanged();
        } else {
          userLevelVoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      public Builder mergeUserLevelVo(PbUser.PbUserLevelVo value) {
        if (userLevelVoBuilder_ == null) {
          if (userLevelVo_ != null) {
            userLevelVo_ =
              PbUser.PbUserLevelVo.newBuilder(userLevelVo_).mergeFrom(value).buildPartial();
          } else {
            userLevelVo_ = value;
          }
          onChanged();
        } else {
          userLevelVoBuilder_.mergeFrom(value);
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

      
      public PbUser.PbUserLevelVoOrBuilder getUserLevelVoOrBuilder() {
        if (userLevelVoBuilder_ != null) {
          return userLevelVoBuilder_.getMessageOrBuilder();
        } else {
          return userLevelVo_ == null ?
              PbUser.PbUserLevelVo.getDefaultInstance() : userLevelVo_;
        }
      }

      
      private SingleFieldBuilderV3<
          PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder> 
          getUserLevelVoFieldBuilder() {
        if (userLevelVoBuilder_ == null) {
          userLevelVoBuilder_ = new SingleFieldBuilderV3<
              PbUser.PbUserLevelVo, PbUser.PbUserLevelVo.Builder, PbUser.PbUserLevelVoOrBuilder>(
                  getUserLevelVo(),
                  getParentForChildren(),
                  isClean());
          userLevelVo_ = null;
        }
        return userLevelVoBuilder_;
      }

      /**
       * Present if a field builder exists or a room message is stored.
       */
      public boolean hasUserInRoom() {
        return userInRoomBuilder_ != null || userInRoom_ != null;
      }

      /**
       * Stored value, default instance when absent, or a message built from the field builder.
       */
      public PbRoom.PbRoomVo getUserInRoom() {
        if (userInRoomBuilder_ == null) {
          return userInRoom_ == null ? PbRoom.PbRoomVo.getDefaultInstance() : userInRoom_;
        } else {
          return userInRoomBuilder_.getMessage();
        }
      }

      /**
       * Null rejected on the plain path; with a field builder the value goes to setMessage.
       */
      public Builder setUserInRoom(PbRoom.PbRoomVo value) {
        if (userInRoomBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userInRoom_ = value;
          onChanged();
        } else {
          // The field builder reports the change to this builder through its parent link.
          userInRoomBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Builds builderForValue immediately, so later edits to it are not seen here.
       */
      public Builder setUserInRoom(
          PbRoom.PbRoomVo.Builder builderForValue) {
        if (userInRoomBuilder_ == null) {
          userInRoom_ = builderForValue.build();
          onChanged();
        } else {
          // Replaces whatever the field builder held with the freshly built message.
          userInRoomBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Merges into a stored room message field by field, or takes value as it is when none is
       * stored.
       */
      public Builder mergeUserInRoom(PbRoom.PbRoomVo value) {
        if (userInRoomBuilder_ == null) {
          if (userInRoom_ != null) {
            // buildPartial leaves out the initialization check on the merged result.
            userInRoom_ =
              PbRoom.PbRoomVo.newBuilder(userInRoom_).mergeFrom(value).buildPartial();
          } else {
            userInRoom_ = value;
          }
          onChanged();
        } else {
          // The field builder merges into its live state.
          userInRoomBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Makes hasUserInRoom false on both paths; the second also drops the field builder.
       */
      public Builder clearUserInRoom() {
        if (userInRoomBuilder_ == null) {
          userInRoom_ = null;
          onChanged();
        } else {
          userInRoom_ = null;
          // Earlier handles from getUserInRoomBuilder stop affecting this builder after this.
          userInRoomBuilder_ = null;
        }

        return this;
      }

      
      /**
       * Read-only view that does not build: it returns the field builder's view when present.
       */
      public PbRoom.PbRoomVoOrBuilder getUserInRoomOrBuilder() {
        if (userInRoomBuilder_ != null) {
          return userInRoomBuilder_.getMessageOrBuilder();
        } else {
          return userInRoom_ == null ?
              PbRoom.PbRoomVo.getDefaultInstance() : userInRoom_;
        }
      }

      
      /**
       * Lazily switches field 16 to a SingleFieldBuilderV3 seeded with the current value or
       * default instance.
       */
      private SingleFieldBuilderV3<
          PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder> 
          getUserInRoomFieldBuilder() {
        if (userInRoomBuilder_ == null) {
          // Parent link and clean state let changes in the child reach this builder's own parent.
          userInRoomBuilder_ = new SingleFieldBuilderV3<
              PbRoom.PbRoomVo, PbRoom.PbRoomVo.Builder, PbRoom.PbRoomVoOrBuilder>(
                  getUserInRoom(),
                  getParentForChildren(),
                  isClean());
          // Leaves the field builder as the sole holder of the value.
          userInRoom_ = null;
        }
        return userInRoomBuilder_;
      }

      /**
       * Field 17 holder in the builder, String or ByteString.
       */
      private Object userDesc_ = "";

      /**
       * Decodes and caches on first call.
       */
      public String getUserDesc() {
        Object ref = userDesc_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          userDesc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Encodes and caches on first call.
       */
      public ByteString
          getUserDescBytes() {
        Object ref = userDesc_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          userDesc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null rejected with NullPointerException; empty means left out on write.
       */
      public Builder setUserDesc(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userDesc_ = value;
        onChanged();
        return this;
      }

      /**
       * Takes raw UTF-8 bytes after validation.
       */
      public Builder setUserDescBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for malformed UTF-8, keeping later decoding in getUserDesc
  // well defined.
  checkByteStringIsUtf8(value);

        userDesc_ = value;
        onChanged();
        return this;
      }

      /**
       * Restores the default instance's value for field 17.
       */
      public Builder clearUserDesc() {
        
        userDesc_ = getDefaultInstance().getUserDesc();
        onChanged();
        return this;
      }
      /**
       * Returns this without storing the set, in line with getUnknownFields on the message.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Returns this without storing anything.
       */
      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Single shared default instance; identity checks in toBuilder and mergeFrom depend on there
     * being exactly one.
     */
    private static final PbFansFollowVo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbFansFollowVo();
    }

    /**
     * Returns the shared immutable default.
     */
    public static PbFansFollowVo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared stateless parser for every parse overload of this type.
     */
    private static final Parser<PbFansFollowVo>
        PARSER = new AbstractParser<PbFansFollowVo>() {
      @Override
      public PbFansFollowVo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          // Delegates to the private parse constructor; no initialization check at this level.
          return new PbFansFollowVo(input, extensionRegistry);
      }
    };

    /**
     * Same object as getParserForType returns.
     */
    public static Parser<PbFansFollowVo> parser() {
      return PARSER;
    }

    /**
     * Instance-level access to the shared parser.
     */
    @Override
    public Parser<PbFansFollowVo> getParserForType() {
      return PARSER;
    }

    /**
     * Same instance as getDefaultInstance.
     */
    @Override
    public PbFansFollowVo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Per-message descriptors and reflection tables, filled once by the static block below and read
   * by getDescriptor and internalGetFieldAccessorTable in both messages and builders.
   */
  private static final Descriptors.Descriptor
    internal_static_allo_proto_FansList_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_allo_proto_FansList_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_allo_proto_PbFansFollowVo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable
    internal_static_allo_proto_PbFansFollowVo_fieldAccessorTable;

  /**
   * Returns the file descriptor stored by the assigner during static initialization.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set only by the assigner callback inside the static block.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of this file's message types, split across string literals that the
    // library joins and parses; it must agree with the field numbers and types used by the parse
    // constructors and writeTo.
    String[] descriptorData = {
      "\n\rpb_fans.proto\022\nallo.proto\032\016pb_noble.p" +
      "roto\032\rpb_user.proto\032\rpb_room.proto\"\270\002\n\010" +
      "FansList\022\014\n\004nick\030\001 \001(\t\022\013\n\003uid\030\002 \001(\003\022\016\n\006a" +
      "vatar\030\003 \001(\t\022\r\n\005valid\030\004 \001(\010\022\017\n\007fansNum\030\005 " +
      "\001(\005\022\020\n\010roomBack\030\006 \001(\t\022\014\n\004type\030\007 \001(\005\022\021\n\ton" +
      "lineNum\030\010 \001(\005\022\016\n\006gender\030\t \001(\005\022\013\n\003age\030\n \001" +
      "(\005\022\r\n\005birth\030\013 \001(\003\022\026\n\016operatorStatus\030\014 \001(" +
      "\005\022\r\n\005title\030\r \001(\t\022+\n\nnobleUsers\030\016 \001(\0132\027.al" +
      "lo.proto.PbNobleUser\022.\n\013userLevelVo\030\017 \001(" +
      "\0132\031.allo.proto.PbUserLevelVo\"\372\002\n\016PbFansFo" +
      "llowVo\022\014\n\004nick\030\001 \001(\t\022\013\n\003uid\030\002 \001(\003\022\016\n\006avat" +
      "ar\030\003 \001(\t\022\r\n\005valid\030\004 \001(\010\022\017\n\007fansNum\030\005 \001(\005" +
      "\022\020\n\010roomBack\030\006 \001(\t\022\014\n\004type\030\007 \001(\005\022\021\n\tonline",
      "Num\030\010 \001(\005\022\016\n\006gender\030\t \001(\005\022\013\n\003age\030\n \001(\005\022\r\n" +
      "\005birth\030\013 \001(\003\022\026\n\016operatorStatus\030\014 \001(\005\022\r\n\005" +
      "title\030\r \001(\t\022+\n\nnobleUsers\030\016 \001(\0132\027.allo.p" +
      "roto.PbNobleUser\022.\n\013userLevelVo\030\017 \001(\0132\031." +
      "allo.proto.PbUserLevelVo\022(\n\nuserInRoom\030\020" +
      " \001(\0132\024.allo.proto.PbRoomVo\022\020\n\010userDesc\030\021" +
      " \001(\tB\031\n\027com.selnerex.main.protob\006proto3"
    };
    // Callback that receives the built FileDescriptor during internalBuildGeneratedFileFrom.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Must be stored before the lookups below, which reach it through getDescriptor().
            descriptor = root;
            // Returning null means no extension registry is supplied for this file.
            return null;
          }
        };
    // Builds the file descriptor and resolves its references against the listed dependencies;
    // calling getDescriptor on each dependency first makes sure those classes are initialised.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          PbNoble.getDescriptor(),
          PbUser.getDescriptor(),
          PbRoom.getDescriptor(),
        }, assigner);
    // Index 0 is taken as FansList and index 1 below as PbFansFollowVo, so the order of types in
    // descriptorData decides which class gets which descriptor.
    internal_static_allo_proto_FansList_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names become accessor method names such as getNick, setNick and hasNobleUsers, one per
    // field in field-number order; a missing or misspelt name makes reflective access fail when
    // the table is first bound.
    internal_static_allo_proto_FansList_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_FansList_descriptor,
        new String[] { "Nick", "Uid", "Avatar", "Valid", "FansNum", "RoomBack", "Type", "OnlineNum", "Gender", "Age", "Birth", "OperatorStatus", "Title", "NobleUsers", "UserLevelVo", });
    // Second message type in the file, used by PbFansFollowVo and its Builder.
    internal_static_allo_proto_PbFansFollowVo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Same fifteen names as FansList plus UserInRoom and UserDesc, in field-number order.
    internal_static_allo_proto_PbFansFollowVo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_allo_proto_PbFansFollowVo_descriptor,
        new String[] { "Nick", "Uid", "Avatar", "Valid", "FansNum", "RoomBack", "Type", "OnlineNum", "Gender", "Age", "Birth", "OperatorStatus", "Title", "NobleUsers", "UserLevelVo", "UserInRoom", "UserDesc", });
    // The results are not used; each call only ensures the dependency class has finished its
    // static initialization.
    PbNoble.getDescriptor();
    PbUser.getDescriptor();
    PbRoom.getDescriptor();
  }

}
