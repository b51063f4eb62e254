package app.viewcompat;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Told of the window insets a view receives; returns the insets left for the view's children (as
 * androidx.core.view.OnApplyWindowInsetsListener does for the framework's insets).
 */
public interface OnApplyInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
