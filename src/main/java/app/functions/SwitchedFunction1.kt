/*
 * Packs six unrelated one-argument lambdas into one Function1, picking the body by kind and
 * casting captured and p1 to the types that body expects. Kinds 0, 3 and 4 run for their side
 * effects and return Unit, kinds 1 and 2 return a Boolean test on a callable member descriptor,
 * and any other kind resolves a built-in class descriptor by name. If kind does not match the real
 * types of captured or p1, the cast fails with ClassCastException.
 */
package app.functions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.syrino.android.features.media.data.LinkInfo
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name

class SwitchedFunction1(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The nullable cast lets a null argument reach the check below and raise
                // IllegalArgumentException rather than fail at the cast.
                val callableMemberDescriptor = p1 as CallableMemberDescriptor?
                if (callableMemberDescriptor == null) {
                    throw IllegalArgumentException(
                        "Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null"
                    )
                }
                val holder = captured as CannotInferVisibilityHolder
                holder.reporter.reportCannotInferVisibility(callableMemberDescriptor)
                Unit
            }

            1 -> {
                p1 as CallableMemberDescriptor
                val target = captured as DeclarationDescriptor
                // True only when p1 is declared directly in the captured declaration, compared
                // with the descriptors' equals.
                p1.containingDeclaration == target
            }

            2 -> {
                val descriptor: MemberDescriptor = (p1 as CallableMemberDescriptor)
                // Private members are rejected first, and the rest pass only if visible from the
                // captured class, with false as the third argument.
                !DescriptorVisibilities.isPrivate(descriptor.visibility) &&
                    DescriptorVisibilities.isVisibleIgnoringReceiver(
                        descriptor,
                        captured as ClassDescriptor,
                        false
                    )
            }

            3 -> {
                val coordinates = p1 as LayoutCoordinates
                // Center of the window-space bounds, for example bounds from (10, 20) to (110, 60)
                // give (60, 40).
                val center = coordinates.boundsInWindow().center
                val anchorState = captured as MutableState<Offset>
                anchorState.value = center
                Unit
            }

            4 -> {
                val linkInfo = p1 as LinkInfo
                // A null callback drops the url, and Unit is still returned.
                val callback = captured as Function1<Any?, Any?>?
                callback?.invoke(linkInfo.url)
                Unit
            }

            else -> {
                val name = p1 as Name
                val builtIns = captured as KotlinBuiltIns
                // The name is looked up only in the built-ins package scope.
                val contributedClassifier = builtIns.builtInsPackageScope.getContributedClassifier(
                    name, NoLookupLocation.FROM_BUILTINS
                )
                // Both a missing classifier and one that is not a ClassDescriptor raise
                // AssertionError, so this branch never returns null.
                if (contributedClassifier == null) {
                    throw AssertionError(
                        "Built-in class " + StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(name) + " is not found"
                    )
                }
                if (contributedClassifier !is ClassDescriptor) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + contributedClassifier)
                }
                contributedClassifier
            }
        }
    }
}
