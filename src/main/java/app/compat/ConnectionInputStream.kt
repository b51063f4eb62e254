package app.compat

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * The body of an HTTP response as CompatHelper.performRequest hands it on: the connection's input
 * stream, or its error stream when the server answered with an error status. Closing it also
 * disconnects the connection, which stays open until then.
 */
class ConnectionInputStream(private val connection: HttpURLConnection) :
    FilterInputStream(bodyOf(connection)) {

    @Throws(IOException::class)
    override fun close() {
        super.close()
        connection.disconnect()
    }

    private companion object {
        fun bodyOf(connection: HttpURLConnection): InputStream? =
            try {
                connection.inputStream
            } catch (e: IOException) {
                connection.errorStream
            }
    }
}
