package com.otaliastudios.cameraview.engine.action;

/**
 * Stands in for the package access that CameraView's own composite actions (SequenceAction,
 * TogetherAction, ActionWrapper) have to BaseAction's protected onStart, onAbort and setState:
 * the app's copies in camera.actions drive their children through these.
 */
public final class ActionAccess
{
    private ActionAccess()
    {
    }

    public static void onStart(BaseAction action, ActionHolder holder)
    {
        action.onStart(holder);
    }

    public static void onAbort(BaseAction action, ActionHolder holder)
    {
        action.onAbort(holder);
    }

    public static void setState(BaseAction action, int state)
    {
        action.setState(state);
    }
}
