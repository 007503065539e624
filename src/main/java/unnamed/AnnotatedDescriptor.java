/*
 * Annotation owner that lists its annotations and resolves one from a Pc0.
 */
package unnamed;

import java.util.Collection;

public interface AnnotatedDescriptor extends AnnotationOwner {
    ResolvedAnnotation resolve(Pc0 typeProjection);

    Collection getAnnotations();
}
