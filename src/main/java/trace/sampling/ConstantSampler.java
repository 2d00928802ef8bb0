/*
 * OpenCensus Sampler whose decision ignores every span input and depends only on kind. Its
 * description and toString name which of the two behaviours it has.
 */
package trace.sampling;

import io.opencensus.trace.Sampler;
import io.opencensus.trace.SpanContext;
import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;

import java.util.List;

public final class ConstantSampler
extends Sampler {
    // 0 always samples, anything else never does
    public final int kind;

    public ConstantSampler(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getDescription() {
        // getDescription and toString return the same text for each kind.
        if (this.kind == 0) {
            return "AlwaysSampleSampler";
        }
        return "NeverSampleSampler";
    }

    @Override
    public final boolean shouldSample(SpanContext parentContext, Boolean hasRemoteParent, TraceId traceId, SpanId spanId, String name, List parentLinks) {
        // The parent context, links and ids are not consulted.
        return this.kind == 0;
    }

    @Override
    public final String toString() {
        if (this.kind == 0) {
            return "AlwaysSampleSampler";
        }
        return "NeverSampleSampler";
    }
}
