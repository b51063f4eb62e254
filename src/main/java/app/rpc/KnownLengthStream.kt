package app.rpc

/** A stream that knows how many bytes are left in it (available), so a reader can size its buffer. */
interface KnownLengthStream {

    fun available(): Int
}
