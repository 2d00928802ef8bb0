package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

/**
 * Stand-in for Firebase Cloud Messaging, which the registry does not serve: there is no push
 * service here, so it has no token to give and subscribes to nothing; both tasks fail as the real
 * ones do when the service can't be reached.
 */
public class FirebaseMessaging
{
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance()
    {
        return INSTANCE;
    }

    public Task<String> getToken()
    {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic)
    {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
