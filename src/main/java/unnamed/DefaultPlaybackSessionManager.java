/*
 * Tracks playback sessions keyed by generated ids. For a window index and an optional media period
 * it picks the matching session, or creates one, and tells a listener when the current non-ad
 * session starts. handleTimelineUpdate is the entry point: an empty timeline finishes the current
 * session; otherwise it switches currentSessionId to the matching session and calls
 * updateSessionState. Sessions with no position yet (-1) take one from later period ids inside
 * getOrCreateSession. The created and active flags make each notification step run once per
 * session.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.HashMap;
import java.util.Random;

public final class DefaultPlaybackSessionManager {

  /**
   * Static, so every manager instance draws ids from the same supplier.
   */
  public static final SessionIdSupplier sessionIdSupplier = new SessionIdSupplier(1);
  public static final Random random = new Random();
  public SessionListener listener;
  public String currentSessionId;
  public final Timeline.Window window = new Timeline.Window();
  /**
   * Scratch Period refilled by each getPeriodByUid call, so read it only right after that call.
   */
  public final Timeline.Period period = new Timeline.Period();
  public final HashMap<String, PlaybackSession> sessions = new HashMap<>();
  public Timeline timeline = Timeline.EMPTY;
  /**
   * -1 means none recorded; comparisons use lastKnownPosition + 1, so while it is -1 any position
   * of 0 or more passes.
   */
  public long lastKnownPosition = -1;

  /**
   * Keeps the session's position, when it has one, as the floor for later events, and clears the
   * current id without removing the session from the map.
   */
  public final void finishSession(PlaybackSession playbackSession) {
    long j = playbackSession.position;
    if (j != -1) {
      this.lastKnownPosition = j;
    }
    this.currentSessionId = null;
  }

  /**
   * Scans all sessions for the best match and creates and stores a new session only when none
   * matches; the scan may also give positions to sessions that lack one.
   */
  public final PlaybackSession getOrCreateSession(int windowIndex, IndexPayload mediaPeriodId) {
    PlaybackSession nextSession = null;
    long minPosition = Long.MAX_VALUE;
    for (PlaybackSession session : this.sessions.values()) {
      long position = session.position;
      IndexPayload mediaPeriodId2 = session.mediaPeriodId;
      long keepPosition = position;
      // A session in this window with no position takes the period's positionUs, if that is not
      // behind the current session's position or, lacking one, lastKnownPosition + 1.
      if (keepPosition == -1
          && windowIndex == session.windowIndex
          && mediaPeriodId != null) {
        long mediaStartPosition = mediaPeriodId.positionUs;
        DefaultPlaybackSessionManager sessionManager = session.manager;
        PlaybackSession currentSession = sessionManager.sessions.get(sessionManager.currentSessionId);
        // Example: no current session and lastKnownPosition 40 give 41, so a period at 41 sets the
        // position and one at 30 leaves it at -1.
        long lastMediaPosition = currentSession == null || currentSession.position == -1 ? sessionManager.lastKnownPosition + 1 : currentSession.position;
        if (mediaStartPosition >= lastMediaPosition) {
          session.position = mediaStartPosition;
        }
      }
      // With no period id only the window must agree; a session without a period id needs a non-ad
      // period at its position; otherwise position, ad group and ad index must all be equal.
      if (mediaPeriodId == null) {
        if (windowIndex != session.windowIndex) {
          continue;
        }
      } else if (mediaPeriodId2 == null) {
        if (!(!mediaPeriodId.isAd() && mediaPeriodId.positionUs == session.position)) {
          continue;
        }
      } else {
        if (!(mediaPeriodId.positionUs == mediaPeriodId2.positionUs
            && mediaPeriodId.adGroupIndex == mediaPeriodId2.adGroupIndex
            && mediaPeriodId.adIndexInAdGroup == mediaPeriodId2.adIndexInAdGroup)) {
          continue;
        }
      }
      // The lowest position wins and -1 counts as lowest; on a tie a later session replaces the
      // pick only when both carry period ids. Example: matches at 5 and 3 return the one at 3.
      long nextSessionPosition = session.position;
      if (nextSessionPosition == -1) {
        nextSession = session;
        minPosition = nextSessionPosition;
        continue;
      } else if (nextSessionPosition >= minPosition) {
        if (nextSessionPosition != minPosition
            || Util.castNonNull(nextSession).mediaPeriodId == null
            || mediaPeriodId2 == null) {
          continue;
        }
        nextSession = session;
        continue;
      } else {
        nextSession = session;
        minPosition = nextSessionPosition;
        continue;
      }
    }
    if (nextSession == null) {
      String sessionId = (String) sessionIdSupplier.get();
      nextSession = new PlaybackSession(this, sessionId, windowIndex, mediaPeriodId);
      this.sessions.put(sessionId, nextSession);
    }
    return nextSession;
  }

  public final synchronized String getSessionId(Timeline timeline, IndexPayload mediaPeriodId) {
    return getOrCreateSession(timeline.getPeriodByUid(mediaPeriodId.uid, this.period).windowIndex, mediaPeriodId).id;
  }

  public final void handleTimelineUpdate(TimelineEvent event) {
    Timeline timeline = event.timeline;
    int windowIndex = event.windowIndex;
    IndexPayload mediaPeriodId = event.mediaPeriodId;
    if (timeline.isEmpty()) {
      String str = this.currentSessionId;
      if (str != null) {
        PlaybackSession playbackSession = this.sessions.get(str);
        Assertions.checkNotNull(playbackSession);
        finishSession(playbackSession);
        return;
      }
      return;
    }
    // Read before currentSessionId changes, so the ad check below compares against the session
    // that was current before this event.
    PlaybackSession currentSession = this.sessions.get(this.currentSessionId);
    this.currentSessionId = getOrCreateSession(windowIndex, mediaPeriodId).id;
    updateSessionState(event);
    if (mediaPeriodId == null || !mediaPeriodId.isAd()) {
      return;
    }
    long j = mediaPeriodId.positionUs;
    if (currentSession != null && currentSession.position == j) {
      IndexPayload indexAd = currentSession.mediaPeriodId;
      if (indexAd != null
          && indexAd.adGroupIndex == mediaPeriodId.adGroupIndex
          && indexAd.adIndexInAdGroup == mediaPeriodId.adIndexInAdGroup) {
        return;
      }
    }
    // For an ad not matching the previous session's ad, also get or create a session for a payload
    // built from just the uid and position.
    getOrCreateSession(windowIndex, new IndexPayload(mediaPeriodId.uid, mediaPeriodId.positionUs));
    listener.getClass();
  }

  public final synchronized void updateSessionState(TimelineEvent event) {
    Assertions.checkNotNull(this.listener);

    if (event.timeline.isEmpty()) {
      return;
    }

    IndexPayload mediaPeriodId = event.mediaPeriodId;
    if (mediaPeriodId != null) {
      long eventMediaPosition = mediaPeriodId.positionUs;
      PlaybackSession currentSession = this.sessions.get(this.currentSessionId);
      long currentSessionPosition = currentSession == null || currentSession.position == -1 ? this.lastKnownPosition + 1 : currentSession.position;
      // Events behind the current position are dropped; e.g. a current session at 100 drops an
      // event at 90, and so does a current session without a position that sits in another window.
      if (eventMediaPosition < currentSessionPosition) {
        return;
      }
      PlaybackSession currentSession2 = this.sessions.get(this.currentSessionId);
      if (currentSession2 != null && currentSession2.position == -1 && currentSession2.windowIndex != event.windowIndex) {
        return;
      }
    }

    PlaybackSession playbackSession = getOrCreateSession(event.windowIndex, event.mediaPeriodId);
    if (this.currentSessionId == null) {
      this.currentSessionId = playbackSession.id;
    }
    if (event.mediaPeriodId != null && event.mediaPeriodId.isAd()) {
      IndexPayload mediaPeriodId3 = event.mediaPeriodId;
      // Built from uid, position and ad group, without the ad index; the created flag lets this
      // block run once per such session.
      IndexPayload mediaPeriodId2 = new IndexPayload(mediaPeriodId3.uid, mediaPeriodId3.positionUs, mediaPeriodId3.adGroupIndex);
      PlaybackSession playbackSession2 = getOrCreateSession(event.windowIndex, mediaPeriodId2);
      if (!playbackSession2.created) {
        playbackSession2.created = true;
        event.timeline.getPeriodByUid(event.mediaPeriodId.uid, this.period);
        Math.max(0L, Util.usToMs(this.period.getAdGroupTimeUs(event.mediaPeriodId.adGroupIndex)) + this.period.getPositionInWindowMs());
        this.listener.getClass();
      }
    }
    if (!playbackSession.created) {
      playbackSession.created = true;
      this.listener.getClass();
    }
    // The active flag makes this run once per session, so if an ad event is the first to reach it,
    // onSessionStarted is never called for that session.
    if (playbackSession.id.equals(this.currentSessionId) && !playbackSession.active) {
      playbackSession.active = true;
      SessionListener sessionListener2 = this.listener;
      String sId = playbackSession.id;
      sessionListener2.getClass();
      IndexPayload mediaPeriodId4 = event.mediaPeriodId;
      if (mediaPeriodId4 == null || !mediaPeriodId4.isAd()) {
        sessionListener2.onSessionStarted();
        sessionListener2.sessionId = sId;
        sessionListener2.metricsBuilder = MediaMetricsBuilders.setPlayerVersion(MediaMetricsBuilders.setPlayerName(MetricsFactory.newBuilder()));
        sessionListener2.onSessionStateChanged(event.timeline, event.mediaPeriodId);
      }
    }
  }
}
