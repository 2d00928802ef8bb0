package androidx.databinding;

/**
 * Stand-in for the data-binding base library's observable (not a dependency): a model whose
 * changes would be observed.
 */
public class BaseObservable
{
    public void notifyChange()
    {
    }
}
