/*
 * Interface extending DescriptorHolder that also exposes a class through getDescriptorClass.
 */
package unnamed;

public interface DescribedMessage extends DescriptorHolder {
    Class getDescriptorClass();
}
