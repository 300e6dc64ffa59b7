/*
 * Tests the cipher helpers with a fixed 16-byte key and IV: AES round trips for raw bytes and for
 * EncryptedFile data that keeps metadata and payload apart. Digest helpers are checked against
 * fixed hex strings and against a digest computed directly. Last, it checks how MessageDigest
 * instances are cached.
 */
package org.jetbrains.intdev.utils.kotlin.ciph

import java.security.MessageDigest
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class CiphTest {
    private val key = ByteArray(16) { it.toByte() }
    private val iv = ByteArray(16) { (15 - it).toByte() }

    @Test
    fun aesRoundTrip() {
        val text = "secret text".toByteArray()
        val encrypted = CipherUtils.encrypt(iv, key, text)
        // Eleven bytes of text come out as one 16-byte block.
        assertEquals(16, encrypted.size)
        assertArrayEquals(text, CipherUtils.decrypt(iv, key, encrypted))
    }

    @Test
    fun encryptedFileRoundTrip() {
        val sent = EncryptedFile.Data("meta".toByteArray(), "payload".toByteArray())
        val data = EncryptedFile.decrypt(iv, key, EncryptedFile.encrypt(iv, key, sent))
        assertEquals("meta", String(data.metaData))
        assertEquals("payload", String(data.payload))
    }

    @Test
    fun hashing() {
        // Digests are returned as upper-case hex.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", Hashing.sha1("abc"))
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", Hashing.sha256("abc"))
        assertArrayEquals(MessageDigest.getInstance("MD5").digest("abc".toByteArray()), Hashing.digest("abc".toByteArray(), "MD5"))
        // One digest per algorithm and thread, kept after its first use.
        assertSame(Hashing.messageDigest("SHA-1"), Hashing.messageDigest("SHA-1"))
        var other: MessageDigest? = null
        // join makes the other thread's write to other visible before the comparison below.
        thread { other = Hashing.messageDigest("SHA-1") }.join()
        assertNotSame(Hashing.messageDigest("SHA-1"), other)
    }
}
