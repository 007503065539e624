package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the per-core directories under /sys/devices/system/cpu: "cpu" followed by digits only,
 * such as cpu0 or cpu12, but not cpufreq or cpuidle.
 */
public final class CpuDirFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return name.matches("cpu[0-9]+");
    }
}
