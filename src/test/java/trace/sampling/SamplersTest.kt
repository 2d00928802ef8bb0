/*
 * Drives ConstantSampler and ProbabilitySampler through OpenCensus' shouldSample, using fixed span
 * ids and hand-built trace ids. Decisions are checked with no parent, with a sampled or unsampled
 * parent, and with linked spans whose contexts carry the sampled flag.
 */
package trace.sampling

import io.opencensus.trace.Annotation
import io.opencensus.trace.AttributeValue
import io.opencensus.trace.EndSpanOptions
import io.opencensus.trace.Link
import io.opencensus.trace.Span
import io.opencensus.trace.SpanContext
import io.opencensus.trace.SpanId
import io.opencensus.trace.TraceId
import io.opencensus.trace.TraceOptions
import io.opencensus.trace.Tracestate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The samplers decide through OpenCensus' own Sampler call.
class SamplersTest
{
    // The given long fills the first eight of the sixteen bytes and 1 fills the rest, so each test
    // sets the first half of the trace id.
    private fun traceId(lower: Long) = TraceId.fromBytes(java.nio.ByteBuffer.allocate(16).putLong(lower).putLong(1L).array())

    // The ids are fixed; only the sampled flag in the trace options varies.
    private fun context(sampled: Boolean) = SpanContext.create(traceId(7L), SpanId.fromLowerBase16("0000000000000001"),
        if (sampled) TraceOptions.builder().setIsSampled(true).build() else TraceOptions.DEFAULT, Tracestate.builder().build())

    // A span that only carries a context, with every recording call doing nothing. It serves as a
    // link in the tests below.
    private class LinkedSpan(context: SpanContext) : Span(context, java.util.EnumSet.of(Span.Options.RECORD_EVENTS))
    {
        override fun addAnnotation(description: String, attributes: Map<String, AttributeValue>) {}
        override fun addAnnotation(annotation: Annotation) {}
        override fun addLink(link: Link) {}
        override fun end(options: EndSpanOptions) {}
    }

    private fun decide(sampler: io.opencensus.trace.Sampler, lower: Long, parent: SpanContext? = null, links: List<Span>? = null) =
        sampler.shouldSample(parent, false, traceId(lower), SpanId.fromLowerBase16("0000000000000002"), "load feed", links)

    @Test
    fun constantSamplersDecideByKind()
    {
        // Constant kind 0 samples even under an unsampled parent, and kind 1 refuses even under a
        // sampled one.
        assertTrue(decide(ConstantSampler(0), 5L, context(false)))
        assertFalse(decide(ConstantSampler(1), 5L, context(true)))
        assertEquals("AlwaysSampleSampler", ConstantSampler(0).description)
        assertEquals("NeverSampleSampler", ConstantSampler(1).toString())
    }

    @Test
    fun probabilitySamplerUsesBoundParentAndLinks()
    {
        val sampler = ProbabilitySampler(0.25, 100L)
        // With bound 100, a first long of -42 is sampled and 150 is not, when there is no parent
        // and no link.
        assertTrue(decide(sampler, -42L))
        assertFalse(decide(sampler, 150L))
        // A sampled parent is enough for 150 to be sampled.
        assertTrue(decide(sampler, 150L, context(true)))
        // An unsampled parent whose only link is unsampled leaves 150 unsampled.
        assertFalse(decide(sampler, 150L, context(false), listOf(LinkedSpan(context(false)))))
        // With no parent, any single sampled link among several is enough.
        assertTrue(decide(sampler, 150L, null, listOf(LinkedSpan(context(false)), LinkedSpan(context(true)))))
        // The description shows the probability to six decimal places, formatted in the default
        // locale.
        assertEquals(String.format("ProbabilitySampler{%.6f}", 0.25), sampler.description)
        assertEquals(ProbabilitySampler(0.25, 100L), sampler)
    }
}
