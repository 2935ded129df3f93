/*
 * Shows one knot as a list of rows: the intro at position 0, the steps at 1 to N, and an ads row
 * after them when ads apply. The play button runs a timed walk through the steps. setPlaying
 * starts or stops the walk, the next runnable calls showStep, and showStep highlights, scrolls and
 * reposts itself every 2 seconds until the last step. currentStep is shared by the walk and the
 * row binding, so every step change redraws the whole list.
 */
package com.WeltaTor.FishingKnots.fragments;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WeltaTor.FishingKnots.data.Knots;
import com.WeltaTor.Knots.R;
import com.WeltaTor.app.databinding.KnotDescriptionBinding;
import com.WeltaTor.app.databinding.KnotDescriptionIntroBinding;
import com.WeltaTor.app.databinding.KnotDescriptionStepBinding;
import com.kb.android.toolkit.AdsManager;

/**
 * A knot's intro, steps and, while ads apply, an ads row. Play steps on every 2 seconds.
 */
public class KnotDescriptionFragment extends Fragment {
    /** Index of the highlighted step, -1 for none. */
    public int currentStep = -1;
    /**
     * Carries the delayed next calls, which setPlaying and onDestroyView remove.
     */
    private final Handler handler = new Handler();
    /**
     * Always advances from the current highlight, so pausing and then playing again continues
     * where the walk stopped.
     */
    private final Runnable next = () -> showStep(currentStep + 1);
    private KnotDescriptionBinding binding;
    private Knots.Knot knot;
    /**
     * Whether the intro's description is shown in full. It is kept on the fragment so the state
     * survives the intro row being rebound.
     */
    private boolean expanded;

    public static KnotDescriptionFragment newInstance(long knotId) {
        final KnotDescriptionFragment fragment = new KnotDescriptionFragment();
        final Bundle args = new Bundle();
        args.putLong("knotId", knotId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An unknown id gives null here, and the adapter below needs a knot.
        knot = Knots.knot(getContext(), getArguments().getLong("knotId"));
        binding = DataBindingUtil.inflate(inflater, R.layout.knot_description, container, false);
        binding.setScrollingMethod(true);
        binding.steps.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.steps.setAdapter(new BindingAdapter(0, 0) {
            @Override
            public int getItemViewType(int position) {
                // Example with 5 steps and ads on: position 0 is the intro, positions 1 to 5 are
                // steps, and position 6 is the ads row.
                return position == 0 ? R.layout.knot_description_intro
                        : position <= knot.steps.size() ? R.layout.knot_description_step : R.layout.knot_description_ads;
            }

            @Override
            public int getItemCount() {
                // Counts the intro row plus the steps, plus one more row when ads apply. For
                // example, 5 steps give 6 rows, or 7 with ads.
                return knot.steps.size() + (AdsManager.isAdsEnabled(getContext()) ? 2 : 1);
            }

            @Override
            void bind(ViewDataBinding b, int position) {
                if (b instanceof KnotDescriptionIntroBinding) {
                    final KnotDescriptionIntroBinding intro = (KnotDescriptionIntroBinding) b;
                    intro.setItem(knot);
                    intro.setIsDescriptionExpanded(expanded);
                    intro.description.setOnClickListener(v -> {
                        // Flips the shared flag and rebinds at once, so the line limit changes
                        // without waiting for a list refresh.
                        intro.setIsDescriptionExpanded(expanded = !expanded);
                        intro.executePendingBindings();
                    });
                } else if (b instanceof KnotDescriptionStepBinding) {
                    ((KnotDescriptionStepBinding) b).setStep(knot.steps.get(position - 1));
                    ((KnotDescriptionStepBinding) b).setStepCount(knot.steps.size());
                    // Row position minus one is the step index. Only the current step gets the
                    // tint, and other rows are reset because rows are reused.
                    b.getRoot().setBackgroundColor(position - 1 == currentStep ? 0x40FF8F00 : 0);
                }
            }
        });
        // The binding's stored flag is the playing state, so the button simply inverts it.
        binding.play.setOnClickListener(v -> setPlaying(!binding.getIsPlaying()));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Keeps a pending step change from running after the views are gone.
        handler.removeCallbacks(next);
        super.onDestroyView();
    }

    private void setPlaying(boolean playing) {
        // Cancels any pending step first, so quick toggling never leaves two timers running.
        handler.removeCallbacks(next);
        binding.setIsPlaying(playing);
        binding.executePendingBindings();
        if (playing) {
            // from the last step, play starts again at the first
            if (currentStep >= knot.steps.size() - 1) currentStep = -1;
            // Shows the next step at once rather than after a delay. For example, after a finished
            // run currentStep was reset to -1, so step 0 appears immediately.
            next.run();
        }
    }

    private void showStep(int step) {
        currentStep = step;
        binding.steps.getAdapter().notifyDataSetChanged();
        if (binding.getScrollingMethod()) {
            // Scrolls to step + 1 because the intro occupies list position 0.
            binding.steps.smoothScrollToPosition(step + 1);
        } else {
            binding.steps.scrollToPosition(step + 1);
        }
        // Example with 3 steps: steps 0 and 1 post the next call 2000 ms later. Step 2 is the last
        // one, so play stops and step 2 stays highlighted.
        if (step < knot.steps.size() - 1) {
            handler.postDelayed(next, 2000);
        } else {
            setPlaying(false);
        }
    }
}
