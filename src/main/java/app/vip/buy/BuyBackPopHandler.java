/*
 * Handles the result of the back popup on the VIP buy screen. A false result reports a
 * BUY_BACK_POP close event with the screen's purchase details, and every result then hides the
 * popup by clearing backPopupVisible. Mode 0 also records a "dismiss" close click before the
 * report.
 */
package app.vip.buy;

import com.brirarix.picture.core.vip.VipBuyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.pay.PayFrom;
import app.pay.PopType;
import app.navigation.ChatSession;
import bank.detect.BankRegistry;
import app.util2.CommonUtils;

public final class BuyBackPopHandler implements Function1<Boolean, Unit> {
    public final int mode;
    public final ChatSession session;
    public final VipBuyScreen params;
    public final VipBuyViewModel viewModel;

    public BuyBackPopHandler(ChatSession session, VipBuyScreen params, VipBuyViewModel viewModel, int mode) {
        this.mode = mode;
        this.session = session;
        this.params = params;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Boolean authArg) {
        Unit unit = Unit.INSTANCE;
        VipBuyViewModel model = this.viewModel;
        ChatSession chatSession = this.session;
        // The VipBuyScreen is read as a BaseBuyScreen to reach buyInfo, productName and pageName.
        BaseBuyScreen screen = this.params;
        boolean auth = (Boolean) authArg;
        switch (this.mode) {
            case 0:
                {
                    if (!auth) {
                        BankRegistry.reportCloseClick("dismiss");
                        PayFrom buyInfo = screen.buyInfo;
                        String pageName = screen.pageName;
                        CommonUtils.INSTANCE.reportCloseBuyEvent(chatSession, PopType.BUY_BACK_POP, buyInfo, screen.productName, pageName);
                    }
                    // Hiding runs after the report whatever auth is, so a true result closes the
                    // popup without any report.
                    model.backPopupVisible.setValue(Boolean.FALSE);
                    return unit;
                }
            default:
                {
                    if (!auth) {
                        PayFrom buyInfo = screen.buyInfo;
                        String pageName = screen.pageName;
                        CommonUtils.INSTANCE.reportCloseBuyEvent(chatSession, PopType.BUY_BACK_POP, buyInfo, screen.productName, pageName);
                    }
                    model.backPopupVisible.setValue(Boolean.FALSE);
                    return unit;
                }
        }
    }
}
