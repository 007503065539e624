/*
 * Maps Android view state sets to StateValue entries, filled from item tags in XML or from a
 * single default. Entries keep insertion order. resolve returns the value of the first spec that
 * matches the given states, then the first that matches the empty wildcard set, and otherwise
 * defaultValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.norrebex.gamebooster.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateValueList {
    /**
     * Number of used slots; stateSpecs and values are parallel arrays whose valid entries lie only
     * below size.
     */
    public int size;
    public StateValue defaultValue;
    public int[][] stateSpecs = new int[10][];
    public StateValue[] values = new StateValue[10];


    public static StateValueList ofDefault(StateValue value) {
        StateValueList list = new StateValueList();
        list.addValue(StateSet.WILD_CARD, value);
        return list;
    }

    /**
     * The first entry, and any later entry with an empty spec, becomes defaultValue. When the
     * arrays are full, both grow by 10, so an eleventh entry raises capacity from 10 to 20.
     */
    public final void addValue(int[] states, StateValue value) {
        if (size == 0 || states.length == 0) {
            defaultValue = value;
        }
        if (size >= stateSpecs.length) {
            int[][] newSpecs = new int[size + 10][];
            System.arraycopy(stateSpecs, 0, newSpecs, 0, size);
            stateSpecs = newSpecs;

            StateValue[] newValues = new StateValue[size + 10];
            System.arraycopy(values, 0, newValues, 0, size);
            values = newValues;
        }
        stateSpecs[size] = states;
        values[size] = value;
        size++;
    }


    public final StateValue resolve(int[] states) {
        int[][] specs = stateSpecs;
        int stateMatch = -1;
        for (int i = 0; i < size; i++) {
            if (StateSet.stateSetMatches(specs[i], states)) {
                stateMatch = i;
                break;
            }
        }
        // Fall back to the first wildcard entry when no spec matches the given states.
        if (stateMatch < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            int[][] wildSpecs = stateSpecs;
            for (int i = 0; i < size; i++) {
                if (StateSet.stateSetMatches(wildSpecs[i], wildCard)) {
                    stateMatch = i;
                    break;
                }
            }
        }
        // With no entries added, defaultValue is still null and is returned as such.
        if (stateMatch < 0) {
            return defaultValue;
        }
        return values[stateMatch];
    }

    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Only tags one level below the current element are read. The loop ends at the end of the
        // document (event 1) or at the end tag (event 3) that closes this element.
        int minDepth = parser.getDepth() + 1;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                return;
            }
            int depth = parser.getDepth();
            if (depth < minDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= minDepth && parser.getName().equals("item")) {
                Resources res = context.getResources();
                int[] AndroidResource =
                        StateAttrs.STATE_ATTRS;

                // Without a theme the attributes are read unstyled; with one, theme references in
                // the item can resolve.
                TypedArray attributesAr = theme == null ? res.obtainAttributes(attrs, AndroidResource) : theme.obtainStyledAttributes(attrs, AndroidResource, 0, 0);

                StateValue cornerSize = TypedArrayHelper.getValue(
                        attributesAr,
                        5,
                        new DefaultFloatValue(0.0f)
                );

                // Recycled once the value is taken; the state loop below reads attrs directly, not
                // the typed array.
                attributesAr.recycle();

                int j = 0;
                int numAttrs = attrs.getAttributeCount();
                int[] states = new int[numAttrs];
                // A true state attribute adds its resource id and a false one adds the negated id.
                // Example: cornerSize, pressed true and enabled false give states pressed and
                // minus enabled with j 2, and trimStateSet cuts the array to those two.
                for (int i = 0; i < numAttrs; i++) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    if (stateResId != R.attr.cornerSize) {
                        int j2 = j + 1;
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResId = -stateResId;
                        }
                        states[j] = stateResId;
                        j = j2;
                    }
                }
                int[] stateSet = StateSet.trimStateSet(states, j);
                addValue(stateSet, cornerSize);


            }
        }
    }

}
