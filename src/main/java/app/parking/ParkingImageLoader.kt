package app.parking

import app.zalrelor.ui2.p0

class ParkingImageLoader(
    val imageRequestBuilder: F3.h_2,
    val imageLoader: w3.l_2,
) {

    suspend fun loadImage(
        url: String,
    ): Any? {
        val builder = imageRequestBuilder
        builder.i = false
        builder.c = url
        // Width and height both come from 34.0f, so the requested size is always square.
        val width = p0.b(34.0f).toInt()
        val height = p0.b(34.0f).toInt()
        val size = G3.h_2(G3.a_2(width), G3.a_2(height))
        builder.m = G3.e_2(size)
        builder.n = null
        builder.o = null
        builder.p = null
        val request = builder.a()
        // The cast to F3.j_2 throws if the loader returns any other result type.
        return (imageLoader.c(request) as F3.j_2).a()
    }
}
