package app.serial.floats

import bl.a_2
import bl.b_2

/** Serializer for primitive float arrays, built on the float element serializer. */
internal object PrimitiveFloatArraySerializer : z0<Float, x_2, FloatArray>(FloatSerializer) {
    override fun d(value: FloatArray): Int = value.size

    override fun f(decoder: a_2, index: Int, builder: x_2, checkpoint: Boolean) {
        val value = decoder.K(b, index)
        // Make room for one more element before appending it
        x0_2.c(builder, 0, 1, null)
        builder.a[builder.b++] = value
    }

    override fun g(value: FloatArray): x_2 = x_2(value)

    override fun k(encoder: b_2, value: FloatArray, size: Int) {
        // Only indices below size are written, so size must not exceed value.size.
        for (i in 0 until size)
        {
            encoder.m(b, i, value[i])
        }
    }

    /**
     * Zero elements yield a fresh empty array.
     */
    override fun j(): FloatArray = FloatArray(0)
}
