/*
 * Encrypts and decrypts whole byte arrays with AES in CBC mode with PKCS5 padding. Each call
 * builds its own Cipher, and decrypt recovers the text only with the key and IV used to encrypt
 * it.
 */
package org.jetbrains.intdev.utils.kotlin.ciph

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CipherUtils {
    fun decrypt(ivParameter: ByteArray, key: ByteArray, text: ByteArray): ByteArray {
        val aesKey = SecretKeySpec(key, "AES")
        val ivParam = IvParameterSpec(ivParameter)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        // init throws if the key is not a valid AES key length or the IV is not 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, aesKey, ivParam)
        return cipher.doFinal(text)
    }

    fun encrypt(ivParameter: ByteArray, key: ByteArray, text: ByteArray): ByteArray {
        val aesKey = SecretKeySpec(key, "AES")
        val ivParam = IvParameterSpec(ivParameter)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParam)
        return cipher.doFinal(text)
    }
}
