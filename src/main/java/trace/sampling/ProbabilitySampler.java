/*
 * OpenCensus Sampler that samples a span whenever its parent or any linked parent span is sampled.
 * Otherwise it decides from the trace id, comparing the absolute value of its lower 64 bits
 * against idUpperBound. probability is used only for the description, equality and hashing; the
 * decision itself uses idUpperBound.
 */
package trace.sampling;

import io.opencensus.trace.Sampler;
import io.opencensus.trace.Span;
import io.opencensus.trace.SpanContext;
import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;

import java.util.Iterator;
import java.util.List;

public final class ProbabilitySampler
extends Sampler {
    public final double probability;
    public final long idUpperBound;

    public ProbabilitySampler(double probability, long idUpperBound) {
        this.probability = probability;
        this.idUpperBound = idUpperBound;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ProbabilitySampler) {
            ProbabilitySampler other = (ProbabilitySampler)object;
            // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0,
            // which matches hashCode's use of the same bits.
            return Double.doubleToLongBits(this.probability) == Double.doubleToLongBits(other.probability) && this.idUpperBound == other.idUpperBound;
        }
        return false;
    }

    @Override
    public final String getDescription() {
        // Prints six decimals in the default locale; for example, 0.25 gives
        // ProbabilitySampler{0.250000}.
        return String.format("ProbabilitySampler{%.6f}", Double.valueOf(this.probability));
    }

    @Override
    public final int hashCode() {
        // Each field's 64 bits are folded to 32 by xor with the high half, then combined with the
        // prime 1000003.
        int n = (int)(1000003 ^ (Double.doubleToLongBits(this.probability) ^ Double.doubleToLongBits(this.probability) >>> 32));
        long l = this.idUpperBound;
        return n * 1000003 ^ (int)(l ^ l >>> 32);
    }

    @Override
    public final boolean shouldSample(SpanContext parentContext, Boolean hasRemoteParent, TraceId traceId, SpanId spanId, String name, List parentLinks) {
        if (parentContext != null && parentContext.getTraceOptions().isSampled()) {
            return true;
        }
        // Null links are allowed; a single sampled link is enough to sample.
        if (parentLinks != null) {
            Iterator iterator = parentLinks.iterator();
            while (iterator.hasNext()) {
                Span span = (Span)iterator.next();
                if (!span.getContext().getTraceOptions().isSampled()) continue;
                return true;
            }
        }
        // With idUpperBound at Long.MAX_VALUE / 2, about half of uniformly random ids pass.
        // Math.abs(Long.MIN_VALUE) stays negative, so that one id passes for any bound above
        // Long.MIN_VALUE.
        return Math.abs(traceId.getLowerLong()) < this.idUpperBound;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ProbabilitySampler{");
        stringBuilder.append("probability=");
        stringBuilder.append(this.probability);
        stringBuilder.append(", ");
        stringBuilder.append("idUpperBound=");
        stringBuilder.append(this.idUpperBound);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
