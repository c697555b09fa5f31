package app.di;

import android.app.Application;

import app.di.factory.module.AppModule;
import app.di.factory.module.DatabaseModule;
import app.di.factory.module.ImageProcessingModule;
import app.di.factory.module.RepositoryModule;
import app.di.factory.module.WorkerDependencyE;
import app.di.factory.module.WorkerDependencyL;
import app.di.factory.module.WorkerDependencyT;
import app.di.factory.module.WorkerDependencyU;
import app.di.factory.module.WorkerDependencyW;

import dagger.internal.Preconditions;

/**
 * Builds the AppComponent: the application is the one outside input, the modules are empty tokens.
 */
public final class DaggerAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new AppComponent(new AppModule(), new DatabaseModule(), new WorkerDependencyL(), new WorkerDependencyT(),
                    new ImageProcessingModule(), new RepositoryModule(), new WorkerDependencyE(), new WorkerDependencyW(),
                    new WorkerDependencyU(), application);
        }
    }
}
