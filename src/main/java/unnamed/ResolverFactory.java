/*
 * Contract that turns a ResolveInput into a ResolvedValue.
 */
package unnamed;

public interface ResolverFactory {
	public ResolvedValue resolve(ResolveInput resolveInput);
}
