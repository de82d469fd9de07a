package com.meldatro.meldatro_eventslisting_sdk.events.dto;

/** The events-listing SDK's bundled settings (asset api_response/configuration.json). */
public class ConfigurationDto {

    /** Whether past events are listed too. */
    public boolean eventWithHistory;
}
