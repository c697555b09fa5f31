/*
 * Returns a new FirebaseCreditsDataSource on each get() call, built around the FirebaseFunctions
 * instance the injected provider returns at that time.
 */
package app.crop.provider;

import com.google.firebase.functions.FirebaseFunctions;
import javax.inject.Provider;

public final class ClientProvider implements Provider {
    public final Provider<FirebaseFunctions> source;

    public ClientProvider(Provider<FirebaseFunctions> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new FirebaseCreditsDataSource(source.get());
    }
}
