package app.addvehicle

/*
 * Content type of the item at [index]: the item is read, and every item shares the same type.
 */
internal fun List<*>.itemContentType(index: Int): Any? {
    get(index)
    // Returning null for every index puts all rows in one content type, so any row's slot can be
    // reused for another.
    return null
}
