/*
 * Abstract base that adds nothing beyond implementing JobContract for subclasses.
 */
package unnamed;

public abstract class AbstractJob implements JobContract {}
