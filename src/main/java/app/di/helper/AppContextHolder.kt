/*
 * Wraps an Android Context in a class with one read-only property.
 */
package app.di.helper

import android.content.Context

class AppContextHolder(val context: Context)
