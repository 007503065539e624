/*
 * Animated node for a style object. It reads the config's "style" map, records each property name
 * with its integer value, and builds the pairs into propMapping.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

public final class StyleAnimatedNode extends AnimatedNodeBase {
    public final AnimatedNodesManager animatedNodesManager;
    public final PropertyMap propMapping;

    public StyleAnimatedNode(ReadableMap config, AnimatedNodesManager animatedNodesManager) {
        this.animatedNodesManager = animatedNodesManager;
        ReadableMap style = config.getMap("style");

        // A missing style map leaves keys null, so the loop is skipped and the mapping is empty.
        ReadableMapKeySetIterator keys = null;
        if (style != null) {
            keys = style.keySetIterator();
        }

        PropertyMap builder = new PropertyMap();
        boolean hasMore = true;
        while (keys != null && hasMore) {
            boolean hasNext = keys.hasNextKey();
            if (!hasNext) {
                break;
            }

            String key = keys.nextKey();
            // Each value is read with getInt, so style entries are expected to be whole numbers.
            int value = style.getInt(key);
            builder.put(key, value);
        }

        this.propMapping = builder.build();
    }

    @Override
    public final String describe() {
        // Example output: "StyleAnimatedNode[3] mPropMapping: " followed by the mapping's text
        // form.
        String description = "StyleAnimatedNode[" + this.tag + "] mPropMapping: " + this.propMapping;
        return description;
    }
}
