/*
 * Holds one colour int for each coloured element of the login and reset-PIN screens. Fields stay 0
 * until set, and 0 as a colour int is fully transparent.
 */
package meldatro.eventconnectsdk.io.dto;

/**
 * Colours of the login and reset-PIN screens, read from the LoginScreenStyles attributes.
 */
public class LoginColorDto {
    public int loginScreenBackgroundColor;
    public int loginScreenAttendingAnEventTextColor;
    public int loginScreenHelpTextColor;
    public int loginScreenLoginButtonBackgroundColor;
    public int loginScreenLoginButtonTextColor;
    public int loginSkipTextColor;
    public int resetPasswordLayoutBackgroundColor;
    public int resetPasswordHeaderTextColor;
    public int resetPasswordErrorTextOne;
    public int resetPasswordErrorTextTwo;
    public int resetPasswordButtonBackgroundColor;
    public int resetPasswordButtonTextColor;
}
