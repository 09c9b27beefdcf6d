/*
 * Lists the settings menu entries, each with an icon resource id, a route string and a display
 * title. Declaration order fixes each entry's ordinal.
 */
package app.me.settings;

public enum MenuItem {
    BOOKING(2131231182, "booking", "续费/退订"),
    USER_AGREEMENT(2131231103, "u_agre", "用户协议"),
    PRIVACY(2131231178, "privacy", "隐私政策"),
    SUANFA(2131231149, "suanfa", "算法公示"),
    ORDERS(2131231174, "orders", "历史订单"),
    KEFU(2131231176, "kefu", "微信添加客服：example-support"),
    FEEDBACK(2131231148, "feedback", "我要举报/投诉"),
    REMOVE(2131231137, "remove", "注销账户"),
    LOGOUT(2131231161, "logout", "退出登录"),
    DEVELOP(2131231219, "develop", "调试模式");


    public final String route;
    public final String title;
    public final int iconRes;

    /**
     * The constants pass iconRes first, which matches this parameter order rather than the field
     * order.
     */
    MenuItem(int iconRes, String route, String title) {
        this.route = route;
        this.title = title;
        this.iconRes = iconRes;
    }
}
