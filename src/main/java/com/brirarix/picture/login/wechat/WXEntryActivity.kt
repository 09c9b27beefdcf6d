/*
 * Receives callbacks from the WeChat SDK in a short-lived activity that opens and closes without
 * animation. onCreate and onNewIntent pass the intent to the IWXAPI, which calls onResp. SendAuth
 * responses are forwarded to EventFlows.eventFlow, where LoginActivity picks them up, and the
 * activity then finishes. An intent the API does not handle, or one that throws, also ends the
 * activity.
 */
package com.brirarix.picture.login.wechat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.pay.EventFlows
import kotlinx.coroutines.launch
import app.scope.AppScopes

class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes the activity without a transition, matching the
        // entry in onCreate.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.registerApp("YOUR_WECHAT_APP_ID")
        val handled = try {
            api?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!handled) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return this one.
        setIntent(intent)
        val handled = try {
            api?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!handled) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        Log.i("WeChat", "Binding resp : ${resp.errCode} | ${resp.errStr} | ${resp.type}")
        // type 1: response to a SendAuth request
        if (resp.type == 1) {
            // Launched in AppScopes.appScope rather than tied to this activity, since finish()
            // follows at once.
            AppScopes.appScope.launch {
                EventFlows.eventFlow.emit(resp)
            }
        }
        finish()
    }
}
