/*
 * Defines two protocol buffer message types for an animation, with a builder for each. The outer
 * message holds two optional attribute snapshots, atStart and byEnd, and a repeated list of
 * PathObject entries. The nested attribute message holds optional scale, position, fill and stroke
 * sub-messages and an int32 rotate. Messages are immutable; they come from PARSER, which runs a
 * tag-dispatching constructor over the input, or from a Builder whose buildPartial copies values
 * and presence bits into a fresh instance. One bit per optional field in bitField0_ records
 * presence, and writeTo and getSerializedSize emit only fields whose bit is set, followed by
 * preserved unknown fields. The outer class's static block builds the file descriptor that
 * reflection and the field accessor tables depend on.
 */
package com.zoho.shapes;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.FillProtos.FillOrBuilder;
import com.zoho.shapes.PathObjectProtos.PathObject;
import com.zoho.shapes.PathObjectProtos.PathObjectOrBuilder;
import com.zoho.shapes.PositionProtos.Position;
import com.zoho.shapes.PositionProtos.PositionOrBuilder;
import com.zoho.shapes.ScaleProtos.Scale;
import com.zoho.shapes.ScaleProtos.ScaleOrBuilder;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.StrokeProtos.StrokeOrBuilder;

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class with a private constructor and only static members, so it is never instantiated; it
 * owns the file descriptor and the per-message descriptor and accessor-table state used by both
 * nested message types.
 */
public final class CustomAnimationProtos {
  private CustomAnimationProtos() {}
  /**
   * The body is empty, so the passed registry comes back exactly as it was; callers can still use
   * it uniformly with other descriptor holder classes.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by CustomAnimation and CustomAnimation.Builder, so code that only
   * inspects atStart, byEnd or the path list can accept either a finished message or a builder in
   * progress.
   */
  public interface CustomAnimationOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
     */
    boolean hasAtStart();
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
     */
    CustomAnimation.CustomAnimationAttributes getAtStart();
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
     */
    CustomAnimation.CustomAnimationAttributesOrBuilder getAtStartOrBuilder();

    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
     */
    boolean hasByEnd();
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
     */
    CustomAnimation.CustomAnimationAttributes getByEnd();
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
     */
    CustomAnimation.CustomAnimationAttributesOrBuilder getByEndOrBuilder();

    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    List<PathObject>
        getPathToFollowList();
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    PathObject getPathToFollow(int index);
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    int getPathToFollowCount();
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    List<? extends PathObjectOrBuilder>
        getPathToFollowOrBuilderList();
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    PathObjectOrBuilder getPathToFollowOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.zoho.shapes.CustomAnimation}
   */
  public static final class CustomAnimation extends
      GeneratedMessage implements
      CustomAnimationOrBuilder {
    // Use CustomAnimation.newBuilder() to construct.
    private CustomAnimation(GeneratedMessage.Builder<?> builder) {
      // Used by Builder.buildPartial, which assigns every field and bitField0_ right after this
      // call; only the unknown fields are taken from the builder here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used once, by the static block that makes defaultInstance; fields stay null until that block
     * calls initFields, and unknown fields are set to the empty set.
     */
    private CustomAnimation(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message. Builder.mergeFrom compares against it by identity to skip merging, and
     * every parse or build produces a different instance.
     */
    private static final CustomAnimation defaultInstance;
    public static CustomAnimation getDefaultInstance() {
      return defaultInstance;
    }

    public CustomAnimation getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags the switch below does not handle, so writeTo and getSerializedSize
     * can carry them through a parse-and-write round trip.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until end of input and fills fields in place. A tag is the field number shifted
     * left three bits, ORed with the wire type, so 10, 18 and 26 are fields 1, 2 and 3, each
     * length-delimited (type 2). A tag not listed, such as 32 (field 4, varint), lands in default
     * and is kept in unknownFields.
     */
    private CustomAnimation(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets defaults first so that fields absent from the input read as default instances or the
      // empty list instead of null.
      initFields();
      // Local to this parse: bit 0x4 records that pathToFollow_ has been replaced by a fresh
      // ArrayList. It is distinct from bitField0_, which records field presence.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input or of the current length limit, which is
          // what ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java picks default only when no case label matches, whatever its position.
            // parseUnknownField stores the field and returns false for a tag that ends a group,
            // which stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              CustomAnimationAttributes.Builder subBuilder = null;
              // A singular message field can appear more than once in the stream. When atStart was
              // already seen, the new occurrence is merged into the earlier value field by field
              // rather than replacing it.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = atStart_.toBuilder();
              }
              atStart_ = input.readMessage(CustomAnimationAttributes.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(atStart_);
                atStart_ = subBuilder.buildPartial();
              }
              // The presence bit is set only after the value is read, so if readMessage throws,
              // hasAtStart reports whatever state the earlier occurrences left.
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              CustomAnimationAttributes.Builder subBuilder = null;
              // Same merge-on-repeat rule as atStart, using presence bit 0x2 for byEnd.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = byEnd_.toBuilder();
              }
              byEnd_ = input.readMessage(CustomAnimationAttributes.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(byEnd_);
                byEnd_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              // The list is allocated on the first element only, so a message with no path entries
              // keeps the shared immutable empty list from initFields.
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                pathToFollow_ = new ArrayList<PathObject>();
                mutable_bitField0_ |= 0x00000004;
              }
              // Each occurrence of tag 26 appends one element, so entries keep the order in which
              // they appear in the input.
              pathToFollow_.add(input.readMessage(PathObject.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this half-filled message to the exception so Builder.mergeFrom can still merge
        // what was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped as InvalidProtocolBufferException carrying the same
        // message and the partial result, so callers handle a single exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike: the list built during parsing is wrapped
        // read-only, so neither the finished message nor the partial one exposes a mutable list.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          pathToFollow_ = Collections.unmodifiableList(pathToFollow_);
        }
        // Unknown fields collected so far are frozen even when parsing failed, because the partial
        // message may still be merged by a caller.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor assigned in the outer static block, so it is valid only after
      // CustomAnimationProtos has been initialized.
      return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessors to this class and its Builder the first time it is called;
      // later calls return the same table.
      return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CustomAnimation.class, CustomAnimation.Builder.class);
    }

    /**
     * All static parseFrom and parseDelimitedFrom overloads delegate here. parsePartialFrom only
     * runs the parsing constructor; the AbstractParser parseFrom paths also check isInitialized on
     * the result before returning it.
     */
    public static Parser<CustomAnimation> PARSER =
        new AbstractParser<CustomAnimation>() {
      public CustomAnimation parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CustomAnimation(input, extensionRegistry);
      }
    };

    @Override
    public Parser<CustomAnimation> getParserForType() {
      return PARSER;
    }

    /**
     * Read-only view shared by CustomAnimationAttributes and its Builder, covering five optional
     * fields, each with a has-method for presence.
     */
    public interface CustomAnimationAttributesOrBuilder extends
        MessageOrBuilder {

      /**
       * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
       */
      boolean hasScale();
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
       */
      Scale getScale();
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
       */
      ScaleOrBuilder getScaleOrBuilder();

      /**
       * <code>optional .com.zoho.shapes.Position position = 2;</code>
       */
      boolean hasPosition();
      /**
       * <code>optional .com.zoho.shapes.Position position = 2;</code>
       */
      Position getPosition();
      /**
       * <code>optional .com.zoho.shapes.Position position = 2;</code>
       */
      PositionOrBuilder getPositionOrBuilder();

      /**
       * <code>optional int32 rotate = 3;</code>
       */
      boolean hasRotate();
      /**
       * <code>optional int32 rotate = 3;</code>
       */
      int getRotate();

      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      boolean hasFill();
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      Fill getFill();
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      FillOrBuilder getFillOrBuilder();

      /**
       * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
       */
      boolean hasStroke();
      /**
       * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
       */
      Stroke getStroke();
      /**
       * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
       */
      StrokeOrBuilder getStrokeOrBuilder();
    }
    /**
     * Protobuf type {@code com.zoho.shapes.CustomAnimation.CustomAnimationAttributes}
     */
    public static final class CustomAnimationAttributes extends
        GeneratedMessage implements
        CustomAnimationAttributesOrBuilder {
      // Use CustomAnimationAttributes.newBuilder() to construct.
      private CustomAnimationAttributes(GeneratedMessage.Builder<?> builder) {
        // Used only by Builder.buildPartial, which then sets every field and the presence bits
        // directly on the new instance.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Used only to create defaultInstance in the static block at the end of this class;
       * initFields fills the fields right after.
       */
      private CustomAnimationAttributes(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      private static final CustomAnimationAttributes defaultInstance;
      public static CustomAnimationAttributes getDefaultInstance() {
        return defaultInstance;
      }

      public CustomAnimationAttributes getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Same tag loop as the outer parser. Tags 10, 18, 34 and 42 are fields 1, 2, 4 and 5,
       * length-delimited (wire type 2), and 24 is field 3 as a varint (3 shifted left 3, ORed with
       * 0).
       */
      private CustomAnimationAttributes(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Gives every field its default before reading, so any field the input omits reads as a
        // default instance or 0.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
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
              case 10: {
                Scale.Builder subBuilder = null;
                // As in the outer parser, a repeated occurrence of scale merges into the value
                // read earlier instead of replacing it.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = scale_.toBuilder();
                }
                scale_ = input.readMessage(Scale.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(scale_);
                  scale_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 18: {
                Position.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = position_.toBuilder();
                }
                position_ = input.readMessage(Position.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(position_);
                  position_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              case 24: {
                // For a scalar, the last occurrence wins; no merging applies. The bit is set
                // before the read, so a failed read still leaves hasRotate true.
                bitField0_ |= 0x00000004;
                // A negative rotate is encoded on the wire as a 10-byte varint, and readInt32
                // restores it by keeping the low 32 bits.
                rotate_ = input.readInt32();
                break;
              }
              case 34: {
                Fill.Builder subBuilder = null;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                  subBuilder = fill_.toBuilder();
                }
                fill_ = input.readMessage(Fill.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(fill_);
                  fill_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              case 42: {
                Stroke.Builder subBuilder = null;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                  subBuilder = stroke_.toBuilder();
                }
                stroke_ = input.readMessage(Stroke.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(stroke_);
                  stroke_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000010;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partial message so a Builder merging from the stream can keep the fields
          // read before the error.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Built in finally so a partial message thrown to the caller still has its unknown
          // fields set.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CustomAnimationAttributes.class, CustomAnimationAttributes.Builder.class);
      }

      /**
       * Entry point for every static parse overload of this nested message and for the outer
       * parser's readMessage calls on fields 1 and 2.
       */
      public static Parser<CustomAnimationAttributes> PARSER =
          new AbstractParser<CustomAnimationAttributes>() {
        public CustomAnimationAttributes parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new CustomAnimationAttributes(input, extensionRegistry);
        }
      };

      @Override
      public Parser<CustomAnimationAttributes> getParserForType() {
        return PARSER;
      }

      /**
       * Presence bits: 0x1 scale, 0x2 position, 0x4 rotate, 0x8 fill, 0x10 stroke. Only the
       * parsing constructor and Builder.buildPartial write it.
       */
      private int bitField0_;
      public static final int SCALE_FIELD_NUMBER = 1;
      private Scale scale_;
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
       */
      public boolean hasScale() {
        // Presence comes from the bit, not from the value, so a scale that was explicitly set to
        // the default instance still reports true.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
       */
      public Scale getScale() {
        // Never null: when scale is unset this returns the default instance from initFields, so
        // hasScale is the only way to tell unset from empty.
        return scale_;
      }
      /**
       * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
       */
      public ScaleOrBuilder getScaleOrBuilder() {
        // The message is its own read-only view, so this returns the same object as getScale.
        return scale_;
      }

      public static final int POSITION_FIELD_NUMBER = 2;
      private Position position_;
      /**
       * <code>optional .com.zoho.shapes.Position position = 2;</code>
       */
      public boolean hasPosition() {
        // Presence of position comes from bit 0x2, independent of its contents.
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .com.zoho.shapes.Position position = 2;</code>
       */
      public Position getPosition() {
        // Returns the default Position when unset, never null.
        return position_;
      }
      /**
       * <code>optional .com.zoho.shapes.Position position = 2;</code>
       */
      public PositionOrBuilder getPositionOrBuilder() {
        return position_;
      }

      public static final int ROTATE_FIELD_NUMBER = 3;
      private int rotate_;
      /**
       * <code>optional int32 rotate = 3;</code>
       */
      public boolean hasRotate() {
        // Needed because getRotate returns 0 both when rotate is unset and when it was set to 0.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 rotate = 3;</code>
       */
      public int getRotate() {
        // Returns 0 when unset; see hasRotate.
        return rotate_;
      }

      public static final int FILL_FIELD_NUMBER = 4;
      private Fill fill_;
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public boolean hasFill() {
        // Presence of fill comes from bit 0x8.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public Fill getFill() {
        // Returns the default Fill when unset; isInitialized consults this value only when hasFill
        // is true.
        return fill_;
      }
      /**
       * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
       */
      public FillOrBuilder getFillOrBuilder() {
        return fill_;
      }

      public static final int STROKE_FIELD_NUMBER = 5;
      private Stroke stroke_;
      /**
       * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
       */
      public boolean hasStroke() {
        // Presence of stroke comes from bit 0x10.
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
       */
      public Stroke getStroke() {
        // Returns the default Stroke when unset, never null.
        return stroke_;
      }
      /**
       * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
       */
      public StrokeOrBuilder getStrokeOrBuilder() {
        return stroke_;
      }

      /**
       * Called by the parsing constructor before reading and by the static block for the default
       * instance; it sets values only, never presence bits.
       */
      private void initFields() {
        scale_ = Scale.getDefaultInstance();
        position_ = Position.getDefaultInstance();
        rotate_ = 0;
        fill_ = Fill.getDefaultInstance();
        stroke_ = Stroke.getDefaultInstance();
      }
      /**
       * Caches the result of isInitialized: -1 means not yet computed, 0 means false, 1 means
       * true. Caching is sound because the message never changes after construction.
       */
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only fill and stroke are checked, and only when present; scale and position are not
        // consulted by this method.
        if (hasFill()) {
          if (!getFill().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        if (hasStroke()) {
          if (!getStroke().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(CodedOutputStream output)
                          throws java.io.IOException {
        // Computes and caches the size of this message, and of the nested messages through
        // computeMessageSize, before any bytes are written.
        getSerializedSize();
        // Fields are written in ascending field number and only when their presence bit is set, so
        // an unset field adds no bytes.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, scale_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeMessage(2, position_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          // Example: rotate = 5 writes tag byte 24 and then byte 5. rotate = -1 writes tag 24 and
          // ten varint bytes.
          output.writeInt32(3, rotate_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeMessage(4, fill_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeMessage(5, stroke_);
        }
        // Unknown fields preserved from parsing are written last, after the known fields.
        getUnknownFields().writeTo(output);
      }

      /**
       * Cached result of getSerializedSize; -1 means not computed. A real size is never negative,
       * so -1 cannot clash with one.
       */
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          // Each sub-message costs a tag byte, a varint length and its own size; a scale whose
          // body is 3 bytes costs 1 + 1 + 3 = 5 bytes.
          size += CodedOutputStream
            .computeMessageSize(1, scale_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream
            .computeMessageSize(2, position_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          // Example: rotate = 5 adds 2 bytes (1 for tag, 1 for value); rotate = 300 adds 3, since
          // 300 needs a two-byte varint.
          size += CodedOutputStream
            .computeInt32Size(3, rotate_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream
            .computeMessageSize(4, fill_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += CodedOutputStream
            .computeMessageSize(5, stroke_);
        }
        // Adds the bytes of the preserved unknown fields, matching what writeTo emits last.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Fixed serialization version for Java serialization of this class.
       */
      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace()
          throws ObjectStreamException {
        // Delegates Java serialization to the superclass's replacement object, so instances are
        // not serialized through their private fields directly.
        return super.writeReplace();
      }

      public static CustomAnimationAttributes parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        // The parseFrom overloads differ only in the input type (ByteString, byte array,
        // InputStream, CodedInputStream) and in whether an extension registry is passed; all go
        // through PARSER.
        return PARSER.parseFrom(data);
      }
      public static CustomAnimationAttributes parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static CustomAnimationAttributes parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static CustomAnimationAttributes parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static CustomAnimationAttributes parseFrom(InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static CustomAnimationAttributes parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static CustomAnimationAttributes parseDelimitedFrom(InputStream input)
          throws java.io.IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from one stream.
        return PARSER.parseDelimitedFrom(input);
      }
      public static CustomAnimationAttributes parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static CustomAnimationAttributes parseFrom(
          CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static CustomAnimationAttributes parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      /**
       * Starts from an empty builder in which every field is unset.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(CustomAnimationAttributes prototype) {
        // Copies only the fields that are set in prototype, via mergeFrom, so the presence bits of
        // the prototype carry over.
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * The new builder is independent: edits to it never change this immutable message.
       */
      public Builder toBuilder() { return newBuilder(this); }

      @Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        // Creates a builder tied to a parent builder, so edits made through it are reported upward
        // while the parent is still being built.
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code com.zoho.shapes.CustomAnimation.CustomAnimationAttributes}
       */
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> implements
          CustomAnimationAttributesOrBuilder {
        /**
         * Builder is the mutable side of CustomAnimationAttributes. Each sub-message is held
         * either as a plain value or, after first use, in a SingleFieldBuilder, never both at
         * once. This method returns the same descriptor as the message class.
         */
        public static final Descriptors.Descriptor
            getDescriptor() {
          return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_descriptor;
        }

        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          // Shares the message's accessor table, bound here to the Builder class for reflective
          // get and set calls.
          return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  CustomAnimationAttributes.class, CustomAnimationAttributes.Builder.class);
        }

        // Construct using com.zoho.shapes.CustomAnimationProtos.CustomAnimation.CustomAnimationAttributes.newBuilder()
        private Builder() {
          // Used through create() and newBuilder(); no parent is attached, so changes are not
          // reported to anyone.
          maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
          // Registers the parent so that onChanged calls propagate to it when this builder edits
          // fields.
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          // When the library flag alwaysUseFieldBuilders is set, all four sub-message field
          // builders are created up front instead of on first use.
          if (GeneratedMessage.alwaysUseFieldBuilders) {
            getScaleFieldBuilder();
            getPositionFieldBuilder();
            getFillFieldBuilder();
            getStrokeFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          // Resets the inherited unknown fields. Each sub-message is then reset through its field
          // builder if one exists, otherwise by assigning the default instance, and its presence
          // bit is cleared.
          super.clear();
          if (scaleBuilder_ == null) {
            scale_ = Scale.getDefaultInstance();
          } else {
            scaleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          if (positionBuilder_ == null) {
            position_ = Position.getDefaultInstance();
          } else {
            positionBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          // rotate is a plain int with no field builder, so clearing is a direct reset to 0 plus
          // clearing bit 0x4.
          rotate_ = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          if (fillBuilder_ == null) {
            fill_ = Fill.getDefaultInstance();
          } else {
            fillBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000008);
          if (strokeBuilder_ == null) {
            stroke_ = Stroke.getDefaultInstance();
          } else {
            strokeBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }

        public Builder clone() {
          // Snapshots the current state with buildPartial and merges it into a fresh builder;
          // unset fields stay unset in the copy.
          return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor
            getDescriptorForType() {
          return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_descriptor;
        }

        public CustomAnimationAttributes getDefaultInstanceForType() {
          return CustomAnimationAttributes.getDefaultInstance();
        }

        public CustomAnimationAttributes build() {
          // Same as buildPartial, but throws if fill or stroke is present and not initialized, so
          // a successful return has passed isInitialized.
          CustomAnimationAttributes result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public CustomAnimationAttributes buildPartial() {
          // Copies every value into the new message, even for unset fields, and then copies the
          // presence bits separately, so an unset field carries its default into the message.
          CustomAnimationAttributes result = new CustomAnimationAttributes(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (scaleBuilder_ == null) {
            // With no field builder, the stored message is handed over as is, which is fine
            // because messages are immutable.
            result.scale_ = scale_;
          } else {
            // With a field builder active, the current nested state is taken from it instead of
            // scale_, which is null in that mode.
            result.scale_ = scaleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          if (positionBuilder_ == null) {
            result.position_ = position_;
          } else {
            result.position_ = positionBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.rotate_ = rotate_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          if (fillBuilder_ == null) {
            result.fill_ = fill_;
          } else {
            result.fill_ = fillBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          if (strokeBuilder_ == null) {
            result.stroke_ = stroke_;
          } else {
            result.stroke_ = strokeBuilder_.build();
          }
          // Only the presence bits from this builder reach the result; for example builder bits
          // 0x1 and 0x4 give hasScale and hasRotate true and the other has-methods false.
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(Message other) {
          // A message of this exact type takes the typed merge below; anything else falls back to
          // the superclass's descriptor-driven merge.
          if (other instanceof CustomAnimationAttributes) {
            return mergeFrom((CustomAnimationAttributes)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(CustomAnimationAttributes other) {
          // Identity shortcut: merging the shared empty instance changes nothing, so it returns at
          // once.
          if (other == CustomAnimationAttributes.getDefaultInstance()) return this;
          // Each field present in other is merged (sub-messages) or overwritten (rotate); fields
          // absent from other leave this builder untouched.
          if (other.hasScale()) {
            mergeScale(other.getScale());
          }
          if (other.hasPosition()) {
            mergePosition(other.getPosition());
          }
          if (other.hasRotate()) {
            setRotate(other.getRotate());
          }
          if (other.hasFill()) {
            mergeFill(other.getFill());
          }
          if (other.hasStroke()) {
            mergeStroke(other.getStroke());
          }
          // Unknown fields from other are merged in as well.
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          // Recomputed on every call with no caching, because builder contents can change between
          // calls.
          if (hasFill()) {
            if (!getFill().isInitialized()) {
              
              return false;
            }
          }
          if (hasStroke()) {
            if (!getStroke().isInitialized()) {
              
              return false;
            }
          }
          return true;
        }

        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          // Parses into a temporary message and merges it. On a parse error the partial message
          // attached to the exception is still merged before the exception is rethrown.
          CustomAnimationAttributes parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (CustomAnimationAttributes) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Same bit layout as the message: 0x1 scale, 0x2 position, 0x4 rotate, 0x8 fill, 0x10
         * stroke.
         */
        private int bitField0_;

        /**
         * Holds scale until getScaleFieldBuilder switches to scaleBuilder_, after which this is
         * null and all reads go through the builder.
         */
        private Scale scale_ = Scale.getDefaultInstance();
        private SingleFieldBuilder<
            Scale, Scale.Builder, ScaleOrBuilder> scaleBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public boolean hasScale() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public Scale getScale() {
          // Reads from whichever holder is active; with the field builder active it returns the
          // builder's current message.
          if (scaleBuilder_ == null) {
            return scale_;
          } else {
            return scaleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public Builder setScale(Scale value) {
          if (scaleBuilder_ == null) {
            // The null check guards only the plain-field path; in field-builder mode the value is
            // passed straight to setMessage.
            if (value == null) {
              throw new NullPointerException();
            }
            scale_ = value;
            onChanged();
          } else {
            scaleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public Builder setScale(
            Scale.Builder builderForValue) {
          if (scaleBuilder_ == null) {
            // Builds the passed builder now, so later changes to builderForValue do not reach this
            // field.
            scale_ = builderForValue.build();
            onChanged();
          } else {
            scaleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public Builder mergeScale(Scale value) {
          if (scaleBuilder_ == null) {
            // Merges field by field only when scale is already present and is not the shared
            // default instance; otherwise value simply replaces it, which avoids a pointless copy
            // of an empty message.
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                scale_ != Scale.getDefaultInstance()) {
              scale_ =
                Scale.newBuilder(scale_).mergeFrom(value).buildPartial();
            } else {
              scale_ = value;
            }
            onChanged();
          } else {
            scaleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public Builder clearScale() {
          if (scaleBuilder_ == null) {
            // Resets to the default instance, or clears the field builder if one is active, and
            // then drops presence bit 0x1.
            scale_ = Scale.getDefaultInstance();
            onChanged();
          } else {
            scaleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public Scale.Builder getScaleBuilder() {
          // Asking for the nested builder marks scale present even if nothing is ever set through
          // it, and it switches this field to field-builder mode for good.
          bitField0_ |= 0x00000001;
          onChanged();
          return getScaleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        public ScaleOrBuilder getScaleOrBuilder() {
          // Returns a live view: the field builder's current state if active, otherwise the stored
          // message.
          if (scaleBuilder_ != null) {
            return scaleBuilder_.getMessageOrBuilder();
          } else {
            return scale_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Scale scale = 1;</code>
         */
        private SingleFieldBuilder<
            Scale, Scale.Builder, ScaleOrBuilder>
            getScaleFieldBuilder() {
          // Switches scale to field-builder mode on first call, seeding it with the current value
          // and this builder as parent. Clearing scale_ afterwards keeps a single source of truth.
          if (scaleBuilder_ == null) {
            scaleBuilder_ = new SingleFieldBuilder<
                Scale, Scale.Builder, ScaleOrBuilder>(
                    getScale(),
                    getParentForChildren(),
                    isClean());
            scale_ = null;
          }
          return scaleBuilder_;
        }

        /**
         * position follows the same dual-holder pattern as scale, with presence bit 0x2.
         */
        private Position position_ = Position.getDefaultInstance();
        private SingleFieldBuilder<
            Position, Position.Builder, PositionOrBuilder> positionBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public boolean hasPosition() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public Position getPosition() {
          // Reads from positionBuilder_ when it exists, because position_ is null in that mode.
          if (positionBuilder_ == null) {
            return position_;
          } else {
            return positionBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public Builder setPosition(Position value) {
          if (positionBuilder_ == null) {
            // The explicit null check applies only while no field builder is active.
            if (value == null) {
              throw new NullPointerException();
            }
            position_ = value;
            onChanged();
          } else {
            positionBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public Builder setPosition(
            Position.Builder builderForValue) {
          if (positionBuilder_ == null) {
            // Snapshots builderForValue with build(), so later edits to it are not seen here.
            position_ = builderForValue.build();
            onChanged();
          } else {
            positionBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public Builder mergePosition(Position value) {
          if (positionBuilder_ == null) {
            // Merges into the existing position only when it is present and not the default
            // instance; otherwise value is stored directly.
            if (((bitField0_ & 0x00000002) == 0x00000002) &&
                position_ != Position.getDefaultInstance()) {
              position_ =
                Position.newBuilder(position_).mergeFrom(value).buildPartial();
            } else {
              position_ = value;
            }
            onChanged();
          } else {
            positionBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public Builder clearPosition() {
          if (positionBuilder_ == null) {
            // Resets the value and drops bit 0x2, leaving any field builder in place but empty.
            position_ = Position.getDefaultInstance();
            onChanged();
          } else {
            positionBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public Position.Builder getPositionBuilder() {
          // Marks position present and fires onChanged before handing out the nested builder,
          // because edits made through that builder are not seen by this method.
          bitField0_ |= 0x00000002;
          onChanged();
          return getPositionFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        public PositionOrBuilder getPositionOrBuilder() {
          // Prefers the field builder's view when one exists, as position_ is null then.
          if (positionBuilder_ != null) {
            return positionBuilder_.getMessageOrBuilder();
          } else {
            return position_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Position position = 2;</code>
         */
        private SingleFieldBuilder<
            Position, Position.Builder, PositionOrBuilder>
            getPositionFieldBuilder() {
          // One-way switch into field-builder mode for position; position_ is nulled so reads go
          // through positionBuilder_ from then on.
          if (positionBuilder_ == null) {
            positionBuilder_ = new SingleFieldBuilder<
                Position, Position.Builder, PositionOrBuilder>(
                    getPosition(),
                    getParentForChildren(),
                    isClean());
            position_ = null;
          }
          return positionBuilder_;
        }

        /**
         * Plain int with no field builder; presence is bit 0x4, so 0 here can mean unset or
         * explicitly zero.
         */
        private int rotate_ ;
        /**
         * <code>optional int32 rotate = 3;</code>
         */
        public boolean hasRotate() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional int32 rotate = 3;</code>
         */
        public int getRotate() {
          return rotate_;
        }
        /**
         * <code>optional int32 rotate = 3;</code>
         */
        public Builder setRotate(int value) {
          // Setting any value, 0 included, marks rotate present, so buildPartial sends it to the
          // message and writeTo writes it.
          bitField0_ |= 0x00000004;
          rotate_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 rotate = 3;</code>
         */
        public Builder clearRotate() {
          // Clears presence and resets the value, so a later getRotate returns 0 and hasRotate
          // returns false.
          bitField0_ = (bitField0_ & ~0x00000004);
          rotate_ = 0;
          onChanged();
          return this;
        }

        /**
         * fill follows the same dual-holder pattern, with presence bit 0x8; build() checks its
         * initialization whenever it is present.
         */
        private Fill fill_ = Fill.getDefaultInstance();
        private SingleFieldBuilder<
            Fill, Fill.Builder, FillOrBuilder> fillBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public boolean hasFill() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public Fill getFill() {
          // Returns the field builder's current message when active, otherwise fill_.
          if (fillBuilder_ == null) {
            return fill_;
          } else {
            return fillBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public Builder setFill(Fill value) {
          if (fillBuilder_ == null) {
            // The null check covers only the plain-field path.
            if (value == null) {
              throw new NullPointerException();
            }
            fill_ = value;
            onChanged();
          } else {
            fillBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public Builder setFill(
            Fill.Builder builderForValue) {
          if (fillBuilder_ == null) {
            // Stores a snapshot built from builderForValue; later edits to that builder do not
            // show up here.
            fill_ = builderForValue.build();
            onChanged();
          } else {
            fillBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public Builder mergeFill(Fill value) {
          if (fillBuilder_ == null) {
            // Merges field by field only into a present, non-default fill; otherwise value
            // replaces it.
            if (((bitField0_ & 0x00000008) == 0x00000008) &&
                fill_ != Fill.getDefaultInstance()) {
              fill_ =
                Fill.newBuilder(fill_).mergeFrom(value).buildPartial();
            } else {
              fill_ = value;
            }
            onChanged();
          } else {
            fillBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public Builder clearFill() {
          if (fillBuilder_ == null) {
            // Resets fill and clears bit 0x8, so isInitialized no longer checks it.
            fill_ = Fill.getDefaultInstance();
            onChanged();
          } else {
            fillBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public Fill.Builder getFillBuilder() {
          // Marks fill present before returning the nested builder, which makes isInitialized
          // check the fill built through it.
          bitField0_ |= 0x00000008;
          onChanged();
          return getFillFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        public FillOrBuilder getFillOrBuilder() {
          // Returns the live view from whichever holder is active.
          if (fillBuilder_ != null) {
            return fillBuilder_.getMessageOrBuilder();
          } else {
            return fill_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Fill fill = 4;</code>
         */
        private SingleFieldBuilder<
            Fill, Fill.Builder, FillOrBuilder>
            getFillFieldBuilder() {
          // Switches fill to field-builder mode once and nulls fill_ so it is never read again in
          // this builder.
          if (fillBuilder_ == null) {
            fillBuilder_ = new SingleFieldBuilder<
                Fill, Fill.Builder, FillOrBuilder>(
                    getFill(),
                    getParentForChildren(),
                    isClean());
            fill_ = null;
          }
          return fillBuilder_;
        }

        /**
         * stroke follows the same dual-holder pattern, with presence bit 0x10; like fill, build()
         * checks it when present.
         */
        private Stroke stroke_ = Stroke.getDefaultInstance();
        private SingleFieldBuilder<
            Stroke, Stroke.Builder, StrokeOrBuilder> strokeBuilder_;
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public boolean hasStroke() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public Stroke getStroke() {
          // Reads from strokeBuilder_ when it exists, otherwise from stroke_.
          if (strokeBuilder_ == null) {
            return stroke_;
          } else {
            return strokeBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public Builder setStroke(Stroke value) {
          if (strokeBuilder_ == null) {
            // The null check guards only the plain-field path.
            if (value == null) {
              throw new NullPointerException();
            }
            stroke_ = value;
            onChanged();
          } else {
            strokeBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000010;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public Builder setStroke(
            Stroke.Builder builderForValue) {
          if (strokeBuilder_ == null) {
            // Builds builderForValue immediately, storing a snapshot.
            stroke_ = builderForValue.build();
            onChanged();
          } else {
            strokeBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000010;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public Builder mergeStroke(Stroke value) {
          if (strokeBuilder_ == null) {
            // Merges only into a present, non-default stroke; otherwise value is stored as is.
            if (((bitField0_ & 0x00000010) == 0x00000010) &&
                stroke_ != Stroke.getDefaultInstance()) {
              stroke_ =
                Stroke.newBuilder(stroke_).mergeFrom(value).buildPartial();
            } else {
              stroke_ = value;
            }
            onChanged();
          } else {
            strokeBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000010;
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public Builder clearStroke() {
          if (strokeBuilder_ == null) {
            // Resets stroke and drops presence bit 0x10.
            stroke_ = Stroke.getDefaultInstance();
            onChanged();
          } else {
            strokeBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public Stroke.Builder getStrokeBuilder() {
          // Marks stroke present and switches to field-builder mode before returning its builder.
          bitField0_ |= 0x00000010;
          onChanged();
          return getStrokeFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        public StrokeOrBuilder getStrokeOrBuilder() {
          // Returns the field builder's view when active, else the stored message.
          if (strokeBuilder_ != null) {
            return strokeBuilder_.getMessageOrBuilder();
          } else {
            return stroke_;
          }
        }
        /**
         * <code>optional .com.zoho.shapes.Stroke stroke = 5;</code>
         */
        private SingleFieldBuilder<
            Stroke, Stroke.Builder, StrokeOrBuilder>
            getStrokeFieldBuilder() {
          // Creates the field builder once, seeded with the current stroke; stroke_ is then
          // nulled.
          if (strokeBuilder_ == null) {
            strokeBuilder_ = new SingleFieldBuilder<
                Stroke, Stroke.Builder, StrokeOrBuilder>(
                    getStroke(),
                    getParentForChildren(),
                    isClean());
            stroke_ = null;
          }
          return strokeBuilder_;
        }
      }

      static {
        // Runs when the class is initialized: builds the shared empty instance without a builder
        // and fills its fields with defaults, leaving every presence bit clear.
        defaultInstance = new CustomAnimationAttributes(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Presence bits: 0x1 atStart, 0x2 byEnd. The repeated field has no presence bit in the
     * message; its size alone tells whether it is empty.
     */
    private int bitField0_;
    public static final int ATSTART_FIELD_NUMBER = 1;
    private CustomAnimationAttributes atStart_;
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
     */
    public boolean hasAtStart() {
      // True whenever atStart was read or set, even if its contents are all defaults.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
     */
    public CustomAnimationAttributes getAtStart() {
      // Never null: when unset this returns the default CustomAnimationAttributes from initFields,
      // so use hasAtStart to tell unset apart from empty.
      return atStart_;
    }
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
     */
    public CustomAnimationAttributesOrBuilder getAtStartOrBuilder() {
      return atStart_;
    }

    public static final int BYEND_FIELD_NUMBER = 2;
    private CustomAnimationAttributes byEnd_;
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
     */
    public boolean hasByEnd() {
      // Presence of byEnd is tracked by bit 0x2.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
     */
    public CustomAnimationAttributes getByEnd() {
      // Returns the default attributes instance when byEnd is unset.
      return byEnd_;
    }
    /**
     * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
     */
    public CustomAnimationAttributesOrBuilder getByEndOrBuilder() {
      return byEnd_;
    }

    public static final int PATHTOFOLLOW_FIELD_NUMBER = 3;
    /**
     * Either the shared empty list or a read-only list, from the parsing constructor's finally
     * block or from Builder.buildPartial; it is never mutated after construction.
     */
    private List<PathObject> pathToFollow_;
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    public List<PathObject> getPathToFollowList() {
      // Returns the internal list itself, so callers see it as is; in the cases the message
      // produces it is read-only.
      return pathToFollow_;
    }
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    public List<? extends PathObjectOrBuilder>
        getPathToFollowOrBuilderList() {
      return pathToFollow_;
    }
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    public int getPathToFollowCount() {
      // 0 for a message with no path entries, because initFields installs the empty list.
      return pathToFollow_.size();
    }
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    public PathObject getPathToFollow(int index) {
      // Index must be in [0, count); outside that range the list throws IndexOutOfBoundsException.
      return pathToFollow_.get(index);
    }
    /**
     * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
     */
    public PathObjectOrBuilder getPathToFollowOrBuilder(
        int index) {
      return pathToFollow_.get(index);
    }

    /**
     * Runs before parsing and for the default instance, so getters never return null.
     */
    private void initFields() {
      atStart_ = CustomAnimationAttributes.getDefaultInstance();
      byEnd_ = CustomAnimationAttributes.getDefaultInstance();
      pathToFollow_ = Collections.emptyList();
    }
    /**
     * Same -1 / 0 / 1 caching as in the nested message, valid because this message is immutable.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks the sub-messages that are present, then every path entry, and stops at the first
      // failure, caching false.
      if (hasAtStart()) {
        if (!getAtStart().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasByEnd()) {
        if (!getByEnd().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Every list element must be initialized; one failing entry makes the whole message
      // uninitialized.
      for (int i = 0; i < getPathToFollowCount(); i++) {
        if (!getPathToFollow(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the cached sizes of this message and its nested ones before writing, since
      // writeMessage needs each nested length up front.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, atStart_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, byEnd_);
      }
      // Each entry is written as its own tag-3 record in list order, which is how the parser
      // rebuilds the list.
      for (int i = 0; i < pathToFollow_.size(); i++) {
        output.writeMessage(3, pathToFollow_.get(i));
      }
      // Preserved unknown fields come last, after all known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached total size; -1 means not computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, atStart_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, byEnd_);
      }
      // Each entry costs a tag byte, a length varint and its body; two entries of 4 bytes each add
      // 2 × (1 + 1 + 4) = 12 bytes.
      for (int i = 0; i < pathToFollow_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, pathToFollow_.get(i));
      }
      // Adds the bytes of the unknown fields, matching what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed serialization version for Java serialization of this class.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Delegates Java serialization to the superclass's replacement object.
      return super.writeReplace();
    }

    public static CustomAnimation parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // These overloads differ only in input type and in an optional extension registry; each
      // delegates to PARSER.
      return PARSER.parseFrom(data);
    }
    public static CustomAnimation parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CustomAnimation parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CustomAnimation parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CustomAnimation parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CustomAnimation parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static CustomAnimation parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix and then that many bytes, so several messages can share one
      // stream.
      return PARSER.parseDelimitedFrom(input);
    }
    public static CustomAnimation parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CustomAnimation parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static CustomAnimation parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts with atStart and byEnd unset and an empty path list.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(CustomAnimation prototype) {
      // Copies the set fields of prototype into a new builder through mergeFrom.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns an independent builder seeded with this message's contents.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Creates a builder linked to a parent builder so its edits are reported upward.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.zoho.shapes.CustomAnimation}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        CustomAnimationOrBuilder {
      /**
       * Builder is the mutable side of CustomAnimation. Sub-messages use the same dual-holder
       * scheme as the nested builder, and the list is held either as a copy-on-write List or in a
       * RepeatedFieldBuilder. This returns the same descriptor as the message.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this Builder class for reflective access.
        return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CustomAnimation.class, CustomAnimation.Builder.class);
      }

      // Construct using com.zoho.shapes.CustomAnimationProtos.CustomAnimation.newBuilder()
      private Builder() {
        // Builder with no parent; changes are not reported anywhere.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Registers the parent so onChanged propagates to it.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is set, the field builders for both
        // sub-messages and the list are created eagerly.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getAtStartFieldBuilder();
          getByEndFieldBuilder();
          getPathToFollowFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        // Resets unknown fields, then each field through its field builder when active, otherwise
        // to its default, clearing presence bits along the way.
        super.clear();
        if (atStartBuilder_ == null) {
          atStart_ = CustomAnimationAttributes.getDefaultInstance();
        } else {
          atStartBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (byEndBuilder_ == null) {
          byEnd_ = CustomAnimationAttributes.getDefaultInstance();
        } else {
          byEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (pathToFollowBuilder_ == null) {
          // In plain-list mode the list is replaced with the shared empty list and bit 0x4 is
          // dropped, so the next add makes a fresh copy.
          pathToFollow_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          pathToFollowBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        // Snapshots with buildPartial and merges into a new builder. Note that buildPartial also
        // freezes this builder's list, so its next edit copies the list first.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return CustomAnimationProtos.internal_static_com_zoho_shapes_CustomAnimation_descriptor;
      }

      public CustomAnimation getDefaultInstanceForType() {
        return CustomAnimation.getDefaultInstance();
      }

      public CustomAnimation build() {
        // Throws if any present sub-message or any path entry fails isInitialized; otherwise
        // returns the same result as buildPartial.
        CustomAnimation result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public CustomAnimation buildPartial() {
        // Copies values and presence bits into a new message; for the list, bit 0x4 is ownership
        // state and is not passed on.
        CustomAnimation result = new CustomAnimation(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (atStartBuilder_ == null) {
          result.atStart_ = atStart_;
        } else {
          result.atStart_ = atStartBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (byEndBuilder_ == null) {
          result.byEnd_ = byEnd_;
        } else {
          result.byEnd_ = byEndBuilder_.build();
        }
        if (pathToFollowBuilder_ == null) {
          // When the builder owns a mutable list, it is wrapped read-only and handed to the
          // message, and ownership is dropped so later builder edits copy it instead of changing
          // the built message.
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            pathToFollow_ = Collections.unmodifiableList(pathToFollow_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.pathToFollow_ = pathToFollow_;
        } else {
          // In field-builder mode the repeated builder produces the list for the message.
          result.pathToFollow_ = pathToFollowBuilder_.build();
        }
        // Only the atStart and byEnd bits reach the message.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        // Uses the typed merge for CustomAnimation and the superclass's descriptor-driven merge
        // for any other message.
        if (other instanceof CustomAnimation) {
          return mergeFrom((CustomAnimation)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(CustomAnimation other) {
        // Merging the shared empty instance is a no-op, detected by identity.
        if (other == CustomAnimation.getDefaultInstance()) return this;
        // Present sub-messages in other are merged field by field into this builder's values
        // through mergeAtStart and mergeByEnd.
        if (other.hasAtStart()) {
          mergeAtStart(other.getAtStart());
        }
        if (other.hasByEnd()) {
          mergeByEnd(other.getByEnd());
        }
        if (pathToFollowBuilder_ == null) {
          if (!other.pathToFollow_.isEmpty()) {
            // When this builder's list is empty it adopts other's read-only list without copying
            // and marks it not owned, so a later add copies it first and other is never changed.
            if (pathToFollow_.isEmpty()) {
              pathToFollow_ = other.pathToFollow_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              // Otherwise the list is made mutable (copied if shared) and other's entries are
              // appended after the existing ones; for example [a] merged with [b, c] gives [a, b,
              // c].
              ensurePathToFollowIsMutable();
              pathToFollow_.addAll(other.pathToFollow_);
            }
            onChanged();
          }
        } else {
          if (!other.pathToFollow_.isEmpty()) {
            // In field-builder mode with an empty builder, the builder is discarded so other's
            // list can be adopted directly, as in plain mode; it is recreated only if the library
            // flag requires eager field builders.
            if (pathToFollowBuilder_.isEmpty()) {
              pathToFollowBuilder_.dispose();
              pathToFollowBuilder_ = null;
              pathToFollow_ = other.pathToFollow_;
              bitField0_ = (bitField0_ & ~0x00000004);
              pathToFollowBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getPathToFollowFieldBuilder() : null;
            } else {
              // A non-empty field builder appends other's entries after its own.
              pathToFollowBuilder_.addAllMessages(other.pathToFollow_);
            }
          }
        }
        // Unknown fields from other are merged last.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // Recomputed on each call, since builder state can change: present sub-messages and every
        // path entry must be initialized.
        if (hasAtStart()) {
          if (!getAtStart().isInitialized()) {
            
            return false;
          }
        }
        if (hasByEnd()) {
          if (!getByEnd().isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getPathToFollowCount(); i++) {
          if (!getPathToFollow(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses a temporary message and merges it. On a parse error the partial message from the
        // exception is still merged before the exception is rethrown.
        CustomAnimation parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CustomAnimation) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bits: 0x1 atStart present, 0x2 byEnd present, 0x4 this builder owns a mutable
       * pathToFollow_ list. The third bit means ownership, not presence.
       */
      private int bitField0_;

      /**
       * Holds atStart until getAtStartFieldBuilder switches it to atStartBuilder_, after which
       * this is null.
       */
      private CustomAnimationAttributes atStart_ = CustomAnimationAttributes.getDefaultInstance();
      private SingleFieldBuilder<
          CustomAnimationAttributes, CustomAnimationAttributes.Builder, CustomAnimationAttributesOrBuilder> atStartBuilder_;
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public boolean hasAtStart() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public CustomAnimationAttributes getAtStart() {
        // Reads from whichever holder is active.
        if (atStartBuilder_ == null) {
          return atStart_;
        } else {
          return atStartBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public Builder setAtStart(CustomAnimationAttributes value) {
        if (atStartBuilder_ == null) {
          // The null check applies only on the plain-field path.
          if (value == null) {
            throw new NullPointerException();
          }
          atStart_ = value;
          onChanged();
        } else {
          atStartBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public Builder setAtStart(
          CustomAnimationAttributes.Builder builderForValue) {
        if (atStartBuilder_ == null) {
          // Stores a snapshot built from builderForValue now.
          atStart_ = builderForValue.build();
          onChanged();
        } else {
          atStartBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public Builder mergeAtStart(CustomAnimationAttributes value) {
        if (atStartBuilder_ == null) {
          // Merges into the current value only when it is present and not the default instance;
          // otherwise value replaces it.
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              atStart_ != CustomAnimationAttributes.getDefaultInstance()) {
            atStart_ =
              CustomAnimationAttributes.newBuilder(atStart_).mergeFrom(value).buildPartial();
          } else {
            atStart_ = value;
          }
          onChanged();
        } else {
          atStartBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public Builder clearAtStart() {
        if (atStartBuilder_ == null) {
          // Resets atStart and clears presence bit 0x1.
          atStart_ = CustomAnimationAttributes.getDefaultInstance();
          onChanged();
        } else {
          atStartBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public CustomAnimationAttributes.Builder getAtStartBuilder() {
        // Marks atStart present before handing out its builder, so even an untouched nested
        // builder leaves hasAtStart true.
        bitField0_ |= 0x00000001;
        onChanged();
        return getAtStartFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      public CustomAnimationAttributesOrBuilder getAtStartOrBuilder() {
        // Returns the live view from the field builder when active, else the stored message.
        if (atStartBuilder_ != null) {
          return atStartBuilder_.getMessageOrBuilder();
        } else {
          return atStart_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes atStart = 1;</code>
       */
      private SingleFieldBuilder<
          CustomAnimationAttributes, CustomAnimationAttributes.Builder, CustomAnimationAttributesOrBuilder>
          getAtStartFieldBuilder() {
        // One-way switch into field-builder mode; atStart_ is nulled so reads go through
        // atStartBuilder_.
        if (atStartBuilder_ == null) {
          atStartBuilder_ = new SingleFieldBuilder<
              CustomAnimationAttributes, CustomAnimationAttributes.Builder, CustomAnimationAttributesOrBuilder>(
                  getAtStart(),
                  getParentForChildren(),
                  isClean());
          atStart_ = null;
        }
        return atStartBuilder_;
      }

      /**
       * byEnd mirrors atStart's dual-holder pattern, with presence bit 0x2.
       */
      private CustomAnimationAttributes byEnd_ = CustomAnimationAttributes.getDefaultInstance();
      private SingleFieldBuilder<
          CustomAnimationAttributes, CustomAnimationAttributes.Builder, CustomAnimationAttributesOrBuilder> byEndBuilder_;
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public boolean hasByEnd() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public CustomAnimationAttributes getByEnd() {
        // Reads from byEndBuilder_ when it exists.
        if (byEndBuilder_ == null) {
          return byEnd_;
        } else {
          return byEndBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public Builder setByEnd(CustomAnimationAttributes value) {
        if (byEndBuilder_ == null) {
          // The null check covers only the plain-field path.
          if (value == null) {
            throw new NullPointerException();
          }
          byEnd_ = value;
          onChanged();
        } else {
          byEndBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public Builder setByEnd(
          CustomAnimationAttributes.Builder builderForValue) {
        if (byEndBuilder_ == null) {
          // Builds builderForValue immediately and stores the result.
          byEnd_ = builderForValue.build();
          onChanged();
        } else {
          byEndBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public Builder mergeByEnd(CustomAnimationAttributes value) {
        if (byEndBuilder_ == null) {
          // Merges into a present, non-default byEnd; otherwise value is stored directly.
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              byEnd_ != CustomAnimationAttributes.getDefaultInstance()) {
            byEnd_ =
              CustomAnimationAttributes.newBuilder(byEnd_).mergeFrom(value).buildPartial();
          } else {
            byEnd_ = value;
          }
          onChanged();
        } else {
          byEndBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public Builder clearByEnd() {
        if (byEndBuilder_ == null) {
          // Resets byEnd and clears bit 0x2.
          byEnd_ = CustomAnimationAttributes.getDefaultInstance();
          onChanged();
        } else {
          byEndBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public CustomAnimationAttributes.Builder getByEndBuilder() {
        // Marks byEnd present, then switches to field-builder mode and returns the nested builder.
        bitField0_ |= 0x00000002;
        onChanged();
        return getByEndFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      public CustomAnimationAttributesOrBuilder getByEndOrBuilder() {
        // Live view from whichever holder is active.
        if (byEndBuilder_ != null) {
          return byEndBuilder_.getMessageOrBuilder();
        } else {
          return byEnd_;
        }
      }
      /**
       * <code>optional .com.zoho.shapes.CustomAnimation.CustomAnimationAttributes byEnd = 2;</code>
       */
      private SingleFieldBuilder<
          CustomAnimationAttributes, CustomAnimationAttributes.Builder, CustomAnimationAttributesOrBuilder>
          getByEndFieldBuilder() {
        // Creates byEndBuilder_ once, seeded with the current value, then nulls byEnd_.
        if (byEndBuilder_ == null) {
          byEndBuilder_ = new SingleFieldBuilder<
              CustomAnimationAttributes, CustomAnimationAttributes.Builder, CustomAnimationAttributesOrBuilder>(
                  getByEnd(),
                  getParentForChildren(),
                  isClean());
          byEnd_ = null;
        }
        return byEndBuilder_;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x4 clear means this builder does not own
       * it and must copy before changing it.
       */
      private List<PathObject> pathToFollow_ =
        Collections.emptyList();
      private void ensurePathToFollowIsMutable() {
        // Copy-on-write: a list shared with a message or with the empty singleton is copied into a
        // new ArrayList once, and the ownership bit then skips the copy on later edits.
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          pathToFollow_ = new ArrayList<PathObject>(pathToFollow_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Non-null only after getPathToFollowFieldBuilder runs; from then on pathToFollow_ is null
       * and list operations go through this builder.
       */
      private RepeatedFieldBuilder<
          PathObject, PathObject.Builder, PathObjectOrBuilder> pathToFollowBuilder_;

      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public List<PathObject> getPathToFollowList() {
        if (pathToFollowBuilder_ == null) {
          // Returns a read-only wrapper, so callers cannot change the builder's list through it.
          return Collections.unmodifiableList(pathToFollow_);
        } else {
          return pathToFollowBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public int getPathToFollowCount() {
        if (pathToFollowBuilder_ == null) {
          // Counts entries from whichever holder is active.
          return pathToFollow_.size();
        } else {
          return pathToFollowBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public PathObject getPathToFollow(int index) {
        if (pathToFollowBuilder_ == null) {
          // Index must lie within [0, count); otherwise the underlying list throws.
          return pathToFollow_.get(index);
        } else {
          return pathToFollowBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder setPathToFollow(
          int index, PathObject value) {
        if (pathToFollowBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Copies a shared list first so replacing an element never changes a list held by a
          // built message.
          ensurePathToFollowIsMutable();
          pathToFollow_.set(index, value);
          onChanged();
        } else {
          pathToFollowBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder setPathToFollow(
          int index, PathObject.Builder builderForValue) {
        if (pathToFollowBuilder_ == null) {
          ensurePathToFollowIsMutable();
          // Replaces the element with a snapshot built from builderForValue.
          pathToFollow_.set(index, builderForValue.build());
          onChanged();
        } else {
          pathToFollowBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder addPathToFollow(PathObject value) {
        if (pathToFollowBuilder_ == null) {
          // The null check covers only plain-list mode; the value is appended after the list is
          // made mutable.
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePathToFollowIsMutable();
          pathToFollow_.add(value);
          onChanged();
        } else {
          pathToFollowBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder addPathToFollow(
          int index, PathObject value) {
        if (pathToFollowBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensurePathToFollowIsMutable();
          // Inserts at index, shifting later entries right; index may equal the current size to
          // append.
          pathToFollow_.add(index, value);
          onChanged();
        } else {
          pathToFollowBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder addPathToFollow(
          PathObject.Builder builderForValue) {
        if (pathToFollowBuilder_ == null) {
          ensurePathToFollowIsMutable();
          // Appends a snapshot built from builderForValue.
          pathToFollow_.add(builderForValue.build());
          onChanged();
        } else {
          pathToFollowBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder addPathToFollow(
          int index, PathObject.Builder builderForValue) {
        if (pathToFollowBuilder_ == null) {
          ensurePathToFollowIsMutable();
          // Inserts a snapshot at index, shifting later entries right.
          pathToFollow_.add(index, builderForValue.build());
          onChanged();
        } else {
          pathToFollowBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder addAllPathToFollow(
          Iterable<? extends PathObject> values) {
        if (pathToFollowBuilder_ == null) {
          // Makes the list mutable, then appends every element of values in iteration order.
          ensurePathToFollowIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, pathToFollow_);
          onChanged();
        } else {
          pathToFollowBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder clearPathToFollow() {
        if (pathToFollowBuilder_ == null) {
          // Drops ownership and returns to the shared empty list, so the next add copies again.
          pathToFollow_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          pathToFollowBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public Builder removePathToFollow(int index) {
        if (pathToFollowBuilder_ == null) {
          // Copies a shared list before removing, so removal never affects a built message; an
          // out-of-range index throws.
          ensurePathToFollowIsMutable();
          pathToFollow_.remove(index);
          onChanged();
        } else {
          pathToFollowBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public PathObject.Builder getPathToFollowBuilder(
          int index) {
        // Switches the list to field-builder mode and returns an editable builder for the element
        // at index.
        return getPathToFollowFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public PathObjectOrBuilder getPathToFollowOrBuilder(
          int index) {
        if (pathToFollowBuilder_ == null) {
          // Read-only view of one element from whichever holder is active.
          return pathToFollow_.get(index);  } else {
          return pathToFollowBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public List<? extends PathObjectOrBuilder>
           getPathToFollowOrBuilderList() {
        if (pathToFollowBuilder_ != null) {
          // Returns a view of the field builder's elements, or a read-only wrapper of the plain
          // list.
          return pathToFollowBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(pathToFollow_);
        }
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public PathObject.Builder addPathToFollowBuilder() {
        // Switches to field-builder mode and appends a new default PathObject, returning its
        // builder for in-place editing.
        return getPathToFollowFieldBuilder().addBuilder(
            PathObject.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public PathObject.Builder addPathToFollowBuilder(
          int index) {
        // Like addPathToFollowBuilder, but inserts the new default element at index.
        return getPathToFollowFieldBuilder().addBuilder(
            index, PathObject.getDefaultInstance());
      }
      /**
       * <code>repeated .com.zoho.shapes.PathObject pathToFollow = 3;</code>
       */
      public List<PathObject.Builder>
           getPathToFollowBuilderList() {
        // Switches to field-builder mode and returns builders for all elements.
        return getPathToFollowFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          PathObject, PathObject.Builder, PathObjectOrBuilder>
          getPathToFollowFieldBuilder() {
        if (pathToFollowBuilder_ == null) {
          // Hands the current list to the repeated builder along with the ownership bit, which
          // tells it whether the list may be changed in place or must be copied first.
          pathToFollowBuilder_ = new RepeatedFieldBuilder<
              PathObject, PathObject.Builder, PathObjectOrBuilder>(
                  pathToFollow_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          // From here on the repeated builder owns the entries, and the plain list reference is no
          // longer used.
          pathToFollow_ = null;
        }
        return pathToFollowBuilder_;
      }
    }

    static {
      // Builds the shared empty CustomAnimation without a builder and gives it default fields and
      // no presence bits.
      defaultInstance = new CustomAnimation(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Set once in the static block below; both message classes return these from getDescriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_CustomAnimation_descriptor;
  /**
   * Assigned in the static block; internalGetFieldAccessorTable binds it to the message and
   * builder classes lazily.
   */
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_CustomAnimation_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_fieldAccessorTable;

  /**
   * Valid once this class's static initializer has run, which builds the descriptor before
   * anything reads it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the schema file, split into concatenated literals; it is passed as is to
    // the descriptor builder below and not read anywhere else.
    String[] descriptorData = {
      "\n\025customanimation.proto\022\017com.zoho.shapes" +
      "\032\013scale.proto\032\nfill.proto\032\014stroke.proto\032" +
      "\016position.proto\032\020pathobject.proto\"\254\003\n\017Cu" +
      "stomAnimation\022K\n\007atStart\030\001 \001(\0132:.com.zoh" +
      "o.shapes.CustomAnimation.CustomAnimationA" +
      "ttributes\022I\n\005byEnd\030\002 \001(\0132:.com.zoho.shap" +
      "es.CustomAnimation.CustomAnimationAttribu" +
      "tes\0221\n\014pathToFollow\030\003 \003(\0132\033.com.zoho.sha" +
      "pes.PathObject\032\315\001\n\031CustomAnimationAttrib" +
      "utes\022%\n\005scale\030\001 \001(\0132\026.com.zoho.shapes.Sc" +
      "ale\022+\n\010position\030\002 \001(\0132\031.com.zoho.shapes." +
      "Position\022\016\n\006rotate\030\003 \001(\005\022#\n\004fill\030\004 \001(\0132\025" +
      ".com.zoho.shapes.Fill\022\'\n\006stroke\030\005 \001(\0132\027." +
      "com.zoho.shapes.StrokeB(\n\017com.zoho.shape" +
      "sB\025CustomAnimationProtos"
    };
    // Callback that captures the built file descriptor into the static field; returning null means
    // no extension registry is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the serialized data, resolving references against the five
    // dependency descriptors, which must therefore be initialized first.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.zoho.shapes.ScaleProtos.getDescriptor(),
          com.zoho.shapes.FillProtos.getDescriptor(),
          com.zoho.shapes.StrokeProtos.getDescriptor(),
          com.zoho.shapes.PositionProtos.getDescriptor(),
          com.zoho.shapes.PathObjectProtos.getDescriptor(),
        }, assigner);
    // The outer message is the first top-level type in the file descriptor, hence index 0.
    internal_static_com_zoho_shapes_CustomAnimation_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names in field-number order; each name is matched to methods such as getAtStart and
    // hasAtStart for reflective access.
    internal_static_com_zoho_shapes_CustomAnimation_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_zoho_shapes_CustomAnimation_descriptor,
        new String[] { "AtStart", "ByEnd", "PathToFollow", });
    // The attribute message is the first nested type of the outer message, hence index 0.
    internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_descriptor =
      internal_static_com_zoho_shapes_CustomAnimation_descriptor.getNestedTypes().get(0);
    // Names for fields 1 to 5 in order, matched to getScale, hasRotate and the rest.
    internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_com_zoho_shapes_CustomAnimation_CustomAnimationAttributes_descriptor,
        new String[] { "Scale", "Position", "Rotate", "Fill", "Stroke", });
    // Calls each dependency's getDescriptor once more; the returned values are discarded.
    com.zoho.shapes.ScaleProtos.getDescriptor();
    com.zoho.shapes.FillProtos.getDescriptor();
    com.zoho.shapes.StrokeProtos.getDescriptor();
    com.zoho.shapes.PositionProtos.getDescriptor();
    com.zoho.shapes.PathObjectProtos.getDescriptor();
  }
}
