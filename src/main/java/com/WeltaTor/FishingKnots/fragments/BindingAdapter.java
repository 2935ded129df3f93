/*
 * Base RecyclerView adapter whose view type is a layout resource id. onCreateViewHolder inflates,
 * through data binding, whatever id getItemViewType returned, and onBindViewHolder passes the
 * row's binding to the subclass's bind. A subclass either uses the fixed layout and count given to
 * the constructor or overrides both methods to get mixed rows.
 */
package com.WeltaTor.FishingKnots.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list of bindings: {@code count} rows of one layout, or, overridden, the row's layout as its
 * view type.
 */
abstract class BindingAdapter extends RecyclerView.Adapter<BindingAdapter.Holder> {
    private final int layout;
    private final int count;

    BindingAdapter(int layout, int count) {
        this.layout = layout;
        this.count = count;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    abstract void bind(ViewDataBinding binding, int position);

    @Override
    public int getItemViewType(int position) { return layout; }

    @Override
    public int getItemCount() { return count; }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout, so any override of getItemViewType must
        // return layout ids.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder.binding, position);
        // Applies the values that bind just set right away, before the row is measured and drawn.
        holder.binding.executePendingBindings();
    }
}
