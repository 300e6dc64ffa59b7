/*
 * Small extension functions over lists, maps and iterables that build new collections without
 * changing their receivers, except poll, which removes from its list.
 */
package org.jetbrains.intdev.utils.kotlin.collection

import org.jetbrains.intdev.utils.kotlin.ifTrue

/**
 * Values become keys, so when two keys share a value the later entry wins.
 */
fun <T, E> Map<T, E>.reverse() = entries.map { it.value to it.key }.toMap()

// Cartesian product of the lists: every combination taking one element from each list
fun <T : Any> List<List<T>>.decarteMult():List<List<T>>{
    if (this.isEmpty()) return listOf()
    return decarteMultRec(this, listOf())
}

/**
 * Recurses on the tail, then puts each element of the first list in front of every tail
 * combination. For [[1,2],[3,4]] the tail gives [[3],[4]] and the result is
 * [[1,3],[1,4],[2,3],[2,4]]. An empty inner list makes the whole product empty.
 */
private fun <T : Any> decarteMultRec(lists: List<List<T>>, currentList: List<T>): List<List<T>> {
    if (lists.size == 1) {
        return lists.first().map { listOf(it) }.toMutableList()
    } else {
        val result = decarteMultRec(lists.drop(1), currentList)
        val newResult = mutableListOf<List<T>>()
        lists.first().forEach { first ->
            result.forEach { otherList ->
                newResult += arrayListOf(first) + otherList
            }
        }
        return newResult
    }
}

/**
 * Removes the head only when the list is non-empty.
 */
fun <T> MutableList<T>.poll(): T? = (size > 0).ifTrue { removeAt(0) }
inline fun <T, E> Iterable<T>.firstNotNull(func: (T) -> E): E? {
    for (elem in this) {
        val value = func(elem)
        if (value != null){
            return value
        }
    }
    return null
}

// Reorders the elements so that their keys (from getter) follow the order of collection
fun <T, E> List<E>.inlineWith(collection: List<T>, getter: (E) -> T): List<E> {
    // Keys must be unique, and getValue throws if a key in collection has no element. For example,
    // elements with keys [b,a] reordered by [a,b] come out as [a,b].
    require(size == collection.size)
    val map = associate { getter(it) to it }
    return collection.map { map.getValue(it) }
}
