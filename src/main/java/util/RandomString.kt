package util

import java.security.SecureRandom

private val random = SecureRandom()
private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/** A random string of [length] letters and digits (secure random). */
fun randomString(length: Int): String =
    buildString(length) { repeat(length) { append(ALPHABET[random.nextInt(ALPHABET.length)]) } }
