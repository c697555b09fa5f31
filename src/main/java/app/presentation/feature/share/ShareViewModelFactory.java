package app.presentation.feature.share;

import javax.inject.Provider;

import app.capture.orchestration.LearningOrchestrator;
import app.domain.usecase.CreateFakeConversation;
import app.domain.usecase.FakeConversationBackgroundProvider;
import app.domain.usecase.LearningRepositoryHolder;
import app.learning.training.LearningTrainingViewModel;
import app.repository.ShareSettings;
import app.stitch.AnalyticsTracker;
import core.ui.Screen;

/**
 * AppComponent's factory for shareViewModelProvider: builds a new LearningTrainingViewModel on each get().
 */
public final class ShareViewModelFactory implements Provider<LearningTrainingViewModel> {
    private final Provider<Screen> mediaScannerProvider;
    private final Provider<FakeConversationBackgroundProvider> getDisplaySizeUseCaseProvider;
    private final Provider<CreateFakeConversation> createFakeConversationProvider;
    private final Provider<LearningRepositoryHolder> scheduleWorkUseCaseProvider;
    private final Provider<ShareSettings> settingsRepositoryProvider;
    private final Provider<LearningOrchestrator> scrollCapturerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ShareViewModelFactory(Provider<Screen> mediaScannerProvider, Provider<FakeConversationBackgroundProvider> getDisplaySizeUseCaseProvider, Provider<CreateFakeConversation> createFakeConversationProvider, Provider<LearningRepositoryHolder> scheduleWorkUseCaseProvider, Provider<ShareSettings> settingsRepositoryProvider, Provider<LearningOrchestrator> scrollCapturerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.mediaScannerProvider = mediaScannerProvider;
        this.getDisplaySizeUseCaseProvider = getDisplaySizeUseCaseProvider;
        this.createFakeConversationProvider = createFakeConversationProvider;
        this.scheduleWorkUseCaseProvider = scheduleWorkUseCaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.scrollCapturerProvider = scrollCapturerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public LearningTrainingViewModel get() {
        return new LearningTrainingViewModel(mediaScannerProvider.get(), getDisplaySizeUseCaseProvider.get(), createFakeConversationProvider.get(), scheduleWorkUseCaseProvider.get(), settingsRepositoryProvider.get(), scrollCapturerProvider.get(), analyticsTrackerProvider.get());
    }
}
