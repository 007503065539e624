/*
 * Holds a protocol-buffer message with five optional sub-message fields, a tD0 header and four uD0
 * fields, each tracked by one presence bit in bitField0 (1, 2, 4, 8 and 16 for fields 1 to 5). The
 * stream constructor parses fields, merges repeated ones and keeps unrecognized ones in
 * unknownFields. d writes the present fields in field order and then the unknown fields, and a
 * computes and caches the matching byte size; d calls a first, so the size is cached before
 * writing.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class SettingsMessage2 extends Sf0 {
   public int bitField0;
   public tD0 header;
   public uD0 body;
   public uD0 footer;
   public uD0 extra;
   public uD0 trailer;
   /**
    * -1 means not yet computed; isInitialized sets it to 1.
    */
   public byte memoizedIsInitialized;
   /**
    * -1 means not yet computed; a stores the size here on its first call.
    */
   public int memoizedSerializedSize;
   public ts unknownFields;
   /**
    * The static block gives the shared default instance its default sub-messages.
    */
   public static final rD0 PARSER = new rD0(2);
   public static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();

   public SettingsMessage2(vD0 builder) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // Unknown fields come from the builder's a field.
      this.unknownFields = builder.a;
   }

   public SettingsMessage2() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ts.a;
   }

   public SettingsMessage2(cz input, V40 extensionRegistry) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      boolean done = false;
      // Every field starts at its default instance, so a field absent from the input is not null
      // after parsing.
      this.header = tD0.g;
      this.body = uD0.g;
      this.footer = uD0.g;
      this.extra = uD0.g;
      this.trailer = uD0.g;
      rs unknownFieldSetBuilder = new rs();
      // Unrecognized fields are written through output into unknownFieldSetBuilder.
      Yi output = Yi.u(unknownFieldSetBuilder, 1);

      try {
         while(!done) {
            try {
               try {
                  // lets the checked exception catch clauses compile
                  if (false) {
                     throw (InvalidProtocolBufferException) null;
                  }

                  sD0 subBuilder = null;
                  // Tag 0 marks the end of input and stops the loop.
                  int n = input.n();
                  if (n != 0) {
                     uD0 parsed;
                     // tags 10, 18, 26, 34 and 42 are the length-delimited fields 1 to 5
                     if (n == 10) {
                        // When field 1 was already seen, the earlier value is merged with the new
                        // one through an sD0 builder, so a repeated field combines with the
                        // earlier value rather than replacing it.
                        if ((this.bitField0 & 1) == 1) {
                           tD0 previous = this.header;
                           subBuilder = new sD0(0);
                           subBuilder.f(previous);
                        }

                        this.header = (tD0)input.g(tD0.h, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.f(this.header);
                           this.header = subBuilder.d();
                        }

                        this.bitField0 |= 1;
                     } else if (n != 18) {
                        if (n != 26) {
                           if (n != 34) {
                              if (n != 42) {
                                 // Any other tag goes to q along with output; false from q ends
                                 // parsing.
                                 if (!input.q(n, output)) {
                                    done = true;
                                 }
                              } else {
                                 // Same merge-on-repeat rule as field 1, here for field 5 using
                                 // bit 16; fields 2 to 4 below follow it with bits 2, 4 and 8.
                                 if ((this.bitField0 & 16) == 16) {
                                    subBuilder = uD0.g(this.trailer);
                                 }

                                 parsed = this.trailer = (uD0)input.g(uD0.h, extensionRegistry);
                                 if (subBuilder != null) {
                                    subBuilder.g(parsed);
                                    this.trailer = subBuilder.e();
                                 }

                                 this.bitField0 |= 16;
                              }
                           } else {
                              if ((this.bitField0 & 8) == 8) {
                                 subBuilder = uD0.g(this.extra);
                              }

                              parsed = this.extra = (uD0)input.g(uD0.h, extensionRegistry);
                              if (subBuilder != null) {
                                 subBuilder.g(parsed);
                                 this.extra = subBuilder.e();
                              }

                              this.bitField0 |= 8;
                           }
                        } else {
                           if ((this.bitField0 & 4) == 4) {
                              subBuilder = uD0.g(this.footer);
                           }

                           parsed = this.footer = (uD0)input.g(uD0.h, extensionRegistry);
                           if (subBuilder != null) {
                              subBuilder.g(parsed);
                              this.footer = subBuilder.e();
                           }

                           this.bitField0 |= 4;
                        }
                     } else {
                        if ((this.bitField0 & 2) == 2) {
                           subBuilder = uD0.g(this.body);
                        }

                        parsed = this.body = (uD0)input.g(uD0.h, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.g(parsed);
                           this.body = subBuilder.e();
                        }

                        this.bitField0 |= 2;
                     }
                  } else {
                     done = true;
                  }
               } catch (InvalidProtocolBufferException e) {
                  // The partly parsed message is attached to the exception's a field before it is
                  // rethrown.
                  e.a = this;
                  throw e;
               } catch (IOException e) {
                  // Other IO failures are rewrapped as InvalidProtocolBufferException with the
                  // same message and the partial message attached.
                  InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                  wrapped.a = this;
                  throw wrapped;
               }
            } catch (Throwable e) {
               try {
                  if (false) {
                     throw (IOException) null;
                  }

                  // Even on failure, output is flushed and unknownFields built before the error
                  // propagates; an IOException from the flush is ignored.
                  output.m();
               } catch (IOException flushError) {
               } finally {
                  this.unknownFields = unknownFieldSetBuilder.g();
               }

               throw e;
            }
         }

         try {
            if (false) {
               throw (IOException) null;
            }

            // Normal completion flushes and builds unknownFields the same way.
            output.m();
         } catch (IOException e) {
         } finally {
            this.unknownFields = unknownFieldSetBuilder.g();
         }
      } catch (Throwable e) {
         // Any throwable, checked ones included, leaves the constructor as it is through
         // sneakyThrow.
         throw sneakyThrow(e);
      }
   }

   @Override
   public final Gf0 b() {
      // Returns a fresh builder, while c returns one already merged from this message.
      return vD0.e();
   }

   /**
    * Bit 4 is field 3, the footer.
    */
   public final boolean hasFooter() {
      return (this.bitField0 & 4) == 4;
   }

   @Override
   public final Gf0 c() {
      vD0 builder = vD0.e();
      builder.f(this);
      return builder;
   }

   @Override
   public final boolean isInitialized() {
      // No field is required, so the check always succeeds and only records 1.
      if (this.memoizedIsInitialized == 1) {
         return true;
      }

      this.memoizedIsInitialized = 1;
      return true;
   }

   @Override
   public final void d(Yi output) {
      // Calling a first fills the size cache before any field is written.
      this.a();
      if ((this.bitField0 & 1) == 1) {
         output.C(1, this.header);
      }

      if ((this.bitField0 & 2) == 2) {
         output.C(2, this.body);
      }

      if ((this.bitField0 & 4) == 4) {
         output.C(3, this.footer);
      }

      if ((this.bitField0 & 8) == 8) {
         output.C(4, this.extra);
      }

      if ((this.bitField0 & 16) == 16) {
         output.C(5, this.trailer);
      }

      output.F(this.unknownFields);
   }

   @Override
   public final int a() {
      int size = this.memoizedSerializedSize;
      // Returns the cached size once it has been computed.
      if (size != -1) {
         return size;
      }

      size = 0;
      if ((this.bitField0 & 1) == 1) {
         size = Yi.h(1, this.header);
      }

      if ((this.bitField0 & 2) == 2) {
         size += Yi.h(2, this.body);
      }

      if ((this.bitField0 & 4) == 4) {
         size += Yi.h(3, this.footer);
      }

      if ((this.bitField0 & 8) == 8) {
         size += Yi.h(4, this.extra);
      }

      if ((this.bitField0 & 16) == 16) {
         size += Yi.h(5, this.trailer);
      }

      // The unknown fields' size is added last: with fields 1 and 3 present, Yi.h sizes of 12 and
      // 5 and 4 unknown bytes give 21.
      size = this.unknownFields.size() + size;
      this.memoizedSerializedSize = size;
      return size;
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // The default instance gets the same field values as a message parsed from input with no
      // fields.
      DEFAULT_INSTANCE.header = tD0.g;
      uD0 defaultPart = uD0.g;
      DEFAULT_INSTANCE.body = defaultPart;
      DEFAULT_INSTANCE.footer = defaultPart;
      DEFAULT_INSTANCE.extra = defaultPart;
      DEFAULT_INSTANCE.trailer = defaultPart;
   }
}
