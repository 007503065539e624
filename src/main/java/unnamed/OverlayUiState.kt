package unnamed

/**
 * The overlay's whole state, held by OverlayService's state holder (MultiHolder kind 27), which
 * replaces it only through dispatchIntent. The fields are public so the Java reducer reads them
 * directly.
 */
data class OverlayUiState(
    @JvmField val screen: OverlayScreen,
    @JvmField val visibility: OverlayVisibility,
    /** True while the user works the panel; no auto-hide is scheduled then. */
    @JvmField val isInteracting: Boolean,
    /** A locked panel ignores relative moves; an absolute position still applies. */
    @JvmField val positionLocked: Boolean,
    /** Pill opacity in percent, 0..100. */
    @JvmField val opacityValue: Int,
    /** Pill size in percent, 80..200. */
    @JvmField val overlapSizeValue: Int,
    /** Panel alpha, derived from visibility. */
    @JvmField val alpha: Float,
    @JvmField val positionX: Int,
    @JvmField val positionY: Int,
    /** The metrics the user chose to show. */
    @JvmField val monitorTypes: List<MetricType>,
    /** The metrics this device can show. */
    @JvmField val availableMonitorTypes: List<MetricType>,
    @JvmField val gameImage: String,
    @JvmField val autoHide: Boolean,
    @JvmField val notifyMe: Boolean,
    @JvmField val orientationState: OrientationState,
    /** An inactive overlay shows no views. */
    @JvmField val active: Boolean,
) {

    /**
     * The chosen metrics that this device can show, in the order they were chosen.
     */
    fun enabledMonitorTypes(): List<MetricType> = monitorTypes.filter { it in availableMonitorTypes }

    companion object {
        /**
         * Copies state with the given values. Each set bit of mask keeps the old value of that
         * field instead, bit 0 for screen up to bit 15 for active, in declaration order.
         */
        @JvmStatic
        fun copy(
            state: OverlayUiState,
            screen: OverlayScreen?,
            visibility: OverlayVisibility?,
            isInteracting: Boolean,
            positionLocked: Boolean,
            opacityValue: Int,
            overlapSizeValue: Int,
            alpha: Float,
            positionX: Int,
            positionY: Int,
            monitorTypes: List<MetricType>?,
            availableMonitorTypes: List<MetricType>?,
            gameImage: String?,
            autoHide: Boolean,
            notifyMe: Boolean,
            orientationState: OrientationState?,
            active: Boolean,
            mask: Int,
        ): OverlayUiState = OverlayUiState(
            if (mask and 0x1 != 0) state.screen else screen!!,
            if (mask and 0x2 != 0) state.visibility else visibility!!,
            if (mask and 0x4 != 0) state.isInteracting else isInteracting,
            if (mask and 0x8 != 0) state.positionLocked else positionLocked,
            if (mask and 0x10 != 0) state.opacityValue else opacityValue,
            if (mask and 0x20 != 0) state.overlapSizeValue else overlapSizeValue,
            if (mask and 0x40 != 0) state.alpha else alpha,
            if (mask and 0x80 != 0) state.positionX else positionX,
            if (mask and 0x100 != 0) state.positionY else positionY,
            if (mask and 0x200 != 0) state.monitorTypes else monitorTypes!!,
            if (mask and 0x400 != 0) state.availableMonitorTypes else availableMonitorTypes!!,
            if (mask and 0x800 != 0) state.gameImage else gameImage!!,
            if (mask and 0x1000 != 0) state.autoHide else autoHide,
            if (mask and 0x2000 != 0) state.notifyMe else notifyMe,
            if (mask and 0x4000 != 0) state.orientationState else orientationState!!,
            if (mask and 0x8000 != 0) state.active else active,
        )
    }
}
