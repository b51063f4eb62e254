// Stand-in for a Firebase Analytics measurement component (an obfuscated class of
// play-services-measurement-impl), under the name the app's R8 copies give it: the sibling that
// AppComponentBase.getUserService() hands out once MapSession.checkInitialized passes. The copies
// use only its type, so it has no members of its own.
package app.measurement;

public class UserService extends AppComponentBase {

    public UserService(MapSession session) {
        super(session);
    }
}
