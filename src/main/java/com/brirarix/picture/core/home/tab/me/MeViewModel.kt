/*
 * Routes taps on the Me tab's menu entries to their effects. These are screens pushed on the given
 * ChatSession, web pages, activities started from the caller's context, a clipboard copy, or a
 * logout. The view model itself holds only the user flow, and the handler lives in the companion
 * so it can be called without an instance.
 */
package com.brirarix.picture.core.home.tab.me

import app.privacy.KmScreenPage
import app.util2.ToastUtil
import app.me.settings.MenuItem
import user.UserComponents
import app.reflect.ActivityThreadHelper
import app.navigation.ChatSession
import app.refund.ui.RefundScreen
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import picture.util.MediaStoreWriter

class MeViewModel : ViewModel() {
    /**
     * Holds the repository's user flow, not the repository itself, despite the name.
     */
    val userRepository = UserComponents.userRepository.userFlow

    companion object {
        @JvmStatic
        fun handleMenuAction(
            ctx: Context,
            nav: ChatSession?,
            menu: MenuItem
        ) {
            // Entries that navigate use nav?., so with a null session they do nothing, while the
            // activity, web page, clipboard and logout entries still run.
            when (menu) {
                MenuItem.BOOKING -> {
                    nav?.navigate(RefundScreen())
                }

                MenuItem.USER_AGREEMENT -> {
                    // The menu entry's own title becomes the web page title.
                    MediaStoreWriter.openWebPage(
                        ctx,
                        menu.title,
                        "http://pages.example/pic/user_agreement"
                    )
                }

                MenuItem.PRIVACY -> {
                    MediaStoreWriter.openWebPage(
                        ctx,
                        menu.title,
                        "http://pages.example/pic/privacy"
                    )
                }

                MenuItem.SUANFA -> {
                    ctx.startActivity(Intent(ctx, SuanfaActivity::class.java))
                }

                MenuItem.ORDERS -> {
                    ctx.startActivity(Intent(ctx, OrderListActivity::class.java))
                }

                MenuItem.KEFU -> {
                    val clipData = ClipData.newPlainText(
                        "label",
                        "demo-contact"
                    )
                    // Uses the current application's context rather than ctx, and the !! throws if
                    // no current application is found.
                    val clipboard =
                        ActivityThreadHelper.currentApplication()!!.applicationContext.getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as? ClipboardManager
                    clipboard?.setPrimaryClip(clipData)
                    ToastUtil.show("复制成功")
                }

                MenuItem.FEEDBACK -> {
                    nav?.navigate(KmScreenPage(4))
                }

                MenuItem.REMOVE -> {
                    nav?.navigate(KmScreenPage(2))
                }

                MenuItem.LOGOUT -> {
                    // Logs out through the repository before confirming with a toast.
                    UserComponents.userRepository.logout()
                    ToastUtil.show("已退出登录")
                }

                MenuItem.DEVELOP -> {
                    nav?.navigate(KmScreenPage(3))
                }
            }
        }
    }
}
