/*
 * Holds color ints and a template type read from theme attributes by the participant list
 * fragment.
 */
package meldatro.eventconnectsdk.participants.dto;

public class ParticipantColor {

    public int designationColor;
    public int cardBackgroundColor;
    public int backGroundColor;
    public int titleColor;
    public int templateType;

}
