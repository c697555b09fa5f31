/*
 * Produces a new FirebaseUserDataSource on every get() call from the FirebaseAuth,
 * FirebaseFirestore and FirebaseFunctions instances that the three injected providers return at
 * that moment.
 */
package app.crop.provider;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import javax.inject.Provider;

public final class AuthProvider implements Provider {
    public final Provider<FirebaseAuth> auth;
    public final Provider<FirebaseFirestore> registry;
    public final Provider<FirebaseFunctions> source;

    public AuthProvider(Provider<FirebaseAuth> auth, Provider<FirebaseFirestore> registry, Provider<FirebaseFunctions> source) {
        this.auth = auth;
        this.registry = registry;
        this.source = source;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are resolved in the order auth,
        // registry, source.
        return new FirebaseUserDataSource(auth.get(), registry.get(), source.get());
    }
}
