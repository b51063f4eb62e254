// Stand-in for play-services-measurement's consent storage types (an obfuscated enum of the
// library): the kinds of storage a consent answer is given for, in the order their characters
// follow "G1" in a consent settings string, each with its key in a consent bundle.
package app.measurement;

public enum StorageConsent {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    /** The key of this storage type in a consent bundle. */
    public final String key;

    StorageConsent(String key) {
        this.key = key;
    }
}
