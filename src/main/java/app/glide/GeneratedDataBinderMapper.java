/*
 * A top-level mapper that holds no layouts itself; through collectDependencies it points the
 * data-binding lookup at two others, the library DataBinderMapperImpl and LayoutDataBinderMapper.
 * Its own lookups answer nothing: both getDataBinder overloads consult an empty table and return
 * null.
 */
package app.glide;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.LayoutDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

/**
 * Generated DataBinder mapper of the app module; delegates to the library mappers.
 */
public class GeneratedDataBinderMapper extends DataBinderMapper {

    /**
     * This class never puts anything into it. With no entries, get returns 0 for every id, so the
     * tag checks below never run here.
     */
    public static final SparseIntArray emptyLayoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds new instances. The library mapper is listed before the app's layout
        // mapper.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new LayoutDataBinderMapper());
        return mappers;
    }

    /** Knows no layout tag and no BR id itself; the mappers it lists answer those. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = emptyLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] would be read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = emptyLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
