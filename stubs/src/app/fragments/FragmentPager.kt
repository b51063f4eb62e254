// Stand-in for the library interface that hands out the fragment for a position (the role
// app.ui.Dispatcher takes when its deps is that fragment); internal to its library.
package app.fragments

import androidx.fragment.app.Fragment

interface FragmentPager {
    fun get(i: Int): Fragment
}
