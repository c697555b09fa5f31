/*
 * Holds one Android Context as a public property for the code that receives it.
 */
package app.domain.usecase

import android.content.Context

class ContextHolder(
    val context: Context
)
