/*
 * Converts between the date strings used by the server and the screens and the field-by-field
 * SessionCreationDto.SessionDate. getEventStartDate, getDateFromString and getServerDateString
 * reuse the shared formatters in the static fields, while isDateAfter builds its own. Parse
 * failures are printed and turned into a fallback value rather than thrown, so callers must check
 * for the empty, null or false result.
 */
package meldatro.eventconnectsdk.util;

import meldatro.eventconnectsdk.sessions.io.dto.SessionCreationDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String DATE_FORMAT_STRING = "yyyy/MM/dd HH:mm:ss";
    public static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static final String SESSION_TIME_DISPLAY_FORMAT = "hh:mm ";
    public static final String EVENT_START_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Parses dash-separated "yyyy-MM-dd HH:mm:ss" strings, which differ from the slash-separated
     * server format in DATE_SERVER_FORMAT.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(EVENT_START_DATE_FORMAT, Locale.US);
    public static final SimpleDateFormat DISPLAY_DATE_SIMPLE_FORMAT = new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US);
    public static final SimpleDateFormat SESSION_TIME_DISPLAY_SDF = new SimpleDateFormat(SESSION_TIME_DISPLAY_FORMAT, Locale.US);
    public static final SimpleDateFormat DATE_SERVER_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.US);

    /**
     * Reformats a dash-separated timestamp as day, short English month name (Locale.US) and year,
     * dropping the time of day; returns "" when the input can't be parsed.
     */
    public static String getEventStartDate(String date) {
        String finalFormat = "";
        try {
            Date parsedDate = dateFormat.parse(date);
            finalFormat = DISPLAY_DATE_SIMPLE_FORMAT.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalFormat;
    }

    /**
     * Fills only year, zero-based month (Calendar.MONTH, so January is 0) and day of month, and
     * leaves the time fields alone. Returns null when parsing fails, so callers must check before
     * use.
     */
    public static SessionCreationDto.SessionDate getDateFromString(String date) {
        SessionCreationDto.SessionDate sessionDate = null;
        try {
            sessionDate = new SessionCreationDto.SessionDate();
            Date parsedDate = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            sessionDate.month = calendar.get(Calendar.MONTH);
            sessionDate.year = calendar.get(Calendar.YEAR);
            sessionDate.date = calendar.get(Calendar.DATE);

        } catch (ParseException e) {
            e.printStackTrace();
            sessionDate = null;
        }
        return sessionDate;
    }

    /**
     * Starts from the current time and overwrites only fields that are not -999, so a field left
     * at -999 keeps its current value. For example, hour 9, minute 5 and second -999 give "09:05"
     * followed by the current second. Month is zero-based, so a month read by getDateFromString
     * can be passed back unchanged.
     */
    public static String getServerDateString(SessionCreationDto.SessionDate date) {
        String finalFormat;
        Calendar calendar = Calendar.getInstance();
        if (date.hour != -999) {
            calendar.set(Calendar.HOUR_OF_DAY, date.hour);
        }
        if (date.minute != -999) {
            calendar.set(Calendar.MINUTE, date.minute);
        }
        if (date.second != -999) {
            calendar.set(Calendar.SECOND, date.second);
        }
        if (date.year != -999) {
            calendar.set(Calendar.YEAR, date.year);
        }
        if (date.month != -999) {
            calendar.set(Calendar.MONTH, date.month);
        }
        if (date.date != -999) {
            calendar.set(Calendar.DATE, date.date);
        }
        finalFormat = DATE_SERVER_FORMAT.format(calendar.getTime());
        return finalFormat;
    }

    /**
     * True only when endDate is strictly later than startDate. Equal times or any unparseable
     * input give false. Both strings must use the slash-separated server format, not the dash
     * format of dateFormat.
     */
    public static boolean isDateAfter(String startDate, String endDate) {
        SimpleDateFormat myFormat = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.US);
        boolean isDateAfter = false;
        try {
            Date convertedDate = myFormat.parse(startDate);
            Date convertedDate2 = myFormat.parse(endDate);
            isDateAfter = convertedDate2.after(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isDateAfter;
    }

}
