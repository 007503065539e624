/*
 * Declares no members of its own; it is an abstract subtype of ContextUtils for other classes to
 * extend.
 */
package unnamed;

public abstract class AbstractContextBase extends ContextUtils {
}
