/*
 * Walks a 32-way trie of nested arrays as a list iterator: path keeps one node per level, from the
 * root at path[0] to the current leaf at path[depth - 1], and an element is read from that leaf at
 * the low five bits of index. next and previous move index and refill only the levels whose slot
 * changed.
 */
package unnamed

import java.util.NoSuchElementException

class TrieIterator(root: Array<Any?>, index: Int, size: Int, var depth: Int) : ListIteratorBase<Any?>(index, size) {
    var path: Array<Any?> = arrayOfNulls<Any>(depth)
    var atEnd: Boolean

    init {
        val atEnd: Boolean = (this.index == this.size)
        this.atEnd = atEnd

        path[0] = root
        // At the end the path is filled for the last element, so previous can read it without
        // refilling.
        fillPath(this.index - (if (atEnd) 1 else 0), 1)
    }

    fun currentElement(): Any? {
        val idx: Int = index and 0x1f
        return (path[depth - 1] as Array<Any?>)[idx]
    }

    fun fillPath(index: Int, fromDepth: Int) {
        var shift: Int = (depth - fromDepth) * 5
        var i: Int = fromDepth

        while (i < depth) {
            val parent: Array<Any?> = path[i - 1] as Array<Any?>
            path[i] = parent[EqualityUtils.segment(index, shift)]
            shift -= 5
            i++
        }
    }

    fun realignPath(index: Int) {
        var shift: Int = 0
        while (EqualityUtils.segment(this.index, shift) == index) {
            shift += 5
        }

        if (shift > 0) {
            // shift / 5 levels matched, so refilling starts that many levels above the leaf: depth
            // 3 with shift 10 starts at level 1, just below the root.
            fillPath(this.index, depth - 1 - shift / 5 + 1)
        }
    }

    override operator fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val result: Any? = currentElement()
        index++
        if (index == size) {
            atEnd = true } else {
            realignPath(0) }
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index--
        if (atEnd) {
            atEnd = false
            return currentElement()
        }
        // After stepping back, the levels whose slot is now 31 have crossed into the previous
        // child and are reloaded.
        realignPath(31)
        return currentElement()
    }
}
