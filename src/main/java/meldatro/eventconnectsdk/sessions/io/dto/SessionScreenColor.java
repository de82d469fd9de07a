/*
 * Plain holder of int color values for the session list and session detail screens; it has no
 * serialization annotations, and every field is 0 until code assigns it.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

public class SessionScreenColor {

    public int sessionScreenBackgroundColor;

    public int sessionsTabBackgroundColor;

    public int sessionsTabTextColor;

    public int sessionsMonthTabBackgroundColor;

    public int sessionsCardBackgroundColor;

    public int sessionTitleTextColor;

    public int sessionLocationTextColor;

    public int sessionDateTextColor;

    public int sessionTimeTextColor;

    public int sessionDescriptionTextColor;

    public int sessionCreatorNameTextColor;

    public int sessionDetailTextColor;

    public int sessionDetailScreenBackgroundColor;

    public int sessionDetailCardBackgroundColor;

}
