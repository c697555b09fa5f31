/*
 * Shows the account screen bound to AccountViewModel and wires its buttons. Two buttons open fixed
 * web pages in whatever app handles ACTION_VIEW, one navigates to the store and one goes to
 * settings. The view model is created lazily and forced into existence before the binding is
 * inflated. Click listeners are attached only once the view exists.
 */
package com.seldazo.stitchandshare.presentation.feature.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ResourceIds
import app.presentation.upload.NavFragment
import app.databinding.FragmentAccountBinding
import app.stitch.account.AccountViewModel

class AccountFragment : NavFragment() {

    override val analyticsScreenName: String =
        "account"

    private val viewModel: AccountViewModel by lazy {
        ViewModelProvider(this, requireViewModelFactory(this))[AccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Creates the view model before the binding is inflated
        viewModel.javaClass
        val binding = FragmentAccountBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout observe with this fragment's lifecycle.
        binding.lifecycleOwner = this
        val view: View = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup uses !!, so the layout must contain every one of these ids or view setup
        // throws.
        requireView().findViewById<Button>(ResourceIds.privacy_policy)!!.setOnClickListener {
            openUrl(
                this, "https://photoapp.example/privacy"
            )
        }

        requireView().findViewById<Button>(ResourceIds.terms_of_service)!!.setOnClickListener {
            openUrl(
                this, "https://photoapp.example/terms-of-service/"
            )
        }

        requireView().findViewById<TextView>(ResourceIds.buttonGoToStore)!!
            .setOnClickListener {
                navController.navigate(
                    ResourceIds.go_to_store,
                    Bundle().apply { putInt("requiredTokens", -1) }
                )
            }

        requireView().findViewById<TextView>(ResourceIds.buttonSettings)!!
            .setOnClickListener {
                navController.navigate(
                    ResourceIds.go_to_settings,
                    Bundle()
                )
            }
    }

    companion object {

        /**
         * Takes the fragment explicitly because companion functions have no instance of their own.
         */
        private fun openUrl(
            fragment: AccountFragment,
            url: String
        ) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
            )
        }
    }
}
