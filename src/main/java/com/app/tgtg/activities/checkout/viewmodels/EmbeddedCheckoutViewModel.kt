package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClientProvider
import app.payment.PaymentRepository
import app.payment.PaymentState
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.user.requests.UserAddress
import formatting.PriceFormatter
import kotlinx.coroutines.launch

/**
 * The checkout sheet's state, shared by the checkout sheet, the delivery dialog and the payment
 * sheet of one activity. The item lives in the saved state under "item"; the payment methods,
 * price calculations and order come from the backend.
 */
class EmbeddedCheckoutViewModel(
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val repository: PaymentRepository
) : ViewModel() {

    @JvmField var isDonation = false
    @JvmField var selectedQuantity = 1
    @JvmField var defaultPaymentMethod: PaymentMethods? = null
    /** The method chosen for the payment sheet. */
    @JvmField var selectedPaymentMethod: PaymentMethods? = null
    /** The method the payment sheet pays with (set by selectPaymentMethod or Google Pay). */
    @JvmField var paymentMethods: PaymentMethods? = null
    @JvmField var brainTreeToken: String? = null
    @JvmField var dataLoaded = false
    @JvmField var shouldLoad = true
    /** 1 once the user left the sheet with Back. */
    @JvmField var exitState = 0
    @JvmField var currentStep = 0
    @JvmField var orderId: String? = null
    @JvmField var userAddress: UserAddress? = null
    /** CheckoutDialogFragment's name for the method the delivery overview put on its pay button (the saved card): Buy pays with it. */
    val paymentUrl: PaymentMethods? get() = selectedPaymentMethod

    /** Set from the backend's payment-method list (or by a caller that already has it). */
    @JvmField var methods: List<PaymentMethods> = emptyList()
    private var calculations: List<PriceCalculation> = emptyList()

    val paymentMethodsEvent = MutableLiveData<List<PaymentMethods>>()
    private val createOrder = MutableLiveData<CreateOrderState?>()
    private val abortOrder = MutableLiveData<AbortState>()
    val priceEvent = MutableLiveData<List<PriceCalculation>>()
    val adyenActionEvent = MutableLiveData<PaymentState>()
    val voucherEvent = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    val uiState = MutableLiveData<Int>()

    fun createOrderEvent(): LiveData<CreateOrderState?> = createOrder
    fun abortOrderEvent(): LiveData<AbortState> = abortOrder
    fun loadingEvent(): LiveData<Boolean> = loading

    var item: Item?
        get() = savedStateHandle.get<Item>("item")
        set(value) { savedStateHandle.set("item", value) }

    fun item(): Item? = item
    val quantity: Int get() = selectedQuantity

    fun getOrderId(): String? = orderId
    fun storeName(): String? = item?.store?.storeNameAndBranch
    fun getStoreName(): String? = storeName()
    fun isManufacturerItem(): Boolean = item?.information?.manufacturerInformation != null
    fun isManufactureRequired(): Boolean = isManufacturerItem()

    fun paymentMethods(): List<PaymentMethods> = methods
    fun getPaymentMethods(): List<PaymentMethods> = methods
    fun paymentMethodWrappers(): List<PaymentMethodWrapper> = methods.map { PaymentMethodWrapper(it) }

    /** Stock left for this user: the available count, capped by the purchase limit when one is set. */
    fun maxQuantity(): Int {
        val current = item ?: return 0
        val limit = current.userPurchaseLimit
        return if (limit > 0) minOf(limit, current.itemsAvailable) else current.itemsAvailable
    }

    fun purchaseLimit(): Int = item?.userPurchaseLimit ?: 0

    fun priceCalculation(quantity: Int): PriceCalculation? = calculations.firstOrNull { it.quantity == quantity }
    fun getPriceCalculation(quantity: Int): PriceCalculation? = priceCalculation(quantity)
    fun formatPrice(quantity: Int): String = PriceFormatter.format(priceCalculation(quantity)?.priceIncludingTaxes, 1)
    fun donationPriceText(quantity: Int): String = formatPrice(quantity)

    fun selectPaymentMethod(method: PaymentMethods) {
        selectedPaymentMethod = method
        paymentMethods = method
    }

    /** Moves the chosen row to the front so the sheet offers it first next time. */
    fun fetchPaymentProvider(index: Int) {
        if (index <= 0 || index >= methods.size) return
        methods = listOf(methods[index]) + methods.filterIndexed { i, _ -> i != index }
        paymentMethodsEvent.value = methods
    }

    fun setCurrentStep(step: Int) { currentStep = step }
    fun onStepChanged(step: Int) { currentStep = step }

    private fun api() = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api

    /** Loads payment methods and price calculations of the item again. */
    fun resetAdyenSession() {
        val itemId = item?.information?.itemId ?: return
        loading.value = true
        viewModelScope.launch {
            try {
                val response = api().getPriceCalculations(itemId, com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest())
                methods = api().listItemPaymentMethods(itemId, com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest()).paymentMethods
                calculations = response.body() ?: emptyList()
                dataLoaded = true
                // Both are in: the sheet sets up its payment UI on the prices, then the icon row.
                priceEvent.value = calculations
                paymentMethodsEvent.value = methods
            } catch (e: Exception) {
                errorEvent.value = true
            } finally {
                loading.value = false
            }
        }
    }

    fun reload() = resetAdyenSession()

    /** Creates the order for the selected quantity; a refusal goes to createOrderEvent, a created order on to payment. */
    fun reserve(hasDefaultMethod: Boolean) {
        val itemId = item?.information?.itemId ?: return
        viewModelScope.launch {
            try {
                val response = api().createOrder(itemId, CreateOrderRequest(selectedQuantity))
                if (response.state != "SUCCESS") {
                    createOrder.value = CreateOrderState.valueOf(response.state!!)
                    return@launch
                }
                orderId = response.order?.orderId
                voucherEvent.value = hasDefaultMethod
            } catch (e: Exception) {
                errorEvent.value = true
            }
        }
    }

    /** Aborts the pending order, if any. */
    fun resetOrder() {
        val id = orderId ?: return
        orderId = null
        viewModelScope.launch {
            try {
                repository.cancelOrder(id)
                abortOrder.value = AbortState.CANCELLED
            } catch (e: Exception) {
                abortOrder.value = AbortState.DEADLINE_EXCEEDED
            }
        }
    }

    suspend fun saveUserAddress(address: UserAddress) {
        val id = orderId ?: return
        repository.updateUserAddress(id, address)
        userAddress = address
        uiState.value = 1
    }
}
