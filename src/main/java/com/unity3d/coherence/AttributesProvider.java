/*
 * Reads common attributes as bytes from the native bridge, using the owning session's native
 * handle, a fixed 1 and the scope's id.
 */
package com.unity3d.coherence;

import unnamed.AttributeScope;

public final class AttributesProvider {

    public final CoherenceSession owner;

    public AttributesProvider(CoherenceSession owner) {
        this.owner = owner;
    }

    public final byte[] getCommonAttributes(AttributeScope name) {
        return CoherenceBridge.getCommonAttributes(owner.nativeHandle, 1, name.id);
    }

}
