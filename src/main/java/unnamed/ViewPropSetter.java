/*
 * Applies one named prop to a view. The constructor stores the prop's argument definition and
 * setter, and loads the definition's descriptor up front. applyProp converts a React Native
 * Dynamic value through the definition's lazily held type provider, then passes the view and the
 * converted value to the setter. Any failure in conversion or setting is rethrown as a
 * PropSetException that names the prop and the view's class.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.PropSetException;
import expo.modules.kotlin.exception.UnexpectedException;

import kotlin.jvm.functions.Function2;

public final class ViewPropSetter {
    public final String name;
    public final ArgumentDefinition propType;
    public final Function2 setter;

    public ViewPropSetter(String name, ArgumentDefinition holder, Function2 setter) {
        SharedHelpers.checkParameterNotNull(name, "name");
        this.name = name;
        this.propType = holder;
        this.setter = setter;
        holder.descriptor.load();
    }

    public final void applyProp(Dynamic prop, View onView, AppContext appContext) throws PropSetException {
        SharedHelpers.checkParameterNotNull(prop, "prop");
        SharedHelpers.checkParameterNotNull(onView, "onView");
        try {
            Function2 function2 = this.setter;
            Lazy2 lazy2 = this.propType.typeProvider;
            ArgumentTypeProvider argumentTypeProvider = (ArgumentTypeProvider) lazy2.getValue();
            // prepare is called on the provider before each conversion.
            argumentTypeProvider.prepare();
            function2.invoke(onView, ((ArgumentTypeProvider) lazy2.getValue()).convert(prop, appContext, false));
        } catch (Throwable th) {
            // Existing CodedExceptions pass through unchanged, expo.modules.core CodedExceptions
            // are rebuilt with their code, message and cause, and anything else is wrapped in
            // UnexpectedException.
            CodedException codedException = th instanceof CodedException ? (CodedException) th : th instanceof expo.modules.core.errors.CodedException ? new CodedException(((expo.modules.core.errors.CodedException) th).a(), th.getMessage(), th.getCause()) : new UnexpectedException(th);
            ReflectedClass viewClass = ClassReflector.INSTANCE.classOf(onView.getClass());
            String propName = this.name;
            SharedHelpers.checkParameterNotNull(propName, "propName");
            throw new PropSetException("Cannot set prop '" + propName + "' on view '" + viewClass + "'", codedException);
        }
    }
}
