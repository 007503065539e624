package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder {
   public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
   public static final FieldDescriptor LOG_REQUEST_FIELD = FieldDescriptor.of("logRequest");

   @Override
   public final void encode(Object value, Object contextArg) throws IOException {
      BatchedRequest request = (BatchedRequest)value;
      ObjectEncoderContext context = (ObjectEncoderContext)contextArg;
      // The cast requires a BatchedRequestValue; any other BatchedRequest throws
      // ClassCastException.
      ArrayList events = ((BatchedRequestValue)request).events;
      // The whole event list is written as one logRequest field.
      context.add(LOG_REQUEST_FIELD, events);
   }
}
