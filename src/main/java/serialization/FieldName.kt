package serialization

/** Gson's serialized-name annotation, under the name the API models use for their JSON keys. */
typealias FieldName = com.google.gson.annotations.SerializedName
