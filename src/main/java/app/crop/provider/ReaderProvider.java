/*
 * Wraps the FirebaseStorage instance from its provider in a new FirebaseStorageDataSource every
 * time get() is called.
 */
package app.crop.provider;

import com.google.firebase.storage.FirebaseStorage;
import javax.inject.Provider;

public final class ReaderProvider implements Provider {
    public final Provider<FirebaseStorage> source;

    public ReaderProvider(Provider<FirebaseStorage> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new FirebaseStorageDataSource(source.get());
    }
}
