package org.jetbrains.intdev.utils.kotlin

import java.util.Random

/**
 * Invokes one of [actions] randomly, receive [random] as instance of [Random].
 *
 * @param E type of [actions] elements.
 * @param actions map of integers to functions. Integer is the relative weight with which function is chosen.
 * @param random instance of [Random], which randomly decide which of [actions] should be executed.
 *
 * @return result of the executed [actions].
 */
fun <E> randomAction(vararg actions: Pair<Int, () -> E>, random: Random = RandomUtils.rand): E {
    return randomAction(actions.toList(), random)
}

/**
 * Invokes one of [actions] randomly, receive [random] as instance of [Random].
 *
 * @param E type of [actions] elements.
 * @param actions map of integers to functions. Integer is the relative weight with which function is chosen.
 * @param random instance of [Random], which randomly decide which of [actions] should be executed.
 *
 * @return result of the executed [actions].
 */
fun <E> randomAction(actions: List<Pair<Int, () -> E>>, random: Random = RandomUtils.rand): E {
    // Weights must be non-negative and sum above zero; an empty list or zero total makes nextInt
    // throw IllegalArgumentException.
    val totalNumber = actions.sumOf { it.first }
    // The draw is in 1..total, e.g. weights (1, 3): 1 picks the first, 2..4 the second.
    val randomNumber = random.nextInt(totalNumber) + 1
    var index = 0
    var number = actions[index].first
    // Walks cumulative weights until they reach the draw, so zero-weight actions are never chosen.
    while (number < randomNumber) {
        index++
        number += actions[index].first
    }
    return actions[index].second.invoke()
}

/**
 * Invokes one of [actions] randomly, with the object of type [T] itself as the first argument,
 * receive [random] as instance of [Random].
 *
 * @param T type of [actions] parameter.
 * @param E type of [actions] elements.
 * @param actions map of integers to functions. Integer is the relative weight with which function is chosen.
 * @param random instance of [Random], which randomly decide which of [actions] should be executed.
 *
 * @return result of the executed [actions].
 */
fun <T, E> T.randomAction(vararg actions: Pair<Int, (T) -> E>, random: Random = RandomUtils.rand): E {
    // Delegates to the List overload; (T) -> E and T.() -> E are interchangeable function types.
    return randomAction(actions.toList(), random)
}

/**
 * Invokes one of [actions] randomly, with the object of type [T] itself as the first argument,
 * receive [random] as instance of [Random].
 *
 * @param T type of [actions] parameter.
 * @param E type of [actions] elements.
 * @param actions map of integers to functions. Integer is the relative weight with which function is chosen.
 * @param random instance of [Random], which randomly decide which of [actions] should be executed.
 *
 * @return result of the executed [actions].
 */
fun <T, E> T.randomAction(actions: List<Pair<Int, T.() -> E>>, random: Random = RandomUtils.rand): E {
    // Same weighted selection as the overload without a receiver; the chosen action runs on this.
    val totalNumber = actions.sumOf { it.first }
    val randomNumber = random.nextInt(totalNumber) + 1
    var index = 0
    var number = actions[index].first
    while (number < randomNumber) {
        index++
        number += actions[index].first
    }
    return actions[index].second.invoke(this)
}

/**
 * Executes the given [body] with probability [0.5].
 *
 * @return result of the executed [body] or null of [body] shouldn't be executed.
 */
fun <T> ifRandomly(random: Random = RandomUtils.rand, body: () -> T): T? {
    // Each branch has equal chance; null also comes back when body returns null.
    return listOf(true, false).random(random).ifTrue { body() }
}

/**
 * Returns a random element from the list.
 */
fun <T> List<T>.random(random: Random = RandomUtils.rand): T {
    // An empty list fails here with IllegalArgumentException.
    require(isNotEmpty())
    return get(random.nextInt(size))
}

/**
 * Selects random sub array with specified [subSize] of objects of type [T] from this list.
 */
fun <T> List<T>.randomSub(subSize: Int, random: Random = RandomUtils.rand): List<T> {
    // The loop retries on repeated indexes, so a subSize close to size can take many draws.
    require(isNotEmpty() && size >= subSize)
    val indexes = HashSet<Int>()
    while (indexes.size < subSize) {
        indexes.add(random.nextInt(size))
    }
    // Sorting keeps the picked elements in their original list order.
    return indexes.sorted().map { get(it) }
}
