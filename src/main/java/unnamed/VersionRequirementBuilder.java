/*
 * Builder for Mu1 messages with six optional fields, each tracked by one presence bit in bitField:
 * 1 major, 2 minor, 4 severity, 8 errorCode, 16 errorOffset and 32 versionKind. Parsing, c and
 * clone all go through mergeFrom, which copies only the fields whose bits are set in the source.
 * buildPartial copies every field and turns the bits into the message's flags. create gives
 * severity and versionKind starting values, which the plain constructor leaves null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class VersionRequirementBuilder extends Gf0 implements YZ0 {
    public int bitField;
    public int major;
    public int minor;
    public Ku1 severity;
    public int errorCode;
    public int errorOffset;
    public Lu1 versionKind;

    /**
     * Defaults severity to ERROR and versionKind to LANGUAGE_VERSION; clone also starts from here.
     */
    public static VersionRequirementBuilder create() {
        VersionRequirementBuilder builder = new VersionRequirementBuilder();
        builder.severity = Ku1.ERROR;
        builder.versionKind = Lu1.LANGUAGE_VERSION;
        return builder;
    }

    @Override
    public final D1 a() {
        Mu1 part = this.buildPartial();
        // The isInitialized result is not checked, so a() returns the message exactly as built.
        part.isInitialized();
        return part;
    }

    @Override
    public final Gf0 b(cz input, V40 extensions) throws InvalidProtocolBufferException {
        Mu1 parsed = null;
        Mu1 parsedPartial;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                Mu1.l.getClass();
                parsedPartial = new Mu1(input);
            } catch (InvalidProtocolBufferException exception) {
                // On failure, the message read so far travels in exception.a and is merged before
                // rethrowing, which keeps the fields parsed before the error.
                parsed = (Mu1) exception.a;
                throw exception;
            }
        } catch (Throwable throwable) {
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
            throw throwable;
        }
        this.mergeFrom(parsedPartial);
        return this;
    }

    @Override
    public final Gf0 c(Sf0 other) {
        this.mergeFrom((Mu1) other);
        return this;
    }

    @Override
    public final Object clone() {
        VersionRequirementBuilder builder = create();
        Mu1 part = this.buildPartial();
        builder.mergeFrom(part);
        return builder;
    }

    public final Mu1 buildPartial() {
        // With bitField 5, result.b becomes 5 (major and severity marked) while all six values are
        // still copied.
        Mu1 result = new Mu1(this);
        int bits = this.bitField;
        int flags = 0;
        if ((bits & 1) == 1) {
            flags |= 1;
        }
        result.c = this.major;

        if ((bits & 2) == 2) {
            flags |= 2;
        }
        result.d = this.minor;

        if ((bits & 4) == 4) {
            flags |= 4;
        }
        result.e = this.severity;

        if ((bits & 8) == 8) {
            flags |= 8;
        }
        result.f = this.errorCode;

        if ((bits & 16) == 16) {
            flags |= 16;
        }
        result.g = this.errorOffset;

        if ((bits & 32) == 32) {
            flags |= 32;
        }
        result.h = this.versionKind;
        result.b = flags;
        return result;
    }

    public final void mergeFrom(Mu1 other) {
        // Merging the default instance Mu1.k changes nothing.
        if (other == Mu1.k) {
            return;
        }

        int bits = other.b;
        if ((bits & 1) == 1) {
            int value = other.c;
            this.bitField |= 1;
            this.major = value;
        }

        if ((bits & 2) == 2) {
            int value = other.d;
            this.bitField |= 2;
            this.minor = value;
        }

        if ((bits & 4) == 4) {
            Ku1 value = other.e;
            // getClass throws NullPointerException on a null value before bit 4 is set.
            value.getClass();
            this.bitField |= 4;
            this.severity = value;
        }

        bits = other.b;
        if ((bits & 8) == 8) {
            int value = other.f;
            this.bitField |= 8;
            this.errorCode = value;
        }

        if ((bits & 16) == 16) {
            int value = other.g;
            this.bitField |= 16;
            this.errorOffset = value;
        }

        if ((bits & 32) == 32) {
            Lu1 value = other.h;
            value.getClass();
            this.bitField |= 32;
            this.versionKind = value;
        }

        // Folds the source's inherited a into this builder's a after all fields are copied.
        a = a.b(other.a);
    }
}
