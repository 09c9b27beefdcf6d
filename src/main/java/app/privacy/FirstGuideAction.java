/*
 * Zero-argument action whose kind picks between sending a ChatSession to the guide or main screen
 * and handing the session to ResultDispatcher.dispatchResult.
 */
package app.privacy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.guide.GuideScreen;
import app.home.MainScreen;
import app.navigation.ChatSession;
import app.navigation.ResultDispatcher;

import com.tencent.mmkv.MMKV;

import app.storage.ConfigKey;
import app.storage.MmkvStore;

public final class FirstGuideAction implements Function0 {
    /**
     * 0 routes the session; 1, 2 and any other value all call dispatchResult in the same way.
     */
    public final int kind;
    public final ChatSession target;

    public FirstGuideAction(ChatSession chatSession, int kind) {
        this.kind = kind;
        this.target = chatSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ChatSession chatSession = this.target;
        switch (this.kind) {
            case 0:
                // With a null session kind 0 does nothing, while the other kinds pass the session,
                // null or not, to dispatchResult.
                if (chatSession != null) {
                    MMKV mmkv = MmkvStore.mmkv;
                    ConfigKey configKey = ConfigKey.KEY_FIRST_VERSION_CODE;
                    // first_guide reads as true when it was never stored, so a fresh install sees
                    // GuideScreen until false is written under that key.
                    chatSession.navigateTo(MmkvStore.mmkv.getBoolean("first_guide", true) ? new GuideScreen() : new MainScreen());
                    break;
                }
                break;
            case 1:
                ResultDispatcher.dispatchResult(chatSession);
                break;
            case 2:
                ResultDispatcher.dispatchResult(chatSession);
                break;
            default:
                ResultDispatcher.dispatchResult(chatSession);
                break;
        }
        return unit;
    }
}
