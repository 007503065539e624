/*
 * Builder for ResultMessage that mirrors each field as a setter. Every mutator first calls
 * copyOnWrite and then delegates to a static ResultMessage helper on the held instance, so any new
 * mutator must keep that order. The two repeated fields, entries of DeviceInfo and labels, can be
 * added one at a time, added in bulk or cleared. Their getters return read-only views of the
 * instance's lists. Reads skip copyOnWrite because they change nothing.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResultBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
  /**
   * Appends every element of values to the entries list; it does not replace the list.
   */
  public final void addAllEntries(Iterable values) {
    this.copyOnWrite();
    ResultMessage.addAllEntries((ResultMessage)this.instance, values);
  }

  /**
   * Appends every element of values to the labels list.
   */
  public final void addAllLabels(Iterable values) {
    this.copyOnWrite();
    ResultMessage.addAllLabels((ResultMessage)this.instance, values);
  }

  /**
   * Empties the entries list, leaving labels untouched.
   */
  public final void clearEntries() {
    this.copyOnWrite();
    ResultMessage.clearEntries((ResultMessage)this.instance);
  }

  /**
   * Wrapped read-only, so entries can change only through the add and clear methods, which call
   * copyOnWrite first.
   */
  public final List getEntriesList() {
    List entries = Collections.unmodifiableList(((ResultMessage)this.instance).getEntriesList());
    return entries;
  }

  /**
   * Same read-only wrapping as getEntriesList, so label changes must also go through addAllLabels.
   */
  public final List getLabelsList() {
    List labels = Collections.unmodifiableList(((ResultMessage)this.instance).getLabelsList());
    return labels;
  }

  /**
   * Adds a single DeviceInfo at the end of entries.
   */
  public final void addEntry(DeviceInfo value) {
    this.copyOnWrite();
    ResultMessage.addEntry((ResultMessage)this.instance, value);
  }

  public final void setEnabled(boolean value) {
    this.copyOnWrite();
    ResultMessage.setEnabled((ResultMessage)this.instance, value);
  }

  public final void setHost(String value) {
    this.copyOnWrite();
    ResultMessage.setHost((ResultMessage)this.instance, value);
  }

  public final void setPath(String value) {
    this.copyOnWrite();
    ResultMessage.setPath((ResultMessage)this.instance, value);
  }

  /**
   * Takes a long like the other millisecond fields; only the timestamp, latency and jitter setters
   * share this width.
   */
  public final void setDurationMs(long value) {
    this.copyOnWrite();
    ResultMessage.setDurationMs((ResultMessage)this.instance, value);
  }

  public final void setName(String value) {
    this.copyOnWrite();
    ResultMessage.setName((ResultMessage)this.instance, value);
  }

  public final void setRegion(String value) {
    this.copyOnWrite();
    ResultMessage.setRegion((ResultMessage)this.instance, value);
  }

  public final void setNetwork(String value) {
    this.copyOnWrite();
    ResultMessage.setNetwork((ResultMessage)this.instance, value);
  }

  public final void setCarrier(String value) {
    this.copyOnWrite();
    ResultMessage.setCarrier((ResultMessage)this.instance, value);
  }

  public final void setRoaming(boolean value) {
    this.copyOnWrite();
    ResultMessage.setRoaming((ResultMessage)this.instance, value);
  }

  public final void setUrl(String value) {
    this.copyOnWrite();
    ResultMessage.setUrl((ResultMessage)this.instance, value);
  }

  public final void setCellular(boolean value) {
    this.copyOnWrite();
    ResultMessage.setCellular((ResultMessage)this.instance, value);
  }

  /**
   * Port, signal, status and count are the int-valued fields of the message.
   */
  public final void setPort(int value) {
    this.copyOnWrite();
    ResultMessage.setPort((ResultMessage)this.instance, value);
  }

  public final void setSignal(int value) {
    this.copyOnWrite();
    ResultMessage.setSignal((ResultMessage)this.instance, value);
  }

  public final void setStatus(int value) {
    this.copyOnWrite();
    ResultMessage.setStatus((ResultMessage)this.instance, value);
  }

  public final void setCount(int value) {
    this.copyOnWrite();
    ResultMessage.setCount((ResultMessage)this.instance, value);
  }

  public final void setTimestampMs(long value) {
    this.copyOnWrite();
    ResultMessage.setTimestampMs((ResultMessage)this.instance, value);
  }

  public final void setLatencyMs(long value) {
    this.copyOnWrite();
    ResultMessage.setLatencyMs((ResultMessage)this.instance, value);
  }

  public final void setJitterMs(long value) {
    this.copyOnWrite();
    ResultMessage.setJitterMs((ResultMessage)this.instance, value);
  }

  public final void setIspName(String value) {
    this.copyOnWrite();
    ResultMessage.setIspName((ResultMessage)this.instance, value);
  }

  public ResultBuilder(com.google.protobuf.e defaultInstance) {
    super(defaultInstance);
  }
}
