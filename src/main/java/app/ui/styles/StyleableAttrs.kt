package app.ui.styles

import com.belrimex.brireza.R

/**
 * The attribute arrays that the custom views in com.belrimex.brireza.ui.view read from their XML
 * tags. Each view reads its attributes by index, in the order declared in res/values/attrs.xml.
 */
object StyleableAttrs {

    @JvmField
    val BrireZaField: IntArray = R.styleable.BrireZaField

    @JvmField
    val BrireZaTicketMetadata: IntArray = R.styleable.BrireZaTicketMetadata

    @JvmField
    val BrireZaTimeAdjuster: IntArray = R.styleable.BrireZaTimeAdjuster

    @JvmField
    val brireZaCell: IntArray = R.styleable.BrireZaCell

    @JvmField
    val easyTripCardView: IntArray = R.styleable.EasyTripCardView

    @JvmField
    val editTextField: IntArray = R.styleable.EditTextField

    /** Shared by ParkHeaderView and ParkingHeaderView. */
    @JvmField
    val header: IntArray = R.styleable.Header

    @JvmField
    val offStreetParkingCardView: IntArray = R.styleable.OffStreetParkingCardView
}
