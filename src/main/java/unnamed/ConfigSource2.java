package unnamed;

/**
 * Names a configuration source type that extends uE0 and adds no members.
 */
public interface ConfigSource2 extends uE0 {
}
