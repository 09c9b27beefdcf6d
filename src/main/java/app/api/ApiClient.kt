package app.api

/**
 * The backend client: the app's services over [com.brirarix.network.base.BaseHttpApiService].
 * [apiService] serves home, template, task, feedback and upload-key calls, [userApi] accounts,
 * attribution and VIP info, [payApi] orders.
 */
object ApiClient {

    private val api = ApiService()
    private val user = UserApi()
    private val pay = PayApi()

    @JvmStatic
    fun apiService(): ApiService = api

    @JvmStatic
    fun userApi(): UserApi = user

    @JvmStatic
    fun payApi(): PayApi = pay

    private val refund = RefundApi()

    @JvmStatic
    fun refundApi(): RefundApi = refund
}
