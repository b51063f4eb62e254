/*
 * Formats library versions as space-separated name/version text. A list is formatted once at
 * construction and joined with a live set read from a WrappedTarget whose wrapped object must be a
 * HashSet.
 */
package app.versions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final String formattedVersions;
    public final WrappedTarget source;

    public LibraryVersions(Set set, WrappedTarget weakValueConcurrentMap) {
        this.formattedVersions = joinVersions(set);
        this.source = weakValueConcurrentMap;
    }

    /**
     * Entries follow the set's iteration order with single spaces between them, so a/1 and b/2
     * give "a/1 b/2"; an empty set gives "".
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getSummary() {
        WrappedTarget weakValueConcurrentMap = this.source;
        Set set;
        // Copies are taken while holding the set's own monitor, so writers must lock the same
        // HashSet; an empty live set adds no trailing space.
        synchronized ((HashSet) weakValueConcurrentMap.wrapped) {
            set = new HashSet((HashSet) weakValueConcurrentMap.wrapped);
        }
        String str = this.formattedVersions;
        if (set.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(' ');
        synchronized ((HashSet) weakValueConcurrentMap.wrapped) {
            set = new HashSet((HashSet) weakValueConcurrentMap.wrapped);
        }
        sb.append(joinVersions(set));
        return sb.toString();
    }
}
