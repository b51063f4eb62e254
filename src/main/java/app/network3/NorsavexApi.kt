/*
 * Fetches one JSON feed; the leading slash resolves it from the host root and ignores the base
 * URL's path.
 */
package app.network3

import retrofit2.Response

import com.belrimex.brireza.models.NorsavexDataResponse

import retrofit2.http.GET

interface NorsavexApi {
    @GET("/norsavex/feeds/norsavexData.json")
    suspend fun fetchNorsavexData(): Response<NorsavexDataResponse>
}
