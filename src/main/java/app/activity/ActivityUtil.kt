package app.activity

import javax.crypto.Cipher

/** The initialisation-vector helper of the 3DES routines in app.util3.CommonUtils. */
object ActivityUtil {
    /**
     * The UTF-8 bytes of [iv] cut or zero-padded to the cipher's block size (8 bytes for DESede), the
     * length an IvParameterSpec for that cipher must have. A null iv gives a zero vector.
     */
    @JvmStatic
    fun toIvBytes(cipher: Cipher, iv: String?): ByteArray =
        (iv ?: "").toByteArray(Charsets.UTF_8).copyOf(cipher.blockSize)
}
