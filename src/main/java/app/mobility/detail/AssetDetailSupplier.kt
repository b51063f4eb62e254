package app.mobility.detail

import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin

/**
 * Supplies the fragment's view model factory (kind 0) or the asset pin passed in its
 * arguments (any other kind), resolved only when invoked.
 */
class AssetDetailSupplier(
    private val owner: MobilityAssetDetailFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Reads the owner's fields on every call, so invoke it only after injection has run and the
     * arguments are set.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> owner.viewModelFactory
            else -> owner.arguments?.getParcelable<AssetMapPin>("arg_asset_id")
        }
}
