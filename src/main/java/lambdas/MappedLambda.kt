/*
 * Bundles many unrelated one-argument callbacks into one class: invoke casts the input and the
 * captured object to the types fixed by variant, runs that branch and returns its result, Unit for
 * side-effect branches. Each variant must be paired with a captured object of the matching type,
 * since a mismatch surfaces only as a ClassCastException inside invoke. Any variant outside 0 to
 * 28 falls to the disposal branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.tooling.data.UiToolingDataApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package lambdas

import typeerasure.ErasureRequest
import gestures.TapCallback
import materialui.SnackbarItem
import tooling.ViewNode
import material3ui.Material3SnackbarItem
import material3ui.ClockDialTapBlock
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DismissState
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SnackbarData
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.dp
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.Group
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.work.JobListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import com.google.devtools.ksp.symbol.KSTypeReference
import com.squareup.kotlinpoet.CodeBlock
import com.squareup.kotlinpoet.CodeWriter
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.ksp.TypeParameterResolver
import com.squareup.kotlinpoet.ksp.toTypeName
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import kotlinx.coroutines.launch
import mathutil.FloatRounding
import kotlin.jvm.internal.Lambda
import androidx.InternalMembersAccess.field
import androidx.InternalMembersAccess.run

/**
 * Single-argument function whose behaviour is chosen by [variant];
 * [captured] is the value that variant works with.
 */
class MappedLambda(val captured: Any?, val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                val descriptor = input as ModuleDescriptor
                // Variant 0 returns the array type for the captured primitive kind, for example
                // IntArray for INT.
                descriptor.builtIns.getPrimitiveArrayKotlinType(captured as PrimitiveType)
            }
            1 -> {
                input as ModuleDescriptor
                // Variant 1 returns the captured type whatever the module.
                captured as KotlinType
            }
            2 -> {
                val writer = input as CodeWriter
                // Variant 2 writes the captured code block into the incoming writer.
                writer.emitCode(captured as CodeBlock)
                Unit
            }
            3 -> {
                val importsCollector = input as CodeWriter
                // Variant 3 passes the captured file spec, the name emit, the writer and true to
                // run.
                run(captured as FileSpec, "emit", importsCollector, true)
                Unit
            }
            4 -> {
                // Unlike variant 2, the incoming spec emits into the captured writer.
                val spec = input as ParameterSpec
                spec.emit(captured as CodeWriter)
                Unit
            }
            5 -> {
                val e = input as Throwable?
                val job = captured as JobListenableFuture<*>
                // A null error means normal completion, so the future must already be done or
                // require throws IllegalArgumentException.
                if (e == null) {
                    require(job.isDone)
                } else if (e is CancellationException) {
                    // Cancellation cancels the future with interruption instead of failing it.
                    job.cancel(true)
                } else {
                    val future = field(job, "underlying") as SettableFuture<*>
                    // Other errors fail the underlying future with one wrapper layer removed: an
                    // error caused by an IOException fails it with that IOException.
                    future.setException(e.cause ?: e)
                }
                Unit
            }
            6 -> {
                val reference = input as KSTypeReference
                reference.toTypeName(captured as TypeParameterResolver)
            }
            7 -> {
                val command = input as EditCommand
                run(captured as RecordingInputConnection, "addEditCommandWithBatch", command)
                Unit
            }
            8 -> {
                val string = input as AnnotatedString
                val node = captured as TextAnnotatedStringNode
                run(node, "setSubstitution", string)
                run(node, "invalidateForTranslate")
                true
            }
            9 -> {
                // Unlike variant 8, a plain-string node gets only the text, so any spans of the
                // AnnotatedString are dropped.
                val text = (input as AnnotatedString).text
                val node = captured as TextStringSimpleNode
                run(node, "setSubstitution", text)
                run(node, "invalidateForTranslate")
                true
            }
            10 -> {
                val refiner = input as KotlinTypeRefiner
                (captured as IntersectionTypeConstructor).refine(refiner).createType()
            }
            11 -> {
                val request = input as ErasureRequest
                val typeParameter: TypeParameterDescriptor = request.typeParameter
                (captured as TypeParameterUpperBoundEraser).getErasedUpperBound(
                    typeParameter,
                    request.attributes
                )
            }
            12 -> {
                input as Offset
                (captured as TapCallback).invoke()
                Unit
            }
            // Variant 13 ignores its input and returns 56.dp in pixels, e.g. 112f at density 2; a
            // null density makes !! throw.
            13 -> {
                (input as Number).toFloat()
                (captured as BackdropScaffoldState).density!!.run { 56.dp.toPx() }
            }
            14 -> {
                // Variant 14 offsets only vertically, by the rounded drawer offset; the density
                // goes unused.
                input as Density
                IntOffset(0, FloatRounding.roundToInt((captured as BottomDrawerState).requireOffset()))
            }
            // Variant 15 is true when the item holds the captured snackbar data by equals.
            15 -> (input as SnackbarItem).snackbarData == captured as SnackbarData
            16 -> {
                input as Density
                // The horizontal counterpart of variant 14, for a dismiss offset.
                IntOffset(FloatRounding.roundToInt((captured as DismissState).offset.value), 0)
            }
            17 -> {
                // absoluteOffset keeps the raw, unclamped position, so the overflow keeps growing while a drag
                // goes on past a bound. For example, with absoluteOffset = 90, delta = 20 and bounds 0..100,
                // absolute is 110, clamped is 100 and overflow is 10. Then offsetState becomes 100 plus the
                // resistance for 10 (just 100 when there is no config), overflowState becomes 10 and absoluteOffset becomes
                // 110.
                val delta = (input as Number).toFloat()
                val state = captured as SwipeableState<*>
                val absolute = (field(state, "absoluteOffset") as MutableFloatState).floatValue + delta
                val clamped = absolute.coerceIn(state.minBound, state.maxBound)
                val overflow = absolute - clamped
                val config: ResistanceConfig? = state.resistance
                val resistance = if (config != null) config.computeResistance(overflow) else 0.0f
                (field(state, "offsetState") as MutableFloatState).floatValue = clamped + resistance
                (field(state, "overflowState") as MutableFloatState).floatValue = overflow
                (field(state, "absoluteOffset") as MutableFloatState).floatValue = absolute
                Unit
            }
            18 -> {
                val group = input as Group
                // Variant 18 keeps a group that has design info and is not a remember group;
                // otherwise it keeps it only if a direct child is a remember group with design
                // info, so a remember group never counts for its own info. A run result other than
                // true counts as no info.
                val isRemember = group.name == "remember"
                val adapter = captured as ComposeViewAdapter
                if (isRemember || run(adapter, "hasDesignInfo", group) != true) {
                    group.children.any { child -> child.name == "remember" && run(adapter, "hasDesignInfo", child) == true }
                } else {
                    true
                }
            }
            19 -> {
                val layoutInfo = (input as ViewNode).source.layoutInfo
                val info = layoutInfo as? LayoutInfo
                val parentInfo = info?.parentInfo
                // Variant 19 returns the captured map's list for the node's parent layout; a
                // source that is not a LayoutInfo looks up the null key, and a missing entry
                // yields an empty list.
                val list = (captured as LinkedHashMap<Any?, *>)[parentInfo] as List<*>?
                list ?: emptyList<Any?>()
            }
            // Variant 20 is true when the pair's node does not have the captured node as its
            // parent.
            20 -> ((input as Pair<*, *>).second as ViewNode).parent() != captured as ViewNode
            21 -> {
                // Variant 21 ignores the name and returns the registry counter's value before
                // incrementing, e.g. 5, leaving 6 for the next call.
                input as String
                (field(captured as TypeRegistry<*, *>, "idCounter") as AtomicInteger).getAndIncrement()
            }
            22 -> {
                val delta = (input as Number).toFloat()
                val state = (captured as BottomAppBarScrollBehavior).state
                // Variant 22 subtracts the scroll delta from the height offset: a delta of 5 on an
                // offset of -10 assigns -15.
                state.heightOffset = state.heightOffset - delta
                Unit
            }
            23 -> {
                // Variants 23 and 24 copy the animation's current value into a top or bottom app
                // bar's height offset.
                val value = ((input as AnimationScope<*, *>).value as Number).toFloat()
                (captured as TopAppBarState).heightOffset = value
                Unit
            }
            24 -> {
                val value = ((input as AnimationScope<*, *>).value as Number).toFloat()
                (captured as BottomAppBarState).heightOffset = value
                Unit
            }
            25 -> {
                val position = input as Offset
                val node = captured as ClockDialNode
                // Variant 25 launches the tap handling on the node's scope, so invoke returns
                // without waiting for it.
                node.coroutineScope.launch(block = ClockDialTapBlock(node, position, null))
                Unit
            }
            // Variant 26 sets the content description from the captured pair's first element,
            // which must be a String.
            26 -> {
                (input as SemanticsPropertyReceiver).contentDescription = (captured as Pair<*, *>).first as String
                Unit
            }
            27 -> {
                val density = input as Density
                val drawerState = captured as DrawerState
                // Variant 27 uses the rounded offset while it is a number; a NaN offset gives 0
                // when the drawer is open and minus the maximum drawer width when closed, e.g.
                // -600 for a 300.dp width at density 2.
                val currentOffset = drawerState.currentOffset
                IntOffset(
                    if (!currentOffset.isNaN()) {
                        FloatRounding.roundToInt(currentOffset)
                    } else if (drawerState.isOpen) {
                        0
                    } else {
                        -density.run { DrawerDefaults.MaximumDrawerWidth.roundToPx() }
                    },
                    0
                )
            }
            // Variant 28 mirrors variant 15 for Material 3 snackbar data.
            28 -> (input as Material3SnackbarItem).snackbarData == captured as androidx.compose.material3.SnackbarData
            else -> {
                input as DisposableEffectScope
                // The fallback registers a handler that disposes the captured registry when the
                // effect leaves, and returns onDispose's result.
                input.onDispose {
                    (captured as DisposableSaveableStateRegistry).dispose()
                }
            }
        }
    }
}
