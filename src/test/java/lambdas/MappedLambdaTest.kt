/*
 * Calls MappedLambda with a captured value and a variant number, then invokes the result with one
 * argument. It does this against real objects from kotlin-reflect, KotlinPoet, WorkManager,
 * Compose material and material3, Compose UI tooling and KSP. Each test checks either the returned
 * value or the change left on the captured object. The file-level suppressions let it reach
 * library internals such as ClockDialNode, RecordingInputConnection and the text modifier nodes.
 * The helpers ks, modifierNodes and show supply KSP proxies, a walk over modifier nodes, and
 * settled Compose content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.ui.tooling.data.UiToolingDataApi::class)

package lambdas

import android.view.inputmethod.EditorInfo
import androidx.InternalMembersAccess.field
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.snap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.tooling.data.CallGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.work.JobListenableFuture
import com.google.devtools.ksp.symbol.ClassKind
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSName
import com.google.devtools.ksp.symbol.KSType
import com.google.devtools.ksp.symbol.KSTypeReference
import com.squareup.kotlinpoet.CodeBlock
import com.squareup.kotlinpoet.CodeWriter
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.ksp.TypeParameterResolver
import com.syrino.android.runner.AppDriver
import java.io.IOException
import java.lang.reflect.Proxy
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
import material3ui.Material3SnackbarItem
import materialui.SnackbarItem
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

// Every variant's body on the libraries' own objects: the nodes and the input connection are the
// ones Compose builds for a laid-out BasicText, BasicTextField, BottomDrawer and TimePicker; the
// KSP symbols answer as a KSP run's would (KSP's api is interfaces only).
@RunWith(RobolectricTestRunner::class)
class MappedLambdaTest
{
    // Only the tests that draw Compose content launch the driver; tearDown closes it after every
    // test.
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun kotlinReflectVariantsBuildAndEraseTypes()
    {
        val builtIns = DefaultBuiltIns()
        // Variant 0 turns a primitive kind into its array type over the built-ins module. Variant
        // 1, holding an already built type, is expected to hand back that same instance.
        assertEquals("IntArray", MappedLambda(PrimitiveType.INT, 0)(builtIns.builtInsModule).toString())
        assertSame(builtIns.stringType, MappedLambda(builtIns.stringType, 1)(builtIns.builtInsModule))
        val both = IntersectionTypeConstructor(listOf(builtIns.stringType, builtIns.intType))
        // Given the default type refiner, variant 10 rebuilds the String & Int intersection. Its
        // text is expected to match createType's.
        assertEquals(both.createType().toString(), MappedLambda(both, 10)(KotlinTypeRefiner.Default.INSTANCE).toString())
        val t = builtIns.array.declaredTypeParameters[0]
        // Erasure options of false, false. The raw projection computer is what the eraser needs
        // for erasing type arguments.
        val eraser = TypeParameterUpperBoundEraser(RawProjectionComputer(), TypeParameterErasureOptions(false, false))
        // Array's type parameter T has no declared bound, so erasing it through variant 11 is
        // expected to give Any?.
        val erased = MappedLambda(eraser, 11)(ErasureRequest(t, ErasureTypeAttributes(TypeUsage.COMMON, null, null)))
        assertEquals("Any?", erased.toString())
        val first = MappedLambda(TypeAttributes.Companion, 21)("a") as Int
        // Each call of variant 21 with the same key "a" is expected to return one more than the
        // call before.
        assertEquals(first + 1, MappedLambda(TypeAttributes.Companion, 21)("a"))
    }

    @Test
    fun kotlinPoetVariantsEmitAndNameTypes()
    {
        val out = StringBuilder()
        val writer = CodeWriter(out)
        // Variants 2 and 4 share one writer. The code block emits "val x = 1" with its newline,
        // then the parameter is written as "count: kotlin.Int", fully qualified because this
        // writer has collected no imports.
        MappedLambda(CodeBlock.of("val x = %L\n", 1), 2)(writer)
        MappedLambda(writer, 4)(ParameterSpec.builder("count", Int::class).build())
        // The writer is closed before out is read, so any text it still holds is written out.
        writer.close()
        assertEquals("val x = 1\ncount: kotlin.Int", out.toString())
        val file = StringBuilder()
        // Variant 3 writes a whole FileSpec, and use closes the writer. Only the package line and
        // the public function are checked, not the exact text.
        CodeWriter(file).use { MappedLambda(FileSpec.builder("a.b", "F").addFunction(FunSpec.builder("f").build()).build(), 3)(it) }
        assertTrue(file.toString(), file.startsWith("package a.b") && file.contains("public fun f()"))

        val name = { text: String -> ks<KSName>("asString" to text) }
        // A top-level class in a.b: with no parent declaration, its qualified name alone gives the
        // class name.
        val widget = ks<KSClassDeclaration>("getParentDeclaration" to null, "getClassKind" to ClassKind.CLASS,
            "getPackageName" to name("a.b"), "getQualifiedName" to name("a.b.Widget"))
        val type = ks<KSType>("isError" to false, "getDeclaration" to widget, "getArguments" to emptyList<Any>(), "isMarkedNullable" to true)
        // Variant 6 resolves the reference through an empty type parameter resolver. The "?" comes
        // from isMarkedNullable being true, and the empty argument list leaves the type
        // unparameterised. Any call not named in ks would fail in the proxy.
        assertEquals("a.b.Widget?", MappedLambda(TypeParameterResolver.EMPTY, 6)(ks<KSTypeReference>("resolve" to type, "getElement" to null)).toString())
    }

    @Test
    fun workVariantPassesTheJobsEndToTheFuture()
    {
        val unfinished = JobListenableFuture<String>(Job())
        // Variant 5 passes a job's end cause to the future. A null cause, on a job that is still
        // active, is expected to be rejected with IllegalArgumentException.
        assertTrue(runCatching { MappedLambda(unfinished, 5)(null) }.exceptionOrNull() is IllegalArgumentException)
        // A CancellationException cancels the future rather than failing it.
        MappedLambda(unfinished, 5)(CancellationException())
        assertTrue(unfinished.isCancelled)
        val failed = JobListenableFuture<String>(Job())
        MappedLambda(failed, 5)(RuntimeException(IOException("disk")))
        // get() reports the IOException as its cause. This shows the future failed with the cause
        // wrapped inside the RuntimeException, not with the wrapper itself.
        assertTrue(runCatching { failed.get() }.exceptionOrNull()?.cause is IOException)
    }

    @Test
    fun materialVariantsMoveStatesAndMatchSnackbars()
    {
        var taps = 0
        // Variant 12 wraps a callback; invoking it with an offset runs the callback exactly once.
        MappedLambda({ taps++ }, 12)(Offset(3f, 4f))
        assertEquals(1, taps)
        assertEquals(112f, MappedLambda(BackdropScaffoldState(BackdropValue.Concealed, Density(2f)), 13)(300f))

        val dismiss = DismissState(DismissValue.Default)
        dismiss.minBound = 0f
        dismiss.maxBound = 100f
        // Variant 17 drags by each delta within bounds 0..100. Here 90 then 20 asks for 110, so
        // the offset stops at maxBound 100 and the extra 10 goes to overflow.
        MappedLambda(dismiss, 17)(90f)
        MappedLambda(dismiss, 17)(20f)
        assertEquals(100f, dismiss.offset.value)
        assertEquals(10f, dismiss.overflow.value)
        // Variant 16 turns the settled offset into a horizontal IntOffset. At density 1 that is
        // (100, 0).
        assertEquals(IntOffset(100, 0), MappedLambda(dismiss, 16)(Density(1f)))

        val data = object : SnackbarData
        {
            override val message = "Saved"
            override val actionLabel: String? = null
            override val duration = SnackbarDuration.Short
            override fun performAction() {}
            override fun dismiss() {}
        }
        // Variant 15 is true for a SnackbarItem holding this same data and false for one holding
        // null.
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
        // Variant 28 makes the same match for material3 snackbar data.
        assertEquals(true, MappedLambda(data3, 28)(Material3SnackbarItem(data3)))

        val semantics = SemanticsConfiguration()
        // Variant 26 writes the pair's text into the configuration as its content description, as
        // a one-item list.
        MappedLambda(Pair("Close", 1), 26)(semantics)
        assertEquals(listOf("Close"), semantics[SemanticsProperties.ContentDescription])

        // Variant 27 is expected to give a closed material3 drawer a negative horizontal offset at
        // density 2, and an open one no offset.
        assertEquals(IntOffset(-720, 0), MappedLambda(DrawerState(DrawerValue.Closed), 27)(Density(2f)))
        assertEquals(IntOffset(0, 0), MappedLambda(DrawerState(DrawerValue.Open), 27)(Density(2f)))

        val top = TopAppBarState(-100f, 0f, 0f)
        val bottom = BottomAppBarState(-100f, 0f, 0f)
        // This frame clock runs every frame at once at time 0, so runBlocking can drive animateTo
        // without a display.
        runBlocking(object : MonotonicFrameClock
        {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(0L)
        }) {
            // The snap spec reaches -40 in one frame. Variants 23 and 24 copy the animation's
            // value into the top and bottom bar states, whose -100 limits let -40 stand.
            AnimationState(0f).animateTo(-40f, snap()) { MappedLambda(top, 23)(this); MappedLambda(bottom, 24)(this) }
        }
        assertEquals(-40f, top.heightOffset)
        assertEquals(-40f, bottom.heightOffset)

        app.launch()
        var drawer: BottomDrawerState? = null
        // The drawer state is captured from inside the composition through also, so the test can
        // read it after show settles.
        val drawerView = show { BottomDrawer({ Text("Drawer") }, drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed).also { drawer = it }) {} }
        // A closed bottom drawer is expected to sit one full view height down, with no horizontal
        // shift.
        assertEquals(IntOffset(0, drawerView.height), MappedLambda(drawer, 14)(Density(1f)))

        var time: TimePickerState? = null
        // The picker starts at 7:00 on a 12-hour dial (is24Hour false). Its ClockDialNode is found
        // among the laid-out modifier nodes.
        val dial = modifierNodes(show { TimePicker(rememberTimePickerState(7, 0, false).also { time = it }) }).filterIsInstance<ClockDialNode>().first()
        val size = dial.requireLayoutCoordinates().size
        // Variant 25 taps 5px inside the dial's right edge at half its height, where 3 sits on a
        // 12-hour face. After settling, the hour is expected to be 3.
        MappedLambda(dial, 25)(Offset(size.width - 5f, size.height / 2f))
        app.settle()
        assertEquals(3, time!!.hour)
    }

    @Test
    fun composeVariantsReadTheViewTreeAndDisposeTheRegistry()
    {
        app.launch()
        var scroll: BottomAppBarScrollBehavior? = null
        val view = ComposeView(app.activity).apply {
            setContent {
                // The scroll behaviour is created inside the composition, so it exists only after
                // settle.
                scroll = BottomAppBarDefaults.exitAlwaysScrollBehavior()
                Column { Text("first") }
            }
        }
        app.activity.setContentView(view)
        app.settle()
        scroll!!.state.heightOffsetLimit = -100f
        scroll!!.state.heightOffset = -10f
        // From an offset of -10 with a limit of -100, variant 22 with 5f gives -15, so the delta
        // is subtracted from the offset.
        MappedLambda(scroll, 22)(5f)
        assertEquals(-15f, scroll!!.state.heightOffset)

        // The layout info of the Text under the root semantics node. Its parent is the map key
        // that variant 19 should find.
        val text = (view.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode.children[0].layoutInfo
        val groups = linkedMapOf<Any?, Any?>(text.parentInfo to listOf("siblings"))
        val node = ViewNode(ViewInfo("F.kt", 1, IntRect(0, 0, 1, 1), null, emptyList(), text), null)
        // Variant 19 looks up a ViewNode by the parent of its layout info. A ViewNode whose layout
        // info is an unrelated string is expected to give an empty list.
        assertEquals(listOf("siblings"), MappedLambda(groups, 19)(node))
        assertEquals(emptyList<Any?>(), MappedLambda(groups, 19)(ViewNode(ViewInfo("F.kt", 2, IntRect(0, 0, 1, 1), null, emptyList(), "none"), null)))
        // Variant 20 is false for a new ViewNode built from the same source, and true only for the
        // captured node itself.
        assertEquals(false, MappedLambda(node, 20)(Pair(1, ViewNode(node.source, node))))
        assertEquals(true, MappedLambda(node, 20)(Pair(1, node)))

        val adapter = ComposeViewAdapter(app.activity, Robolectric.buildAttributeSet().build())
        fun group(name: String, data: List<Any?>, children: List<CallGroup> = emptyList()) =
            CallGroup(null, name, IntRect(0, 0, 1, 1), null, null, emptyList(), data, children, false)
        val designed = group("Box", listOf(DesignInfo()))
        // Variant 18 is true for a Box group holding an object that offers design info.
        assertEquals(true, MappedLambda(adapter, 18)(designed))
        // The same object inside a group named "remember" is expected not to count on its own.
        assertEquals(false, MappedLambda(adapter, 18)(group("remember", listOf(DesignInfo()))))
        // A Row whose child remember group holds the object is expected to count.
        assertEquals(true, MappedLambda(adapter, 18)(group("Row", emptyList(), listOf(group("remember", listOf(DesignInfo()))))))

        var disposed = 0
        // This registry restores nothing and can save every value; its dispose callback counts
        // calls.
        val registry = DisposableSaveableStateRegistry(SaveableStateRegistry(null) { true }) { disposed++ }
        (MappedLambda(registry, 99)(DisposableEffectScope()) as androidx.compose.runtime.DisposableEffectResult).dispose()
        assertEquals(1, disposed)

        var typed by mutableStateOf("")
        val focus = FocusRequester()
        val texts = show {
            // BasicText with an AnnotatedString and BasicText with a String give the two text node
            // kinds the filters below look for. The field's focus requester lets the test give it
            // input focus.
            Column { BasicText(AnnotatedString("Rich")); BasicText("Plain"); BasicTextField(typed, { typed = it }, Modifier.focusRequester(focus)) }
        }
        // Applies a node's semantics to a fresh configuration and reads the substituted text. This
        // fails if the node has set no substitution.
        fun substitution(node: Modifier.Node) =
            SemanticsConfiguration().also { with(node as SemanticsModifierNode) { it.applySemantics() } }[SemanticsProperties.TextSubstitution].text
        val rich = modifierNodes(texts).filterIsInstance<TextAnnotatedStringNode>().first()
        // Variants 8 and 9 each set a substitution text and return true. The node's semantics then
        // report the new text.
        assertEquals(true, MappedLambda(rich, 8)(AnnotatedString("Riche")))
        assertEquals("Riche", substitution(rich))
        val plain = modifierNodes(texts).filterIsInstance<TextStringSimpleNode>().first()
        assertEquals(true, MappedLambda(plain, 9)(AnnotatedString("Simple")))
        assertEquals("Simple", substitution(plain))

        focus.requestFocus()
        // Focus must be taken and settled before the view will create an input connection for the
        // field.
        app.settle()
        // The connection handed back by the view wraps the RecordingInputConnection; field reads
        // that wrapped connection from the wrapper's delegate field.
        val connection = field(texts.getChildAt(0).onCreateInputConnection(EditorInfo())!!, "delegate") as RecordingInputConnection
        // Variant 7 sends CommitTextCommand("hi", 1). After settling, it is expected to reach the
        // field's onValueChange and so set typed.
        MappedLambda(connection, 7)(CommitTextCommand("hi", 1))
        app.settle()
        assertEquals("hi", typed)
    }

    // A KSP symbol answering only the calls named, as a KSP run's own symbols would.
    private inline fun <reified T> ks(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers.toMap().getValue(method.name) } as T

    // Every Modifier.Node of a ComposeView's layout nodes.
    private fun modifierNodes(view: ComposeView): Sequence<Modifier.Node>
    {
        // Depth-first walk: each layout node comes before its children.
        fun all(node: LayoutNode): Sequence<LayoutNode> = sequenceOf(node) + node.children.asSequence().flatMap(::all)
        // The ComposeView's first child is its Owner. From the owner's root, every layout node's
        // modifier chain is followed from head along child links until it ends.
        return all((view.getChildAt(0) as Owner).root).flatMap { generateSequence(it.nodes.head) { node -> node.child } }
    }

    // Replaces the activity's content and settles before returning, so the view is laid out and
    // its composition has run.
    private fun show(content: @Composable () -> Unit) =
        ComposeView(app.activity).apply { setContent(content) }.also { app.activity.setContentView(it); app.settle() }

    // An object of a composition's slot table that offers design info to the preview.
    class DesignInfo
    {
        // The only member is getDesignInfo(Int, Int, String). No code here calls it, so the unused
        // warning is suppressed.
        @Suppress("unused")
        fun getDesignInfo(x: Int, y: Int, args: String) = ""
    }
}
