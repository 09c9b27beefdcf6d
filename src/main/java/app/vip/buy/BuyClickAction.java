/*
 * Buy-button handler for two screens, chosen by constructor. The VipBuyScreen form (mode 0) buys
 * through VipBuyViewModel when a product is present and otherwise reports an UNKNOWN close event.
 * The BuyScreen form (mode 1) either reports a BUY_CLICK_BACK close event or buys through
 * BuyViewModel, depending on a stored show count.
 */
package app.vip.buy;

import com.brirarix.picture.core.data.buy.BuyViewModel;
import com.brirarix.picture.core.vip.VipBuyViewModel;
import com.brirarix.picture.vip.data.UserVipInfo;
import com.brirarix.picture.vip.data.VipProduct;

import buy.BuyScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.pay.PayFrom;
import app.pay.PopType;
import app.navigation.ChatSession;
import app.storage.ConfigKey;
import app.storage.MmkvStore;
import app.util2.CommonUtils;

public final class BuyClickAction implements Function0<Unit> {
    public final int mode;
    public final ChatSession session;
    /**
     * Holds the VipBuyViewModel in mode 0 and the BuyScreen in mode 1, while screenOrModel holds
     * the other object; the casts in invoke work only because mode is set by the matching
     * constructor.
     */
    public final Object modelOrScreen;
    public final Object screenOrModel;
    public final VipProduct productInfo;

    public BuyClickAction(BuyViewModel viewModel, VipProduct product, BuyScreen screen, ChatSession session) {
        this.mode = 1;
        this.session = session;
        this.modelOrScreen = screen;
        this.screenOrModel = viewModel;
        this.productInfo = product;
    }

    public BuyClickAction(VipProduct product, VipBuyViewModel viewModel, VipBuyScreen params, ChatSession session) {
        this.mode = 0;
        this.productInfo = product;
        this.modelOrScreen = viewModel;
        this.screenOrModel = params;
        this.session = session;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        VipProduct vipProduct = this.productInfo;
        Object second = this.screenOrModel;
        ChatSession chatSession = this.session;
        Object first = this.modelOrScreen;
        switch (this.mode) {
            case 0:
                {
                    VipBuyScreen params = (VipBuyScreen) second;
                    // In this mode the product only decides whether to buy; buy receives the user
                    // info from params.getInfo() rather than vipProduct.
                    if (vipProduct != null) {
                        UserVipInfo userVipInfo = params.getInfo();
                        String pageName = params.pageName;
                        PayFrom buyInfo = params.buyInfo;
                        ((VipBuyViewModel) first).buy(userVipInfo, buyInfo, params.productName, pageName);
                    } else {
                        CommonUtils.INSTANCE.reportCloseBuyEvent(chatSession, PopType.UNKNOWN, params.buyInfo, params.productName, params.pageName);
                    }
                    return unit;
                }
            default:
                {
                    // The stored count defaults to 0 and is not incremented here. Example: a count
                    // of 0 or 1 reports the close event, and 2 or more calls buy.
                    int shownTimes = MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0);
                    BaseBuyScreen screen = (BuyScreen) first;
                    // The back popup is shown for the first two times, after that the purchase goes ahead
                    if (shownTimes < 2) {
                        PopType popType = PopType.BUY_CLICK_BACK;
                        PayFrom buyInfo = screen.buyInfo;
                        String pageName = screen.pageName;
                        CommonUtils.INSTANCE.reportCloseBuyEvent(chatSession, popType, buyInfo, screen.productName, pageName);
                    } else {
                        // vipProduct goes to buy as given, with no null check in this mode.
                        PayFrom buyInfo = screen.buyInfo;
                        ((BuyViewModel) second).buy(vipProduct, buyInfo, screen.productName, screen.pageName);
                    }
                    return unit;
                }
        }
    }
}
