package unnamed;

/**
 * Thrown by the DNS message parser in {@link DnsWireFormat} for any malformed name or record;
 * verifyDnsResponse catches it and reports the answer as a plain failure.
 */
public final class DnsFormatException extends Exception {
    // Every caller passes 0; the parser has a single failure kind.
    public final int reason;

    public DnsFormatException(int reason) {
        super("Malformed DNS message");
        this.reason = reason;
    }
}
