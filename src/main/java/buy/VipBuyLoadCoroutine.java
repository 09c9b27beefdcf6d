package buy;

import com.brirarix.picture.core.vip.VipBuyViewModel;

import continuations.Resumable;
import core.VoidResult;
import coroutines.TaskScope;
import functions.TwoArgFunction;
import lambdas.SuspendBlock;
import resultcheck.ResultChecks;

public final class VipBuyLoadCoroutine extends SuspendBlock implements TwoArgFunction {

  public final VipBuyViewModel viewModel;

  public VipBuyLoadCoroutine(VipBuyViewModel viewModel, Resumable continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Resumable create(Object value, Resumable continuation) {
    // A fresh instance per start keeps each run's state separate.
    return new VipBuyLoadCoroutine(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    VipBuyLoadCoroutine coroutine = (VipBuyLoadCoroutine) create((TaskScope) scope, (Resumable) continuation);
    VoidResult unit = VoidResult.INSTANCE;
    // The return value of invokeSuspend is not used here. Unit is returned directly.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows any failure passed in on resume before the load starts.
    ResultChecks.throwIfFailure(result);
    viewModel.load();
    return VoidResult.INSTANCE;
  }

}
