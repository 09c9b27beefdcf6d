/*
 * Click handler for a product option that drops taps arriving within 500 ms of the last accepted
 * one. An accepted tap selects the product's pay type and index, records the time and reports
 * eventId.
 */
package app.ui.widget;

import android.os.SystemClock;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import bank.detect.BankRegistry;

import com.brirarix.picture.vip.data.VipProduct;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.pay.PayType;

public final class ThrottledClickAction implements Function0<Unit> {
  public final MutableState<PayType> selectedProduct;
  public final MutableLongState lastClickTime;
  public final MutableIntState selectedIndex;
  public final int index;
  public final VipProduct product;
  public final String eventId;

  public ThrottledClickAction(String eventId, MutableLongState lastClickTime, VipProduct product, int index, MutableState<PayType> selectedProduct, MutableIntState selectedIndex) {
    this.eventId = eventId;
    this.lastClickTime = lastClickTime;
    this.product = product;
    this.index = index;
    this.selectedProduct = selectedProduct;
    this.selectedIndex = selectedIndex;
  }

  @Override
  public Unit invoke() {
    long currentTime = SystemClock.uptimeMillis(); // 获取系统开机到现在的毫秒数，非系统时间，不受用户修改影响
    // With the last accepted tap at 1000 ms, a tap at 1300 gives 800, which is below 1000, so it
    // is ignored; a tap at 1500 passes. While the stored time is 0, any uptime of 500 or more
    // passes.
    if (currentTime - 500 >= lastClickTime.getLongValue()) {
      // 时间足够长，认为不是重复点击
      selectedProduct.setValue(product.getPayType());
      selectedIndex.setIntValue(index);
      lastClickTime.setLongValue(currentTime);
      BankRegistry.reportClick(eventId);
    }
    return Unit.INSTANCE;
  }
}
