package animvalues

/** The fixed value an animated property is set to. */
typealias AnimatedValue = Any
