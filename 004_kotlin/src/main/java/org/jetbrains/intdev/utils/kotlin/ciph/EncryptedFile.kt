package org.jetbrains.intdev.utils.kotlin.ciph

import java.util.Arrays

object EncryptedFile {
    class Data(
            val metaData: ByteArray,
            val payload: ByteArray
    )

    private val payloadBlock = ">>> payload".toByteArray()
    private val nl = "\n".toByteArray()

    /**
     * Layout: metadata, newline, the ">>> payload" marker, newline, then AES ciphertext. Only the
     * payload is encrypted.
     */
    fun encrypt(iv: ByteArray, key: ByteArray, data: Data): ByteArray {
        return data.metaData + nl +
                payloadBlock + nl +
                CipherUtils.encrypt(iv, key, data.payload)
    }

    fun decrypt(iv: ByteArray, key: ByteArray, encryptedData: ByteArray): Data {
        var metadataBytes = ByteArray(0)
        var i = 0
        // i is kept after the loop: it points at the byte following the payload marker
        while (i < encryptedData.size) {
            val bs = metadataBytes.takeLast(payloadBlock.size).toByteArray()
            // Stops as soon as the bytes read so far end with the marker, so a marker inside
            // metadata splits there.
            if (Arrays.equals(bs, payloadBlock)) break
            metadataBytes += encryptedData[i]
            i++
        }
        // Drops the marker and the newline written before it.
        val metadata = metadataBytes.dropLast(nl.size + payloadBlock.size).toByteArray()
        // Skips the newline written after the marker.
        val payload = CipherUtils.decrypt(iv, key, encryptedData.drop(i + nl.size).toByteArray())
        return Data(metadata, payload)
    }
}
