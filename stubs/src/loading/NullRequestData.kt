// Stand-in name for Coil's null request data: Coil's own public class.
package loading

typealias NullRequestData = coil.request.NullRequestData
