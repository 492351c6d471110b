package ke

import java.security.MessageDigest

/**
 * MD5 of a string's UTF-8 bytes, as 32 lowercase hex digits.
 */
object Md5Utils {
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
