// Stands in for the Play services Task: made complete, as nothing here runs in the background.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) { this.successful = successful; }

    // the task is complete, so the listener hears at once
    public Task<T> addOnCompleteListener(OnCompleteListener<T> l) {
        l.onComplete(this);
        return this;
    }

    public boolean isSuccessful() { return successful; }
}
