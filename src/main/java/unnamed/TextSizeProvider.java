package unnamed;

public interface TextSizeProvider {
    /**
     * Implementations return a long font size for text, given the incoming fontSize.
     */
    long getFontSize_Ci0_558(OrderingMarker orderingMarker, long fontSize, StyledText text);
}
