package app.sessions;

/**
 * Environment labels, each tied to a fixed number from 0 to 3 that getNumber returns through the
 * NumberedEnum interface.
 */
public enum LogEnvironment implements com.google.firebase.encoders.json.NumberedEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);
    
    public final int value;
    
    @Override
    public final int getNumber() {
        return this.value;
    }
    
    LogEnvironment(int i) {
        this.value = i;
    }
}
