/*
 * Callbacks for when a video output surface is created and destroyed, each receiving that surface.
 */
package unnamed;

import android.view.Surface;

public interface VideoSurfaceListener
{
    void onVideoSurfaceCreated(Surface surface);

    void onVideoSurfaceDestroyed(Surface surface);
}
