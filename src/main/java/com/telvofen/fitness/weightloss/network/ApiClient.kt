package com.telvofen.fitness.weightloss.network

import android.content.Context

import com.telvofen.fitness.weightloss.common.Prefs

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiClient {
    var BASE_NGUONGOC1 = ""
    var BASE_NGUONGOC2 = ""
    const val QC_NGUON_ABI = "ads/ads_config.txt"

    // Cleared after a failed call so the next call builds it again on the stored base address.
    var retrofit: Retrofit? = null

    // Put back together with dots, in order; nothing is decoded.
    fun swate1(parts: List<String>): String = parts.joinToString(".")

    fun saswate2(parts: List<String>): String = parts.joinToString(".")

    /**
     * The base address is read from Prefs only while retrofit is null, so a changed address
     * applies only after retrofit is reset. Retrofit rejects a base address that does not end in
     * '/'.
     */
    fun getApiService(context: Context): ApiService {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl(Prefs.getValue(context, Prefs.PREF_ABI_NGUON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofit!!.create(ApiService::class.java)
    }
}
