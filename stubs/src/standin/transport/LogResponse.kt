// Stand-in for Firebase's data transport LogResponse (cct internal): the backend's answer to an upload,
// of which only the wait before the next request ("nextRequestWaitMillis", a number or a string of
// digits) is read.
package standin.transport

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException
import java.io.Reader

class LogResponse(val nextRequestWaitMillis: Long) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(reader: Reader): LogResponse {
            val json = JsonReader(reader)
            try {
                json.beginObject()
                while (json.hasNext()) {
                    if (json.nextName() == "nextRequestWaitMillis") {
                        val millis = if (json.peek() == JsonToken.STRING) json.nextString().toLong() else json.nextLong()
                        return LogResponse(millis)
                    }
                    json.skipValue()
                }
                throw IOException("Response is missing nextRequestWaitMillis field.")
            } finally {
                json.close()
            }
        }
    }
}
