/*
 * Creates ViewModels on request from a map of classes to Providers. create() first looks up the
 * exact requested class; if that key is absent, it scans the entries for a registered class the
 * requested one can be assigned from, then calls the chosen Provider's get() and casts the result
 * to the requested type.
 */
package app.di.factory.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import javax.inject.Provider;

import java.util.Iterator;
import java.util.Map;

public class MapViewModelFactory implements ViewModelProvider.Factory {
   public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

   public MapViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
      this.creators = creators;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Exact-key lookup; a hit skips the scan below.
      Provider creator = this.creators.get(modelClass);
      Map.Entry entry;
      if(creator == null) {
         // fall back to a registered creator whose class the requested one extends
         Iterator iterator = this.creators.entrySet().iterator();

         // Stops at the first match in the map's iteration order, so when several registered
         // classes extend the requested type, that order decides which Provider wins; requesting
         // ViewModel.class itself, for example, matches whichever entry comes first.
         while(true) {
            if(!iterator.hasNext()) {
               break;
            }

            entry = (Map.Entry)iterator.next();
            if(modelClass.isAssignableFrom((Class)entry.getKey())) {
               creator = (Provider)entry.getValue();
               break;
            }
         }
      }

      if(creator == null) {
         // Reached only when neither the exact key nor any registered subtype exists, including
         // when the map is empty.
         throw new IllegalArgumentException("unknown model class " + modelClass);
      } else {
         try {
            return (T) creator.get();
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      }
   }
}
