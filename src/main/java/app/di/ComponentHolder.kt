/*
 * Global holder for appComponent; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.di

object ComponentHolder {
    lateinit var appComponent: AppComponent
}
