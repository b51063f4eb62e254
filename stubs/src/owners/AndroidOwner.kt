// Stand-in for AndroidComposeView as the Owner of compose-ui's layout nodes (internal there): the
// one member DispatchingLambda kind 22 reads is the GraphicsContext that makes graphics layers.
package owners

import androidx.compose.ui.graphics.GraphicsContext

class AndroidOwner(val graphicsContext: GraphicsContext)
