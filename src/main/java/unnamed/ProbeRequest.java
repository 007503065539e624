package unnamed;

import com.bradania.android.sdk.Models.Config.Command;

import java.util.ArrayList;

/**
 * One probe command for ProbeCommands: the command line ("PROBE|id=..<CMD>..|"), the log tag its
 * result is stored under ("logc"), and the conditions the config job attaches.
 */
public final class ProbeRequest {
    public String command;
    public String tag;
    /** Run even when the usual throttles would skip it. */
    public boolean forced;
    public boolean roamingAllowed;
    /** Hour ranges (HHmm) in which the command must not run, as the config lists them. */
    public ArrayList<Command.DateRangeString> excludedHours;
    /** Traffic the command needs, in MB; null when the config sets none. */
    public Double minTrafficMb;
}
