/*
 * Three precision constants, EXACT, INEXACT and AUTOMATIC, with no fields or behaviour.
 */
package app.size;

public enum Precision {
    EXACT,
    INEXACT,
    AUTOMATIC
}
