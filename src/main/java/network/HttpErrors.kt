package network

import retrofit2.HttpException

/** True when this is a Retrofit [HttpException] for an HTTP response with status [code]. */
fun Throwable.hasStatusCode(code: Int): Boolean = this is HttpException && code() == code
