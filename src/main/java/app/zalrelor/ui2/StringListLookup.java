/*
 * Abstract hook that maps a String key and an existing List to a List.
 */
package app.zalrelor.ui2;

import java.util.List;

public abstract class StringListLookup {

    public abstract List lookup(String key, List existing);
}
