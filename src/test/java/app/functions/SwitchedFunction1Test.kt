/*
 * Drives each kind of SwitchedFunction1 once, using real objects: kotlin-reflect's default
 * built-ins and the String.plus function descriptor found in them, a recording ErrorReporter, and
 * the app's LinkInfo. Each call builds the function from a captured value and a kind, invokes it
 * with one argument, and checks the result or the side effect recorded in a local list. No state
 * outlives the single test.
 */
package app.functions

import com.syrino.android.features.media.data.LinkInfo
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Each kind's body on kotlin-reflect's own built-in descriptors and the app's LinkInfo.
class SwitchedFunction1Test
{
    @Test
    fun eachKindDoesItsWork()
    {
        val builtIns = DefaultBuiltIns()
        // Looks up String.plus in the built-ins' member scope, and first() throws if no such
        // function is found.
        val plus = builtIns.string.unsubstitutedMemberScope
            .getContributedFunctions(Name.identifier("plus"), NoLookupLocation.FROM_BUILTINS).first()
        val reported = mutableListOf<CallableMemberDescriptor>()
        val reporter = object : ErrorReporter
        {
            override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: List<String>) {}
            override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) { reported.add(descriptor) }
        }
        // Kind 0 reports the descriptor as one whose visibility cannot be inferred, and a null
        // argument throws IllegalArgumentException instead.
        SwitchedFunction1(CannotInferVisibilityHolder(reporter), 0)(plus)
        assertEquals(listOf(plus), reported)
        assertTrue(runCatching { SwitchedFunction1(CannotInferVisibilityHolder(reporter), 0)(null) }.exceptionOrNull() is IllegalArgumentException)

        // Kind 1 is true with String's descriptor and false with Any's, for the same plus
        // function, and kind 2 is also true with String.
        assertTrue(SwitchedFunction1(builtIns.string, 1)(plus) as Boolean)
        assertFalse(SwitchedFunction1(builtIns.any, 1)(plus) as Boolean)
        assertTrue(SwitchedFunction1(builtIns.string, 2)(plus) as Boolean)

        val urls = mutableListOf<Any?>()
        // Kind 4 passes the link's URL to the captured lambda, and with a null capture the second
        // link is dropped without an exception, leaving one URL.
        SwitchedFunction1({ url: Any? -> urls.add(url) }, 4)(LinkInfo("https://syrino.test/a"))
        SwitchedFunction1(null, 4)(LinkInfo("https://syrino.test/b"))
        assertEquals(listOf("https://syrino.test/a"), urls)

        // Kind 5 looks up a built-in class by name and throws AssertionError for a name that does
        // not exist.
        assertEquals("String", (SwitchedFunction1(builtIns, 5)(Name.identifier("String")) as ClassDescriptor).name.asString())
        assertTrue(runCatching { SwitchedFunction1(builtIns, 5)(Name.identifier("Nope")) }.exceptionOrNull() is AssertionError)
    }
}
