// Stand-in for the system's side of a VPN interface (the VPN manager and its tun device), which Robolectric does not have: only the members this project calls.
package com.norrebex.gamebooster;

import android.content.pm.PackageManager;
import android.net.LinkAddress;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import com.android.internal.net.VpnConfig;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric shadow of {@link VpnService.Builder} (registered for every run in robolectric.properties):
 * its address, route and DNS server texts are parsed on this JVM, allowed apps are looked up in the package
 * manager; establish() takes the builder's settings as the system would and answers the interface, a file that
 * stands for the tun device. The last settings established stay readable through {@link #established()}.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    private static volatile VpnConfig established;

    @RealObject
    private VpnService.Builder realBuilder;

    // The builder's text forms parse with libcore's InetAddress.parseNumericAddress, which a desktop JVM lacks.
    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
        return realBuilder.addAddress(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
        return realBuilder.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws UnknownHostException {
        return realBuilder.addDnsServer(InetAddress.getByName(address));
    }

    /** The system looks an allowed app up among the installed packages: NameNotFoundException when it isn't there. */
    @Implementation
    protected void verifyApp(String packageName) throws PackageManager.NameNotFoundException {
        VpnService service = ReflectionHelpers.getField(realBuilder, "this$0");
        service.getPackageManager().getApplicationInfo(packageName, 0);
    }

    /** The system refuses an interface without an address. */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        VpnConfig config = ReflectionHelpers.getField(realBuilder, "mConfig");
        List<LinkAddress> addresses = ReflectionHelpers.getField(realBuilder, "mAddresses");
        if (addresses.isEmpty()) throw new IllegalArgumentException("At least one address must be specified");
        config.addresses = addresses;
        config.routes = ReflectionHelpers.getField(realBuilder, "mRoutes");
        established = config;
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    /** The settings of the last interface established, or null. */
    public static VpnConfig established() {
        return established;
    }

    @Resetter
    public static void reset() {
        established = null;
    }
}
