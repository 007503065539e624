/*
 * Declares a single callback that is handed the MediaPeriod asking to continue loading.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;

public interface ContinueLoadingListener {

  void onContinueLoadingRequested(MediaPeriod handle);
}
