/*
 * Singleton JSON null element whose content is the literal text null; it reports itself as not a
 * string and is serialized by JsonNullSerializer.
 */
package unnamed;

@SerializableWith(with = JsonNullSerializer.class)
public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public final String getContent() {
        return "null";
    }

    @Override
    public final boolean isString() {
        return false;
    }

    public final ObjectSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }
}
