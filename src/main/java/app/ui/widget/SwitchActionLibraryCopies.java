/*
 * Decompiled copy of kotlin-reflect internals (type-parameter scope, descriptor name lookups) R8
 * merged into app.ui.widget.SwitchAction, moved out of it; kotlin-reflect provides its own. Kept out
 * of the build (left-out.txt).
 */
package app.ui.widget;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import collections.MapUtils;

import descriptors.DescriptorScope;
import descriptors.TypeParameter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import naming.Identifier;

import app.ui.DebouncedClickAction;

public final class SwitchActionLibraryCopies implements Function0 {

  public final int kind;
  public final Object value;

  public SwitchActionLibraryCopies(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public Object invoke() {
    // Only kinds 1 and 2 compute anything. Every other kind hands back value as it was stored.
    switch (kind) {
      case 1: {
        final DebouncedClickAction debouncedClickAction = (DebouncedClickAction) this.value;
        // Pairs the text "Scope for type parameter " plus the receiver's name with the upper
        // bounds of extra.
        return MapUtils.create("Scope for type parameter " + ((Identifier) debouncedClickAction.receiver).asString(), ((TypeParameter) debouncedClickAction.extra).getUpperBounds());
      }
      case 2: {
        final DescriptorScope owner = (DescriptorScope) this.value;
        // A set, so an entry returned by both lookups, or for several names, is kept once.
        final HashSet collection = new HashSet();
        // Both lookups run for each name in turn. An empty name set returns an empty set.
        for (final Identifier name : (Set<Identifier>) owner.nameSource.names.invoke()) {
          // A null name reports code 5 and ends the call with an exception, so nothing is
          // returned.
          if (name == null) {
            DescriptorScope.reportNullArgument(5);
            throw null;
          }
          collection.addAll((Collection) owner.primaryLookup.invoke(name));
          collection.addAll((Collection) owner.secondaryLookup.invoke(name));
        }
        return collection;
      }
      // Includes kind 0.
      default:
        return value;
    }
  }

}
