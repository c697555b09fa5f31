/*
 * Creates a new FirebasePurchaseDataSource on each get() call, resolving the FirebaseFunctions
 * provider before the FirebaseFirestore one, which is the order the data source constructor takes
 * them.
 */
package app.crop.provider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import javax.inject.Provider;

public final class CallerProvider implements Provider {
    public final Provider<FirebaseFunctions> source;
    public final Provider<FirebaseFirestore> registry;

    public CallerProvider(Provider<FirebaseFunctions> source, Provider<FirebaseFirestore> registry) {
        this.source = source;
        this.registry = registry;
    }

    @Override
    public Object get() {
        return new FirebasePurchaseDataSource(source.get(), registry.get());
    }
}
