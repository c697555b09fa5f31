package app.di.factory.module;

import java.util.Map;

/**
 * Builds a new MapViewModelFactory over the current creator map on every call.
 */
public final class ViewModelFactoryProvider implements w.a.a {
   public final w.a.a<Map<Class<? extends s.p.n0>, w.a.a<s.p.n0>>> creatorsProvider;

   public ViewModelFactoryProvider(w.a.a<Map<Class<? extends s.p.n0>, w.a.a<s.p.n0>>> creatorsProvider) {
      this.creatorsProvider = creatorsProvider;
   }

   @Override
   public Object get() {
      return new MapViewModelFactory(this.creatorsProvider.get());
   }
}
