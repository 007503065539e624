/*
 * One function object with three behaviours chosen by which. 0 maps a DialogRequest to a
 * DialogCloser over the repository. 1 refreshes the repository on an input event and returns Unit.
 * Any other value computes the current selection's bounding rectangle in the coordinates of the
 * passed LayoutAnchor. That path reads the repository's layout state, selection and handle
 * positions and converts them to root coordinates. It returns null when no layout anchor exists.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextSelectionMapper implements Function1 {
    public final int which;
    public final CacheRepository repository;

    public TextSelectionMapper(CacheRepository cacheRepository, int i) {
        this.which = i;
        this.repository = cacheRepository;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.which) {
            case 0:
                DialogRequest dialogRequest = (DialogRequest) it;
                return new DialogCloser(this.repository, 5);
            case 1:
                InputEvent inputEvent = (InputEvent) it;
                this.repository.update();
                return Unit.INSTANCE;
            default:
                LayoutAnchor it2 = (LayoutAnchor) it;
                CacheRepository cacheRepository = this.repository;
                TextLayoutState layout = cacheRepository.layoutState;
                BoundsRect rect = BoundsRect.ZERO;
                BoundsRect bounds;
                if (layout != null) {
                    // A detached layout is treated like a missing one, so the bounds stay ZERO.
                    if (layout.detached) {
                        layout = null;
                    }
                    if (layout != null) {
                        OffsetMapper offsetMapper = cacheRepository.offsetMapper;
                        long selection = cacheRepository.textValue().selection;
                        int defaultValue = DurationValue.DEFAULT;
                        // The selection packs start in the high 32 bits and end in the low 32
                        // bits; for example, (3 << 32) | 7 gives start 3 and end 7, and both are
                        // then mapped through offsetMapper.
                        int start = offsetMapper.mapOffset((int) (selection >> 32));
                        int end = cacheRepository.offsetMapper.mapOffset((int) (cacheRepository.textValue().selection & 0xffffffffL));
                        TextLayoutState state1 = cacheRepository.layoutState;
                        long endHandle = 0L;
                        LayoutAnchor anchor1;
                        long startHandle;
                        // Handle positions are packed float pairs with x in the high 32 bits and y
                        // in the low 32 bits; a missing layout or anchor leaves them at 0.
                        if (state1 != null && (anchor1 = state1.anchor()) != null) {
                            startHandle = anchor1.toRoot(cacheRepository.handlePosition(true));
                        } else {
                            startHandle = 0L;
                        }
                        TextLayoutState state2 = cacheRepository.layoutState;
                        if (state2 != null) {
                            LayoutAnchor anchor2 = state2.anchor();
                            if (anchor2 != null) {
                                endHandle = anchor2.toRoot(cacheRepository.handlePosition(false));
                            }
                        }
                        TextLayoutState state3 = cacheRepository.layoutState;
                        float endTop = 0.0f;
                        LayoutAnchor anchor3;
                        float startTop;
                        if (state3 != null && (anchor3 = state3.anchor()) != null) {
                            BoundsMapper result = layout.layoutResult();
                            float top = result != null ? result.paragraph.boundsAt(start).top : 0.0f;
                            // Only y matters here: the line top is packed as y with x set to 0,
                            // converted to root coordinates, and the low 32 bits are read back as
                            // the root y.
                            int zeroBits = Float.floatToRawIntBits(0.0f);
                            startTop = Float.intBitsToFloat((int) (anchor3.toRoot(Float.floatToRawIntBits(top)
                                    & 0xffffffffL | (long) zeroBits << 32) & 0xffffffffL));
                        } else {
                            startTop = 0.0f;
                        }
                        TextLayoutState state4 = cacheRepository.layoutState;
                        if (state4 != null) {
                            LayoutAnchor anchor4 = state4.anchor();
                            if (anchor4 != null) {
                                BoundsMapper result = layout.layoutResult();
                                float top = result != null ? result.paragraph.boundsAt(end).top : 0.0f;
                                endTop = Float.intBitsToFloat((int) (anchor4.toRoot((long) Float.floatToRawIntBits(0.0f) << 32
                                        | Float.floatToRawIntBits(top) & 0xffffffffL) & 0xffffffffL));
                            }
                        }
                        // Left and right come from the two handles' x values, the top from the
                        // smaller line top, and the bottom from the larger handle y plus 25 times
                        // density; for example, density 2 with handle y values 40 and 60 gives
                        // bottom 110.
                        int startX = (int) (startHandle >> 32);
                        float startXValue = Float.intBitsToFloat(startX);
                        int endX = (int) (endHandle >> 32);
                        float min = Math.min(startXValue, Float.intBitsToFloat(endX));
                        float max = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float min2 = Math.min(startTop, endTop);
                        float max2 = Math.max(Float.intBitsToFloat((int) (startHandle & 0xffffffffL)),
                                Float.intBitsToFloat((int) (endHandle & 0xffffffffL)));
                        float bottom = layout.delegate.densityProvider.getDensity() * 25 + max2;
                        bounds = new BoundsRect(min, min2, max, bottom);
                    } else {
                        bounds = rect;
                    }
                } else {
                    bounds = rect;
                }
                TextLayoutState state5 = cacheRepository.layoutState;
                if (state5 != null) {
                    LayoutAnchor anchor5 = state5.anchor();
                    if (anchor5 != null) {
                        // The rectangle is moved into the target anchor's space only when both
                        // anchors are attached; otherwise BoundsRect.ZERO is returned.
                        if (anchor5.isAttached() && it2.isAttached()) {
                            long topLeft = bounds.topLeft();
                            rect = CollectionBase.rectOf(it2.positionOf(CoroutineLaunchers.findRoot(anchor5), topLeft), bounds.size());
                        }
                        return rect;
                    }
                }
                // Reached when the layout state or its anchor is absent.
                return null;
        }
    }
}
