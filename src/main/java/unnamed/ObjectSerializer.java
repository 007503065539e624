package unnamed;

/**
 * deserialize is expected to read back what serialize writes for the same descriptor.
 */
public interface ObjectSerializer {
   yQ1 getDescriptor();

   void serialize(G00 encoder, Object value);

   Object deserialize(EM decoder);
}
