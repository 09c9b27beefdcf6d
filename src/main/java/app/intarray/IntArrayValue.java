/*
 * Wraps an int array so it gets content-based equals, hashCode and toString, which a raw array
 * lacks. The array is kept by reference, so later writes to it through the public field change all
 * three results, while size stays the length seen at construction.
 */
package app.intarray;

import app.util4.IndexChecks;

import java.io.Serializable;

public final class IntArrayValue implements Serializable {

  public final int[] elements;
  public final int size;

  public IntArrayValue(int[] elements) {
    this.elements = elements;
    this.size = elements.length;
  }

  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof IntArrayValue)) {
      return false;
    } else {
      IntArrayValue that = (IntArrayValue)obj;
      if (size != that.size) {
        return false;
      } else {
        // Sizes already match here, so both index checks pass. Elements are compared in order, and
        // the loop stops at the first mismatch.
        for(int i = 0; i < size; ++i) {
          IndexChecks.checkElementIndex(i, size);
          int value = elements[i];
          IndexChecks.checkElementIndex(i, that.size);
          if (value != that.elements[i]) {
            return false;
          }
        }

        return true;
      }
    }
  }

  public final int hashCode() {
    int hash = 1;

    for(int i = 0; i < size; ++i) {
      // This is the same 31-based fold as List.hashCode: for [1, 2] it gives (1*31+1)*31+2 = 994.
      hash = hash * 31 + elements[i];
    }

    return hash;
  }

  public final String toString() {
    if (size == 0) {
      return "[]";
    } else {
      StringBuilder builder = new StringBuilder(size * 5);
      builder.append('[').append(elements[0]);

      for(int i = 1; i < size; ++i) {
        builder.append(',').append(' ').append(elements[i]);
      }

      return builder.append(']').toString();
    }
  }

  /**
   * A single shared zero-length value, printed as "[]".
   */
  public static final IntArrayValue EMPTY = new IntArrayValue(new int[0]);
}
