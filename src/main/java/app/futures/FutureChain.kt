package app.futures

/** A future with chained steps (the preview stream observer's chain, ScanController mode 1): CameraX's FutureChain. */
typealias FutureChain = androidx.camera.core.impl.utils.futures.FutureChain<Any?>

/** A future chain part way through its steps. */
typealias ChainedFuture = androidx.camera.core.impl.utils.futures.FutureChain<Any?>
