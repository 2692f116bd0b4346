/*
 * Declares the app's HTTP endpoints for Retrofit, which builds a client from this interface and
 * turns each method call into one request whose relative path is resolved against the client's
 * base URL. Every call but fetchEnvironmentList is a POST. Ids are put into the path and typed
 * request objects become the body, and the client's converter parses the reply into the declared
 * type. Most methods are suspend functions that return the parsed body and throw on a non-2xx
 * status. Those declared to return Response hand back any status to the caller, and three return
 * an RxJava Single (imported as c_2) that sends nothing until subscribed.
 */
package app.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.user.response.ListOrders as OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.AllergensURLResponse
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsReponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import io.reactivex.rxjava3.core.Single as c_2
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TgtgApi {
    /**
     * Because the return type is the bare LoginResponse, a non-2xx reply surfaces as a thrown
     * HttpException, not as a value.
     */
    @POST("api/auth/v3/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    /**
     * Unlike the other login calls, this one returns Response, so a caller that repeats it can
     * read the status code of each attempt without catching exceptions; a non-2xx reply yields a
     * null body() here.
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Response<LoginResponse>

    @POST("api/auth/v3/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): LoginResponse

    @POST("api/auth/v3/logout")
    suspend fun logout()

    @POST("api/paymentMethod/v1/")
    suspend fun listPaymentMethods(@Body data: PaymentMethodsRequest): PaymentMethodsReponse

    /**
     * With encoded = true, the id is inserted without percent-encoding. For example, "a%20b" stays
     * as written rather than becoming "a%2520b", and "a/b" adds a path segment, giving
     * api/paymentMethod/v1/item/a/b.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun listItemPaymentMethods(@Path("itemId", encoded = true) itemId: String, @Body data: PaymentMethodsRequest): PaymentMethodsReponse

    /**
     * This is a POST without a body, so the server gets an empty request body. The payment id
     * alone selects the resource.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(@Path("paymentId", encoded = true) paymentId: String): PaymentResponse

    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getBiometrics(@Path("paymentId", encoded = true) paymentId: String): BiometricsResponse

    /**
     * This shares the payment-id path with getPayment and getBiometrics and returns the same
     * PaymentResponse type as getPayment and payOrder.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun additionalAuthorization(@Path("paymentId", encoded = true) paymentId: String, @Body extraAuth: AdditionalAuthRequest): PaymentResponse

    @POST("api/item/v7/{itemId}")
    suspend fun getItem(@Path("itemId", encoded = true) itemId: String, @Body request: ItemRequest): Item

    /**
     * The id in this path is an item id, while payOrder and the calls below it take an order id in
     * the same segment position.
     */
    @POST("api/order/v6/create/{itemId}")
    suspend fun createOrder(@Path("itemId", encoded = true) itemId: String, @Body createOrder: CreateOrderRequest): CreateOrderResponse

    /**
     * The order id in the path names an order on the server, and the CreatePaymentRequest body
     * carries the payment details for it.
     */
    @POST("api/order/v6/{orderId}/pay")
    suspend fun payOrder(@Path("orderId", encoded = true) orderId: String, @Body createPayment: CreatePaymentRequest): PaymentResponse

    /**
     * Active and inactive orders share the OrderListResult type (the aliased ListOrders) but take
     * different request types.
     */
    @POST("api/order/v6/active")
    suspend fun listActiveOrders(@Body request: ListActiveOrdersRequest): OrderListResult

    @POST("api/order/v6/inactive")
    suspend fun listInactiveOrders(@Body request: ListOrdersRequest): OrderListResult

    /**
     * This takes the same ListOrdersRequest as listInactiveOrders but is parsed as
     * OrderListMonthlyResult. Its path, ending in a slash, is the bare prefix that getOrder
     * extends with an id.
     */
    @POST("api/order/v6/")
    suspend fun listOrdersMonthly(@Body request: ListOrdersRequest): OrderListMonthlyResult

    @POST("api/order/v6/{orderId}")
    suspend fun getOrder(@Path("orderId", encoded = true) orderId: String): OrderResult

    /**
     * This hits the same order path as getOrder plus /status and is parsed into the smaller
     * OrderInfo type.
     */
    @POST("api/order/v6/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId", encoded = true) orderId: String): OrderInfo

    @POST("api/order/v6/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId", encoded = true) orderId: String, @Body cancelOrderRequest: CancelOrderRequest): CancelOrderResponse

    /**
     * This reuses CancelOrderRequest as its body but posts to /abort and is parsed as
     * AbortOrderResponse, not CancelOrderResponse.
     */
    @POST("api/order/v6/{orderId}/abort")
    suspend fun abortOrder(@Path("orderId", encoded = true) orderId: String, @Body cancelOrderRequest: CancelOrderRequest): AbortOrderResponse

    @POST("api/order/v6/{orderId}/markNotCollected")
    suspend fun markNotCollected(@Path("orderId", encoded = true) orderId: String): ResponseBody

    @POST("api/order/v6/{orderId}/redeem")
    suspend fun redeemOrder(@Path("orderId", encoded = true) orderId: String): RedeemResponse

    @POST("api/order/v6/{orderId}/setAddress")
    suspend fun setOrderAddress(@Path("orderId", encoded = true) orderId: String, @Body userAddress: UserAddress): ResponseBody

    @POST("api/order/v6/{orderId}/wouldBuyAgain")
    suspend fun setWouldBuyAgain(@Path("orderId", encoded = true) orderId: String, @Body wouldBuyAgainRequest: WouldBuyAgainRequest): ResponseBody

    /**
     * Returning Response<ResponseBody> lets the caller check isSuccessful() and the status code
     * instead of catching HttpException; the body is null on a non-2xx reply.
     */
    @POST("api/order/v6/{orderId}/rate")
    suspend fun rateOrder(@Path("orderId", encoded = true) orderId: String, @Body orderRating: OrderRatingItem): Response<ResponseBody>

    /**
     * The value filling this segment is named receiptId, and it is sent under the same
     * api/order/v6 prefix as the order-id calls.
     */
    @POST("api/order/v6/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(@Path("receiptId", encoded = true) receiptId: String, @Body data: OrderConfirmedEmailRequest): ResponseBody

    /**
     * This call is built with a static withoutAuthorization header, which only this method and
     * sendAnonymousConsentEvents carry.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun fetchAppSettings(): AppSettings

    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): UserSettings

    /**
     * Returning Response means a failed save comes back as a value with a status code, not as a
     * thrown exception.
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Response<ResponseBody>

    /**
     * The trailing slash is part of the path, so the request goes to .../v1/{userId}/, while
     * updateItemPreferences appends update after that slash.
     */
    @POST("api/itempreferences/v1/{userId}/")
    suspend fun getItemPreferences(@Path("userId", encoded = true) userId: String): UserItemPreferences

    /**
     * The same UserItemPreferences type is sent as the body and parsed from the reply.
     */
    @POST("api/itempreferences/v1/{userId}/update")
    suspend fun updateItemPreferences(@Path("userId", encoded = true) userId: String, @Body data: UserItemPreferences): UserItemPreferences

    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupport(@Body request: ConsumerSupportRequest): ConsumerSupportResponse

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): ResponseBody

    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupport(@Body request: BusinessSupportRequest): ResponseBody

    @Multipart
    @POST("api/support/v1/uploading/files")
    suspend fun uploadSupportFiles(@Part imageFile: List<MultipartBody.Part>): SupportPictureUploadResponse

    /**
     * This posts to the item collection path; getItem and the other item calls append an id to
     * this prefix.
     */
    @POST("api/item/v7/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listBusinessLocations(): StoreLocationListResult

    @POST("api/manufactureritem/v1/")
    suspend fun listManufacturerItems(@Body data: ManufacturerItemsRequest): ManufacturerItemsResponse

    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): SearchLocationResponse

    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginWithWebToken(@Body data: DirectWebToAppLoginRequest): LoginResponse

    /**
     * Returning an RxJava Single requires an RxJava 3 call adapter on the Retrofit instance. The
     * request is sent on each subscription, and a non-2xx status arrives as an error signal.
     */
    @POST("api/location/v1/lookup")
    fun reverseLookupLocation(@Body location: GeoLocation): c_2<ReverseLookupResponse>

    /**
     * This hits the same endpoint as refreshAuthToken below but is exposed as a Single. Because
     * the Single wraps Response, it emits a value for any status and signals an error only on
     * network or conversion failure.
     */
    @POST("api/auth/v3/token/refresh")
    fun refreshAuthTokenCall(@Body refreshToken: RefreshToken): c_2<Response<RefreshTokenResult>>

    /**
     * The suspend form of the refresh call returns Response, so an expired or rejected refresh
     * token shows up as a non-2xx status, not as an exception.
     */
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshAuthToken(@Body refreshToken: RefreshToken): Response<RefreshTokenResult>

    /**
     * This is a Single, unlike removeHiddenStore, which is a suspend function, so the unlock
     * request is sent only when something subscribes.
     */
    @POST("api/hiddenstore/v2/unlock")
    fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): c_2<UnlockHiddenStoreResponse>

    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse

    @POST("api/user/v1/getEmailStatus")
    suspend fun getEmailStatus(): EmailStatusResponse

    @POST("api/user/v1/")
    suspend fun fetchUser(): UserData

    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    /**
     * The user id is inserted unencoded, and DeleteUserRequest travels as the body of the POST.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(@Path("userId", encoded = true) userId: String, @Body data: DeleteUserRequest): ResponseBody

    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(@Path("userId", encoded = true) userId: String, @Body data: ExportUserRequest): ResponseBody

    @POST("api/userfeedback/v1/sendFeedback")
    suspend fun sendUserFeedback(@Body userFeedbackRequest: UserFeedbackRequest): ResponseBody

    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): ResponseBody

    /**
     * The token is placed into the path as given, so the caller must pass it already URL-encoded.
     * A "/" inside it would split it across segments.
     */
    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(@Path("token", encoded = true) token: String): Response<ResponseBody>

    @POST("api/user/v1/emailChangeRequest")
    suspend fun requestEmailChange(@Body new_email: EmailChangeRequest): ResponseBody

    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setFavorite(@Path("itemId", encoded = true) itemId: String, @Body data: SetFavoriteRequest): ResponseBody

    @POST("api/item/v7/{itemId}/getAllergensUrl")
    suspend fun getAllergensUrl(@Path("itemId", encoded = true) userId: String): AllergensURLResponse

    /**
     * The list is parsed from the reply body. Because the result is wrapped in Response, body() is
     * null on a non-2xx status instead of throwing.
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun getPriceCalculations(@Path("itemId", encoded = true) itemId: String, @Body request: GetPriceCalculationsRequest): Response<List<PriceCalculation>>

    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(@Body data: DiscoverAllBucketsRequest): DiscoverAllBucketsResponse

    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(@Body data: DiscoverSingleBucketRequest): DiscoverSingleBucketResponse

    @POST("api/voucher/v3/")
    suspend fun listVouchers(@Body request: VoucherListRequest): VoucherList

    @POST("api/voucher/v3/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): AddVoucherResponse

    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(@Path("voucherId", encoded = true) voucherId: String, @Body request: VoucherDetailRequest): VoucherDetails

    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(@Path("voucherId", encoded = true) voucherId: String, @Body request: VoucherFilterRequest): VoucherFilterResponse

    @POST("api/store/v4/{storeId}")
    suspend fun fetchStore(@Path("storeId", encoded = true) storeId: String, @Body request: StoreRequest): StoreInformation

    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): ResponseBody

    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): EmailSignupResponse

    @POST("api/auth/v3/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): LoginResponse

    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): LoginResponse

    @POST("api/impact/v1/{USER_ID}/telvaRex")
    suspend fun getTelvaRex(@Path("USER_ID", encoded = true) userId: String): TelvaRexResponse

    @POST("api/impact/v1/{userId}/dranoNia")
    suspend fun getDranoNia(@Path("userId", encoded = true) userId: String): DranoNiaResponse

    /**
     * This posts to the bare impact prefix plus the id, the same prefix the two calls above extend
     * with a further segment.
     */
    @POST("api/impact/v1/{mobile_user_id}")
    suspend fun getImpact(@Path("mobile_user_id", encoded = true) userId: String): Impact

    /**
     * This is the second call carrying the static withoutAuthorization header and is parsed into a
     * plain ResponseBody.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousConsentEvents(@Body request: ConsentScreenEventRequest): ResponseBody

    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): ResponseBody

    /**
     * This is the only GET in the interface. Because the URL is absolute, Retrofit ignores the
     * base URL for this call and sends it to that host with no body.
     */
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun fetchEnvironmentList(): EnvironmentListResult
}
