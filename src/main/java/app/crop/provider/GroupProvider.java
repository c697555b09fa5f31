/*
 * Creates a new FirebaseTagDataSource per get() call from Functions, Storage and a
 * FirebaseUserDataSource. The user data source comes from the handler provider on every call, so
 * whether tag sources share one depends on how that provider is bound.
 */
package app.crop.provider;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;
import javax.inject.Provider;

public final class GroupProvider implements Provider {
    public final Provider<FirebaseFunctions> source;
    public final Provider<FirebaseStorage> store;
    public final Provider<FirebaseUserDataSource> handler;

    public GroupProvider(Provider<FirebaseFunctions> source, Provider<FirebaseStorage> store, Provider<FirebaseUserDataSource> handler) {
        this.source = source;
        this.store = store;
        this.handler = handler;
    }

    @Override
    public Object get() {
        return new FirebaseTagDataSource(source.get(), store.get(), handler.get());
    }
}
