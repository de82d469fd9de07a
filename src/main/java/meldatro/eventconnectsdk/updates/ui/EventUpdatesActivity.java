/*
 * Fetches and shows the updates of the event whose id is stored in preferences. onCreate inflates
 * the layout into the base container and posts the event id as JSON through a Volley GsonRequest.
 * A response appends one inflated row per update to a LinearLayout, while an empty or missing
 * list, or a network error, hides the spinner and shows the error text. The request is tagged so
 * that onDestroy can cancel it.
 */
package meldatro.eventconnectsdk.updates.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.VolleyManager;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.gcm.dto.EventUpdateRequestDto;
import meldatro.eventconnectsdk.gcm.dto.EventUpdateResponseDto;
import meldatro.eventconnectsdk.util.EcPreferencesManager;
import meldatro.eventconnectsdk.util.UrlUtility;

/**
 * Lists the current event's updates: description, image and a button opening the update's link.
 */
public class EventUpdatesActivity extends EcBaseActivity {

    /**
     * Set on the request and used again in onDestroy to cancel any of this screen's requests that
     * are still queued.
     */
    private static final String TAG = EventUpdatesActivity.class.getSimpleName();
    private LinearLayout mUpdatesList;
    private View mProgressBar;
    private TextView mErrorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.event_updates_layout, (ViewGroup) findViewById(R.id.fragment_container));
        setToolBarTitle(getString(R.string.event_updates_title));
        showBackButton(true);
        mUpdatesList = (LinearLayout) findViewById(R.id.event_updates_list);
        mProgressBar = findViewById(R.id.event_updates_progress);
        mErrorText = (TextView) findViewById(R.id.event_updates_error);

        EventUpdateRequestDto requestDto = new EventUpdateRequestDto();
        requestDto.eventId = EcPreferencesManager.getInstance(this).getEventId();
        // Sent as a POST whose body is the serialised request DTO; UrlUtility builds the URL from
        // a string resource, and the response JSON is parsed into EventUpdateResponseDto.
        GsonRequest<EventUpdateResponseDto> request = new GsonRequest<>(this, Request.Method.POST,
                UrlUtility.getFinalUrl(this, getString(R.string.event_updates)), EventUpdateResponseDto.class, null,
                new Gson().toJson(requestDto), new Response.Listener<EventUpdateResponseDto>() {
            @Override
            public void onResponse(EventUpdateResponseDto response) {
                mProgressBar.setVisibility(View.GONE);
                // A null list and an empty list are handled the same way, by showing the error
                // text in place of the list.
                if (response.updates == null || response.updates.isEmpty()) {
                    mErrorText.setVisibility(View.VISIBLE);
                    return;
                }
                for (EventUpdateResponseDto.Updates update : response.updates) {
                    addUpdate(update);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });
        request.setTag(TAG);
        VolleyManager.getInstance(this).getRequestQueue().add(request);
    }

    /**
     * Inflated with attachToRoot false so the row gets the list's layout params, then filled and
     * added at the end of the list explicitly.
     */
    private void addUpdate(final EventUpdateResponseDto.Updates update) {
        View row = getLayoutInflater().inflate(R.layout.event_update_item, mUpdatesList, false);
        ((TextView) row.findViewById(R.id.update_description)).setText(update.description);
        ((NetworkImageView) row.findViewById(R.id.update_image))
                .setImageUrl(update.imageUrl, ImageCacheManager.getInstance(this).getImageLoader());
        Button link = (Button) row.findViewById(R.id.update_link);
        // The link button is hidden when the update has no URL or an empty one, so the click
        // handler only runs with a non-empty string to parse.
        link.setVisibility(update.updateUrl == null || update.updateUrl.isEmpty() ? View.GONE : View.VISIBLE);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.updateUrl)));
            }
        });
        mUpdatesList.addView(row);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops Volley from delivering a late response to views
        // of a destroyed activity.
        VolleyManager.getInstance(this).cancelRequest(TAG);
        super.onDestroy();
    }
}
