package com.google.firebase;

/**
 * Firebase's point in time (firebase-firestore/-common are not served): seconds and nanoseconds
 * since the epoch.
 */
public final class Timestamp
{
    public final long seconds;
    public final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds)
    {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }
}
