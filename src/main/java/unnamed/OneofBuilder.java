/*
 * Builds, merges, parses and clones one of four list-carrying message types, chosen by kind: 0 for
 * CheckedListMessage, 1 for VerifiedListMessage, 2 for PlainListMessage and any other value for
 * TextListMessage. Each public operation switches on kind and calls the matching buildX or mergeX
 * helper. All four share items and bit 0 of bitField as a copy-on-write scheme. Building hands
 * items to the message as a read-only view and clears the bit. Merging either adopts an incoming
 * list as it is or, before appending, copies items into a fresh list and sets the bit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class OneofBuilder extends ReflectMessageBuilder implements MessageBuilderContract {
    // Bit 0 is set while items is a private mutable copy.
    public int bitField;
    /**
     * The constructor leaves this null, and every merge calls isEmpty on it, so it must be
     * assigned before merging (clone uses an empty list). While bit 0 is clear it may be shared
     * with a built or merged message and must not be changed in place.
     */
    public List items;
    public final int kind;

    public OneofBuilder(final int n) {
        super();
        this.kind = n;
    }

    @Override
    public final BuiltMessage build() {
        // Kinds 0 and 1 throw UninitializedMessageException when isInitialized is false; kind 2
        // and the default also call isInitialized but return the message whatever it reports.
        switch (this.kind) {
            case 0: {
                final CheckedListMessage buildFirst = this.buildFirst();
                if (!buildFirst.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return buildFirst;
            }
            case 1: {
                final VerifiedListMessage buildSecond = this.buildSecond();
                if (!buildSecond.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return buildSecond;
            }
            case 2: {
                final PlainListMessage buildFourth = this.buildFourth();
                buildFourth.isInitialized();
                return buildFourth;
            }
            default: {
                final TextListMessage buildThird = this.buildThird();
                buildThird.isInitialized();
                return buildThird;
            }
        }
    }

    @Override
    public final ReflectMessageBuilder mergeFrom(final MessageInput input, final ExtensionLookup extensions) throws InvalidProtocolBufferException {
        // Each branch parses a whole message from input and merges it. On
        // InvalidProtocolBufferException, the message carried in the exception's a field is merged
        // first, so data read before the failure is kept, and the exception is then rethrown; any
        // other exception passes through without a merge.
        switch (this.kind) {
            case 0: {
                CheckedListMessage partial = null;
                CheckedListMessage parsed;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsed = new CheckedListMessage(input, extensions);
                    } catch (final InvalidProtocolBufferException ex) {
                        partial = (CheckedListMessage) ex.a;
                        throw ex;
                    }
                } catch (final Throwable ex) {
                    // Keep whatever was read before the failure.
                    if (partial != null) {
                        this.mergeFirst(partial);
                    }
                    throw ex;
                }
                this.mergeFirst(parsed);
                return this;
            }
            case 1: {
                VerifiedListMessage partial = null;
                VerifiedListMessage parsed;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsed = new VerifiedListMessage(input, extensions);
                    } catch (final InvalidProtocolBufferException ex) {
                        partial = (VerifiedListMessage) ex.a;
                        throw ex;
                    }
                } catch (final Throwable ex) {
                    if (partial != null) {
                        this.mergeSecond(partial);
                    }
                    throw ex;
                }
                this.mergeSecond(parsed);
                return this;
            }
            case 2: {
                PlainListMessage partial = null;
                PlainListMessage parsed;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsed = new PlainListMessage(input, extensions);
                    } catch (final InvalidProtocolBufferException ex) {
                        partial = (PlainListMessage) ex.a;
                        throw ex;
                    }
                } catch (final Throwable ex) {
                    if (partial != null) {
                        this.mergeFourth(partial);
                    }
                    throw ex;
                }
                this.mergeFourth(parsed);
                return this;
            }
            default: {
                TextListMessage partial = null;
                TextListMessage parsed;
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // The text kind's constructor takes only the input; extensions is not
                        // passed on.
                        parsed = new TextListMessage(input);
                    } catch (final InvalidProtocolBufferException ex) {
                        partial = (TextListMessage) ex.a;
                        throw ex;
                    }
                } catch (final Throwable ex) {
                    if (partial != null) {
                        this.mergeThird(partial);
                    }
                    throw ex;
                }
                this.mergeThird(parsed);
                return this;
            }
        }
    }

    @Override
    public final ReflectMessageBuilder mergeFromMessage(final ReflectMessage message) {
        // The message must be of the type that kind selects; otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.mergeFirst((CheckedListMessage) message);
                return this;
            case 1:
                this.mergeSecond((VerifiedListMessage) message);
                return this;
            case 2:
                this.mergeFourth((PlainListMessage) message);
                return this;
            default:
                this.mergeThird((TextListMessage) message);
                return this;
        }
    }

    @Override
    public final Object clone() {
        // Building a snapshot of this freezes this.items if it was a private copy. The clone's
        // empty items then adopts that same list, with both bits clear, so whichever builder
        // appends next copies first and neither sees the other's additions.
        switch (this.kind) {
            case 0: {
                final OneofBuilder copy = new OneofBuilder(0);
                copy.items = Collections.EMPTY_LIST;
                copy.mergeFirst(this.buildFirst());
                return copy;
            }
            case 1: {
                final OneofBuilder copy = new OneofBuilder(1);
                copy.items = Collections.EMPTY_LIST;
                copy.mergeSecond(this.buildSecond());
                return copy;
            }
            case 2: {
                final OneofBuilder copy = new OneofBuilder(2);
                copy.items = Collections.EMPTY_LIST;
                copy.mergeFourth(this.buildFourth());
                return copy;
            }
            default: {
                // Any kind outside 0 to 2 is cloned as kind 3, which selects the same default
                // branches in every switch.
                final OneofBuilder copy = new OneofBuilder(3);
                // Text lists start from LazyTextArrayList.EMPTY so that mergeThird's casts to
                // LazyTextList succeed.
                copy.items = LazyTextArrayList.EMPTY;
                copy.mergeThird(this.buildThird());
                return copy;
            }
        }
    }

    public CheckedListMessage buildFirst() {
        // Items are frozen only when this builder owns a mutable copy. Afterwards the message and
        // builder share one read-only list, and the cleared bit makes the next appending merge
        // copy first.
        final CheckedListMessage message = new CheckedListMessage(this);
        if ((this.bitField & 0x1) == 0x1) {
            this.items = Collections.unmodifiableList((List<?>)this.items);
            this.bitField &= 0xFFFFFFFE;
        }
        message.entries = this.items;
        return message;
    }

    public VerifiedListMessage buildSecond() {
        final VerifiedListMessage message = new VerifiedListMessage(this);
        if ((this.bitField & 0x1) == 0x1) {
            this.items = Collections.unmodifiableList((List<?>)this.items);
            this.bitField &= 0xFFFFFFFE;
        }
        message.entries = this.items;
        return message;
    }

    public TextListMessage buildThird() {
        final TextListMessage message = new TextListMessage(this);
        if ((this.bitField & 0x1) == 0x1) {
            // Text lists are frozen with their own unmodifiableView rather than
            // Collections.unmodifiableList, so the result is still the LazyTextList type that
            // entries needs.
            this.items = ((LazyTextList)this.items).unmodifiableView();
            this.bitField &= 0xFFFFFFFE;
        }
        message.entries = (LazyTextList)this.items;
        return message;
    }

    public PlainListMessage buildFourth() {
        final PlainListMessage message = new PlainListMessage(this);
        if ((this.bitField & 0x1) == 0x1) {
            this.items = Collections.unmodifiableList((List<?>)this.items);
            this.bitField &= 0xFFFFFFFE;
        }
        message.entries = this.items;
        return message;
    }

    public void mergeFirst(final CheckedListMessage message) {
        // The shared default instance is skipped entirely, its unknown fields included.
        if (message == CheckedListMessage.defaultInstance) {
            return;
        }
        if (!message.entries.isEmpty()) {
            // Example: items is [x] and not owned (bit clear), and the message has [y, z]; items
            // becomes a new ArrayList [x] with the bit set, then [x, y, z]. Had items been empty,
            // it would simply point at the message's list with the bit cleared, so a later append
            // copies instead of changing that message.
            if (this.items.isEmpty()) {
                this.items = message.entries;
                this.bitField &= 0xFFFFFFFE;
            }
            else {
                if ((this.bitField & 0x1) != 0x1) {
                    this.items = new ArrayList<Object>(this.items);
                    this.bitField |= 0x1;
                }
                this.items.addAll(message.entries);
            }
        }
        // Unknown fields are concatenated even when the message's entries are empty.
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    public void mergeSecond(final VerifiedListMessage message) {
        if (message == VerifiedListMessage.defaultInstance) {
            return;
        }
        if (!message.entries.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = message.entries;
                this.bitField &= 0xFFFFFFFE;
            }
            else {
                if ((this.bitField & 0x1) != 0x1) {
                    this.items = new ArrayList<Object>(this.items);
                    this.bitField |= 0x1;
                }
                this.items.addAll(message.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    public void mergeThird(final TextListMessage message) {
        if (message == TextListMessage.defaultInstance) {
            return;
        }
        if (!message.entries.isEmpty()) {
            if (((LazyTextList)this.items).isEmpty()) {
                this.items = message.entries;
                this.bitField &= 0xFFFFFFFE;
            }
            else {
                if ((this.bitField & 0x1) != 0x1) {
                    // Copying into a LazyTextArrayList keeps items a LazyTextList for later casts.
                    this.items = new LazyTextArrayList((LazyTextList)this.items);
                    this.bitField |= 0x1;
                }
                ((LazyTextList)this.items).addAll(message.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    public void mergeFourth(final PlainListMessage message) {
        if (message == PlainListMessage.defaultInstance) {
            return;
        }
        if (!message.entries.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = message.entries;
                this.bitField &= 0xFFFFFFFE;
            }
            else {
                if ((this.bitField & 0x1) != 0x1) {
                    this.items = new ArrayList<Object>(this.items);
                    this.bitField |= 0x1;
                }
                this.items.addAll(message.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }
}
