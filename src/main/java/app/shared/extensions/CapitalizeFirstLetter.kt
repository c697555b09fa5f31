package app.shared.extensions

/**
 * Lowercases only the first character; an empty string throws on index 0.
 */
val lowercaseFirstLetter: (String) -> String = { "${it[0].lowercaseChar()}${it.substring(1)}" }

/** Uppercases only the first character; an empty string stays empty. */
fun String.CapitalizeFirstLetter(): String = replaceFirstChar { it.uppercaseChar() }
