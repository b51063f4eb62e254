/*
 * Describes one map layer and supplies a DiffUtil callback, so that list adapters can tell which
 * layers were kept and which changed.
 */
package com.belrimex.brireza.models

import androidx.recyclerview.widget.DiffUtil

data class MapLayer(
    val id: String,
    val associatedId: String,
    val isEnabled: Boolean,
    val sequence: Int,
    val title: String,
    val pinUrl: String? = null,
    val isNew: Boolean
) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<MapLayer>() {
            override fun areItemsTheSame(oldItem: MapLayer, newItem: MapLayer): Boolean {
                // A layer keeps its identity across updates as long as its id is unchanged, even
                // when its title or flags differ.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MapLayer, newItem: MapLayer): Boolean {
                // Data-class equality compares every constructor field, so toggling isEnabled or
                // isNew counts as a content change.
                return oldItem == newItem
            }

        }
    }
}
