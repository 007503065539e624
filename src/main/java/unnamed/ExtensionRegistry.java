/*
 * Registers protobuf-lite extension fields once, in the static initializer, for several container
 * messages. Each createExtension call gives the extended message, a default value, a message type,
 * the field number, the field type and the Java class. createRepeatedExtension omits the default
 * value. Field numbers repeat across different containers, such as 100 on both the root and
 * session messages, since each number belongs to its own container.
 */
package unnamed;

public abstract class ExtensionRegistry {

    public static final GeneratedExtension userMessageExtension;
    public static final GeneratedExtension sessionMessageExtension;
    public static final GeneratedExtension sessionIntExtension;
    public static final GeneratedExtension gameMessageExtension;
    public static final GeneratedExtension gameIntExtension;
    public static final GeneratedExtension pingMessageExtension;
    public static final GeneratedExtension boolFlagExtension;
    public static final GeneratedExtension pingListExtension;
    public static final GeneratedExtension stateIntExtension;
    public static final GeneratedExtension stateListExtension;
    public static final GeneratedExtension stateIntExtension103;
    public static final GeneratedExtension stateIntExtension104;
    public static final GeneratedExtension mapIntExtension;
    public static final GeneratedExtension mapListExtension;

    static {
        RootMessage root = RootMessage.INSTANCE;
        UserMessage user = UserMessage.DEFAULT;
        // Message-typed extensions pass the default instance twice, once as the default and once
        // as the message type.
        userMessageExtension = MessageLite.createExtension(root, user, user, 100, FieldType.MESSAGE, UserMessage.class);

        SessionMessage session = SessionMessage.INSTANCE;
        sessionMessageExtension = MessageLite.createExtension(session, user, user, 100, FieldType.MESSAGE, UserMessage.class);

        Integer zero = 0;
        // Scalar extensions pass null in the message-type slot and 0 as the default value.
        sessionIntExtension = MessageLite.createExtension(session, zero, null, 101, FieldType.INT32, Integer.class);

        GameMessage game = GameMessage.INSTANCE;
        SettingsMessage2 settings = SettingsMessage2.DEFAULT_INSTANCE;
        gameMessageExtension = MessageLite.createExtension(game, settings, settings, 100, FieldType.MESSAGE, SettingsMessage2.class);

        gameIntExtension = MessageLite.createExtension(game, zero, null, 101, FieldType.INT32, Integer.class);

        RequestContext request = RequestContext.INSTANCE;
        PingList ping = PingList.DEFAULT_INSTANCE;
        // Repeated extensions take only the element's default instance and no separate default
        // value.
        pingMessageExtension = MessageLite.createRepeatedExtension(request, ping, 100, FieldType.MESSAGE, PingList.class);

        boolFlagExtension = MessageLite.createExtension(request, Boolean.FALSE, null, 101, FieldType.BOOL, Boolean.class);

        pingListExtension = MessageLite.createRepeatedExtension(SettingsMessage.defaultInstance, ping, 100, FieldType.MESSAGE, PingList.class);

        StateMessage state = StateMessage.INSTANCE;
        stateIntExtension = MessageLite.createExtension(state, zero, null, 101, FieldType.INT32, Integer.class);
        // The state message uses numbers 101 to 104 with none repeated, so a new extension on it
        // needs an unused number.
        stateListExtension = MessageLite.createRepeatedExtension(state, game, 102, FieldType.MESSAGE, GameMessage.class);
        stateIntExtension103 = MessageLite.createExtension(state, zero, null, 103, FieldType.INT32, Integer.class);
        stateIntExtension104 = MessageLite.createExtension(state, zero, null, 104, FieldType.INT32, Integer.class);

        MapMessage map = MapMessage.INSTANCE;
        mapIntExtension = MessageLite.createExtension(map, zero, null, 101, FieldType.INT32, Integer.class);
        mapListExtension = MessageLite.createRepeatedExtension(map, game, 102, FieldType.MESSAGE, GameMessage.class);
    }
}
