package com.zoho.shapes;

import Show.Fields;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FontProtos {
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_Font_FontFamily_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Font_FontFamily_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_Font_FontStyle_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Font_FontStyle_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_Font_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_Font_descriptor;
    private static Descriptors.FileDescriptor descriptor;

    private FontProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        String[] descriptorData = new String[]{"\n\nfont.proto\u0012\u000fcom.zoho.shapes\u001a\rfontref.proto\u001a\ffields.proto\"\u00cf\u0002\n\u0004Font\u0012%\n\u0003ref\u0018\u0001 \u0001(\u000e2\u0018.com.zoho.shapes.FontRef\u00124\n\nfontFamily\u0018\u0002 \u0001(\u000b2 .com.zoho.shapes.Font.FontFamily\u00120\n\u0006symbol\u0018\u0003 \u0001(\u000b2 .com.zoho.shapes.Font.FontFamily\u0012/\n\u0006styles\u0018\u0004 \u0003(\u000b2\u001f.com.zoho.shapes.Font.FontStyle\u001a+\n\nFontFamily\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007charset\u0018\u0002 \u0001(\u0005\u001aZ\n\tFontStyle\u00121\n\nfontweight\u0018\u0001 \u0001(\u000e2\u001d.Show.PortionField.FontWeight\u0012\u000e\n\u0006italic\u0018\u0002 \u0001(\b\u0012\n\n\u0002id\u0018\u0003 \u0001(\tB\u001d\n\u000fcom.zoho.shapesB\nFontProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                FontProtos.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{FontRefProtos.getDescriptor(), Fields.getDescriptor()}, assigner);
        internal_static_com_zoho_shapes_Font_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        String[] fieldNames = new String[]{"Ref", "FontFamily", "Symbol", "Styles"};
        internal_static_com_zoho_shapes_Font_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_shapes_Font_descriptor, fieldNames);
        internal_static_com_zoho_shapes_Font_FontFamily_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_shapes_Font_descriptor.getNestedTypes().get(0);
        fieldNames = new String[]{"Name", "Charset"};
        internal_static_com_zoho_shapes_Font_FontFamily_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_shapes_Font_FontFamily_descriptor, fieldNames);
        internal_static_com_zoho_shapes_Font_FontStyle_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_shapes_Font_descriptor.getNestedTypes().get(1);
        fieldNames = new String[]{"Fontweight", "Italic", "Id"};
        internal_static_com_zoho_shapes_Font_FontStyle_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_shapes_Font_FontStyle_descriptor, fieldNames);
        FontRefProtos.getDescriptor();
        Fields.getDescriptor();
    }

    public static final class Font extends GeneratedMessage implements FontProtos.FontOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int REF_FIELD_NUMBER = 1;
        private FontRefProtos.FontRef ref_;
        public static final int FONTFAMILY_FIELD_NUMBER = 2;
        private FontProtos.Font.FontFamily fontFamily_;
        public static final int SYMBOL_FIELD_NUMBER = 3;
        private FontProtos.Font.FontFamily symbol_;
        public static final int STYLES_FIELD_NUMBER = 4;
        private List<FontProtos.Font.FontStyle> styles_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<FontProtos.Font> PARSER = new AbstractParser<FontProtos.Font>() {
            public FontProtos.Font parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new FontProtos.Font(input, extensionRegistry);
            }
        };
        private static final FontProtos.Font defaultInstance;
        private final UnknownFieldSet unknownFields;

        private Font(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private Font(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static FontProtos.Font getDefaultInstance() {
            return defaultInstance;
        }

        public FontProtos.Font getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Font(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    FontProtos.Font.FontFamily.Builder subBuilder;
                    int rawValue;
                    FontRefProtos.FontRef value;
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            rawValue = input.readEnum();
                            value = FontRefProtos.FontRef.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                this.bitField0_ |= 1;
                                this.ref_ = value;
                            }
                            break;
                        case 18:
                            subBuilder = null;
                            if ((this.bitField0_ & 2) == 2) {
                                subBuilder = this.fontFamily_.toBuilder();
                            }

                            this.fontFamily_ = (FontProtos.Font.FontFamily)input.readMessage(FontProtos.Font.FontFamily.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.fontFamily_);
                                this.fontFamily_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 2;
                            break;
                        case 26:
                            subBuilder = null;
                            if ((this.bitField0_ & 4) == 4) {
                                subBuilder = this.symbol_.toBuilder();
                            }

                            this.symbol_ = (FontProtos.Font.FontFamily)input.readMessage(FontProtos.Font.FontFamily.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.symbol_);
                                this.symbol_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 4;
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.styles_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }

                            this.styles_.add(input.readMessage(FontProtos.Font.FontStyle.PARSER, extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 8) == 8) {
                    this.styles_ = Collections.unmodifiableList(this.styles_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FontProtos.internal_static_com_zoho_shapes_Font_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return FontProtos.internal_static_com_zoho_shapes_Font_fieldAccessorTable.ensureFieldAccessorsInitialized(FontProtos.Font.class, FontProtos.Font.Builder.class);
        }

        public Parser<FontProtos.Font> getParserForType() {
            return PARSER;
        }

        public boolean hasRef() {
            return (this.bitField0_ & 1) == 1;
        }

        public FontRefProtos.FontRef getRef() {
            return this.ref_;
        }

        public boolean hasFontFamily() {
            return (this.bitField0_ & 2) == 2;
        }

        public FontProtos.Font.FontFamily getFontFamily() {
            return this.fontFamily_;
        }

        public FontProtos.Font.FontFamilyOrBuilder getFontFamilyOrBuilder() {
            return this.fontFamily_;
        }

        public boolean hasSymbol() {
            return (this.bitField0_ & 4) == 4;
        }

        public FontProtos.Font.FontFamily getSymbol() {
            return this.symbol_;
        }

        public FontProtos.Font.FontFamilyOrBuilder getSymbolOrBuilder() {
            return this.symbol_;
        }

        public List<FontProtos.Font.FontStyle> getStylesList() {
            return this.styles_;
        }

        public List<? extends FontProtos.Font.FontStyleOrBuilder> getStylesOrBuilderList() {
            return this.styles_;
        }

        public int getStylesCount() {
            return this.styles_.size();
        }

        public FontProtos.Font.FontStyle getStyles(int index) {
            return (FontProtos.Font.FontStyle)this.styles_.get(index);
        }

        public FontProtos.Font.FontStyleOrBuilder getStylesOrBuilder(int index) {
            return (FontProtos.Font.FontStyleOrBuilder)this.styles_.get(index);
        }

        private void initFields() {
            this.ref_ = FontRefProtos.FontRef.MAJOR;
            this.fontFamily_ = FontProtos.Font.FontFamily.getDefaultInstance();
            this.symbol_ = FontProtos.Font.FontFamily.getDefaultInstance();
            this.styles_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                if (this.hasFontFamily() && !this.getFontFamily().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (this.hasSymbol() && !this.getSymbol().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.ref_.getNumber());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeMessage(2, this.fontFamily_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.symbol_);
            }

            for(int i = 0; i < this.styles_.size(); ++i) {
                output.writeMessage(4, this.styles_.get(i));
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeEnumSize(1, this.ref_.getNumber());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeMessageSize(2, this.fontFamily_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeMessageSize(3, this.symbol_);
                }

                for(int i = 0; i < this.styles_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(4, this.styles_.get(i));
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static FontProtos.Font parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (FontProtos.Font)PARSER.parseFrom(data);
        }

        public static FontProtos.Font parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FontProtos.Font)PARSER.parseFrom(data, extensionRegistry);
        }

        public static FontProtos.Font parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FontProtos.Font)PARSER.parseFrom(data);
        }

        public static FontProtos.Font parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (FontProtos.Font)PARSER.parseFrom(data, extensionRegistry);
        }

        public static FontProtos.Font parseFrom(InputStream input) throws IOException {
            return (FontProtos.Font)PARSER.parseFrom(input);
        }

        public static FontProtos.Font parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontProtos.Font)PARSER.parseFrom(input, extensionRegistry);
        }

        public static FontProtos.Font parseDelimitedFrom(InputStream input) throws IOException {
            return (FontProtos.Font)PARSER.parseDelimitedFrom(input);
        }

        public static FontProtos.Font parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontProtos.Font)PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FontProtos.Font parseFrom(CodedInputStream input) throws IOException {
            return (FontProtos.Font)PARSER.parseFrom(input);
        }

        public static FontProtos.Font parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (FontProtos.Font)PARSER.parseFrom(input, extensionRegistry);
        }

        public static FontProtos.Font.Builder newBuilder() {
            return FontProtos.Font.Builder.create();
        }

        public FontProtos.Font.Builder newBuilderForType() {
            return newBuilder();
        }

        public static FontProtos.Font.Builder newBuilder(FontProtos.Font prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public FontProtos.Font.Builder toBuilder() {
            return newBuilder(this);
        }

        protected FontProtos.Font.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            FontProtos.Font.Builder builder = new FontProtos.Font.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new FontProtos.Font(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<FontProtos.Font.Builder> implements FontProtos.FontOrBuilder {
            private int bitField0_;
            private FontRefProtos.FontRef ref_;
            private FontProtos.Font.FontFamily fontFamily_;
            private SingleFieldBuilder<FontProtos.Font.FontFamily, FontProtos.Font.FontFamily.Builder, FontProtos.Font.FontFamilyOrBuilder> fontFamilyBuilder_;
            private FontProtos.Font.FontFamily symbol_;
            private SingleFieldBuilder<FontProtos.Font.FontFamily, FontProtos.Font.FontFamily.Builder, FontProtos.Font.FontFamilyOrBuilder> symbolBuilder_;
            private List<FontProtos.Font.FontStyle> styles_;
            private RepeatedFieldBuilder<FontProtos.Font.FontStyle, FontProtos.Font.FontStyle.Builder, FontProtos.Font.FontStyleOrBuilder> stylesBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FontProtos.internal_static_com_zoho_shapes_Font_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return FontProtos.internal_static_com_zoho_shapes_Font_fieldAccessorTable.ensureFieldAccessorsInitialized(FontProtos.Font.class, FontProtos.Font.Builder.class);
            }

            private Builder() {
                this.ref_ = FontRefProtos.FontRef.MAJOR;
                this.fontFamily_ = FontProtos.Font.FontFamily.getDefaultInstance();
                this.symbol_ = FontProtos.Font.FontFamily.getDefaultInstance();
                this.styles_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.ref_ = FontRefProtos.FontRef.MAJOR;
                this.fontFamily_ = FontProtos.Font.FontFamily.getDefaultInstance();
                this.symbol_ = FontProtos.Font.FontFamily.getDefaultInstance();
                this.styles_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (FontProtos.Font.alwaysUseFieldBuilders) {
                    this.getFontFamilyFieldBuilder();
                    this.getSymbolFieldBuilder();
                    this.getStylesFieldBuilder();
                }

            }

            private static FontProtos.Font.Builder create() {
                return new FontProtos.Font.Builder();
            }

            public FontProtos.Font.Builder clear() {
                super.clear();
                this.ref_ = FontRefProtos.FontRef.MAJOR;
                this.bitField0_ &= -2;
                if (this.fontFamilyBuilder_ == null) {
                    this.fontFamily_ = FontProtos.Font.FontFamily.getDefaultInstance();
                } else {
                    this.fontFamilyBuilder_.clear();
                }

                this.bitField0_ &= -3;
                if (this.symbolBuilder_ == null) {
                    this.symbol_ = FontProtos.Font.FontFamily.getDefaultInstance();
                } else {
                    this.symbolBuilder_.clear();
                }

                this.bitField0_ &= -5;
                if (this.stylesBuilder_ == null) {
                    this.styles_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.stylesBuilder_.clear();
                }

                return this;
            }

            public FontProtos.Font.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return FontProtos.internal_static_com_zoho_shapes_Font_descriptor;
            }

            public FontProtos.Font getDefaultInstanceForType() {
                return FontProtos.Font.getDefaultInstance();
            }

            public FontProtos.Font build() {
                FontProtos.Font result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public FontProtos.Font buildPartial() {
                FontProtos.Font result = new FontProtos.Font(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.ref_ = this.ref_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                if (this.fontFamilyBuilder_ == null) {
                    result.fontFamily_ = this.fontFamily_;
                } else {
                    result.fontFamily_ = (FontProtos.Font.FontFamily)this.fontFamilyBuilder_.build();
                }

                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                if (this.symbolBuilder_ == null) {
                    result.symbol_ = this.symbol_;
                } else {
                    result.symbol_ = (FontProtos.Font.FontFamily)this.symbolBuilder_.build();
                }

                if (this.stylesBuilder_ == null) {
                    if ((this.bitField0_ & 8) == 8) {
                        this.styles_ = Collections.unmodifiableList(this.styles_);
                        this.bitField0_ &= -9;
                    }

                    result.styles_ = this.styles_;
                } else {
                    result.styles_ = this.stylesBuilder_.build();
                }

                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public FontProtos.Font.Builder mergeFrom(Message other) {
                if (other instanceof FontProtos.Font) {
                    return this.mergeFrom((FontProtos.Font)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public FontProtos.Font.Builder mergeFrom(FontProtos.Font other) {
                if (other == FontProtos.Font.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasRef()) {
                        this.setRef(other.getRef());
                    }

                    if (other.hasFontFamily()) {
                        this.mergeFontFamily(other.getFontFamily());
                    }

                    if (other.hasSymbol()) {
                        this.mergeSymbol(other.getSymbol());
                    }

                    if (this.stylesBuilder_ == null) {
                        if (!other.styles_.isEmpty()) {
                            if (this.styles_.isEmpty()) {
                                this.styles_ = other.styles_;
                                this.bitField0_ &= -9;
                            } else {
                                this.ensureStylesIsMutable();
                                this.styles_.addAll(other.styles_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.styles_.isEmpty()) {
                        if (this.stylesBuilder_.isEmpty()) {
                            this.stylesBuilder_.dispose();
                            this.stylesBuilder_ = null;
                            this.styles_ = other.styles_;
                            this.bitField0_ &= -9;
                            this.stylesBuilder_ = FontProtos.Font.alwaysUseFieldBuilders ? this.getStylesFieldBuilder() : null;
                        } else {
                            this.stylesBuilder_.addAllMessages(other.styles_);
                        }
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return (!this.hasFontFamily() || this.getFontFamily().isInitialized()) && (!this.hasSymbol() || this.getSymbol().isInitialized());
            }

            public FontProtos.Font.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FontProtos.Font parsedMessage = null;

                try {
                    parsedMessage = (FontProtos.Font)FontProtos.Font.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FontProtos.Font)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasRef() {
                return (this.bitField0_ & 1) == 1;
            }

            public FontRefProtos.FontRef getRef() {
                return this.ref_;
            }

            public FontProtos.Font.Builder setRef(FontRefProtos.FontRef value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.ref_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public FontProtos.Font.Builder clearRef() {
                this.bitField0_ &= -2;
                this.ref_ = FontRefProtos.FontRef.MAJOR;
                this.onChanged();
                return this;
            }

            public boolean hasFontFamily() {
                return (this.bitField0_ & 2) == 2;
            }

            public FontProtos.Font.FontFamily getFontFamily() {
                return this.fontFamilyBuilder_ == null ? this.fontFamily_ : (FontProtos.Font.FontFamily)this.fontFamilyBuilder_.getMessage();
            }

            public FontProtos.Font.Builder setFontFamily(FontProtos.Font.FontFamily value) {
                if (this.fontFamilyBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.fontFamily_ = value;
                    this.onChanged();
                } else {
                    this.fontFamilyBuilder_.setMessage(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            public FontProtos.Font.Builder setFontFamily(FontProtos.Font.FontFamily.Builder builderForValue) {
                if (this.fontFamilyBuilder_ == null) {
                    this.fontFamily_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.fontFamilyBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 2;
                return this;
            }

            public FontProtos.Font.Builder mergeFontFamily(FontProtos.Font.FontFamily value) {
                if (this.fontFamilyBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 2 && this.fontFamily_ != FontProtos.Font.FontFamily.getDefaultInstance()) {
                        this.fontFamily_ = FontProtos.Font.FontFamily.newBuilder(this.fontFamily_).mergeFrom(value).buildPartial();
                    } else {
                        this.fontFamily_ = value;
                    }

                    this.onChanged();
                } else {
                    this.fontFamilyBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 2;
                return this;
            }

            public FontProtos.Font.Builder clearFontFamily() {
                if (this.fontFamilyBuilder_ == null) {
                    this.fontFamily_ = FontProtos.Font.FontFamily.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.fontFamilyBuilder_.clear();
                }

                this.bitField0_ &= -3;
                return this;
            }

            public FontProtos.Font.FontFamily.Builder getFontFamilyBuilder() {
                this.bitField0_ |= 2;
                this.onChanged();
                return (FontProtos.Font.FontFamily.Builder)this.getFontFamilyFieldBuilder().getBuilder();
            }

            public FontProtos.Font.FontFamilyOrBuilder getFontFamilyOrBuilder() {
                return this.fontFamilyBuilder_ != null ? (FontProtos.Font.FontFamilyOrBuilder)this.fontFamilyBuilder_.getMessageOrBuilder() : this.fontFamily_;
            }

            private SingleFieldBuilder<FontProtos.Font.FontFamily, FontProtos.Font.FontFamily.Builder, FontProtos.Font.FontFamilyOrBuilder> getFontFamilyFieldBuilder() {
                if (this.fontFamilyBuilder_ == null) {
                    this.fontFamilyBuilder_ = new SingleFieldBuilder<>(this.getFontFamily(), this.getParentForChildren(), this.isClean());
                    this.fontFamily_ = null;
                }

                return this.fontFamilyBuilder_;
            }

            public boolean hasSymbol() {
                return (this.bitField0_ & 4) == 4;
            }

            public FontProtos.Font.FontFamily getSymbol() {
                return this.symbolBuilder_ == null ? this.symbol_ : (FontProtos.Font.FontFamily)this.symbolBuilder_.getMessage();
            }

            public FontProtos.Font.Builder setSymbol(FontProtos.Font.FontFamily value) {
                if (this.symbolBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.symbol_ = value;
                    this.onChanged();
                } else {
                    this.symbolBuilder_.setMessage(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            public FontProtos.Font.Builder setSymbol(FontProtos.Font.FontFamily.Builder builderForValue) {
                if (this.symbolBuilder_ == null) {
                    this.symbol_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.symbolBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 4;
                return this;
            }

            public FontProtos.Font.Builder mergeSymbol(FontProtos.Font.FontFamily value) {
                if (this.symbolBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 4 && this.symbol_ != FontProtos.Font.FontFamily.getDefaultInstance()) {
                        this.symbol_ = FontProtos.Font.FontFamily.newBuilder(this.symbol_).mergeFrom(value).buildPartial();
                    } else {
                        this.symbol_ = value;
                    }

                    this.onChanged();
                } else {
                    this.symbolBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            public FontProtos.Font.Builder clearSymbol() {
                if (this.symbolBuilder_ == null) {
                    this.symbol_ = FontProtos.Font.FontFamily.getDefaultInstance();
                    this.onChanged();
                } else {
                    this.symbolBuilder_.clear();
                }

                this.bitField0_ &= -5;
                return this;
            }

            public FontProtos.Font.FontFamily.Builder getSymbolBuilder() {
                this.bitField0_ |= 4;
                this.onChanged();
                return (FontProtos.Font.FontFamily.Builder)this.getSymbolFieldBuilder().getBuilder();
            }

            public FontProtos.Font.FontFamilyOrBuilder getSymbolOrBuilder() {
                return this.symbolBuilder_ != null ? (FontProtos.Font.FontFamilyOrBuilder)this.symbolBuilder_.getMessageOrBuilder() : this.symbol_;
            }

            private SingleFieldBuilder<FontProtos.Font.FontFamily, FontProtos.Font.FontFamily.Builder, FontProtos.Font.FontFamilyOrBuilder> getSymbolFieldBuilder() {
                if (this.symbolBuilder_ == null) {
                    this.symbolBuilder_ = new SingleFieldBuilder<>(this.getSymbol(), this.getParentForChildren(), this.isClean());
                    this.symbol_ = null;
                }

                return this.symbolBuilder_;
            }

            private void ensureStylesIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.styles_ = new ArrayList<>(this.styles_);
                    this.bitField0_ |= 8;
                }

            }

            public List<FontProtos.Font.FontStyle> getStylesList() {
                return this.stylesBuilder_ == null ? Collections.unmodifiableList(this.styles_) : this.stylesBuilder_.getMessageList();
            }

            public int getStylesCount() {
                return this.stylesBuilder_ == null ? this.styles_.size() : this.stylesBuilder_.getCount();
            }

            public FontProtos.Font.FontStyle getStyles(int index) {
                return this.stylesBuilder_ == null ? (FontProtos.Font.FontStyle)this.styles_.get(index) : (FontProtos.Font.FontStyle)this.stylesBuilder_.getMessage(index);
            }

            public FontProtos.Font.Builder setStyles(int index, FontProtos.Font.FontStyle value) {
                if (this.stylesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureStylesIsMutable();
                    this.styles_.set(index, value);
                    this.onChanged();
                } else {
                    this.stylesBuilder_.setMessage(index, value);
                }

                return this;
            }

            public FontProtos.Font.Builder setStyles(int index, FontProtos.Font.FontStyle.Builder builderForValue) {
                if (this.stylesBuilder_ == null) {
                    this.ensureStylesIsMutable();
                    this.styles_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.stylesBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public FontProtos.Font.Builder addStyles(FontProtos.Font.FontStyle value) {
                if (this.stylesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureStylesIsMutable();
                    this.styles_.add(value);
                    this.onChanged();
                } else {
                    this.stylesBuilder_.addMessage(value);
                }

                return this;
            }

            public FontProtos.Font.Builder addStyles(int index, FontProtos.Font.FontStyle value) {
                if (this.stylesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureStylesIsMutable();
                    this.styles_.add(index, value);
                    this.onChanged();
                } else {
                    this.stylesBuilder_.addMessage(index, value);
                }

                return this;
            }

            public FontProtos.Font.Builder addStyles(FontProtos.Font.FontStyle.Builder builderForValue) {
                if (this.stylesBuilder_ == null) {
                    this.ensureStylesIsMutable();
                    this.styles_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.stylesBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public FontProtos.Font.Builder addStyles(int index, FontProtos.Font.FontStyle.Builder builderForValue) {
                if (this.stylesBuilder_ == null) {
                    this.ensureStylesIsMutable();
                    this.styles_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.stylesBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public FontProtos.Font.Builder addAllStyles(Iterable<? extends FontProtos.Font.FontStyle> values) {
                if (this.stylesBuilder_ == null) {
                    this.ensureStylesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.styles_);
                    this.onChanged();
                } else {
                    this.stylesBuilder_.addAllMessages(values);
                }

                return this;
            }

            public FontProtos.Font.Builder clearStyles() {
                if (this.stylesBuilder_ == null) {
                    this.styles_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    this.onChanged();
                } else {
                    this.stylesBuilder_.clear();
                }

                return this;
            }

            public FontProtos.Font.Builder removeStyles(int index) {
                if (this.stylesBuilder_ == null) {
                    this.ensureStylesIsMutable();
                    this.styles_.remove(index);
                    this.onChanged();
                } else {
                    this.stylesBuilder_.remove(index);
                }

                return this;
            }

            public FontProtos.Font.FontStyle.Builder getStylesBuilder(int index) {
                return (FontProtos.Font.FontStyle.Builder)this.getStylesFieldBuilder().getBuilder(index);
            }

            public FontProtos.Font.FontStyleOrBuilder getStylesOrBuilder(int index) {
                return this.stylesBuilder_ == null ? (FontProtos.Font.FontStyleOrBuilder)this.styles_.get(index) : (FontProtos.Font.FontStyleOrBuilder)this.stylesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends FontProtos.Font.FontStyleOrBuilder> getStylesOrBuilderList() {
                return this.stylesBuilder_ != null ? this.stylesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.styles_);
            }

            public FontProtos.Font.FontStyle.Builder addStylesBuilder() {
                return (FontProtos.Font.FontStyle.Builder)this.getStylesFieldBuilder().addBuilder(FontProtos.Font.FontStyle.getDefaultInstance());
            }

            public FontProtos.Font.FontStyle.Builder addStylesBuilder(int index) {
                return (FontProtos.Font.FontStyle.Builder)this.getStylesFieldBuilder().addBuilder(index, FontProtos.Font.FontStyle.getDefaultInstance());
            }

            public List<FontProtos.Font.FontStyle.Builder> getStylesBuilderList() {
                return this.getStylesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<FontProtos.Font.FontStyle, FontProtos.Font.FontStyle.Builder, FontProtos.Font.FontStyleOrBuilder> getStylesFieldBuilder() {
                if (this.stylesBuilder_ == null) {
                    this.stylesBuilder_ = new RepeatedFieldBuilder<>(this.styles_, (this.bitField0_ & 8) == 8, this.getParentForChildren(), this.isClean());
                    this.styles_ = null;
                }

                return this.stylesBuilder_;
            }
        }

        public static final class FontStyle extends GeneratedMessage implements FontProtos.Font.FontStyleOrBuilder {
            private static final long serialVersionUID = 0L;
            private int bitField0_;
            public static final int FONTWEIGHT_FIELD_NUMBER = 1;
            private Fields.PortionField.FontWeight fontweight_;
            public static final int ITALIC_FIELD_NUMBER = 2;
            private boolean italic_;
            public static final int ID_FIELD_NUMBER = 3;
            private Object id_;
            private byte memoizedIsInitialized;
            private int memoizedSerializedSize;
            public static Parser<FontProtos.Font.FontStyle> PARSER = new AbstractParser<FontProtos.Font.FontStyle>() {
                public FontProtos.Font.FontStyle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FontProtos.Font.FontStyle(input, extensionRegistry);
                }
            };
            private static final FontProtos.Font.FontStyle defaultInstance;
            private final UnknownFieldSet unknownFields;

            private FontStyle(GeneratedMessage.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                this.unknownFields = builder.getUnknownFields();
            }

            private FontStyle(boolean noInit) {
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            public static FontProtos.Font.FontStyle getDefaultInstance() {
                return defaultInstance;
            }

            public FontProtos.Font.FontStyle getDefaultInstanceForType() {
                return defaultInstance;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private FontStyle(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                this.initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        int rawValue;
                        Fields.PortionField.FontWeight value;
                        ByteString bs;
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                rawValue = input.readEnum();
                                value = Fields.PortionField.FontWeight.valueOf(rawValue);
                                if (value == null) {
                                    unknownFields.mergeVarintField(1, rawValue);
                                } else {
                                    this.bitField0_ |= 1;
                                    this.fontweight_ = value;
                                }
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.italic_ = input.readBool();
                                break;
                            case 26:
                                bs = input.readBytes();
                                this.bitField0_ |= 4;
                                this.id_ = bs;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FontProtos.internal_static_com_zoho_shapes_Font_FontStyle_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return FontProtos.internal_static_com_zoho_shapes_Font_FontStyle_fieldAccessorTable.ensureFieldAccessorsInitialized(FontProtos.Font.FontStyle.class, FontProtos.Font.FontStyle.Builder.class);
            }

            public Parser<FontProtos.Font.FontStyle> getParserForType() {
                return PARSER;
            }

            public boolean hasFontweight() {
                return (this.bitField0_ & 1) == 1;
            }

            public Fields.PortionField.FontWeight getFontweight() {
                return this.fontweight_;
            }

            public boolean hasItalic() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean getItalic() {
                return this.italic_;
            }

            public boolean hasId() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.id_ = s;
                    }

                    return s;
                }
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.id_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            private void initFields() {
                this.fontweight_ = Fields.PortionField.FontWeight.THIN;
                this.italic_ = false;
                this.id_ = "";
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                this.getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeEnum(1, this.fontweight_.getNumber());
                }

                if ((this.bitField0_ & 2) == 2) {
                    output.writeBool(2, this.italic_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    output.writeBytes(3, this.getIdBytes());
                }

                this.getUnknownFields().writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if ((this.bitField0_ & 1) == 1) {
                        size += CodedOutputStream.computeEnumSize(1, this.fontweight_.getNumber());
                    }

                    if ((this.bitField0_ & 2) == 2) {
                        size += CodedOutputStream.computeBoolSize(2, this.italic_);
                    }

                    if ((this.bitField0_ & 4) == 4) {
                        size += CodedOutputStream.computeBytesSize(3, this.getIdBytes());
                    }

                    size += this.getUnknownFields().getSerializedSize();
                    this.memoizedSerializedSize = size;
                    return size;
                }
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static FontProtos.Font.FontStyle parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(data);
            }

            public static FontProtos.Font.FontStyle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(data, extensionRegistry);
            }

            public static FontProtos.Font.FontStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(data);
            }

            public static FontProtos.Font.FontStyle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(data, extensionRegistry);
            }

            public static FontProtos.Font.FontStyle parseFrom(InputStream input) throws IOException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(input);
            }

            public static FontProtos.Font.FontStyle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(input, extensionRegistry);
            }

            public static FontProtos.Font.FontStyle parseDelimitedFrom(InputStream input) throws IOException {
                return (FontProtos.Font.FontStyle)PARSER.parseDelimitedFrom(input);
            }

            public static FontProtos.Font.FontStyle parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (FontProtos.Font.FontStyle)PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static FontProtos.Font.FontStyle parseFrom(CodedInputStream input) throws IOException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(input);
            }

            public static FontProtos.Font.FontStyle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (FontProtos.Font.FontStyle)PARSER.parseFrom(input, extensionRegistry);
            }

            public static FontProtos.Font.FontStyle.Builder newBuilder() {
                return FontProtos.Font.FontStyle.Builder.create();
            }

            public FontProtos.Font.FontStyle.Builder newBuilderForType() {
                return newBuilder();
            }

            public static FontProtos.Font.FontStyle.Builder newBuilder(FontProtos.Font.FontStyle prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public FontProtos.Font.FontStyle.Builder toBuilder() {
                return newBuilder(this);
            }

            protected FontProtos.Font.FontStyle.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                FontProtos.Font.FontStyle.Builder builder = new FontProtos.Font.FontStyle.Builder(parent);
                return builder;
            }

            static {
                defaultInstance = new FontProtos.Font.FontStyle(true);
                defaultInstance.initFields();
            }

            public static final class Builder extends GeneratedMessage.Builder<FontProtos.Font.FontStyle.Builder> implements FontProtos.Font.FontStyleOrBuilder {
                private int bitField0_;
                private Fields.PortionField.FontWeight fontweight_;
                private boolean italic_;
                private Object id_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return FontProtos.internal_static_com_zoho_shapes_Font_FontStyle_descriptor;
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return FontProtos.internal_static_com_zoho_shapes_Font_FontStyle_fieldAccessorTable.ensureFieldAccessorsInitialized(FontProtos.Font.FontStyle.class, FontProtos.Font.FontStyle.Builder.class);
                }

                private Builder() {
                    this.fontweight_ = Fields.PortionField.FontWeight.THIN;
                    this.id_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    this.fontweight_ = Fields.PortionField.FontWeight.THIN;
                    this.id_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (FontProtos.Font.FontStyle.alwaysUseFieldBuilders) {
                        ;
                    }

                }

                private static FontProtos.Font.FontStyle.Builder create() {
                    return new FontProtos.Font.FontStyle.Builder();
                }

                public FontProtos.Font.FontStyle.Builder clear() {
                    super.clear();
                    this.fontweight_ = Fields.PortionField.FontWeight.THIN;
                    this.bitField0_ &= -2;
                    this.italic_ = false;
                    this.bitField0_ &= -3;
                    this.id_ = "";
                    this.bitField0_ &= -5;
                    return this;
                }

                public FontProtos.Font.FontStyle.Builder clone() {
                    return create().mergeFrom(this.buildPartial());
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return FontProtos.internal_static_com_zoho_shapes_Font_FontStyle_descriptor;
                }

                public FontProtos.Font.FontStyle getDefaultInstanceForType() {
                    return FontProtos.Font.FontStyle.getDefaultInstance();
                }

                public FontProtos.Font.FontStyle build() {
                    FontProtos.Font.FontStyle result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public FontProtos.Font.FontStyle buildPartial() {
                    FontProtos.Font.FontStyle result = new FontProtos.Font.FontStyle(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ |= 1;
                    }

                    result.fontweight_ = this.fontweight_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }

                    result.italic_ = this.italic_;
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 4;
                    }

                    result.id_ = this.id_;
                    result.bitField0_ = to_bitField0_;
                    this.onBuilt();
                    return result;
                }

                public FontProtos.Font.FontStyle.Builder mergeFrom(Message other) {
                    if (other instanceof FontProtos.Font.FontStyle) {
                        return this.mergeFrom((FontProtos.Font.FontStyle)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public FontProtos.Font.FontStyle.Builder mergeFrom(FontProtos.Font.FontStyle other) {
                    if (other == FontProtos.Font.FontStyle.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasFontweight()) {
                            this.setFontweight(other.getFontweight());
                        }

                        if (other.hasItalic()) {
                            this.setItalic(other.getItalic());
                        }

                        if (other.hasId()) {
                            this.bitField0_ |= 4;
                            this.id_ = other.id_;
                            this.onChanged();
                        }

                        this.mergeUnknownFields(other.getUnknownFields());
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return true;
                }

                public FontProtos.Font.FontStyle.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    FontProtos.Font.FontStyle parsedMessage = null;

                    try {
                        parsedMessage = (FontProtos.Font.FontStyle)FontProtos.Font.FontStyle.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (FontProtos.Font.FontStyle)e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public boolean hasFontweight() {
                    return (this.bitField0_ & 1) == 1;
                }

                public Fields.PortionField.FontWeight getFontweight() {
                    return this.fontweight_;
                }

                public FontProtos.Font.FontStyle.Builder setFontweight(Fields.PortionField.FontWeight value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 1;
                        this.fontweight_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public FontProtos.Font.FontStyle.Builder clearFontweight() {
                    this.bitField0_ &= -2;
                    this.fontweight_ = Fields.PortionField.FontWeight.THIN;
                    this.onChanged();
                    return this;
                }

                public boolean hasItalic() {
                    return (this.bitField0_ & 2) == 2;
                }

                public boolean getItalic() {
                    return this.italic_;
                }

                public FontProtos.Font.FontStyle.Builder setItalic(boolean value) {
                    this.bitField0_ |= 2;
                    this.italic_ = value;
                    this.onChanged();
                    return this;
                }

                public FontProtos.Font.FontStyle.Builder clearItalic() {
                    this.bitField0_ &= -3;
                    this.italic_ = false;
                    this.onChanged();
                    return this;
                }

                public boolean hasId() {
                    return (this.bitField0_ & 4) == 4;
                }

                public String getId() {
                    Object ref = this.id_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                            this.id_ = s;
                        }

                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                public ByteString getIdBytes() {
                    Object ref = this.id_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.id_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                public FontProtos.Font.FontStyle.Builder setId(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 4;
                        this.id_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public FontProtos.Font.FontStyle.Builder clearId() {
                    this.bitField0_ &= -5;
                    this.id_ = FontProtos.Font.FontStyle.getDefaultInstance().getId();
                    this.onChanged();
                    return this;
                }

                public FontProtos.Font.FontStyle.Builder setIdBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 4;
                        this.id_ = value;
                        this.onChanged();
                        return this;
                    }
                }
            }
        }

        public interface FontStyleOrBuilder extends MessageOrBuilder {
            boolean hasFontweight();

            Fields.PortionField.FontWeight getFontweight();

            boolean hasItalic();

            boolean getItalic();

            boolean hasId();

            String getId();

            ByteString getIdBytes();
        }

        public static final class FontFamily extends GeneratedMessage implements FontProtos.Font.FontFamilyOrBuilder {
            private static final long serialVersionUID = 0L;
            private int bitField0_;
            public static final int NAME_FIELD_NUMBER = 1;
            private Object name_;
            public static final int CHARSET_FIELD_NUMBER = 2;
            private int charset_;
            private byte memoizedIsInitialized;
            private int memoizedSerializedSize;
            public static Parser<FontProtos.Font.FontFamily> PARSER = new AbstractParser<FontProtos.Font.FontFamily>() {
                public FontProtos.Font.FontFamily parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FontProtos.Font.FontFamily(input, extensionRegistry);
                }
            };
            private static final FontProtos.Font.FontFamily defaultInstance;
            private final UnknownFieldSet unknownFields;

            private FontFamily(GeneratedMessage.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                this.unknownFields = builder.getUnknownFields();
            }

            private FontFamily(boolean noInit) {
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            public static FontProtos.Font.FontFamily getDefaultInstance() {
                return defaultInstance;
            }

            public FontProtos.Font.FontFamily getDefaultInstanceForType() {
                return defaultInstance;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private FontFamily(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this.memoizedIsInitialized = -1;
                this.memoizedSerializedSize = -1;
                this.initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        ByteString bs;
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                bs = input.readBytes();
                                this.bitField0_ |= 1;
                                this.name_ = bs;
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.charset_ = input.readInt32();
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FontProtos.internal_static_com_zoho_shapes_Font_FontFamily_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return FontProtos.internal_static_com_zoho_shapes_Font_FontFamily_fieldAccessorTable.ensureFieldAccessorsInitialized(FontProtos.Font.FontFamily.class, FontProtos.Font.FontFamily.Builder.class);
            }

            public Parser<FontProtos.Font.FontFamily> getParserForType() {
                return PARSER;
            }

            public boolean hasName() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.name_ = s;
                    }

                    return s;
                }
            }

            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.name_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public boolean hasCharset() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getCharset() {
                return this.charset_;
            }

            private void initFields() {
                this.name_ = "";
                this.charset_ = 0;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                } else if (isInitialized == 0) {
                    return false;
                } else if (!this.hasName()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                this.getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeBytes(1, this.getNameBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    output.writeInt32(2, this.charset_);
                }

                this.getUnknownFields().writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if ((this.bitField0_ & 1) == 1) {
                        size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
                    }

                    if ((this.bitField0_ & 2) == 2) {
                        size += CodedOutputStream.computeInt32Size(2, this.charset_);
                    }

                    size += this.getUnknownFields().getSerializedSize();
                    this.memoizedSerializedSize = size;
                    return size;
                }
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static FontProtos.Font.FontFamily parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(data);
            }

            public static FontProtos.Font.FontFamily parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(data, extensionRegistry);
            }

            public static FontProtos.Font.FontFamily parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(data);
            }

            public static FontProtos.Font.FontFamily parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(data, extensionRegistry);
            }

            public static FontProtos.Font.FontFamily parseFrom(InputStream input) throws IOException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(input);
            }

            public static FontProtos.Font.FontFamily parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(input, extensionRegistry);
            }

            public static FontProtos.Font.FontFamily parseDelimitedFrom(InputStream input) throws IOException {
                return (FontProtos.Font.FontFamily)PARSER.parseDelimitedFrom(input);
            }

            public static FontProtos.Font.FontFamily parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (FontProtos.Font.FontFamily)PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static FontProtos.Font.FontFamily parseFrom(CodedInputStream input) throws IOException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(input);
            }

            public static FontProtos.Font.FontFamily parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (FontProtos.Font.FontFamily)PARSER.parseFrom(input, extensionRegistry);
            }

            public static FontProtos.Font.FontFamily.Builder newBuilder() {
                return FontProtos.Font.FontFamily.Builder.create();
            }

            public FontProtos.Font.FontFamily.Builder newBuilderForType() {
                return newBuilder();
            }

            public static FontProtos.Font.FontFamily.Builder newBuilder(FontProtos.Font.FontFamily prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public FontProtos.Font.FontFamily.Builder toBuilder() {
                return newBuilder(this);
            }

            protected FontProtos.Font.FontFamily.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
                FontProtos.Font.FontFamily.Builder builder = new FontProtos.Font.FontFamily.Builder(parent);
                return builder;
            }

            static {
                defaultInstance = new FontProtos.Font.FontFamily(true);
                defaultInstance.initFields();
            }

            public static final class Builder extends GeneratedMessage.Builder<FontProtos.Font.FontFamily.Builder> implements FontProtos.Font.FontFamilyOrBuilder {
                private int bitField0_;
                private Object name_;
                private int charset_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return FontProtos.internal_static_com_zoho_shapes_Font_FontFamily_descriptor;
                }

                protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                    return FontProtos.internal_static_com_zoho_shapes_Font_FontFamily_fieldAccessorTable.ensureFieldAccessorsInitialized(FontProtos.Font.FontFamily.class, FontProtos.Font.FontFamily.Builder.class);
                }

                private Builder() {
                    this.name_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessage.BuilderParent parent) {
                    super(parent);
                    this.name_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (FontProtos.Font.FontFamily.alwaysUseFieldBuilders) {
                        ;
                    }

                }

                private static FontProtos.Font.FontFamily.Builder create() {
                    return new FontProtos.Font.FontFamily.Builder();
                }

                public FontProtos.Font.FontFamily.Builder clear() {
                    super.clear();
                    this.name_ = "";
                    this.bitField0_ &= -2;
                    this.charset_ = 0;
                    this.bitField0_ &= -3;
                    return this;
                }

                public FontProtos.Font.FontFamily.Builder clone() {
                    return create().mergeFrom(this.buildPartial());
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return FontProtos.internal_static_com_zoho_shapes_Font_FontFamily_descriptor;
                }

                public FontProtos.Font.FontFamily getDefaultInstanceForType() {
                    return FontProtos.Font.FontFamily.getDefaultInstance();
                }

                public FontProtos.Font.FontFamily build() {
                    FontProtos.Font.FontFamily result = this.buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                public FontProtos.Font.FontFamily buildPartial() {
                    FontProtos.Font.FontFamily result = new FontProtos.Font.FontFamily(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ |= 1;
                    }

                    result.name_ = this.name_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }

                    result.charset_ = this.charset_;
                    result.bitField0_ = to_bitField0_;
                    this.onBuilt();
                    return result;
                }

                public FontProtos.Font.FontFamily.Builder mergeFrom(Message other) {
                    if (other instanceof FontProtos.Font.FontFamily) {
                        return this.mergeFrom((FontProtos.Font.FontFamily)other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public FontProtos.Font.FontFamily.Builder mergeFrom(FontProtos.Font.FontFamily other) {
                    if (other == FontProtos.Font.FontFamily.getDefaultInstance()) {
                        return this;
                    } else {
                        if (other.hasName()) {
                            this.bitField0_ |= 1;
                            this.name_ = other.name_;
                            this.onChanged();
                        }

                        if (other.hasCharset()) {
                            this.setCharset(other.getCharset());
                        }

                        this.mergeUnknownFields(other.getUnknownFields());
                        return this;
                    }
                }

                public final boolean isInitialized() {
                    return this.hasName();
                }

                public FontProtos.Font.FontFamily.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    FontProtos.Font.FontFamily parsedMessage = null;

                    try {
                        parsedMessage = (FontProtos.Font.FontFamily)FontProtos.Font.FontFamily.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (FontProtos.Font.FontFamily)e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public boolean hasName() {
                    return (this.bitField0_ & 1) == 1;
                }

                public String getName() {
                    Object ref = this.name_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                            this.name_ = s;
                        }

                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                public ByteString getNameBytes() {
                    Object ref = this.name_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.name_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                public FontProtos.Font.FontFamily.Builder setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 1;
                        this.name_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public FontProtos.Font.FontFamily.Builder clearName() {
                    this.bitField0_ &= -2;
                    this.name_ = FontProtos.Font.FontFamily.getDefaultInstance().getName();
                    this.onChanged();
                    return this;
                }

                public FontProtos.Font.FontFamily.Builder setNameBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 1;
                        this.name_ = value;
                        this.onChanged();
                        return this;
                    }
                }

                public boolean hasCharset() {
                    return (this.bitField0_ & 2) == 2;
                }

                public int getCharset() {
                    return this.charset_;
                }

                public FontProtos.Font.FontFamily.Builder setCharset(int value) {
                    this.bitField0_ |= 2;
                    this.charset_ = value;
                    this.onChanged();
                    return this;
                }

                public FontProtos.Font.FontFamily.Builder clearCharset() {
                    this.bitField0_ &= -3;
                    this.charset_ = 0;
                    this.onChanged();
                    return this;
                }
            }
        }

        public interface FontFamilyOrBuilder extends MessageOrBuilder {
            boolean hasName();

            String getName();

            ByteString getNameBytes();

            boolean hasCharset();

            int getCharset();
        }
    }

    public interface FontOrBuilder extends MessageOrBuilder {
        boolean hasRef();

        FontRefProtos.FontRef getRef();

        boolean hasFontFamily();

        FontProtos.Font.FontFamily getFontFamily();

        FontProtos.Font.FontFamilyOrBuilder getFontFamilyOrBuilder();

        boolean hasSymbol();

        FontProtos.Font.FontFamily getSymbol();

        FontProtos.Font.FontFamilyOrBuilder getSymbolOrBuilder();

        List<FontProtos.Font.FontStyle> getStylesList();

        FontProtos.Font.FontStyle getStyles(int index);

        int getStylesCount();

        List<? extends FontProtos.Font.FontStyleOrBuilder> getStylesOrBuilderList();

        FontProtos.Font.FontStyleOrBuilder getStylesOrBuilder(int index);
    }
}
