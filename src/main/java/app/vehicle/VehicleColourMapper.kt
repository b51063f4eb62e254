package app.vehicle

import com.belrimex.brireza.R
import java.util.Locale

/**
 * The vehicle picture for a colour as the plate look-up reports it (VehicleDetails.colour,
 * Vehicle.vehicleColour: "BLACK", "Silver", "dark blue" ...). Unknown or empty colours get the
 * neutral picture.
 */
object VehicleColourMapper {

    private val drawables = linkedMapOf(
        "BLACK" to R.drawable.ic_vehicle_colour_black,
        "WHITE" to R.drawable.ic_vehicle_colour_white,
        "SILVER" to R.drawable.ic_vehicle_colour_silver,
        "GREY" to R.drawable.ic_vehicle_colour_grey,
        "BLUE" to R.drawable.ic_vehicle_colour_blue,
        "RED" to R.drawable.ic_vehicle_colour_red,
        "GREEN" to R.drawable.ic_vehicle_colour_green,
        "YELLOW" to R.drawable.ic_vehicle_colour_yellow,
        "ORANGE" to R.drawable.ic_vehicle_colour_orange,
        "BROWN" to R.drawable.ic_vehicle_colour_brown,
        "BEIGE" to R.drawable.ic_vehicle_colour_beige,
        "PURPLE" to R.drawable.ic_vehicle_colour_purple
    )

    /** Drawable resource of the picture for [colour]. */
    fun resourceFor(colour: String?): Int {
        val name = colour?.trim()?.uppercase(Locale.ROOT).orEmpty().replace("GRAY", "GREY")
        // The look-up may add a shade ("DARK BLUE", "METALLIC SILVER"): the base colour decides.
        return drawables[name]
            ?: drawables.entries.firstOrNull { name.split(' ', '-', '/').contains(it.key) }?.value
            ?: R.drawable.ic_vehicle_colour_unknown
    }
}
