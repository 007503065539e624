/*
 * Immutable record of one property change: the model, its path, the property name, and the old and
 * new values. Model, path and property are null-checked at construction, while either value may be
 * null.
 */
package unnamed;

public final class ModelPropertyRef {
   public final ModelBase model;
   public final String path;
   public final String property;
   public final Object oldValue;
   public final Object newValue;

   public ModelPropertyRef(ModelBase model, String path, String property, Object oldValue, Object newValue) {
      super();
      SharedHelpers.checkParameterNotNull(model, "model");
      SharedHelpers.checkParameterNotNull(path, "path");
      SharedHelpers.checkParameterNotNull(property, "property");
      this.model = model;
      this.path = path;
      this.property = property;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }
}
