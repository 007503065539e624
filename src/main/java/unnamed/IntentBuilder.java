/*
 * Collects a URI, flags and extras through setters, then produces a BuiltResult.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    void setExtras(Bundle bundle);

    BuiltResult build();

    void setFlags(int i);

    void setUri(Uri uri);
}
