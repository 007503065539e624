/*
 * Describes a Kotlin callable by reflection, adding to annotated-element access the means to
 * invoke it by position or by a parameter map, and to inspect its signature, visibility and
 * modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface CallableBase extends KAnnotatedElement {
    Object call(Object... objArr);

    Object callBy(Map map);

    String getName();

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
