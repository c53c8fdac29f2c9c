package com.selnerex.main.proto;

import com.google.protobuf.AbstractMessage;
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
import java.util.List;

public final class PbHome {
  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_allo_proto_PbHomeBanner_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_allo_proto_PbHomeBanner_fieldAccessorTable;

  public static final class PbHomeBanner extends
      GeneratedMessageV3 implements PbHomeBannerOrBuilder {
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
    private int bannerId_;
    /**
     * String fields hold either a String or a ByteString, whichever form was converted to last.
     * They are volatile so the cached conversion is seen by other threads reading the same
     * message.
     */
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

  public interface PbHomeBannerOrBuilder extends
      MessageOrBuilder {

    int getBannerId();

    /**
     * <pre>
     * banner名称
     * </pre>
     */
    String getBannerName();
    /**
     * <pre>
     * banner名称
     * </pre>
     */
    ByteString
        getBannerNameBytes();

    /**
     * <pre>
     * banner图片url
     * </pre>
     */
    String getBannerPic();
    /**
     * <pre>
     * banner图片url
     * </pre>
     */
    ByteString
        getBannerPicBytes();

    /**
     * <pre>
     * banner状态
     * </pre>
     */
    int getBannerStatus();

    /**
     * <pre>
     * banner类型
     * </pre>
     */
    int getBannerType();

    /**
     * <pre>
     * 显示类型
     * </pre>
     */
    int getDisplayType();

    /**
     * <pre>
     * 语言
     * </pre>
     */
    String getLanguage();
    /**
     * <pre>
     * 语言
     * </pre>
     */
    ByteString
        getLanguageBytes();

    /**
     * <pre>
     * 系统类型
     * </pre>
     */
    String getOs();
    /**
     * <pre>
     * 系统类型
     * </pre>
     */
    ByteString
        getOsBytes();

    /**
     * <pre>
     * 排序序号
     * </pre>
     */
    String getSeqNo();
    /**
     * <pre>
     * 排序序号
     * </pre>
     */
    ByteString
        getSeqNoBytes();

    /**
     * <pre>
     * banner跳转类型
     * </pre>
     */
    int getSkipType();

    /**
     * <pre>
     * banner跳转uri
     * </pre>
     */
    String getSkipUri();
    /**
     * <pre>
     * banner跳转uri
     * </pre>
     */
    ByteString
        getSkipUriBytes();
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
  }
}
