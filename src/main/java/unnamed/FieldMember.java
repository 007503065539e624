/*
 * Wraps a reflected Field as a MemberHolder and hands it back from getMember; the constructor
 * checks the field with checkParameterNotNull.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Member;

public final class FieldMember extends MemberHolder {
    public final Field field;
    public FieldMember(Field field) {
        super();
        SharedHelpers.checkParameterNotNull(field, "member");
        this.field = field;
    }

    @Override
    public final Member getMember() {
        return this.field;
    }
}
