@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.ui.tooling.data.UiToolingDataApi::class)

package lambdas

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.snap
import androidx.compose.foundation.layout.Column
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.tooling.data.CallGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.work.JobListenableFuture
import com.squareup.kotlinpoet.CodeBlock
import com.squareup.kotlinpoet.CodeWriter
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.ParameterSpec
import com.syrino.android.runner.AppDriver
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawProjectionComputer
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import materialui.SnackbarItem
import material3ui.Material3SnackbarItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tooling.ViewNode
import typeerasure.ErasureRequest

// The variants' bodies on the libraries' own objects. Not run here: 6 (a KSTypeReference comes only
// from a KSP run), 7 (RecordingInputConnection is built only by the text input service), 8 and 9
// (the text nodes need attaching to a layout), 14 (a BottomDrawerState has no offset before its
// drawer is laid out) and 25 (ClockDialNode exists only inside a TimePicker's composition).
@RunWith(RobolectricTestRunner::class)
class MappedLambdaTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun kotlinReflectVariantsBuildAndEraseTypes()
    {
        val builtIns = DefaultBuiltIns()
        assertEquals("IntArray", MappedLambda(PrimitiveType.INT, 0)(builtIns.builtInsModule).toString())
        assertSame(builtIns.stringType, MappedLambda(builtIns.stringType, 1)(builtIns.builtInsModule))
        val both = IntersectionTypeConstructor(listOf(builtIns.stringType, builtIns.intType))
        assertEquals(both.createType().toString(), MappedLambda(both, 10)(KotlinTypeRefiner.Default.INSTANCE).toString())
        val t = builtIns.array.declaredTypeParameters[0]
        val eraser = TypeParameterUpperBoundEraser(RawProjectionComputer(), TypeParameterErasureOptions(false, false))
        val erased = MappedLambda(eraser, 11)(ErasureRequest(t, ErasureTypeAttributes(TypeUsage.COMMON, null, null)))
        assertEquals("Any?", erased.toString())
        val first = MappedLambda(TypeAttributes.Companion, 21)("a") as Int
        assertEquals(first + 1, MappedLambda(TypeAttributes.Companion, 21)("a"))
    }

    @Test
    fun kotlinPoetVariantsEmitIntoTheWriter()
    {
        val out = StringBuilder()
        val writer = CodeWriter(out)
        MappedLambda(CodeBlock.of("val x = %L\n", 1), 2)(writer)
        MappedLambda(writer, 4)(ParameterSpec.builder("count", Int::class).build())
        writer.close()
        assertEquals("val x = 1\ncount: kotlin.Int", out.toString())
        val file = StringBuilder()
        CodeWriter(file).use { MappedLambda(FileSpec.builder("a.b", "F").addFunction(FunSpec.builder("f").build()).build(), 3)(it) }
        assertTrue(file.toString(), file.startsWith("package a.b") && file.contains("public fun f()"))
    }

    @Test
    fun workVariantPassesTheJobsEndToTheFuture()
    {
        val unfinished = JobListenableFuture<String>(Job())
        assertTrue(runCatching { MappedLambda(unfinished, 5)(null) }.exceptionOrNull() is IllegalArgumentException)
        MappedLambda(unfinished, 5)(CancellationException())
        assertTrue(unfinished.isCancelled)
        val failed = JobListenableFuture<String>(Job())
        MappedLambda(failed, 5)(RuntimeException(IOException("disk")))
        assertTrue(runCatching { failed.get() }.exceptionOrNull()?.cause is IOException)
    }

    @Test
    fun materialVariantsMoveStatesAndMatchSnackbars()
    {
        var taps = 0
        MappedLambda({ taps++ }, 12)(Offset(3f, 4f))
        assertEquals(1, taps)
        assertEquals(112f, MappedLambda(BackdropScaffoldState(BackdropValue.Concealed, Density(2f)), 13)(300f))

        val dismiss = DismissState(DismissValue.Default)
        dismiss.minBound = 0f
        dismiss.maxBound = 100f
        MappedLambda(dismiss, 17)(90f)
        MappedLambda(dismiss, 17)(20f)
        assertEquals(100f, dismiss.offset.value)
        assertEquals(10f, dismiss.overflow.value)
        assertEquals(IntOffset(100, 0), MappedLambda(dismiss, 16)(Density(1f)))

        val data = object : SnackbarData
        {
            override val message = "Saved"
            override val actionLabel: String? = null
            override val duration = SnackbarDuration.Short
            override fun performAction() {}
            override fun dismiss() {}
        }
        assertEquals(true, MappedLambda(data, 15)(SnackbarItem(data)))
        assertEquals(false, MappedLambda(data, 15)(SnackbarItem(null)))
        val data3 = object : androidx.compose.material3.SnackbarData
        {
            override val visuals = object : SnackbarVisuals
            {
                override val message = "Saved"
                override val actionLabel: String? = null
                override val withDismissAction = false
                override val duration = androidx.compose.material3.SnackbarDuration.Short
            }
            override fun performAction() {}
            override fun dismiss() {}
        }
        assertEquals(true, MappedLambda(data3, 28)(Material3SnackbarItem(data3)))

        val semantics = SemanticsConfiguration()
        MappedLambda(Pair("Close", 1), 26)(semantics)
        assertEquals(listOf("Close"), semantics[SemanticsProperties.ContentDescription])

        assertEquals(IntOffset(-720, 0), MappedLambda(DrawerState(DrawerValue.Closed), 27)(Density(2f)))
        assertEquals(IntOffset(0, 0), MappedLambda(DrawerState(DrawerValue.Open), 27)(Density(2f)))

        val top = TopAppBarState(-100f, 0f, 0f)
        val bottom = BottomAppBarState(-100f, 0f, 0f)
        runBlocking(object : MonotonicFrameClock
        {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(0L)
        }) {
            AnimationState(0f).animateTo(-40f, snap()) { MappedLambda(top, 23)(this); MappedLambda(bottom, 24)(this) }
        }
        assertEquals(-40f, top.heightOffset)
        assertEquals(-40f, bottom.heightOffset)
    }

    @Test
    fun composeVariantsReadTheViewTreeAndDisposeTheRegistry()
    {
        app.launch()
        var scroll: BottomAppBarScrollBehavior? = null
        val view = ComposeView(app.activity).apply {
            setContent {
                scroll = BottomAppBarDefaults.exitAlwaysScrollBehavior()
                Column { Text("first") }
            }
        }
        app.activity.setContentView(view)
        app.settle()
        scroll!!.state.heightOffsetLimit = -100f
        scroll!!.state.heightOffset = -10f
        MappedLambda(scroll, 22)(5f)
        assertEquals(-15f, scroll!!.state.heightOffset)

        val text = (view.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode.children[0].layoutInfo
        val groups = linkedMapOf<Any?, Any?>(text.parentInfo to listOf("siblings"))
        val node = ViewNode(ViewInfo("F.kt", 1, IntRect(0, 0, 1, 1), null, emptyList(), text), null)
        assertEquals(listOf("siblings"), MappedLambda(groups, 19)(node))
        assertEquals(emptyList<Any?>(), MappedLambda(groups, 19)(ViewNode(ViewInfo("F.kt", 2, IntRect(0, 0, 1, 1), null, emptyList(), "none"), null)))
        assertEquals(false, MappedLambda(node, 20)(Pair(1, ViewNode(node.source, node))))
        assertEquals(true, MappedLambda(node, 20)(Pair(1, node)))

        val adapter = ComposeViewAdapter(app.activity, Robolectric.buildAttributeSet().build())
        fun group(name: String, data: List<Any?>, children: List<CallGroup> = emptyList()) =
            CallGroup(null, name, IntRect(0, 0, 1, 1), null, null, emptyList(), data, children, false)
        val designed = group("Box", listOf(DesignInfo()))
        assertEquals(true, MappedLambda(adapter, 18)(designed))
        assertEquals(false, MappedLambda(adapter, 18)(group("remember", listOf(DesignInfo()))))
        assertEquals(true, MappedLambda(adapter, 18)(group("Row", emptyList(), listOf(group("remember", listOf(DesignInfo()))))))

        var disposed = 0
        val registry = DisposableSaveableStateRegistry(SaveableStateRegistry(null) { true }) { disposed++ }
        (MappedLambda(registry, 99)(DisposableEffectScope()) as androidx.compose.runtime.DisposableEffectResult).dispose()
        assertEquals(1, disposed)
    }

    // An object of a composition's slot table that offers design info to the preview.
    class DesignInfo
    {
        @Suppress("unused")
        fun getDesignInfo(x: Int, y: Int, args: String) = ""
    }
}
