/*
 * Holds a producer source and a signal channel created at construction; close sends the unit value
 * into that channel as a signal.
 */
package unnamed;

public final class ChannelHolder implements AutoCloseableSource {
   public final ProducerSource source;
   public final SignalChannel channel;

   public ChannelHolder(ProducerSource source) {
      this.source = source;
      this.channel = ChannelFactory.create(0, 7, null);
   }

   @Override
   public final void close() {
      this.channel.send(UnitValue.INSTANCE);
   }
}
