/*
 * Immutable pair of a library name and a version string; equals and hashCode both use the two
 * fields, so instances compare by content and can serve as set or map keys.
 */
package app.versions;


public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected at once, but libraryName is not checked; equals and hashCode
        // call methods on it, so callers must pass a non-null name too.
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return sb.append(this.version).append("}").toString();
    }
}
