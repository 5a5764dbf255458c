package com.zoho.shapes;

import Show.Fields;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class PlaceHolderProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_com_zoho_shapes_PlaceHolder_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable;

    public interface PlaceHolderOrBuilder extends MessageOrBuilder {
        String getRelId();

        ByteString getRelIdBytes();

        Fields.ShapeField.PlaceHolderType getType();

        boolean hasRelId();

        boolean hasType();
    }

    private PlaceHolderProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static final class PlaceHolder extends GeneratedMessage implements PlaceHolderOrBuilder {
        public static final int RELID_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object relId_;
        private Fields.ShapeField.PlaceHolderType type_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        public static Parser<PlaceHolder> PARSER = new AbstractParser<PlaceHolder>() {
            public PlaceHolder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PlaceHolder(input, extensionRegistry);
            }
        };
        private static final PlaceHolder defaultInstance = new PlaceHolder(true);

        public static final class Builder extends GeneratedMessage.Builder<PlaceHolder.Builder> implements PlaceHolderOrBuilder {
            private int bitField0_;
            private Object relId_;
            private Fields.ShapeField.PlaceHolderType type_;

            public static final Descriptors.Descriptor getDescriptor() {
                return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable.ensureFieldAccessorsInitialized(PlaceHolder.class, Builder.class);
            }

            private Builder() {
                this.type_ = Fields.ShapeField.PlaceHolderType.TITLE;
                this.relId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.type_ = Fields.ShapeField.PlaceHolderType.TITLE;
                this.relId_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean z = PlaceHolder.alwaysUseFieldBuilders;
            }

            private static PlaceHolder.Builder create() {
                return new PlaceHolder.Builder();
            }

            public PlaceHolder.Builder clear() {
                super.clear();
                this.type_ = Fields.ShapeField.PlaceHolderType.TITLE;
                this.bitField0_ &= -2;
                this.relId_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            public PlaceHolder.Builder clone() {
                return PlaceHolder.Builder.create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_descriptor;
            }

            public PlaceHolder getDefaultInstanceForType() {
                return PlaceHolder.getDefaultInstance();
            }

            public PlaceHolder build() {
                PlaceHolder partial = buildPartial();
                if (partial.isInitialized()) {
                    return partial;
                }
                throw newUninitializedMessageException(partial);
            }

            public PlaceHolder buildPartial() {
                PlaceHolder placeHolder = new PlaceHolder(this);
                int i = this.bitField0_;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                placeHolder.type_ = this.type_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                placeHolder.relId_ = this.relId_;
                placeHolder.bitField0_ = i2;
                onBuilt();
                return placeHolder;
            }

            public PlaceHolder.Builder mergeFrom(Message other) {
                if (other instanceof PlaceHolder) {
                    return mergeFrom((PlaceHolder)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public PlaceHolder.Builder mergeFrom(PlaceHolder other) {
                if (other == PlaceHolder.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasRelId()) {
                    this.bitField0_ |= 2;
                    this.relId_ = other.relId_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return hasType();
            }

            public PlaceHolder.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PlaceHolder parsedMessage = null;
                try {
                    parsedMessage = PlaceHolder.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PlaceHolder)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            public Fields.ShapeField.PlaceHolderType getType() {
                return this.type_;
            }

            public PlaceHolder.Builder setType(Fields.ShapeField.PlaceHolderType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.type_ = value;
                onChanged();
                return this;
            }

            public PlaceHolder.Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = Fields.ShapeField.PlaceHolderType.TITLE;
                onChanged();
                return this;
            }

            public boolean hasRelId() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getRelId() {
                Object ref = this.relId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.relId_ = s;
                    }
                    return s;
                }
                return (String)ref;
            }

            public ByteString getRelIdBytes() {
                Object ref = this.relId_;
                if (ref instanceof String) {
                    this.relId_ = ByteString.copyFromUtf8((String)ref);
                    return (ByteString)this.relId_;
                }
                return (ByteString)ref;
            }

            public PlaceHolder.Builder setRelId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.relId_ = value;
                onChanged();
                return this;
            }

            public PlaceHolder.Builder clearRelId() {
                this.bitField0_ &= -3;
                this.relId_ = PlaceHolder.getDefaultInstance().getRelId();
                onChanged();
                return this;
            }

            public PlaceHolder.Builder setRelIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.relId_ = value;
                onChanged();
                return this;
            }
        }

        private PlaceHolder(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        private PlaceHolder(boolean noInit) {
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PlaceHolder getDefaultInstance() {
            return defaultInstance;
        }

        public PlaceHolder getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private PlaceHolder(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        int rawValue = input.readEnum();
                        Fields.ShapeField.PlaceHolderType value = Fields.ShapeField.PlaceHolderType.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            this.bitField0_ |= 1;
                            this.type_ = value;
                        }
                    } else if (tag == 18) {
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 2;
                        this.relId_ = bs;
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
            return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PlaceHolderProtos.internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable.ensureFieldAccessorsInitialized(PlaceHolder.class, Builder.class);
        }

        public Parser<PlaceHolder> getParserForType() {
            return PARSER;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public Fields.ShapeField.PlaceHolderType getType() {
            return this.type_;
        }

        public boolean hasRelId() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getRelId() {
            Object ref = this.relId_;
            if (ref instanceof String) {
                return (String)ref;
            }
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.relId_ = s;
            }
            return s;
        }

        public ByteString getRelIdBytes() {
            Object ref = this.relId_;
            if (!(ref instanceof String)) {
                return (ByteString)ref;
            }
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.relId_ = b;
            return b;
        }

        private void initFields() {
            this.type_ = Fields.ShapeField.PlaceHolderType.TITLE;
            this.relId_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (hasType()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.type_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getRelIdBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeBytesSize(2, getRelIdBytes());
            }
            size = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PlaceHolder parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PlaceHolder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PlaceHolder parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PlaceHolder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PlaceHolder parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PlaceHolder parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PlaceHolder parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PlaceHolder parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PlaceHolder parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PlaceHolder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PlaceHolder.Builder newBuilder() {
            return PlaceHolder.Builder.create();
        }

        public PlaceHolder.Builder newBuilderForType() {
            return newBuilder();
        }

        public static PlaceHolder.Builder newBuilder(PlaceHolder prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public PlaceHolder.Builder toBuilder() {
            return newBuilder(this);
        }

        protected PlaceHolder.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        static {
            defaultInstance.initFields();
        }
    }

    static {
        String[] descriptorData = new String[] {
                "\n"
                        + "\u0011placeholder.proto\u0012\u000fcom.zoho.shapes\u001a\ffields.proto\"L\n"
                        + "\u000bPlaceHolder\u0012.\n"
                        + "\u0004type\u0018\u0001 \u0002(\u000e2 .Show.ShapeField.PlaceHolderType\u0012\r\n"
                        + "\u0005relId\u0018\u0002 \u0001(\tB$\n"
                        + "\u000fcom.zoho.shapesB\u0011PlaceHolderProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PlaceHolderProtos.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {Fields.getDescriptor()}, assigner);
        internal_static_com_zoho_shapes_PlaceHolder_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_com_zoho_shapes_PlaceHolder_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_zoho_shapes_PlaceHolder_descriptor, new String[] {"Type", "RelId"});
        Fields.getDescriptor();
    }
}
