package app.ui

import com.google.android.material.navigation.NavigationBarView

/**
 * The listener a navigation bar hands each selected item to, or null when none is set. Material
 * keeps it in a private field with no getter, so Dispatcher's menu role reads it by reflection.
 */
internal val NavigationBarView.selectedListener: NavigationBarView.OnItemSelectedListener?
  get() = NavigationBarView::class.java.getDeclaredField("selectedListener")
    .apply { isAccessible = true }
    .get(this) as NavigationBarView.OnItemSelectedListener?
