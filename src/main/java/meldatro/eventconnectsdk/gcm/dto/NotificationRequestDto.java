package meldatro.eventconnectsdk.gcm.dto;

/**
 * Declares a request type with no fields to serialize.
 */
public class NotificationRequestDto {
}
