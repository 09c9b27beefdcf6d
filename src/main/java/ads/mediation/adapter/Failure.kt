/*
 * Wraps a thrown Throwable as a Result2, with equality, hashing and text form all taken from that
 * throwable.
 */
package ads.mediation.adapter

class Failure(val throwable: Throwable) : Result2() {
    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Equality needs both sides to be Failure, so a Success holding the same object never
        // matches.
        return other is Failure && throwable == other.throwable
    }

    override fun toString(): String {
        return "Thrown(throwable=" +
                throwable +
                ")"
    }
}
