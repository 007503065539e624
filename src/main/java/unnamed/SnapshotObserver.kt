/*
 * Holds an observer's owner, flag bits and key-tracking objects; it counts as active only while it
 * has an owner and a valid marker. Key changes go to the owner, giving IGNORED when there is no
 * owner or the owner returns null. clear marks the owner's scope released and resets its released
 * observers before dropping the owner and key objects.
 */
package unnamed

class SnapshotObserver(o: ObserverOwner?) {
    var owner: ObserverOwner? = o
    var flags: Int = 0
    var keySet: InstanceTracker? = null
    var keyGetter: Function2<Any?, Any?, Any?>? = null
    var keyMap: ReadObserverScope? = null
    var marker: SlotMarker? = null
    var muteCounter: Int = 0

    fun isActive(): Boolean {
        if (owner != null) {
            val m = marker
            if (m != null && m.isValid()) return true
        }
        return false
    }

    fun setPending(flag: Boolean) {
        // Bit 5 (0x20) of flags
        if (flag) flags = flags or 0x20
        else flags = flags and 0x20.inv()
    }

    fun handleChange(key: Any?): ChangeResult {
        val c = owner
        if (c != null) {
            val res = c.handleKeyChange(this, key)
            if (res != null) return res
        }
        return ChangeResult.IGNORED
    }

    fun clear() {
        val o = owner
        if (o != null) {
            o.scopeReleased = true
            o.releasedObservers.reset()
        }
        keySet = null
        keyGetter = null
        keyMap = null
        owner = null
    }

    companion object {
        @JvmStatic
        fun isStale(state: DerivedStateRecord, resolver: ReadObserverScope): Boolean {
            val pol = state.policy ?: EqualityPolicies.DEFAULT
            return !pol.equivalent(state.currentRecord().value, resolver.readValue(state))
        }
    }
}
