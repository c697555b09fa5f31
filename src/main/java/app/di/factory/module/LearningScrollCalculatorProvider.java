package app.di.factory.module;

import app.di.engine.LearningStore;

public final class LearningScrollCalculatorProvider implements w.a.a {
    public final ImageProcessingModule module;
    public final w.a.a<LearningStore> learningStoreProvider;

    public LearningScrollCalculatorProvider(ImageProcessingModule module,
                                            w.a.a<LearningStore> learningStore) {
        this.module = module;
        this.learningStoreProvider = learningStore;
    }

    /**
     * Passes the LearningStore through unchanged; a null module or null store throws instead of
     * returning null.
     */
    @Override
    public Object get() {
        ImageProcessingModule module = this.module;
        LearningStore learningStore = this.learningStoreProvider.get();
        if (module == null) {
            throw null;
        }
        if (learningStore == null) {
            // The reported name differs from the field; keep it if error messages are matched on.
            x.q.b.i.f("learningScrollCalculator");
            throw null;
        }
        d.e.b.d.a.b.C(learningStore, "Cannot return null from a non-@Nullable @Provides method");
        return learningStore;
    }
}
