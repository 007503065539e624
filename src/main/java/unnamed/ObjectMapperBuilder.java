/*
 * Collects JSON mapping settings and type adapters, then build() assembles a JsonParser from them.
 * registerTypeAdapter appends to factories and registerUriAdapter to hierarchyFactories; build()
 * merges both into one ordered list, appends date adapters when a non-default date or time style
 * is set, and hands the parser copies of every collection. Because of those copies, registrations
 * made after build() do not reach parsers already built.
 */
package unnamed;

import android.net.Uri;

import com.selnodex.internal.crossplatform.AndroidUriAdapter;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class ObjectMapperBuilder {
    public SerializationPolicy serializationPolicy;
    public NamingStrategy namingStrategy;
    /**
     * Copied into each built parser rather than shared.
     */
    public final HashMap instanceCreators;
    /**
     * Exact-type adapters in registration order; build() reverses them so the latest registration
     * is consulted first.
     */
    public final ArrayList factories;
    /**
     * Adapters keyed by a class instead of a type token; build() places them, also reversed, after
     * every exact-type factory.
     */
    public final ArrayList hierarchyFactories;
    /**
     * Both styles default to 2; build() adds date adapters only when either one differs from 2.
     */
    public final int dateStyle;
    public final int timeStyle;
    public final boolean prettyPrinting;
    public FieldNamingPolicy fieldNamingPolicy;
    public final boolean serializeNulls;
    public final int version;
    public final ObjectToNumberStrategy objectToNumberStrategy;
    public final NumberToNumberStrategy numberToNumberStrategy;
    public final ArrayDeque reflectionFilters;

    public ObjectMapperBuilder() {
        this.serializationPolicy = SerializationPolicy.DEFAULT;
        this.version = 1;
        this.namingStrategy = NamingStrategies.IDENTITY;
        this.instanceCreators = new HashMap();
        this.factories = new ArrayList();
        this.hierarchyFactories = new ArrayList();
        FieldNamingPolicy fieldNamingPolicy = JsonParser.DEFAULT_FIELD_NAMING_POLICY;
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.prettyPrinting = true;
        this.fieldNamingPolicy = JsonParser.DEFAULT_FIELD_NAMING_POLICY;
        this.serializeNulls = true;
        this.objectToNumberStrategy = JsonParser.DEFAULT_OBJECT_TO_NUMBER_STRATEGY;
        this.numberToNumberStrategy = JsonParser.DEFAULT_NUMBER_TO_NUMBER_STRATEGY;
        this.reflectionFilters = new ArrayDeque();
    }

    public final JsonParser build() {
        // The extra capacity of 3 covers the most date adapters appended below: Date, SQL
        // timestamp and SQL date.
        ArrayList factories = new ArrayList(this.hierarchyFactories.size() + this.factories.size() + 3);
        // registered factories are applied latest first
        factories.addAll(this.factories);
        Collections.reverse(factories);
        // Reversed separately and appended afterwards, so every exact-type registration precedes
        // every hierarchy registration.
        ArrayList reversedHierarchyFactories = new ArrayList(this.hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        factories.addAll(reversedHierarchyFactories);

        // When SQL type support is on, the chosen styles also get adapters for the SQL timestamp
        // and date classes, giving three date factories; otherwise only java.util.Date gets one.
        boolean sqlTypesEnabled = SqlTypeSupport.enabled;
        if (this.dateStyle != 2 || this.timeStyle != 2) {
            DateStyleAdapter dateAdapter = new DateStyleAdapter(SqlTypeFactory.DEFAULT, this.dateStyle, this.timeStyle);
            TypeAdapterFactory dateAdapterFactory = new TypeAdapterFactory(Date.class, dateAdapter, 0);
            TypeAdapterFactory sqlTimestampAdapterFactory;
            TypeAdapterFactory sqlDateAdapterFactory;
            if (sqlTypesEnabled) {
                SqlTypeFactory timestampType = SqlTypeSupport.timestampType;
                DateStyleAdapter timestampAdapter = new DateStyleAdapter(timestampType, this.dateStyle, this.timeStyle);
                sqlTimestampAdapterFactory = new TypeAdapterFactory(timestampType.dateClass, timestampAdapter, 0);
                SqlTypeFactory sqlDateType = SqlTypeSupport.sqlDateType;
                DateStyleAdapter sqlDateAdapter = new DateStyleAdapter(sqlDateType, this.dateStyle, this.timeStyle);
                sqlDateAdapterFactory = new TypeAdapterFactory(sqlDateType.dateClass, sqlDateAdapter, 0);
            } else {
                sqlTimestampAdapterFactory = null;
                sqlDateAdapterFactory = null;
            }

            // Date adapters always come after all registered factories.
            factories.add(dateAdapterFactory);
            if (sqlTypesEnabled) {
                factories.add(sqlTimestampAdapterFactory);
                factories.add(sqlDateAdapterFactory);
            }
        }

        FieldNamingPolicy defaultFieldNamingPolicy = JsonParser.DEFAULT_FIELD_NAMING_POLICY;
        SerializationPolicy serializationPolicy = this.serializationPolicy;
        NamingStrategy namingStrategy = this.namingStrategy;
        HashMap instanceCreators = new HashMap(this.instanceCreators);
        FieldNamingPolicy fieldNamingPolicy = this.fieldNamingPolicy;
        ArrayList factoriesCopy = new ArrayList(this.factories);
        ArrayList hierarchyFactoriesCopy = new ArrayList(this.hierarchyFactories);
        ArrayDeque reflectionFilters = this.reflectionFilters;
        // The parser receives the raw registration lists plus the ordered list; e.g. registering A
        // then B with hierarchy entry H yields [B, A, H], and [B, A, H, Date, ...] with a custom
        // date style.
        return new JsonParser(serializationPolicy, namingStrategy, instanceCreators, this.prettyPrinting, fieldNamingPolicy, this.serializeNulls, this.version, factoriesCopy, hierarchyFactoriesCopy, factories, this.objectToNumberStrategy, this.numberToNumberStrategy, new ArrayList(reflectionFilters));
    }

    public final void registerTypeAdapter(Type type, Object typeAdapter) {
        // A null type throws NullPointerException before anything is registered.
        Objects.requireNonNull(type);
        boolean isSerializer = typeAdapter instanceof JsonSerializer;
        // The adapter must be a serializer, deserializer or JsonTypeAdapter; otherwise
        // checkArgument receives false.
        ClassIdFactory.checkArgument(isSerializer || typeAdapter instanceof JsonDeserializer || typeAdapter instanceof JsonTypeAdapter);
        // Object and any class assignable to BuiltInAdapter are refused; a type that is not a
        // Class, such as a parameterized type, skips this check.
        if (type instanceof Class && (type == Object.class || BuiltInAdapter.class.isAssignableFrom((Class<?>) type))) {
            throw new IllegalArgumentException("Cannot override built-in adapter for " + type);
        } else {
            if (isSerializer || typeAdapter instanceof JsonDeserializer) {
                TypeCapture typeToken = TypeCapture.get(type);
                // The third argument is true only for a non-generic type, where the token's type
                // equals its raw type.
                this.factories.add(new AdapterEntry(typeAdapter, typeToken, typeToken.getType() == typeToken.getRawType(), null));
            }

            // An adapter that is both a serializer or deserializer and a JsonTypeAdapter is added
            // twice, once by each branch.
            if (typeAdapter instanceof JsonTypeAdapter) {
                TypeCapture typeToken = TypeCapture.get(type);
                this.factories.add(new TypeAdapterFactory(typeToken, (JsonTypeAdapter) typeAdapter, 2));
            }
        }
    }

    /**
     * Keys the adapter by Uri.class in hierarchyFactories instead of by a type token, so build()
     * places it after all exact-type factories.
     */
    public final void registerUriAdapter(AndroidUriAdapter typeAdapter) {
        // Same built-in guard as registerTypeAdapter, applied to Uri.
        if (BuiltInAdapter.class.isAssignableFrom(Uri.class)) {
            throw new IllegalArgumentException(StringUtils.buildMessage(Uri.class, "Cannot override built-in adapter for "));
        } else {
            this.hierarchyFactories.add(new AdapterEntry(typeAdapter, null, false, Uri.class));
        }
    }
}
