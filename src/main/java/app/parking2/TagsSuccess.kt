package app.parking2

data class TagsSuccess(val tags: List<Tag>) : ViewBase() {
    /**
     * Replaces the generated toString so logs show "Success" instead of the class name.
     */
    override fun toString(): String = "Success(tags=$tags)"
}
