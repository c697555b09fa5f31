/*
 * Shows the store as a list of purchasable items, with the layout bound to the store view model
 * through data binding. Once the view exists, any positive token requirement from the navigation
 * arguments is written into the view model, a vertical list is set up, and the view model's
 * purchases feed the adapter. Tapping an item asks the view model to start a purchase for that
 * item's sku, using the hosting activity.
 */
package com.seldazo.stitchandshare.presentation.feature.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.upload.NavFragment
import app.databinding.FragmentStoreBinding
import app.store.StoreAdapter
import app.store.StoreDialogFragmentArgs
import app.store.StoreViewModel
import app.R

class StoreDialogFragment : NavFragment() {
    override val analyticsScreenName = "store"

    /**
     * Built on first access, so onCreateView can bind it before onViewCreated runs.
     */
    private val viewModel: StoreViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StoreViewModel::class.java]
    }

    private val args by lazy { StoreDialogFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Looked up again on every access; requireView throws if called before onCreateView or after
     * the view is destroyed.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentStoreBinding.inflate(inflater, container, false)

        binding.setStoreModel(viewModel)
        // Lets observable data bound in the layout update while this fragment's view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A zero or negative count leaves whatever tokenRequirement already holds.
        if (args.requiredTokens > 0) {
            viewModel.tokenRequirement.value = args.requiredTokens
        }

        val adapter = StoreAdapter {
            viewModel.requestPurchase(requireActivity(), it.sku)
        }

        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.setAdapter(
            adapter
        )
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        observe(viewModel.purchases) {
            adapter.submitList(it)
        }
    }
}
