/*
 * Abstract subclass of CollectionBase that adds only a public no-argument constructor.
 */
package unnamed;

public abstract class BaseRequestHandler extends CollectionBase {
    public BaseRequestHandler() {
    }
}
