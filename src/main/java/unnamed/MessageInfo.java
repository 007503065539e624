/*
 * Holds a default message instance, an info string and its object table, and decodes the integer
 * at the start of the string into flags.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageInfo {

    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        char firstChar = info.charAt(0);
        if (firstChar < '\ud800') {
            this.flags = firstChar;
            return;
        }

        // values at or above 0xD800 continue in the next char, 13 bits per char
        int j = 1;
        int k = 13;
        char c;
        int result = firstChar & 8191;
        while (true) {
            int i = j + 1;
            c = info.charAt(j);
            if (c < '\ud800') {
                break;
            }
            result |= (c & 8191) << k;
            k += 13;
            j = i;
        }
        // The final char, below 0xD800, supplies the top bits; for example chars 0xD805 then
        // 0x0002 give 5 | (2 << 13) = 16389.
        this.flags = (c << k) | result;
    }

    /**
     * Flag bit 1 takes precedence and gives 1; otherwise bit 4 gives 3, and its absence gives 2.
     */
    public final int getLayoutType() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
