/*
 * Coroutine body that calls viewModel.load() once each time it is launched.
 */
package buy;

import com.brirarix.picture.core.vip.VipBuyViewModel;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class VipBuyLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final VipBuyViewModel viewModel;

  public VipBuyLoadCoroutine(VipBuyViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // Each start gets a fresh instance bound to the given continuation, so repeated launches share
    // only the view model.
    return new VipBuyLoadCoroutine(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    VipBuyLoadCoroutine coroutine = (VipBuyLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // The body has no suspension points, so invokeSuspend runs to completion here and invoke
    // returns Unit directly.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure, so load() runs only on a normal start.
    ResultKt.throwOnFailure(result);
    viewModel.load();
    return Unit.INSTANCE;
  }

}
