/*
 * Receives WeChat SDK callback intents, hands them to the SDK, and forwards payment responses to
 * the rest of the app. onCreate and onNewIntent pass the current intent to IWXAPI.handleIntent
 * with this activity as the handler. If the SDK reports the intent as unhandled, or throws, the
 * activity finishes at once. For a handled intent the SDK calls onResp, which publishes pay-type
 * responses to EventFlows.payResultFlow and then closes the activity.
 */
package com.brirarix.picture.pay.wechat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import app.pay.EventFlows
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import app.scope.AppScopes

class WXPayEntryActivity : ComponentActivity(), IWXAPIEventHandler {

    /**
     * Set in onCreate. onNewIntent reads it with a safe call, so a null api counts as unhandled.
     */
    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder", false)
        val api = wxApi!!.apply {
            registerApp("wx_app_id_placeholder")
        }
        var handled = false
        try {
            handled = api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!handled) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this newest one.
        setIntent(intent)
        var handled = false
        try {
            handled = wxApi?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!handled) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp) {
        Log.e("WXPayEntryActivity", "onResp = ${resp.errCode} , ${resp.errStr} ")
        // Only pay responses are published. Other response types just close the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // emit suspends, so it runs in a coroutine from AppScopes. The finish() below does not
            // wait for it.
            AppScopes.launch {
                EventFlows.payResultFlow.emit(resp)
            }
        }
        finish()
    }
}
