package pins

/** A pin of the mobility map (asset or station), under the name the map holders use for it. */
typealias MapPin = app.di.MapItem
