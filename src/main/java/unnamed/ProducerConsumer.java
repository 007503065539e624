/*
 * Consumer that starts its producer as soon as it is built. The constructor copies extras, reports
 * request start through context, then asks the producer for results with a callback bound to this
 * object. Each result goes through setResult, and success is reported for an accepted last result.
 * Closing an unfinished request reports cancellation and cancels listener. With kind 0, results
 * are CloseHelper values: they are cloned on read and closed when consumed.
 */
package unnamed;

public final class ProducerConsumer extends BaseConsumer {
    public final int kind;
    public final ImageRequestContext listener;
    public final ForwardingRequestListener context;

    public ProducerConsumer(Producer producer, ImageRequestContext listener, ForwardingRequestListener context, int kind) {
        this.kind = kind;
        SharedHelpers.checkParameterNotNull(producer, "producer");
        this.listener = listener;
        this.context = context;
        Assertions2.isTracing();
        this.extras = listener.extras;
        Assertions2.isTracing();
        context.onRequestStart(listener);
        Assertions2.isTracing();
        // This comes last so that extras and the start notification are already in place if the
        // producer delivers a result straight away.
        producer.produceResults(new ConsumerCallback(this, 0), listener);
    }

    public final void onNewResult(Object obj, int i, ProducerContext producerContext) {
        SharedHelpers.checkParameterNotNull(producerContext, "producerContext");
        // setResult is told whether the status flags mark a last result. Success is sent only when
        // that call returns true and the result is last, so intermediate results send no
        // notification.
        if (setResult(obj, StatusFlags.isLast(i), ((BaseProducerContext) producerContext).extras) && StatusFlags.isLast(i)) {
            ForwardingRequestListener forwardingRequestListener = this.context;
            BaseProducerContext baseProducerContext = this.listener;
            forwardingRequestListener.onRequestSuccess(baseProducerContext);
        }
    }

    @Override
    public void consumeResult(Object obj) {
        switch (kind) {
            case 0:
                CloseHelper.closeSafely((CloseHelper) obj);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean close() {
        // A false from the base close ends the call here, with no cancellation report.
        if (!super.close()) {
            return false;
        } else {
            // Only an unfinished request counts as cancelled. The listener wrapper is told first,
            // then the request context is cancelled.
            if (!this.isFinished()) {
                ForwardingRequestListener forwardingRequestListener = this.context;
                BaseProducerContext baseProducerContext = this.listener;
                forwardingRequestListener.onRequestCancellation(baseProducerContext);
                baseProducerContext.cancel();
            }

            return true;
        }
    }

    @Override
    public Object getResult() {
        switch (kind) {
            case 0:
                // For kind 0 the caller gets the value from cloneOrNull rather than the stored
                // reference.
                return CloseHelper.cloneOrNull((CloseHelper) super.getResult());
            default:
                return super.getResult();
        }
    }
}
