/*
 * Handles an edit of a date text field. Input longer than the format pattern, or containing any
 * non-digit, is ignored. Otherwise the field value is stored and the trimmed text is parsed
 * against the pattern. Text shorter than the pattern clears the error and reports no date.
 * Full-length text gets at most one error message: bad format, year out of range, or date not
 * selectable. The date callback receives the UTC midnight millis only when no error was set, and
 * null otherwise.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class DateInputValidator extends BaseFunction implements Function1 {
    public final DateFormatSpec formatSpec;
    public final MutableState errorMessage;
    public final Function1 onDateChange;
    public final CalendarSource calendar;
    public final DateMessages messages;
    public final Locale locale;
    public final MutableState fieldValue;

    public DateInputValidator(DateFormatSpec formatSpec, MutableState errorMessage, Function1 onDateChange, CalendarSource calendar, DateMessages messages, Locale locale, MutableState fieldValue) {
        super(1);
        this.formatSpec = formatSpec;
        this.errorMessage = errorMessage;
        this.onDateChange = onDateChange;
        this.calendar = calendar;
        this.messages = messages;
        this.locale = locale;
        this.fieldValue = fieldValue;
    }

    @Override
    public final Object invoke(Object value) {
        AnnotatedSpan span = (AnnotatedSpan) value;
        StyledText annotated = span.annotatedText;
        String text = annotated.text;
        String input = annotated.text;
        int length = text.length();
        String pattern = this.formatSpec.pattern;
        // Input longer than the pattern is dropped without updating the field, so an 8-character
        // pattern caps the field at 8 characters.
        if (length <= pattern.length()) {
            int index = 0;
            // The input is only taken when every character is a digit
            while (true) {
                // Reaching the end means every character passed the digit check; for "1202" all
                // four characters are digits, so this branch runs.
                if (index >= input.length()) {
                    this.fieldValue.setValue(span);
                    String trimmed = StringHelpers.trim(input).toString();
                    int trimmedLength = trimmed.length();
                    Function1 onDateChange = this.onDateChange;
                    String message = "";
                    MutableState errorMessage = this.errorMessage;
                    Long noDate = null;
                    // Incomplete input is not an error: 4 characters against an 8-character
                    // pattern clear the message and send null to the callback.
                    if (trimmedLength == 0 || trimmed.length() < pattern.length()) {
                        errorMessage.setValue("");
                        onDateChange.invoke(null);
                        break;
                    }
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
                    CalendarDay day = null;
                    try {
                        LocalDate date = LocalDate.parse(trimmed, formatter);
                        // The stored millis are midnight of the parsed date in
                        // CalendarImpl.ZONE_ID.
                        day = new CalendarDay(date.getYear(), date.getMonth().getValue(), date.getDayOfMonth(),
                                date.atTime(LocalTime.MIDNIGHT).atZone(CalendarImpl.ZONE_ID).toInstant().toEpochMilli());
                    } catch (DateTimeParseException e) {
                        // Unparseable input leaves the date unset
                    }
                    DateMessages messages = this.messages;
                    YearRange yearRange = messages.yearRange;
                    // Checks run in order and stop at the first failure: parse, then year range,
                    // then selectable year and selectable date.
                    if (day == null) {
                        String format = messages.invalidFormatMessage;
                        Object[] args = new Object[1];
                        // The expected format is shown upper-cased with the root locale, so the
                        // text does not change with the device locale.
                        SharedHelpers.checkExpressionNotNull(args[0] = messages.inputFormat.displayPattern.toUpperCase(Locale.ROOT),
                                "this as java.lang.String).toUpperCase(Locale.ROOT)");
                        message = String.format(format, Arrays.copyOf(args, 1));
                    } else {
                        int year = day.year;
                        long millis = day.utcTimeMillis;
                        if (!yearRange.contains(year)) {
                            message = String.format(messages.outOfRangeMessage,
                                    Arrays.copyOf(new Object[]{DigitFormat.format(yearRange.first, 7), DigitFormat.format(yearRange.last, 7)}, 2));
                        } else {
                            RangeBound selectable = messages.selectableDates;
                            // Both the year and the exact day must be selectable; failing either
                            // shows the date formatted for the current locale.
                            if (!selectable.isSelectableYear(year) || !selectable.isSelectableDate(millis)) {
                                message = String.format(messages.notAllowedMessage,
                                        Arrays.copyOf(new Object[]{messages.dateFormatter.format(Long.valueOf(millis), locale, false)}, 1));
                            }
                        }
                    }
                    errorMessage.setValue(message);
                    // Millis are sent only when the message just stored is empty and parsing gave
                    // a day; every error path passes null.
                    onDateChange.invoke(((CharSequence) errorMessage.getValue()).length() == 0 && day != null ? Long.valueOf(day.utcTimeMillis) : noDate);
                    break;
                }
                // The first non-digit ends the loop without touching the field or the error state.
                if (!Character.isDigit(input.charAt(index))) {
                    break;
                }
                index++;
            }
        }
        // Always returns Unit; the edit's outcome is reported only through the states and the
        // callback.
        return Unit.INSTANCE;
    }
}
