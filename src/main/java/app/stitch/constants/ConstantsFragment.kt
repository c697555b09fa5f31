/*
 * Builds a preference screen at runtime with one editable text field for each product id from the
 * view model, all under a single Constants category. Values are kept in the overruled_constants
 * shared preferences file, each keyed by its own product id.
 */
package app.stitch.constants

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceCategory
import app.presentation.upload.InjectableFragment

class ConstantsFragment : InjectableFragment() {

    /**
     * Created on first use through the factory that InjectableFragment provides.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ConstantsViewModel::class.java] }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = requireActivity()
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen

        // The file name is set before any preference is added to the screen.
        preferenceManager.sharedPreferencesName = "overruled_constants"
        val category = PreferenceCategory(requireActivity()).also {
            // The category is attached to the screen before any preference is added to it, because
            // a group has to be in the hierarchy before it can take children.
            preferenceScreen.addPreference(it)
        }
        category.title = "Constants"
        viewModel.constants.forEach {
            EditTextPreference(requireActivity()).also { preference ->
                preference.title = it
                preference.key = it
                category.addPreference(preference)
            }
        }
    }


}
