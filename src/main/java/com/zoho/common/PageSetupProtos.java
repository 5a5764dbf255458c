package com.zoho.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PageSetupProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_PageSetup_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_common_PageSetup_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_PageSetup_FreeFlow_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_common_PageSetup_FreeFlow_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_zoho_common_PageSetup_PageSize_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_common_PageSetup_PageSize_fieldAccessorTable;

    public interface PageSetupOrBuilder extends MessageOrBuilder {
        PageSetup.FreeFlow getFreeflow();

        PageSetup.FreeFlowOrBuilder getFreeflowOrBuilder();

        PageSetup.PageOrientation getOrient();

        PageSetup.ScreenType getScreenType();

        PageSetup.PageSize getSize();

        PageSetup.PageSizeOrBuilder getSizeOrBuilder();

        boolean hasFreeflow();

        boolean hasOrient();

        boolean hasScreenType();

        boolean hasSize();
    }

    private PageSetupProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        String[] descriptorData = {"\n\u000fpagesetup.proto\u0012\u000fcom.zoho.common\"\u00d7\u0005\n\tPageSetup\u0012H\n\nscreenType\u0018\u0001 \u0002(\u000e2%.com.zoho.common.PageSetup.ScreenType:\rFOUR_BY_THREE\u0012E\n\u0006orient\u0018\u0002 \u0002(\u000e2*.com.zoho.common.PageSetup.PageOrientation:\tLANDSCAPE\u00121\n\u0004size\u0018\u0003 \u0001(\u000b2#.com.zoho.common.PageSetup.PageSize\u00125\n\bfreeflow\u0018\u0004 \u0001(\u000b2#.com.zoho.common.PageSetup.FreeFlow\u001a\u0096\u0001\n\bPageSize\u0012\r\n\u0005width\u0018\u0001 \u0002(\u0002\u0012\u000e\n\u0006height\u0018\u0002 \u0002(\u0002\u0012>\n\u0004unit\u0018\u0003 \u0001(\u000e20.com.zoho.common.PageSetup.PageSize.PageSizeUnit\"+\n\fPageSizeUnit\u0012\t\n\u0005PIXEL\u0010\u0000\u0012\b\n\u0004INCH\u0010\u0001\u0012\u0006\n\u0002CM\u0010\u0002\u001a\u00a1\u0001\n\bFreeFlow\u0012J\n\u000efixedDimension\u0018\u0001 \u0001(\u000e22.com.zoho.common.PageSetup.FreeFlow.FixedDimension\u0012\u0016\n\u000edimensionValue\u0018\u0002 \u0001(\u0002\"1\n\u000eFixedDimension\u0012\b\n\u0004NONE\u0010\u0000\u0012\t\n\u0005WIDTH\u0010\u0001\u0012\n\n\u0006HEIGHT\u0010\u0002\"b\n\nScreenType\u0012\u0011\n\rFOUR_BY_THREE\u0010\u0000\u0012\u0013\n\u000fSIXTEEN_BY_NINE\u0010\u0001\u0012\u0012\n\u000eSIXTEEN_BY_TEN\u0010\u0002\u0012\n\n\u0006CUSTOM\u0010\u0003\u0012\f\n\bFREEFLOW\u0010\u0004\".\n\u000fPageOrientation\u0012\f\n\bPORTRAIT\u0010\u0000\u0012\r\n\tLANDSCAPE\u0010\u0001B\"\n\u000fcom.zoho.commonB\u000fPageSetupProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PageSetupProtos.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_com_zoho_common_PageSetup_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        String[] pageSetupFieldNames = {"ScreenType", "Orient", "Size", "Freeflow"};
        internal_static_com_zoho_common_PageSetup_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_common_PageSetup_descriptor, pageSetupFieldNames);
        internal_static_com_zoho_common_PageSetup_PageSize_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_PageSetup_descriptor.getNestedTypes().get(0);
        String[] pageSizeFieldNames = {"Width", "Height", "Unit"};
        internal_static_com_zoho_common_PageSetup_PageSize_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_common_PageSetup_PageSize_descriptor, pageSizeFieldNames);
        internal_static_com_zoho_common_PageSetup_FreeFlow_descriptor = (Descriptors.Descriptor) internal_static_com_zoho_common_PageSetup_descriptor.getNestedTypes().get(1);
        String[] freeFlowFieldNames = {"FixedDimension", "DimensionValue"};
        internal_static_com_zoho_common_PageSetup_FreeFlow_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_common_PageSetup_FreeFlow_descriptor, freeFlowFieldNames);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class PageSetup extends GeneratedMessage implements PageSetupOrBuilder {
        public static final int FREEFLOW_FIELD_NUMBER = 4;
        public static final int ORIENT_FIELD_NUMBER = 2;
        public static Parser<PageSetup> PARSER = new AbstractParser<PageSetup>() {
            public PageSetup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PageSetup(input, extensionRegistry);
            }
        };
        public static final int SCREENTYPE_FIELD_NUMBER = 1;
        public static final int SIZE_FIELD_NUMBER = 3;
        private static final PageSetup defaultInstance = new PageSetup(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private FreeFlow freeflow_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private PageOrientation orient_;
        private PageSize size_;
        private ScreenType screenType_;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        public interface FreeFlowOrBuilder extends MessageOrBuilder {
            float getDimensionValue();

            FreeFlow.FixedDimension getFixedDimension();

            boolean hasDimensionValue();

            boolean hasFixedDimension();
        }

        public interface PageSizeOrBuilder extends MessageOrBuilder {
            float getHeight();

            PageSize.PageSizeUnit getUnit();

            float getWidth();

            boolean hasHeight();

            boolean hasUnit();

            boolean hasWidth();
        }

        private PageSetup(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PageSetup(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PageSetup getDefaultInstance() {
            return defaultInstance;
        }

        public PageSetup getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PageSetup(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            FreeFlow.Builder freeflowSubBuilder;
            PageSize.Builder sizeSubBuilder;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        int rawValue;
                        switch (tag) {
                            case 8:
                                rawValue = input.readEnum();
                                ScreenType value = ScreenType.valueOf(rawValue);
                                if (value != null) {
                                    this.bitField0_ |= 1;
                                    this.screenType_ = value;
                                    break;
                                }
                                unknownFields.mergeVarintField(1, rawValue);
                                break;
                            case 16:
                                rawValue = input.readEnum();
                                PageOrientation orientation = PageOrientation.valueOf(rawValue);
                                if (orientation != null) {
                                    this.bitField0_ |= 2;
                                    this.orient_ = orientation;
                                    break;
                                }
                                unknownFields.mergeVarintField(2, rawValue);
                                break;
                            case 26:
                                if ((this.bitField0_ & 4) == 4) {
                                    sizeSubBuilder = this.size_.toBuilder();
                                } else {
                                    sizeSubBuilder = null;
                                }
                                this.size_ = input.readMessage(PageSize.PARSER, extensionRegistry);
                                if (sizeSubBuilder != null) {
                                    sizeSubBuilder.mergeFrom(this.size_);
                                    this.size_ = sizeSubBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                break;
                            case 34:
                                if ((this.bitField0_ & 8) == 8) {
                                    freeflowSubBuilder = this.freeflow_.toBuilder();
                                } else {
                                    freeflowSubBuilder = null;
                                }
                                this.freeflow_ = input.readMessage(FreeFlow.PARSER, extensionRegistry);
                                if (freeflowSubBuilder != null) {
                                    freeflowSubBuilder.mergeFrom(this.freeflow_);
                                    this.freeflow_ = freeflowSubBuilder.buildPartial();
                                }
                                this.bitField0_ |= 8;
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PageSetupProtos.internal_static_com_zoho_common_PageSetup_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PageSetupProtos.internal_static_com_zoho_common_PageSetup_fieldAccessorTable.ensureFieldAccessorsInitialized(PageSetup.class, Builder.class);
        }

        public Parser<PageSetup> getParserForType() {
            return PARSER;
        }

        public boolean hasScreenType() {
            return (this.bitField0_ & 1) == 1;
        }

        public ScreenType getScreenType() {
            return this.screenType_;
        }

        public boolean hasOrient() {
            return (this.bitField0_ & 2) == 2;
        }

        public PageOrientation getOrient() {
            return this.orient_;
        }

        public boolean hasSize() {
            return (this.bitField0_ & 4) == 4;
        }

        public PageSize getSize() {
            return this.size_;
        }

        public PageSizeOrBuilder getSizeOrBuilder() {
            return this.size_;
        }

        public boolean hasFreeflow() {
            return (this.bitField0_ & 8) == 8;
        }

        public FreeFlow getFreeflow() {
            return this.freeflow_;
        }

        public FreeFlowOrBuilder getFreeflowOrBuilder() {
            return this.freeflow_;
        }

        private void initFields() {
            this.screenType_ = ScreenType.FOUR_BY_THREE;
            this.orient_ = PageOrientation.LANDSCAPE;
            this.size_ = PageSize.getDefaultInstance();
            this.freeflow_ = FreeFlow.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasScreenType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasOrient()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSize() || getSize().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.screenType_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeEnum(2, this.orient_.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.size_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeMessage(4, this.freeflow_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.screenType_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeEnumSize(2, this.orient_.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.size_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, this.freeflow_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PageSetup parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageSetup parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageSetup parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PageSetup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PageSetup parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PageSetup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PageSetup parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PageSetup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PageSetup parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PageSetup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PageSetup prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class FreeFlow extends GeneratedMessage implements FreeFlowOrBuilder {
            public static final int DIMENSIONVALUE_FIELD_NUMBER = 2;
            public static final int FIXEDDIMENSION_FIELD_NUMBER = 1;
            public static Parser<FreeFlow> PARSER = new AbstractParser<FreeFlow>() {
                public FreeFlow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FreeFlow(input, extensionRegistry);
                }
            };
            private static final FreeFlow defaultInstance = new FreeFlow(true);
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private float dimensionValue_;
            private FixedDimension fixedDimension_;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;
            private final UnknownFieldSet unknownFields;

            static {
                defaultInstance.initFields();
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements FreeFlowOrBuilder {
                private int bitField0_;
                private float dimensionValue_;
                private FixedDimension fixedDimension_ = FixedDimension.NONE;

                public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                    return PageSetupProtos.internal_static_com_zoho_common_PageSetup_FreeFlow_descriptor;
                }

                protected FieldAccessorTable internalGetFieldAccessorTable() {
                    return PageSetupProtos.internal_static_com_zoho_common_PageSetup_FreeFlow_fieldAccessorTable.ensureFieldAccessorsInitialized(FreeFlow.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean forceFieldBuilders = FreeFlow.alwaysUseFieldBuilders;
                }

                private static Builder create() {
                    return new Builder();
                }

                public Builder clear() {
                    super.clear();
                    this.fixedDimension_ = FixedDimension.NONE;
                    this.bitField0_ &= -2;
                    this.dimensionValue_ = 0.0f;
                    this.bitField0_ &= -3;
                    return this;
                }

                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                    return PageSetupProtos.internal_static_com_zoho_common_PageSetup_FreeFlow_descriptor;
                }

                public FreeFlow getDefaultInstanceForType() {
                    return FreeFlow.getDefaultInstance();
                }

                public FreeFlow build() {
                    FreeFlow result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public FreeFlow buildPartial() {
                    FreeFlow result = new FreeFlow(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ = 1;
                    }
                    result.fixedDimension_ = this.fixedDimension_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }
                    result.dimensionValue_ = this.dimensionValue_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof FreeFlow) {
                        return mergeFrom((FreeFlow) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(FreeFlow other) {
                    if (other == FreeFlow.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasFixedDimension()) {
                        setFixedDimension(other.getFixedDimension());
                    }
                    if (other.hasDimensionValue()) {
                        setDimensionValue(other.getDimensionValue());
                    }
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    FreeFlow parsedMessage = null;
                    try {
                        parsedMessage = FreeFlow.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (FreeFlow) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public boolean hasFixedDimension() {
                    return (this.bitField0_ & 1) == 1;
                }

                public FixedDimension getFixedDimension() {
                    return this.fixedDimension_;
                }

                public Builder setFixedDimension(FixedDimension value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.fixedDimension_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearFixedDimension() {
                    this.bitField0_ &= -2;
                    this.fixedDimension_ = FixedDimension.NONE;
                    onChanged();
                    return this;
                }

                public boolean hasDimensionValue() {
                    return (this.bitField0_ & 2) == 2;
                }

                public float getDimensionValue() {
                    return this.dimensionValue_;
                }

                public Builder setDimensionValue(float value) {
                    this.bitField0_ |= 2;
                    this.dimensionValue_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearDimensionValue() {
                    this.bitField0_ &= -3;
                    this.dimensionValue_ = 0.0f;
                    onChanged();
                    return this;
                }
            }

            public enum FixedDimension implements ProtocolMessageEnum {
                NONE(0, 0),
                WIDTH(1, 1),
                HEIGHT(2, 2);
                
                public static final int HEIGHT_VALUE = 2;
                public static final int NONE_VALUE = 0;
                public static final int WIDTH_VALUE = 1;
                private static Internal.EnumLiteMap<FixedDimension> internalValueMap = new Internal.EnumLiteMap<FixedDimension>() {
                    public FixedDimension findValueByNumber(int number) {
                        return FixedDimension.valueOf(number);
                    }
                };
                private static final FixedDimension[] VALUES = values();
                private final int index;
                private final int value;

                public final int getNumber() {
                    return this.value;
                }

                public static FixedDimension valueOf(int value) {
                    switch (value) {
                        case 0:
                            return NONE;
                        case 1:
                            return WIDTH;
                        case 2:
                            return HEIGHT;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<FixedDimension> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) FreeFlow.getDescriptor().getEnumTypes().get(0);
                }

                public static FixedDimension valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() == getDescriptor()) {
                        return VALUES[desc.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private FixedDimension(int index, int value) {
                    this.index = index;
                    this.value = value;
                }
            }

            private FreeFlow(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private FreeFlow(boolean noInit) {
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            public static FreeFlow getDefaultInstance() {
                return defaultInstance;
            }

            public FreeFlow getDefaultInstanceForType() {
                return defaultInstance;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private FreeFlow(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            switch (tag) {
                                case 8:
                                    int rawValue = input.readEnum();
                                    FixedDimension value = FixedDimension.valueOf(rawValue);
                                    if (value != null) {
                                        this.bitField0_ |= 1;
                                        this.fixedDimension_ = value;
                                        break;
                                    }
                                    unknownFields.mergeVarintField(1, rawValue);
                                    break;
                                case 21:
                                    this.bitField0_ |= 2;
                                    this.dimensionValue_ = input.readFloat();
                                    break;
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_FreeFlow_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_FreeFlow_fieldAccessorTable.ensureFieldAccessorsInitialized(FreeFlow.class, Builder.class);
            }

            public Parser<FreeFlow> getParserForType() {
                return PARSER;
            }

            public boolean hasFixedDimension() {
                return (this.bitField0_ & 1) == 1;
            }

            public FixedDimension getFixedDimension() {
                return this.fixedDimension_;
            }

            public boolean hasDimensionValue() {
                return (this.bitField0_ & 2) == 2;
            }

            public float getDimensionValue() {
                return this.dimensionValue_;
            }

            private void initFields() {
                this.fixedDimension_ = FixedDimension.NONE;
                this.dimensionValue_ = 0.0f;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return true;
                }
                if (isInitialized == (byte) 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeEnum(1, this.fixedDimension_.getNumber());
                }
                if ((this.bitField0_ & 2) == 2) {
                    output.writeFloat(2, this.dimensionValue_);
                }
                getUnknownFields().writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.computeEnumSize(1, this.fixedDimension_.getNumber());
                }
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeFloatSize(2, this.dimensionValue_);
                }
                size += getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static FreeFlow parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static FreeFlow parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static FreeFlow parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static FreeFlow parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static FreeFlow parseFrom(InputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static FreeFlow parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static FreeFlow parseDelimitedFrom(InputStream input) throws IOException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static FreeFlow parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static FreeFlow parseFrom(CodedInputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static FreeFlow parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder(FreeFlow prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            protected Builder newBuilderForType(BuilderParent parent) {
                return new Builder(parent);
            }
        }

        public static final class PageSize extends GeneratedMessage implements PageSizeOrBuilder {
            public static final int HEIGHT_FIELD_NUMBER = 2;
            public static Parser<PageSize> PARSER = new AbstractParser<PageSize>() {
                public PageSize parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new PageSize(input, extensionRegistry);
                }
            };
            public static final int UNIT_FIELD_NUMBER = 3;
            public static final int WIDTH_FIELD_NUMBER = 1;
            private static final PageSize defaultInstance = new PageSize(true);
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private float height_;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;
            private PageSizeUnit unit_;
            private float width_;
            private final UnknownFieldSet unknownFields;

            static {
                defaultInstance.initFields();
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements PageSizeOrBuilder {
                private int bitField0_;
                private float height_;
                private PageSizeUnit unit_ = PageSizeUnit.PIXEL;
                private float width_;

                public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                    return PageSetupProtos.internal_static_com_zoho_common_PageSetup_PageSize_descriptor;
                }

                protected FieldAccessorTable internalGetFieldAccessorTable() {
                    return PageSetupProtos.internal_static_com_zoho_common_PageSetup_PageSize_fieldAccessorTable.ensureFieldAccessorsInitialized(PageSize.class, Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean forceFieldBuilders = PageSize.alwaysUseFieldBuilders;
                }

                private static Builder create() {
                    return new Builder();
                }

                public Builder clear() {
                    super.clear();
                    this.width_ = 0.0f;
                    this.bitField0_ &= -2;
                    this.height_ = 0.0f;
                    this.bitField0_ &= -3;
                    this.unit_ = PageSizeUnit.PIXEL;
                    this.bitField0_ &= -5;
                    return this;
                }

                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                    return PageSetupProtos.internal_static_com_zoho_common_PageSetup_PageSize_descriptor;
                }

                public PageSize getDefaultInstanceForType() {
                    return PageSize.getDefaultInstance();
                }

                public PageSize build() {
                    PageSize result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                public PageSize buildPartial() {
                    PageSize result = new PageSize(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ = 1;
                    }
                    result.width_ = this.width_;
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }
                    result.height_ = this.height_;
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 4;
                    }
                    result.unit_ = this.unit_;
                    result.bitField0_ = to_bitField0_;
                    onBuilt();
                    return result;
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof PageSize) {
                        return mergeFrom((PageSize) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(PageSize other) {
                    if (other == PageSize.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasWidth()) {
                        setWidth(other.getWidth());
                    }
                    if (other.hasHeight()) {
                        setHeight(other.getHeight());
                    }
                    if (other.hasUnit()) {
                        setUnit(other.getUnit());
                    }
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                public final boolean isInitialized() {
                    if (!hasWidth()) {
                        return false;
                    }
                    if (hasHeight()) {
                        return true;
                    }
                    return false;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    PageSize parsedMessage = null;
                    try {
                        parsedMessage = PageSize.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PageSize) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public boolean hasWidth() {
                    return (this.bitField0_ & 1) == 1;
                }

                public float getWidth() {
                    return this.width_;
                }

                public Builder setWidth(float value) {
                    this.bitField0_ |= 1;
                    this.width_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearWidth() {
                    this.bitField0_ &= -2;
                    this.width_ = 0.0f;
                    onChanged();
                    return this;
                }

                public boolean hasHeight() {
                    return (this.bitField0_ & 2) == 2;
                }

                public float getHeight() {
                    return this.height_;
                }

                public Builder setHeight(float value) {
                    this.bitField0_ |= 2;
                    this.height_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearHeight() {
                    this.bitField0_ &= -3;
                    this.height_ = 0.0f;
                    onChanged();
                    return this;
                }

                public boolean hasUnit() {
                    return (this.bitField0_ & 4) == 4;
                }

                public PageSizeUnit getUnit() {
                    return this.unit_;
                }

                public Builder setUnit(PageSizeUnit value) {
                    if (value != null) {
                        this.bitField0_ |= 4;
                        this.unit_ = value;
                        onChanged();
                        return this;
                    }
                    throw new NullPointerException();
                }

                public Builder clearUnit() {
                    this.bitField0_ &= -5;
                    this.unit_ = PageSizeUnit.PIXEL;
                    onChanged();
                    return this;
                }
            }

            public enum PageSizeUnit implements ProtocolMessageEnum {
                PIXEL(0, 0),
                INCH(1, 1),
                CM(2, 2);
                
                public static final int CM_VALUE = 2;
                public static final int INCH_VALUE = 1;
                public static final int PIXEL_VALUE = 0;
                private static Internal.EnumLiteMap<PageSizeUnit> internalValueMap = new Internal.EnumLiteMap<PageSizeUnit>() {
                    public PageSizeUnit findValueByNumber(int number) {
                        return PageSizeUnit.valueOf(number);
                    }
                };
                private static final PageSizeUnit[] VALUES = values();
                private final int index;
                private final int value;

                public final int getNumber() {
                    return this.value;
                }

                public static PageSizeUnit valueOf(int value) {
                    switch (value) {
                        case 0:
                            return PIXEL;
                        case 1:
                            return INCH;
                        case 2:
                            return CM;
                        default:
                            return null;
                    }
                }

                public static Internal.EnumLiteMap<PageSizeUnit> internalGetValueMap() {
                    return internalValueMap;
                }

                public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
                }

                public final Descriptors.EnumDescriptor getDescriptorForType() {
                    return getDescriptor();
                }

                public static final Descriptors.EnumDescriptor getDescriptor() {
                    return (Descriptors.EnumDescriptor) PageSize.getDescriptor().getEnumTypes().get(0);
                }

                public static PageSizeUnit valueOf(Descriptors.EnumValueDescriptor desc) {
                    if (desc.getType() == getDescriptor()) {
                        return VALUES[desc.getIndex()];
                    }
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }

                private PageSizeUnit(int index, int value) {
                    this.index = index;
                    this.value = value;
                }
            }

            private PageSize(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private PageSize(boolean noInit) {
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            public static PageSize getDefaultInstance() {
                return defaultInstance;
            }

            public PageSize getDefaultInstanceForType() {
                return defaultInstance;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private PageSize(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 13) {
                                this.bitField0_ |= 1;
                                this.width_ = input.readFloat();
                            } else if (tag == 21) {
                                this.bitField0_ |= 2;
                                this.height_ = input.readFloat();
                            } else if (tag != 24) {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                int rawValue = input.readEnum();
                                PageSizeUnit value = PageSizeUnit.valueOf(rawValue);
                                if (value != null) {
                                    this.bitField0_ |= 4;
                                    this.unit_ = value;
                                } else {
                                    unknownFields.mergeVarintField(3, rawValue);
                                }
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_PageSize_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_PageSize_fieldAccessorTable.ensureFieldAccessorsInitialized(PageSize.class, Builder.class);
            }

            public Parser<PageSize> getParserForType() {
                return PARSER;
            }

            public boolean hasWidth() {
                return (this.bitField0_ & 1) == 1;
            }

            public float getWidth() {
                return this.width_;
            }

            public boolean hasHeight() {
                return (this.bitField0_ & 2) == 2;
            }

            public float getHeight() {
                return this.height_;
            }

            public boolean hasUnit() {
                return (this.bitField0_ & 4) == 4;
            }

            public PageSizeUnit getUnit() {
                return this.unit_;
            }

            private void initFields() {
                this.width_ = 0.0f;
                this.height_ = 0.0f;
                this.unit_ = PageSizeUnit.PIXEL;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == (byte) 1) {
                    return true;
                }
                if (isInitialized == (byte) 0) {
                    return false;
                }
                if (!hasWidth()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasHeight()) {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeFloat(1, this.width_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    output.writeFloat(2, this.height_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    output.writeEnum(3, this.unit_.getNumber());
                }
                getUnknownFields().writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.computeFloatSize(1, this.width_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeFloatSize(2, this.height_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeEnumSize(3, this.unit_.getNumber());
                }
                size += getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }

            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static PageSize parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static PageSize parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static PageSize parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static PageSize parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static PageSize parseFrom(InputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static PageSize parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static PageSize parseDelimitedFrom(InputStream input) throws IOException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static PageSize parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static PageSize parseFrom(CodedInputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static PageSize parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder(PageSize prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            protected Builder newBuilderForType(BuilderParent parent) {
                return new Builder(parent);
            }
        }

        public enum PageOrientation implements ProtocolMessageEnum {
            PORTRAIT(0, 0),
            LANDSCAPE(1, 1);
            
            public static final int LANDSCAPE_VALUE = 1;
            public static final int PORTRAIT_VALUE = 0;
            private static Internal.EnumLiteMap<PageOrientation> internalValueMap = new Internal.EnumLiteMap<PageOrientation>() {
                public PageOrientation findValueByNumber(int number) {
                    return PageOrientation.valueOf(number);
                }
            };
            private static final PageOrientation[] VALUES = values();
            private final int index;
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            public static PageOrientation valueOf(int value) {
                switch (value) {
                    case 0:
                        return PORTRAIT;
                    case 1:
                        return LANDSCAPE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<PageOrientation> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) PageSetup.getDescriptor().getEnumTypes().get(1);
            }

            public static PageOrientation valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private PageOrientation(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        public enum ScreenType implements ProtocolMessageEnum {
            FOUR_BY_THREE(0, 0),
            SIXTEEN_BY_NINE(1, 1),
            SIXTEEN_BY_TEN(2, 2),
            CUSTOM(3, 3),
            FREEFLOW(4, 4);
            
            public static final int CUSTOM_VALUE = 3;
            public static final int FOUR_BY_THREE_VALUE = 0;
            public static final int FREEFLOW_VALUE = 4;
            public static final int SIXTEEN_BY_NINE_VALUE = 1;
            public static final int SIXTEEN_BY_TEN_VALUE = 2;
            private static Internal.EnumLiteMap<ScreenType> internalValueMap = new Internal.EnumLiteMap<ScreenType>() {
                public ScreenType findValueByNumber(int number) {
                    return ScreenType.valueOf(number);
                }
            };
            private static final ScreenType[] VALUES = values();
            private final int index;
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            public static ScreenType valueOf(int value) {
                switch (value) {
                    case 0:
                        return FOUR_BY_THREE;
                    case 1:
                        return SIXTEEN_BY_NINE;
                    case 2:
                        return SIXTEEN_BY_TEN;
                    case 3:
                        return CUSTOM;
                    case 4:
                        return FREEFLOW;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ScreenType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) PageSetup.getDescriptor().getEnumTypes().get(0);
            }

            public static ScreenType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private ScreenType(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements PageSetupOrBuilder {
            private int bitField0_;
            private SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> freeflowBuilder_;
            private FreeFlow freeflow_ = FreeFlow.getDefaultInstance();
            private PageOrientation orient_ = PageOrientation.LANDSCAPE;
            private SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> sizeBuilder_;
            private PageSize size_ = PageSize.getDefaultInstance();
            private ScreenType screenType_ = ScreenType.FOUR_BY_THREE;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_fieldAccessorTable.ensureFieldAccessorsInitialized(PageSetup.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PageSetup.alwaysUseFieldBuilders) {
                    getSizeFieldBuilder();
                    getFreeflowFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.screenType_ = ScreenType.FOUR_BY_THREE;
                this.bitField0_ &= -2;
                this.orient_ = PageOrientation.LANDSCAPE;
                this.bitField0_ &= -3;
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder == null) {
                    this.size_ = PageSize.getDefaultInstance();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> freeflowFieldBuilder = this.freeflowBuilder_;
                if (freeflowFieldBuilder == null) {
                    this.freeflow_ = FreeFlow.getDefaultInstance();
                } else {
                    freeflowFieldBuilder.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return PageSetupProtos.internal_static_com_zoho_common_PageSetup_descriptor;
            }

            public PageSetup getDefaultInstanceForType() {
                return PageSetup.getDefaultInstance();
            }

            public PageSetup build() {
                PageSetup result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PageSetup buildPartial() {
                PageSetup result = new PageSetup(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 1;
                }
                result.screenType_ = this.screenType_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.orient_ = this.orient_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                if (this.sizeBuilder_ == null) {
                    result.size_ = this.size_;
                } else {
                    result.size_ = this.sizeBuilder_.build();
                }
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                if (this.freeflowBuilder_ == null) {
                    result.freeflow_ = this.freeflow_;
                } else {
                    result.freeflow_ = this.freeflowBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PageSetup) {
                    return mergeFrom((PageSetup) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PageSetup other) {
                if (other == PageSetup.getDefaultInstance()) {
                    return this;
                }
                if (other.hasScreenType()) {
                    setScreenType(other.getScreenType());
                }
                if (other.hasOrient()) {
                    setOrient(other.getOrient());
                }
                if (other.hasSize()) {
                    mergeSize(other.getSize());
                }
                if (other.hasFreeflow()) {
                    mergeFreeflow(other.getFreeflow());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasScreenType()) {
                    return false;
                }
                if (!hasOrient()) {
                    return false;
                }
                if (hasSize() && !getSize().isInitialized()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PageSetup parsedMessage = null;
                try {
                    parsedMessage = PageSetup.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PageSetup) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasScreenType() {
                return (this.bitField0_ & 1) == 1;
            }

            public ScreenType getScreenType() {
                return this.screenType_;
            }

            public Builder setScreenType(ScreenType value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.screenType_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearScreenType() {
                this.bitField0_ &= -2;
                this.screenType_ = ScreenType.FOUR_BY_THREE;
                onChanged();
                return this;
            }

            public boolean hasOrient() {
                return (this.bitField0_ & 2) == 2;
            }

            public PageOrientation getOrient() {
                return this.orient_;
            }

            public Builder setOrient(PageOrientation value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.orient_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearOrient() {
                this.bitField0_ &= -3;
                this.orient_ = PageOrientation.LANDSCAPE;
                onChanged();
                return this;
            }

            public boolean hasSize() {
                return (this.bitField0_ & 4) == 4;
            }

            public PageSize getSize() {
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder == null) {
                    return this.size_;
                }
                return singleFieldBuilder.getMessage();
            }

            public Builder setSize(PageSize value) {
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder == null) {
                    if (value != null) {
                        this.size_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilder.setMessage(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setSize(PageSize.Builder builder) {
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder == null) {
                    this.size_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeSize(PageSize value) {
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 4) != 4 || this.size_ == PageSize.getDefaultInstance()) {
                        this.size_ = value;
                    } else {
                        this.size_ = PageSize.newBuilder(this.size_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearSize() {
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder == null) {
                    this.size_ = PageSize.getDefaultInstance();
                    onChanged();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public PageSize.Builder getSizeBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getSizeFieldBuilder().getBuilder();
            }

            public PageSizeOrBuilder getSizeOrBuilder() {
                SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> singleFieldBuilder = this.sizeBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                return this.size_;
            }

            private SingleFieldBuilder<PageSize, PageSize.Builder, PageSizeOrBuilder> getSizeFieldBuilder() {
                if (this.sizeBuilder_ == null) {
                    this.sizeBuilder_ = new SingleFieldBuilder<>(getSize(), getParentForChildren(), isClean());
                    this.size_ = null;
                }
                return this.sizeBuilder_;
            }

            public boolean hasFreeflow() {
                return (this.bitField0_ & 8) == 8;
            }

            public FreeFlow getFreeflow() {
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> singleFieldBuilder = this.freeflowBuilder_;
                if (singleFieldBuilder == null) {
                    return this.freeflow_;
                }
                return singleFieldBuilder.getMessage();
            }

            public Builder setFreeflow(FreeFlow value) {
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> singleFieldBuilder = this.freeflowBuilder_;
                if (singleFieldBuilder == null) {
                    if (value != null) {
                        this.freeflow_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilder.setMessage(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setFreeflow(FreeFlow.Builder builderForValue) {
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> singleFieldBuilder = this.freeflowBuilder_;
                if (singleFieldBuilder == null) {
                    this.freeflow_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeFreeflow(FreeFlow value) {
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> singleFieldBuilder = this.freeflowBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 8) != 8 || this.freeflow_ == FreeFlow.getDefaultInstance()) {
                        this.freeflow_ = value;
                    } else {
                        this.freeflow_ = FreeFlow.newBuilder(this.freeflow_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearFreeflow() {
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> singleFieldBuilder = this.freeflowBuilder_;
                if (singleFieldBuilder == null) {
                    this.freeflow_ = FreeFlow.getDefaultInstance();
                    onChanged();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public FreeFlow.Builder getFreeflowBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getFreeflowFieldBuilder().getBuilder();
            }

            public FreeFlowOrBuilder getFreeflowOrBuilder() {
                SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> singleFieldBuilder = this.freeflowBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                return this.freeflow_;
            }

            private SingleFieldBuilder<FreeFlow, FreeFlow.Builder, FreeFlowOrBuilder> getFreeflowFieldBuilder() {
                if (this.freeflowBuilder_ == null) {
                    this.freeflowBuilder_ = new SingleFieldBuilder<>(getFreeflow(), getParentForChildren(), isClean());
                    this.freeflow_ = null;
                }
                return this.freeflowBuilder_;
            }
        }
    }
}
