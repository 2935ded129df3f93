// Stands in for DataBindingUtil: inflates and binds through DataBinderMapperImpl.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("unchecked")
public final class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        return (T) mapper.getDataBinder(null, attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        // The real bind rejects non-binding views with IllegalArgumentException; this stub skips
        // that check.
        return (T) mapper.getDataBinder(null, root, mapper.getLayoutId((String) root.getTag()));
    }
}
