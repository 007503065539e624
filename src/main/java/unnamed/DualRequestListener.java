package unnamed;

import java.util.Map;

/**
 * Forwards each request event to two listeners, either of which may be null. The primary gets ids
 * taken from the context; the secondary gets the context itself. The primary runs first, so an
 * exception there skips the secondary.
 */
public final class DualRequestListener implements RequestLifecycleListener, ProducerContextHolder {
    public final RequestIdListener primaryListener;
    public final RequestListenerChain secondaryListener;
    public final RequestIdListener primaryProducerListener;
    public final RequestLifecycleListener secondaryProducerListener;

    public DualRequestListener(RequestListenerBuilder requestListenerBuilder, RequestListenerChain requestListenerChain) {
        // Both primary fields hold the same builder, and both secondary fields hold the same
        // chain.
        this.primaryListener = requestListenerBuilder;
        this.secondaryListener = requestListenerChain;
        this.primaryProducerListener = requestListenerBuilder;
        this.secondaryProducerListener = requestListenerChain;
    }

    @Override
    public final void onProducerStart(PipelineContext producerContext, String str, Map map) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            // This cast requires every context passed in to be a PipelineContextImpl; any other
            // type throws ClassCastException. The same holds for every event below that reads ids
            // from the context.
            requestIdListener.onProducerStart(((PipelineContextImpl) producerContext).requestId, str, map);
        }
        RequestListenerChain requestListenerChain = this.secondaryListener;
        if (requestListenerChain != null) {
            requestListenerChain.onProducerStart(producerContext, str, map);
        }
    }

    @Override
    public final void onRequestCancelled(PipelineContext producerContext) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            requestIdListener.onRequestCancelled(((PipelineContextImpl) producerContext).requestId);
        }
        RequestListenerChain requestListenerChain = this.secondaryListener;
        if (requestListenerChain != null) {
            requestListenerChain.onRequestCancelled(producerContext);
        }
    }

    @Override
    public final void onUltimateProducerReached(PipelineContext producerContext, String str, boolean flag) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            requestIdListener.onUltimateProducerReached(((PipelineContextImpl) producerContext).requestId, str, flag);
        }
        RequestListenerChain requestListenerChain = this.secondaryListener;
        if (requestListenerChain != null) {
            requestListenerChain.onUltimateProducerReached(producerContext, str, flag);
        }
    }

    @Override
    public final void onProducerFailed(PipelineContext producerContext, Throwable th) {
        ParamChecks.checkParameterNotNull(producerContext, "producerContext");
        RequestIdListener requestIdListener = this.primaryProducerListener;
        if (requestIdListener != null) {
            // A failure report to the primary also carries the image id and the context's extra
            // data.
            PipelineContextImpl context = (PipelineContextImpl) producerContext;
            requestIdListener.onProducerFailed(context.imageId, context.requestId, th, context.getExtraData());
        }
        if (this.secondaryProducerListener != null) {
            this.secondaryProducerListener.onProducerFailed(producerContext, th);
        }
    }

    @Override
    public final void onProducerFinished(PipelineContext producerContext) {
        ParamChecks.checkParameterNotNull(producerContext, "producerContext");
        RequestIdListener requestIdListener = this.primaryProducerListener;
        if (requestIdListener != null) {
            PipelineContextImpl context = (PipelineContextImpl) producerContext;
            requestIdListener.onProducerFinished(context.imageId, context.requestId, context.getExtraData());
        }
        if (this.secondaryProducerListener != null) {
            this.secondaryProducerListener.onProducerFinished(producerContext);
        }
    }

    @Override
    public final void onProducerCancelled(PipelineContext producerContext, String str) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            requestIdListener.onProducerCancelled(((PipelineContextImpl) producerContext).requestId, str);
        }
        RequestListenerChain requestListenerChain = this.secondaryListener;
        if (requestListenerChain != null) {
            requestListenerChain.onProducerCancelled(producerContext, str);
        }
    }

    @Override
    public final void onRequestFinished(ImageRequestContext imageRequestContext) {
        // Unlike the other events, this argument is not null-checked.
        RequestIdListener requestIdListener = this.primaryProducerListener;
        if (requestIdListener != null) {
            requestIdListener.onRequestFinished(imageRequestContext.requestId, imageRequestContext.producerName, imageRequestContext.imageRequestId, imageRequestContext.getExtraData());
        }
        if (this.secondaryProducerListener != null) {
            this.secondaryProducerListener.onRequestFinished(imageRequestContext);
        }
    }

    @Override
    public final void onRequestFailure(PipelineContext producerContext, String str, Throwable th, Map map) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            requestIdListener.onRequestFailure(((PipelineContextImpl) producerContext).requestId, str, th, map);
        }
        RequestListenerChain requestListenerChain = this.secondaryListener;
        if (requestListenerChain != null) {
            requestListenerChain.onRequestFailure(producerContext, str, th, map);
        }
    }

    @Override
    public final void onIntermediateResult(PipelineContext producerContext) {
        ParamChecks.checkParameterNotNull(producerContext, "producerContext");
        RequestIdListener requestIdListener = this.primaryProducerListener;
        if (requestIdListener != null) {
            // An intermediate result reaches the primary as onRequestSucceeded, with only the
            // request id.
            requestIdListener.onRequestSucceeded(((PipelineContextImpl) producerContext).requestId);
        }
        if (this.secondaryProducerListener != null) {
            this.secondaryProducerListener.onIntermediateResult(producerContext);
        }
    }

    @Override
    public final boolean requiresExtraMap(PipelineContext producerContext, String str) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        Boolean bool = null;
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            bool = requestIdListener.requiresExtraMap(((PipelineContextImpl) producerContext).requestId);
        }
        // The secondary is consulted only when the primary does not answer TRUE, so one TRUE is
        // enough.
        if (!ParamChecks.areEqual(bool, Boolean.TRUE)) {
            RequestListenerChain requestListenerChain = this.secondaryListener;
            bool = requestListenerChain != null ? Boolean.valueOf(requestListenerChain.requiresExtraMap(producerContext, str)) : null;
        }
        // When neither listener gives an answer, no extra map is required.
        return bool != null ? bool.booleanValue() : false;
    }

    @Override
    public final void onRequestEvent(PipelineContext producerContext, String str) {
        ParamChecks.checkParameterNotNull(producerContext, "context");
        RequestIdListener requestIdListener = this.primaryListener;
        if (requestIdListener != null) {
            requestIdListener.onRequestEvent(((PipelineContextImpl) producerContext).requestId, str);
        }
        RequestListenerChain requestListenerChain = this.secondaryListener;
        if (requestListenerChain != null) {
            requestListenerChain.onRequestEvent(producerContext, str);
        }
    }
}
