package com.belrimex.brireza.models

/**
 * This class is used to wrap FreeAssets List with related Stations List
 */

data class FreeAssetsAndStations(
        val freeAssets: List<FreeAsset>,
        val stations: List<Station>
)
