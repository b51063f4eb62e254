package callbacks

/** A provider of menu items (fragments register one on their host's menu), under the holders' name. */
typealias FragmentLifecycleCallback = androidx.core.view.MenuProvider
