/*
 * Parses a JSON object's features array into a list of feature keys, plus a JSON string of the
 * configuration objects found for those features. parseFeatures reads only props and the shared
 * jsonConfig, which is built once from JsonSettings so it ignores unknown keys and omits explicit
 * nulls. Data passes through three stages: string entries become (trimmed name, key) pairs, pairs
 * with a repeated key are dropped, and each remaining pair's config object is looked up and
 * collected in array order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class FeatureLoader {

    public static final FeatureLoader INSTANCE = new FeatureLoader();
    public static final JsonConfig jsonConfig = TextUtils2.createJson(JsonSettings.INSTANCE);

    private FeatureLoader() {
    }

    /**
     * Returns null when features is missing, is not an array, or is a non-empty array with no
     * usable string. An empty array yields an empty list and no config string. For example, ["  a
     * ", "", 5] keeps only "a", trimmed, and drops the blank string and the number.
     */
    public static ParsedFeatures parseFeatures(JsonObjectNode props) {

        ParsedFeatures parsed = null;

        JsonElementValue features = (JsonElementValue) props.get("features");

        if (features != null) {

            JsonArrayValue arr;
            // Any other JSON type under features is treated like a missing entry.
            arr = features instanceof JsonArrayValue ? (JsonArrayValue) features : null;

            if (arr != null) {

                List<JsonElementValue> arr2 = arr.items;

                // Map string features to (name, key) pairs, skipping blank ones

                ArrayList<Pair<String, String>> featurePairs = new ArrayList<>();

                for (JsonElementValue feature : arr2) {

                    JsonElement primitive2;
                    primitive2 = feature instanceof JsonElement ? (JsonElement) feature : null;

                    Pair<String, String> pair = null;

                    if (primitive2 != null) {

                        // Non-string primitives such as numbers or booleans produce no pair.
                        if (!primitive2.isString()) {
                            primitive2 = null;
                        }

                        if (primitive2 != null) {
                            String s = primitive2.getContent();
                            if (s != null) {
                                s = StringUtils2.trim(s).toString();
                            } else {
                                s = null;
                            }

                            if (s != null) {
                                // A value that is empty after trimming produces no pair.
                                if (s.length() <= 0) {
                                    s = null;
                                }

                                String key;
                                if (s != null) {
                                    key = Card.toKey(s);
                                    pair = new Pair<>(s, key);
                                }
                            }
                        }
                    }

                    if (pair != null) {
                        featurePairs.add(pair);
                    }
                }

                // Deduplicate by keys

                HashSet keyCache = new HashSet();
                ArrayList uniquePairs = new ArrayList();

                for (Object element : featurePairs) {
                    // HashSet.add returns false for a key already seen, so only the first pair
                    // with each key is kept, in array order.
                    if (keyCache.add((String) ((Pair<? extends String, ? extends String>) element).getSecond())) {
                        uniquePairs.add(element);
                    }
                }

                // Without usable features a result is only returned for an empty array

                if (!uniquePairs.isEmpty()) {
                    // Collect the feature keys

                    List features2 = new ArrayList(CollectionBase.sizeOrDefault(uniquePairs, 10));

                    for (Object item : uniquePairs) {
                        Pair pair = (Pair) item;
                        String key = (String) pair.getSecond();
                        features2.add(key);
                    }

                    // Look up the config object of each feature by its name or key

                    Map featureMap = new LinkedHashMap();

                    for (Object x : uniquePairs) {
                        Pair pair = (Pair) x;
                        String s = (String) pair.getFirst();
                        String k = (String) pair.getSecond();
                        // The exact name is tried before its key. A candidate equal to "features"
                        // is skipped, so the array itself is never taken as a config object.
                        String[] names = new String[]{s, k};

                        JsonObjectNode subobj = null;

                        Iterator collectionToSearch;
                        collectionToSearch = ListFactory.listOf(names).iterator();

                        // The loop body runs once. A direct object match breaks out at once;
                        // otherwise the fallback scan below runs and the final break ends the
                        // loop.
                        while (true) {
                            if (collectionToSearch.hasNext()) {
                                String key = (String) collectionToSearch.next();

                                if (SharedHelpers.objectsEqual(key, "features")) {
                                    continue;
                                }

                                JsonElementValue val = (JsonElementValue) props.get(key);

                                if (val instanceof JsonObjectNode) {
                                    subobj = (JsonObjectNode) val;
                                    break;
                                }
                                continue;

                            } else {
                                // Fall back to any other object entry whose key matches the feature name
                                collectionToSearch = props.content.entrySet().iterator();
                                while (true) {
                                    if (collectionToSearch.hasNext()) {
                                        Object element = collectionToSearch.next();
                                        String key = (String) ((Map.Entry) element).getKey();
                                        JsonElementValue prop = (JsonElementValue) ((Map.Entry) element).getValue();

                                        // Entries are checked in the object's own order, and the
                                        // first one that passes all three tests is used.
                                        if (!SharedHelpers.objectsEqual(key, "features")
                                                && StringCompare.matches(key, s, true)
                                                && prop instanceof JsonObjectNode) {
                                            subobj = (JsonObjectNode) prop;
                                            break;

                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            break;
                        }

                        // Features without a config object still appear in the key list but not in
                        // the map. Because keys are unique, put never replaces an earlier entry.
                        if (subobj != null) {
                            JsonElementValue put = (JsonElementValue) featureMap.put(k, subobj);
                        }
                    }

                    JsonObjectNode featureObj = new JsonObjectNode(featureMap);

                    String str = null;
                    // When no config object was found, the string stays null rather than encoding
                    // an empty object.
                    if (!featureMap.isEmpty()) {
                        KSerializer serializer = JsonElementValue.Companion.serializer();
                        str = jsonConfig.encodeToString(serializer, featureObj);
                    }

                    parsed = new ParsedFeatures(features2, str);

                } else if (arr2.isEmpty()) {
                    parsed = new ParsedFeatures(EmptyList.INSTANCE, null);
                }
            }
        }

        return parsed;
    }
}
