/*
 * Empty abstract subclass of SerializersModuleBuilder that adds no members.
 */
package unnamed;

public abstract class AbstractState extends SerializersModuleBuilder {
}
