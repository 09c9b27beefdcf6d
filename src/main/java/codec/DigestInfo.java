/*
 * Holds a digest given as hex, together with its name, salt, tag, source and kind, plus a
 * byteLength derived from the hex. byteLength is half the hex length, for example 64 hex
 * characters give 32; an odd length rounds down, and a null hex leaves it at 0.
 */
package codec;

public final class DigestInfo {
    public int byteLength;
    public final String hex;
    public final String name;
    public final String salt;
    public final String tag;
    public final String source;
    public final int kind;

    public DigestInfo(int kind, String hex, String name, String salt, String tag, String source) {
        this.byteLength = 0;
        this.hex = hex;
        this.name = name;
        this.salt = salt;
        this.tag = tag;
        this.source = source;
        this.kind = kind;
        if (hex != null) {
            this.byteLength = hex.length() / 2;
        }
    }
}
