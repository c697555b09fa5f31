package app.di.factory.module;

import java.util.Iterator;
import java.util.Map;

/**
 * Creates view models from a class-to-provider map that is supplied at construction and not
 * copied.
 */
public class MapViewModelFactory implements s.p.o0 {
   public final Map<Class<? extends s.p.n0>, w.a.a<s.p.n0>> creators;

   public MapViewModelFactory(Map<Class<? extends s.p.n0>, w.a.a<s.p.n0>> creators) {
      this.creators = creators;
   }

   @Override
   public <T extends s.p.n0> T a(Class<T> modelClass) {
      // An exact class match takes priority over the fallback search.
      w.a.a creator = this.creators.get(modelClass);
      Map.Entry entry;
      if(creator == null) {
         // fall back to a registered creator whose class the requested one extends
         Iterator iterator = this.creators.entrySet().iterator();

         while(true) {
            if(!iterator.hasNext()) {
               break;
            }

            entry = (Map.Entry)iterator.next();
            // The first matching entry wins, so with several matches the result follows the map's
            // iteration order.
            if(modelClass.isAssignableFrom((Class)entry.getKey())) {
               creator = (w.a.a)entry.getValue();
               break;
            }
         }
      }

      if(creator == null) {
         throw new IllegalArgumentException("unknown model class " + modelClass);
      } else {
         try {
            return (T) creator.get();
         } catch (Exception e) {
            // Creation failures are wrapped unchecked so the factory signature needs no throws
            // clause.
            throw new RuntimeException(e);
         }
      }
   }
}
