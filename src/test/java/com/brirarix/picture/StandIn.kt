package com.brirarix.picture

import app.api.ApiClient
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubs.server.BackendStub
import user.UserComponents

/**
 * The backend stand-in (stubs/server) for one test: started on a free loopback port and handed to
 * the app as its backend address before the test, the address cleared and the stand-in stopped
 * after. With [registered], a user the stand-in registered is saved as the app's account.
 */
class StandIn(private val registered: Boolean = false) : ExternalResource() {
    lateinit var server: BackendStub

    override fun before() {
        server = BackendStub.start(0)
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
        if (registered) runBlocking {
            UserComponents.userRepository.saveAccount((ApiClient.userApi().registerAccount() as HttpResult.Success).data)
        }
    }

    override fun after() {
        System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
        server.stop()
    }
}
