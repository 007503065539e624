/*
 * A two-mode message builder: kind 0 assembles Nt1 messages with an Mt1 secondary field, and any
 * other kind assembles Tt1 messages with an MP0 secondary field. Merges set presence bits in
 * bitField, and builds copy those bits into the message's flags. Parsing, merging, cloning and
 * building all dispatch on kind, so the kind given at construction must match the message type
 * passed to c and the merge methods.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class DualBuilder extends Gf0 implements YZ0 {
    /**
     * Presence bits: 1 for intValue and 2 for secondary; no other bits are read.
     */
    public int bitField;
    public int intValue;
    /**
     * Holds an Mt1 for kind 0 and an MP0 for other kinds; the build methods cast it accordingly.
     */
    public Object secondary;
    public final int kind;

    public DualBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final D1 a() {
        switch (this.kind) {
            case 0:
                Nt1 buildFirst = this.buildFirst();
                // Building throws UninitializedMessageException instead of returning a message
                // whose isInitialized is false.
                if (!buildFirst.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return buildFirst;

            default:
                Tt1 buildSecond = this.buildSecond();
                if (!buildSecond.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return buildSecond;
        }
    }

    @Override
    public final Gf0 b(cz codedInput, V40 extensionRegistry) throws InvalidProtocolBufferException {
        switch (this.kind) {
            case 0: {
                Nt1 firstMerged = null;
                Nt1 parsedPartial;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        Nt1.h.getClass();
                        parsedPartial = new Nt1(codedInput, extensionRegistry);
                    } catch (InvalidProtocolBufferException exception) {
                        firstMerged = (Nt1) exception.a;
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    if (firstMerged != null) {
                        this.mergeFirst(firstMerged);
                    }
                    throw throwable;
                }
                this.mergeFirst(parsedPartial);
                return this;
            }

            default: {
                Tt1 secondMerged = null;
                Tt1 parsedPartial;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        Tt1.h.getClass();
                        parsedPartial = new Tt1(codedInput);
                    } catch (InvalidProtocolBufferException exception) {
                        secondMerged = (Tt1) exception.a;
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    if (secondMerged != null) {
                        this.mergeSecond(secondMerged);
                    }
                    throw throwable;
                }
                this.mergeSecond(parsedPartial);
                return this;
            }
        }
    }

    @Override
    public final Gf0 c(Sf0 messageLite) {
        switch (this.kind) {
            case 0:
                this.mergeFirst((Nt1) messageLite);
                return this;

            default:
                this.mergeSecond((Tt1) messageLite);
                return this;
        }
    }

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                // The copy starts from the default Mt1.p secondary and then merges a fresh build
                // of this builder, which gives it the same set values and presence bits.
                DualBuilder builder = new DualBuilder(0);
                builder.secondary = Mt1.p;
                builder.mergeFirst(this.buildFirst());
                return builder;

            default:
                DualBuilder secondBuilder = new DualBuilder(1);
                secondBuilder.secondary = ts.a;
                secondBuilder.mergeSecond(this.buildSecond());
                return secondBuilder;
        }
    }

    public Nt1 buildFirst() {
        // Values are copied even when unset, and only the flags record which ones were set. With
        // bitField 2, result.b becomes 2 while intValue is still copied into c.
        Nt1 result = new Nt1(this);
        int bits = this.bitField;
        int flags = 0;
        if ((bits & 1) == 1) {
            flags |= 1;
        }
        result.c = this.intValue;
        if ((bits & 2) == 2) {
            flags |= 2;
        }
        result.d = (Mt1) this.secondary;
        result.b = flags;
        return result;
    }

    public Tt1 buildSecond() {
        Tt1 result = new Tt1(this);
        int bits = this.bitField;
        int flags = 0;
        if ((bits & 1) == 1) {
            flags |= 1;
        }
        result.c = this.intValue;
        if ((bits & 2) == 2) {
            flags |= 2;
        }
        result.d = (MP0) this.secondary;
        result.b = flags;
        return result;
    }

    public void mergeFirst(Nt1 message) {
        // Merging the default instance Nt1.g changes nothing.
        if (message == Nt1.g) {
            return;
        }
        int bits = message.b;
        if ((bits & 1) == 1) {
            int value = message.c;
            this.bitField |= 1;
            this.intValue = value;
        }
        if ((bits & 2) == 2) {
            Mt1 value = message.d;
            // When both sides hold a secondary and the current one is not the default Mt1.p, the
            // two are merged through an Mt1 builder instead of being replaced.
            if ((this.bitField & 2) == 2) {
                Mt1 current = (Mt1) this.secondary;
                if (current != Mt1.p) {
                    Kt1 nested = Mt1.h(current);
                    nested.f(value);
                    value = nested.d();
                }
            }
            this.secondary = value;
            this.bitField |= 2;
        }
        // Folds the message's inherited a into this builder's a after the fields are merged.
        a = a.b(message.a);
    }

    public void mergeSecond(Tt1 message) {
        if (message == Tt1.g) {
            return;
        }
        int bits = message.b;
        if ((bits & 1) == 1) {
            int value = message.c;
            this.bitField |= 1;
            this.intValue = value;
        }
        if ((bits & 2) == 2) {
            MP0 value = message.d;
            // getClass throws NullPointerException if the message holds a null secondary, before
            // bit 2 or secondary change.
            value.getClass();
            this.bitField |= 2;
            // Unlike mergeFirst, an existing secondary is overwritten, not combined.
            this.secondary = value;
        }
        a = a.b(message.a);
    }
}
