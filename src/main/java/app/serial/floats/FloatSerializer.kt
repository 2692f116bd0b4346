package app.serial.floats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Element serializer that the array serializer's base is built on for each slot.
 */
internal object FloatSerializer : KSerializer<Float> {

    override val descriptor: SerialDescriptor = a1_2("kotlin.Float", al.d_2.e_2)

    override fun deserialize(decoder: Decoder): Float = decoder.G()

    /**
     * The float goes to the encoder unchanged.
     */
    override fun serialize(encoder: Encoder, value: Float) = encoder.r(value)
}
