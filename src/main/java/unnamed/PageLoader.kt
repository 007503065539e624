/*
 * Starts a drag gesture from a press of pointer type 3 or 4 once that pointer moves past the touch
 * slop before the long-press timeout. On that movement it requests focus (unless the holder is
 * frozen), runs the holder's callback and then consumes that pointer's changes until it lifts. The
 * pass used while waiting depends on whether the press began inside the node's bounds. If the wait
 * fails, it returns without consuming anything.
 */
package unnamed

class PageLoader(
    private val scroller: NodeHolder
) {
    suspend fun load(scope: PointerAwaitScope) {
        val down = awaitFirstPress(scope, true, PointerPass.Initial)
        val pointerType = down.type
        val touchStart = down.position

        // Any other pointer type returns here, before any event is consumed.
        if (pointerType != 3 && pointerType != 4) return

        // The position packs x as float bits in the high 32 bits and y in the low 32; boundsSize
        // packs width and height as ints the same way.
        val startX = Float.fromBits((touchStart shr 32).toInt())
        // For example, with bounds 100x50 a press at (30, 60) has x in range but y 60 is not below
        // 50, so this is false.
        val isInsideBounds =
            if (startX >= 0.0f && startX < ((scope as PointerHandlerCoroutine).modifierNode.boundsSize shr 32).toInt()) {
                val startY = Float.fromBits((touchStart and 0xffffffffL).toInt())
                startY >= 0.0f && startY < (0xffffffffL and scope.modifierNode.boundsSize).toInt()
            } else false

        // Only an unfrozen holder with a press outside the bounds waits on the Main pass; every
        // other case uses Initial.
        val pass = if (!scroller.frozen && !isInsideBounds)
            PointerPass.Main
        else
            PointerPass.Initial
        val handler = scope as PointerHandlerCoroutine

        // wait until the pointer has moved past the touch slop, while it stays down within the long press timeout
        var event = handler.awaitEvent(pass)
        var movedChange: PointerChange?
        while (true) {
            // Only unconsumed changes of the first pointer that are still pressed count; lifting
            // or consumption elsewhere ends the wait.
            val change = event.changes.firstOrNull { !it.isConsumed() && it.id == down.id && it.pressed }
            // With a 500 ms timeout and the press at 1000 ms, a change at 1499 ms can still
            // qualify but one at 1500 ms cannot; event type 2 also stops the wait.
            if (change != null &&
                change.uptimeMillis - down.uptimeMillis < handler.viewConfiguration().longPressTimeoutMillis() &&
                event.type != 2
            ) {
                // With a slop of 8, a move of (6, 8) has distance 10 and counts as a drag.
                if (PackedOffset.distance(PackedOffset.minus(change.position, down.position)) > handler.viewConfiguration().touchSlop()) {
                    movedChange = change
                    break
                }
                event = handler.awaitEvent(pass)
                continue
            }
            movedChange = null
            break
        }

        if (movedChange == null) return

        // A frozen holder skips the focus request but still runs the callback.
        if (!scroller.frozen) {
            // request focus on the first focus target among the node's delegates, else among its children
            var node: ModifierNode? = scroller.node
            // Holds extra matching delegates when a node has more than one; the next node is taken
            // from it once a chain is exhausted.
            var pending: NodeVector? = null
            while (true) {
                // A null node means the delegate search found no focus target, so the search moves
                // on to the children.
                if (node == null) {
                    if (!scroller.node.isAttached) {
                        InternalErrors.throwIllegalState("visitChildren called on an unattached node")
                    }
                    val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                    val firstChild = scroller.node.`getChild$ui`()
                    if (firstChild == null) {
                        NodeChains.addChildren(branches, scroller.node)
                    } else {
                        branches.add(firstChild)
                    }
                    // Depth-first: branches are taken from the end of the vector, so the most
                    // recently pushed is examined first.
                    search@ while (branches.size != 0) {
                        val branch = branches.removeAt(branches.size - 1) as ModifierNode
                        // A branch whose aggregate child kind set lacks bit 0x400 is not scanned
                        // itself; only its children are pushed.
                        if ((branch.`getAggregateChildKindSet$ui`() and 0x400) == 0) {
                            NodeChains.addChildren(branches, branch)
                            continue
                        }
                        var current: ModifierNode? = branch
                        while (current != null) {
                            // Only the first node in this child chain that has bit 0x400 is
                            // searched; afterwards continue@search moves to the next branch
                            // whether or not focus was found.
                            if ((current.`getKindSet$ui`() and 0x400) != 0) {
                                var delegates: NodeVector? = null
                                while (current != null) {
                                    if (current is FocusTarget) {
                                        FocusTarget.requestFocus(current)
                                        // Leaves the whole child search; the break after it then
                                        // ends the outer loop.
                                        break@search
                                    }
                                    if ((current.`getKindSet$ui`() and 0x400) != 0 && current is DelegateHolderNode) {
                                        var delegate = current.delegate
                                        var matches = 0
                                        while (delegate != null) {
                                            if ((delegate.`getKindSet$ui`() and 0x400) != 0) {
                                                matches++
                                                if (matches == 1) {
                                                    current = delegate
                                                } else {
                                                    if (delegates == null) {
                                                        delegates = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (current != null) {
                                                        delegates.add(current)
                                                        current = null
                                                    }
                                                    delegates.add(delegate)
                                                }
                                            }
                                            delegate = delegate.`getChild$ui`()
                                        }
                                        // With exactly one matching delegate, current becomes that
                                        // delegate and is re-examined without touching the stack.
                                        if (matches == 1) continue
                                    }
                                    current = NodeChains.pop(delegates)
                                }
                                continue@search
                            }
                            current = current.`getChild$ui`()
                        }
                    }
                    // Reached after the child search ends, with or without focus, so the outer
                    // loop stops.
                    break
                }
                if (node is FocusTarget) {
                    FocusTarget.requestFocus(node)
                    break
                }
                // Same delegate walk as the inner search: two matches push both onto pending and
                // clear node, so the next node is popped.
                if ((node.`getKindSet$ui`() and 0x400) != 0 && node is DelegateHolderNode) {
                    var delegate = node.delegate
                    var matches = 0
                    while (delegate != null) {
                        if ((delegate.`getKindSet$ui`() and 0x400) != 0) {
                            matches++
                            if (matches == 1) {
                                node = delegate
                            } else {
                                if (pending == null) {
                                    pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                }
                                if (node != null) {
                                    pending.add(node)
                                    node = null
                                }
                                pending.add(delegate)
                            }
                        }
                        delegate = delegate.`getChild$ui`()
                    }
                    if (matches == 1) continue
                }
                node = NodeChains.pop(pending)
            }
        }

        // Runs only after movement past the slop and after the focus request.
        scroller.callback()

        // Consuming the triggering change makes other handlers see the movement as already used.
        movedChange.consume()

        // Keeps consuming the pointer's changes on the Initial pass; it returns once no unconsumed
        // pressed change for that pointer remains.
        var next = handler.awaitEvent(PointerPass.Initial)
        while (true) {
            val change = next.changes.firstOrNull { !it.isConsumed() && it.id == down.id && it.pressed } ?: return
            change.consume()
            next = handler.awaitEvent(PointerPass.Initial)
        }
    }
}
