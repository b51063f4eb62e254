package builds

/**
 * The build variants the app is made in, as the payment gateway and the account tab tell them
 * apart: debug, dev, qa, uat, release and live.
 */
enum class BuildVariant {
    DEBUG, DEV, QA, UAT, RELEASE, LIVE;

    companion object {
        /**
         * Each variant under its build-type name ("release" -> RELEASE).
         */
        val variants: Map<String, BuildVariant> = values().associateBy { it.name.lowercase() }
    }
}
