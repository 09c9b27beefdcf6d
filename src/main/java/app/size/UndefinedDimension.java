/*
 * Singleton Dimension with no value, identified only by its fixed toString text.
 */
package app.size;

import app.dimension.Dimension;

public final class UndefinedDimension extends Dimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
