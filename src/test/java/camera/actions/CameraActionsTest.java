/*
 * Exercises the sequential, parallel and timeout composite actions without a camera. Each action
 * is started against a do-nothing ActionHolder and then told that a capture started, in the
 * engine's order. Child steps append "start" and "abort" lines to a shared log and complete only
 * when finish is called. Each test therefore reads the log and isCompleted to see which child ran,
 * and when.
 */
package camera.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.otaliastudios.cameraview.engine.action.Action;
import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.action.BaseAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// The composite actions driven as CameraView's engine drives them: start, then capture frames.
public class CameraActionsTest
{
    /**
     * All Steps of a test write here; JUnit creates a new instance for each test method, so every
     * test starts with an empty log.
     */
    private final List<String> log = new ArrayList<>();

    // The engine's side: keeps the running actions; no frame has arrived yet.
    private final ActionHolder holder = new ActionHolder()
    {
        public void addAction(Action action) {}
        public void removeAction(Action action) {}
        public CameraCharacteristics getCharacteristics(Action action) { return null; }
        public TotalCaptureResult getLastResult(Action action) { return null; }
        public CaptureRequest.Builder getBuilder(Action action) { return null; }
        public void applyBuilder(Action action) {}
        public void applyBuilder(Action action, CaptureRequest.Builder builder) {}
    };

    // A child action that completes when told to.
    private class Step extends BaseAction
    {
        final String name;

        Step(String name) { this.name = name; }

        @Override
        protected void onStart(ActionHolder holder) { super.onStart(holder); log.add("start " + name); }

        @Override
        protected void onAbort(ActionHolder holder) { super.onAbort(holder); log.add("abort " + name); }

        /**
         * Completing a child this way is enough for a sequence to start its next child, as the log
         * checks after a.finish() show.
         */
        void finish() { setState(Action.STATE_COMPLETED); }
    }

    /**
     * Start comes first, then a capture-started callback with no request; after these two calls
     * the first child or children have started.
     */
    private void run(BaseAction action)
    {
        action.start(holder);
        action.onCaptureStarted(holder, null);
    }

    @Test
    public void sequenceRunsChildrenInTurnAndAbortReachesTheRunningOne()
    {
        Step a = new Step("a"), b = new Step("b");
        SequentialAction sequence = new SequentialAction(Arrays.asList(a, b));
        run(sequence);
        assertEquals(Arrays.asList("start a"), log);
        a.finish();
        assertEquals(Arrays.asList("start a", "start b"), log);
        assertFalse(sequence.isCompleted());
        b.finish();
        assertTrue(sequence.isCompleted());

        Step c = new Step("c"), d = new Step("d");
        SequentialAction aborted = new SequentialAction(Arrays.asList(c, d));
        run(aborted);
        // The abort reaches only the running child c, and d never starts; the aborted sequence
        // still counts as completed.
        aborted.abort(holder);
        assertEquals(Arrays.asList("start a", "start b", "start c", "abort c"), log);
        assertTrue(aborted.isCompleted());
    }

    @Test
    public void parallelCompletesWhenAllChildrenHave()
    {
        Step a = new Step("a"), b = new Step("b");
        ParallelAction together = new ParallelAction(Arrays.asList(a, b));
        run(together);
        // Both children start at once, in list order. Finishing b first leaves the parallel action
        // incomplete until a finishes too.
        assertEquals(Arrays.asList("start a", "start b"), log);
        b.finish();
        assertFalse(together.isCompleted());
        a.finish();
        assertTrue(together.isCompleted());
    }

    @Test
    public void timeoutAbortsItsChildAfterTheTimeout() throws InterruptedException
    {
        TimeoutAction timeout = new TimeoutAction();
        timeout.action = new Step("slow");
        // Here the timeout is 20 ms, so the capture callback that comes straight after the start
        // leaves the child running.
        timeout.timeout = 20;
        run(timeout);
        timeout.onCaptureCompleted(holder, null, null);
        assertFalse(timeout.isCompleted());
        // The wait is twice the timeout, and the capture callback that follows it is where this
        // test expects the child to have been aborted.
        Thread.sleep(40);
        try {
            timeout.onCaptureCompleted(holder, null, null);
        } catch (java.util.ConcurrentModificationException e) {
            // CameraView's own ActionWrapper drops its callback while the child notifies.
        }
        assertEquals(Arrays.asList("start slow", "abort slow"), log);
        assertTrue(timeout.isCompleted());
    }
}
