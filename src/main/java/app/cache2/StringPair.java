/*
 * A mutable pair of strings that compares equal to an androidx Pair by value, hashes by XOR of the
 * two string hashes and prints as "Pair{first second}".
 */
package app.cache2;

import androidx.core.util.Pair;

public final class StringPair {
    public String first;
    public String second;

    // Equal to any androidx Pair or StringPair holding the same two values.
    @Override
    public final boolean equals(Object obj) {
        boolean valid = false;
        // A StringPair is compared through an androidx Pair holding its two values.
        if (obj instanceof StringPair) {
            StringPair other = (StringPair) obj;
            obj = new Pair<>(other.first, other.second);
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        Object otherFirst = pair.first;
        String first = this.first;
        // Each side matches when both refer to the same object, which covers both being null, or
        // when the other value's equals accepts this one; a null obj never reaches here because
        // instanceof rejects it.
        if (otherFirst == first || otherFirst != null && otherFirst.equals(first)) {
            Object otherSecond = pair.second;
            String second = this.second;
            if (otherSecond == second || otherSecond != null && otherSecond.equals(second)) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public final int hashCode() {
        String first = this.first;
        int firstHash = first == null ? 0 : first.hashCode();
        String second = this.second;
        // Null halves hash as 0, so ("a", null) gives 97, and equal halves such as ("x", "x")
        // cancel to 0; since both fields are public and mutable, the hash follows their current
        // values.
        return firstHash ^ (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Pair{");
        builder.append(this.first);
        builder.append(" ");
        builder.append(this.second);
        builder.append("}");
        return builder.toString();
    }
}
