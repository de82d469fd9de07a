/*
 * Tests the screens built from the config's group lists: the expandable list opened by the
 * drawer's Sponsors item, and SponsorersActivity opened with an event_type extra. Before each test
 * the config is fetched again from the reset server. The helpers imported from MediaTest build the
 * screens, find rows by their text and tap them. A row with a link starts a view intent on that
 * link, and a row without one starts nothing.
 */
package meldatro.emaxio.multi_list_data;

import static meldatro.emaxio.TestSupport.find;
import static meldatro.emaxio.media.MediaTest.fromMenu;
import static meldatro.emaxio.media.MediaTest.open;
import static meldatro.emaxio.media.MediaTest.tap;
import static meldatro.emaxio.media.MediaTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.R;
import meldatro.emaxio.media.MediaTest;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.sponsorers.ui.SponsorersActivity;

/** The config's group lists (sponsors, groupListData, awards) and SponsorersActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConfigListsTest {

    @Before
    public void setUp() {
        // Each test begins with a config fetched from the reset server.
        MediaTest.loadConfig();
    }

    @Test
    public void groupsOfTheKeyAreExpandedAndALinkOpens() {
        ExpandableImageListActivity list = fromMenu(ExpandableImageListActivity.class, "Sponsors");
        assertEquals("Sponsors", title(list));
        View content = list.findViewById(R.id.fragment_container);
        assertNotNull(find(content, "Gold"));
        assertNotNull(find(content, "Silver"));
        // find skips hidden views, so this holds whether the row is missing or merely not visible.
        assertNull(find(content, "Booth 1"));
        // A sponsor row without a link gets no click listener on its row.
        assertFalse(((View) find(content, "Globex").getParent()).hasOnClickListeners());

        Intent link = tap(list, "Acme");
        // A linked row starts a view intent carrying the sponsor's page address.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:8089/pages/acme.html", link.getDataString());
    }

    @Test
    public void sponsorersListsAwardsOrSponsorsByType() {
        // The event_type extra chooses both the list and the title: "awards" here and "sponsors"
        // below.
        SponsorersActivity awards = open(SponsorersActivity.class, new Intent().putExtra("event_type", "awards"));
        assertEquals("Awards", title(awards));
        assertNotNull(find(awards.findViewById(R.id.fragment_container), "Best talk"));
        // tap returns null because clicking an award row starts nothing.
        assertNull(tap(awards, "Best talk"));

        SponsorersActivity sponsors = open(SponsorersActivity.class, new Intent().putExtra("event_type", "sponsors"));
        assertEquals("Sponsors", title(sponsors));
        assertEquals("http://localhost:8089/pages/acme.html", tap(sponsors, "Acme").getDataString());
    }
}
