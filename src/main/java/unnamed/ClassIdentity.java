/*
 * Identifies a class by its package name, the dotted path of class names inside that package, and
 * a local flag, and derives dotted, slash-separated and printable names from them. Nested and
 * outer identities are made by adding or removing the last segment of the relative name, keeping
 * package and flag. All three fields take part in equality and hashing.
 */
package unnamed;

public final class ClassIdentity {
    public final QualifiedName packageFqName;
    public final QualifiedName relativeClassName;
    public final boolean isLocal;

    public ClassIdentity(QualifiedName packageFqName, QualifiedName relativeClassName, boolean isLocal) {
        SharedHelpers.checkParameterNotNull(packageFqName, "packageFqName");
        SharedHelpers.checkParameterNotNull(relativeClassName, "relativeClassName");
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
        this.isLocal = isLocal;
        relativeClassName.unsafe.isRoot();
    }

    /**
     * Package and local flag carry over, so a class nested in a local class is also marked local.
     */
    public final ClassIdentity createNested(SimpleName name) {
        SharedHelpers.checkParameterNotNull(name, "name");
        QualifiedName child = this.relativeClassName.child(name);
        return new ClassIdentity(this.packageFqName, child, this.isLocal);
    }

    /**
     * A name containing a slash is handed to StringWrapper.wrap with backtick arguments, because
     * getInternalName uses slashes as package separators; any other name comes back unchanged.
     */
    public static final String escapeSegment(QualifiedName fqName) {
        String str = fqName.unsafe.fqName;
        if (StringUtils.containsChar(str, '/')) {
            return StringWrapper.wrap('`', "`", str);
        }
        return str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ClassIdentity)) {
                return false;
            }
            ClassIdentity classIdentity = (ClassIdentity) obj;
            if (!SharedHelpers.objectsEqual(this.packageFqName, classIdentity.packageFqName)) {
                return false;
            }
            if (!SharedHelpers.objectsEqual(this.relativeClassName, classIdentity.relativeClassName)) {
                return false;
            }
            if (this.isLocal != classIdentity.isLocal) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * With a root package the relative name is returned as is, so no leading dot appears; package
     * a.b with Outer.Inner gives a.b.Outer.Inner.
     */
    public final QualifiedName getFqName() {
        QualifiedName fqName = this.packageFqName;
        if (fqName.unsafe.isRoot()) {
            return this.relativeClassName;
        }
        return new QualifiedName(fqName.unsafe.fqName + "." + this.relativeClassName.unsafe.fqName);
    }

    /**
     * Only package dots become slashes: package a.b with Outer.Inner gives a/b/Outer.Inner.
     */
    public final String getInternalName() {
        QualifiedName fqName = this.packageFqName;
        if (fqName.unsafe.isRoot()) {
            return escapeSegment(this.relativeClassName);
        }
        return SortingHelper.replaceChars(fqName.unsafe.fqName, '.', '/') + "/" + escapeSegment(this.relativeClassName);
    }

    /**
     * Returns null for a top-level class, whose relative name has a root parent.
     */
    public final ClassIdentity getOuterClassId() {
        QualifiedName parent = this.relativeClassName.parent();
        if (!parent.unsafe.isRoot()) {
            return new ClassIdentity(this.packageFqName, parent, this.isLocal);
        }
        return null;
    }

    public final SimpleName getShortName() {
        return this.relativeClassName.unsafe.shortName();
    }

    @Override
    public final int hashCode() {
        // Mixes package, relative name and flag with factor 31, matching the fields equals
        // compares.
        return Boolean.hashCode(this.isLocal) + ((this.relativeClassName.hashCode() + (this.packageFqName.hashCode() * 31)) * 31);
    }

    /**
     * Uses the same test as getOuterClassId, so it is true exactly when that returns non-null.
     */
    public final boolean isNested() {
        return !this.relativeClassName.parent().unsafe.isRoot();
    }

    @Override
    public final String toString() {
        // A leading slash marks the root package: Foo prints as /Foo, while a.b with Foo prints as
        // a/b/Foo.
        if (!this.packageFqName.unsafe.isRoot()) {
            return getInternalName();
        }
        return "/" + getInternalName();
    }

    /**
     * Builds a non-local top-level identity whose relative name is the single segment
     * topLevelName.
     */
    public ClassIdentity(QualifiedName packageFqName, SimpleName topLevelName) {
        this(packageFqName, ClassIdFactory.qualifiedNameOf(topLevelName), false);
        SharedHelpers.checkParameterNotNull(packageFqName, "packageFqName");
        SharedHelpers.checkParameterNotNull(topLevelName, "topLevelName");
        QualifiedName root = QualifiedName.ROOT;
    }
}
