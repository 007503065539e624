/*
 * Function1 whose behavior is picked by kind, with every branch reading from the owner's shared
 * resolver context. Kinds 0 and 1 take a numeric index, turn it into a class identity through the
 * context's name table and look it up; any other kind resolves a RequestContext against the
 * context's config.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LambdaInvoker implements Function1 {
    public final int kind;
    public final TypeResolverHost owner;

    public LambdaInvoker(TypeResolverHost host, int i) {
        this.kind = i;
        this.owner = host;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int index = ((Number) obj).intValue();
                ResolverContext context = this.owner.context;
                NameTable nameTable = (NameTable) context.nameTable;
                ResolverComponents components = (ResolverComponents) context.components;
                ClassIdentity classId = AppUtils2.classIdOf(nameTable, index);
                // Local identities go through the components' own resolveClass; all others are
                // searched for in the module.
                return classId.isLocal ? components.resolveClass(classId) : ModuleLookup.findClassifier((ModuleScope) components.module, classId);
            case 1:
                int index2 = ((Number) obj).intValue();
                ResolverContext context2 = this.owner.context;
                ClassIdentity classId2 = AppUtils2.classIdOf((NameTable) context2.nameTable, index2);
                // Unlike kind 0, local identities are not resolved here and yield null.
                if (classId2.isLocal) {
                    return null;
                }
                ModuleScope module = (ModuleScope) ((ResolverComponents) context2.components).module;
                SharedHelpers.checkParameterNotNull(module, "<this>");
                Classifier classifier = ModuleLookup.findClassifier(module, classId2);
                // Only an alias result is returned; any other classifier, or no classifier at all,
                // maps to null.
                if (classifier instanceof AliasClassifier) {
                    return (AliasClassifier) classifier;
                }
                return null;
            default:
                RequestContext requestContext = (RequestContext) obj;
                SharedHelpers.checkParameterNotNull(requestContext, "it");
                return Assertions2.resolve(requestContext, (TestConfig2) this.owner.context.config);
        }
    }
}
