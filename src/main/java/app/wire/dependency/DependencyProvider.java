package app.wire.dependency;

import app.capture.orchestration.FinishLearningOrchestrator;

import w.a.a;

public final class DependencyProvider implements a {
    public final a<FinishLearningOrchestrator> source;

    public DependencyProvider(a<FinishLearningOrchestrator> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        // Passes the orchestrator provider unresolved, so it is created only when the factory uses
        // it.
        return new ProcessLearningWorkerFactory(source);
    }
}
