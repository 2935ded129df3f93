/*
 * Lists one category's knots as rows with a picture, a name and a favourite star. The category
 * comes from the "categoryId" argument. Favourites are stored in the default shared preferences as
 * booleans under "favorite_" plus the knot id, and default to false. One presenter per row handles
 * both taps: a row tap reports the knot to the host activity, and a star tap flips the preference
 * and redraws that row.
 */
package com.WeltaTor.FishingKnots.fragments;

import android.content.SharedPreferences;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WeltaTor.FishingKnots.data.Knots;
import com.WeltaTor.Knots.R;
import com.WeltaTor.app.databinding.KnotItemBinding;

import java.util.List;

/**
 * A category's knots; a tap selects one, its star toggles "favorite_<id>".
 */
public class KnotListFragment extends Fragment {
    public static KnotListFragment newInstance(long categoryId) {
        final KnotListFragment fragment = new KnotListFragment();
        final Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id must name a loaded category, because category() returns null for an unknown one.
        final List<Knots.Knot> knots = Knots.category(getContext(), getArguments().getLong("categoryId")).knots;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new BindingAdapter(R.layout.knot_item, knots.size()) {
            @Override
            void bind(ViewDataBinding binding, int position) {
                final Knots.Knot knot = knots.get(position);
                // For example, knot id 7 uses the key "favorite_7".
                final String key = "favorite_" + knot.id;
                final KnotItemBinding item = (KnotItemBinding) binding;
                item.setName(knot.name);
                item.setDrawable(ContextCompat.getDrawable(getContext(), knot.picture));
                item.setFavoriteDrawable(ContextCompat.getDrawable(getContext(),
                        preferences.getBoolean(key, false) ? R.drawable.star_on : R.drawable.star_off));
                item.setPresenter(v -> {
                    // The same listener is set on the row and on the star, so the clicked view
                    // decides the action.
                    if (v == item.favorite) {
                        // apply updates the in-memory preferences at once, so the rebind below
                        // already reads the new value.
                        preferences.edit().putBoolean(key, !preferences.getBoolean(key, false)).apply();
                        // Rebinding this row swaps the star drawable; for example, false becomes
                        // true and star_off turns into star_on.
                        bind(item, position);
                        item.executePendingBindings();
                    } else {
                        ((KnotSelectionListener) getActivity()).onKnotSelected(knot.id, KnotListFragment.this);
                    }
                });
            }
        });
        return list;
    }
}
