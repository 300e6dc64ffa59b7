package org.jetbrains.intdev.utils.kotlin.ciph

import java.security.MessageDigest
import javax.xml.bind.DatatypeConverter

/**
 * Provides hashing functions
 */
object Hashing {
    /**
     * Provides cached, thread safe message digest for required algo
     */
    private val localMd = object : ThreadLocal<MutableMap<String, MessageDigest>>() {
        // Each thread gets its own map, and a digest is created on first use of an algorithm, so
        // instances are never shared across threads.
        override fun initialValue() = hashMapOf<String, MessageDigest>().withDefaultMutable { MessageDigest.getInstance(it) }
    }

    /**
     * Gets MessageDigest for required algorithm
     */
    fun messageDigest(algo: String) = localMd.get().getValue(algo)

    /**
     * Digests data and resets digest.
     */
    fun digest(payload: ByteArray, algo: String): ByteArray {
        val md = messageDigest(algo)
        try {
            return md.digest(payload)
        } finally {
            // Reset also runs when digest throws, so the next call on this thread starts clean.
            md.reset()
        }
    }

    /**
     * Returns SHA1 hex-encoded string for data
     */
    fun sha1(value: String): String {
        // toByteArray encodes UTF-8, and the result is uppercase hex: 40 characters for SHA-1, 64
        // for SHA-256.
        return DatatypeConverter.printHexBinary(digest(value.toByteArray(), "SHA-1"))
    }

    /**
     * Returns SHA-256 hex-encoded string for data
     */
    fun sha256(value: String): String {
        return DatatypeConverter.printHexBinary(digest(value.toByteArray(), "SHA-256"))
    }
}

/**
 * Like [withDefault], but a default value is stored in this map on first [getValue] of its key.
 */
fun <K, V> MutableMap<K, V>.withDefaultMutable(default: (K) -> V): MutableMap<K, V> =
    withDefault { key -> default(key).also { put(key, it) } }
