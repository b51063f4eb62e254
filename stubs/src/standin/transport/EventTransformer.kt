// Stand-in for Firebase's data transport Transformer as the app's shrunk copies call it (transform):
// turns an event, or a value of a chained future, into what the next step takes.
package standin.transport

fun interface EventTransformer<T, U> {
    fun transform(input: T): U
}
