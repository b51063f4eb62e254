/*
 * A Dagger provider that builds a Retrofit service on each get(). It takes an OkHttpClient.Builder
 * from retrofitProvider, builds a client, attaches it to a Retrofit.Builder taken from
 * ServiceLocator, and creates the API interface that serviceIndex selects.
 */
package app.di2

import app.network3.SessionApi
import app.network3.NorsavexApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.di.ModuleProvider

class ServiceProvider(
    val retrofitProvider: ModuleProvider, val serviceIndex: Int
) : dagger.internal.Provider<Any> {
    override fun get(): Any {
        // Index 0 builds NorsavexApi from builderProvider. Any other index builds SessionApi from
        // builderProviderV2.
        when (serviceIndex) {
            0 -> {
                val config = retrofitProvider.get() as OkHttpClient.Builder
                val retrofitBuilder = ServiceLocator.builderProvider.get() as Retrofit.Builder
                // OkHttpClient.Builder.build() returns a new client, so each get() call creates a
                // separate client and a separate service instance. Nothing is cached here.
                retrofitBuilder.client(config.build())
                val api =
                    retrofitBuilder.build().create(NorsavexApi::class.java) as NorsavexApi
                return api

            }

            else -> {

                val config = retrofitProvider.get() as OkHttpClient.Builder
                val builder = ServiceLocator.builderProviderV2.get() as Retrofit.Builder
                builder.client(config.build())
                val api = builder.build().create(SessionApi::class.java)
                return api

            }

        }
    }
}
