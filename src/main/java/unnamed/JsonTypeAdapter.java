/*
 * Subclasses supply read and write against streaming JSON readers and writers, and the final
 * methods adapt those two to other sources and sinks: Readers, Strings and in-memory element
 * trees. Each convenience method builds the matching reader or writer and hands it to read or
 * write, so all format logic lives in the subclass.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class JsonTypeAdapter {

    public abstract Object read(JsonReader in);

    public abstract void write(JsonWriter out, Object value);

    public final Object fromJson(Reader reader) throws IOException {
        JsonReader in = new JsonReader(reader);
        return read(in);
    }

    public final void toJson(Writer out, Object value) throws IOException {
        JsonWriter writer = new JsonWriter(out);
        write(writer, value);
    }

    public final Object fromJson(String json) throws IOException {
        return fromJson(new StringReader(json));
    }

    /**
     * Unlike fromJson(String), this variant turns an IOException into an unchecked
     * JsonIOException, so callers need no try block.
     */
    public final String toJson(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            toJson(stringWriter, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return stringWriter.toString();
    }

    public final Object fromJsonTree(JsonElement jsonTree) {
        try {
            JsonReader jsonReader = new JsonTreeReader(jsonTree);
            return read(jsonReader);
        } catch (Exception e) {
            // read() may throw IOException without declaring it
            if (e instanceof IOException) {
                throw new JsonIOException(e);
            }
            // Exceptions other than IOException propagate unchanged.
            throw e;
        }
    }

    public final JsonElement toJsonTree(Object value) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            write(jsonTreeWriter, value);
            // The tree is only fetched after write returns, so a failing write never yields a
            // partial tree.
            return jsonTreeWriter.get();
        } catch (Exception e) {
            // write() may throw IOException without declaring it
            if (e instanceof IOException) {
                throw new JsonIOException(e);
            }
            throw e;
        }
    }

    public final JsonTypeAdapter nullSafe() {
        return new DelegatingTypeAdapter(this, 2);
    }
}
