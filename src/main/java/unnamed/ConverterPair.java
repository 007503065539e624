/*
 * Holds a pair of one-argument functions, one for encoding and one for decoding; the constructor
 * takes the encoder first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConverterPair implements ValueConverter {
   public final Function1 decoder;
   public final Function1 encoder;

   public ConverterPair(Function1 encoder, Function1 decoder) {
      this.encoder = encoder;
      this.decoder = decoder;
   }

}
