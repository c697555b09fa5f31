package app.di.factory.module;

import android.util.Log;

import app.capture.Preconditions;
import com.google.firebase.FirebaseApp;

import java.io.UnsupportedEncodingException;

public final class LearningDataStorageProvider implements w.a.a {
   public final WorkerDependencyL module;

   public LearningDataStorageProvider(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseApp instance = FirebaseApp.getInstance();
      Preconditions.check(instance != null, "You must call FirebaseApp.initialize() first.");
      Preconditions.check(instance != null, "Null is not a valid value for the FirebaseApp.");
      // The URL is a constant, so the null check and the scheme check below always pass.
      Preconditions.check(true, "Null is not a valid value for the Firebase Storage URL.");
      if (!"gs://bucket.example".toLowerCase().startsWith("gs://")) {
         throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
      }
      d.e.c.y.b storage;
      try {
         // keeps the checked catch below valid
         if (false) {
            throw (UnsupportedEncodingException) null;
         }
         // The same fixed URL is parsed here and named in the error log, so changing it means
         // updating both.
         storage = d.e.c.y.b.a(instance, d.e.b.d.a.b.J0(instance, "gs://bucket.example"));
      } catch (UnsupportedEncodingException e) {
         Log.e("FirebaseStorage", "Unable to parse url:" + "gs://bucket.example", e);
         // Parse failures are logged, then rethrown unchecked so the provider contract stays free
         // of checked exceptions.
         throw new IllegalArgumentException("The storage Uri could not be parsed.");
      }
      d.e.b.d.a.b.C(storage, "Cannot return null from a non-@Nullable @Provides method");
      return storage;
   }
}
