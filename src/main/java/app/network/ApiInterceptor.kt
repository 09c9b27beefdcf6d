package app.network

import app.device.DeviceIds
import com.brirarix.network.base.BaseHttpApiService
import okhttp3.Interceptor
import okhttp3.Response
import user.UserComponents

/**
 * Adds the common headers (token, user id, udid, channel, version) to every backend request, and
 * sends requests written against the code's placeholder host (`api.example`, any `*.example`) to
 * the configured base address, keeping their path.
 */
class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val base = BaseHttpApiService.baseHttpUrl()
        val host = request.url.host
        if (base != null && (host == "example" || host.endsWith(".example"))) {
            val url = base.newBuilder()
                .addPathSegments(request.url.encodedPath.trimStart('/'))
                .encodedQuery(request.url.encodedQuery)
                .build()
            request = request.newBuilder().url(url).build()
        }
        val user = UserComponents.userRepository
        val builder = request.newBuilder()
            .header("udid", DeviceIds.udid())
            .header("channel", DeviceIds.channel)
            .header("version", BaseHttpApiService.baseInfo?.getAppVersionName() ?: "")
        user.token()?.let { builder.header("token", it) }
        user.currentUser().userId.takeIf { it.isNotEmpty() }?.let { builder.header("user", it) }
        return chain.proceed(builder.build())
    }
}
