package app.presentation.feature.constants;

import javax.inject.Provider;

import app.repository.PurchaseProposalStore;
import app.stitch.constants.ConstantsViewModel;

/**
 * AppComponent's factory for constantsViewModelProvider: builds a new ConstantsViewModel on each get().
 */
public final class ConstantsViewModelFactory implements Provider<ConstantsViewModel> {
    private final Provider<PurchaseProposalStore> configRepositoryProvider;

    public ConstantsViewModelFactory(Provider<PurchaseProposalStore> configRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public ConstantsViewModel get() {
        return new ConstantsViewModel(configRepositoryProvider.get());
    }
}
