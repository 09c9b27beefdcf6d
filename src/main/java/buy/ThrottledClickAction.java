/*
 * Click handler where type chooses both the behavior and the meaning of payload, state and owner.
 * Type 0 at once launches an AgentPagerScrollAction on the payload scope. Every other type is
 * throttled through a MutableLongState that holds the uptime of the last accepted click. An
 * accepted click updates UI or view-model state, stores the new time and reports a click label
 * through BankRegistry.
 */
package buy;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.os.SystemClock;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import com.brirarix.picture.core.page.shuziren.BririVelViewModel;
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import app.bririvel.PagerScrollToPageEffect;
import bank.detect.BankRegistry;

public final class ThrottledClickAction implements Function0 {

  public final int type;

  public final Object payload;

  public final Object state;

  public final int index;

  public final Object owner;

  /**
   * Type 2 form: owner is the timestamp state, state is the pager and payload is the scope, which
   * is the layout that case 2 of invoke reads.
   */
  public ThrottledClickAction(MutableLongState owner, int index, PagerState state, CoroutineScope payload) {
    this.type = 2;
    this.owner = owner;
    this.index = index;
    this.state = state;
    this.payload = payload;
  }

  public ThrottledClickAction(int index, int type, Object payload, Object state, Object owner) {
    this.type = type;
    this.payload = payload;
    this.state = state;
    this.index = index;
    this.owner = owner;
  }

  public ThrottledClickAction(String payload, MutableLongState state, ViewModel owner, int index, int type) {
    this.type = type;
    this.payload = payload;
    this.state = state;
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    int position = index;
    Object ownerRef = owner;
    Object stateRef = state;
    switch (type) {
      case 0:
        BuildersKt.launch((CoroutineScope) payload, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AgentPagerScrollAction((PagerState) stateRef, position, (LazyListState) ownerRef));
        return unit;
      case 1:
        long elapsedRealtime = SystemClock.uptimeMillis();
        MutableLongState mutableState = (MutableLongState) stateRef;
        // A click passes once 500 ms have gone by since the stored time. With 1000 stored, a click
        // at 1400 gives 900 < 1000 and is dropped, while one at 1500 gives 1000 >= 1000 and
        // passes. The time is stored only for accepted clicks, so dropped taps do not extend the
        // window.
        if (elapsedRealtime - 500 >= mutableState.getLongValue()) {
          // Positions 0 and 1 each get their own icon resource; every other position shares a
          // third one.
          Integer iconRes = position != 0 ? (position != 1 ? 2131230983 : 2131230982) : 2131230981;
          ((MutableState) ownerRef).setValue(iconRes);
          mutableState.setLongValue(elapsedRealtime);
          BankRegistry.reportClick((String) payload);
        }
        return unit;
      case 2:
        long elapsedRealtime2 = SystemClock.uptimeMillis();
        MutableLongState mutableState2 = (MutableLongState) ownerRef;
        if (elapsedRealtime2 - 500 >= mutableState2.getLongValue()) {
          PagerState pagerState = (PagerState) stateRef;
          // The scroll is launched only when the tapped page is not already current. The time and
          // report are still recorded, so repeated taps on the current page are throttled too.
          if (position != pagerState.getCurrentPage()) {
            BuildersKt.launch((CoroutineScope) payload, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PagerScrollToPageEffect(pagerState, position).invoke(continuation));
          }
          mutableState2.setLongValue(elapsedRealtime2);
          BankRegistry.reportClick("图片说话-图片");
        }
        return unit;
      case 3:
        long elapsed = SystemClock.uptimeMillis();
        MutableLongState mutableState3 = (MutableLongState) stateRef;
        if (elapsed - 500 >= mutableState3.getLongValue()) {
          ((BririVelViewModel) ownerRef).selectedIndex.setIntValue(position);
          mutableState3.setLongValue(elapsed);
          BankRegistry.reportClick((String) payload);
        }
        return unit;
      // Any type other than 0 to 3 lands here and sets the voice index on a KouBoUploadViewModel.
      default:
        long now = SystemClock.uptimeMillis();
        MutableLongState mutableState4 = (MutableLongState) stateRef;
        if (now - 500 >= mutableState4.getLongValue()) {
          ((KouBoUploadViewModel) ownerRef).getVoiceIndex().setValue(position);
          mutableState4.setLongValue(now);
          BankRegistry.reportClick((String) payload);
        }
        return unit;
    }
  }

}
