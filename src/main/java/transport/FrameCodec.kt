package transport

/** The HTTP/2 frame reader and writer of the RPC transport; its frame log is named after it. */
class FrameCodec
