/*
 * Holds the store dialog's navigation argument and rebuilds it from a Bundle, defaulting
 * requiredTokens to -1 both in the constructor and when the key is absent.
 */
package app.store

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoreDialogFragmentArgs(val requiredTokens: Int = -1) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDialogFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = StoreDialogFragmentArgs::class.java.classLoader
            // A missing key yields -1, the same as the constructor default.
            val __requiredTokens: Int =
                    if (bundle.containsKey("requiredTokens")) bundle.getInt("requiredTokens") else -1
            return StoreDialogFragmentArgs(__requiredTokens)
        }
    }
}
