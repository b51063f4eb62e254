/*
 * A GoAction carrying an AssetMapPin, which is allowed to be null.
 */
package app.map.events

import app.parking.callbacks.Action2 as GoAction
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin

data class ShowBleeperBikeInfo(val asset: AssetMapPin?) : GoAction()
