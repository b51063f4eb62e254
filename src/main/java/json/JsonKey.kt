package json

/** Gson's serialized-name annotation, under the name the API models use for their JSON keys. */
typealias JsonKey = com.google.gson.annotations.SerializedName
