/*
 * Contract for fetching a URI's content with the given parameters; failures surface as
 * IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {
   FetchResult fetch(Uri uri, FetchParams params) throws IOException;
}
