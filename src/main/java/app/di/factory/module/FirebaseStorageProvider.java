package app.di.factory.module;

import android.util.Log;

import app.capture.Preconditions;
import com.google.firebase.FirebaseApp;

import java.io.UnsupportedEncodingException;

/**
 * Provides the storage client for the default app's configured bucket, or the default client when
 * no bucket is set.
 */
public final class FirebaseStorageProvider implements w.a.a {
   public final WorkerDependencyL module;

   public FirebaseStorageProvider(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseApp instance = FirebaseApp.getInstance();
      // Both checks test the same condition, so only the first message is ever seen on a null app.
      Preconditions.check(instance != null, "You must call FirebaseApp.initialize() first.");
      Preconditions.check(instance != null, "Null is not a valid value for the FirebaseApp.");
      instance.a();
      String bucket = instance.c_3.f;
      d.e.c.y.b storage;
      // With no configured bucket the client is created without a bucket location.
      if (bucket == null) {
         storage = d.e.c.y.b.a(instance, null);
      } else {
         try {
            // keeps the checked catch below valid
            if (false) {
               throw (UnsupportedEncodingException) null;
            }
            instance.a();
            storage = d.e.c.y.b.a(instance, d.e.b.d.a.b.J0(instance, "gs://" + instance.c_3.f));
         } catch (UnsupportedEncodingException e) {
            Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
            // A parse failure is logged with the bucket name, then surfaced as an unchecked
            // exception.
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
         }
      }
      d.e.b.d.a.b.C(storage, "Cannot return null from a non-@Nullable @Provides method");
      return storage;
   }
}
