package meldatro.eventconnectsdk.updates.io.dto;

/**
 * Colours of the updates screens; handed to the card adapters, which take no colour from it yet.
 */
public class NotificationScreenColor {
}
