/*
 * Declares the per-message operations of a protobuf schema: merging, freezing, initialization
 * checks, parsing, sizing, writing, hashing and equality. Messages are passed as Object or as the
 * generated message type, so callers must supply instances the schema is built for.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import java.io.IOException;

public interface MessageSchema {
   androidx.datastore.preferences.protobuf.e getDefaultInstance();

   void mergeFrom(Object message, Object other);

   void makeImmutable(Object message);

   boolean isInitialized(Object message);

   /**
    * Reading can fail with IOException when the input is malformed or cannot be read.
    */
   void readFrom(Object message, androidx.datastore.preferences.protobuf.d reader, RegistryProvider registry) throws IOException;

   int computeSerializedSize(androidx.datastore.preferences.protobuf.e message);

   /**
    * Throws OutOfSpaceException when the writer's buffer cannot hold the encoded message.
    */
   void writeTo(Object message, GestureListener writer) throws CodedOutputStream.OutOfSpaceException;

   int computeHashCode(androidx.datastore.preferences.protobuf.e message);

   boolean isEqual(androidx.datastore.preferences.protobuf.e message, androidx.datastore.preferences.protobuf.e other);
}
