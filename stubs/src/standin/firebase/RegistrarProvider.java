// Stand-in for Firebase components' lazy registrar provider (a lambda of ComponentDiscovery in
// firebase-components): creates the registrar named in the manifest when it is first asked for.
package standin.firebase;

import com.google.firebase.inject.Provider;

public class RegistrarProvider implements Provider<Object> {
    private final String className;

    public RegistrarProvider(String className) {
        this.className = className;
    }

    @Override
    public Object get() {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not instantiate " + className, e);
        }
    }
}
