/*
 * A List view over the slice elements[start, end) of a shared int array, with values boxed on the
 * way out. Positions given to get, set, indexOf and subList are relative to start, while the
 * fields hold absolute array bounds. Writes through set change the shared array, and subList
 * returns another view over that same array.
 */
package app.intarray;

import app.util4.IndexChecks;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {

  public final int[] elements;
  public final int start;
  public final int end;

  public IntArrayView(int[] elements, int start, int end) {
    this.elements = elements;
    this.start = start;
    this.end = end;
  }

  public boolean contains(Object element) {
    if (!(element instanceof Integer)) {
      return false;
    } else {
      int target = (Integer) element;
      for (int index = start; index < end; ++index) {
        if (elements[index] == target) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * When both sides are views, the ints are compared directly, each offset by its own start, with
   * no boxing. Any other object falls back to AbstractList's element-by-element comparison.
   */
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof IntArrayView) {
      IntArrayView that = (IntArrayView) other;
      int size = size();
      if (that.size() != size) {
        return false;
      }
      for (int i = 0; i < size; ++i) {
        if (elements[start + i] != that.elements[that.start + i]) {
          return false;
        }
      }

      return true;
    } else {
      return super.equals(other);
    }
  }

  public Object get(int index) {
    // The index is checked against the view's length and then shifted: with start = 2, get(1)
    // reads elements[3].
    IndexChecks.checkElementIndex(index, size());
    return elements[start + index];
  }

  public int hashCode() {
    int hash = 1;

    // This follows the List.hashCode formula over the slice, so a view hashes like any other List
    // holding the same Integers.
    for(int position = start; position < end; ++position) {
      hash = hash * 31 + elements[position];
    }

    return hash;
  }

  public int indexOf(Object element) {
    if (!(element instanceof Integer)) {
      return -1;
    } else {
      int target = (Integer) element;
      for (int position = start; position < end; ++position) {
        if (elements[position] == target) {
          // The match is turned back into a view-relative position: with start = 2, a match at
          // array index 5 returns 3.
          return position - start;
        }
      }
      return -1;
    }
  }

  public boolean isEmpty() {
    return false;
  }

  public int lastIndexOf(Object element) {
    if (!(element instanceof Integer)) {
      return -1;
    } else {
      int target = (Integer) element;
      for (int position = end - 1; position >= start; --position) {
        if (elements[position] == target) {
          return position - start;
        }
      }
      return -1;
    }
  }

  public Object set(int index, Object element) {
    // A non-Integer fails this cast before the bounds check. A null passes the cast but throws
    // NullPointerException when it is unboxed into the array.
    Integer value = (Integer) element;
    IndexChecks.checkElementIndex(index, size());
    int position = start + index;
    int previous = elements[position];
    elements[position] = value;
    return previous;
  }

  public int size() {
    return end - start;
  }

  public List subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
    // An empty range gives the immutable Collections.emptyList(). Any other range becomes a view
    // with absolute bounds: with start = 2, subList(1, 3) covers elements[3, 5).
    return fromIndex == toIndex ? (List)Collections.emptyList() : (List)(new IntArrayView(elements,
      start + fromIndex, start + toIndex));
  }

  public String toString() {
    StringBuilder builder = new StringBuilder(size() * 5);
    builder.append('[');
    builder.append(elements[start]);
    int index = start + 1;
    int limit = end;
    if (index < limit) {
      do {
        builder.append(',').append(' ');
        builder.append(elements[index]);
      } while (++index < end);
    }

    builder.append(']');
    return builder.toString();
  }
}
