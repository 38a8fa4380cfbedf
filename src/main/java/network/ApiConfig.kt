/*
 * Builds the Retrofit service used by the screens. api builds a fresh Retrofit on each read, so a
 * changed baseUrl, as the tests set it, applies to the next request. Replies are posted to the
 * main looper, and each request carries the stored token as its Authorization header, or an empty
 * one when no token is stored.
 */
package network

import android.os.Handler
import android.os.Looper
import com.home.earn.App
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiConfig {
    var baseUrl = "http://localhost:8080/"
    val imageUrl get() = baseUrl + "images/"

    private val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", App.prefs.getString("token") ?: "").build()) }.build()

    val api: ApiService
        get() = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)

    fun send(call: Call<*>, handler: Callback<Any?>) = (call as Call<Any?>).enqueue(handler)
}
