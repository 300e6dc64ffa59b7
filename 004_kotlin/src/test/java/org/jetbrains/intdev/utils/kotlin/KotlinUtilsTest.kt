/*
 * Unit tests for the general Kotlin helpers, each pinned on small inputs. Random choices are made
 * deterministic by draws, a Random whose nextInt replays fixed values, so each weighted pick can
 * be traced by hand. JUnit gives the file test a fresh temporary folder.
 */
package org.jetbrains.intdev.utils.kotlin

import java.io.File
import java.util.Random
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class KotlinUtilsTest {

    /** A Random that answers nextInt with the given draws in turn. */
    private fun draws(vararg values: Int) = object : Random() {
        private val next = values.iterator()
        override fun nextInt(bound: Int) = next.next()
    }

    @Test
    fun base64RoundTrip() {
        val bytes = byteArrayOf(0, -1, 42, 7)
        // Four bytes make one full three-byte group plus one leftover byte, so the text is eight
        // characters ending in two padding signs.
        assertEquals("AP8qBw==", bytes.encodeBase64())
        assertArrayEquals(bytes, "AP8qBw==".decodeBase64())
        assertThrows<IllegalArgumentException> { "not base64!".decodeBase64() }
    }

    @Test
    fun exceptionHelpers() {
        assertNull(tryOrNull(IllegalArgumentException::class) { "x".toInt() })
        // Only the listed exception type is turned into null; any other exception propagates.
        assertThrows<IllegalStateException> { tryOrNull(IllegalArgumentException::class) { error("other") } }
        assertEquals(1, tryOrNull(IllegalArgumentException::class) { 1 })
        assertFalse(doesntThrows<IllegalArgumentException> { "x".toInt() })
        assertTrue(doesntThrows<IllegalArgumentException> { "1".toInt() })
        // With a null class, any exception gives null.
        assertNull(tryOrNull(null, "overridden") { error("any") })
        @Suppress("DEPRECATION")
        assertNull(tryRun { error("any") })
        // The message is followed by the separator and then the current stack trace, which names
        // this test method.
        val traced = "message".withStackTrace("|")
        assertTrue(traced.startsWith("message|") && "KotlinUtilsTest.exceptionHelpers" in traced)
    }

    @Test
    fun directoryEntryAppends(@TempDir dir: File) {
        // Two runs give abab, so directoryEntry appends to an existing entry rather than replacing
        // it.
        repeat(2) { dir.directoryEntry("entry.txt") { it.write("ab".toByteArray()) } }
        assertEquals("abab", dir.resolve("entry.txt").readText())
    }

    @Test
    fun doubleHelpers() {
        // 1.236 at two places rounds up to 1.24; format rounds pi the same way to 3.14.
        assertEquals(1.24, 1.236.round(2))
        // 0.1 + 0.2 is not exactly 0.3 in binary floating point, so only the tolerance of 1e-9
        // makes them equal.
        assertTrue((0.1 + 0.2).equals(0.3, 1e-9))
        assertFalse(0.1.equals(0.2, 1e-9))
        assertEquals("3.14", Math.PI.format(2))
    }

    @Test
    fun booleanHelpers() {
        assertTrue((null as Boolean?).orTrue())
        assertFalse((null as Boolean?).orFalse())
        assertFalse(false.orTrue())
        assertEquals(1, true.ifTrue { 1 })
        assertNull(false.ifTrue { 1 })
        assertEquals(1, false.ifFalse { 1 })
        assertNull(true.ifFalse { 1 })
    }

    @Test
    fun randomChoicesFollowWeights() {
        val a = { "a" }
        val b = { "b" }
        // Weights (1, 3): draw 0 picks the first, draws 1..3 the second; a zero weight is never picked.
        assertEquals("a", randomAction(1 to a, 3 to b, random = draws(0)))
        // Weights 1, 0, 3 give a total of 4. Draw 0 would be the first entry, and draw 1 skips the
        // empty range and lands in the weight-3 entry.
        assertEquals("b", randomAction(listOf(1 to a, 0 to { "zero" }, 3 to b), draws(1)))
        // The receiver 2 is handed to the chosen action: 2 + 3 = 5.
        assertEquals(5, 2.randomAction(1 to { x: Int -> x + 3 }, random = draws(0)))
        // Draw 1 picks the second of two equal weights: 2 * 3 = 6.
        assertEquals(6, 2.randomAction(listOf<Pair<Int, Int.() -> Int>>(1 to { this }, 1 to { this * 3 }), draws(1)))
        // A draw of 0 runs the block and a draw of 1 skips it.
        assertEquals(1, ifRandomly(draws(0)) { 1 })
        assertNull(ifRandomly(draws(1)) { 1 })
        assertEquals("c", listOf("a", "b", "c").random(draws(2)))
        assertEquals(listOf("a", "c"), listOf("a", "b", "c").randomSub(2, draws(2, 2, 0)))
        // Asking for all three elements with the default random source still gives them in their
        // original order.
        assertEquals(listOf(1, 2, 3), listOf(1, 2, 3).randomSub(3))
        assertThrows<IllegalArgumentException> { emptyList<Int>().random() }
        // Weights summing to zero leave nothing to pick and are rejected.
        assertThrows<IllegalArgumentException> { randomAction(0 to a) }
    }

    @Test
    fun randomCodes() {
        // Ten characters, all from the lower-case hex digits for radix 16.
        val code = RandomCode.next(10, 16)
        assertEquals(10, code.length)
        assertTrue(code.all { it in "0123456789abcdef" })
        assertNotEquals(RandomCode.next(), RandomCode.next())
        assertEquals(8, RandomCode.nextBytes(8).size)
    }

    @Test
    fun resources() {
        // sample.txt must be on the test classpath with exactly this content, trailing newline
        // included.
        assertEquals("hello resource\n", Resources.getFile("sample.txt").readText())
        assertEquals("hello resource\n", Resources.getStream("sample.txt").use { it.reader().readText() })
        // A missing resource shows up as NullPointerException rather than a null result.
        assertThrows<NullPointerException> { Resources.getFile("missing.txt") }
    }

    @Test
    fun trimToNull() {
        assertEquals("a b", "  a b ".trimToNull())
        // Whitespace alone, tabs included, gives null.
        assertNull(" \t ".trimToNull())
    }

    @Test
    fun stringSerializers() {
        val errors = mutableListOf<Exception>()
        // A failure in either direction goes to the matching on...Exception hook, and the call
        // then gives null, as the checks below show.
        val ints = object : StringSerializer<Int> {
            override fun deserializeFunc(value: String) = value.toInt()
            override fun serializeFunc(value: Int) = if (value < 0) error("negative") else value.toString()
            override fun onDeserializeException(e: Exception) { errors += e }
            override fun onSerializeException(e: Exception) { errors += e }
        }
        assertEquals(5, ints.deserialize("5"))
        assertEquals("5", ints.serialize(5))
        assertNull(ints.deserialize("x"))
        assertNull(ints.serialize(-1))
        // The hooks receive the parse failure first and the error() failure second, in call order.
        assertEquals(listOf(NumberFormatException::class, IllegalStateException::class), errors.map { it::class })
        assertEquals("a b", StringStringSerializer.deserialize(StringStringSerializer.serialize("a b")!!))
    }
}
