// Stand-in for the item-selected listener that navigation-ui's setupWithNavController puts on a
// navigation bar (a lambda inside that library). It keeps the NavController as [target], which
// app.ui.Dispatcher's menu role reads back.
package app.camera.internal

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView

class NavListenerAdapter(@JvmField val target: Any) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, target as NavController)
}
