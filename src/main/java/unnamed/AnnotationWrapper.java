/*
 * Holds one Annotation as an AnnotationHolder and exposes it through a public final field.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements AnnotationHolder {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
