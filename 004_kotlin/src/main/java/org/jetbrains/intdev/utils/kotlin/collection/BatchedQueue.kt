package org.jetbrains.intdev.utils.kotlin.collection

interface BatchedQueue<T> {
    /**
     * Offers each element, giving the offer's result per element.
     */
    fun offerAll(elements: Collection<T>): Map<T, Boolean>

    /**
     * Removes and returns all elements.
     */
    fun pollAll(): Collection<T>
}
