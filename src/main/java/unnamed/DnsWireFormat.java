package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * The DNS wire format used by the resolver benchmark: builds the A query for the check host and
 * verifies a resolver's answer to it.
 */
public final class DnsWireFormat {
    private DnsWireFormat() {
    }

    // Builds a DNS query (recursion desired) for the A record of the check host.
    public static byte[] buildDnsQuery(int id) {
        // The query is the 12-byte header, then the encoded name, then type and class. For the
        // check host this is 12 + 22 + 4 = 38 bytes.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(64);
        // Only the low 16 bits of id are written, and verifyDnsResponse compares the same 16 bits.
        writeShort(stream, id);
        // 0x0100 sets only the recursion-desired flag.
        writeShort(stream, 256);
        // One question. The answer, authority and additional counts are zero.
        writeShort(stream, 1);
        writeShort(stream, 0);
        writeShort(stream, 0);
        writeShort(stream, 0);
        String[] labels = "router-check.example".split("\\.");
        for (String label : labels) {
            byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
            // An empty label from a leading or doubled dot, or a label over 63 bytes, cannot be
            // encoded and throws. String.split drops trailing empty strings, so a trailing dot is
            // ignored.
            if (bytes.length == 0 || bytes.length > 63) {
                throw new IllegalArgumentException("Invalid DNS label");
            }
            stream.write(bytes.length);
            stream.write(bytes, 0, bytes.length);
        }
        // The zero-length root label ends the name.
        stream.write(0);
        // Type 1 (A) and class 1 (IN), the pair verifyDnsResponse requires in the echoed question.
        writeShort(stream, 1);
        writeShort(stream, 1);
        return stream.toByteArray();
    }

    public static int readUnsignedShort(byte[] data, int limit, int[] position) throws DnsFormatException {
        // Bounds are checked against limit, not data.length, so bytes past the received length are
        // never read.
        check(position[0] + 2 <= limit);
        int value = unsignedShortAt(position[0], data);
        position[0] += 2;
        return value;
    }

    // Reads a possibly compressed DNS name and advances position past it.
    public static String readName(byte[] data, int limit, int[] position) throws DnsFormatException {
        StringBuilder name = new StringBuilder();
        int offset = position[0];
        HashSet visited = new HashSet<>();
        int jumped = 0;
        // At most 128 labels and pointers are followed. A name that neither ends nor fails within
        // that many steps is rejected as malformed.
        for (int step = 0; step < 128; step++) {
            check(offset < limit);
            byte lengthByte = data[offset];
            int length = lengthByte & 0xff;
            int kind = lengthByte & 0xc0;
            // Top two bits 11 mark a compression pointer. The low six bits and the next byte form
            // a 14-bit offset, so 0xC0 0x0C points to offset 12, the first byte after the header.
            if (kind == 192) {
                int next = offset + 1;
                // At most 16 distinct pointers per name, and the visited set rejects any pointer
                // seen before, so pointer loops end in DnsFormatException instead of spinning.
                check(next < limit && visited.size() < 16);
                int pointer = (lengthByte & 0x3f) << 8 | data[next] & 0xff;
                check(pointer < limit && visited.add(pointer));
                if (jumped == 0) {
                    offset += 2;
                    position[0] = offset;
                }
                jumped = 1;
                offset = pointer;
            } else {
                // Top bits 01 and 10 are neither pointers nor plain labels and are rejected.
                check(kind == 0);
                offset++;
                // A zero length byte ends the name. The result is lowercased with Locale.ROOT and
                // has no trailing dot, so the root name gives an empty string.
                if (length == 0) {
                    if (jumped == 0) {
                        position[0] = offset;
                    }
                    return name.toString().toLowerCase(Locale.ROOT);
                }
                // A label holds at most 63 bytes and must end inside limit. The dotted name may
                // not exceed 255 characters.
                check(length <= 63 && offset + length <= limit && name.length() + length + 1 <= 255);
                if (name.length() > 0) {
                    name.append('.');
                }
                for (int k = 0; k < length; k++) {
                    int ch = data[offset + k] & 0xff;
                    // Only printable ASCII from '!' to '~' is accepted, so spaces, control bytes
                    // and non-ASCII labels fail the whole parse.
                    check(ch >= 33 && ch <= 126);
                    name.append((char) ch);
                }
                offset += length;
            }
        }
        throw new DnsFormatException(0);
    }

    public static void check(boolean condition) throws DnsFormatException {
        // Every format failure throws the same DnsFormatException(0), which verifyDnsResponse maps
        // to 3.
        if (!condition) {
            throw new DnsFormatException(0);
        }
    }

    public static int unsignedShortAt(int index, byte[] data) {
        // Big-endian and unsigned: bytes 0xFF 0x01 give 65281. There is no bounds check, so
        // callers must keep index + 1 inside data.
        int high = (data[index] & 0xff) << 8;
        return data[index + 1] & 0xff | high;
    }

    public static void writeShort(ByteArrayOutputStream stream, int value) {
        // Big-endian, low 16 bits only. 0x1234 writes 0x12 then 0x34, and 0x12345 writes 0x23 then
        // 0x45.
        stream.write(value >>> 8 & 0xff);
        stream.write(value & 0xff);
    }

    // Returns 1 when the response resolves the check host to an A record, 2 on an id mismatch, 3 otherwise.
    public static int verifyDnsResponse(int length, byte[] response, int expectedId) {
        // Anything shorter than the 12-byte header, longer than the buffer or above 512 bytes, the
        // classic UDP message limit, is reported as a plain failure, 3.
        if (response != null && length >= 12 && length <= response.length && length <= 512) {
            // The ids are compared as 16 bits because the query header carries only the low 16
            // bits of the id. An expected id of 0x12345 matches a response id of 0x2345.
            if (unsignedShortAt(0, response) != (expectedId & 0xffff)) {
                return 2;
            }
            int flags = unsignedShortAt(2, response);
            // Requires the response bit (0x8000), no truncation bit (0x200) and a response code of
            // zero in the low four bits.
            if ((0x8000 & flags) != 0 && (flags & 0x200) == 0 && (flags & 0xf) == 0) {
                int questionCount = unsignedShortAt(4, response);
                int answerCount = unsignedShortAt(6, response);
                int authorityCount = unsignedShortAt(8, response);
                int additionalCount = unsignedShortAt(10, response);
                // Exactly one question and at least one answer are required. Authority and
                // additional counts matter because the record loop walks every section in order.
                if (questionCount == 1 && answerCount != 0) {
                    int recordCount = authorityCount + answerCount + additionalCount;
                    // Caps the number of records parsed from one message at 64.
                    if (recordCount <= 64) {
                        try {
                            int[] position = {12};
                            String question = readName(response, length, position);
                            // The expected name is normalised the same way readName returns names:
                            // lowercase, with no trailing dot. The echoed question must also ask
                            // for type 1 (A) in class 1 (IN).
                            if ("router-check.example".toLowerCase(Locale.ROOT).replaceFirst("\\.$", "").equals(question)
                                    && readUnsignedShort(response, length, position) == 1
                                    && readUnsignedShort(response, length, position) == 1) {
                                HashSet addressed = new HashSet<>();
                                HashMap aliases = new HashMap<>();
                                // Authority and additional records are parsed so that a malformed
                                // one fails the whole check. Only answer records feed the two
                                // maps.
                                for (int record = 0; record < recordCount; record++) {
                                    String owner = readName(response, length, position);
                                    int type = readUnsignedShort(response, length, position);
                                    int recordClass = readUnsignedShort(response, length, position);
                                    /**
                                     * Six bytes must remain for the 4-byte TTL and the 2-byte data
                                     * length. The TTL is skipped without being read.
                                     */
                                    check(position[0] + 6 <= length);
                                    position[0] += 4;
                                    int dataLength = readUnsignedShort(response, length, position);
                                    check(position[0] + dataLength <= length);
                                    int recordEnd = position[0] + dataLength;
                                    /**
                                     * An owner counts as resolved only for an IN A answer with
                                     * exactly four data bytes.
                                     */
                                    if (record < answerCount && recordClass == 1 && type == 1 && dataLength == 4) {
                                        addressed.add(owner);
                                    }
                                    /**
                                     * A CNAME answer's data must be exactly one name. A later
                                     * CNAME for the same owner replaces an earlier one.
                                     */
                                    if (record < answerCount && recordClass == 1 && type == 5) {
                                        int[] aliasPosition = {position[0]};
                                        String alias = readName(response, length, aliasPosition);
                                        check(aliasPosition[0] == recordEnd);
                                        aliases.put(owner, alias);
                                    }
                                    /**
                                     * Jumps to the declared end of the data, so record types that
                                     * are not handled are skipped by length.
                                     */
                                    position[0] = recordEnd;
                                }
                                String name = "router-check.example".toLowerCase(Locale.ROOT).replaceFirst("\\.$", "");
                                HashSet seen = new HashSet<>();
                                // Follows the alias chain from the check host for at most 17
                                // names, and the seen set stops on a cycle. Host CNAME a, with an
                                // A record for a, gives 1. Host CNAME a, with a CNAME host, gives
                                // 3.
                                for (int hop = 0; hop <= 16 && seen.add(name); hop++) {
                                    if (addressed.contains(name)) {
                                        return 1;
                                    }
                                    name = (String) aliases.get(name);
                                    if (name == null) {
                                        return 3;
                                    }
                                }
                                return 3;
                            }
                        } catch (DnsFormatException ignored) {}
                    }
                }
            }
        }
        // Malformed names or records also end here. The DnsFormatException is swallowed and
        // reported as 3.
        return 3;
    }
}
