package unnamed;

import java.util.ArrayList;

import kotlin.reflect.KClass;

/**
 * Cache of serializers per class and list of type arguments. The result is the serializer, or a
 * boxed failure when making it threw.
 */
public interface TypeArgumentCache {
    Object invokeCached(KClass classId, ArrayList typeArguments);
}
