package unnamed

import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.UUID

object UuidHelper {
    private val random = SecureRandom()

    /**
     * A version 7 UUID (RFC 9562): the first 48 bits are the Unix time in milliseconds, then the
     * version nibble 7, the variant bits 10, and random bits in the rest. Ids made later sort
     * after earlier ones, to the millisecond.
     */
    fun generate(): UUID {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        val millis = System.currentTimeMillis()
        for (i in 0 until 6) {
            bytes[i] = (millis ushr (40 - 8 * i)).toByte()
        }
        bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x70).toByte()
        bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
        val buffer = ByteBuffer.wrap(bytes)
        return UUID(buffer.long, buffer.long)
    }
}
