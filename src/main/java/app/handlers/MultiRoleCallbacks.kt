/*
 * One class implements many unrelated library callback interfaces, and its constructor value kind
 * picks which branch runs in the methods that behave differently per instance. Methods that never
 * read kind act the same for every instance. The only field is kind, so no mutable state is kept
 * between calls and calls need no order. Several methods cast their Any? input to a concrete type,
 * so passing the wrong type fails with ClassCastException.
 */
package app.handlers

import actions.ActionCallback2
import results.ResultCallback
import files.FilePermissions
import reports.DiscardKey
import login.EmitterLoginCallback
import android.database.Cursor
import android.util.Base64
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.extractor.metadata.id3.Id3Decoder
import com.facebook.login.LoginManager
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.perf.v1.PerfMetric
import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.time.DateTimeFormat
import com.syrino.android.app.time.TimeKeeper
import com.syrino.android.contexts.MBApplication
import com.syrino.android.models.utils.SharedPrefUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.sentry.DataCategory
import io.sentry.clientreport.DiscardReason
import io.sentry.util.LazyEvaluator
import java.io.File
import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.PosixFilePermissions
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.apache.commons.io.FileUtils
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOUnaryOperator
import timber.log.Timber

/**
 * kind is read only by the when-expressions below, and any value not matched by a branch falls
 * through to that method's else case.
 */
class MultiRoleCallbacks(val kind: Int) :
    RetryStrategy<Any?, Any?>,
    MNResponder<Any?, Any?>,
    TransportScheduleCallback, ActionCallback2, Transformer<Any?, Any?>,
    Id3Decoder.FramePredicate, TextInclusionStrategy, IOFunction<Any?, Any?>, IOSupplier<FileAttribute<*>>,
    OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, VisualTransformation,
    ShapeAppearanceModel.CornerSizeUnaryOperator, LazyEvaluator.Evaluator<Any>, ObservableOnSubscribe<Any?>,
    IOUnaryOperator<Any?>,
    ResultCallback, IOBiConsumer<Any?, Any?>, IOPredicate<Any?>, IOTriConsumer<Any?, Any?, Any?> {

    /**
     * A redirect yields a follow-up request that reuses the previous request's logRequest and
     * apiKey with the new URL; a null result means no further attempt is made.
     */
    override fun shouldRetry(input: Any?, response: Any?): Any? {
        val previousBackendRequest = input as HttpRequest
        val httpResponse = response as HttpResponse
        val url = httpResponse.redirectUrl
        return if (url != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", url)
            HttpRequest(url, previousBackendRequest.logRequest, previousBackendRequest.apiKey)
        } else {
            null
        }
    }

    /**
     * The scheduling outcome is ignored, including a non-null exception.
     */
    override fun onSchedule(exception: Exception?) {
    }

    /**
     * Only absolute sizes are wrapped so their radius gets clamped; relative and other corner
     * sizes pass through unchanged.
     */
    override fun apply(size: CornerSize): CornerSize {
        if (size is AbsoluteCornerSize) {
            return ClampedCornerSize.createFromCornerSize(size)
        }
        return size
    }

    /**
     * Kind 7 rejects every frame. Otherwise two fixed identifier sequences are matched, and when
     * majorVersion is 2 the fourth value is not compared.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = when (kind) {
        // For example, any kind but 7 with majorVersion 2 accepts id0 to id2 of 67, 79, 77
        // whatever id3 is, while majorVersion 3 also needs id3 equal to 77.
        7 -> false
        else -> (id0 == 67 && id1 == 79 && id2 == 77 &&
                ((id3 == 77) || majorVersion == 2)) ||
                (id0 == 77 && id1 == 76 && id2 == 76 &&
                        ((id3 == 84) || majorVersion == 2)
                        )
    }

    /**
     * Text is shown unchanged and offsets map one-to-one, so cursor positions need no conversion.
     */
    override fun filter(annotatedString: AnnotatedString): TransformedText =
        TransformedText(annotatedString, OffsetMapping.Identity)

    /**
     * Each call builds a new file attribute from FilePermissions.posixPermissions() for use when a
     * file is created.
     */
    override fun get(): FileAttribute<*> =
        PosixFilePermissions.asFileAttribute(FilePermissions.posixPermissions())

    /**
     * Kind 8 needs any overlap, kind 9 needs full containment, and every other kind only needs
     * rect's center to lie inside rect1.
     */
    override fun isIncluded(rect: Rect, rect1: Rect): Boolean = when (kind) {
        8 -> rect.overlaps(rect1)
        9 -> when {
            // An empty bounds rectangle includes nothing, even a rect with identical edges.
            rect1.isEmpty -> false
            // The comparisons are inclusive, so a rect sharing edges with rect1 still counts as
            // inside; (0,0,10,10) is inside (0,0,10,10).
            rect.left >= rect1.left &&
                    rect.right <= rect1.right &&
                    rect.top >= rect1.top &&
                    rect.bottom <= rect1.bottom -> true
            else -> false
        }

        else ->
            rect1.contains(rect.center)
    }

    /**
     * Both arguments are ignored.
     */
    override fun accept(e: Any?, l: Any?) = Unit

    override fun apply(o: Any?): Any? =
        when (kind) {
            // Returns the file's last-modified time in milliseconds as FileUtils reports it.
            11 -> FileUtils.lastModified(o as File)

            5 -> {
                // Column 0 is never read; columns 1 to 3 hold the backend name, the priority
                // integer and optional Base64 extras.
                val cursor = o as Cursor
                val result = ArrayList<TransportContext>()
                // Reads every row after the cursor's current position, and the cursor is left open
                // for the caller.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                        .setBackendName(cursor.getString(1))
                        .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    // A null extras column stays null rather than becoming an empty array.
                    result.add(builder.setExtras(if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)).build())
                }
                result
            }

            6 -> (o as PerfMetric).toByteArray()

            // True only when the query returned at least one row; other kinds return the input
            // unchanged.
            4 -> (o as Cursor).count > 0

            else -> o
        }

    override fun onComplete(reviewStartTask: Task<Any?>) {
        if (reviewStartTask.isSuccessful) {
            // The ISO 8601 text is both logged and stored; the !! below throws if formatting
            // returned null.
            val timestamp = TimeKeeper.formatDate(DateTimeFormat.Fixed.ISO_8601, Date())
            Timber.d("Review Prompt shown at '$timestamp''")
            SharedPrefUtil.putString(
                "pref_app_last_review_prompt_timestamp",
                timestamp!!
            )
            // Track when system review prompt is shown
            Analytics.logEvent(
                EventLogBody(
                    "app_review_prompt_requested",
                    Action.VIEW.action,
                    ObjectType.MODAL.type,
                    "app_review_prompt"
                )
            )
        } else {
            Timber.d("Start Review Flow failed, exception: ${reviewStartTask.exception}")
            // Don't track event if prompt failed to show
        }
    }

    /**
     * Every kind yields an already completed task with a null result, so the chained continuation
     * finishes at once and task is ignored.
     */
    override fun then(task: Any?): Task<Any?> = when (kind) {
        15 -> Tasks.forResult(null)
        14 -> Tasks.forResult(null)
        else -> Tasks.forResult(null)
    }

    /**
     * A zero counter exists for each pair of discard reason and data category, e.g. 3 reasons and
     * 4 categories give 12 keys. The map is read-only, so its keys cannot change, but each
     * AtomicLong can still be incremented in place.
     */
    override fun evaluate(): Any =
        ConcurrentHashMap<DiscardKey, AtomicLong>().apply {
            DiscardReason.values().forEach { reason ->
                DataCategory.values().forEach { category ->
                    this[DiscardKey(reason.reason, category.category)] = AtomicLong(0)
                }
            }
        }.let { Collections.unmodifiableMap(it) }

    /**
     * Every call throws, with the message "input".
     */
    override fun supply(): Any? {
        throw NullPointerException("input")
    }

    /**
     * The callback forwarding login results to emitter is registered before the login starts, so
     * this login's result reaches the emitter; both calls need the main activity to exist.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        LoginManager.getInstance().registerCallback(MBApplication.getMainActivity().callbackManager, EmitterLoginCallback(emitter))
        // Only the public_profile and email read permissions are requested.
        LoginManager.getInstance().logInWithReadPermissions(MBApplication.getMainActivity(), listOf("public_profile", "email"))
    }

    /**
     * Kind 25 accepts everything, kind 24 rejects everything, and other kinds accept only null.
     */
    override fun test(t: Any?): Boolean = when (kind) {
        25 -> true
        24 -> false
        else -> Objects.isNull(t)
    }

    /**
     * All three arguments are ignored.
     */
    override fun accept(t: Any?, u: Any?, v: Any?) {

    }

    /**
     * Kind 1 returns false with no side effects; other kinds navigate back, then hide the keyboard
     * and return true.
     */
    override fun accept(o: Any?): Any? = when (kind) {
        1 -> false
        else -> {
            MBApplication.getMainActivity().onBackPressed()
            AppUtil.hideKeyboard()
            true
        }
    }
}
