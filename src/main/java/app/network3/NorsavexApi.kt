package app.network3

import cc.O_2

import com.belrimex.brireza.models.NorsavexDataResponse

import fc.f_2

interface NorsavexApi {
    /**
     * Unlike every other path in these interfaces, this one begins with a slash.
     */
    @f_2("/norsavex/feeds/norsavexData.json")
    suspend fun fetchNorsavexData(): O_2<NorsavexDataResponse>
}
