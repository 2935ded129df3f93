// Stands in for the data binding component interface.
package android.databinding;

public interface DataBindingComponent {}
