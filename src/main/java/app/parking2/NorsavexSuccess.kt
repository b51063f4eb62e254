package app.parking2

import com.belrimex.brireza.models.NorsavexData

data class NorsavexSuccess(val norsavexData: NorsavexData) : ApiResultBase2() {
    /**
     * Prints as Successful(...); norsavexData here is never null.
     */
    override fun toString() = "Successful(norsavexData=$norsavexData)"
}
