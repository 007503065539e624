/*
 * Joins BaseHandler and HandlerExtension into one type without adding members.
 */
package unnamed;

public interface ComposedHandler extends BaseHandler, HandlerExtension {
}
