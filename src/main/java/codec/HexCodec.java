/*
 * Converts between hexadecimal text and bytes. decodeHex reads digit pairs with the high nibble
 * first and accepts both upper and lower case. It throws IllegalArgumentException on an odd length
 * or on a character that is not a hex digit, naming that character's index. encodeHex always
 * writes upper case, two characters per byte.
 */
package codec;

public abstract class HexCodec {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static byte[] decodeHex(String hex) {
        char[] chars = hex.toCharArray();
        // An empty string passes this check and decodes to an empty array.
        if ((chars.length & 1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }
        byte[] result = new byte[chars.length >> 1];
        int charIndex = 0;
        int byteIndex = 0;
        while (charIndex < chars.length) {
            int high = Character.digit(chars[charIndex], 16);
            if (high == -1) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + charIndex);
            }
            int lowIndex = charIndex + 1;
            int low = Character.digit(chars[lowIndex], 16);
            if (low == -1) {
                throw new IllegalArgumentException("Illegal hexadecimal character at index " + lowIndex);
            }
            // Example: "7F" gives high 7 and low 15, so (7 << 4) | 15 = 127.
            result[byteIndex] = (byte) (((high << 4) | low) & 255);
            charIndex += 2;
            byteIndex++;
        }
        return result;
    }

    public static String encodeHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops the sign-extended bits: byte -1 gives (b >> 4) & 15 =
            // 15 and b & 15 = 15, which encodes as "FF".
            sb.append(HEX_DIGITS[(b >> 4) & 15]).append(HEX_DIGITS[b & 15]);
        }
        return sb.toString();
    }
}
