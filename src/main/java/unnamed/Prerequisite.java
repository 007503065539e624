/*
 * An immutable pair of a feature id and a prerequisite id. The constructor runs Zy0.q on
 * prerequisiteId before it stores either value.
 */
package unnamed;

public final class Prerequisite {
  public final String featureId;
  public final String prerequisiteId;

  public Prerequisite(String featureId, String prerequisiteId) {
    Zy0.q(prerequisiteId, "prerequisiteId");
    this.featureId = featureId;
    this.prerequisiteId = prerequisiteId;
  }

}
