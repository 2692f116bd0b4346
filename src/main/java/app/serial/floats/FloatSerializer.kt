/*
 * Hands each Float straight to the encoder and reads it straight back from the decoder, with no
 * conversion in either direction.
 */
package app.serial.floats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FloatSerializer : KSerializer<Float> {

    /**
     * Reuses the built-in Float descriptor, so formats treat these values as plain floats.
     */
    override val descriptor: SerialDescriptor = Float.serializer().descriptor

    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()

    override fun serialize(encoder: Encoder, value: Float) = encoder.encodeFloat(value)
}
