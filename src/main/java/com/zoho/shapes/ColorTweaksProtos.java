/*
 * Defines protocol buffer messages for adjusting a color. ColorTweaks holds optional shade, tint
 * and alpha floats plus an optional HSLTweak and RGBTweak; each of those holds three repeated
 * lists of Tweak, and a Tweak pairs a required TweakMode with an optional float value. Immutable
 * messages are read from the wire by private stream constructors that each PARSER calls, and they
 * are assembled by mutable Builders whose buildPartial copies state into a fresh message. Presence
 * of fields, and in list builders the ownership of each list, is tracked in a per-object
 * bitField0_ int. The static initializer at the end builds the descriptors and field accessor
 * tables that the reflective methods return, so those methods depend on it having run.
 */
package com.zoho.shapes;

/**
 * Only a holder for the nested message types and the static descriptor state; the private
 * constructor keeps it from being instantiated.
 */
public final class ColorTweaksProtos {
  private ColorTweaksProtos() {}
  /**
   * The schema declares no extensions, so there is nothing to add; the method exists so callers
   * can treat this holder like any other and pass it a registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by ColorTweaks and ColorTweaks.Builder, so code that only reads the
   * fields can accept either a finished message or a builder still being filled.
   */
  public interface ColorTweaksOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    /**
     * Each has method reports the field's presence bit, while the matching get method returns 0
     * when the field is unset, so has is the only way to tell an explicit 0 from an absent value.
     */
    boolean hasShade();

    float getShade();

    boolean hasTint();

    float getTint();

    boolean hasAlpha();

    float getAlpha();

    boolean hasHsl();

    /**
     * On a message both getHsl and getHslOrBuilder return the same object; on a builder the
     * OrBuilder form may return a live nested builder instead of a built message.
     */
    ColorTweaks.HSLTweak getHsl();
    ColorTweaks.HSLTweakOrBuilder getHslOrBuilder();

    boolean hasRgb();

    ColorTweaks.RGBTweak getRgb();
    ColorTweaks.RGBTweakOrBuilder getRgbOrBuilder();
  }
  /**
   * Immutable message: after construction nothing changes its fields, which is why isInitialized
   * and getSerializedSize can cache their results.
   */
  public static final class ColorTweaks extends
      com.google.protobuf.GeneratedMessage
      implements ColorTweaksOrBuilder {
    /**
     * Used only by Builder.buildPartial, which assigns the field values and presence bits right
     * after this call; the builder's unknown fields are carried over here.
     */
    private ColorTweaks(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create defaultInstance in the static block below, where initFields supplies the
     * default values; nothing is read from any builder or stream.
     */
    private ColorTweaks(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message; Builder.mergeFrom compares against it by identity to skip work, and
     * unset message fields in other types point at these singletons.
     */
    private static final ColorTweaks defaultInstance;
    public static ColorTweaks getDefaultInstance() {
      return defaultInstance;
    }

    public ColorTweaks getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields the parser met but did not recognise, including unknown enum numbers, so that
     * writeTo and getSerializedSize can emit them again unchanged.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message straight from the stream; PARSER is the only caller. It loops over tags
     * until end of input or an end-group tag and fills fields as they arrive.
     */
    private ColorTweaks(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults must be in place before the loop, because fields that never occur on the wire
      // keep whatever initFields stored.
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three bits, ORed with the wire type; readTag
          // returns 0 at end of input, which the case below uses to stop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags not listed below land here; parseUnknownField saves them into unknownFields and
            // returns false only for an end-group tag, which also ends the loop. Its position
            // before the other cases does not affect which case matches.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 13 is field 1 with wire type 5, a 32-bit value: (1 << 3) | 5 = 13. The bit is
            // set on every occurrence, and a later occurrence overwrites an earlier shade value.
            case 13: {
              bitField0_ |= 0x00000001;
              shade_ = input.readFloat();
              break;
            }
            // Tag 21 is field 2 as a 32-bit value: (2 << 3) | 5 = 21.
            case 21: {
              bitField0_ |= 0x00000002;
              tint_ = input.readFloat();
              break;
            }
            // Tag 29 is field 3 as a 32-bit value: (3 << 3) | 5 = 29.
            case 29: {
              bitField0_ |= 0x00000004;
              alpha_ = input.readFloat();
              break;
            }
            // Tag 34 is field 4 with length-delimited wire type 2: (4 << 3) | 2 = 34. If hsl has
            // already been read, the new occurrence is merged into the earlier one instead of
            // replacing it, so two HSLTweak chunks with one hue Tweak each end up as one HSLTweak
            // holding both.
            case 34: {
              HSLTweak.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = hsl_.toBuilder();
              }
              hsl_ = input.readMessage(HSLTweak.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(hsl_);
                hsl_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 42 is field 5, length-delimited: (5 << 3) | 2 = 42; a repeated rgb occurrence is
            // merged into the earlier one the same way as hsl.
            case 42: {
              RGBTweak.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = rgb_.toBuilder();
              }
              rgb_ = input.readMessage(RGBTweak.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(rgb_);
                rgb_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets Builder.mergeFrom recover and merge whatever
        // was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped so callers only see InvalidProtocolBufferException,
        // again carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs in finally because the partial message escapes through the exception above, so
        // its unknown fields must be built even when parsing fails.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the static initializer at the end looks up; it is only
     * filled once that initializer has run.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_descriptor;
    }

    /**
     * Reflective field access goes through this table; ensureFieldAccessorsInitialized binds the
     * field names listed in the static initializer to this class's and its builder's methods.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ColorTweaks.class, ColorTweaks.Builder.class);
    }

    /**
     * Shared parser used by every parseFrom method and by nested reads in other messages;
     * parsePartialFrom skips the required-field check, which AbstractParser's parseFrom methods
     * then apply.
     */
    public static com.google.protobuf.Parser<ColorTweaks> PARSER =
        new com.google.protobuf.AbstractParser<ColorTweaks>() {
      public ColorTweaks parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ColorTweaks(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<ColorTweaks> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 shade, 0x02 tint, 0x04 alpha, 0x08 hsl, 0x10 rgb. For example shade and
     * hsl both set gives 0x01 | 0x08 = 0x09.
     */
    private int bitField0_;
    public static final int SHADE_FIELD_NUMBER = 1;
    private float shade_;
    public boolean hasShade() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public float getShade() {
      return shade_;
    }

    public static final int TINT_FIELD_NUMBER = 2;
    private float tint_;
    public boolean hasTint() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public float getTint() {
      return tint_;
    }

    public static final int ALPHA_FIELD_NUMBER = 3;
    private float alpha_;
    public boolean hasAlpha() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public float getAlpha() {
      return alpha_;
    }

    public static final int HSL_FIELD_NUMBER = 4;
    private HSLTweak hsl_;
    public boolean hasHsl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * When hsl is unset this returns the HSLTweak default instance stored by initFields or the
     * builder, so callers use hasHsl to know whether it was supplied.
     */
    public HSLTweak getHsl() {
      return hsl_;
    }
    public HSLTweakOrBuilder getHslOrBuilder() {
      return hsl_;
    }

    public static final int RGB_FIELD_NUMBER = 5;
    private RGBTweak rgb_;
    public boolean hasRgb() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public RGBTweak getRgb() {
      return rgb_;
    }
    public RGBTweakOrBuilder getRgbOrBuilder() {
      return rgb_;
    }

    /**
     * Sets every field to its schema default; the presence bits are left untouched, so all fields
     * read as unset afterwards.
     */
    private void initFields() {
      shade_ = 0F;
      tint_ = 0F;
      alpha_ = 0F;
      hsl_ = HSLTweak.getDefaultInstance();
      rgb_ = RGBTweak.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true; caching is valid
     * because the message never changes.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // ColorTweaks has no required field of its own, so only sub-messages that are present are
      // checked; they in turn reach Tweak, whose mode is required.
      if (hasHsl()) {
        if (!getHsl().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRgb()) {
        if (!getRgb().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computing the size first fills the nested messages' size caches, which writeMessage needs
      // for each length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeFloat(1, shade_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFloat(2, tint_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFloat(3, alpha_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, hsl_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, rgb_);
      }
      // Unrecognised fields kept from parsing are written after the known ones, so they survive a
      // parse and write round trip.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count, -1 until first computed; the message is immutable, so the value never
     * goes stale.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each set float costs one tag byte plus four data bytes for field numbers below 16, so a
      // message with shade, tint and alpha set and nothing else is 3 × 5 = 15 bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(1, shade_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, tint_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, alpha_);
      }
      // A nested message costs its tag, a varint length and the nested size; an empty HSLTweak
      // that is present still costs 1 + 1 + 0 = 2 bytes.
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, hsl_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, rgb_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to GeneratedMessage's replacement object instead of writing
     * this class's fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * All parseFrom variants delegate to PARSER; a message missing a required Tweak mode anywhere
     * below it makes them throw instead of returning.
     */
    public static ColorTweaks parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ColorTweaks parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ColorTweaks parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ColorTweaks parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ColorTweaks parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message, so several messages can be stored back to
     * back in one stream; AbstractParser returns null when the stream is already at its end.
     */
    public static ColorTweaks parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ColorTweaks parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ColorTweaks parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder; newBuilder(prototype) below copies a message by merging it into
     * such a builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ColorTweaks prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * A builder seeded with this message's contents; changing it never alters this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message sits inside a parent builder, so edits made through the child builder
     * notify the parent through onChanged.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ColorTweaks; build or buildPartial produce a new immutable message,
     * and the builder can keep being used afterwards.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ColorTweaksOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ColorTweaks.class, ColorTweaks.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * The parent receives change notifications from this builder, which keeps a parent's cached
       * build results current.
       */
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag is set, nested field builders for hsl and rgb are created at once;
       * otherwise they stay null until a get...Builder call needs them.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getHslFieldBuilder();
          getRgbFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets values and presence bits; when a nested field builder already exists it is cleared
       * instead of replaced, so builders handed out earlier stay attached.
       */
      public Builder clear() {
        super.clear();
        shade_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        tint_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000002);
        alpha_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (hslBuilder_ == null) {
          hsl_ = HSLTweak.getDefaultInstance();
        } else {
          hslBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (rgbBuilder_ == null) {
          rgb_ = RGBTweak.getDefaultInstance();
        } else {
          rgbBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Copies through a built message, so the clone shares no field builder with this builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_descriptor;
      }

      public ColorTweaks getDefaultInstanceForType() {
        return ColorTweaks.getDefaultInstance();
      }

      /**
       * Throws when a present hsl or rgb contains a Tweak without a mode; buildPartial returns the
       * same message without that check.
       */
      public ColorTweaks build() {
        ColorTweaks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Presence bits are copied one by one while every value is copied regardless; for hsl and
       * rgb the nested field builder, if one exists, supplies the built sub-message in place of
       * the stored field.
       */
      public ColorTweaks buildPartial() {
        ColorTweaks result = new ColorTweaks(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.shade_ = shade_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.tint_ = tint_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.alpha_ = alpha_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (hslBuilder_ == null) {
          result.hsl_ = hsl_;
        } else {
          result.hsl_ = hslBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        if (rgbBuilder_ == null) {
          result.rgb_ = rgb_;
        } else {
          result.rgb_ = rgbBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Takes the typed fast path for ColorTweaks and falls back to the reflective merge of the
       * base class for any other message type.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ColorTweaks) {
          return mergeFrom((ColorTweaks)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Set scalars in other overwrite this builder's values, set sub-messages are merged into
       * existing ones, and unset fields leave this builder alone; merging the default instance
       * returns at once.
       */
      public Builder mergeFrom(ColorTweaks other) {
        if (other == ColorTweaks.getDefaultInstance()) return this;
        if (other.hasShade()) {
          setShade(other.getShade());
        }
        if (other.hasTint()) {
          setTint(other.getTint());
        }
        if (other.hasAlpha()) {
          setAlpha(other.getAlpha());
        }
        if (other.hasHsl()) {
          mergeHsl(other.getHsl());
        }
        if (other.hasRgb()) {
          mergeRgb(other.getRgb());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Unlike the message's version this is not cached, because the builder's contents can change
       * between calls.
       */
      public final boolean isInitialized() {
        if (hasHsl()) {
          if (!getHsl().isInitialized()) {
            return false;
          }
        }
        if (hasRgb()) {
          if (!getRgb().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Even when parsing fails, the part read so far is merged in the finally block before the
       * exception leaves, so the builder may hold partial data afterwards.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ColorTweaks parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ColorTweaks) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same presence layout as the message: 0x01 shade, 0x02 tint, 0x04 alpha, 0x08 hsl, 0x10
       * rgb.
       */
      private int bitField0_;

      private float shade_ ;
      public boolean hasShade() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public float getShade() {
        return shade_;
      }
      /**
       * Setting any value, 0 included, marks the field present, so a later build writes it out.
       */
      public Builder setShade(float value) {
        bitField0_ |= 0x00000001;
        shade_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the presence bit and restores 0, so the field is left out of the next built
       * message.
       */
      public Builder clearShade() {
        bitField0_ = (bitField0_ & ~0x00000001);
        shade_ = 0F;
        onChanged();
        return this;
      }

      private float tint_ ;
      public boolean hasTint() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public float getTint() {
        return tint_;
      }
      public Builder setTint(float value) {
        bitField0_ |= 0x00000002;
        tint_ = value;
        onChanged();
        return this;
      }
      public Builder clearTint() {
        bitField0_ = (bitField0_ & ~0x00000002);
        tint_ = 0F;
        onChanged();
        return this;
      }

      private float alpha_ ;
      public boolean hasAlpha() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public float getAlpha() {
        return alpha_;
      }
      public Builder setAlpha(float value) {
        bitField0_ |= 0x00000004;
        alpha_ = value;
        onChanged();
        return this;
      }
      public Builder clearAlpha() {
        bitField0_ = (bitField0_ & ~0x00000004);
        alpha_ = 0F;
        onChanged();
        return this;
      }

      /**
       * Exactly one of hsl_ and hslBuilder_ is in use: once getHslFieldBuilder creates the field
       * builder, hsl_ is set to null and every access goes through hslBuilder_.
       */
      private HSLTweak hsl_ = HSLTweak.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          HSLTweak, HSLTweak.Builder, HSLTweakOrBuilder> hslBuilder_;
      public boolean hasHsl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public HSLTweak getHsl() {
        if (hslBuilder_ == null) {
          return hsl_;
        } else {
          return hslBuilder_.getMessage();
        }
      }
      /**
       * The explicit null check applies on the path without a field builder; either way the
       * presence bit is set after the value is stored.
       */
      public Builder setHsl(HSLTweak value) {
        if (hslBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          hsl_ = value;
          onChanged();
        } else {
          hslBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * builderForValue is built at once, so later changes to it are not seen here, and build
       * throws if any Tweak inside lacks a mode.
       */
      public Builder setHsl(
          HSLTweak.Builder builderForValue) {
        if (hslBuilder_ == null) {
          hsl_ = builderForValue.build();
          onChanged();
        } else {
          hslBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * If hsl is unset or still the default instance, value is taken as is; otherwise the two are
       * merged, which concatenates their lists. An existing hsl with one hue Tweak merged with a
       * value holding two hue Tweaks ends with three.
       */
      public Builder mergeHsl(HSLTweak value) {
        if (hslBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              hsl_ != HSLTweak.getDefaultInstance()) {
            hsl_ =
              HSLTweak.newBuilder(hsl_).mergeFrom(value).buildPartial();
          } else {
            hsl_ = value;
          }
          onChanged();
        } else {
          hslBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Restores the default instance or clears the field builder, then drops the presence bit.
       */
      public Builder clearHsl() {
        if (hslBuilder_ == null) {
          hsl_ = HSLTweak.getDefaultInstance();
          onChanged();
        } else {
          hslBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * The presence bit is set before the nested builder is returned, so the field counts as
       * present even if the caller never edits it.
       */
      public HSLTweak.Builder getHslBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getHslFieldBuilder().getBuilder();
      }
      public HSLTweakOrBuilder getHslOrBuilder() {
        if (hslBuilder_ != null) {
          return hslBuilder_.getMessageOrBuilder();
        } else {
          return hsl_;
        }
      }
      /**
       * Creates the field builder on first use, seeded with the current hsl_ and wired to this
       * builder so nested edits mark it changed; hsl_ is then nulled to leave a single source of
       * truth.
       */
      private com.google.protobuf.SingleFieldBuilder<
          HSLTweak, HSLTweak.Builder, HSLTweakOrBuilder>
          getHslFieldBuilder() {
        if (hslBuilder_ == null) {
          hslBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              HSLTweak, HSLTweak.Builder, HSLTweakOrBuilder>(
                  hsl_,
                  getParentForChildren(),
                  isClean());
          hsl_ = null;
        }
        return hslBuilder_;
      }

      /**
       * rgb_ and rgbBuilder_ follow the same one-or-the-other rule as hsl_ and hslBuilder_, with
       * presence bit 0x10.
       */
      private RGBTweak rgb_ = RGBTweak.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          RGBTweak, RGBTweak.Builder, RGBTweakOrBuilder> rgbBuilder_;
      public boolean hasRgb() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public RGBTweak getRgb() {
        if (rgbBuilder_ == null) {
          return rgb_;
        } else {
          return rgbBuilder_.getMessage();
        }
      }
      public Builder setRgb(RGBTweak value) {
        if (rgbBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          rgb_ = value;
          onChanged();
        } else {
          rgbBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setRgb(
          RGBTweak.Builder builderForValue) {
        if (rgbBuilder_ == null) {
          rgb_ = builderForValue.build();
          onChanged();
        } else {
          rgbBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * Merges the same way as mergeHsl: an unset or default rgb is replaced by value, otherwise
       * red, green and blue lists are concatenated, so one red Tweak plus two gives three.
       */
      public Builder mergeRgb(RGBTweak value) {
        if (rgbBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              rgb_ != RGBTweak.getDefaultInstance()) {
            rgb_ =
              RGBTweak.newBuilder(rgb_).mergeFrom(value).buildPartial();
          } else {
            rgb_ = value;
          }
          onChanged();
        } else {
          rgbBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearRgb() {
        if (rgbBuilder_ == null) {
          rgb_ = RGBTweak.getDefaultInstance();
          onChanged();
        } else {
          rgbBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * Sets the rgb presence bit and switches this builder to field-builder mode for rgb.
       */
      public RGBTweak.Builder getRgbBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getRgbFieldBuilder().getBuilder();
      }
      public RGBTweakOrBuilder getRgbOrBuilder() {
        if (rgbBuilder_ != null) {
          return rgbBuilder_.getMessageOrBuilder();
        } else {
          return rgb_;
        }
      }
      /**
       * Lazily creates the rgb field builder from the current rgb_ and then nulls rgb_.
       */
      private com.google.protobuf.SingleFieldBuilder<
          RGBTweak, RGBTweak.Builder, RGBTweakOrBuilder>
          getRgbFieldBuilder() {
        if (rgbBuilder_ == null) {
          rgbBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              RGBTweak, RGBTweak.Builder, RGBTweakOrBuilder>(
                  rgb_,
                  getParentForChildren(),
                  isClean());
          rgb_ = null;
        }
        return rgbBuilder_;
      }
    }

    static {
      // The default instance is built without a builder or stream; initFields then fills the
      // schema defaults and leaves all presence bits clear.
      defaultInstance = new ColorTweaks(true);
      defaultInstance.initFields();
    }

  /**
   * Read-only view shared by HSLTweak and its Builder, covering the luminance, hue and saturation
   * lists of Tweak.
   */
  public interface HSLTweakOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    java.util.List<ColorTweaks.Tweak> 
        getLuminanceList();
    ColorTweaks.Tweak getLuminance(int index);
    int getLuminanceCount();
    java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getLuminanceOrBuilderList();
    ColorTweaks.TweakOrBuilder getLuminanceOrBuilder(
        int index);

    java.util.List<ColorTweaks.Tweak> 
        getHueList();
    ColorTweaks.Tweak getHue(int index);
    int getHueCount();
    java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getHueOrBuilderList();
    ColorTweaks.TweakOrBuilder getHueOrBuilder(
        int index);

    java.util.List<ColorTweaks.Tweak> 
        getSaturationList();
    ColorTweaks.Tweak getSaturation(int index);
    int getSaturationCount();
    java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getSaturationOrBuilderList();
    ColorTweaks.TweakOrBuilder getSaturationOrBuilder(
        int index);
  }
  /**
   * Immutable message with three repeated Tweak lists and no scalar fields; the lists are
   * read-only once construction finishes.
   */
  public static final class HSLTweak extends
      com.google.protobuf.GeneratedMessage
      implements HSLTweakOrBuilder {
    private HSLTweak(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private HSLTweak(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final HSLTweak defaultInstance;
    public static HSLTweak getDefaultInstance() {
      return defaultInstance;
    }

    public HSLTweak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one HSLTweak; mutable_bitField0_ records, per list, whether this call allocated a
     * fresh ArrayList, so that the finally block knows which lists to wrap.
     */
    private HSLTweak(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited: (1 << 3) | 2 = 10. The first occurrence swaps
            // the shared empty list for a new ArrayList, since the empty list cannot be added to;
            // each occurrence appends one Tweak, so wire order becomes list order.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                luminance_ = new java.util.ArrayList<ColorTweaks.Tweak>();
                mutable_bitField0_ |= 0x00000001;
              }
              luminance_.add(input.readMessage(Tweak.PARSER, extensionRegistry));
              break;
            }
            // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18, appended to hue.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                hue_ = new java.util.ArrayList<ColorTweaks.Tweak>();
                mutable_bitField0_ |= 0x00000002;
              }
              hue_.add(input.readMessage(Tweak.PARSER, extensionRegistry));
              break;
            }
            // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26, appended to saturation.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                saturation_ = new java.util.ArrayList<ColorTweaks.Tweak>();
                mutable_bitField0_ |= 0x00000004;
              }
              saturation_.add(input.readMessage(Tweak.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Only lists allocated during this parse are wrapped as unmodifiable; lists that never
        // appeared are still the empty list from initFields.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          luminance_ = java.util.Collections.unmodifiableList(luminance_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          hue_ = java.util.Collections.unmodifiableList(hue_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          saturation_ = java.util.Collections.unmodifiableList(saturation_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HSLTweak.class, HSLTweak.Builder.class);
    }

    public static com.google.protobuf.Parser<HSLTweak> PARSER =
        new com.google.protobuf.AbstractParser<HSLTweak>() {
      public HSLTweak parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new HSLTweak(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<HSLTweak> getParserForType() {
      return PARSER;
    }

    public static final int LUMINANCE_FIELD_NUMBER = 1;
    private java.util.List<ColorTweaks.Tweak> luminance_;
    /**
     * Returns the internal list itself, which is unmodifiable, so callers can read it but not
     * change the message through it.
     */
    public java.util.List<ColorTweaks.Tweak> getLuminanceList() {
      return luminance_;
    }
    public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getLuminanceOrBuilderList() {
      return luminance_;
    }
    public int getLuminanceCount() {
      return luminance_.size();
    }
    /**
     * Index-based access goes straight to List.get, so an index outside 0 to count - 1 throws
     * IndexOutOfBoundsException.
     */
    public ColorTweaks.Tweak getLuminance(int index) {
      return luminance_.get(index);
    }
    public ColorTweaks.TweakOrBuilder getLuminanceOrBuilder(
        int index) {
      return luminance_.get(index);
    }

    public static final int HUE_FIELD_NUMBER = 2;
    private java.util.List<ColorTweaks.Tweak> hue_;
    public java.util.List<ColorTweaks.Tweak> getHueList() {
      return hue_;
    }
    public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getHueOrBuilderList() {
      return hue_;
    }
    public int getHueCount() {
      return hue_.size();
    }
    public ColorTweaks.Tweak getHue(int index) {
      return hue_.get(index);
    }
    public ColorTweaks.TweakOrBuilder getHueOrBuilder(
        int index) {
      return hue_.get(index);
    }

    public static final int SATURATION_FIELD_NUMBER = 3;
    private java.util.List<ColorTweaks.Tweak> saturation_;
    public java.util.List<ColorTweaks.Tweak> getSaturationList() {
      return saturation_;
    }
    public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getSaturationOrBuilderList() {
      return saturation_;
    }
    public int getSaturationCount() {
      return saturation_.size();
    }
    public ColorTweaks.Tweak getSaturation(int index) {
      return saturation_.get(index);
    }
    public ColorTweaks.TweakOrBuilder getSaturationOrBuilder(
        int index) {
      return saturation_.get(index);
    }

    /**
     * Empty lists are the defaults; repeated fields have no presence bits, so an empty list is the
     * only way to be unset.
     */
    private void initFields() {
      luminance_ = java.util.Collections.emptyList();
      hue_ = java.util.Collections.emptyList();
      saturation_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // One Tweak without a mode in any list makes the whole HSLTweak uninitialized. With two
      // luminance Tweaks where the second lacks a mode, the loop returns false at i = 1 and caches
      // 0.
      for (int i = 0; i < getLuminanceCount(); i++) {
        if (!getLuminance(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getHueCount(); i++) {
        if (!getHue(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getSaturationCount(); i++) {
        if (!getSaturation(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Every list element is written as its own field occurrence with its own tag, in list order,
     * so parsing rebuilds the lists in the same order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < luminance_.size(); i++) {
        output.writeMessage(1, luminance_.get(i));
      }
      for (int i = 0; i < hue_.size(); i++) {
        output.writeMessage(2, hue_.get(i));
      }
      for (int i = 0; i < saturation_.size(); i++) {
        output.writeMessage(3, saturation_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Each element costs tag, length varint and nested size; a Tweak with mode and value is 2 + 5
     * = 7 bytes, so one such luminance entry adds 1 + 1 + 7 = 9 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < luminance_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, luminance_.get(i));
      }
      for (int i = 0; i < hue_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, hue_.get(i));
      }
      for (int i = 0; i < saturation_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, saturation_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static HSLTweak parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSLTweak parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HSLTweak parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HSLTweak parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HSLTweak parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static HSLTweak parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static HSLTweak parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static HSLTweak parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static HSLTweak parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static HSLTweak parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a message's lists into a fresh builder by merging, which adopts the message's
     * unmodifiable lists without copying them until the builder edits them.
     */
    public static Builder newBuilder(HSLTweak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder for HSLTweak; each list is held either as a plain list or, once a nested
     * builder is asked for, by a RepeatedFieldBuilder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements HSLTweakOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HSLTweak.class, HSLTweak.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Under the library flag all three repeated field builders are created at once; otherwise
       * each is created on first use of a get...Builder or add...Builder method.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getLuminanceFieldBuilder();
          getHueFieldBuilder();
          getSaturationFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * In the plain-list path each list goes back to the shared empty list and its ownership bit
       * is dropped; an existing field builder is cleared instead.
       */
      public Builder clear() {
        super.clear();
        if (luminanceBuilder_ == null) {
          luminance_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          luminanceBuilder_.clear();
        }
        if (hueBuilder_ == null) {
          hue_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          hueBuilder_.clear();
        }
        if (saturationBuilder_ == null) {
          saturation_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          saturationBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_descriptor;
      }

      public HSLTweak getDefaultInstanceForType() {
        return HSLTweak.getDefaultInstance();
      }

      public HSLTweak build() {
        HSLTweak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * A list the builder owns is frozen into an unmodifiable wrapper and its ownership bit
       * dropped, so the message and the builder share the list; the builder's next edit then
       * copies it through ensure...IsMutable and the built message is never changed afterwards.
       */
      public HSLTweak buildPartial() {
        HSLTweak result = new HSLTweak(this);
        if (luminanceBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            luminance_ = java.util.Collections.unmodifiableList(luminance_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.luminance_ = luminance_;
        } else {
          result.luminance_ = luminanceBuilder_.build();
        }
        if (hueBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            hue_ = java.util.Collections.unmodifiableList(hue_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.hue_ = hue_;
        } else {
          result.hue_ = hueBuilder_.build();
        }
        if (saturationBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            saturation_ = java.util.Collections.unmodifiableList(saturation_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.saturation_ = saturation_;
        } else {
          result.saturation_ = saturationBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof HSLTweak) {
          return mergeFrom((HSLTweak)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * When this builder's list is empty it adopts the other message's unmodifiable list as is
       * and drops the ownership bit, so a later edit copies first; otherwise the other elements
       * are appended. Merging a message with two hue Tweaks into a builder with one gives three.
       */
      public Builder mergeFrom(HSLTweak other) {
        if (other == HSLTweak.getDefaultInstance()) return this;
        if (luminanceBuilder_ == null) {
          if (!other.luminance_.isEmpty()) {
            if (luminance_.isEmpty()) {
              luminance_ = other.luminance_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureLuminanceIsMutable();
              luminance_.addAll(other.luminance_);
            }
            onChanged();
          }
        } else {
          if (!other.luminance_.isEmpty()) {
            // An empty field builder is thrown away and the other message's list adopted directly,
            // which avoids copying; the field builder is re-created only when the library flag
            // demands it.
            if (luminanceBuilder_.isEmpty()) {
              luminanceBuilder_.dispose();
              luminanceBuilder_ = null;
              luminance_ = other.luminance_;
              bitField0_ = (bitField0_ & ~0x00000001);
              luminanceBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getLuminanceFieldBuilder() : null;
            } else {
              luminanceBuilder_.addAllMessages(other.luminance_);
            }
          }
        }
        if (hueBuilder_ == null) {
          if (!other.hue_.isEmpty()) {
            if (hue_.isEmpty()) {
              hue_ = other.hue_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureHueIsMutable();
              hue_.addAll(other.hue_);
            }
            onChanged();
          }
        } else {
          if (!other.hue_.isEmpty()) {
            if (hueBuilder_.isEmpty()) {
              hueBuilder_.dispose();
              hueBuilder_ = null;
              hue_ = other.hue_;
              bitField0_ = (bitField0_ & ~0x00000002);
              hueBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getHueFieldBuilder() : null;
            } else {
              hueBuilder_.addAllMessages(other.hue_);
            }
          }
        }
        if (saturationBuilder_ == null) {
          if (!other.saturation_.isEmpty()) {
            if (saturation_.isEmpty()) {
              saturation_ = other.saturation_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureSaturationIsMutable();
              saturation_.addAll(other.saturation_);
            }
            onChanged();
          }
        } else {
          if (!other.saturation_.isEmpty()) {
            if (saturationBuilder_.isEmpty()) {
              saturationBuilder_.dispose();
              saturationBuilder_ = null;
              saturation_ = other.saturation_;
              bitField0_ = (bitField0_ & ~0x00000004);
              saturationBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getSaturationFieldBuilder() : null;
            } else {
              saturationBuilder_.addAllMessages(other.saturation_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Checks every Tweak currently in the three lists, whether they are held as plain lists or
       * by field builders; the result is not cached because the builder can change.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getLuminanceCount(); i++) {
          if (!getLuminance(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getHueCount(); i++) {
          if (!getHue(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getSaturationCount(); i++) {
          if (!getSaturation(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a whole HSLTweak and merges it, appending to existing lists; on failure the partly
       * read message is still merged before the exception is rethrown.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        HSLTweak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (HSLTweak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * In this builder the bits do not mean presence: 0x01, 0x02 and 0x04 say that luminance, hue
       * or saturation is a private ArrayList this builder may change in place.
       */
      private int bitField0_;

      private java.util.List<ColorTweaks.Tweak> luminance_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write: a shared or empty list is copied into a new ArrayList and the bit set, so
       * later edits never touch a list a built message or another builder can see.
       */
      private void ensureLuminanceIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          luminance_ = new java.util.ArrayList<ColorTweaks.Tweak>(luminance_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until a nested Tweak builder is requested; from then on it holds the luminance list
       * and luminance_ stays null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> luminanceBuilder_;

      /**
       * Returns a read-only view of the current list, not a copy.
       */
      public java.util.List<ColorTweaks.Tweak> getLuminanceList() {
        if (luminanceBuilder_ == null) {
          return java.util.Collections.unmodifiableList(luminance_);
        } else {
          return luminanceBuilder_.getMessageList();
        }
      }
      public int getLuminanceCount() {
        if (luminanceBuilder_ == null) {
          return luminance_.size();
        } else {
          return luminanceBuilder_.getCount();
        }
      }
      public ColorTweaks.Tweak getLuminance(int index) {
        if (luminanceBuilder_ == null) {
          return luminance_.get(index);
        } else {
          return luminanceBuilder_.getMessage(index);
        }
      }
      /**
       * The index must lie within the current list; List.set throws otherwise. The list is made
       * private first so the change cannot reach a message already built.
       */
      public Builder setLuminance(
          int index, ColorTweaks.Tweak value) {
        if (luminanceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLuminanceIsMutable();
          luminance_.set(index, value);
          onChanged();
        } else {
          luminanceBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * builderForValue is built at once, which throws if that Tweak has no mode.
       */
      public Builder setLuminance(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          luminance_.set(index, builderForValue.build());
          onChanged();
        } else {
          luminanceBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addLuminance(ColorTweaks.Tweak value) {
        if (luminanceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLuminanceIsMutable();
          luminance_.add(value);
          onChanged();
        } else {
          luminanceBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addLuminance(
          int index, ColorTweaks.Tweak value) {
        if (luminanceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLuminanceIsMutable();
          luminance_.add(index, value);
          onChanged();
        } else {
          luminanceBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addLuminance(
          ColorTweaks.Tweak.Builder builderForValue) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          luminance_.add(builderForValue.build());
          onChanged();
        } else {
          luminanceBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addLuminance(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          luminance_.add(index, builderForValue.build());
          onChanged();
        } else {
          luminanceBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the list if needed, then lets the base builder helper append every element of
       * values to it.
       */
      public Builder addAllLuminance(
          java.lang.Iterable<? extends ColorTweaks.Tweak> values) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          super.addAll(values, luminance_);
          onChanged();
        } else {
          luminanceBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Drops back to the shared empty list and clears the ownership bit, so the next add
       * allocates a fresh list.
       */
      public Builder clearLuminance() {
        if (luminanceBuilder_ == null) {
          luminance_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          luminanceBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes by position and shifts later elements down by one; an index outside the list
       * throws from List.remove.
       */
      public Builder removeLuminance(int index) {
        if (luminanceBuilder_ == null) {
          ensureLuminanceIsMutable();
          luminance_.remove(index);
          onChanged();
        } else {
          luminanceBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches luminance to field-builder mode for good, and the returned builder edits the
       * element at index in place.
       */
      public ColorTweaks.Tweak.Builder getLuminanceBuilder(
          int index) {
        return getLuminanceFieldBuilder().getBuilder(index);
      }
      public ColorTweaks.TweakOrBuilder getLuminanceOrBuilder(
          int index) {
        if (luminanceBuilder_ == null) {
          return luminance_.get(index);  } else {
          return luminanceBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
           getLuminanceOrBuilderList() {
        if (luminanceBuilder_ != null) {
          return luminanceBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(luminance_);
        }
      }
      /**
       * The new element starts as the default Tweak, which has no mode, so build fails unless
       * setMode is called on the returned builder.
       */
      public ColorTweaks.Tweak.Builder addLuminanceBuilder() {
        return getLuminanceFieldBuilder().addBuilder(
            ColorTweaks.Tweak.getDefaultInstance());
      }
      public ColorTweaks.Tweak.Builder addLuminanceBuilder(
          int index) {
        return getLuminanceFieldBuilder().addBuilder(
            index, ColorTweaks.Tweak.getDefaultInstance());
      }
      public java.util.List<ColorTweaks.Tweak.Builder> 
           getLuminanceBuilderList() {
        return getLuminanceFieldBuilder().getBuilderList();
      }
      /**
       * The ownership flag tells RepeatedFieldBuilder whether it may change the list in place or
       * must copy it first; luminance_ is then nulled because the field builder now holds the
       * list.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> 
          getLuminanceFieldBuilder() {
        if (luminanceBuilder_ == null) {
          luminanceBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder>(
                  luminance_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          luminance_ = null;
        }
        return luminanceBuilder_;
      }

      /**
       * hue_ follows the same rules as luminance_, with ownership bit 0x02 and hueBuilder_ as its
       * field builder.
       */
      private java.util.List<ColorTweaks.Tweak> hue_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write for hue, the same as ensureLuminanceIsMutable.
       */
      private void ensureHueIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          hue_ = new java.util.ArrayList<ColorTweaks.Tweak>(hue_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> hueBuilder_;

      public java.util.List<ColorTweaks.Tweak> getHueList() {
        if (hueBuilder_ == null) {
          return java.util.Collections.unmodifiableList(hue_);
        } else {
          return hueBuilder_.getMessageList();
        }
      }
      public int getHueCount() {
        if (hueBuilder_ == null) {
          return hue_.size();
        } else {
          return hueBuilder_.getCount();
        }
      }
      public ColorTweaks.Tweak getHue(int index) {
        if (hueBuilder_ == null) {
          return hue_.get(index);
        } else {
          return hueBuilder_.getMessage(index);
        }
      }
      public Builder setHue(
          int index, ColorTweaks.Tweak value) {
        if (hueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHueIsMutable();
          hue_.set(index, value);
          onChanged();
        } else {
          hueBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setHue(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          hue_.set(index, builderForValue.build());
          onChanged();
        } else {
          hueBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addHue(ColorTweaks.Tweak value) {
        if (hueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHueIsMutable();
          hue_.add(value);
          onChanged();
        } else {
          hueBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addHue(
          int index, ColorTweaks.Tweak value) {
        if (hueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHueIsMutable();
          hue_.add(index, value);
          onChanged();
        } else {
          hueBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addHue(
          ColorTweaks.Tweak.Builder builderForValue) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          hue_.add(builderForValue.build());
          onChanged();
        } else {
          hueBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addHue(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          hue_.add(index, builderForValue.build());
          onChanged();
        } else {
          hueBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllHue(
          java.lang.Iterable<? extends ColorTweaks.Tweak> values) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          super.addAll(values, hue_);
          onChanged();
        } else {
          hueBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearHue() {
        if (hueBuilder_ == null) {
          hue_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          hueBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes by position; an index outside the hue list throws from List.remove.
       */
      public Builder removeHue(int index) {
        if (hueBuilder_ == null) {
          ensureHueIsMutable();
          hue_.remove(index);
          onChanged();
        } else {
          hueBuilder_.remove(index);
        }
        return this;
      }
      public ColorTweaks.Tweak.Builder getHueBuilder(
          int index) {
        return getHueFieldBuilder().getBuilder(index);
      }
      public ColorTweaks.TweakOrBuilder getHueOrBuilder(
          int index) {
        if (hueBuilder_ == null) {
          return hue_.get(index);  } else {
          return hueBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
           getHueOrBuilderList() {
        if (hueBuilder_ != null) {
          return hueBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(hue_);
        }
      }
      /**
       * Appends a default Tweak to hue through the field builder; the caller must set its mode
       * before build succeeds.
       */
      public ColorTweaks.Tweak.Builder addHueBuilder() {
        return getHueFieldBuilder().addBuilder(
            ColorTweaks.Tweak.getDefaultInstance());
      }
      public ColorTweaks.Tweak.Builder addHueBuilder(
          int index) {
        return getHueFieldBuilder().addBuilder(
            index, ColorTweaks.Tweak.getDefaultInstance());
      }
      public java.util.List<ColorTweaks.Tweak.Builder> 
           getHueBuilderList() {
        return getHueFieldBuilder().getBuilderList();
      }
      /**
       * Hands the hue list and its ownership flag to a new RepeatedFieldBuilder on first use, then
       * nulls hue_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> 
          getHueFieldBuilder() {
        if (hueBuilder_ == null) {
          hueBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder>(
                  hue_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          hue_ = null;
        }
        return hueBuilder_;
      }

      /**
       * saturation_ follows the same rules as luminance_, with ownership bit 0x04 and
       * saturationBuilder_ as its field builder.
       */
      private java.util.List<ColorTweaks.Tweak> saturation_ =
        java.util.Collections.emptyList();
      private void ensureSaturationIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          saturation_ = new java.util.ArrayList<ColorTweaks.Tweak>(saturation_);
          bitField0_ |= 0x00000004;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> saturationBuilder_;

      public java.util.List<ColorTweaks.Tweak> getSaturationList() {
        if (saturationBuilder_ == null) {
          return java.util.Collections.unmodifiableList(saturation_);
        } else {
          return saturationBuilder_.getMessageList();
        }
      }
      public int getSaturationCount() {
        if (saturationBuilder_ == null) {
          return saturation_.size();
        } else {
          return saturationBuilder_.getCount();
        }
      }
      public ColorTweaks.Tweak getSaturation(int index) {
        if (saturationBuilder_ == null) {
          return saturation_.get(index);
        } else {
          return saturationBuilder_.getMessage(index);
        }
      }
      public Builder setSaturation(
          int index, ColorTweaks.Tweak value) {
        if (saturationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSaturationIsMutable();
          saturation_.set(index, value);
          onChanged();
        } else {
          saturationBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setSaturation(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          saturation_.set(index, builderForValue.build());
          onChanged();
        } else {
          saturationBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addSaturation(ColorTweaks.Tweak value) {
        if (saturationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSaturationIsMutable();
          saturation_.add(value);
          onChanged();
        } else {
          saturationBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addSaturation(
          int index, ColorTweaks.Tweak value) {
        if (saturationBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSaturationIsMutable();
          saturation_.add(index, value);
          onChanged();
        } else {
          saturationBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addSaturation(
          ColorTweaks.Tweak.Builder builderForValue) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          saturation_.add(builderForValue.build());
          onChanged();
        } else {
          saturationBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addSaturation(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          saturation_.add(index, builderForValue.build());
          onChanged();
        } else {
          saturationBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the saturation list if needed, then appends every element of values.
       */
      public Builder addAllSaturation(
          java.lang.Iterable<? extends ColorTweaks.Tweak> values) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          super.addAll(values, saturation_);
          onChanged();
        } else {
          saturationBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearSaturation() {
        if (saturationBuilder_ == null) {
          saturation_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          saturationBuilder_.clear();
        }
        return this;
      }
      public Builder removeSaturation(int index) {
        if (saturationBuilder_ == null) {
          ensureSaturationIsMutable();
          saturation_.remove(index);
          onChanged();
        } else {
          saturationBuilder_.remove(index);
        }
        return this;
      }
      public ColorTweaks.Tweak.Builder getSaturationBuilder(
          int index) {
        return getSaturationFieldBuilder().getBuilder(index);
      }
      public ColorTweaks.TweakOrBuilder getSaturationOrBuilder(
          int index) {
        if (saturationBuilder_ == null) {
          return saturation_.get(index);  } else {
          return saturationBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
           getSaturationOrBuilderList() {
        if (saturationBuilder_ != null) {
          return saturationBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(saturation_);
        }
      }
      /**
       * Appends a default Tweak to saturation; like the other add...Builder methods it leaves mode
       * unset until the caller sets it.
       */
      public ColorTweaks.Tweak.Builder addSaturationBuilder() {
        return getSaturationFieldBuilder().addBuilder(
            ColorTweaks.Tweak.getDefaultInstance());
      }
      public ColorTweaks.Tweak.Builder addSaturationBuilder(
          int index) {
        return getSaturationFieldBuilder().addBuilder(
            index, ColorTweaks.Tweak.getDefaultInstance());
      }
      public java.util.List<ColorTweaks.Tweak.Builder> 
           getSaturationBuilderList() {
        return getSaturationFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> 
          getSaturationFieldBuilder() {
        if (saturationBuilder_ == null) {
          saturationBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder>(
                  saturation_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          saturation_ = null;
        }
        return saturationBuilder_;
      }
    }

    static {
      // Default HSLTweak with all three lists empty; it is the value of ColorTweaks.hsl while
      // unset.
      defaultInstance = new HSLTweak(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by RGBTweak and its Builder, covering the red, green and blue lists of
   * Tweak.
   */
  public interface RGBTweakOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    java.util.List<ColorTweaks.Tweak> 
        getRedList();
    ColorTweaks.Tweak getRed(int index);
    int getRedCount();
    java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getRedOrBuilderList();
    ColorTweaks.TweakOrBuilder getRedOrBuilder(
        int index);

    java.util.List<ColorTweaks.Tweak> 
        getGreenList();
    ColorTweaks.Tweak getGreen(int index);
    int getGreenCount();
    java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getGreenOrBuilderList();
    ColorTweaks.TweakOrBuilder getGreenOrBuilder(
        int index);

    java.util.List<ColorTweaks.Tweak> 
        getBlueList();
    ColorTweaks.Tweak getBlue(int index);
    int getBlueCount();
    java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getBlueOrBuilderList();
    ColorTweaks.TweakOrBuilder getBlueOrBuilder(
        int index);
  }
  /**
   * Same shape and rules as HSLTweak, with red, green and blue as field numbers 1, 2 and 3.
   */
  public static final class RGBTweak extends
      com.google.protobuf.GeneratedMessage
      implements RGBTweakOrBuilder {
    private RGBTweak(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RGBTweak(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final RGBTweak defaultInstance;
    public static RGBTweak getDefaultInstance() {
      return defaultInstance;
    }

    public RGBTweak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one RGBTweak, using mutable_bitField0_ the same way as HSLTweak to track which lists
     * this call allocated.
     */
    private RGBTweak(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is red (field 1, length-delimited); tag 18 below is green and tag 26 is blue,
            // each appending one Tweak per occurrence.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                red_ = new java.util.ArrayList<ColorTweaks.Tweak>();
                mutable_bitField0_ |= 0x00000001;
              }
              red_.add(input.readMessage(Tweak.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                green_ = new java.util.ArrayList<ColorTweaks.Tweak>();
                mutable_bitField0_ |= 0x00000002;
              }
              green_.add(input.readMessage(Tweak.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                blue_ = new java.util.ArrayList<ColorTweaks.Tweak>();
                mutable_bitField0_ |= 0x00000004;
              }
              blue_.add(input.readMessage(Tweak.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes only the lists allocated in this parse, and does so even on failure, because the
        // partial message escapes through the exception.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          red_ = java.util.Collections.unmodifiableList(red_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          green_ = java.util.Collections.unmodifiableList(green_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          blue_ = java.util.Collections.unmodifiableList(blue_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RGBTweak.class, RGBTweak.Builder.class);
    }

    public static com.google.protobuf.Parser<RGBTweak> PARSER =
        new com.google.protobuf.AbstractParser<RGBTweak>() {
      public RGBTweak parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new RGBTweak(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<RGBTweak> getParserForType() {
      return PARSER;
    }

    public static final int RED_FIELD_NUMBER = 1;
    private java.util.List<ColorTweaks.Tweak> red_;
    public java.util.List<ColorTweaks.Tweak> getRedList() {
      return red_;
    }
    public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getRedOrBuilderList() {
      return red_;
    }
    public int getRedCount() {
      return red_.size();
    }
    public ColorTweaks.Tweak getRed(int index) {
      return red_.get(index);
    }
    public ColorTweaks.TweakOrBuilder getRedOrBuilder(
        int index) {
      return red_.get(index);
    }

    public static final int GREEN_FIELD_NUMBER = 2;
    private java.util.List<ColorTweaks.Tweak> green_;
    public java.util.List<ColorTweaks.Tweak> getGreenList() {
      return green_;
    }
    public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getGreenOrBuilderList() {
      return green_;
    }
    public int getGreenCount() {
      return green_.size();
    }
    public ColorTweaks.Tweak getGreen(int index) {
      return green_.get(index);
    }
    public ColorTweaks.TweakOrBuilder getGreenOrBuilder(
        int index) {
      return green_.get(index);
    }

    public static final int BLUE_FIELD_NUMBER = 3;
    private java.util.List<ColorTweaks.Tweak> blue_;
    public java.util.List<ColorTweaks.Tweak> getBlueList() {
      return blue_;
    }
    public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
        getBlueOrBuilderList() {
      return blue_;
    }
    public int getBlueCount() {
      return blue_.size();
    }
    public ColorTweaks.Tweak getBlue(int index) {
      return blue_.get(index);
    }
    public ColorTweaks.TweakOrBuilder getBlueOrBuilder(
        int index) {
      return blue_.get(index);
    }

    private void initFields() {
      red_ = java.util.Collections.emptyList();
      green_ = java.util.Collections.emptyList();
      blue_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Fails as soon as any red, green or blue Tweak lacks a mode, and caches the answer.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      for (int i = 0; i < getRedCount(); i++) {
        if (!getRed(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getGreenCount(); i++) {
        if (!getGreen(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getBlueCount(); i++) {
        if (!getBlue(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < red_.size(); i++) {
        output.writeMessage(1, red_.get(i));
      }
      for (int i = 0; i < green_.size(); i++) {
        output.writeMessage(2, green_.get(i));
      }
      for (int i = 0; i < blue_.size(); i++) {
        output.writeMessage(3, blue_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Two red Tweaks that carry only a mode are 2 bytes each, so each entry costs 1 + 1 + 2 = 4
     * bytes and the red list adds 8.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < red_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, red_.get(i));
      }
      for (int i = 0; i < green_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, green_.get(i));
      }
      for (int i = 0; i < blue_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, blue_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static RGBTweak parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RGBTweak parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RGBTweak parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RGBTweak parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RGBTweak parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RGBTweak parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RGBTweak parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RGBTweak parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RGBTweak parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RGBTweak parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RGBTweak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder for RGBTweak, built the same way as the HSLTweak builder; its bitField0_
     * bits mark list ownership, not presence.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements RGBTweakOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RGBTweak.class, RGBTweak.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getRedFieldBuilder();
          getGreenFieldBuilder();
          getBlueFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Empties each list or its field builder; in the plain-list path the ownership bit is
       * dropped too.
       */
      public Builder clear() {
        super.clear();
        if (redBuilder_ == null) {
          red_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          redBuilder_.clear();
        }
        if (greenBuilder_ == null) {
          green_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          greenBuilder_.clear();
        }
        if (blueBuilder_ == null) {
          blue_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          blueBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_descriptor;
      }

      public RGBTweak getDefaultInstanceForType() {
        return RGBTweak.getDefaultInstance();
      }

      public RGBTweak build() {
        RGBTweak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Freezes owned lists and drops their ownership bits, so the built message shares them and
       * the next edit on this builder copies first.
       */
      public RGBTweak buildPartial() {
        RGBTweak result = new RGBTweak(this);
        if (redBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            red_ = java.util.Collections.unmodifiableList(red_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.red_ = red_;
        } else {
          result.red_ = redBuilder_.build();
        }
        if (greenBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            green_ = java.util.Collections.unmodifiableList(green_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.green_ = green_;
        } else {
          result.green_ = greenBuilder_.build();
        }
        if (blueBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            blue_ = java.util.Collections.unmodifiableList(blue_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.blue_ = blue_;
        } else {
          result.blue_ = blueBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof RGBTweak) {
          return mergeFrom((RGBTweak)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Adopts the other message's non-empty list when this one is empty, otherwise appends, for
       * red, green and blue in turn.
       */
      public Builder mergeFrom(RGBTweak other) {
        if (other == RGBTweak.getDefaultInstance()) return this;
        if (redBuilder_ == null) {
          if (!other.red_.isEmpty()) {
            if (red_.isEmpty()) {
              red_ = other.red_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureRedIsMutable();
              red_.addAll(other.red_);
            }
            onChanged();
          }
        } else {
          if (!other.red_.isEmpty()) {
            // An empty field builder is disposed and the other list adopted without copying; the
            // field builder returns only under the library flag.
            if (redBuilder_.isEmpty()) {
              redBuilder_.dispose();
              redBuilder_ = null;
              red_ = other.red_;
              bitField0_ = (bitField0_ & ~0x00000001);
              redBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getRedFieldBuilder() : null;
            } else {
              redBuilder_.addAllMessages(other.red_);
            }
          }
        }
        if (greenBuilder_ == null) {
          if (!other.green_.isEmpty()) {
            if (green_.isEmpty()) {
              green_ = other.green_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureGreenIsMutable();
              green_.addAll(other.green_);
            }
            onChanged();
          }
        } else {
          if (!other.green_.isEmpty()) {
            if (greenBuilder_.isEmpty()) {
              greenBuilder_.dispose();
              greenBuilder_ = null;
              green_ = other.green_;
              bitField0_ = (bitField0_ & ~0x00000002);
              greenBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getGreenFieldBuilder() : null;
            } else {
              greenBuilder_.addAllMessages(other.green_);
            }
          }
        }
        if (blueBuilder_ == null) {
          if (!other.blue_.isEmpty()) {
            if (blue_.isEmpty()) {
              blue_ = other.blue_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureBlueIsMutable();
              blue_.addAll(other.blue_);
            }
            onChanged();
          }
        } else {
          if (!other.blue_.isEmpty()) {
            if (blueBuilder_.isEmpty()) {
              blueBuilder_.dispose();
              blueBuilder_ = null;
              blue_ = other.blue_;
              bitField0_ = (bitField0_ & ~0x00000004);
              blueBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getBlueFieldBuilder() : null;
            } else {
              blueBuilder_.addAllMessages(other.blue_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        for (int i = 0; i < getRedCount(); i++) {
          if (!getRed(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getGreenCount(); i++) {
          if (!getGreen(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getBlueCount(); i++) {
          if (!getBlue(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RGBTweak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (RGBTweak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Ownership bits: 0x01 red, 0x02 green, 0x04 blue are private ArrayLists this builder may
       * change in place.
       */
      private int bitField0_;

      private java.util.List<ColorTweaks.Tweak> red_ =
        java.util.Collections.emptyList();
      /**
       * Copy on write for red: a list that is shared or empty is copied before the first change.
       */
      private void ensureRedIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          red_ = new java.util.ArrayList<ColorTweaks.Tweak>(red_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> redBuilder_;

      public java.util.List<ColorTweaks.Tweak> getRedList() {
        if (redBuilder_ == null) {
          return java.util.Collections.unmodifiableList(red_);
        } else {
          return redBuilder_.getMessageList();
        }
      }
      public int getRedCount() {
        if (redBuilder_ == null) {
          return red_.size();
        } else {
          return redBuilder_.getCount();
        }
      }
      public ColorTweaks.Tweak getRed(int index) {
        if (redBuilder_ == null) {
          return red_.get(index);
        } else {
          return redBuilder_.getMessage(index);
        }
      }
      public Builder setRed(
          int index, ColorTweaks.Tweak value) {
        if (redBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRedIsMutable();
          red_.set(index, value);
          onChanged();
        } else {
          redBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setRed(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (redBuilder_ == null) {
          ensureRedIsMutable();
          red_.set(index, builderForValue.build());
          onChanged();
        } else {
          redBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * The null check covers the plain-list path; the Tweak is appended after the list is made
       * private.
       */
      public Builder addRed(ColorTweaks.Tweak value) {
        if (redBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRedIsMutable();
          red_.add(value);
          onChanged();
        } else {
          redBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addRed(
          int index, ColorTweaks.Tweak value) {
        if (redBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRedIsMutable();
          red_.add(index, value);
          onChanged();
        } else {
          redBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addRed(
          ColorTweaks.Tweak.Builder builderForValue) {
        if (redBuilder_ == null) {
          ensureRedIsMutable();
          red_.add(builderForValue.build());
          onChanged();
        } else {
          redBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addRed(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (redBuilder_ == null) {
          ensureRedIsMutable();
          red_.add(index, builderForValue.build());
          onChanged();
        } else {
          redBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllRed(
          java.lang.Iterable<? extends ColorTweaks.Tweak> values) {
        if (redBuilder_ == null) {
          ensureRedIsMutable();
          super.addAll(values, red_);
          onChanged();
        } else {
          redBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Returns red to the shared empty list and clears its ownership bit, or clears the field
       * builder if one exists.
       */
      public Builder clearRed() {
        if (redBuilder_ == null) {
          red_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          redBuilder_.clear();
        }
        return this;
      }
      public Builder removeRed(int index) {
        if (redBuilder_ == null) {
          ensureRedIsMutable();
          red_.remove(index);
          onChanged();
        } else {
          redBuilder_.remove(index);
        }
        return this;
      }
      public ColorTweaks.Tweak.Builder getRedBuilder(
          int index) {
        return getRedFieldBuilder().getBuilder(index);
      }
      public ColorTweaks.TweakOrBuilder getRedOrBuilder(
          int index) {
        if (redBuilder_ == null) {
          return red_.get(index);  } else {
          return redBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
           getRedOrBuilderList() {
        if (redBuilder_ != null) {
          return redBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(red_);
        }
      }
      /**
       * Appends a default Tweak to red; its mode is unset, so build fails until the caller sets
       * one.
       */
      public ColorTweaks.Tweak.Builder addRedBuilder() {
        return getRedFieldBuilder().addBuilder(
            ColorTweaks.Tweak.getDefaultInstance());
      }
      public ColorTweaks.Tweak.Builder addRedBuilder(
          int index) {
        return getRedFieldBuilder().addBuilder(
            index, ColorTweaks.Tweak.getDefaultInstance());
      }
      public java.util.List<ColorTweaks.Tweak.Builder> 
           getRedBuilderList() {
        return getRedFieldBuilder().getBuilderList();
      }
      /**
       * Creates the red field builder on first use with the current list and ownership flag, then
       * nulls red_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> 
          getRedFieldBuilder() {
        if (redBuilder_ == null) {
          redBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder>(
                  red_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          red_ = null;
        }
        return redBuilder_;
      }

      /**
       * green_ follows the red rules with ownership bit 0x02 and greenBuilder_.
       */
      private java.util.List<ColorTweaks.Tweak> green_ =
        java.util.Collections.emptyList();
      private void ensureGreenIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          green_ = new java.util.ArrayList<ColorTweaks.Tweak>(green_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> greenBuilder_;

      public java.util.List<ColorTweaks.Tweak> getGreenList() {
        if (greenBuilder_ == null) {
          return java.util.Collections.unmodifiableList(green_);
        } else {
          return greenBuilder_.getMessageList();
        }
      }
      public int getGreenCount() {
        if (greenBuilder_ == null) {
          return green_.size();
        } else {
          return greenBuilder_.getCount();
        }
      }
      public ColorTweaks.Tweak getGreen(int index) {
        if (greenBuilder_ == null) {
          return green_.get(index);
        } else {
          return greenBuilder_.getMessage(index);
        }
      }
      public Builder setGreen(
          int index, ColorTweaks.Tweak value) {
        if (greenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGreenIsMutable();
          green_.set(index, value);
          onChanged();
        } else {
          greenBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setGreen(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (greenBuilder_ == null) {
          ensureGreenIsMutable();
          green_.set(index, builderForValue.build());
          onChanged();
        } else {
          greenBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addGreen(ColorTweaks.Tweak value) {
        if (greenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGreenIsMutable();
          green_.add(value);
          onChanged();
        } else {
          greenBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addGreen(
          int index, ColorTweaks.Tweak value) {
        if (greenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureGreenIsMutable();
          green_.add(index, value);
          onChanged();
        } else {
          greenBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addGreen(
          ColorTweaks.Tweak.Builder builderForValue) {
        if (greenBuilder_ == null) {
          ensureGreenIsMutable();
          green_.add(builderForValue.build());
          onChanged();
        } else {
          greenBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addGreen(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (greenBuilder_ == null) {
          ensureGreenIsMutable();
          green_.add(index, builderForValue.build());
          onChanged();
        } else {
          greenBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllGreen(
          java.lang.Iterable<? extends ColorTweaks.Tweak> values) {
        if (greenBuilder_ == null) {
          ensureGreenIsMutable();
          super.addAll(values, green_);
          onChanged();
        } else {
          greenBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Empties green the same way clearRed empties red.
       */
      public Builder clearGreen() {
        if (greenBuilder_ == null) {
          green_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          greenBuilder_.clear();
        }
        return this;
      }
      public Builder removeGreen(int index) {
        if (greenBuilder_ == null) {
          ensureGreenIsMutable();
          green_.remove(index);
          onChanged();
        } else {
          greenBuilder_.remove(index);
        }
        return this;
      }
      public ColorTweaks.Tweak.Builder getGreenBuilder(
          int index) {
        return getGreenFieldBuilder().getBuilder(index);
      }
      public ColorTweaks.TweakOrBuilder getGreenOrBuilder(
          int index) {
        if (greenBuilder_ == null) {
          return green_.get(index);  } else {
          return greenBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
           getGreenOrBuilderList() {
        if (greenBuilder_ != null) {
          return greenBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(green_);
        }
      }
      public ColorTweaks.Tweak.Builder addGreenBuilder() {
        return getGreenFieldBuilder().addBuilder(
            ColorTweaks.Tweak.getDefaultInstance());
      }
      public ColorTweaks.Tweak.Builder addGreenBuilder(
          int index) {
        return getGreenFieldBuilder().addBuilder(
            index, ColorTweaks.Tweak.getDefaultInstance());
      }
      public java.util.List<ColorTweaks.Tweak.Builder> 
           getGreenBuilderList() {
        return getGreenFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> 
          getGreenFieldBuilder() {
        if (greenBuilder_ == null) {
          greenBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder>(
                  green_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          green_ = null;
        }
        return greenBuilder_;
      }

      /**
       * blue_ follows the red rules with ownership bit 0x04 and blueBuilder_.
       */
      private java.util.List<ColorTweaks.Tweak> blue_ =
        java.util.Collections.emptyList();
      private void ensureBlueIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          blue_ = new java.util.ArrayList<ColorTweaks.Tweak>(blue_);
          bitField0_ |= 0x00000004;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> blueBuilder_;

      public java.util.List<ColorTweaks.Tweak> getBlueList() {
        if (blueBuilder_ == null) {
          return java.util.Collections.unmodifiableList(blue_);
        } else {
          return blueBuilder_.getMessageList();
        }
      }
      public int getBlueCount() {
        if (blueBuilder_ == null) {
          return blue_.size();
        } else {
          return blueBuilder_.getCount();
        }
      }
      public ColorTweaks.Tweak getBlue(int index) {
        if (blueBuilder_ == null) {
          return blue_.get(index);
        } else {
          return blueBuilder_.getMessage(index);
        }
      }
      public Builder setBlue(
          int index, ColorTweaks.Tweak value) {
        if (blueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBlueIsMutable();
          blue_.set(index, value);
          onChanged();
        } else {
          blueBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setBlue(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (blueBuilder_ == null) {
          ensureBlueIsMutable();
          blue_.set(index, builderForValue.build());
          onChanged();
        } else {
          blueBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addBlue(ColorTweaks.Tweak value) {
        if (blueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBlueIsMutable();
          blue_.add(value);
          onChanged();
        } else {
          blueBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addBlue(
          int index, ColorTweaks.Tweak value) {
        if (blueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBlueIsMutable();
          blue_.add(index, value);
          onChanged();
        } else {
          blueBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addBlue(
          ColorTweaks.Tweak.Builder builderForValue) {
        if (blueBuilder_ == null) {
          ensureBlueIsMutable();
          blue_.add(builderForValue.build());
          onChanged();
        } else {
          blueBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addBlue(
          int index, ColorTweaks.Tweak.Builder builderForValue) {
        if (blueBuilder_ == null) {
          ensureBlueIsMutable();
          blue_.add(index, builderForValue.build());
          onChanged();
        } else {
          blueBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the blue list if needed, then appends every element of values.
       */
      public Builder addAllBlue(
          java.lang.Iterable<? extends ColorTweaks.Tweak> values) {
        if (blueBuilder_ == null) {
          ensureBlueIsMutable();
          super.addAll(values, blue_);
          onChanged();
        } else {
          blueBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearBlue() {
        if (blueBuilder_ == null) {
          blue_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          blueBuilder_.clear();
        }
        return this;
      }
      public Builder removeBlue(int index) {
        if (blueBuilder_ == null) {
          ensureBlueIsMutable();
          blue_.remove(index);
          onChanged();
        } else {
          blueBuilder_.remove(index);
        }
        return this;
      }
      public ColorTweaks.Tweak.Builder getBlueBuilder(
          int index) {
        return getBlueFieldBuilder().getBuilder(index);
      }
      public ColorTweaks.TweakOrBuilder getBlueOrBuilder(
          int index) {
        if (blueBuilder_ == null) {
          return blue_.get(index);  } else {
          return blueBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends ColorTweaks.TweakOrBuilder> 
           getBlueOrBuilderList() {
        if (blueBuilder_ != null) {
          return blueBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(blue_);
        }
      }
      public ColorTweaks.Tweak.Builder addBlueBuilder() {
        return getBlueFieldBuilder().addBuilder(
            ColorTweaks.Tweak.getDefaultInstance());
      }
      public ColorTweaks.Tweak.Builder addBlueBuilder(
          int index) {
        return getBlueFieldBuilder().addBuilder(
            index, ColorTweaks.Tweak.getDefaultInstance());
      }
      public java.util.List<ColorTweaks.Tweak.Builder> 
           getBlueBuilderList() {
        return getBlueFieldBuilder().getBuilderList();
      }
      /**
       * Creates the blue field builder on first use and nulls blue_, so later access goes through
       * blueBuilder_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder> 
          getBlueFieldBuilder() {
        if (blueBuilder_ == null) {
          blueBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ColorTweaks.Tweak, ColorTweaks.Tweak.Builder, ColorTweaks.TweakOrBuilder>(
                  blue_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          blue_ = null;
        }
        return blueBuilder_;
      }
    }

    static {
      // Default RGBTweak with empty lists; it is the value of ColorTweaks.rgb while unset.
      defaultInstance = new RGBTweak(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by Tweak and its Builder: a mode with presence and a float value with
   * presence.
   */
  public interface TweakOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasMode();

    ColorTweaks.Tweak.TweakMode getMode();

    boolean hasValue();

    float getValue();
  }
  /**
   * A single adjustment entry; mode is the one required field in this file, so every isInitialized
   * check above ends up testing it.
   */
  public static final class Tweak extends
      com.google.protobuf.GeneratedMessage
      implements TweakOrBuilder {
    private Tweak(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Tweak(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final Tweak defaultInstance;
    public static Tweak getDefaultInstance() {
      return defaultInstance;
    }

    public Tweak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one Tweak; unknown tags and unknown enum numbers are kept in unknownFields.
     */
    private Tweak(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint: (1 << 3) | 0 = 8. A number outside 0 to 2 is kept as
            // unknown varint field 1 and the presence bit stays clear, so raw 5 parses with
            // hasMode false, fails isInitialized, yet writeTo still re-emits the 5.
            case 8: {
              int rawValue = input.readEnum();
              TweakMode value = TweakMode.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                mode_ = value;
              }
              break;
            }
            // Tag 21 is field 2 as a 32-bit value: (2 << 3) | 5 = 21.
            case 21: {
              bitField0_ |= 0x00000002;
              value_ = input.readFloat();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_Tweak_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_Tweak_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Tweak.class, Tweak.Builder.class);
    }

    public static com.google.protobuf.Parser<Tweak> PARSER =
        new com.google.protobuf.AbstractParser<Tweak>() {
      public Tweak parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Tweak(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Tweak> getParserForType() {
      return PARSER;
    }

    /**
     * Each constant carries its declaration index, used with the descriptor, and its wire number;
     * here the two are equal.
     */
    public enum TweakMode
        implements com.google.protobuf.ProtocolMessageEnum {
      MODIFY(0, 0),
      OFFSET(1, 1),
      ABSOLUTE(2, 2),
      ;

      public static final int MODIFY_VALUE = 0;
      public static final int OFFSET_VALUE = 1;
      public static final int ABSOLUTE_VALUE = 2;


      public final int getNumber() { return value; }

      /**
       * Returns null for numbers without a constant, so callers must check, as the parser does
       * before setting mode.
       */
      public static TweakMode valueOf(int value) {
        switch (value) {
          case 0: return MODIFY;
          case 1: return OFFSET;
          case 2: return ABSOLUTE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TweakMode>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Map from wire number to constant used by the library; it delegates to valueOf and likewise
       * yields null for unknown numbers.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<TweakMode>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<TweakMode>() {
              public TweakMode findValueByNumber(int number) {
                return TweakMode.valueOf(number);
              }
            };

      /**
       * Looks up this constant's descriptor by declaration index, so the constants' order must
       * match the enum in the descriptor.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * The mode enum is the first enum type declared in Tweak's descriptor.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return Tweak.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached because values() returns a new array on every call.
       */
      private static final TweakMode[] VALUES = values();

      /**
       * Rejects descriptors of another enum type, then maps by declaration index.
       */
      public static TweakMode valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private TweakMode(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }

    /**
     * Presence bits: 0x01 mode, 0x02 value.
     */
    private int bitField0_;
    public static final int MODE_FIELD_NUMBER = 1;
    private TweakMode mode_;
    public boolean hasMode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns MODIFY when mode is unset, so hasMode is needed to tell a real MODIFY from a missing
     * mode.
     */
    public TweakMode getMode() {
      return mode_;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private float value_;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public float getValue() {
      return value_;
    }

    /**
     * MODIFY, the constant with number 0, is the default mode; value defaults to 0.
     */
    private void initFields() {
      mode_ = TweakMode.MODIFY;
      value_ = 0F;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Only mode is required; value may be absent. A Tweak holding only a value fails this check.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Mode is written as its wire number, not its name or declaration index.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, mode_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFloat(2, value_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Mode alone is tag plus one varint byte, since numbers 0 to 2 fit in one byte, giving 2
     * bytes; value adds 1 + 4, so a full Tweak is 7 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, mode_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, value_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static Tweak parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Tweak parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tweak parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Tweak parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Tweak parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Tweak parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Tweak parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Tweak parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Tweak parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Tweak parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Tweak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder for Tweak; setMode must be called before build can succeed.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements TweakOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_Tweak_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_Tweak_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Tweak.class, Tweak.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Tweak has no nested message fields, so even under the library flag there is no field
       * builder to create.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores MODIFY and 0 and clears both presence bits, which leaves the builder failing
       * isInitialized until a mode is set again.
       */
      public Builder clear() {
        super.clear();
        mode_ = TweakMode.MODIFY;
        bitField0_ = (bitField0_ & ~0x00000001);
        value_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ColorTweaksProtos.internal_static_com_zoho_shapes_ColorTweaks_Tweak_descriptor;
      }

      public Tweak getDefaultInstanceForType() {
        return Tweak.getDefaultInstance();
      }

      public Tweak build() {
        Tweak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both values and only the presence bits that are set; build adds the required-mode
       * check on top of this.
       */
      public Tweak buildPartial() {
        Tweak result = new Tweak(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mode_ = mode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Tweak) {
          return mergeFrom((Tweak)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A mode or value set in other overrides this builder's; fields unset in other are left
       * alone.
       */
      public Builder mergeFrom(Tweak other) {
        if (other == Tweak.getDefaultInstance()) return this;
        if (other.hasMode()) {
          setMode(other.getMode());
        }
        if (other.hasValue()) {
          setValue(other.getValue());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Not cached, since the builder can change; it checks only that mode has been set.
       */
      public final boolean isInitialized() {
        if (!hasMode()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges what was parsed even when parsing fails partway, then rethrows.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Tweak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Tweak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private TweakMode mode_ = TweakMode.MODIFY;
      public boolean hasMode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public TweakMode getMode() {
        return mode_;
      }
      /**
       * Null is rejected before the presence bit is set, so a failed call leaves the builder
       * unchanged.
       */
      public Builder setMode(TweakMode value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mode_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears presence and restores MODIFY, so the builder no longer passes isInitialized.
       */
      public Builder clearMode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        mode_ = TweakMode.MODIFY;
        onChanged();
        return this;
      }

      private float value_ ;
      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public float getValue() {
        return value_;
      }
      /**
       * Any float, 0 included, marks value present so it is written out.
       */
      public Builder setValue(float value) {
        bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
      }
      public Builder clearValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        value_ = 0F;
        onChanged();
        return this;
      }
    }

    static {
      // Default Tweak with mode MODIFY and value 0 but no presence bits, so it fails
      // isInitialized; add...Builder methods start from this instance.
      defaultInstance = new Tweak(true);
      defaultInstance.initFields();
    }
  }
  }

  /**
   * Per-message descriptors and accessor tables filled by the static initializer below; the
   * getDescriptor and internalGetFieldAccessorTable methods above read them.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_ColorTweaks_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_zoho_shapes_ColorTweaks_Tweak_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_zoho_shapes_ColorTweaks_Tweak_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static initializer, from which every message
   * descriptor here is taken.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the schema, split into string pieces; the library parses it as it
    // stands, so it must not be edited by hand.
    java.lang.String[] descriptorData = {
      "\n\021colortweaks.proto\022\017com.zoho.shapes\"\371\004\n" +
      "\013ColorTweaks\022\r\n\005shade\030\001 \001(\002\022\014\n\004tint\030\002 \001(" +
      "\002\022\r\n\005alpha\030\003 \001(\002\0222\n\003hsl\030\004 \001(\0132%.com.zoh" +
      "o.shapes.ColorTweaks.HSLTweak\0222\n\003rgb\030\005 " +
      "\001(\0132%.com.zoho.shapes.ColorTweaks.RGBTwe" +
      "ak\032\252\001\n\010HSLTweak\0225\n\tluminance\030\001 \003(\0132\".co" +
      "m.zoho.shapes.ColorTweaks.Tweak\022/\n\003hue\030" +
      "\002 \003(\0132\".com.zoho.shapes.ColorTweaks.Twe" +
      "ak\0226\n\nsaturation\030\003 \003(\0132\".com.zoho.shape" +
      "s.ColorTweaks.Tweak\032\240\001\n\010RGBTweak\022/\n\003red\030" +
      "\001 \003(\0132\".com.zoho.shapes.ColorTweaks.Twea" +
      "k\0221\n\005green\030\002 \003(\0132\".com.zoho.shapes.Colo" +
      "rTweaks.Tweak\0220\n\004blue\030\003 \003(\0132\".com.zoho.s" +
      "hapes.ColorTweaks.Tweak\032\205\001\n\005Tweak\022:\n\004mod" +
      "e\030\001 \002(\0162,.com.zoho.shapes.ColorTweaks.Tw" +
      "eak.TweakMode\022\r\n\005value\030\002 \001(\002\"1\n\tTweakMod" +
      "e\022\n\n\006MODIFY\020\000\022\n\n\006OFFSET\020\001\022\014\n\010ABSOLUTE\020\002B$" +
      "\n\017com.zoho.shapesB\021ColorTweaksProtos"
    };
    // The callback stores the built root descriptor; returning null tells the library that no
    // extension registry is needed.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the serialized data with no dependencies, as the empty array
    // shows, and hands the result to the assigner.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Message type 0 is ColorTweaks; the names in the accessor table below must follow the
    // descriptor's field order, since each name is matched to has, get and set methods by
    // reflection.
    internal_static_com_zoho_shapes_ColorTweaks_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_com_zoho_shapes_ColorTweaks_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_com_zoho_shapes_ColorTweaks_descriptor,
        new java.lang.String[] { "Shade", "Tint", "Alpha", "Hsl", "Rgb", });
    // Nested type 0 of ColorTweaks is HSLTweak; the nested indexes 0, 1 and 2 must follow the
    // declaration order inside the descriptor.
    internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_descriptor =
      internal_static_com_zoho_shapes_ColorTweaks_descriptor.getNestedTypes().get(0);
    internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_com_zoho_shapes_ColorTweaks_HSLTweak_descriptor,
        new java.lang.String[] { "Luminance", "Hue", "Saturation", });
    // Nested type 1 is RGBTweak, whose accessors come from the names Red, Green and Blue.
    internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_descriptor =
      internal_static_com_zoho_shapes_ColorTweaks_descriptor.getNestedTypes().get(1);
    internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_com_zoho_shapes_ColorTweaks_RGBTweak_descriptor,
        new java.lang.String[] { "Red", "Green", "Blue", });
    // Nested type 2 is Tweak; its table maps Mode and Value to the enum and float accessors.
    internal_static_com_zoho_shapes_ColorTweaks_Tweak_descriptor =
      internal_static_com_zoho_shapes_ColorTweaks_descriptor.getNestedTypes().get(2);
    internal_static_com_zoho_shapes_ColorTweaks_Tweak_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_com_zoho_shapes_ColorTweaks_Tweak_descriptor,
        new java.lang.String[] { "Mode", "Value", });
  }
}
