/*
 * Wraps a possibly null result as a Result2, with equality and hashing by that value; a null value
 * hashes to 0.
 */
package ads.mediation.adapter

class Success(val value: Any?) : Result2() {
    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other is Success && value == other.value
    }

    override fun toString(): String {
        return "Ok(result=" +
                value +
                ")"
    }
}
