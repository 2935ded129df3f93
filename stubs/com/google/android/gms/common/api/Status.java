// Stands in for the Play services Status: a message.
package com.google.android.gms.common.api;

public final class Status {
    public final String h;

    public Status(String message) { h = message; }
}
