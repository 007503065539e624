/*
 * Maps an integer kind to one branch of invoke(): each static instance fixes a kind from 0 to 29,
 * and the switch returns a class-based value, a newly built object, a shared field, null or a list
 * of service-loaded extensions. Most branches pass a Java class to GF1.c or GF1.b and return the
 * result. The only state is the final kind, so one shared instance per kind can serve every
 * caller. Several kinds run identical branches, such as the six NativeResponse kinds and the two
 * String kinds, and differ only by their number.
 */
package unnamed;

import expo.modules.crypto.DigestAlgorithm;
import expo.modules.fetch.NativeRequest;
import expo.modules.fetch.NativeRequestInit;
import expo.modules.fetch.NativeResponse;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

import kotlin.Pair;

public final class ClassProvider implements re0 {
    public static final ClassProvider moduleClassTypeProvider = new ClassProvider(0);
    public static final ClassProvider digestAlgorithmTypeProvider = new ClassProvider(1);
    public static final ClassProvider defaultBuiltInsProvider = new ClassProvider(2);
    public static final ClassProvider emptyListProvider = new ClassProvider(3);
    public static final ClassProvider stringTypeProvider = new ClassProvider(4);
    public static final ClassProvider builtInsInstanceProvider = new ClassProvider(5);
    public static final ClassProvider nativeResponseTypeProvider = new ClassProvider(6);
    public static final ClassProvider nativeRequestTypeProvider = new ClassProvider(7);
    public static final ClassProvider secondNativeResponseTypeProvider = new ClassProvider(8);
    public static final ClassProvider thirdNativeResponseTypeProvider = new ClassProvider(9);
    public static final ClassProvider secondStringTypeProvider = new ClassProvider(10);
    public static final ClassProvider fourthNativeResponseTypeProvider = new ClassProvider(11);
    public static final ClassProvider fifthNativeResponseTypeProvider = new ClassProvider(12);
    public static final ClassProvider secondNativeRequestTypeProvider = new ClassProvider(13);
    public static final ClassProvider thirdNativeRequestTypeProvider = new ClassProvider(14);
    public static final ClassProvider urlTypeProvider = new ClassProvider(15);
    public static final ClassProvider nativeRequestInitTypeProvider = new ClassProvider(16);
    public static final ClassProvider byteArrayTypeProvider = new ClassProvider(17);
    public static final ClassProvider sixthNativeResponseTypeProvider = new ClassProvider(18);
    public static final ClassProvider nullProvider = new ClassProvider(19);
    public static final ClassProvider deprecatedAnnotationArgumentsProvider = new ClassProvider(20);
    public static final ClassProvider objectClassProvider = new ClassProvider(21);
    public static final ClassProvider customTypeProvider = new ClassProvider(22);
    public static final ClassProvider intArrayTypeProvider = new ClassProvider(23);
    public static final ClassProvider floatArrayTypeProvider = new ClassProvider(24);
    public static final ClassProvider floatPairTypeProvider = new ClassProvider(25);
    public static final ClassProvider secondFloatPairTypeProvider = new ClassProvider(26);
    public static final ClassProvider secondFloatArrayTypeProvider = new ClassProvider(27);
    public static final ClassProvider booleanTypeProvider = new ClassProvider(28);
    public static final ClassProvider metadataExtensionsProvider = new ClassProvider(29);
    /**
     * Selects the branch in invoke(). The constructor accepts any int, and a kind outside 0 to 28
     * falls to the default branch, which is the one kind 29 uses.
     */
    public final int kind;

    public ClassProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GF1.c(Wg2.class);
            case 1:
                return GF1.c(DigestAlgorithm.class);
            case 2:
                // Kind 2 builds a fresh tN around a wR0 named DefaultBuiltIns on every call and
                // runs c() on it before returning it.
                fI0 builtIns = new tN(new wR0("DefaultBuiltIns"));
                builtIns.c();
                return builtIns;
            case 3:
                Set set = ZR.b;
                return q00.a;
            case 4:
                return GF1.c(String.class);
            case 5:
                H10 companion = H10.a;
                // Unlike kind 2, kind 5 builds nothing here and returns the value held by tN.f,
                // cast to tN.
                return (tN) tN.f.getValue();
            case 6:
                return GF1.c(NativeResponse.class);
            case 7:
                return GF1.c(NativeRequest.class);
            case 8:
                return GF1.c(NativeResponse.class);
            case 9:
                return GF1.c(NativeResponse.class);
            case 10:
                return GF1.c(String.class);
            case 11:
                return GF1.c(NativeResponse.class);
            case 12:
                return GF1.c(NativeResponse.class);
            case 13:
                return GF1.c(NativeRequest.class);
            case 14:
                return GF1.c(NativeRequest.class);
            case 15:
                return GF1.c(URL.class);
            case 16:
                return GF1.c(NativeRequestInit.class);
            case 17:
                // Kinds 17, 24, 27 and 28 call GF1.b where the other class-based kinds call GF1.c,
                // so keep that split when adding or merging kinds.
                return GF1.b(byte[].class);
            case 18:
                return GF1.c(NativeResponse.class);
            case 19:
                // Kind 19 returns null, so callers of this kind must accept a null result.
                return null;
            case 20:
                oF0[] delegatedProperties = hA0.g;
                m41 name = Yz0.a;
                u12 message = new u12("Deprecated in Java");
                // Kind 20 hands eW0.f0 a single pair that maps the name in Yz0.a to a u12 carrying
                // the text Deprecated in Java.
                return eW0.f0(new Pair<>(name, message));
            case 21:
                oF0[] properties = aE0.q;
                // Kind 21 returns the Object class itself, without passing it through GF1.
                return Object.class;
            case 22:
                return GF1.c(xO0.class);
            case 23:
                return GF1.c(int[].class);
            case 24:
                return GF1.b(float[].class);
            case 25:
                EF0 projection = EF0.c;
                // Two identical entries, each made by passing GF1.c(Float.TYPE) through ew2.I,
                // form the type arguments for Pair.
                EF0[] arguments = {ew2.I(GF1.c(Float.TYPE)), ew2.I(GF1.c(Float.TYPE))};
                HF1 factory = GF1.a;
                // factory.l receives the Pair class from factory.b, the two arguments in order and
                // true. Kind 26 repeats this branch exactly.
                return factory.l(factory.b(Pair.class), Arrays.asList(arguments), true);
            case 26:
                EF0 projection2 = EF0.c;
                EF0[] arguments2 = {ew2.I(GF1.c(Float.TYPE)), ew2.I(GF1.c(Float.TYPE))};
                HF1 factory2 = GF1.a;
                return factory2.l(factory2.b(Pair.class), Arrays.asList(arguments2), true);
            case 27:
                return GF1.b(float[].class);
            case 28:
                return GF1.b(Boolean.class);
            default:
                d01 registry = d01.a;
                // Any kind not matched above, including 29, loads e01 implementations through
                // ServiceLoader with e01's own class loader, so the lookup follows that loader's
                // service files and not the thread context loader.
                ServiceLoader load = ServiceLoader.load(e01.class, e01.class.getClassLoader());
                List extensions = rz.u1(load);
                // The list from rz.u1 is returned only when it has at least one entry. An empty
                // result throws, so this branch never returns an empty list.
                if (!extensions.isEmpty()) {
                    return extensions;
                }
                throw new IllegalStateException("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
        }
    }
}
