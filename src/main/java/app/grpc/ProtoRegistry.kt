package app.grpc

import com.google.protobuf.ExtensionRegistryLite

/** The protobuf extensions known when a call's messages are parsed: none. */
object ProtoRegistry {

    @JvmField
    val extensionRegistry: ExtensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry()
}
