// Stands in for the Play services Task: completes once and tells its listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete, successful;

    // addOnCompleteListener
    public Task<T> a(OnCompleteListener<T> l) {
        if (complete) l.onComplete(this);
        else listeners.add(l);
        return this;
    }

    public boolean isSuccessful() { return successful; }

    public void complete(boolean success) {
        complete = true;
        successful = success;
        for (OnCompleteListener<T> l : listeners) l.onComplete(this);
        listeners.clear();
    }
}
