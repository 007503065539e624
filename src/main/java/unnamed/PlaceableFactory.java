package unnamed;

public interface PlaceableFactory extends Translator {
    /**
     * Creates a Placeable2 from a single packed long value.
     */
    Placeable2 createPlaceable(long value);
}
