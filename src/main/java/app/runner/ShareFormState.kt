/*
 * Eight-slot tuple emitted by OctupleSource, one field per source in constructor order; toString
 * lists them in that same order.
 */
package app.runner

// Data class to combine results
data class ShareFormState<A, B, C, D, E, F, G, H>(
    val id: A,
    val category: B,
    val name: C,
    val description: D,
    val photoList: E,
    val privacy: F,
    val language: G,
    val layout: H
) {
    override fun toString(): String =
        "($id, $category, $name, $description, $photoList, $privacy, $language, $layout)"
}
