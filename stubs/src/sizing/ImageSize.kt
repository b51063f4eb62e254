// Stand-in name for Coil's image size: Coil's own public coil.size.Size.
package sizing

typealias ImageSize = coil.size.Size
