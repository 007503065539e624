/*
 * Computes one of three facts about a Java annotation held in an AnnotationHolder, chosen by kind.
 * Kind 0 maps the annotation's raw name to a type, kind 1 resolves the annotation's class to its
 * default type, and any other kind builds a map from argument names to constant values. Nothing is
 * cached, so each call to invoke reads context again and recomputes.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Pair;

public final class AnnotationValueProvider implements Invokable {
    public final int kind;
    public final AnnotationHolder context;

    public AnnotationValueProvider(AnnotationHolder context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                // rawName goes through wrapName and then unwrapName before TypeMapper maps it, and
                // the mapped type is then resolved.
                return TypeMapper.mapType(Card.unwrapName(Card.wrapName(this.context.element.rawName))).resolve();
            }
            case 1: {
                AnnotationHolder annotationHolder = context;
                FqName fqName = annotationHolder.getFqName();
                JavaElement javaElement = annotationHolder.element;
                ResolverContext resolverContext = annotationHolder.resolverContext;
                ResolvedType resolvedType;
                // Without a fully qualified name the class cannot be looked up, so an error type
                // carrying the element's text is returned instead of throwing.
                if (fqName == null) {
                    resolvedType = ErrorFactory.create(ErrorCode.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, javaElement.toString());
                } else {
                    ModuleContext moduleContext = (ModuleContext) resolverContext.moduleContext;
                    ModuleDescriptor moduleDescriptor = moduleContext.module;
                    // Lookup tries three sources in order: the module's root package, then the
                    // resolver held by resolverHolder, then ClassFinder with the module's
                    // components. The first non-null result is used.
                    ClassDescriptor classDescriptor = JavaDescriptorUtil.findClassDescriptor(fqName, moduleDescriptor.getRootPackage());
                    if (classDescriptor == null) {
                        ClassRequest classRequest = new ClassRequest(Card.unwrapName(Card.wrapName(javaElement.rawName)));
                        SplashScreenViewProvider resolverHolder = moduleContext.resolverHolder;
                        Holder holder = (Holder) resolverHolder.impl;
                        // The resolver is assigned late; reaching this point before it is assigned
                        // throws instead of falling through to ClassFinder.
                        if (holder == null) {
                            SharedHelpers.throwLateinitNotInitialized("resolver");
                            throw null;
                        }
                        classDescriptor = holder.resolveClass(classRequest);
                        if (classDescriptor == null) {
                            classDescriptor = ClassFinder.resolveFromModule(moduleDescriptor, new ClassIdentity(fqName.getPackageName(), fqName.shortName.asString()), (ResolverContext) moduleContext.components.getComponents().value);
                        }
                    }
                    resolvedType = classDescriptor.getDefaultType();
                }
                return resolvedType;
            }
            default: {
                AnnotationHolder annotationHolder = context;
                ArrayList arguments = annotationHolder.element.getArguments();
                ArrayList pairs = new ArrayList<>();
                // An argument whose value getValue cannot evaluate (null) is dropped, so the map
                // can hold fewer entries than the annotation has arguments.
                for (ValueArgument valueArgument : (ArrayList<ValueArgument>) arguments) {
                    SimpleName simpleName = ((ValueArgumentImpl) valueArgument).name;
                    // An argument written without a name, such as the single value in @A(1), is
                    // keyed by SpecialNames.ANONYMOUS.
                    if (simpleName == null) {
                        simpleName = SpecialNames.ANONYMOUS;
                    }
                    ConstantExpression constantExpression = annotationHolder.getValue(valueArgument);
                    Pair pair;
                    if (constantExpression != null) {
                        pair = new Pair<>(simpleName, constantExpression);
                    } else {
                        pair = null;
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                return MapFactory.toMap(pairs);
            }
        }
    }
}
