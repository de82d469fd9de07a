/*
 * Renders a list of sessions as cards. For the official type the user-details section is hidden.
 * Each bind fills the title, an expandable description, the location, the time range, the start
 * time, the creator, the date and the owner avatar. When the session has no owner image, the row
 * falls back to a default image resource. Tapping a row opens SessionDetailActivity with the
 * session's id in the "session_id" extra.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.SessionScreenColor;
import meldatro.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

/**
 * Adapter listing sessions
 */
public class SessionsListAdapter extends RecyclerView.Adapter<SessionsListAdapter.ViewHolder> {

    private static final String TAG = SessionsListAdapter.class.getSimpleName();
    /**
     * Held by reference; both the row count and the click handler read this same list.
     */
    private List<SessionsListDto.Session> sessionsListDtos;
    /**
     * Compared with SessionMonthPagerAdapter.OFFICIAL_TYPE to decide whether the user-details
     * section is shown.
     */
    private int mSessionType;
    private SessionScreenColor mScreenColor;

    public SessionsListAdapter(List<SessionsListDto.Session> sessionsListDtos, final int type, SessionScreenColor screenColor) {
        this.sessionsListDtos = sessionsListDtos;
        this.mSessionType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_session_list, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Visibility is set in both branches because rows are recycled and may keep the state of
        // their previous binding.
        if (SessionMonthPagerAdapter.OFFICIAL_TYPE == mSessionType) {
            holder.layoutUserDetails.setVisibility(View.GONE);
        } else {
            holder.layoutUserDetails.setVisibility(View.VISIBLE);
        }

        holder.textView.setText(sessionsListDtos.get(position).sessionName);
        holder.descTextView.setCompleteText(sessionsListDtos.get(position).description, false);
        holder.locationTextView.setText(sessionsListDtos.get(position).location);
        // For example, a start of "10:00" and an end of "11:00" give "10:00 to 11:00" here and
        // "10:00, " on the next line.
        holder.sessionTimeTextView.setText(String.format("%s to %s", sessionsListDtos.get(position).startTime, sessionsListDtos.get(position).endTime));
        holder.startTimeTextView.setText(String.format("%s, ", sessionsListDtos.get(position).startTime));
        holder.sessionCreatorNameTextView.setText(sessionsListDtos.get(position).createdBy);
        holder.mSessionDate.setText(sessionsListDtos.get(position).startDate);
        // TextUtils.isEmpty is true for both null and "", so either one takes the default-image
        // branch.
        if (!TextUtils.isEmpty(sessionsListDtos.get(position).ownerImage)) {
            holder.profileImageView.setImageUrl(sessionsListDtos.get(position).ownerImage, ImageCacheManager.
                    getInstance(holder.itemView.getContext()).getImageLoader());
        } else {
            // Clears the URL a recycled row may still hold from its last owner.
            holder.profileImageView.setImageUrl(null, holder.imageLoader);
            // The default resource is chosen by EcUtility for each bind that has no owner image.
            holder.profileImageView.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }
        // A new listener is set on every bind; it captures this bind's position and reads the
        // session id only when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), SessionDetailActivity.class);
                // Key the detail screen uses to receive the tapped session's id.
                intent.putExtra("session_id", sessionsListDtos.get(position).id);
                holder.itemView.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return sessionsListDtos.size();
    }


    /**
     * Looks up every child view once per inflated row, so binds only set values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, locationTextView, sessionTimeTextView, startTimeTextView, sessionCreatorNameTextView;
        public ShowMoreShowLessTextViewUtil descTextView;
        public CircularNetworkImageView profileImageView;
        ImageLoader imageLoader;
        LinearLayout layoutUserDetails;
        TextView mSessionDate, sessionTimingsTextView;
        CardView sessionItemCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil) itemView.findViewById(R.id.session_description);
            locationTextView = (TextView) itemView.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView) itemView.findViewById(R.id.session_time);
            mSessionDate = (TextView) itemView.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) itemView.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView) itemView.findViewById(R.id.profile_image);
            // Fetched once per holder; the bind uses it to clear the avatar URL when the session
            // has no owner image.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout) itemView.findViewById(R.id.layout_user_details);
            sessionItemCardView = (CardView) itemView.findViewById(R.id.session_list_adapter_layout);

        }
    }
}
