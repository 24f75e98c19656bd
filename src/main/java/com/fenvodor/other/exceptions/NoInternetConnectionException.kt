package com.fenvodor.other.exceptions

import java.io.IOException

/**
 * Thrown before a request when no usable network exists; an IOException, so OkHttp and Retrofit
 * hand it to the caller.
 */
class NoInternetConnectionException : IOException("No internet connection")
