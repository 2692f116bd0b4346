package ka

import android.view.View
import cd.x9_2
import app.serial.floats.l_2
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.HashSet
import kotlinx.serialization.descriptors.SerialDescriptor
import ll.n_2
import nd.m2_2
import nd.n2_2
import nd.o2_2
import r0.e0

open class DnsResolver : n_2, m2_2, e0 {
    override fun b(hostname: String): List<InetAddress> {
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

    override fun e(): Any? {
        val provider: n2_2 = o2_2.b
        return x9_2.b.e().q()
    }

    override fun c(view: View?) {

    }

    override fun d() {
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
            // l_2 supplies its own name set. For others, the set is sized by c(), and repeated
            // names from d(i) collapse.
            if (this is l_2) return (this as l_2).e()
            val names: HashSet<String> = HashSet<String>(this.c())
            val count: Int = this.c()
            for (i in 0 until count) {
                names.add(this.d(i))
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
