/*
 * Defines an asynchronous module function that runs on the default execution queue and registers
 * itself on a JS decorator object. Each parameter's type provider is turned into an ExpectedType,
 * in parameter order, and these are passed with the function's name, the owner and main-thread
 * flags, and a body built from the app context.
 */
package unnamed;

import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AsyncFunctionDefinitionImpl extends FunctionDefinition {
	public final SuspendLambda definition;

	public AsyncFunctionDefinitionImpl(String name, ArgumentDefinition[] parameters, DefinitionBlock definition) {
		super(name, parameters);
		queue = ExecutionQueue.DEFAULT;
		// The definition block must be a SuspendLambda, or this cast throws ClassCastException.
		this.definition = (SuspendLambda) definition;
	}

	@Override
	public final void register(AppContext appContext, JSDecoratorsBridgingObject jsObject, String moduleName) {
		WeakReference appContextRef = new WeakReference<>(appContext);
		boolean takesOwner = takesOwner();
		boolean requiresMainThread = this.requiresMainThread;
		ArgumentDefinition[] parameters = this.parameters;
		ArrayList arrayList = new ArrayList<>(parameters.length);
		for (ArgumentDefinition parameter : parameters) {
			arrayList.add(((ArgumentType) parameter.typeProvider.getValue()).toExpectedType());
		}
		ExpectedType[] expectedTypes = (ExpectedType[]) arrayList.toArray(new ExpectedType[0]);
		SwitchLambda body = new SwitchLambda(appContextRef, moduleName, this, appContext, 15);
		jsObject.registerAsyncFunction(this.name, takesOwner, requiresMainThread, expectedTypes, body);
	}
}
