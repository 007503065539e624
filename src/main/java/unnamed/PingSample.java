package unnamed;

/**
 * One probe packet of an Akamai latency test. sequence is the packet's number once its echo came
 * back and -1 until then; sendTime and receiveTime are in microseconds, receiveTime -1 without an
 * echo. status is "OK" (echoed), "TIMEOUT" (no echo in time) or "ERROR" (the send failed).
 */
public final class PingSample {
    public short sequence = -1;
    public String status;
    public long sendTime;
    public long receiveTime = -1;
}
