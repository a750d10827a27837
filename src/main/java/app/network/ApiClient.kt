/*
 * Builds one Retrofit ApiService lazily and reuses it for later calls. The first createService
 * call sets up Gson in lenient mode, an OkHttp client with 60-second timeouts and the auth header
 * interceptor, and a Retrofit instance whose callbacks run on the main thread.
 */
package app.network

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holder for creating ApiService instance.
 */
object ApiClient {
    private var apiService: ApiService? = null

    @JvmStatic
    fun createService(): ApiService {
        // Later calls return the cached service without rebuilding the client or Gson.
        if (apiService != null) return apiService!!

        val gson = GsonBuilder()
            .setLenient()
            .create()

        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)
        httpClient.followSslRedirects(true)
        httpClient.followRedirects(true)
        httpClient.addInterceptor(AuthHeaderInterceptor.INSTANCE)

        val client = httpClient.build()

        // The base URL can be overridden by a JVM system property; otherwise the built-in default
        // is used.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("earnpaisa.api.url", "https://rewards.example/")!!)
            .client(client)
            // Callbacks arrive on the main thread, where LiveData values may be set.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        apiService = retrofit.create(ApiService::class.java)

        return apiService!!
    }
}
