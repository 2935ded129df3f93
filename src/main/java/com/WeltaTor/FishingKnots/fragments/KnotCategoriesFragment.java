/*
 * Builds a two-column grid of category tiles in code, with no layout file for the fragment itself.
 * Each row binds the Knots.Category at its position. A tap reports that category's id to the host
 * activity through KnotSelectionListener and passes this fragment as the source.
 */
package com.WeltaTor.FishingKnots.fragments;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WeltaTor.FishingKnots.data.Knots;
import com.WeltaTor.Knots.R;
import com.WeltaTor.app.databinding.KnotCategoryItemBinding;

import java.util.List;

/**
 * The knot categories as square tiles in two columns; a tap selects the category.
 */
public class KnotCategoriesFragment extends Fragment {
    public static KnotCategoriesFragment newInstance() {
        return new KnotCategoriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter captures this list, and its size fixes the row count when the adapter is
        // created.
        final List<Knots.Category> categories = Knots.categories(getContext());
        final RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(new BindingAdapter(R.layout.knot_category_item, categories.size()) {
            @Override
            void bind(ViewDataBinding binding, int position) {
                final Knots.Category category = categories.get(position);
                ((KnotCategoryItemBinding) binding).setKnotCategory(category);
                // The host activity must implement KnotSelectionListener, or the cast fails when a
                // tile is tapped.
                binding.getRoot().setOnClickListener(v ->
                        ((KnotSelectionListener) getActivity()).onKnotSelected(category.id, KnotCategoriesFragment.this));
            }
        });
        return list;
    }
}
