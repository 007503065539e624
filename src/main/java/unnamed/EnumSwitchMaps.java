/*
 * Builds, once at class initialization, int lookup tables indexed by enum position, each sized to
 * its enum's values().length, and fills chosen slots with case numbers starting at 1. Slots that
 * are never written stay 0. Each store sits in its own try, so a NoSuchFieldError there leaves
 * only that slot at 0 while the remaining slots still fill. The hard-coded indices require each
 * enum to have at least that many constants: an index past the end throws
 * ArrayIndexOutOfBoundsException, which these catches do not handle, so class initialization would
 * fail. The EntryKind and NodeKind tables are published as public static arrays.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * EntryKind table: positions 0 to 3 map in order to 1 to 4, so the constant at position 2
     * selects case 3.
     */
    public static final int[] $SwitchMap$unnamed$EntryKind;
    /**
     * NodeKind table, not in position order: position 0 gives 1, position 2 gives 2, position 3
     * gives 3 and position 1 gives 4.
     */
    public static final int[] $SwitchMap$unnamed$NodeKind;

    static {
        // Sized from values() so that every constant has a slot; a zero slot matches no numbered
        // case.
        int[] entryKindMap = new int[EntryKind.values().length];
        try {
            entryKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EntryKind = entryKindMap;
        int[] nodeKindMap = new int[NodeKind.values().length];
        try {
            nodeKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // NodeKind.Companion is read inside the try, so a NoSuchFieldError from that field
            // access is caught and leaves slot 2 at 0.
            NodeKindCompanion companion = NodeKind.Companion;
            nodeKindMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NodeKindCompanion companion = NodeKind.Companion;
            nodeKindMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NodeKindCompanion companion = NodeKind.Companion;
            nodeKindMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        // ScopeKind order is 0→1, 1→2, 4→3, 2→4, 3→5, 5→6, so position 4 takes case 3 ahead of
        // positions 2 and 3.
        int[] scopeKindMap = new int[ScopeKind.values().length];
        try {
            scopeKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scopeKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scopeKindMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scopeKindMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scopeKindMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            scopeKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // TokenKind positions 0 to 6 map in order to cases 1 to 7.
        int[] tokenKindMap = new int[TokenKind.values().length];
        try {
            tokenKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tokenKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tokenKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tokenKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tokenKindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tokenKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tokenKindMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        // The field named after NodeKind receives the table built from NodeKind.
        $SwitchMap$unnamed$NodeKind = nodeKindMap;
        // DeclarationKind positions 0 to 5 map in order to 1 to 6; in every try except the first,
        // DeclarationKind.CLASS is read before the store.
        int[] declarationKindMap = new int[DeclarationKind.values().length];
        try {
            declarationKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DeclarationKind kind = DeclarationKind.CLASS;
            declarationKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DeclarationKind kind = DeclarationKind.CLASS;
            declarationKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DeclarationKind kind = DeclarationKind.CLASS;
            declarationKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DeclarationKind kind = DeclarationKind.CLASS;
            declarationKindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DeclarationKind kind = DeclarationKind.CLASS;
            declarationKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // UpdateMode positions 0 to 2 map to 1 to 3, and AccessLevel below maps positions 0 to 3
        // to 1 to 4.
        int[] updateModeMap = new int[UpdateMode.values().length];
        try {
            updateModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            updateModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] accessLevelMap = new int[AccessLevel.values().length];
        try {
            accessLevelMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            accessLevelMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // TypeVariance positions 1 and 2 take cases 1 and 2, and position 0 takes the last case,
        // 3.
        int[] varianceMap = new int[TypeVariance.values().length];
        try {
            varianceMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            varianceMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TypeVariance variance = TypeVariance.INVARIANT;
            varianceMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
