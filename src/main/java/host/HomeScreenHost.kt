package host

/**
 * Marks the activity that hosts the home screens (map, parking, offers, account tabs) and shows
 * their shared chrome: bottom navigation, toolbar, overlay and call-to-action card.
 */
interface HomeScreenHost
