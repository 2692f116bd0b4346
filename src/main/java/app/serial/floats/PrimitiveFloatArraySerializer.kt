/*
 * Serializes FloatArray values one element at a time through the float serializer. Writing encodes
 * indices 0 until size, and reading appends each decoded float to a growable builder that becomes
 * the array. The suppression lets this file extend library-internal base and builder classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial.floats

import kotlinx.serialization.encoding.CompositeDecoder as a_2
import kotlinx.serialization.encoding.CompositeEncoder as b_2
import kotlinx.serialization.internal.FloatArrayBuilder as x_2
import kotlinx.serialization.internal.PrimitiveArraySerializer as z0

/** Serializer for primitive float arrays, built on the float element serializer. */
internal object PrimitiveFloatArraySerializer : z0<Float, FloatArray, x_2>(FloatSerializer) {
    override fun FloatArray.collectionSize(): Int = size

    override fun readElement(decoder: a_2, index: Int, builder: x_2, checkIndex: Boolean) {
        val value = decoder.decodeFloatElement(descriptor, index)
        // Make room for one more element before appending it
        builder.append(value)
    }

    override fun FloatArray.toBuilder(): x_2 = x_2(this)

    /**
     * Only the first size elements are written, so a size of 0 encodes no elements.
     */
    override fun writeContent(encoder: b_2, value: FloatArray, size: Int) {
        for (i in 0 until size)
        {
            encoder.encodeFloatElement(descriptor, i, value[i])
        }
    }

    override fun empty(): FloatArray = FloatArray(0)
}
