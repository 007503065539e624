package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A callable that can be invoked by position or by a parameter map, and that also reports its
 * signature and modifiers.
 */
public interface CallableBase extends CallableSupertype {
    Object call(Object... objArr);

    Object callBy(Map map);

    String getName();

    List getParameters();

    ReflectedType getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
