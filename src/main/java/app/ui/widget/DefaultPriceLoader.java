/*
 * Coroutine body that seeds priceState with the pay type of the first product in the list. invoke
 * builds a fresh copy through create and runs invokeSuspend on it directly, and that call finishes
 * without suspending.
 */
package app.ui.widget;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import com.brirarix.picture.vip.data.VipProduct;

import java.util.List;

import picture.util.MiscUtils;

import app.pay.PayType;

public final class DefaultPriceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final List<VipProduct> products;

  public final MutableState<PayType> priceState;

  public DefaultPriceLoader(List<VipProduct> products, MutableState<PayType> priceState, Continuation completion) {
    super(2, completion);
    this.products = products;
    this.priceState = priceState;
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    DefaultPriceLoader loader = (DefaultPriceLoader) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    loader.invokeSuspend(unit);
    return unit;
  }

  @Override
  public Object invokeSuspend(Object result) {
    MiscUtils.throwIfFailure(result);
    List<VipProduct> productList = products;
    // An empty list leaves priceState untouched; with three products, only the first one's pay
    // type is used.
    if (!productList.isEmpty()) {
      PayType payType = productList.get(0).getPayType();
      priceState.setValue(payType);
    }
    return Unit.INSTANCE;
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    return new DefaultPriceLoader(products, priceState, completion);
  }
}
