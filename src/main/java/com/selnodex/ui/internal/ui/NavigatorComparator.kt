/*
 * Orders visible navigators by ascending config order, so the highest order sorts last.
 */
package com.selnodex.ui.internal.ui

import java.util.Comparator

class NavigatorComparator : Comparator<VisibleNavigator> {
    override fun compare(a: VisibleNavigator, b: VisibleNavigator): Int {
            return a.config.order.compareTo(b.config.order)
        }
}
