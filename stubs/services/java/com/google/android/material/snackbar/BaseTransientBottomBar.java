// Stands in for Material Components' BaseTransientBottomBar (com.google.android.material:material):
// the versions served here don't link with aapt 10. Only what the app calls; dispatchDismiss is
// public here (protected in the library) for MultiActionClickListener 6, a copy of Snackbar's own
// action listener.
package com.google.android.material.snackbar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>>
{
    public abstract static class BaseCallback<B>
    {
        public static final int DISMISS_EVENT_SWIPE = 0;
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        public void onDismissed(B transientBottomBar, int event) {}
    }

    private final List<BaseCallback<B>> callbacks = new ArrayList<>();
    private boolean shown = true;

    @SuppressWarnings("unchecked")
    public B addCallback(BaseCallback<B> callback)
    {
        callbacks.add(callback);
        return (B) this;
    }

    public boolean isShown()
    {
        return shown;
    }

    // Hides the bar and tells the callbacks why.
    @SuppressWarnings("unchecked")
    public void dispatchDismiss(int event)
    {
        if (!shown) return;
        shown = false;
        for (BaseCallback<B> callback : new ArrayList<>(callbacks)) callback.onDismissed((B) this, event);
    }
}
