/*
 * A stateless object of small helpers, each wrapping one library call: protobuf field tags,
 * BouncyCastle algorithm registration and ASN.1 sequences, Compose path and layout arithmetic,
 * string building, hash folding, theme colours and Kotlin reflection property references. No
 * helper keeps state, so they can be called in any order, and several return a new builder or
 * vector for the caller's next step.
 */
package app.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextStyle
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.gson.JsonObject
import com.syrino.android.app.theme.MNTheme
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import okio.Path
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.bouncycastle.pqc.crypto.xmss.access.DefaultXMSSMTOidAccess
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters

object StaticHelpers {
    /**
     * The tag becomes the protobuf field number attached to the descriptor before it is built.
     */
    fun withProtobufTag(tag: Int,
    builder: FieldDescriptor.Builder,
    ): FieldDescriptor = builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

    /**
     * stringBuilder is changed in place: the identifier is appended, and the combined text becomes
     * the algorithm key mapped to value.
     */
    fun registerAlgorithm(stringBuilder: StringBuilder, identifier: ASN1ObjectIdentifier, provider: ConfigurableProvider, value: String) {
        stringBuilder.append(identifier)
        provider.addAlgorithm(stringBuilder.toString(), value)
    }

    /**
     * The collected elements become one DER sequence added to target, and an empty vector is
     * returned for the next group; elements itself is not cleared.
     */
    fun addSequenceAndReset(elements: ASN1EncodableVector, target: ASN1EncodableVector): ASN1EncodableVector {
        target.add(DERSequence(elements))
        return ASN1EncodableVector()
    }

    /**
     * Registers the same way as registerAlgorithm, then returns a new builder seeded with
     * nextStart for the next key.
     */
    fun registerAlgorithmAndNewBuilder(stringBuilder: StringBuilder, identifier: ASN1ObjectIdentifier, provider: ConfigurableProvider, value: String, nextStart: String): StringBuilder {
        stringBuilder.append(identifier)
        provider.addAlgorithm(stringBuilder.toString(), value)
        return StringBuilder(nextStart)
    }

    /**
     * Here key is used as given and the registered value is prefix plus suffix.
     */
    fun registerAlgorithmAndBuilder(prefix: String, suffix: String, provider: ConfigurableProvider, key: String, nextStart: String): StringBuilder {
        provider.addAlgorithm(key, prefix + suffix)
        return StringBuilder(nextStart)
    }

    fun buildTypeString(prefix: String, marker: SimpleTypeMarker, suffix: String): StringBuilder = StringBuilder(prefix).append(marker).append(suffix)

    fun appendPath(path: Path, prefix: String): String = StringBuilder(prefix)
            .append(path)
            .toString()

    /**
     * Integer division truncates toward zero: size 100, width 31 and divisor 2 give 34; a
     * placeable wider than size gives a negative offset.
     */
    fun remainingWidthDivided(size: Int, divisor: Int, placeable: Placeable): Int = (size - placeable.width) / divisor

    /**
     * Int overflow wraps silently, as in usual hashCode folding.
     */
    fun hashWithLong(hash: Int, multiplier: Int, value: Long): Int = (value.hashCode() + hash) * multiplier

    fun buildLinePath(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.lineTo(endX, endY)
        return builder
    }

    fun concatStrings(first: String, second: String) = first + second

    fun hashWithTextStyle(hash: Int, multiplier: Int, style: TextStyle): Int = (style.hashCode() + hash) * multiplier

    /**
     * The Long's bits are read as unsigned, so -1 becomes ULong's maximum; the list grows and the
     * running width is returned.
     */
    fun addULongAndSum(value: Long, list: ArrayList<ULong>, currentWidth: Int, width: Int): Int {
        list.add(value.toULong())
        return currentWidth + width
    }

    @Composable
    fun getTextSecondaryColor(theme: MNTheme): Color = theme.colors.textSecondary

    /**
     * Throws with the matching message if either builder is null; the second builder is only
     * checked, never appended to.
     */
    fun appendCharChecked(builder: StringBuilder?, message: String, c: Char, secondBuilder: StringBuilder?, secondMessage: String) {
        Intrinsics.checkNotNullExpressionValue(builder, message)
        builder!!.append(c)
        Intrinsics.checkNotNullExpressionValue(secondBuilder, secondMessage)
    }

    /**
     * Closes the caller's open replace group and opens a new one under key before reading the
     * remembered slot, so a replace group must already be open.
     */
    fun rememberValueInGroup(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    fun buildStringWithInts(first: Int, second: Int, stringStart: String, separator: String): String = StringBuilder(stringStart).append(first).append(separator).append(second).toString()

    @Composable
    fun getTextPrimaryColor(theme: MNTheme): Color = theme.colors.textPrimary

    fun mutablePropertyOf(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> = Reflection.mutableProperty1(
            MutablePropertyReference1Impl(owner, name, signature, flags)
    )

    /**
     * A null value throws here instead of being stored as a JSON null.
     */
    fun addLongProperty(value: Long?, json: JsonObject, key: String) {
        json.addProperty(key, value!!)
    }

    /**
     * builder keeps the appended text, and its full contents are returned.
     */
    fun appendFloat(builder: StringBuilder, suffix: String, f: Float): String {
        builder.append(f)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The end point is relative: start (2,3) with (5,-1) ends at (7,2).
     */
    fun buildRelativeLinePath(startX: Float, startY: Float, dx: Float, dy: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(startX, startY)
        builder.lineToRelative(dx, dy)
        return builder
    }

    /**
     * Any existing entry under key is replaced.
     */
    fun putXmssParameters(height: Int, layers: Int, digest: ASN1ObjectIdentifier, map: HashMap<Int?, XMSSMTParameters>, key: Int?) {
        map.put(key, XMSSMTParameters(height, layers, digest))
    }

    /**
     * content runs before the node is closed, so the caller must have started that node.
     */
    fun invokeInNode(composer: Composer, changed: Int, content: (Composer, Int) -> Unit) {
        content.invoke(composer, changed)
        composer.endNode()
    }

    fun buildStringWithLong(value: Long, prefix: String, suffix: String): String = StringBuilder(prefix).append(value).append(suffix).toString()

    fun remainingHeightDivided(size: Int, divisor: Int, placeable: Placeable): Int = (size - placeable.height) / divisor

    fun propertyOf(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> = Reflection.property1(
            PropertyReference1Impl(owner, name, signature, flags)
    )

    /**
     * For example, value 7, offset 2, multiplier 3 and addend 1 give 16.
     */
    fun computeLinearIndex(value: Int, offset: Int, multiplier: Int, addend: Int) =
        (value - offset) * multiplier + addend

    fun putXmssOid(oid: Int, name: String, map: HashMap<String?, DefaultXMSSMTOid>, key: String?) {
        map.put(key, DefaultXMSSMTOidAccess.create(oid, name))
    }

    /**
     * Uses the runtime class's JVM name, so nested classes appear with a dollar sign.
     */
    fun concatClassName(value: Any, prefix: String): String = prefix + value.javaClass.name
}
