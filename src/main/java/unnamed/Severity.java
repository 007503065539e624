/*
 * Severity levels, each carrying a fixed number (0, 1, 2) returned by getNumber.
 */
package unnamed;

public enum Severity implements NumberedEnum {
    WARNING(0),
    ERROR(1),
    HIDDEN(2);

    public final int number;

    Severity(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
