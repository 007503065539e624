/*
 * Lookup contract keyed by qualified names: list entries, test whether an entry exists, and create
 * descriptors from class identities.
 */
package unnamed;

import java.util.Collection;

public interface Repository {
     Collection list(FqName fqName);

     boolean contains(FqName packageFqName, SimpleName simpleName);

     ClassDescriptor create(ClassIdentity classId);
}
