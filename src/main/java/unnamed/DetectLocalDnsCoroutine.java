/*
 * Coroutine body that lists the device's DNS servers for a React Native module and flags each one
 * whose address is loopback, private or link-local. invokeSuspend reads the servers through
 * NetworkUtils and normalizes each with DnsAddressParser. It then checks the resolved bytes
 * against IPv4 or IPv6 ranges and passes one result map to the callback. If anything in that work
 * throws, the callback gets a map holding an error code and message instead of the server list.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.dnsoptimizer.NativeDnsOptimizerModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.net.InetAddress;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DetectLocalDnsCoroutine extends SuspendLambda
  implements Function2<Object, Object, Object> {
  public final NativeDnsOptimizerModule module;
  public final Function1 callback;

  public DetectLocalDnsCoroutine(NativeDnsOptimizerModule nativeDnsOptimizerModule,
      Function1 function1, Continuation continuation2) {
    super(2, continuation2);
    this.module = nativeDnsOptimizerModule;
    this.callback = function1;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation2) {
    // Builds a new coroutine with the same module and callback, so each launch has its own state.
    // The scope argument is not stored.
    return new DetectLocalDnsCoroutine(this.module, this.callback,
        continuation2);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Creates a new instance, runs its body at once and returns Unit instead of the body's result.
    DetectLocalDnsCoroutine coroutine = (DetectLocalDnsCoroutine) create(
        (CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Function1 callback = this.callback;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

    // Rethrows if the resume value carries a failure, before any DNS work starts.
    ResultKt.throwOnFailure(result);

    try {
      WritableArray servers = Arguments.createArray();
      Intrinsics.checkNotNullExpressionValue(servers, "createArray(...)");
      ReactApplicationContext context = this.module.getReactApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context,
          "access$getReactApplicationContext(...)");

      // Each server string gets one entry that holds the raw string under "server" and the
      // computed isLocalDns flag.
      for (String server : (List<String>) NetworkUtils.getDnsServers(context)) {
        WritableMap entry = Arguments.createMap();
        entry.putString("server", server);
        // When normalization gives null, the entry is reported with isLocalDns false and no lookup
        // is done.
        String host = DnsAddressParser.normalizeAddress(server);
        boolean isLocal = false;
        if (host != null) {
          try {
            // getByName may do a name lookup if host is not a literal address. Any exception from
            // it ends in isLocal being false.
            byte[] address = InetAddress.getByName(host).getAddress();
            if (address.length == 4) {
              int first = address[0] & 0xff;
              int second = address[1] & 0xff;
              // 10/8, 127/8, 169.254/16, 172.16/12 and 192.168/16
              if (first == 10 || first == 127 || first == 169 && second == 254
                  || first == 172 && second >= 16 && second <= 31
                  || first == 192 && second == 168) {
                isLocal = true;
              }
            } else {
              byte firstByte = address[0];
              int first = firstByte & 0xff;
              byte secondByte = address[1];
              // allZero stays 1 only if bytes 0 through 14 are all zero. Together with byte 15
              // equal to 1, that is ::1. Example: fd00::1 gives 0xfd & 0xfe = 252, so it is local.
              // fe80::1 has first 254 and 0x80 & 0xc0 = 128, so it is also local.
              int allZero = 1;
              for (int i = 0; i < 15; i++) {
                allZero &= address[i] == 0 ? 1 : 0;
              }
              // ::1, fc00::/7 and fe80::/10
              if ((allZero & (address[15] == 1 ? 1 : 0)) == 0
                  && (firstByte & 0xfe) != 252
                  && (first != 254 || (secondByte & 0xc0) != 128)) {
                isLocal = false;
              } else {
                isLocal = true;
              }
            }
          } catch (Exception e) {
            // A host that cannot be resolved, or an unexpected address, counts as not local
            // instead of failing the whole list.
            isLocal = false;
          }
        }

        entry.putBoolean("isLocalDns", isLocal);
        servers.pushMap(entry);
      }

      // Success shape: a map whose "servers" array holds one {server, isLocalDns} map per server.
      WritableMap response = Arguments.createMap();
      Intrinsics.checkNotNullExpressionValue(response, "createMap(...)");
      response.putArray("servers", servers);
      callback.invoke(response);
    } catch (Throwable e) {
      // Any throwable raised during the listing, such as a failure inside NetworkUtils, replaces
      // the whole result with an error map that has a fixed code and message.
      WritableMap response = Arguments.createMap();
      WritableMap error = WritableMapHelpers.createWithString(response,
          "createMap(...)", "code", "DNS_OPTIMIZER_DNS_DETECTION_FAILED");
      error.putString("message", "Current DNS servers could not be detected.");
      response.putMap("error", error);
      callback.invoke(response);
    }

    return Unit.INSTANCE;
  }
}
