package app.network

/**
 * Which step a top-up screen is on: choosing from the options (as at sign-up) or updating the
 * account's current setting.
 */
enum class TopUpTab {
    TopUpOptions,
    TopUpUpdate
}
