package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, which the registry does not serve: it keeps the user ID that
 * crash reports would carry and sends nothing.
 */
public class FirebaseCrashlytics
{
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";

    public static FirebaseCrashlytics getInstance()
    {
        return INSTANCE;
    }

    public void recordException(Throwable throwable)
    {
    }

    public void setUserId(String id)
    {
        userId = id;
    }
}
