// Stand-in for the graphics-layer holder of a compose-ui modifier node (internal there):
// DispatchingLambda kind 22 copies the lazy getter that makes one holder per node and binds it to
// the owner's GraphicsContext. LayerHolder keeps the layers it made and releases them to that
// context.
package layers

import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer
import owners.AndroidOwner

class LayerNode(val owner: AndroidOwner) {
    var layerHolder: LayerHolder? = null
}

class LayerHolder {
    var graphicsContext: GraphicsContext? = null
    private val layers = ArrayList<GraphicsLayer>()

    /** A new layer from the bound context, released with the others by [release]. */
    fun obtainLayer(): GraphicsLayer {
        val context = checkNotNull(graphicsContext) { "GraphicsContext not provided" }
        return context.createGraphicsLayer().also { layers.add(it) }
    }

    /** Gives every layer made so far back to the context it came from. */
    fun release() {
        val context = graphicsContext
        if (context != null) {
            for (layer in layers) context.releaseGraphicsLayer(layer)
        }
        layers.clear()
    }
}
