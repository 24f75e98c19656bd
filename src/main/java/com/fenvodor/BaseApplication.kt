/*
 * Builds the app's shared objects on first use. There is one Retrofit OffersApi whose OkHttp
 * client runs NetworkConnectivityInterceptor, and repositories and use cases that all share that
 * API and one dispatcher provider. The factory below hands these objects to the view models, and
 * only the factory reads the lazies, so no client is built until the first OffersViewModel is
 * made.
 */
package com.fenvodor

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.DefaultDispatcherProvider
import app.extensions.NetworkConnectivityInterceptor
import com.fenvodor.data.domain.offer.AcOffersRepository
import com.fenvodor.data.domain.offer.GetOffersUseCase
import com.fenvodor.data.domain.offer.OffersRepository
import com.fenvodor.data.remote.OffersApi
import com.fenvodor.ui.offers.OffersViewModel
import com.fenvodor.ui.video.VideoViewModel
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import config.GetConfigUseCase
import connection.GetUserIpAndCountryCodeUseCase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the app's shared objects once, and the factory of its view models that the base
 * activity and fragment hand to viewModels() and activityViewModels().
 */
open class BaseApplication : Application() {
    val dispatcherProvider = DefaultDispatcherProvider()

    /**
     * The base URL comes from the base_url string resource, so a local server started at that
     * address answers every call.
     */
    val offersApi: OffersApi by lazy {
        Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .client(OkHttpClient.Builder().addInterceptor(NetworkConnectivityInterceptor(this)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OffersApi::class.java)
    }

    val getOffersUseCase by lazy {
        GetOffersUseCase(AcOffersRepository(offersApi, dispatcherProvider), OffersRepository(offersApi, dispatcherProvider))
    }
    val getConfigUseCase by lazy { GetConfigUseCase(offersApi, dispatcherProvider) }
    val getUserIpAndCountryCodeUseCase by lazy { GetUserIpAndCountryCodeUseCase(offersApi, dispatcherProvider) }

    /**
     * Returns a VideoViewModel for that class and an OffersViewModel for any other class asked
     * for. Class.cast then throws ClassCastException if the asked class is neither.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
            if (modelClass == VideoViewModel::class.java) {
                // Each VideoViewModel gets its own media source factory, reading through a
                // DefaultDataSource built on the application context.
                VideoViewModel(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this@BaseApplication)))
            } else {
                OffersViewModel(getOffersUseCase, getConfigUseCase, getUserIpAndCountryCodeUseCase)
            }
        )!!
    }
}
