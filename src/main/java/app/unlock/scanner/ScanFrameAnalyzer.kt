package app.unlock.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.camera.internal.FrameAnalyzer
import app.camera.internal.ImageFrame

/**
 * The analyzer that ScanCodeFragment sets on its ImageAnalysis use case: each camera frame goes to
 * the scan analyzer (ScanController) as an [ImageFrame], which closes it once it is analysed.
 */
class ScanFrameAnalyzer(private val analyzer: FrameAnalyzer) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        analyzer.onFrameReady(ImageFrame(image))
    }
}
