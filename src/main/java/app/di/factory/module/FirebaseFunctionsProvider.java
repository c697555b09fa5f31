package app.di.factory.module;

/**
 * Provides the functions client from its static factory; the module field is not used.
 */
public final class FirebaseFunctionsProvider implements w.a.a {
   public final WorkerDependencyL module;

   public FirebaseFunctionsProvider(WorkerDependencyL module) {
      this.module = module;
   }

   @Override
   public Object get() {
      d.e.c.o.g functions = d.e.c.o.g.b();
      // Rejects a null client before it reaches consumers.
      d.e.b.d.a.b.C(functions, "Cannot return null from a non-@Nullable @Provides method");
      return functions;
   }
}
