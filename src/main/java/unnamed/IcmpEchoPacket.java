/*
 * Builds ICMP echo requests and parses replies, and leaves the message type, header shape,
 * payload, reply check and codec to subclasses. buildRequest increments the sequence, builds a
 * header with the fixed random identifier, and encodes it with the payload and the checksum bytes.
 * parseReply splits a raw reply into an 8-byte header and a body, decodes them with the same
 * codec, and turns only replies the subclass accepts into a result.
 */
package unnamed;

import com.marsounjan.icmp4a.IcmpMessageSerializer$InvalidMessageContentException;

import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class IcmpEchoPacket {
    public abstract byte[] getPayload();

    /**
     * Returns null rather than throwing when the codec's output fails isValidReply. Too short a
     * buffer throws InvalidMessageContentException.
     */
    public final ComposeUtils parseReply(ByteBuffer responseBuffer, int id, long start)
            throws IcmpMessageSerializer$InvalidMessageContentException, UnknownHostException {
        oh2 serializer = getCodec();
        serializer.getClass();
        ((Buffer) responseBuffer).rewind();
        // The ICMP header is 8 bytes, so a reply of 7 bytes or fewer is rejected before any field
        // is read.
        if (responseBuffer.remaining() < 8) {
            throw new IcmpMessageSerializer$InvalidMessageContentException("Incoming message doesn't match minimal length requirements. Length: " + responseBuffer.remaining() + "}");
        }
        byte type = responseBuffer.get();
        byte code = responseBuffer.get();
        short checksumField = responseBuffer.getShort();
        // The offsets 4 and 8 index the backing array directly, so the buffer must be array-backed
        // with its data starting at array index 0.
        ByteBuffer headerRest = ByteBuffer.wrap(responseBuffer.array(), 4, 4);
        ((Buffer) headerRest).mark();
        Kp0 header = new Kp0(type, code, checksumField, headerRest);
        byte[] array = responseBuffer.array();
        // For a 64-byte reply the body view covers indexes 8 through 63, which is 56 bytes.
        ByteBuffer messageBuffer = ByteBuffer.wrap(array, 8, responseBuffer.limit() - 8);
        ((Buffer) messageBuffer).mark();
        Object decodedReply = serializer.decode(header, messageBuffer);
        if (!isValidReply(decodedReply)) {
            decodedReply = null;
        }
        if (decodedReply != null) {
            return createReply(id, start, decodedReply);
        }
        return null;
    }

    public abstract int getMessageType();

    public abstract Object buildHeader(short sequence, short identifier);

    public abstract ComposeUtils createReply(int id, long start, Object decodedReply);

    public abstract boolean isValidReply(Object decodedReply);

    public short sequence;

    public final byte[] payloadBytes;

    public final Lazy2 checksum;

    public final short identifier;

    public abstract oh2 getCodec();

    public IcmpEchoPacket() {
        super();
        // The payload holds the bytes of the lowercase alphabet in charset dw.a and is fixed for
        // each instance.
        byte[] bytes = "abcdefghijklmnopqrstuvwxyz".getBytes(dw.a);
        SharedHelpers.requireNonNullWithSuffix(bytes, "this as java.lang.String).getBytes(charset)");
        this.payloadBytes = bytes;
        this.checksum = q81.U(new TaggedThunk(this, 13));
        // Picked once per instance and cast to short, so every request from this object carries
        // the same identifier.
        this.identifier = (short) GlobalRandom.instance.nextInt();
    }

    public final ByteBuffer buildRequest() {
        oh2 serializer = getCodec();
        // Incremented before use, so the first request carries sequence 1. After 32767 the short
        // wraps to -32768.
        sequence = (short) (sequence + 1);
        Object header = buildHeader(sequence, identifier);
        byte[] payload = getPayload();
        byte[] checksum = (byte[]) this.checksum.getValue();
        return serializer.encode(header, payload, checksum);
    }
}
