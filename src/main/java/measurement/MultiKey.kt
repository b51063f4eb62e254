package measurement

/** The kinds of analytics consent, in the order of their codes in a stored consent string. */
enum class MultiKey(val storageName: String) {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage"),
    AD_USER_DATA("ad_user_data"),
    AD_PERSONALIZATION("ad_personalization"),
}
