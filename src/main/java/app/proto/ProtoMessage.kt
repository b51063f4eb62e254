package app.proto

/** A protocol buffer message sent or received by a call: protobuf-lite's MessageLite. */
typealias ProtoMessage = com.google.protobuf.MessageLite
