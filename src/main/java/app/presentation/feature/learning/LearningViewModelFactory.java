package app.presentation.feature.learning;

import javax.inject.Provider;

import android.content.Context;
import app.stitch.AnalyticsTracker;
import app.stitch.edit.EditSingleStitchViewModel;

/**
 * AppComponent's factory for learningViewModelProvider: builds a new EditSingleStitchViewModel on each get().
 */
public final class LearningViewModelFactory implements Provider<EditSingleStitchViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public LearningViewModelFactory(Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public EditSingleStitchViewModel get() {
        return new EditSingleStitchViewModel(contextProvider.get(), analyticsTrackerProvider.get());
    }
}
