package androidx;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.focus.FocusInvalidationManager;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.geometry.Rect;
import androidx.paging.PageFetcher;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for the library members that the libraries bind as member references or run from their
 * lambdas but keep internal or private (Compose foundation, ui, material, ui-tooling, activity, paging,
 * WorkManager, KotlinPoet, kotlin-reflect): each call runs the library's
 * own member on a receiver of its class (any other receiver throws ClassCastException).
 * app.feature.references.ReceiverActionReference and lambdas.MappedLambda call them.
 */
public final class InternalMembersAccess
{
    private InternalMembersAccess()
    {
    }

    // Hides the last typed character of a secure text field.
    public static void scheduleHide(Object controller)
    {
        call(SecureTextFieldController.class, controller, "scheduleHide");
    }

    public static void toolbarCopy(Object manager)
    {
        call(SelectionManager.class, manager, "toolbarCopy");
    }

    public static void selectAll(Object manager)
    {
        ((SelectionManager) manager).selectAll$foundation_release();
    }

    public static void onClearFocusForOwner(Object view)
    {
        call(composeView(), view, "onClearFocusForOwner");
    }

    public static Rect onFetchFocusRect(Object view)
    {
        return (Rect) call(composeView(), view, "onFetchFocusRect");
    }

    public static void invalidateNodes(Object manager)
    {
        call(FocusInvalidationManager.class, manager, "invalidateNodes");
    }

    public static void invalidateOwnerFocusState(Object owner)
    {
        call(FocusOwnerImpl.class, owner, "invalidateOwnerFocusState");
    }

    // Tells the dispatcher's owner whether any of its callbacks is enabled.
    public static void updateEnabledCallbacks(Object dispatcher)
    {
        call(OnBackPressedDispatcher.class, dispatcher, "updateEnabledCallbacks");
    }

    // A new generation of pages from the start (refresh) or from the current key (invalidate).
    public static void refresh(Object fetcher)
    {
        ((PageFetcher<?, ?>) fetcher).refresh();
    }

    public static void invalidate(Object fetcher)
    {
        call(PageFetcher.class, fetcher, "invalidate");
    }

    // A private field or method of the receiver's class or a superclass (methods found by name and argument count).
    @SuppressWarnings("unchecked")
    public static <T> T privateField(Object receiver, String name)
    {
        for (Class<?> owner = receiver.getClass(); owner != null; owner = owner.getSuperclass()) {
            try {
                java.lang.reflect.Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(receiver);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No " + name + " in " + receiver.getClass().getName());
    }

    public static Object privateCall(Object receiver, String name, Object... args)
    {
        for (Class<?> owner = receiver.getClass(); owner != null; owner = owner.getSuperclass()) {
            for (Method method : owner.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(receiver, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No " + name + " in " + receiver.getClass().getName());
    }

    // javac can't read AndroidComposeView's class file (a Kotlin-written generic signature): found by name.
    private static Class<?> composeView()
    {
        try {
            return Class.forName("androidx.compose.ui.platform.AndroidComposeView");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Class<?> owner, Object receiver, String name)
    {
        try {
            Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(owner.cast(receiver));
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + name + " in " + owner.getName(), e);
        }
    }
}
