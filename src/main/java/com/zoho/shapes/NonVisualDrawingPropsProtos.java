package com.zoho.shapes;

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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.zoho.common.ElementCategoryProtos;
import com.zoho.common.ElementCategoryProtos.ElementCategory;
import com.zoho.common.ElementCategoryProtos.ElementCategoryOrBuilder;
import com.zoho.shapes.HyperLinkProtos.HyperLink;
import com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class NonVisualDrawingPropsProtos {
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
    private static Descriptors.FileDescriptor descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable;
    
    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                descriptor = fileDescriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new java.lang.String[] {
                "\n" + 
                "\u001bnonvisualdrawingprops.proto\u0012\u000fcom.zoho.shapes\u001a\u000fhyperlink.proto\u001a\u0015elementcategory.proto\"\u00f0\u0001\n" + 
                "\u0015NonVisualDrawingProps\u0012\n" + 
                "\n" + 
                "\u0002id\u0018\u0001 \u0002(\t\u0012\f\n" + 
                "\u0004name\u0018\u0002 \u0001(\t\u0012\r\n" + 
                "\u0005descr\u0018\u0003 \u0001(\t\u0012\r\n" + 
                "\u0005title\u0018\u0004 \u0001(\t\u0012\u0015\n" + 
                "\u0006hidden\u0018\u0005 \u0001(\b:\u0005false\u0012)\n" + 
                "\u0005click\u0018\u0006 \u0001(\u000b2\u001a.com.zoho.shapes.HyperLink\u0012)\n" + 
                "\u0005hover\u0018\u0007 \u0001(\u000b2\u001a.com.zoho.shapes.HyperLink\u00122\n" + 
                "\bcategory\u0018\b \u0001(\u000b2 .com.zoho.common.ElementCategoryB.\n" + 
                "\u000fcom.zoho.shapesB\u001bNonVisualDrawingPropsProtos"
            }
            , new Descriptors.FileDescriptor[] {
                HyperLinkProtos.getDescriptor(), ElementCategoryProtos.getDescriptor()
            }
            , assigner);
        internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor, new java.lang.String[] { "Id", "Name", "Descr", "Title", "Hidden", "Click", "Hover", "Category"});
        HyperLinkProtos.getDescriptor();
        ElementCategoryProtos.getDescriptor();
    }
    
    private NonVisualDrawingPropsProtos() {
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    
    public static void registerAllExtensions(ExtensionRegistry extensionregistry) {
    }
    
    public static final class NonVisualDrawingProps extends GeneratedMessage implements NonVisualDrawingPropsOrBuilder{
        public static Parser<NonVisualDrawingProps> PARSER;
        public static final int CATEGORY_FIELD_NUMBER = 8;
        public static final int CLICK_FIELD_NUMBER = 6;
        public static final int DESCR_FIELD_NUMBER = 3;
        public static final int HIDDEN_FIELD_NUMBER = 5;
        public static final int HOVER_FIELD_NUMBER = 7;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int TITLE_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        private static final NonVisualDrawingProps defaultInstance;
        private int bitField0_;
        private Object descr_;
        private boolean hidden_;
        private Object id_;
        private Object name_;
        private Object title_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;
        private HyperLink click_;
        private HyperLink hover_;
        private ElementCategory category_;
        
        private NonVisualDrawingProps(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        
        private NonVisualDrawingProps(final boolean b) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        
        public static NonVisualDrawingProps getDefaultInstance() {
            return defaultInstance;
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
        }
        
        public static NonVisualDrawingProps.Builder newBuilder() {
            return NonVisualDrawingProps.Builder.create();
        }
        
        public static NonVisualDrawingProps.Builder newBuilder(final NonVisualDrawingProps nonVisualDrawingProps) {
            return newBuilder().mergeFrom(nonVisualDrawingProps);
        }
        
        public static NonVisualDrawingProps parseDelimitedFrom(final InputStream inputStream) throws IOException {
            return NonVisualDrawingProps.PARSER.parseDelimitedFrom(inputStream);
        }
        
        public static NonVisualDrawingProps parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return NonVisualDrawingProps.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }
        
        public static NonVisualDrawingProps parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return NonVisualDrawingProps.PARSER.parseFrom(byteString);
        }
        
        public static NonVisualDrawingProps parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return NonVisualDrawingProps.PARSER.parseFrom(byteString, extensionRegistryLite);
        }
        
        public static NonVisualDrawingProps parseFrom(final CodedInputStream codedInputStream) throws IOException {
            return NonVisualDrawingProps.PARSER.parseFrom(codedInputStream);
        }
        
        public static NonVisualDrawingProps parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return NonVisualDrawingProps.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }
        
        public static NonVisualDrawingProps parseFrom(final InputStream inputStream) throws IOException {
            return NonVisualDrawingProps.PARSER.parseFrom(inputStream);
        }
        
        public static NonVisualDrawingProps parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return NonVisualDrawingProps.PARSER.parseFrom(inputStream, extensionRegistryLite);
        }
        
        public static NonVisualDrawingProps parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return NonVisualDrawingProps.PARSER.parseFrom(array);
        }
        
        public static NonVisualDrawingProps parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return NonVisualDrawingProps.PARSER.parseFrom(array, extensionRegistryLite);
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable.ensureFieldAccessorsInitialized(NonVisualDrawingProps.class, NonVisualDrawingProps.Builder.class);
        }
        
        public ElementCategory getCategory() {
            return this.category_;
        }
        
        public ElementCategoryOrBuilder getCategoryOrBuilder() {
            return this.category_;
        }
        
        public HyperLink getClick() {
            return this.click_;
        }
        
        public HyperLinkOrBuilder getClickOrBuilder() {
            return this.click_;
        }
        
        @Override
        public NonVisualDrawingProps getDefaultInstanceForType() {
            return NonVisualDrawingProps.defaultInstance;
        }
        
        public String getDescr() {
            final Object o = this.descr_;
            if (o instanceof String) {
                return (String)o;
            }
            final ByteString byteString = (ByteString)o;
            final String utf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.descr_ = utf8;
            }
            return utf8;
        }
        
        public ByteString getDescrBytes() {
            final Object descr_ = this.descr_;
            if (descr_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)descr_);
                this.descr_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)descr_;
        }
        
        public boolean getHidden() {
            return this.hidden_;
        }
        
        public HyperLink getHover() {
            return this.hover_;
        }
        
        public HyperLinkOrBuilder getHoverOrBuilder() {
            return this.hover_;
        }
        
        public String getId() {
            final Object o = this.id_;
            if (o instanceof String) {
                return (String)o;
            }
            final ByteString byteString = (ByteString)o;
            final String utf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.id_ = utf8;
            }
            return utf8;
        }
        
        public ByteString getIdBytes() {
            final Object id_ = this.id_;
            if (id_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)id_);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)id_;
        }
        
        public String getName() {
            final Object o = this.name_;
            if (o instanceof String) {
                return (String)o;
            }
            final ByteString byteString = (ByteString)o;
            final String utf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.name_ = utf8;
            }
            return utf8;
        }
        
        public ByteString getNameBytes() {
            final Object name_ = this.name_;
            if (name_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)name_);
                this.name_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)name_;
        }
        
        @Override
        public Parser<NonVisualDrawingProps> getParserForType() {
            return NonVisualDrawingProps.PARSER;
        }
        
        @Override
        public int getSerializedSize() {
            final int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int counted = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                counted = 0 + CodedOutputStream.computeBytesSize(1, this.getIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                counted += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                counted += CodedOutputStream.computeBytesSize(3, this.getDescrBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                counted += CodedOutputStream.computeBytesSize(4, this.getTitleBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                counted += CodedOutputStream.computeBoolSize(5, this.hidden_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                counted += CodedOutputStream.computeMessageSize(6, this.click_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                counted += CodedOutputStream.computeMessageSize(7, this.hover_);
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                counted += CodedOutputStream.computeMessageSize(8, this.category_);
            }
            return this.memoizedSerializedSize = counted + this.getUnknownFields().getSerializedSize();
        }
        
        public String getTitle() {
            final Object o = this.title_;
            if (o instanceof String) {
                return (String)o;
            }
            final ByteString byteString = (ByteString)o;
            final String utf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.title_ = utf8;
            }
            return utf8;
        }
        
        public ByteString getTitleBytes() {
            final Object title_ = this.title_;
            if (title_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)title_);
                this.title_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)title_;
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        public boolean hasCategory() {
            return (this.bitField0_ & 0x80) == 0x80;
        }
        
        public boolean hasClick() {
            return (this.bitField0_ & 0x20) == 0x20;
        }
        
        public boolean hasDescr() {
            return (this.bitField0_ & 0x4) == 0x4;
        }
        
        public boolean hasHidden() {
            return (this.bitField0_ & 0x10) == 0x10;
        }
        
        public boolean hasHover() {
            return (this.bitField0_ & 0x40) == 0x40;
        }
        
        public boolean hasId() {
            return (this.bitField0_ & 0x1) == 0x1;
        }
        
        public boolean hasName() {
            return (this.bitField0_ & 0x2) == 0x2;
        }
        
        public boolean hasTitle() {
            return (this.bitField0_ & 0x8) == 0x8;
        }
        
        private void initFields() {
            this.id_ = "";
            this.name_ = "";
            this.descr_ = "";
            this.title_ = "";
            this.hidden_ = false;
            this.click_ = HyperLink.getDefaultInstance();
            this.hover_ = HyperLink.getDefaultInstance();
            this.category_ = ElementCategory.getDefaultInstance();
        }
        
        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            if (!this.hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (this.hasClick() && !this.getClick().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (this.hasHover() && !this.getHover().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (this.hasCategory() && !this.getCategory().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public NonVisualDrawingProps.Builder newBuilderForType() {
            return newBuilder();
        }
        
        @Override
        public NonVisualDrawingProps.Builder toBuilder() {
            return newBuilder(this);
        }
        
        @Override
        protected NonVisualDrawingProps.Builder newBuilderForType(final BuilderParent builderParent) {
            return new NonVisualDrawingProps.Builder(builderParent);
        }
        
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }
        
        @Override
        public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                codedOutputStream.writeBytes(1, this.getIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                codedOutputStream.writeBytes(2, this.getNameBytes());
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                codedOutputStream.writeBytes(3, this.getDescrBytes());
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                codedOutputStream.writeBytes(4, this.getTitleBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                codedOutputStream.writeBool(5, this.hidden_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                codedOutputStream.writeMessage(6, this.click_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                codedOutputStream.writeMessage(7, this.hover_);
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                codedOutputStream.writeMessage(8, this.category_);
            }
            this.getUnknownFields().writeTo(codedOutputStream);
        }
        
        static {
            NonVisualDrawingProps.PARSER = new AbstractParser<NonVisualDrawingProps>() {
                @Override
                public NonVisualDrawingProps parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new NonVisualDrawingProps(codedInputStream, extensionRegistryLite);
                }
            };
            (defaultInstance = new NonVisualDrawingProps(true)).initFields();
        }
        
        private NonVisualDrawingProps(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.initFields();
            final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            try {
                boolean b = false;
                while (!b) {
                    final int tag = codedInputStream.readTag();
                    HyperLink.Builder builder2 = null;
                    ElementCategory.Builder builder3 = null;
                    switch (tag) {
                        default: {
                            if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                                b = true;
                                continue;
                            }
                            continue;
                        }
                        case 0: {
                            b = true;
                            continue;
                        }
                        case 10: {
                            final ByteString bytes = codedInputStream.readBytes();
                            this.bitField0_ |= 0x1;
                            this.id_ = bytes;
                            continue;
                        }
                        case 18: {
                            final ByteString bytes2 = codedInputStream.readBytes();
                            this.bitField0_ |= 0x2;
                            this.name_ = bytes2;
                            continue;
                        }
                        case 26: {
                            final ByteString bytes3 = codedInputStream.readBytes();
                            this.bitField0_ |= 0x4;
                            this.descr_ = bytes3;
                            continue;
                        }
                        case 34: {
                            final ByteString bytes4 = codedInputStream.readBytes();
                            this.bitField0_ |= 0x8;
                            this.title_ = bytes4;
                            continue;
                        }
                        case 40: {
                            this.bitField0_ |= 0x10;
                            this.hidden_ = codedInputStream.readBool();
                            continue;
                        }
                        case 50: {
                            if ((this.bitField0_ & 0x20) == 0x20) {
                                builder2 = this.click_.toBuilder();
                            }
                            this.click_ = codedInputStream.readMessage(HyperLink.PARSER, extensionRegistryLite);
                            if (builder2 != null) {
                                builder2.mergeFrom(this.click_);
                                this.click_ = builder2.buildPartial();
                            }
                            this.bitField0_ |= 0x20;
                            continue;
                        }
                        case 58: {
                            HyperLink.Builder builder4;
                            if ((this.bitField0_ & 0x40) == 0x40) {
                                builder4 = this.hover_.toBuilder();
                            }
                            else {
                                builder4 = null;
                            }
                            this.hover_ = codedInputStream.readMessage(HyperLink.PARSER, extensionRegistryLite);
                            if (builder4 != null) {
                                builder4.mergeFrom(this.hover_);
                                this.hover_ = builder4.buildPartial();
                            }
                            this.bitField0_ |= 0x40;
                            continue;
                        }
                        case 66: {
                            if ((this.bitField0_ & 0x80) == 0x80) {
                                builder3 = this.category_.toBuilder();
                            }
                            this.category_ = codedInputStream.readMessage(ElementCategory.PARSER, extensionRegistryLite);
                            if (builder3 != null) {
                                builder3.mergeFrom(this.category_);
                                this.category_ = builder3.buildPartial();
                            }
                            this.bitField0_ |= 0x80;
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex2) {
                throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<NonVisualDrawingProps.Builder> implements NonVisualDrawingPropsOrBuilder {
            private int bitField0_;
            private SingleFieldBuilder<com.zoho.common.ElementCategoryProtos.ElementCategory, com.zoho.common.ElementCategoryProtos.ElementCategory.Builder, com.zoho.common.ElementCategoryProtos.ElementCategoryOrBuilder> categoryBuilder_;
            private ElementCategory category_;
            private SingleFieldBuilder<com.zoho.shapes.HyperLinkProtos.HyperLink, com.zoho.shapes.HyperLinkProtos.HyperLink.Builder, com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder> clickBuilder_;
            private HyperLink click_;
            private Object descr_;
            private boolean hidden_;
            private SingleFieldBuilder<com.zoho.shapes.HyperLinkProtos.HyperLink, com.zoho.shapes.HyperLinkProtos.HyperLink.Builder, com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder> hoverBuilder_;
            private HyperLink hover_;
            private Object id_;
            private Object name_;
            private Object title_;
            
            private Builder() {
                this.id_ = "";
                this.name_ = "";
                this.descr_ = "";
                this.title_ = "";
                this.click_ = HyperLink.getDefaultInstance();
                this.hover_ = HyperLink.getDefaultInstance();
                this.category_ = ElementCategory.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }
            
            private Builder(final BuilderParent builderParent) {
                super(builderParent);
                this.id_ = "";
                this.name_ = "";
                this.descr_ = "";
                this.title_ = "";
                this.click_ = HyperLink.getDefaultInstance();
                this.hover_ = HyperLink.getDefaultInstance();
                this.category_ = ElementCategory.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }
            
            private static NonVisualDrawingProps.Builder create() {
                return new NonVisualDrawingProps.Builder();
            }
            
            public static final Descriptors.Descriptor getDescriptor() {
                return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
            }
            
            private void maybeForceBuilderInitialization() {
                if (NonVisualDrawingProps.alwaysUseFieldBuilders) {
                    this.getClickFieldBuilder();
                    this.getHoverFieldBuilder();
                    this.getCategoryFieldBuilder();
                }
            }
            
            @Override
            public NonVisualDrawingProps.Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                this.name_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                this.descr_ = "";
                this.bitField0_ &= 0xFFFFFFFB;
                this.title_ = "";
                this.bitField0_ &= 0xFFFFFFF7;
                this.hidden_ = false;
                this.bitField0_ &= 0xFFFFFFEF;
                if (this.clickBuilder_ == null) {
                    this.click_ = HyperLink.getDefaultInstance();
                }
                else {
                    this.clickBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFDF;
                if (this.hoverBuilder_ == null) {
                    this.hover_ = HyperLink.getDefaultInstance();
                }
                else {
                    this.hoverBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFBF;
                if (this.categoryBuilder_ == null) {
                    this.category_ = ElementCategory.getDefaultInstance();
                }
                else {
                    this.categoryBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFF7F;
                return this;
            }
            
            @Override
            public NonVisualDrawingProps.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }
            
            @Override
            public NonVisualDrawingProps build() {
                final NonVisualDrawingProps buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }
            
            @Override
            public NonVisualDrawingProps buildPartial() {
                final NonVisualDrawingProps nonVisualDrawingProps = new NonVisualDrawingProps(this);
                final int bitField0_ = this.bitField0_;
                int bitField0_2 = 0;
                if ((bitField0_ & 0x1) == 0x1) {
                    bitField0_2 = 0x1;
                }
                nonVisualDrawingProps.id_ = this.id_;
                if ((bitField0_ & 0x2) == 0x2) {
                    bitField0_2 |= 0x2;
                }
                nonVisualDrawingProps.name_ = this.name_;
                if ((bitField0_ & 0x4) == 0x4) {
                    bitField0_2 |= 0x4;
                }
                nonVisualDrawingProps.descr_ = this.descr_;
                if ((bitField0_ & 0x8) == 0x8) {
                    bitField0_2 |= 0x8;
                }
                nonVisualDrawingProps.title_ = this.title_;
                if ((bitField0_ & 0x10) == 0x10) {
                    bitField0_2 |= 0x10;
                }
                nonVisualDrawingProps.hidden_ = this.hidden_;
                if ((bitField0_ & 0x20) == 0x20) {
                    bitField0_2 |= 0x20;
                }
                if (this.clickBuilder_ == null) {
                    nonVisualDrawingProps.click_ = this.click_;
                }
                else {
                    nonVisualDrawingProps.click_ = this.clickBuilder_.build();
                }
                if ((bitField0_ & 0x40) == 0x40) {
                    bitField0_2 |= 0x40;
                }
                if (this.hoverBuilder_ == null) {
                    nonVisualDrawingProps.hover_ = this.hover_;
                }
                else {
                    nonVisualDrawingProps.hover_ = this.hoverBuilder_.build();
                }
                if ((bitField0_ & 0x80) == 0x80) {
                    bitField0_2 |= 0x80;
                }
                if (this.categoryBuilder_ == null) {
                    nonVisualDrawingProps.category_ = this.category_;
                }
                else {
                    nonVisualDrawingProps.category_ = this.categoryBuilder_.build();
                }
                nonVisualDrawingProps.bitField0_ = bitField0_2;
                this.onBuilt();
                return nonVisualDrawingProps;
            }
            
            private SingleFieldBuilder<com.zoho.common.ElementCategoryProtos.ElementCategory, com.zoho.common.ElementCategoryProtos.ElementCategory.Builder, com.zoho.common.ElementCategoryProtos.ElementCategoryOrBuilder> getCategoryFieldBuilder() {
                if (this.categoryBuilder_ == null) {
                    this.categoryBuilder_ = new SingleFieldBuilder<com.zoho.common.ElementCategoryProtos.ElementCategory, com.zoho.common.ElementCategoryProtos.ElementCategory.Builder, com.zoho.common.ElementCategoryProtos.ElementCategoryOrBuilder>(this.getCategory(), this.getParentForChildren(), this.isClean());
                    this.category_ = null;
                }
                return this.categoryBuilder_;
            }
            
            @Override
            public NonVisualDrawingProps getDefaultInstanceForType() {
                return NonVisualDrawingProps.getDefaultInstance();
            }
            
            private SingleFieldBuilder<com.zoho.shapes.HyperLinkProtos.HyperLink, com.zoho.shapes.HyperLinkProtos.HyperLink.Builder, com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder> getClickFieldBuilder() {
                if (this.clickBuilder_ == null) {
                    this.clickBuilder_ = new SingleFieldBuilder<com.zoho.shapes.HyperLinkProtos.HyperLink, com.zoho.shapes.HyperLinkProtos.HyperLink.Builder, com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder>(this.getClick(), this.getParentForChildren(), this.isClean());
                    this.click_ = null;
                }
                return this.clickBuilder_;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_descriptor;
            }
            
            private SingleFieldBuilder<com.zoho.shapes.HyperLinkProtos.HyperLink, com.zoho.shapes.HyperLinkProtos.HyperLink.Builder, com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder> getHoverFieldBuilder() {
                if (this.hoverBuilder_ == null) {
                    this.hoverBuilder_ = new SingleFieldBuilder<com.zoho.shapes.HyperLinkProtos.HyperLink, com.zoho.shapes.HyperLinkProtos.HyperLink.Builder, com.zoho.shapes.HyperLinkProtos.HyperLinkOrBuilder>(this.getHover(), this.getParentForChildren(), this.isClean());
                    this.hover_ = null;
                }
                return this.hoverBuilder_;
            }
            
            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return NonVisualDrawingPropsProtos.internal_static_com_zoho_shapes_NonVisualDrawingProps_fieldAccessorTable.ensureFieldAccessorsInitialized(NonVisualDrawingProps.class, NonVisualDrawingProps.Builder.class);
            }
            
            @Override
            public final boolean isInitialized() {
                return this.hasId() && (!this.hasClick() || this.getClick().isInitialized()) && (!this.hasHover() || this.getHover().isInitialized()) && (!this.hasCategory() || this.getCategory().isInitialized());
            }
            
            public NonVisualDrawingProps.Builder mergeCategory(final ElementCategory elementCategory) {
                if (this.categoryBuilder_ == null) {
                    if ((this.bitField0_ & 0x80) == 0x80 && this.category_ != ElementCategory.getDefaultInstance()) {
                        this.category_ = ElementCategory.newBuilder(this.category_).mergeFrom(elementCategory).buildPartial();
                    }
                    else {
                        this.category_ = elementCategory;
                    }
                    this.onChanged();
                }
                else {
                    this.categoryBuilder_.mergeFrom(elementCategory);
                }
                this.bitField0_ |= 0x80;
                return this;
            }
            
            public NonVisualDrawingProps.Builder mergeClick(final HyperLink hyperLink) {
                if (this.clickBuilder_ == null) {
                    if ((this.bitField0_ & 0x20) == 0x20 && this.click_ != HyperLink.getDefaultInstance()) {
                        this.click_ = HyperLink.newBuilder(this.click_).mergeFrom(hyperLink).buildPartial();
                    }
                    else {
                        this.click_ = hyperLink;
                    }
                    this.onChanged();
                }
                else {
                    this.clickBuilder_.mergeFrom(hyperLink);
                }
                this.bitField0_ |= 0x20;
                return this;
            }
            
            @Override
            public NonVisualDrawingProps.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                NonVisualDrawingProps nonVisualDrawingProps = null;
                try {
                    nonVisualDrawingProps = NonVisualDrawingProps.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    return this;
                }
                catch (InvalidProtocolBufferException ex) {
                    nonVisualDrawingProps = (NonVisualDrawingProps)ex.getUnfinishedMessage();
                    throw ex;
                }
                finally {
                    if (nonVisualDrawingProps != null) {
                        this.mergeFrom(nonVisualDrawingProps);
                    }
                }
            }
            
            public NonVisualDrawingProps.Builder mergeFrom(final NonVisualDrawingProps nonVisualDrawingProps) {
                if (nonVisualDrawingProps == NonVisualDrawingProps.getDefaultInstance()) {
                    return this;
                }
                if (nonVisualDrawingProps.hasId()) {
                    this.bitField0_ |= 0x1;
                    this.id_ = nonVisualDrawingProps.id_;
                    this.onChanged();
                }
                if (nonVisualDrawingProps.hasName()) {
                    this.bitField0_ |= 0x2;
                    this.name_ = nonVisualDrawingProps.name_;
                    this.onChanged();
                }
                if (nonVisualDrawingProps.hasDescr()) {
                    this.bitField0_ |= 0x4;
                    this.descr_ = nonVisualDrawingProps.descr_;
                    this.onChanged();
                }
                if (nonVisualDrawingProps.hasTitle()) {
                    this.bitField0_ |= 0x8;
                    this.title_ = nonVisualDrawingProps.title_;
                    this.onChanged();
                }
                if (nonVisualDrawingProps.hasHidden()) {
                    this.setHidden(nonVisualDrawingProps.getHidden());
                }
                if (nonVisualDrawingProps.hasClick()) {
                    this.mergeClick(nonVisualDrawingProps.getClick());
                }
                if (nonVisualDrawingProps.hasHover()) {
                    this.mergeHover(nonVisualDrawingProps.getHover());
                }
                if (nonVisualDrawingProps.hasCategory()) {
                    this.mergeCategory(nonVisualDrawingProps.getCategory());
                }
                this.mergeUnknownFields(nonVisualDrawingProps.getUnknownFields());
                return this;
            }
            
            @Override
            public NonVisualDrawingProps.Builder mergeFrom(final Message message) {
                if (message instanceof NonVisualDrawingProps) {
                    return this.mergeFrom((NonVisualDrawingProps)message);
                }
                super.mergeFrom(message);
                return this;
            }
            
            public NonVisualDrawingProps.Builder mergeHover(final HyperLink hyperLink) {
                if (this.hoverBuilder_ == null) {
                    if ((this.bitField0_ & 0x40) == 0x40 && this.hover_ != HyperLink.getDefaultInstance()) {
                        this.hover_ = HyperLink.newBuilder(this.hover_).mergeFrom(hyperLink).buildPartial();
                    }
                    else {
                        this.hover_ = hyperLink;
                    }
                    this.onChanged();
                }
                else {
                    this.hoverBuilder_.mergeFrom(hyperLink);
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setCategory(final ElementCategory elementCategory) {
                if (this.categoryBuilder_ == null) {
                    if (elementCategory == null) {
                        throw new NullPointerException();
                    }
                    this.category_ = elementCategory;
                    this.onChanged();
                }
                else {
                    this.categoryBuilder_.setMessage(elementCategory);
                }
                this.bitField0_ |= 0x80;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setCategory(final com.zoho.common.ElementCategoryProtos.ElementCategory.Builder builder) {
                if (this.categoryBuilder_ == null) {
                    this.category_ = builder.build();
                    this.onChanged();
                }
                else {
                    this.categoryBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 0x80;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setClick(final HyperLink hyperLink) {
                if (this.clickBuilder_ == null) {
                    if (hyperLink == null) {
                        throw new NullPointerException();
                    }
                    this.click_ = hyperLink;
                    this.onChanged();
                }
                else {
                    this.clickBuilder_.setMessage(hyperLink);
                }
                this.bitField0_ |= 0x20;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setClick(final com.zoho.shapes.HyperLinkProtos.HyperLink.Builder builder) {
                if (this.clickBuilder_ == null) {
                    this.click_ = builder.build();
                    this.onChanged();
                }
                else {
                    this.clickBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 0x20;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setDescr(final String descr_) {
                if (descr_ == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.descr_ = descr_;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setDescrBytes(final ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.descr_ = byteString;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setHidden(final boolean hidden_) {
                this.bitField0_ |= 0x10;
                this.hidden_ = hidden_;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setHover(final HyperLink hyperLink) {
                if (this.hoverBuilder_ == null) {
                    if (hyperLink == null) {
                        throw new NullPointerException();
                    }
                    this.hover_ = hyperLink;
                    this.onChanged();
                }
                else {
                    this.hoverBuilder_.setMessage(hyperLink);
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setHover(final com.zoho.shapes.HyperLinkProtos.HyperLink.Builder builder) {
                if (this.hoverBuilder_ == null) {
                    this.hover_ = builder.build();
                    this.onChanged();
                }
                else {
                    this.hoverBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            public NonVisualDrawingProps.Builder setId(final String id_) {
                if (id_ == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.id_ = id_;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setIdBytes(final ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.id_ = byteString;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setName(final String name_) {
                if (name_ == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.name_ = name_;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setNameBytes(final ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.name_ = byteString;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setTitle(final String title_) {
                if (title_ == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.title_ = title_;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder setTitleBytes(final ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.title_ = byteString;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearCategory() {
                if (this.categoryBuilder_ == null) {
                    this.category_ = ElementCategory.getDefaultInstance();
                    this.onChanged();
                }
                else {
                    this.categoryBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFF7F;
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearClick() {
                if (this.clickBuilder_ == null) {
                    this.click_ = HyperLink.getDefaultInstance();
                    this.onChanged();
                }
                else {
                    this.clickBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFDF;
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearDescr() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.descr_ = NonVisualDrawingProps.getDefaultInstance().getDescr();
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearHidden() {
                this.bitField0_ &= 0xFFFFFFEF;
                this.hidden_ = false;
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearHover() {
                if (this.hoverBuilder_ == null) {
                    this.hover_ = HyperLink.getDefaultInstance();
                    this.onChanged();
                }
                else {
                    this.hoverBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFBF;
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearId() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.id_ = NonVisualDrawingProps.getDefaultInstance().getId();
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearName() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.name_ = NonVisualDrawingProps.getDefaultInstance().getName();
                this.onChanged();
                return this;
            }
            
            public NonVisualDrawingProps.Builder clearTitle() {
                this.bitField0_ &= 0xFFFFFFF7;
                this.title_ = NonVisualDrawingProps.getDefaultInstance().getTitle();
                this.onChanged();
                return this;
            }
            
            @Override
            public ElementCategory getCategory() {
                if (this.categoryBuilder_ == null) {
                    return this.category_;
                }
                return this.categoryBuilder_.getMessage();
            }
            
            public com.zoho.common.ElementCategoryProtos.ElementCategory.Builder getCategoryBuilder() {
                this.bitField0_ |= 0x80;
                this.onChanged();
                return (com.zoho.common.ElementCategoryProtos.ElementCategory.Builder)this.getCategoryFieldBuilder().getBuilder();
            }
            
            @Override
            public ElementCategoryOrBuilder getCategoryOrBuilder() {
                if (this.categoryBuilder_ != null) {
                    return this.categoryBuilder_.getMessageOrBuilder();
                }
                return this.category_;
            }
            
            @Override
            public HyperLink getClick() {
                if (this.clickBuilder_ == null) {
                    return this.click_;
                }
                return this.clickBuilder_.getMessage();
            }
            
            public com.zoho.shapes.HyperLinkProtos.HyperLink.Builder getClickBuilder() {
                this.bitField0_ |= 0x20;
                this.onChanged();
                return (com.zoho.shapes.HyperLinkProtos.HyperLink.Builder)this.getClickFieldBuilder().getBuilder();
            }
            
            @Override
            public HyperLinkOrBuilder getClickOrBuilder() {
                if (this.clickBuilder_ != null) {
                    return this.clickBuilder_.getMessageOrBuilder();
                }
                return this.click_;
            }
            
            @Override
            public String getDescr() {
                Object descr_ = this.descr_;
                if (!(descr_ instanceof String)) {
                    final ByteString byteString = (ByteString)descr_;
                    descr_ = byteString.toStringUtf8();
                    if (byteString.isValidUtf8()) {
                        this.descr_ = descr_;
                    }
                }
                return (String)descr_;
            }
            
            @Override
            public ByteString getDescrBytes() {
                final Object descr_ = this.descr_;
                if (descr_ instanceof String) {
                    final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)descr_);
                    this.descr_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString)descr_;
            }
            
            @Override
            public boolean getHidden() {
                return this.hidden_;
            }
            
            @Override
            public HyperLink getHover() {
                if (this.hoverBuilder_ == null) {
                    return this.hover_;
                }
                return this.hoverBuilder_.getMessage();
            }
            
            public com.zoho.shapes.HyperLinkProtos.HyperLink.Builder getHoverBuilder() {
                this.bitField0_ |= 0x40;
                this.onChanged();
                return (com.zoho.shapes.HyperLinkProtos.HyperLink.Builder)this.getHoverFieldBuilder().getBuilder();
            }
            
            @Override
            public HyperLinkOrBuilder getHoverOrBuilder() {
                if (this.hoverBuilder_ != null) {
                    return this.hoverBuilder_.getMessageOrBuilder();
                }
                return this.hover_;
            }
            
            @Override
            public String getId() {
                Object id_ = this.id_;
                if (!(id_ instanceof String)) {
                    final ByteString byteString = (ByteString)id_;
                    id_ = byteString.toStringUtf8();
                    if (byteString.isValidUtf8()) {
                        this.id_ = id_;
                    }
                }
                return (String)id_;
            }
            
            @Override
            public ByteString getIdBytes() {
                final Object id_ = this.id_;
                if (id_ instanceof String) {
                    final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)id_);
                    this.id_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString)id_;
            }
            
            @Override
            public String getName() {
                Object name_ = this.name_;
                if (!(name_ instanceof String)) {
                    final ByteString byteString = (ByteString)name_;
                    name_ = byteString.toStringUtf8();
                    if (byteString.isValidUtf8()) {
                        this.name_ = name_;
                    }
                }
                return (String)name_;
            }
            
            @Override
            public ByteString getNameBytes() {
                final Object name_ = this.name_;
                if (name_ instanceof String) {
                    final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)name_);
                    this.name_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString)name_;
            }
            
            @Override
            public String getTitle() {
                Object title_ = this.title_;
                if (!(title_ instanceof String)) {
                    final ByteString byteString = (ByteString)title_;
                    title_ = byteString.toStringUtf8();
                    if (byteString.isValidUtf8()) {
                        this.title_ = title_;
                    }
                }
                return (String)title_;
            }
            
            @Override
            public ByteString getTitleBytes() {
                final Object title_ = this.title_;
                if (title_ instanceof String) {
                    final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)title_);
                    this.title_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString)title_;
            }
            
            @Override
            public boolean hasCategory() {
                return (this.bitField0_ & 0x80) == 0x80;
            }
            
            @Override
            public boolean hasClick() {
                return (this.bitField0_ & 0x20) == 0x20;
            }
            
            @Override
            public boolean hasDescr() {
                return (this.bitField0_ & 0x4) == 0x4;
            }
            
            @Override
            public boolean hasHidden() {
                return (this.bitField0_ & 0x10) == 0x10;
            }
            
            @Override
            public boolean hasHover() {
                return (this.bitField0_ & 0x40) == 0x40;
            }
            
            @Override
            public boolean hasId() {
                return (this.bitField0_ & 0x1) == 0x1;
            }
            
            @Override
            public boolean hasName() {
                return (this.bitField0_ & 0x2) == 0x2;
            }
            
            @Override
            public boolean hasTitle() {
                return (this.bitField0_ & 0x8) == 0x8;
            }
        }
    }

    public interface NonVisualDrawingPropsOrBuilder extends MessageOrBuilder
    {
        ElementCategory getCategory();

        ElementCategoryOrBuilder getCategoryOrBuilder();

        HyperLink getClick();

        HyperLinkOrBuilder getClickOrBuilder();

        String getDescr();

        ByteString getDescrBytes();

        boolean getHidden();

        HyperLink getHover();

        HyperLinkOrBuilder getHoverOrBuilder();

        String getId();

        ByteString getIdBytes();

        String getName();

        ByteString getNameBytes();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasCategory();

        boolean hasClick();

        boolean hasDescr();

        boolean hasHidden();

        boolean hasHover();

        boolean hasId();

        boolean hasName();

        boolean hasTitle();
    }
}
