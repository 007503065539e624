/*
 * A fixed set of the two qualified names kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
package unnamed;

import java.util.Set;

public abstract class NoInferAnnotations {
    public static final Set NO_INFER_ANNOTATIONS = ArrayOf.setOf(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
