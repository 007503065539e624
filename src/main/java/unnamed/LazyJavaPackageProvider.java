/*
 * Supplies package fragments for fully qualified names through the packageFragments LazyCache. The
 * cache is built on the resolver's lock-based storage manager and backed by a ConcurrentHashMap.
 * Each lookup hands the cache a LazyHolder that pairs the name with a factory lambda over this
 * provider. collectFragments and subPackagesOf both go through getPackageFragment. isEmpty returns
 * false for every name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class LazyJavaPackageProvider implements PackageFragmentProvider {
    public final CryptoResult resolverContext;
    public final LazyCache packageFragments;

    public LazyJavaPackageProvider(ResolverComponents c) {
        // resolverContext wraps the components with the default equality policy and an
        // EmptyResolver; later methods read the module and settings back through its components
        // field.
        this.resolverContext = new CryptoResult(c, EqualityPolicies.DEFAULT, new EmptyResolver());
        LockBasedStorageManager lockBasedStorageManager = (LockBasedStorageManager) c.storageManager;
        lockBasedStorageManager.getClass();
        this.packageFragments = new LazyCache(lockBasedStorageManager, new ConcurrentHashMap(3, 1.0f, 2), new DeviceInfoFunction(18), 0);
    }

    @Override
    public final boolean isEmpty(FqName fqName) {
        SharedHelpers.checkParameterNotNull(fqName, "fqName");
        ((ResolverComponents) this.resolverContext.components).settings.getClass();
        return false;
    }

    @Override
    public final void collectFragments(FqName fqName, ArrayList arrayList) {
        SharedHelpers.checkParameterNotNull(fqName, "fqName");
        arrayList.add(getPackageFragment(fqName));
    }

    /**
     * Never returns null: a null result from the cache is routed to reportNull(3) and then throws.
     */
    public final PackageFragment getPackageFragment(FqName fqName) {
        ((ResolverComponents) this.resolverContext.components).settings.getClass();
        SharedHelpers.checkParameterNotNull(fqName, "fqName");
        JavaPackageRef packageRef = new JavaPackageRef(fqName);
        IndexedLambda factory = new IndexedLambda(13, this, packageRef);
        MemoizedFunction fragments = this.packageFragments;
        fragments.getClass();
        Object fragment = fragments.invoke(new LazyHolder(fqName, factory));
        if (fragment == null) {
            LazyCache.reportNull(3);
            throw null;
        }
        return (PackageFragment) fragment;
    }

    @Override
    public final Collection subPackagesOf(FqName fqName, Function1 nameFilter) {
        SharedHelpers.checkParameterNotNull(fqName, "fqName");
        // Sub-packages come from the fragment's subPackages thunk, and a null list is turned into
        // the empty list.
        List list = (List) getPackageFragment(fqName).subPackages.invoke();
        return (Collection) (list == null ? EmptyList.INSTANCE : list);
    }

    @Override
    public final String toString() {
        return "LazyJavaPackageFragmentProvider of module " + ((ResolverComponents) this.resolverContext.components).module;
    }
}
