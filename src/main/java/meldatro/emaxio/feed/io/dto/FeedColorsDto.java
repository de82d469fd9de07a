package meldatro.emaxio.feed.io.dto;

import android.graphics.Color;

/**
 * Text colours of the home feed cards.
 */
public class FeedColorsDto {

    /**
     * HomeFeedFragment passes a new instance, so these defaults are the colours the cards get.
     */
    public int participantsTypeTitleColor = Color.BLACK;

    public int participantsNumbersColor = Color.DKGRAY;
}
