// Stand-in name for Coil's image request: Coil's own public class.
package loading

typealias LoadRequest = coil.request.ImageRequest
