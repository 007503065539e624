/*
 * Holds one ResultPayload, assigned once in the constructor.
 */
package unnamed;

public final class ResultHolder {
    public final ResultPayload payload;

    public ResultHolder(ResultPayload payload) {
        this.payload = payload;
    }
}
