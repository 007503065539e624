/*
 * Exposes one shared instance of an EG implementation and declares no other members.
 */
package unnamed;

public final class JG implements EG {
    public static final JG a = new JG();
}
