package unnamed;

/**
 * Pairs the final animation state with the reason the animation ended.
 */
public final class AnimationResult {
    public final AnimationEndState endState;

    public final AnimationEndReason endReason;

    public AnimationResult(AnimationEndState endState, AnimationEndReason endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
