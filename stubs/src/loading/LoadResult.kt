// Stand-in name for Coil's image result: Coil's own public class.
package loading

typealias LoadResult = coil.request.ImageResult
