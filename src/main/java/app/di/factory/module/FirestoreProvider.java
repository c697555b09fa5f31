package app.di.factory.module;

import com.google.firebase.FirebaseApp;

/**
 * Provides the Firestore client for the default FirebaseApp and database.
 */
public final class FirestoreProvider implements w.a.a {
   public final WorkerDependencyL module;

   public FirestoreProvider(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      FirebaseApp instance = FirebaseApp.getInstance();
      // Without an initialized default app there is nothing to build on, so this fails with a
      // clear message.
      if (instance == null) {
         throw new IllegalStateException("You must call FirebaseApp.initializeApp first.");
      }
      d.e.b.d.a.b.y(instance, "Provided FirebaseApp must not be null.");
      instance.a();
      d.e.c.n.n component = instance.d_4.a(d.e.c.n.n.class);
      d.e.b.d.a.b.y(component, "Firestore component is not present.");
      d.e.c.n.l firestore;
      // the default database instance is created once and then reused
      synchronized (component) {
         firestore = component.a.get("(default)");
         if (firestore == null) {
            firestore = d.e.c.n.l.b(component.c_3, component.b, component.d_4, "(default)", component, component.e);
            component.a.put("(default)", firestore);
         }
      }
      d.e.b.d.a.b.C(firestore, "Cannot return null from a non-@Nullable @Provides method");
      return firestore;
   }
}
