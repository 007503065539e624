/*
 * Mutable builder for a DeviceInfo message. Every setter first calls copyOnWrite and then passes
 * the value to the matching static setter on DeviceInfo, so edits land on a private instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class DeviceInfoBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
   public DeviceInfoBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }

   public final void setFlag(boolean value) {
      // copyOnWrite must come before each write. Without it, a change could reach a message
      // already built from this builder, or the default instance passed to the constructor.
      this.copyOnWrite();
      DeviceInfo.setFlag((DeviceInfo)this.instance, value);
   }

   public final void setTimestamp(long value) {
      this.copyOnWrite();
      DeviceInfo.setTimestamp((DeviceInfo)this.instance, value);
   }

   public final void setDuration(long value) {
      this.copyOnWrite();
      DeviceInfo.setDuration((DeviceInfo)this.instance, value);
   }

   public final void setAttributes(ByteStringValue value) {
      this.copyOnWrite();
      DeviceInfo.setAttributes((DeviceInfo)this.instance, value);
   }

   public final void setNetwork(NetworkInfo value) {
      this.copyOnWrite();
      DeviceInfo.setNetwork((DeviceInfo)this.instance, value);
   }

   public final void setCount(long value) {
      this.copyOnWrite();
      DeviceInfo.setCount((DeviceInfo)this.instance, value);
   }

   public final void setVersion(int value) {
      this.copyOnWrite();
      DeviceInfo.setVersion((DeviceInfo)this.instance, value);
   }

   public final void setPlatform(int value) {
      this.copyOnWrite();
      DeviceInfo.setPlatform((DeviceInfo)this.instance, value);
   }

   public final void setName(String value) {
      this.copyOnWrite();
      DeviceInfo.setName((DeviceInfo)this.instance, value);
   }

}
