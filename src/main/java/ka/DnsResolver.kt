@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ka

import android.view.View
import kotlinx.serialization.internal.CachedNames as l_2
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.HashSet
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.Dns as n_2

/**
 * OkHttp's system DNS (Dns.SYSTEM), which R8 merged with an SDK's value supplier (e), an empty view
 * callback (c, d) and a few kotlinx.serialization and hex helpers. ApiClientProvider hands
 * [INSTANCE] to the app's OkHttp client. The supplier and the callback implement shrunk SDK
 * interfaces (nd.m2_2, r0.e0) that no served library has under those names, so they are left off.
 */
open class DnsResolver : n_2 {
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(
                hostname
            ).toList()
        } catch (e: NullPointerException) {
            val unknownHostException: UnknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    fun e(): Any? {
        throw UnsupportedOperationException("the value comes from SDK internals that are not served")
    }

    fun c(view: View?) {

    }

    fun d() {
    }

    companion object {
        @JvmField
        var enabled: Boolean = false
        @JvmField
        val INSTANCE: DnsResolver = DnsResolver()
        @JvmField
        val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf<SerialDescriptor>()

        @JvmStatic
        fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> {
            // Null and empty lists both return the shared EMPTY_DESCRIPTORS, so no new array is
            // made.
            return if (this != null && this.isNotEmpty()) this.toTypedArray() else EMPTY_DESCRIPTORS
        }

        @JvmStatic
        fun SerialDescriptor.elementNames(): Set<String> {
            // l_2 supplies its own name set. For others, the set is sized by elementsCount, and
            // repeated names from getElementName(i) collapse.
            if (this is l_2) return (this as l_2).serialNames
            val names: HashSet<String> = HashSet<String>(this.elementsCount)
            val count: Int = this.elementsCount
            for (i in 0 until count) {
                names.add(this.getElementName(i))
            }
            return names
        }
        @JvmField
        val DEFAULT: DnsResolver = DnsResolver()
        @JvmField
        val HEX_DIGITS: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmStatic
        fun Char.hexDigitValue(): Int {
            // Both cases are accepted, e.g. 'B' gives 11 and 'f' gives 15. Any other character
            // throws.
            return when (this) {
                in '0'..'9' -> this - '0'
                in 'a'..'f' -> this - 'a' + 10
                in 'A'..'F' -> this - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $this")
            }
        }
    }
}
