/*
 * Static tables that map annotation names to their default nullability and the code positions that
 * default covers. defaultQualifiers holds the three null-marking entries, and
 * typeQualifierDefaults extends it with two parameter-only defaults. The static initializer fills
 * them in the order shown because the later tables reuse the target lists built first.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class JvmAnnotationDefaults {

    public static final Object nullDefault = null;

    public static final List applicableTargets;

    public static final List parameterTargets;

    public static final Object defaultQualifiers;

    public static final LinkedHashMap typeQualifierDefaults;

    static {
        // Five positions are covered: fields, method return types, value parameters, type
        // parameter bounds and type uses.
        applicableTargets = ListFactory.listOf(
                new QualifierApplicabilityType[]{QualifierApplicabilityType.FIELD,
                        QualifierApplicabilityType.METHOD_RETURN_TYPE,
                        QualifierApplicabilityType.VALUE_PARAMETER,
                        QualifierApplicabilityType.TYPE_PARAMETER_BOUNDS,
                        QualifierApplicabilityType.TYPE_USE}
        );

        parameterTargets = ListFactory.listOf(QualifierApplicabilityType.VALUE_PARAMETER);

        // Both null-marked names mean not-null across all five positions, while the unmarked name
        // forces flexible nullability there.
        defaultQualifiers = MapFactory.mapOf(new Pair[]{
                new Pair(JvmAnnotationNames.nullMarked, new AnnotationDefault(new NullabilityInfo(NullabilityQualifier.NOT_NULL), applicableTargets, false)),
                new Pair(JvmAnnotationNames.nullMarkedLegacy, new AnnotationDefault(new NullabilityInfo(NullabilityQualifier.NOT_NULL), applicableTargets, false)),
                new Pair(JvmAnnotationNames.nullUnmarked, new AnnotationDefault(new NullabilityInfo(NullabilityQualifier.FORCE_FLEXIBILITY), applicableTargets))
        });

        // The two added entries cover value parameters only, one as not-null and one as nullable.
        // Their names differ from the three entries above.
        typeQualifierDefaults = MapFactory.plus(
                (Map) defaultQualifiers,
                MapFactory.mapOf(new Pair[]{
                        new Pair(JvmAnnotationNames.parametersNonNullByDefault, new AnnotationDefault(new NullabilityInfo(NullabilityQualifier.NOT_NULL), parameterTargets)),
                        new Pair(JvmAnnotationNames.parametersNullableByDefault, new AnnotationDefault(new NullabilityInfo(NullabilityQualifier.NULLABLE), parameterTargets))
                })
        );
    }
}
