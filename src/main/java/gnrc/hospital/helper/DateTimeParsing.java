package gnrc.hospital.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates travel as "dd-MM-yyyy" between the screens and the server; these helpers show them and
 * the slot times to the patient.
 */
public class DateTimeParsing {
    private static final String DATE_PATTERN = "dd-MM-yyyy";

    /** A time of day as the patient reads it: 9, 30 gives "09:30 AM". */
    public static String setDateTime(int hour, int minute) {
        // Only hour and minute are set. The date part stays today's but is never printed: 13, 5
        // gives "01:05 PM".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Locale.ENGLISH keeps "AM"/"PM" and the digits in English whatever the device language.
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());
    }

    /** "12-12-2026" gives "12 Dec 2026". */
    public static String dateTimeFormat(String date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parse(date));
    }

    /** -1 when the first date is earlier than the second, 0 on the same day, 1 when later. */
    public static int compareDate(String date1, String date2) {
        // Both dates parse to midnight, so any two times on one day compare as 0: "01-03-2026"
        // against "28-02-2026" gives 1.
        return Integer.signum(parse(date1).compareTo(parse(date2)));
    }

    private static Date parse(String date) {
        try {
            // A new SimpleDateFormat per call, since instances are not thread-safe. Parsing is
            // lenient, so "32-01-2026" rolls over to 1 Feb instead of failing.
            return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
