package app.navigation3

// Offset mappings for the slide animations: types 0 and 3 negate the value, 1 and 2 pass it through.
internal class IntTransform internal constructor(private val type: Int): Function1<Int, Int> {

    override fun invoke(p1: Int): Int {
        // Types outside 0..2 negate like 3; e.g. NEGATE_START(40) = -40, IDENTITY(40) = 40,
        // INT_VALUE(40) = 40.
        return when (type) {
            0 -> -p1
            1 -> p1
            2 -> p1
            else -> -p1
        }
    }

    companion object {
        @JvmField
        val NEGATE_START: IntTransform = IntTransform(0)

        @JvmField
        val IDENTITY: IntTransform = IntTransform(1)

        @JvmField
        val INT_VALUE: IntTransform = IntTransform(2)


        @JvmField
        val NEGATE_END: IntTransform = IntTransform(3)
    }
}
