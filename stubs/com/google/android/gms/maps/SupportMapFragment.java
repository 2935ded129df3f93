// Stands in for the Maps fragment: makes a map (drawing nothing) once its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    public final b_2 a = new b_2();

    public static final class b_2 {
        public c_2 a;
        public final List<e> d_4 = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        a.a = new c_2();
        for (e callback : a.d_4) a.a.a(callback);
        a.d_4.clear();
    }
}
