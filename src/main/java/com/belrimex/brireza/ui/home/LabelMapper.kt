package com.belrimex.brireza.ui.home

import app.map.events.TransportTypeItem
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

/**
 * The text a mobility filter chip is saved under (GoResultHandler joins the selected ones with
 * ", " into goLastFilterProvidersSelection, which GoFragment splits again): kind 3 gives an
 * operator's id, any other kind a transport type's id.
 */
class LabelMapper(val kind: Int) : (TransportTypeItem) -> CharSequence {

    override fun invoke(item: TransportTypeItem): CharSequence =
        when (kind) {
            3 -> (item.value as AssetOperatorType).operatorId
            else -> (item.value as AssetTransportType).assetId
        }
}
