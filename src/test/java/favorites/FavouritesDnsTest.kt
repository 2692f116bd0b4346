package favorites

import app.api.ApiClientProvider
import com.app.tgtg.model.remote.Server
import com.app.tgtg.start.SignedInStart
import ka.DnsResolver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's OkHttp client looks host names up with ka.DnsResolver: the Favourites tab loads from
 * the backend stand-in by its name (localhost), and a host that resolves to nothing shows the
 * tab's no-internet error (the tests' JVM resolves names from /etc/hosts only).
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesDnsTest {
    private val signedIn = SignedInStart(favorites = listOf("i11"))

    @After
    fun stop() = signedIn.stop()

    @Test
    fun favouritesLoadThroughTheAppsDns() {
        val app = signedIn.start()
        app.tap("Favourites")
        assertSame(DnsResolver.INSTANCE, ApiClientProvider.instance!!.client.dns)
        assertTrue(app.texts().contains("Bread and pastry bag"))
    }

    @Test
    fun unknownHostShowsNoInternet() {
        ApiClientProvider.server = Server("Test", signedIn.backend.url.replace("localhost", "backend.invalid"))
        ApiClientProvider.instance = ApiClientProvider(true)
        val app = signedIn.start()
        app.tap("Favourites")
        val texts = app.texts()
        assertTrue(texts, texts.contains("No internet connection"))
        assertFalse(texts.contains("Bread and pastry bag"))
    }
}
