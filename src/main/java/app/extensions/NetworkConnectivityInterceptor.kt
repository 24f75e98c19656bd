/*
 * OkHttp interceptor that checks for an active network before each request proceeds, throwing
 * NoInternetConnectionException otherwise. On API 23 and later the active network must have Wi-Fi,
 * cellular, VPN or Ethernet transport; older versions rely on activeNetworkInfo availability, and
 * a missing network counts as disconnected.
 */
package app.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.fenvodor.other.exceptions.NoInternetConnectionException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectivityInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkConnected: Boolean

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activeNetworkConnected = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            activeNetworkConnected = manager.activeNetworkInfo?.isAvailable ?: false
        }

        // Throwing here ends the chain before proceed, so the request is never sent.
        if (!activeNetworkConnected) throw NoInternetConnectionException()

        return chain.proceed(chain.request())
    }
}
