/*
 * Stores an immutable set of context elements as a left-leaning linked list, where each node holds
 * one element and the rest of the set sits on its left, ending in a plain element. Lookups scan
 * from the newest element leftward, fold visits the oldest first, and plus and minusKey rebuild
 * nodes so each key appears once.
 */
package app.context

import java.io.Serializable

class ContextChain(val element: ContextElement, val left: ContextSet) : ContextSet, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextChain) return false

        // Chains of different length cannot hold the same elements.
        var otherSize = 2
        var otherCur = other.left
        while (otherCur is ContextChain) {
            otherSize++
            otherCur = otherCur.left
        }
        var size = 2
        var sizeCur = left
        while (sizeCur is ContextChain) {
            size++
            sizeCur = sizeCur.left
        }
        if (otherSize != size) return false

        var cur: ContextSet = this
        while (cur is ContextChain) {
            val el = cur.element
            if (other.get(el.key) != el) return false
            cur = cur.left
        }
        // After the loop cur is the innermost non-chain set, cast as a single element, which must
        // also be present in other.
        return other.get((cur as ContextElement).key) == cur
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(left.fold(initial, operation), element)

    override operator fun <E : ContextElement> get(key: ContextKey<E>): E? {
        var cur: ContextSet = this
        while (true) {
            (cur as? ContextChain)?.let { chain ->
                chain.element[key]?.let { return it }
                cur = chain.left
            } ?: return cur[key]
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, element -> "$acc, $element" } + "]"

    override fun minusKey(key: ContextKey<*>): ContextSet {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing below was removed keeps the same instance, and an
            // emptied left side collapses to the bare element instead of a one-node chain.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> ContextChain(element, newLeft)
        }
    }

    override fun plus(context: ContextSet): ContextSet =
        if (context === EmptyContext) this
        else context.fold<ContextSet>(this) { acc, e ->
            val removed = acc.minusKey(e.key)
            when {
                removed === EmptyContext -> e
                else -> ContextChain(e, removed)
            }
        }
}
