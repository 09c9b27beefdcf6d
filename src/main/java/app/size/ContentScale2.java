/*
 * Two scale constants, FILL and FIT, with no fields or behaviour.
 */
package app.size;

public enum ContentScale2 {
    FILL,
    FIT
}
