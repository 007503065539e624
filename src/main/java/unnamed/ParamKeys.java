/*
 * Option set for reading JSON objects keyed nm, p, s, hd, d.
 */
package unnamed;

public abstract class ParamKeys {

    public static final JsonReaderOptions PARAM_KEYS = JsonReaderOptions.of("nm", "p", "s", "hd", "d");
}
