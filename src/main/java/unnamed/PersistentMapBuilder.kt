/*
 * A mutable map backed by a hash trie whose root node is swapped after each put, remove, putAll or
 * clear, with this builder passed to node calls as owner. Lookups hash the key and start at shift
 * 0. snapshot wraps the current root and size in a PersistentHashMap and caches it until the root
 * changes. put and removeTrieKey clear replacedValue before the trie call and return it
 * afterwards, so an old value reaches the caller only through that field.
 */
package unnamed

class PersistentMapBuilder<K, V>(
    map: PersistentHashMap<K, V>,
) : AbstractMutableMap<K, V>(),
    MutablePersistentMap<K, V> {
    var root: MapNode<K, V> = map.root
    override var size: Int = map.size
    var cachedMap: PersistentHashMap<K, V> = map
    var mutationOwner: KoinHolder = KoinHolder(29)
    var modCount: Int = 0
    var replacedValue: V? = null

    override fun get(key: K): V? {
        // Keys that are not MapKey are reported absent without touching the trie.
        if (key !is MapKey) return null
        return getTrieValue(key)
    }

    override fun getOrDefault(key: K, defaultValue: V): V {
        if (key !is MapKey) return defaultValue
        return super.getOrDefault(key, defaultValue)
    }

    override fun containsKey(key: K): Boolean {
        if (key !is MapKey) return false
        return containsTrieKey(key)
    }

    override fun containsValue(value: V): Boolean {
        if (value !is MapValue) return false
        return super.containsValue(value)
    }

    override fun put(key: K, value: V): V? {
        // Cleared first so a value left over from an earlier call is never returned.
        this.replacedValue = null
        this.root = this.root.put(key.hashCode(), key, value, shift = 0, owner = this)
        return this.replacedValue
    }

    override fun remove(key: K): V? {
        if (key !is MapKey) return null
        return removeTrieKey(key)
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = this.size
        val result = this.root.removeEntry(key.hashCode(), key, value, shift = 0, owner = this)
        // An empty result from the node becomes the shared empty node, so root is never null.
        this.root = result ?: MapNode.EMPTY_NODE
        // Removal is detected only as a change in size made during the node call.
        return oldSize != this.size
    }

    override fun putAll(from: Map<out K, V>) {
        @Suppress("UNCHECKED_CAST")
        val fromMap: PersistentMap<K, V>? =
            when (from) {
                is PersistentMap<*, *> -> from as PersistentMap<K, V>
                is PersistentMapBuilder<*, *> -> (from as PersistentMapBuilder<K, V>).snapshot()
                else -> null
            }
        // Plain maps fall back to entry-by-entry insertion through AbstractMutableMap.
        if (fromMap == null) {
            super.putAll(from)
            return
        }
        // the counter ends up holding how many incoming keys were already present
        val counter = ModCounter()
        counter.count = 0
        val oldSize = this.size
        this.root = this.root.putAll(fromMap.root, shift = 0, counter, owner = this)
        // For example, 5 existing entries plus 3 incoming, of which 1 key was already present,
        // gives 5 + 3 - 1 = 7.
        val newSize = oldSize + fromMap.size - counter.count
        if (oldSize != newSize) {
            updateSize(newSize)
        }
    }

    override fun clear() {
        root = MapNode.EMPTY_NODE
        updateSize(0)
    }

    override val keys: MutableSet<K>
        get() = KeysAndEntriesView(1, this)

    override val values: MutableCollection<V>
        get() = ValuesView(this, 1)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = KeysAndEntriesView(0, this)

    // Reuses the cached map unless the root changed since it was built; a new map also gets a new owner.
    fun snapshot(): PersistentHashMap<K, V> {
        var map = cachedMap
        if (root !== map.root) {
            mutationOwner = KoinHolder(29)
            map = PersistentHashMap<K, V>(root, size)
        }
        cachedMap = map
        return map
    }

    fun containsTrieKey(key: K): Boolean =
        this.root.containsKey(key.hashCode(), shift = 0, key)

    fun getTrieValue(key: K): V? {
        return this.root.getValue(key.hashCode(), shift = 0, key)
    }

    fun removeTrieKey(key: K): V? {
        replacedValue = null
        val result = this.root.removeKey(key.hashCode(), key, shift = 0, owner = this)
        this.root = result ?: MapNode.EMPTY_NODE
        @Suppress("UNCHECKED_CAST")
        return replacedValue as V?
    }

    fun updateSize(newSize: Int) {
        this.size = newSize
        // modCount rises on every size update, including clear on an already empty map.
        this.modCount++
    }

}
