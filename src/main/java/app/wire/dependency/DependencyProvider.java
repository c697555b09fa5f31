/*
 * Returns a new ProcessLearningWorkerFactory on each get() call and passes along the
 * FinishLearningOrchestrator provider unresolved, so the orchestrator is obtained only when the
 * factory requests it.
 */
package app.wire.dependency;

import app.capture.orchestration.FinishLearningOrchestrator;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class DependencyProvider implements Provider<WorkerFactory> {
    public final Provider<FinishLearningOrchestrator> source;

    public DependencyProvider(Provider<FinishLearningOrchestrator> source) {
        this.source = source;
    }

    @Override
    public WorkerFactory get() {
        return new ProcessLearningWorkerFactory(source);
    }
}
