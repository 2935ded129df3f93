// Stands in for the data binding base class.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent component, View root) { this.root = root; }

    public View getRoot() { return root; }

    public void executePendingBindings() { executeBindings(); }

    protected abstract void executeBindings();
}
