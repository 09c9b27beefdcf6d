/*
 * Throttled click handler whose $state holds a value of a type that depends on $kind: kinds 0 and
 * 1 invert a Boolean, kinds 2 and 3 set it to true, and any other kind reads an ExoPlayer from it
 * and passes that to Util.handlePlayButtonAction. Each handled click stores its time in the shared
 * MutableLongState and reports a fixed label to BankRegistry. A state whose value does not match
 * its kind fails the cast.
 */
package app.ui.component;

import kotlin.Unit;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import bank.detect.BankRegistry;

public final class ThrottledToggleAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int $kind;
    public final MutableLongState $lastClickTime;
    public final MutableState $state;

    public ThrottledToggleAction(MutableLongState mutableLongState, MutableState mutableState, int kind) {
        this.$kind = kind;
        this.$lastClickTime = mutableLongState;
        this.$state = mutableState;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$state;
        MutableLongState mutableLongState = this.$lastClickTime;
        // each branch ignores clicks within 500 ms of the last handled one
        switch (this.$kind) {
            case 0: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // For instance, a stored time of 3000 and a click at 3400 give 2900, which is
                // below 3000, so the click is dropped; a click at 3500 gives 3000 and flips the
                // value.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    // Each handled click inverts the current value, so two handled clicks return
                    // it to where it started; a null value throws on unboxing.
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("chat-列表展开");
                }
                break;
            }
            case 1: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("弹窗-不再提示");
                }
                break;
            }
            case 2: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    // Setting true is idempotent: later handled clicks keep the value true but are
                    // still timed and reported.
                    mutableState.setValue(Boolean.TRUE);
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("选择视频");
                }
                break;
            }
            case 3: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("ai视频-模版");
                }
                break;
            }
            default: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    // The player is read from the state at click time, not when the handler is
                    // built.
                    Util.handlePlayButtonAction((ExoPlayer) mutableState.getValue());
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("结果-播放");
                }
                break;
            }
        }
        return unit;
    }
}
