// Stands in for the data binding mapper from layouts to bindings.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);
    public abstract int getLayoutId(String tag);
    public abstract String convertBrIdToString(int id);
}
