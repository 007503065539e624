/*
 * Encodes a batched log request by writing its list of log requests under one field named
 * logRequest, through a single shared encoder instance.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements ObjectEncoder {
   public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
   public static final FieldDescriptor LOG_REQUEST_FIELD = FieldDescriptor.of("logRequest");

   @Override
   public final void encode(Object value, Object contextArg) throws IOException {
      // Both casts expect a BatchedLogRequest and an ObjectEncoderContext; any other type throws
      // ClassCastException.
      BatchedLogRequest request = (BatchedLogRequest)value;
      ObjectEncoderContext context = (ObjectEncoderContext)contextArg;
      List events = request.getLogRequests();
      context.add(LOG_REQUEST_FIELD, events);
   }
}
