package androidx.appcompat.widget;

/**
 * Reaches SearchView's own reaction to a change of its query text (package-private in the library:
 * it updates the submit, voice and close buttons and tells the query listener once per real
 * change). FieldTextWatcher's search kind is that watcher, which R8 merged into the app.
 */
public final class SearchViewTextChanges {

    private SearchViewTextChanges() {
    }

    public static void onTextChanged(SearchView view, CharSequence text) {
        view.onTextChanged(text);
    }
}
