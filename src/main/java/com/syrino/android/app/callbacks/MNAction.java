package com.syrino.android.app.callbacks;

/**
 * An action whose body may throw; run() rethrows a checked failure unchecked.
 */
public interface MNAction
{
    void runThrows() throws Exception;

    default void run()
    {
        try
        {
            runThrows();
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
