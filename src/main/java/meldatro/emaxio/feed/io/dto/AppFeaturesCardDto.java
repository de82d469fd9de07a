package meldatro.emaxio.feed.io.dto;

/**
 * Marks the place of the navigation-grid card in the home feed list.
 */
public class AppFeaturesCardDto {
}
