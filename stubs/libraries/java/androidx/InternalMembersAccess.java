package androidx;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.focus.FocusInvalidationManager;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.geometry.Rect;
import androidx.paging.PageFetcher;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for the library members that the libraries bind as member references or run from their
 * lambdas but keep internal or private (Compose foundation, ui, material, ui-tooling, activity, paging,
 * WorkManager, KotlinPoet, kotlin-reflect): each call runs the library's
 * own member on a receiver of its class (any other receiver throws ClassCastException).
 * app.feature.references.ReceiverActionReference calls them; app.dispatch2.TaggedDispatcher and
 * lambdas.MappedLambda run the others' through run, field and create.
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

    // Runs a library's own private or package-private method, found by its name and number of
    // arguments on the receiver's class or a superclass (a Class receiver: its static method).
    public static Object run(Object receiver, String name, Object... args)
    {
        Class<?> owner = receiver instanceof Class ? (Class<?>) receiver : receiver.getClass();
        for (Class<?> type = owner; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    try {
                        return method.invoke(receiver instanceof Class ? null : receiver, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No " + name + " in " + owner.getName());
    }

    // Reads a library's own private field.
    public static Object field(Object receiver, String name)
    {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(receiver);
            } catch (NoSuchFieldException e) {
                // on to the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No " + name + " in " + receiver.getClass().getName());
    }

    // Makes an instance of a library's own package-private class through its one constructor.
    public static Object create(String className, Object... args)
    {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    // The receiver is cast to the member's owner first, so a wrong receiver fails as a ClassCastException.
    private static Object call(Class<?> owner, Object receiver, String name)
    {
        return run(owner.cast(receiver), name);
    }
}
