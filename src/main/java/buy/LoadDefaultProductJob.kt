package buy

import com.brirarix.picture.core.data.buy.BuyViewModel

class LoadDefaultProductJob(private val viewModel: BuyViewModel, private val uiState: BuyScreen) {
    /**
     * With no products, the current pay selection is left unchanged.
     */
    suspend fun run() {
        val products = uiState.userInfo.products
        // Preselect the pay type of the first product
        if (products.isNotEmpty()) {
            viewModel.selectedPay.value = products[0].payType
        }
    }
}
