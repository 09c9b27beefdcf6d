package app.cache2;

/**
 * Both stored fields are final and set only by the constructor.
 */
public final class SizedText {
    public final String content;
    public final float size;

    // The third argument is accepted but not stored.
    public SizedText(String content, float size, float extra) {
        this.content = content;
        this.size = size;
    }
}
