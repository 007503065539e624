/*
 * Builds a set of long keys once, in the static initializer, by calling K8.i on integer codes and
 * keeping some results in the lettered fields a to E. Results of the other K8.i calls and of the
 * ED0.p calls are not kept. Method a compares two such keys.
 */
package unnamed;

public abstract class JF0 {
    /**
     * F is assigned 0 before any K8.i call runs.
     */
    public static final int F;
    public static final long a;
    public static final long b;
    public static final long c;
    public static final long d;
    public static final long e;
    public static final long f;
    public static final long g;
    public static final long h;
    public static final long i;
    public static final long j;
    public static final long k;
    public static final long l;
    public static final long m;
    public static final long n;
    public static final long o;
    public static final long p;
    public static final long q;
    public static final long r;
    public static final long s;
    public static final long t;
    public static final long u;
    public static final long v;
    public static final long w;
    public static final long x;
    public static final long y;
    public static final long z;
    public static final long A;
    public static final long B;
    public static final long C;
    public static final long D;
    public static final long E;

    static {
        F = 0;
        // The calls run strictly in source order, and the kept fields follow that order rather
        // than their codes: t takes code 112 and is assigned before u, which takes 111.
        K8.i(0);
        K8.i(1);
        K8.i(2);
        K8.i(3);
        // a holds the result for code 4, the only value kept from the first five single calls,
        // which cover codes 0 to 4.
        a = K8.i(4);
        K8.i(259);
        b = K8.i(260);
        c = K8.i(261);
        // Each ED0.p call takes five codes. Its result is not stored, so none of these codes sets
        // a field of this class.
        ED0.p(262, 263, 280, 281, 282);
        K8.i(283);
        K8.i(5);
        K8.i(6);
        d = K8.i(19);
        e = K8.i(20);
        f = K8.i(21);
        g = K8.i(22);
        h = K8.i(23);
        ED0.p(268, 269, 270, 271, 24);
        ED0.p(25, 26, 27, 28, 7);
        ED0.p(8, 9, 10, 11, 12);
        ED0.p(13, 14, 15, 16, 81);
        K8.i(69);
        K8.i(17);
        K8.i(70);
        K8.i(18);
        i = K8.i(29);
        K8.i(30);
        j = K8.i(31);
        K8.i(32);
        K8.i(33);
        K8.i(34);
        K8.i(35);
        k = K8.i(36);
        ED0.p(37, 38, 39, 40, 41);
        ED0.p(42, 43, 44, 45, 46);
        K8.i(47);
        K8.i(48);
        K8.i(49);
        l = K8.i(50);
        K8.i(51);
        m = K8.i(52);
        n = K8.i(53);
        o = K8.i(54);
        ED0.p(55, 56, 57, 58, 59);
        K8.i(60);
        p = K8.i(61);
        q = K8.i(62);
        K8.i(63);
        K8.i(64);
        K8.i(65);
        r = K8.i(66);
        s = K8.i(67);
        t = K8.i(112);
        u = K8.i(111);
        ED0.p(113, 114, 115, 116, 117);
        K8.i(118);
        K8.i(119);
        K8.i(120);
        K8.i(121);
        v = K8.i(122);
        w = K8.i(123);
        x = K8.i(124);
        // y, z and A take codes 277 to 279, far from the codes of their neighbours, so field
        // letters do not follow code values.
        y = K8.i(277);
        z = K8.i(278);
        A = K8.i(279);
        K8.i(68);
        K8.i(71);
        K8.i(72);
        K8.i(76);
        B = K8.i(73);
        ED0.p(74, 75, 77, 78, 79);
        K8.i(80);
        K8.i(82);
        K8.i(83);
        K8.i(84);
        C = K8.i(92);
        D = K8.i(93);
        ED0.p(94, 95, 96, 97, 98);
        ED0.p(99, 100, 101, 102, 103);
        ED0.p(104, 105, 106, 107, 108);
        ED0.p(109, 110, 188, 189, 190);
        ED0.p(191, 192, 193, 194, 195);
        ED0.p(196, 197, 198, 199, 200);
        ED0.p(201, 202, 203, 125, 131);
        ED0.p(132, 133, 134, 135, 136);
        ED0.p(137, 138, 139, 140, 141);
        ED0.p(142, 143, 144, 145, 146);
        ED0.p(147, 148, 149, 150, 151);
        ED0.p(152, 153, 154, 155, 156);
        K8.i(157);
        K8.i(158);
        K8.i(159);
        E = K8.i(160);
        ED0.p(161, 162, 163, 126, 127);
        ED0.p(85, 86, 130, 87, 88);
        ED0.p(89, 90, 128, 222, 129);
        ED0.p(226, 272, 273, 274, 275);
        ED0.p(91, 164, 165, 166, 167);
        ED0.p(168, 169, 170, 171, 172);
        ED0.p(173, 174, 175, 176, 177);
        ED0.p(178, 179, 180, 181, 182);
        ED0.p(183, 184, 185, 186, 187);
        ED0.p(204, 205, 206, 207, 208);
        ED0.p(209, 210, 211, 212, 213);
        ED0.p(214, 215, 216, 217, 218);
        ED0.p(219, 220, 221, 223, 224);
        ED0.p(276, 225, 229, 230, 231);
        ED0.p(232, 233, 234, 235, 236);
        ED0.p(237, 238, 239, 240, 241);
        ED0.p(242, 243, 244, 245, 246);
        ED0.p(247, 248, 249, 250, 251);
        ED0.p(252, 253, 254, 255, 256);
        ED0.p(257, 258, 264, 265, 266);
        ED0.p(267, 284, 285, 286, 287);
        K8.i(288);
    }

    /**
     * Two keys match only when their long values are exactly equal, with no masking. Keys built
     * from different codes compare unequal unless K8.i gives them the same long.
     */
    public static final boolean a(long key, long other) {
        return key == other;
    }
}
