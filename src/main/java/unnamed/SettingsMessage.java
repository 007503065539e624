/*
 * Protocol-buffer lite message with six fields: two int32 limits (fields 1 and 2), a bool (3), a
 * Variance enum (4), repeated RequestContext messages (5) and repeated int32 ids (6). The stream
 * constructor decodes tags into fields, sets a presence bit in bitField0 for each scalar it reads,
 * and copies unrecognized data into unknownFields. getSerializedSize computes and caches the byte
 * count, and writeTo depends on that cache to write ids in packed form. Parsed lists are made
 * unmodifiable, and isInitialized caches whether the required fields are present.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class SettingsMessage extends ExtendableLiteMessage {
    public static final IndexedParser sizeBucket = new IndexedParser(25);
    /**
     * Shared message returned by getDefaultInstanceForType; the static block fills in its field
     * values.
     */
    public static final SettingsMessage defaultInstance;
    public boolean enabled;
    /**
     * Repeated field 5 of RequestContext messages; unmodifiable once a parse has filled it.
     */
    public List entries;
    /**
     * Field 4, read from wire values 0, 1 and 2 as IN, OUT and INV.
     */
    public Variance direction;
    /**
     * Repeated int32 field 6, accepted on the wire both as one value per tag and packed.
     */
    public List ids;
    /**
     * Byte length of the packed ids payload, -1 until getSerializedSize runs; writeTo writes it as
     * the length prefix.
     */
    public int memoizedListSize = -1;
    /**
     * Presence bits: 1 rateLimit, 2 burstLimit, 4 enabled, 8 direction. Only fields with their bit
     * set are sized and written.
     */
    public int bitField0;
    /**
     * Cached isInitialized answer: -1 not yet checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached total from getSerializedSize, -1 until first computed; later calls return the cached
     * value.
     */
    public int memoizedSize = -1;
    public int rateLimit;
    public int burstLimit;
    /**
     * Raw bytes of unrecognized fields, written back unchanged at the end of writeTo.
     */
    public final ImmutableBytes unknownFields;

    static {
        // The no-arg constructor leaves both lists null, so the defaults are set here; direction
        // defaults to INV, not to the enum for wire value 0.
        defaultInstance = new SettingsMessage();
        defaultInstance.rateLimit = 0;
        defaultInstance.burstLimit = 0;
        defaultInstance.enabled = false;
        defaultInstance.direction = Variance.INV;
        defaultInstance.entries = Collections.emptyList();
        defaultInstance.ids = Collections.emptyList();
    }

    public SettingsMessage(SettingsMessageBuilder builder) {
        super(builder);
        unknownFields = builder.unknownFields;
    }

    public SettingsMessage() {
        unknownFields = ImmutableBytes.EMPTY;
    }

    /**
     * Fields start at their defaults, so absent tags leave them there. Unrecognized fields are
     * copied through a second coded stream into bytesOutput. Any exception still freezes the lists
     * and captures the unknown bytes before it propagates.
     */
    public SettingsMessage(CodedInput input, ExtensionRegistry extensionRegistry) {
        try {
            rateLimit = 0;
            burstLimit = 0;
            enabled = false;
            direction = Variance.INV;
            entries = Collections.emptyList();
            ids = Collections.emptyList();

            ImmutableBytesOutput bytesOutput = new ImmutableBytesOutput();
            // Coded writer over bytesOutput that collects unknown fields; both exit paths flush it
            // before taking the bytes.
            LruBitmapCache output = LruBitmapCache.newInstance(bytesOutput, 1);

            boolean done = false;
            // Bits 16 and 32 record that entries and ids now hold a fresh ArrayList from this
            // parse, so the shared empty list is never added to.
            int mutable_bitField = 0;

            do {

                try {
                    try {
                        if (done) {
                            break;
                        }
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }

                        // A tag is field number shifted left by 3, OR the wire type. So 8 is field
                        // 1 varint, 16 field 2, 24 field 3, 32 field 4, 42 field 5
                        // length-delimited, 48 field 6 varint and 50 field 6 packed. Tag 0 marks
                        // end of input and falls through to done.
                        int readTag = input.readTag();
                        Variance value;
                        if (readTag != 0) {
                            if (readTag == 8) {
                                bitField0 |= 1;
                                rateLimit = input.readInt32();
                                continue;
                            } else if (readTag == 16) {
                                bitField0 |= 2;
                                burstLimit = input.readInt32();
                                continue;
                            } else if (readTag == 24) {
                                bitField0 |= 4;
                                // Any nonzero varint counts as true.
                                enabled = input.readRawVarint64() != 0L;
                                continue;
                            } else if (readTag != 32) {
                                if (readTag == 42) {
                                    if ((mutable_bitField & 16) != 16) {
                                        entries = new ArrayList();
                                        mutable_bitField |= 16;
                                    }

                                    entries.add(input.readMessage(RequestContext.PARSER, extensionRegistry));
                                    continue;
                                }

                                if (readTag == 48) {
                                    if ((mutable_bitField & 32) != 32) {
                                        ids = new ArrayList();
                                        mutable_bitField |= 32;
                                    }

                                    ids.add(input.readInt32());
                                    continue;
                                }

                                // Packed form of the ids field
                                if (readTag == 50) {
                                    // pushLimit bounds reading to the packed byte length and
                                    // returns the previous limit, which popLimit restores. For
                                    // example, a length of 4 holding 1, 2 and 300 yields three
                                    // ids, since 300 takes two varint bytes.
                                    int length = input.pushLimit(input.readInt32());
                                    // An empty packed block creates no list, so ids keeps its
                                    // previous contents.
                                    if ((mutable_bitField & 32) != 32 && input.getBytesUntilLimit() > 0) {
                                        ids = new ArrayList();
                                        mutable_bitField |= 32;
                                    }

                                    while (input.getBytesUntilLimit() > 0) {
                                        ids.add(input.readInt32());
                                    }

                                    input.popLimit(length);
                                    continue;
                                }

                                // Unrecognized tags are copied to the unknown-field stream; a
                                // false result ends parsing as if input had run out.
                                if (this.parseUnknownField(input, output, extensionRegistry, readTag)) {
                                    continue;
                                }
                            } else {
                                int readEnum = input.readInt32();
                                if (readEnum != 0) {
                                    if (readEnum != 1) {
                                        if (readEnum != 2) {
                                            value = null;
                                        } else {
                                            value = Variance.INV;
                                        }
                                    } else {
                                        value = Variance.OUT;
                                    }
                                } else {
                                    value = Variance.IN;
                                }

                                // Unrecognized enum values are kept as unknown fields
                                if (value == null) {
                                    // Tag and value are re-encoded so the field round-trips, and
                                    // presence bit 8 stays clear.
                                    output.writeRawVarint32(readTag);
                                    output.writeRawVarint32(readEnum);
                                } else {
                                    bitField0 |= 8;
                                    direction = value;
                                }
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException parseException) {
                        // The partly built message is attached to the exception before rethrowing;
                        // IOExceptions are first wrapped into the same exception type.
                        parseException.a = this;
                        throw parseException;
                    } catch (IOException ioException) {
                        InvalidProtocolBufferException wrappedException = new InvalidProtocolBufferException(ioException.getMessage());
                        wrappedException.a = this;
                        throw wrappedException;
                    }
                } catch (Throwable exception) {
                    // On failure too, the lists this parse created are frozen, unknown bytes
                    // captured and extensions made immutable before the exception propagates.
                    if ((mutable_bitField & 16) == 16) {
                        entries = Collections.unmodifiableList(entries);
                    }
                    if ((mutable_bitField & 32) == 32) {
                        ids = Collections.unmodifiableList(ids);
                    }

                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        output.flush();
                    } catch (IOException e1) {
                        // ignore
                    } finally {
                        unknownFields = bytesOutput.toImmutableBytes();
                    }
                    makeExtensionsImmutable();
                    throw exception;
                }
            } while (true);

            // Normal end: only lists this parse created are wrapped; lists never touched remain
            // the shared empty list.
            if ((mutable_bitField & 16) == 16) {
                entries = Collections.unmodifiableList(entries);
            }
            if ((mutable_bitField & 32) == 32) {
                ids = Collections.unmodifiableList(ids);
            }

            try {
                if (false) {
                    throw (IOException) null;
                }
                output.flush();
            } catch (IOException e) {
                // ignore
            } finally {
                unknownFields = bytesOutput.toImmutableBytes();
            }
            makeExtensionsImmutable();
        } catch (Throwable thrown) {
            // Checked exceptions leave the constructor undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getSerializedSize() {
        int ret;
        ret = memoizedSize;
        if (ret != -1) {
            return ret;
        } else {
            ret = 0;
            if ((bitField0 & 1) == 1) {
                // Plain assignment gives the same result as adding here because ret is still 0.
                ret = LruBitmapCache.computeInt32Size(1, rateLimit);
            }

            if ((bitField0 & 2) == 2) {
                ret += LruBitmapCache.computeInt32Size(2, burstLimit);
            }

            if ((bitField0 & 4) == 4) {
                // A bool always takes one payload byte after its tag.
                ret += 1 + LruBitmapCache.computeTagSize(3);
            }

            if ((bitField0 & 8) == 8) {
                ret += LruBitmapCache.computeEnumSize(4, this.direction.number);
            }

            int offset;
            for (offset = 0; offset < entries.size(); ++offset) {
                ret += LruBitmapCache.computeMessageSize(5, (LiteMessage) entries.get(offset));
            }

            offset = 0;

            int iSerializedSize;
            // Sum of the ids' varint sizes without tags, which is the packed payload length.
            for (iSerializedSize = 0; offset < ids.size(); ++offset) {
                iSerializedSize += LruBitmapCache.computeInt32SizeNoTag((Integer) ids.get(offset));
            }

            ret += iSerializedSize;
            // Packed ids add one byte for tag 50 plus the varint length prefix; an empty list adds
            // nothing.
            if (!ids.isEmpty()) {
                ++ret;
                ret += LruBitmapCache.computeInt32SizeNoTag(iSerializedSize);
            }

            // Saved for writeTo, which writes it as the packed length.
            memoizedListSize = iSerializedSize;
            ret += extensionsSerializedSize();
            memoizedSize = ret + unknownFields.size();
            return memoizedSize;
        }
    }

    @Override
    public final LiteMessageBuilder newBuilderForType() {
        LiteMessageBuilder builder = SettingsMessageBuilder.create();
        return builder;
    }

    @Override
    public final LiteMessageBuilder toBuilder() {
        // Copies this message's fields into a new builder through mergeFrom, whereas
        // newBuilderForType starts from an empty builder.
        SettingsMessageBuilder builder = SettingsMessageBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final boolean isInitialized() {
        // rateLimit and burstLimit are required, and every entry and the extensions must also be
        // initialized. The first failure caches 0 and success caches 1, so later calls skip the
        // checks.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            int bits = bitField0;

            if ((bits & 1) != 1) {
                memoizedIsInitialized = 0;
                return false;
            } else if ((bits & 2) != 2) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                int initOffset = 0;
                while (initOffset < entries.size()) {
                    if (!((RequestContext) entries.get(initOffset)).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }

                    ++initOffset;
                }

                if (!extensionsAreInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                } else {
                    memoizedIsInitialized = 1;
                    return true;
                }
            }
        }
    }

    @Override
    public final void writeTo(LruBitmapCache output) {
        // Called for its side effect of filling memoizedListSize before the packed ids are
        // written.
        getSerializedSize();
        MultiHolder extensionWriter = new MultiHolder(this);

        if ((bitField0 & 1) == 1) {
            output.writeInt32(1, rateLimit);
        }

        if ((bitField0 & 2) == 2) {
            output.writeInt32(2, burstLimit);
        }

        if ((bitField0 & 4) == 4) {
            // Written as tag 3 with wire type 0, then a single raw byte 0 or 1, matching the one
            // byte counted in getSerializedSize.
            int value = enabled ? 1 : 0;
            output.writeTag(3, 0);
            output.writeRawByte(value);
        }

        if ((bitField0 & 8) == 8) {
            output.writeEnum(4, direction.number);
        }

        int index;
        for (index = 0; index < entries.size(); ++index) {
            output.writeMessage(5, (LiteMessage) entries.get(index));
        }

        index = 0;
        if (ids.size() > 0) {
            // 50 is the packed tag for field 6 (6 << 3 | 2); the length comes from the size cache.
            output.writeRawVarint32(50);
            output.writeRawVarint32(memoizedListSize);
        }

        while (index < ids.size()) {
            output.writeInt32NoTag((Integer) ids.get(index));
            ++index;
        }

        // Extensions are written after all declared fields through writeUntil(1000), then the
        // unknown bytes kept from parsing.
        extensionWriter.writeUntil(1000, output);
        output.writeRawBytes(this.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
