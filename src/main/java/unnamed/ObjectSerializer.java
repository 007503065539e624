/*
 * Declares a kotlinx.serialization serializer for untyped values: a descriptor plus encoding and
 * decoding of one object.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface ObjectSerializer {
   SerialDescriptor getDescriptor();

   void serialize(Encoder encoder, Object value);

   Object deserialize(Decoder decoder);
}
