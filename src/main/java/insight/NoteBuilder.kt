package insight

/** Collects notes on why a call ended as it did ([kind] 2: timeout insight), printed as a list. */
class NoteBuilder(private val kind: Int) {
    private val notes = ArrayList<String>()

    fun append(note: Any?): NoteBuilder {
        notes.add(note.toString())
        return this
    }

    override fun toString(): String = notes.toString()
}
