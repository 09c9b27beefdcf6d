package account

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The account entry points the screens call besides the user service ([user.UserComponents]):
 * starting the login page.
 */
object AccountManager {

    /**
     * Opens the login page. It is named by class name, as the manifest registers it, so callers
     * don't need the login screen's classes; from a non-activity context it starts a new task.
     */
    @JvmStatic
    fun startLogin(context: Context) {
        val intent = Intent().setClassName(context, "com.brirarix.picture.login.LoginActivity")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
