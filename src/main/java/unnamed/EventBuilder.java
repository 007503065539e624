/*
 * Builder for EventMessage in which each setter calls copyOnWrite before writing one field into
 * the held instance. Any new setter must keep that order, so that writes go to the builder's
 * working instance.
 */
package unnamed;

public final class EventBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
  public final void setSessionId(String value) {
    this.copyOnWrite();
    EventMessage.setSessionId((EventMessage)this.instance, value);
  }

  public final void setNetworkType(String value) {
    this.copyOnWrite();
    EventMessage.setNetworkType((EventMessage)this.instance, value);
  }

  public final void setEvent(EventData value) {
    this.copyOnWrite();
    EventMessage.setEvent((EventMessage)this.instance, value);
  }

  public EventBuilder(com.google.protobuf.e defaultInstance) {
    super(defaultInstance);
  }
}
