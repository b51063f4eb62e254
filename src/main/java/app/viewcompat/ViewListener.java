package app.viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builder of a ContentInfoCompat (content passed to a view by paste or drop): extras, link URI and
 * flags are set, then build() makes the content.
 */
public interface ViewListener {
    ContentInfoCompat build();

    void applyExtras(Bundle extras);

    void applyUri(Uri uri);

    void applyFlags(int flags);
}
