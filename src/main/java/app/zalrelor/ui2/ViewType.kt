package app.zalrelor.ui2

/** Whether a feature runs with its model bundled in the app (thick) or loaded on demand (thin). */
enum class ViewType {
    TYPE_THICK,
    TYPE_THIN,
}
