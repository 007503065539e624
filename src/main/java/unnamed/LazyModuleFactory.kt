/*
 * Packs many unrelated zero-argument actions into one Invokable. kind picks a branch in invoke,
 * and payload is cast to the type that branch expects, so a payload of the wrong type fails with
 * ClassCastException at that cast. Some branches build and return a fresh value, some run a side
 * effect and return Unit, and the largest builds a module's JavaScript object. Any kind outside 0
 * to 28, negatives included, takes the else branch and registers a lifecycle observer.
 */
package unnamed

import android.app.ApplicationExitInfo
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.util.Base64
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.norrebex.gamebooster.features.ping.NetworkPingService
import com.norrebex.gamebooster.turbomodule.dnsoptimizer.NativeDnsOptimizerModule
import com.norrebex.gamebooster.turbomodule.optimization.NativeOptimizationModule
import com.facebook.react.bridge.Promise
import com.unity3d.ads.core.data.model.HeaderBiddingTokenResult

import expo.modules.kotlin.ExpoBridgeModule
import expo.modules.kotlin.jni.ExpectedType
import expo.modules.kotlin.jni.JavaScriptModuleObject
import expo.modules.kotlin.jni.decorators.JSDecoratorsBridgingObject
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.ValidationBinder

import java.util.ArrayList
import java.util.Arrays
import java.util.Date

import kotlin.Pair

class LazyModuleFactory(
    val payload: Any?,
    val kind: Int,
) : Invokable {
    override fun invoke(): Any? {
        val p = payload
        when (kind) {
            0 -> return (p as LazyValueHolder).resolve()
            1 -> {
                val orientation = p as Orientation
                return OrientationValue(orientation, 0.0f)
            }
            // Restores a Bundle kept in the preferences as Base64 text of a parceled bundle, but
            // only while the stored expire time in milliseconds is later than now. Both normal
            // returns clear the preferences, so a saved bundle is handed out at most once;
            // otherwise the empty bundle made here is returned.
            2 -> {
                val holder = p as ProgressViewHolder
                val bundle = Bundle()
                val preferences = holder.preferences as SharedPreferences
                // A missing expire key reads as 0, which is never later than now, so nothing is
                // restored.
                val expire = preferences.getLong("expire", 0L)
                if (expire > Date().time) {
                    val encoded = preferences.getString("bundle", null)
                    if (encoded != null) {
                        // Flag 0 is Base64.DEFAULT.
                        val decoded = Base64.decode(encoded, 0)
                        val parcel = Parcel.obtain()
                        parcel.unmarshall(decoded, 0, decoded.size)
                        // unmarshall leaves the position at the end of the data, so it must be
                        // reset to 0 before readBundle can read from the start.
                        parcel.setDataPosition(0)
                        val readBundle = parcel.readBundle(null)
                        // The parcel is recycled before the null check, so it goes back to the
                        // pool whether or not a bundle was read.
                        parcel.recycle()
                        if (readBundle != null) return readBundle.also { preferences.edit().clear().apply() }
                    }
                }
                preferences.edit().clear().apply()
                return bundle
            }
            3 -> {
                (p as AutoCloseableSource).close()
                return Unit
            }
            4 -> {
                val hook = p as PreDrawHook
                (hook.view as EditText).viewTreeObserver.removeOnPreDrawListener(hook.listener as PreDrawListener)
                return Unit
            }
            5 -> {
                (p as NetworkRepository).invalidate()
                return Unit
            }
            6 -> return ExpoBridgeModule.a(p as ExpoBridgeModule)
            7 -> return HeaderBiddingTokenResult.a(p as HeaderBiddingTokenResult)
            8 -> return CoroutineContextUtils.fromContext((p as CoroutineScopeHolder).coroutineContext)
            // The name "input_method" is the value of Context.INPUT_METHOD_SERVICE, looked up
            // through the view's context.
            9 -> return ((p as FetchValueCoroutineHolder).view as View).context.getSystemService("input_method") as InputMethodManager
            10 -> return (p as MouseWheelScrollDelta)
                .current()
                .amount
                .toFloat()
            11 -> return HostAdapter(p as AdapterHost)
            12 -> return (p as IntRangeSpan)
                .snapshot()
                .count
            13 -> return com.ironsource.Ld.d(p as ApplicationExitInfo)
            // Passing false as fullEditor means the connection is not treated as a full text
            // editor.
            14 -> return BaseInputConnection((p as TextInputSession).view, false)
            // Builds an event emitter for the module. It returns null when no EventBridge service
            // is found, and otherwise returns one tied to the registry holder of this exact module
            // and the runtime's context reference.
            15 -> {
                val module = p as ReactHostHolder
                val moduleContext = module.moduleContext()
                val runtime = moduleContext.runtime
                // Any exception during the lookup is treated the same as the service being absent.
                val instance = try {
                    moduleContext.services.instances[EventBridge::class.java]
                } catch (e: Exception) {
                    null
                }
                val emitter = instance as EventBridge?
                if (emitter == null) return null
                val registry = runtime.registry
                var holder: ModuleHolder? = null
                // Matches by identity (===), so only the holder of this very instance counts; the
                // loop stops at the first match.
                for (candidate in registry.holders.values) {
                    if ((candidate as ModuleHolder).module === module) { holder = candidate; break }
                }
                if (holder == null) throw IllegalArgumentException(
                    "Cannot create an event emitter for the module that isn't present in the module registry."
                )
                val contextRef = runtime.contextRef
                return ModuleEventEmitter(holder, emitter, contextRef)
            }
            // Builds the module's JavaScript object. The holder is marked initialized, then one
            // decorators object receives the module's own members, a name property, a
            // ViewPrototypes object and one class per class definition; only then is a
            // JavaScriptModuleObject created and decorated with it. Each beginTrace call is paired
            // with a Trace.endSection in a finally block, so the nested sections close in reverse
            // order even when a step throws.
            16 -> {
                val holder = p as ModuleHolder
                // This is set before any building step, so it stays true even if a later step
                // throws.
                holder.isInitialized = true
                val module = holder.module
                val definition = holder.definition
                val name = definition.name
                CoroutineLaunchers.beginTrace("[ExpoModulesCore] $name.jsObject")
                try {
                    val moduleContext = module.moduleContext()
                    // A module without a runtime throws here, and the outer finally still ends the
                    // first trace section.
                    val runtime = module.runtime
                        ?: throw IllegalArgumentException(
                            "The module wasn't created! " +
                                "You can't access the runtime context."
                        )
                    val deallocator = runtime.deallocator
                    val decorators = JSDecoratorsBridgingObject(deallocator)
                    ModuleHolder.decorate(holder, moduleContext, definition.objectDefinition, decorators, name)
                    // The name property's getter is a HolderCallback bound to this holder with
                    // code 22, and both type arrays are empty.
                    decorators.registerProperty(
                        "__expo_module_name__", false, emptyArray<ExpectedType>(),
                        HolderCallback(holder, 22), false, emptyArray<ExpectedType>(), null
                    )
                    // View prototypes use the same deallocator but their own decorators object,
                    // which is attached as ViewPrototypes only after every view definition is
                    // registered.
                    val viewPrototypes = JSDecoratorsBridgingObject(deallocator)
                    val views = definition.viewDefinitions
                    views.forEach(ViewPrototypeRegistrar(deallocator, viewPrototypes, holder, moduleContext)::invoke)
                    decorators.registerObject("ViewPrototypes", viewPrototypes)

                    CoroutineLaunchers.beginTrace("[ExpoModulesCore] Attaching classes")
                    try {
                        // Each class gets a fresh decorators object, filled by the same decorate
                        // call used for the module but with the class's object definition and
                        // name.
                        for (classDefinition in definition.classes) {
                            val classDecorators = JSDecoratorsBridgingObject(deallocator)
                            ModuleHolder.decorate(
                                holder,
                                moduleContext,
                                classDefinition.objectDefinition,
                                classDecorators,
                                classDefinition.name
                            )
                            val constructorDefinition = classDefinition.constructorDefinition
                            val provider = constructorDefinition.ownerType
                            // When the owner type's classifier is a KotlinClassRef, its Java class
                            // is passed to registerClass; otherwise null is passed.
                            val cAnno = provider?.classifier() as? KotlinClassRef
                            val leadDiscount = if (cAnno != null) ReflectionUtils.javaClassOf(cAnno) else null
                            decorators.registerClass(
                                classDefinition.name,
                                classDecorators,
                                constructorDefinition.takesOwner(),
                                leadDiscount,
                                classDefinition.isSharedRef,
                                constructorDefinition.argumentTypes().toTypedArray(),
                                ClassCallback(constructorDefinition, classDefinition.name, moduleContext, 16)
                            )
                        }
                    } finally {
                        Trace.endSection()
                    }

                    val result = JavaScriptModuleObject(deallocator, name)
                    result.decorate(decorators)
                    return result
                } finally {
                    Trace.endSection()
                }
            }
            17 -> return Entries.resolve((p as EntrySource).entry()) as ResolvedEntry
            18 -> return NativeDnsOptimizerModule.a(p as NativeDnsOptimizerModule)
            19 -> return NativeOptimizationModule.a(p as Promise)
            20 -> return (p as NetworkPingService).getSystemService("notification") as NotificationManager
            // Builds the kotlin.Unit descriptor with no element descriptors and a DescriptorInit
            // bound to the holder.
            21 -> {
                val holder = p as UnitSerializerHolder
                val descriptor = DescriptorBuilders.build(
                    "kotlin.Unit", UnitKind.INSTANCE, arrayOf<DescriptorRef>(), DescriptorInit(holder, 11)
                )
                return descriptor
            }
            22 -> {
                val group = p as EntryGroup
                return EntryGroupView(group)
            }
            // Builds the polymorphic descriptor with no element descriptors, then pairs it with
            // the holder's base class in a ContextualDescriptor.
            23 -> {
                val holder = p as PolymorphicSerializerHolder
                val baseClass = holder.baseClass
                val descriptor = DescriptorBuilders.build(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.DEFAULT,
                    arrayOf<DescriptorRef>(),
                    DescriptorInit(holder, 17)
                )
                return ContextualDescriptor(descriptor, baseClass)
            }
            // Maps each property of the record's class that has a Field annotation to a FieldInfo
            // holding its converter, the Field, the marker flag and its validation binders.
            // Properties without Field are left out, so a class with none yields an empty map.
            24 -> {
                val resolver = p as RecordFieldResolver
                val recordType = resolver.type
                val cD = (recordType as TypeRef).classifier() as KotlinClassRef
                val fieldInfos = ClassMembers.propertiesOf(cD)
                val list = ArrayList<Pair<Any?, Any?>>()
                for (property in fieldInfos as ArrayList<PropertyRef>) {
                    val field = property.annotations.firstOrNull { it is Field } as Field?
                    val result = if (field != null) {
                        val converters = resolver.converters
                        val converter = (converters as ConverterProvider).converterFor(property.returnType)
                        // This is true when any annotation on the property is a MarkerAnnotation.
                        val marked = property.annotations.firstOrNull { it is MarkerAnnotation } != null

                        // Keeps, in the property's annotation order, each annotation whose own
                        // class carries a BinderAnnotation, paired with that BinderAnnotation.
                        val functors = property.annotations.map { annotation ->
                            val annotationClass = ReflectionUtils.annotationClassOf(annotation)
                            val binderAnnotation =
                                annotationClass.annotations.firstOrNull { it is BinderAnnotation } as BinderAnnotation?
                            if (binderAnnotation == null) {
                                null
                            } else {
                                Pair(annotation, binderAnnotation)
                            }
                        }
                            .filterNotNull()

                        val binders = ArrayList<Any?>(CollectionUtils.sizeOrDefault(functors, 10))
                        for (functor in functors) {
                            val binderClass = ClassRefFactory.INSTANCE.kotlinClassOf(functor.second.binder())

                            // singleOrNull requires exactly one constructor whose parameters are
                            // all optional; having none, or two or more such constructors, throws
                            // here.
                            val constructor = binderClass.constructors().singleOrNull { candidate ->
                                candidate.parameters.all { (it as ParameterRefImpl).isOptional() }
                            } ?: throw IllegalArgumentException(
                                "Class should have a single no-arg constructor: $binderClass"
                            )

                            // Calling with empty arguments lets every optional parameter take its
                            // default value.
                            val binder = constructor.callBy(EmptyArgs.EMPTY)
                                ?: throw NullPointerException(
                                    "null cannot be cast to non-null type expo.modules.kotlin.records.ValidationBinder"
                                )
                            binders.add(binder as ValidationBinder)
                        }

                        FieldInfo(converter, field, marked, binders)
                    } else {
                        null
                    }

                    if (result != null) {
                        list.add(Pair(property, result))
                    }
                }
                return MapUtils.toMapOf(list)
            }
            25 -> {
                val source = p as com.ironsource.S2
                return com.ironsource.S2.S(source)
            }
            // Saves the value through its store and returns the store's result; an unset value
            // throws instead of being saved.
            26 -> {
                val stored = p as StoredValue
                val store = stored.store
                val value = stored.value ?: throw IllegalArgumentException("Value should be initialized")
                return store.save(stored, value)
            }
            // Returns the provider's saved state in a new bundle, or null when there is no
            // provider or it wrote nothing, so callers never get an empty bundle.
            27 -> {
                val provider = (p as SavedStateSource).provider
                if (provider != null) {
                    val bundle = Bundles.bundleOf(*Arrays.copyOf(arrayOf<Pair<String, Any?>>(), 0))
                    provider.saveInto(bundle)
                    if (!bundle.isEmpty) return bundle
                }
                return null
            }
            28 -> return StateHelpers.from(p as StateSource)
            else -> {
                // Registers a LifecycleCallback for this owner on the owner's own lifecycle.
                val owner: LifecycleHolder = p as SavedStateOwner
                owner.lifecycle.addObserver(LifecycleCallback(owner, 0))
                return Unit
            }
        }
    }
}
