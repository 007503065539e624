/*
 * Describes a database index by its name, uniqueness, columns and per-column sort orders. An empty
 * orders list is replaced at construction with one "ASC" per column. Equality treats every name
 * starting with "index_" as the same name, and hashCode follows that rule so that equal indexes
 * hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IndexInfo {
    public final String name;
    public final boolean unique;
    public final List columns;
    public List orders;

    public IndexInfo(String name, boolean unique, List columns, List orders) {
        Intrinsics.checkNotNullParameter(columns, "columns");
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
        Collection resolvedOrders = (Collection) orders;
        // Example: columns [a, b] with no orders get orders [ASC, ASC]. A non-empty orders list is
        // kept as given, even if its length differs from the column count.
        if (resolvedOrders.isEmpty()) {
            int columnCount = columns.size();
            Collection tempList = new ArrayList(columnCount);
            int i = 0;
            while (i < columnCount) {
                tempList.add("ASC");
                i++;
            }
            resolvedOrders = tempList;
        }
        this.orders = (List) resolvedOrders;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexInfo)) {
            return false;
        }
        IndexInfo indexInfo = (IndexInfo) other;
        boolean otherUnique = indexInfo.unique;
        String otherName = indexInfo.name;
        if (this.unique != otherUnique || !Intrinsics.areEqual(this.columns, indexInfo.columns) || !Intrinsics.areEqual(this.orders, indexInfo.orders)) {
            return false;
        }
        // Only this name's prefix is tested. If it starts with index_, the other matches when it
        // does too; otherwise the names must be exactly equal.
        String prefix = "index_";
        boolean startsWith = StringsKt.startsWith(this.name, prefix, false);
        if (startsWith) {
            return StringsKt.startsWith(otherName, prefix, false);
        }
        return this.name.equals(otherName);
    }

    @Override
    public final int hashCode() {
        String prefix = "index_";
        String thisName = this.name;
        boolean startsWith = StringsKt.startsWith(thisName, prefix, false);
        int hashCode;
        if (startsWith) {
            // Every index_ name gets one fixed hash, so names that equals treats as the same also
            // hash the same.
            hashCode = -1184239155;
        } else {
            hashCode = this.name.hashCode();
        }
        int result = hashCode * 31;
        result += (this.unique ? 1 : 0);
        int val1 = 31;
        result *= val1;
        result = BundleMapHelper.combineHash(result, val1, this.columns);
        return result + this.orders.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Index{name='").append(this.name).append("', unique=").append(this.unique).append(", columns=").append(this.columns).append(", orders=").append(this.orders).append("'}").toString();
    }
}
