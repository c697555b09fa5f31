/*
 * Builds a new MapViewModelFactory on each get(), reading the class-to-Provider map from the
 * injected provider at that moment; each factory keeps the map it was given and does all its
 * lookups in it.
 */
package app.di.factory.module;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

import java.util.Map;

public final class ViewModelFactoryProvider implements Provider {
   public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

   public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
      this.creatorsProvider = creatorsProvider;
   }

   @Override
   public Object get() {
      return new MapViewModelFactory(this.creatorsProvider.get());
   }
}
