/*
 * Calls each StaticHelpers function once on small inputs and checks the result against values read
 * back from Firebase encoders or Bouncy Castle types. The only state is the provider, vectors and
 * maps created inline for each check.
 */
package app.helpers

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.Protobuf
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

// StaticHelpers' calls on the libraries' public types.
class StaticHelpersTest
{
    @Test
    fun helpersBuildStringsNumbersAndLibraryValues()
    {
        assertEquals("https://x.test/pusher/auth", StaticHelpers.concatStrings("https://x.test/", "pusher/auth"))
        // The expected "a3-4" reads as the prefix, the first int, the separator and then the
        // second int.
        assertEquals("a3-4", StaticHelpers.buildStringWithInts(3, 4, "a", "-"))
        assertEquals(186, StaticHelpers.hashWithLong(1, 31, 5L))
        assertEquals(16, StaticHelpers.computeLinearIndex(7, 2, 3, 1))
        // The second argument leads, followed by the class name of the first argument, which is a
        // String.
        assertEquals("pjava.lang.String", StaticHelpers.concatClassName("s", "p"))

        // The tag given to withProtobufTag is read back from the Protobuf property attached to the
        // field descriptor.
        assertEquals(7, StaticHelpers.withProtobufTag(7, FieldDescriptor.builder("f")).getProperty(Protobuf::class.java)!!.tag)

        // The algorithm is registered under the builder's content plus the identifier.
        val provider = BouncyCastleProvider()
        val next = StaticHelpers.registerAlgorithmAndNewBuilder(StringBuilder("Alg.Alias.Test."), NISTObjectIdentifiers.id_sha256, provider, "SHA-256", "n")
        assertEquals("SHA-256", provider.getProperty("Alg.Alias.Test." + NISTObjectIdentifiers.id_sha256))
        // The returned builder holds only the new text, not the alias key it was given.
        assertEquals("n", next.toString())

        val elements = ASN1EncodableVector().apply { add(ASN1Integer(1L)) }
        val target = ASN1EncodableVector()
        // A different vector comes back, and target receives, as its first element, a DER sequence
        // of the original elements.
        assertNotSame(elements, StaticHelpers.addSequenceAndReset(elements, target))
        assertEquals(DERSequence(elements), target.get(0))

        val params = HashMap<Int?, XMSSMTParameters>()
        StaticHelpers.putXmssParameters(20, 2, NISTObjectIdentifiers.id_sha256, params, 1)
        // The parameters are stored under the key passed last (1), and their height is the 20
        // passed first.
        assertEquals(20, params[1]!!.height)
        val oids = HashMap<String?, DefaultXMSSMTOid>()
        StaticHelpers.putXmssOid(0x01, "XMSSMT_SHA2_20/2_256", oids, "k")
        // The OID entry is keyed by the last argument; it keeps the numeric OID and uses the name
        // as its string form.
        assertEquals(1, oids["k"]!!.oid)
        assertEquals("XMSSMT_SHA2_20/2_256", oids["k"].toString())
    }
}
