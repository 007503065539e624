package unnamed

/**
 * Animates the host's scale to [scale], using the expanded or collapsed spec for the host's
 * current state. Does nothing while the host has no animator.
 */
suspend fun ScaleHost.updateScale(scale: Float) {
    val mb = animator ?: return
    // The spec is chosen from the expanded flag as it is when the call is made.
    val numerator =
        if (expanded) ScaleCurves.expandedSpec else ScaleCurves.collapsedSpec
    mb.animateTo(scale, numerator)
}
