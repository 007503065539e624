/*
 * Privileged action that returns a class's enum-constant fields, already made accessible.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class enumClass;

    public EnumFieldsAction(Class cls) {
        this.enumClass = cls;
    }

    @Override
    public final Object run() {
        Field[] declaredFields = this.enumClass.getDeclaredFields();
        // isEnumConstant filters out every declared field that is not a constant, such as
        // synthetic or ordinary fields.
        ArrayList arrayList = new ArrayList(declaredFields.length);
        for (Field field : declaredFields) {
            if (field.isEnumConstant()) {
                arrayList.add(field);
            }
        }
        Field[] fieldArr = (Field[]) arrayList.toArray(new Field[0]);
        // All constants are made accessible in one batch inside run(), so this step executes under
        // the privileges the action is run with.
        AccessibleObject.setAccessible(fieldArr, true);
        return fieldArr;
    }
}
