package app.api

import android.app.Application
import co.datadome.sdk.DataDomeSDK
import com.app.tgtg.model.remote.Server
import ka.DnsResolver
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.UserSession

/**
 * The Retrofit client for [server]. With [withAuthorization] every request carries the session's
 * access token as "Authorization: Bearer ...", except requests marked with a "withoutAuthorization"
 * header, which is removed before sending. Host names are looked up by the app's DnsResolver.
 */
class ApiClientProvider(private val withAuthorization: Boolean) {
    val client = OkHttpClient.Builder()
        .dns(DnsResolver.INSTANCE)
        .addInterceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            // The server list's fixed address is reached through the Server setting too.
            if (request.url.host == ENVIRONMENT_LIST_HOST) {
                builder.url(server.domain.toHttpUrl().resolve(request.url.encodedPath.removePrefix("/"))!!)
            }
            if (request.header("withoutAuthorization") != null) {
                builder.removeHeader("withoutAuthorization")
            } else if (withAuthorization) {
                UserSession.instance.accessToken()?.let { builder.header("Authorization", "Bearer $it") }
            }
            chain.proceed(builder.build())
        }
        .build()

    val api: TgtgApi = Retrofit.Builder()
        .baseUrl(server.domain)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(TgtgApi::class.java)

    companion object {
        private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
        private const val ENVIRONMENT_LIST_HOST = "meta.service.example"

        /** Created lazily by the callers; set to null to rebuild against another server. */
        @JvmStatic
        var instance: ApiClientProvider? = null

        var application: Application? = null
        var dataDomeSdk: DataDomeSDK? = null
        var clientId: String? = null
        var clientSecret: String? = null

        /** The backend whose domain is the base URL of the next client built. */
        var server: Server = Server()
    }
}
