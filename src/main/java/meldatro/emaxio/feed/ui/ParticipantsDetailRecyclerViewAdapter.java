/*
 * Binds each attendee to a card showing name, summary and a profile image loaded through Volley's
 * ImageLoader from ImageCacheManager. onBindViewHolder stores the attendee's profileId as the
 * row's tag, and the click listener set in each view holder reads that tag back and passes it to
 * FragmentCallBacks. The list is held by reference, so its size sets the row count.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsResponseDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

//This {@link ParticipantsDetailRecyclerViewAdapter} class is used to make binding data to UI
public class ParticipantsDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = ParticipantsDetailRecyclerViewAdapter.class.getSimpleName();

    /**
     * Same list object the caller passed in; it is not copied.
     */
    private List<ParticipantsDetailsResponseDto.Attendee> mAttendeeList;
    private ParticipantsDetailFragment.FragmentCallBacks mFragmentCallBacks;

    public ParticipantsDetailRecyclerViewAdapter(List<ParticipantsDetailsResponseDto.Attendee> attendeeList, ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks) {
        this.mAttendeeList = attendeeList;
        this.mFragmentCallBacks = fragmentCallBacks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_detail_item_layout, parent, false);
        // Each holder gets the callbacks, and its click listener is set once, when it is created.
        return new ParticipantsDetailViewholder(view, mFragmentCallBacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipantsDetailsResponseDto.Attendee attendee = mAttendeeList.get(position);
        ((ParticipantsDetailViewholder) holder).participantTypeName.setText(attendee.attendeeName);
        String image = attendee.image;
        ImageLoader imageLoader = ImageCacheManager.getInstance(((ParticipantsDetailViewholder) holder).participantProfileImage.getContext()).getImageLoader();
        ((ParticipantsDetailViewholder) holder).participantProfileImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        ((ParticipantsDetailViewholder) holder).participantProfileImage.setImageUrl(image, imageLoader);
        ((ParticipantsDetailViewholder) holder).participantProfileSummary.setText(attendee.summary);
        // Holders are recycled, so the tag must be reset on every bind; the click listener reads
        // it at click time and so reports the attendee currently shown.
        holder.itemView.setTag(attendee.profileId);
    }


    @Override
    public int getItemCount() {
        return mAttendeeList.size();
    }

    public class ParticipantsDetailViewholder extends RecyclerView.ViewHolder {
        ParticipantsDetailFragment.FragmentCallBacks fragmentCallBacks;
        TextView participantTypeName;
        CircularNetworkImageView participantProfileImage;
        TextView participantProfileSummary;
        CardView cardView;

        public ParticipantsDetailViewholder(final View itemView, ParticipantsDetailFragment.FragmentCallBacks callBacks) {
            super(itemView);
            fragmentCallBacks = callBacks;
            participantTypeName = (TextView) itemView.findViewById(R.id.participants_type_name);
            participantProfileImage = (CircularNetworkImageView) itemView.findViewById(R.id.profile_img);
            participantProfileSummary = (TextView) itemView.findViewById(R.id.summary);
            cardView = (CardView) itemView.findViewById(R.id.card_base_layout);
            // The tag is cast to String, matching the profileId stored in onBindViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallBacks.onViewParticipantItemClick((String) view.getTag());
                }
            });
        }
    }
}
