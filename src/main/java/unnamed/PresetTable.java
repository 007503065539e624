/*
 * Holds a fixed array of nine preset entries whose positions differ from their indices, so
 * presets[0] has index 4 and presets[8] has index 1.
 */
package unnamed;

public abstract class PresetTable {

    public static final PresetEntry[] presets;

    static {
        presets = new PresetEntry[] {
                new IndexedPresetEntry(4), new IndexedPresetEntry(8), new IndexedPresetEntry(2),
                new IndexedPresetEntry(5), new IndexedPresetEntry(6), new IndexedPresetEntry(7),
                new IndexedPresetEntry(0), new IndexedPresetEntry(3), new IndexedPresetEntry(1)
        };
    }
}
