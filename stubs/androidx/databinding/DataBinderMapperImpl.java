// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler writes into
// every app: the root mapper, holding the app's own mapper (here app.glide.GeneratedDataBinderMapper,
// loaded by name as the runtime loads feature mappers, so this class compiles before it does).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "app.glide.GeneratedDataBinderMapper";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("DataBinding", "no app mapper " + APP_MAPPER, e);
        }
    }
}
