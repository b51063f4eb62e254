// Stand-in for Firebase components' ComponentDiscovery.MetadataRegistrarNameRetriever (private in
// firebase-components): the service whose manifest metadata lists the component registrars. X is the
// service class, the name the app's R8-merged copy reads.
package standin.firebase;

public class RegistrarNameRetriever {
    public final Class<?> X;

    public RegistrarNameRetriever(Class<?> discoveryService) {
        this.X = discoveryService;
    }
}
