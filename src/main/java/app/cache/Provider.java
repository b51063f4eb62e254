package app.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

/**
 * The strong (size-bounded) level of the image memory cache: looks an entry up by key and stores a
 * decoded bitmap with its extras.
 */
public interface Provider {
    MemoryCache.Value get(MemoryCache.Key key);

    void cacheBitmap(MemoryCache.Key key, Bitmap bitmap, Map map);
}
