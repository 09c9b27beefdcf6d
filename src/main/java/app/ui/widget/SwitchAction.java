package app.ui.widget;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * kind selects unrelated behaviour. value must have the type its branch casts to, or a
 * ClassCastException is thrown.
 */
public final class SwitchAction implements Function0 {

  public final int kind;
  public final Object value;

  public SwitchAction(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: {
        PermissionDialogs.writeFlag((MutableState) this.value, false);
        return Unit.INSTANCE;
      }
      // Kinds 1 and 2 were kotlin-reflect routines R8 merged in here; they are kept, moved out, in
      // SwitchActionLibraryCopies.java.
      // Any other kind returns value unchanged as a List.
      default:
        return (List) value;
    }
  }

}
