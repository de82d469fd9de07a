/*
 * Binds attendees to list rows. Each row shows the attendee name, summary and a network profile
 * image, plus a button labelled Chat when lastLoggedIn is set and Invite otherwise. Tapping a row
 * opens ViewProfileActivity with the attendee's profileId as the account_id extra. The list is
 * held by reference, not copied, and the fragment swaps in a new adapter whenever the list
 * changes.
 */
package meldatro.eventconnectsdk.participants.ui;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.participants.dto.ParticipantColor;
import meldatro.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

public class ParticipantsListAdapter extends RecyclerView.Adapter<ParticipantsListAdapter.ViewHolder> {
    private List<ParticipantResponseDto.Attendee> attendeeList;
    private ParticipantColor participantColor;


    public ParticipantsListAdapter(List<ParticipantResponseDto.Attendee> attendeeList, ParticipantColor participantColor) {
        this.attendeeList = attendeeList;
        this.participantColor = participantColor;
    }


    public ParticipantsListAdapter(List<ParticipantResponseDto.Attendee> attendeeList) {

        this.attendeeList = attendeeList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_participant_list, parent, false);

        // The holder gets this adapter's list so that its click handler can turn an adapter
        // position into an attendee.
        ViewHolder viewHolder = new ViewHolder(view, attendeeList);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ParticipantResponseDto.Attendee attendee = attendeeList.get(position);

        holder.attendeeName.setText(attendee.attendeeName);

        // A null lastLoggedIn selects Invite. Any value, even an empty string, selects Chat.
        if (attendee.lastLoggedIn != null) {
            holder.inviteBtn.setText("Chat");
        } else {
            holder.inviteBtn.setText("Invite");
        }

        // Clear the recycled image before loading the new one
        holder.profileImg.setImageBitmap(null);
        holder.profileImg.setImageDrawable(null);
        holder.profileImg.setImageResource(0);

        String imageUrl = attendee.image;

        // A random profile resource is set as the default on every bind, before the URL goes to
        // the shared ImageLoader from ImageCacheManager.
        holder.profileImg.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        ImageLoader imageLoader = ImageCacheManager.getInstance(holder.profileImg.getContext()).getImageLoader();
        holder.profileImg.setImageUrl(imageUrl, imageLoader);

        holder.summaryView.setText(attendee.summary);


    }


    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return attendeeList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same list the adapter binds from, so positions from getAdapterPosition index the
         * same entries.
         */
        List<ParticipantResponseDto.Attendee> mAttendeeList;
        public TextView attendeeName;
        public Button inviteBtn;
        public CircularNetworkImageView profileImg;
        public TextView summaryView;
        public CardView cardView;

        public ViewHolder(final View itemView, final List<ParticipantResponseDto.Attendee> attendeeList) {
            super(itemView);
            this.mAttendeeList = attendeeList;
            attendeeName = (TextView) itemView.findViewById(R.id.name);
            inviteBtn = (Button) itemView.findViewById(R.id.btn_invite);
            profileImg = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            summaryView = (TextView) itemView.findViewById(R.id.summary);
            cardView = (CardView) itemView.findViewById(R.id.card_base_layout);
            // One listener per holder, set once at creation. It reads the current position on each
            // tap, so it stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), ViewProfileActivity.class);
                    // getAdapterPosition returns NO_POSITION (-1) during a layout change or
                    // removal; such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    intent.putExtra("account_id", attendeeList.get(getAdapterPosition()).profileId);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
