// Stands in for the Play services Status: a message.
package com.google.android.gms.common.api;

public final class Status {
    private final String message;

    public Status(String message) { this.message = message; }

    public String getStatusMessage() { return message; }
}
