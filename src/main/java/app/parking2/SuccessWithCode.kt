/*
 * Success result carrying a type and a code string, printed as Success(type=..., code=...).
 */
package app.parking2

data class SuccessWithCode(val type: String, val code: String) : ResultBase() {
    override fun toString() = "Success(type=$type, code=$code)"
}
