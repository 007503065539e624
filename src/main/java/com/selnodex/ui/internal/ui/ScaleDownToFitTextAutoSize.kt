/*
 * Extension on T62 that builds a ScaleDownToFitTextAutoSize from its arguments unchanged; stepSize
 * defaults to 0.5 sp and onOverflowAtMin to null.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import unnamed.T62

/**
 * Capitalized name reads like a constructor call, so the naming warning is suppressed.
 */
@Suppress("FunctionName")
public fun T62.ScaleDownToFit(
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    stepSize: TextUnit = 0.5.sp,
    onOverflowAtMin: ((measuredFloor: TextUnit) -> Unit)? = null,
): ScaleDownToFitTextAutoSize = ScaleDownToFitTextAutoSize(
    minFontSize = minFontSize,
    maxFontSize = maxFontSize,
    stepSize = stepSize,
    onOverflowAtMin = onOverflowAtMin,
)
