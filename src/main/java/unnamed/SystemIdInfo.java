/*
 * Value object that ties a work spec id and generation to a system id. Equality, hashing and text
 * are all built from these three fields.
 */
package unnamed;

public final class SystemIdInfo {
    public final int generation;

    public final String workSpecId;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // workSpecId must be non-null, while generation and systemId may be any int.
        SharedHelpers.checkParameterNotNull(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) other;
        if (!SharedHelpers.objectsEqual(this.workSpecId, systemIdInfo.workSpecId)) {
            return false;
        }
        if (this.generation != systemIdInfo.generation) {
            return false;
        }
        return this.systemId == systemIdInfo.systemId;
    }

    public int hashCode() {
        // Uses the same three fields that equals compares, so equal objects always produce equal
        // hashes.
        return Integer.hashCode(this.systemId) + CpuPathFormatter.combineHash(this.generation, this.workSpecId.hashCode() * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", systemId=");
        // The closing parenthesis is passed along with systemId to finish the text.
        return MessageBuilder2.appendAndClose(sb, this.systemId, ')');
    }
}
