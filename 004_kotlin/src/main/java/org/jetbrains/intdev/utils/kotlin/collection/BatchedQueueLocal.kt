/*
 * Wraps one ArrayDeque as a Queue and forwards each standard queue call to it. It adds batch
 * operations on top: offerAll offers each element and reports whether each was accepted, and
 * pollAll drains the queue in FIFO order into a list. All state lives in the deque, so batch calls
 * and single calls see the same contents.
 */
package org.jetbrains.intdev.utils.kotlin.collection

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Queue

class BatchedQueueLocal<T> : BatchedQueue<T>, Queue<T> {
    private val delegate = ArrayDeque<T>()

    override fun add(element: T) = delegate.add(element)
    override fun addAll(elements: Collection<T>) = delegate.addAll(elements)
    override fun clear() = delegate.clear()
    override fun contains(element: T) = delegate.contains(element)
    override fun containsAll(elements: Collection<T>) = delegate.containsAll(elements)
    /**
     * element() and remove() throw NoSuchElementException on an empty deque, while peek() and
     * poll() return null.
     */
    override fun element(): T? = delegate.element()
    override fun isEmpty() = delegate.isEmpty()
    override fun iterator(): MutableIterator<T> = delegate.iterator()
    override fun offer(element: T) = delegate.offer(element)
    override fun peek(): T? = delegate.peek()
    override fun poll(): T? = delegate.poll()
    override fun remove(): T? = delegate.remove()
    override fun remove(element: T) = delegate.remove(element)
    override fun removeAll(elements: Collection<T>) = delegate.removeAll(elements)
    override fun retainAll(elements: Collection<T>) = delegate.retainAll(elements)
    override val size: Int
        get() = delegate.size

    /**
     * Duplicate elements collapse into one map key, which keeps the result of the last offer.
     */
    override fun offerAll(elements: Collection<T>): Map<T, Boolean> {
        return elements.map { it to offer(it) }.toMap()
    }

    override fun pollAll(): Collection<T> {
        val elements = ArrayList<T>()
        var curElement = poll()
        // Null means the queue is empty, because ArrayDeque rejects null elements and so no stored
        // item can end the loop early.
        while (curElement != null) {
            elements.add(curElement)
            curElement = poll()
        }
        return elements
    }
}
