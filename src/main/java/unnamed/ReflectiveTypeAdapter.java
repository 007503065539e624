/*
 * Converts objects to and from JSON objects by walking a set of bound fields, while subclasses
 * supply instance creation, per-field reading and the final result. Reading creates an instance,
 * fills every property whose name has a binding, skips the rest, and passes the instance to
 * finishInstance. Writing emits every bound field in list order inside one object. A JSON null
 * reads as Java null, and a Java null writes as JSON null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

public abstract class ReflectiveTypeAdapter extends JsonTypeAdapter {
    public final BoundFields boundFields;

    public ReflectiveTypeAdapter(BoundFields boundFields) {
        this.boundFields = boundFields;
    }

    public abstract Object createInstance();

    /**
     * Its return value is what read returns for a non-null object.
     */
    public abstract Object finishInstance(Object instance);

    public abstract void readField(Object instance, JsonTokenReader reader, FieldBinding field) throws IllegalAccessException;

    @Override
    public final Object read(JsonTokenReader reader) {
        try {
            // The null token is consumed before createInstance runs, so a null never creates an
            // instance.
            if (reader.peek() == JsonTokenKind.NULL) {
                reader.nextNull();
                return null;
            }
            Object instance = createInstance();
            Map fieldsByName = this.boundFields.byName;
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    // An unknown name has its whole value skipped, so extra JSON keys are
                    // tolerated. A repeated name calls readField again for the same binding.
                    FieldBinding field = (FieldBinding) fieldsByName.get(reader.nextName());
                    if (field == null) {
                        reader.skipValue();
                        continue;
                    }
                    readField(instance, reader, field);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                ReflectionSupport support = ReflectionUtil.SUPPORT;
                throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e);
            }
            // endObject is reached only after every property has been consumed without error.
            reader.endObject();
            return finishInstance(instance);
        } catch (Throwable thrown) {
            // rethrows checked reader exceptions unchanged
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) {
        // A null value writes a JSON null with no enclosing object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        try {
            for (FieldBinding field : (List<FieldBinding>) this.boundFields.all) {
                field.write(writer, value);
            }
        } catch (IllegalAccessException e) {
            ReflectionSupport support = ReflectionUtil.SUPPORT;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
        writer.endObject();
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it: the cast to the type
     * parameter is unchecked at run time. The RuntimeException return type lets callers write
     * throw for flow analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
