/*
 * Resolves the Activity behind the held Context each time it is invoked.
 */
package com.selnodex.ui.internal.ui

import android.app.Activity
import android.content.Context
import com.selnodex.ui.internal.utils.getActivityOrNull

internal class ActivityProvider(
    private val context: Context,
) : Function0<Activity> {
    /**
     * Throws if the context yields no Activity.
     */
    override fun invoke(): Activity =
        context.getActivityOrNull()!!
}
