/*
 * Keeps the app's shared Brush fills as properties of one object, so each brush is built once, on
 * first access to the object, and that instance is reused everywhere. Colors are ARGB longs, and
 * several entries share stop lists but differ only in direction or order. Horizontal and vertical
 * brushes span the drawn area along one axis, while linearGradient ones default to running from
 * the top-left corner to the bottom-right.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientPalette {
    val horizontalBlueGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFF45D1EB),
            Color(0xFF75FF5D),
            Color(0xFFF6F8D7)
        )
    )

    /**
     * It has the same three stops as horizontalBlueGradient, but linearGradient's default
     * endpoints run it diagonally across the shape.
     */
    val linearBlueGradient = Brush.linearGradient(
        listOf(
            Color(0xFF45D1EB),
            Color(0xFF75FF5D),
            Color(0xFFF6F8D7)
        )
    )

    val navigationBlue = Brush.linearGradient(
        listOf(
            Color(0xFF1DE8FF),
            Color(0xFF1DFF95)
        )
    )

    /**
     * Both stops are the same half-alpha color, so this paints a flat translucent fill rather than
     * a visible gradient; verticalGrayGradient is identical apart from direction.
     */
    val claudionBlue = Brush.linearGradient(
        listOf(
            Color(0x80FBFCE8),
            Color(0x80FBFCE8)
        )
    )

    /**
     * It has the same four stops as diagonalRedGradient in reverse order.
     */
    val moveLiftOptionalTypeGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFEFFF3),
            Color(0xFF74A9CE),
            Color(0xFF348ACA),
            Color(0xFFFF3B62)
        ),
    )

    /**
     * Its stops are the first three of diagonalBlueGradient.
     */
    val ospGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFF6F8D7),
            Color(0xFFFFC35D),
            Color(0xFFEB4545)
        ),
    )

    val termsOfServiceGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFE4A1C),
            Color(0xFFEB4545),
            Color(0xFFFFC35D)
        ),
    )

    /**
     * One RGB value goes from alpha 0x00 to 0xFF, so this fades from fully transparent at the top
     * to opaque at the bottom; verticalBlueFadeGradient stops at alpha 0x66 instead.
     */
    val verticalGreenGradient = Brush.verticalGradient(
        listOf(
            Color(0x00010001),
            Color(0xFF010001)
        ),
    )

    val verticalBlueFadeGradient = Brush.verticalGradient(
        listOf(
            Color(0x00010001),
            Color(0x66010001)
        ),
    )

    /**
     * Opaque white at the top fades to fully transparent at the bottom, the reverse of the two
     * fades above.
     */
    val verticalWhiteGradient = Brush.verticalGradient(
        listOf(
            Color(0xffffffff),
            Color(0x00ffffff)
        ),
    )

    /**
     * Both stops are transparent, so painting with it shows nothing while still supplying a Brush.
     */
    val transparentGradient = Brush.verticalGradient(
        listOf(
            Color.Transparent,
            Color.Transparent
        ),
    )

    val verticalGrayGradient = Brush.verticalGradient(
        listOf(
            Color(0x80FBFCE8),
            Color(0x80FBFCE8)
        ),
    )

    /**
     * Built with horizontalGradient, so it runs left to right; diagonalRedGradientDegree100 has
     * the same stops on linearGradient's default diagonal.
     */
    val diagonalRedGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFF3B62),
            Color(0xFF348ACA),
            Color(0xFF74A9CE),
            Color(0xFFFEFFF3)
        )
    )

    val diagonalRedGradientDegree100 = Brush.linearGradient(
        listOf(
            Color(0xFFFF3B62),
            Color(0xFF348ACA),
            Color(0xFF74A9CE),
            Color(0xFFFEFFF3)
        )
    )

    val verticalWarmWhiteGradient = Brush.verticalGradient(
        listOf(
            Color(0xFFFFFFFF),
            Color(0xFFF9F9F9),
            Color(0xFFFFCDBA)
        ),
    )

    val diagonalBlueGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFF6F8D7),
            Color(0xFFFFC35D),
            Color(0xFFEB4545),
            Color(0xFFFE4A1C),
            Color(0xFF7FBAAF)
        )
    )

    /**
     * Ten vertical brushes, each starting from its own color at the top and ending in one shared
     * color at the bottom; an index outside 0..9 throws IndexOutOfBoundsException.
     */
    val brushList = listOf(
        Brush.verticalGradient(
            listOf(
                Color(0xFF77CFE5),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFF8FCA4D),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFF4AD56),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFE6B1F7),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFF7B1B1),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFF49356),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFB7B3EE),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFF2DE59),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFF59F2B2),
                Color(0xFFF1FEF5)
            )
        ),
        Brush.verticalGradient(
            listOf(
                Color(0xFFB3EEE6),
                Color(0xFFF1FEF5)
            )
        )
    )

    /** The main call-to-action fill (rounded "make the same" / close buttons): [horizontalBlueGradient]. */
    val primary = horizontalBlueGradient

    /** The title strip at the bottom of a history tile: clear at the top, darkening downwards. */
    val titleBackground = Brush.verticalGradient(
        listOf(
            Color.Transparent,
            Color(0x99000000)
        )
    )

    /** The retention popups' buy button fill (mail popup, default popup): peach, left to right. */
    val horizontalPeachGradient = Brush.horizontalGradient(
        listOf(
            Color(0xFFFFD8B8),
            Color(0xFFFF9F7A)
        )
    )
}
