/*
 * Lists participant types as tiles that show a display name, a count and an icon, and a tap opens
 * ParticipantsDetailActivity for that type. onBindViewHolder stores the type's name as the item
 * view's tag. The click listener, attached once per holder, puts that tag into the
 * participants_type extra, so a recycled tile always opens the type it currently shows.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ParticipantsAdapter.class.getSimpleName();
    private List<HomeFeedResponseDto.ParticipantTypes> mParticipantsList;
    private FeedColorsDto mFeedColorsDto;

    public ParticipantsAdapter(List<HomeFeedResponseDto.ParticipantTypes> participantsList, FeedColorsDto feedColorsDto) {
        mParticipantsList = participantsList;
        mFeedColorsDto = feedColorsDto;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_item_layout, parent, false);
        return new ViewHolderParticipants(view,mFeedColorsDto);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeFeedResponseDto.ParticipantTypes participantTypes = mParticipantsList.get(position);
        ((ViewHolderParticipants) holder).participantTypeText.setText(participantTypes.representationName);

        // The name is compared case-sensitively to "Attendees" and "Speakers", and name must not
        // be null. Other types clear the background and set a default image resource on the
        // NetworkImageView.
        if (participantTypes.name.equals("Attendees"))
            ((ViewHolderParticipants) holder).networkImageView.setBackgroundResource(R.drawable.attendees);
        else if (participantTypes.name.equals("Speakers"))
            ((ViewHolderParticipants) holder).networkImageView.setBackgroundResource(R.drawable.speaker);
        else {
            ((ViewHolderParticipants) holder).networkImageView.setBackgroundResource(0);
            ((ViewHolderParticipants) holder).networkImageView.setDefaultImageResId(R.drawable.participants);
        }
        ((ViewHolderParticipants) holder).noOfPeopleJoinedText.setText(participantTypes.counter);
        // The tag holds name, not representationName, and it is the only value the click listener
        // sends to the detail screen.
        holder.itemView.setTag(participantTypes.name);

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "PArticipantsList" + mParticipantsList.size());
        return mParticipantsList.size();
    }


    public static class ViewHolderParticipants extends RecyclerView.ViewHolder {

        NetworkImageView networkImageView;
        TextView participantTypeText, noOfPeopleJoinedText;
        ImageLoader imageLoader;

        public ViewHolderParticipants(View itemView,final FeedColorsDto feedColorsDto) {
            super(itemView);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.network_imageview);
            participantTypeText = (TextView)itemView.findViewById(R.id.partcipants_type_name_txt);
            noOfPeopleJoinedText = (TextView)itemView.findViewById(R.id.participants_count_txt);
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            // The colours are applied once per holder when it is created, so feedColorsDto must
            // not be null.
            participantTypeText.setTextColor(feedColorsDto.participantsTypeTitleColor);
            noOfPeopleJoinedText.setTextColor(feedColorsDto.participantsNumbersColor);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), ParticipantsDetailActivity.class);
                    // This is the type name set as the tag in onBindViewHolder.
                    String participantsType = (String) v.getTag();
                    intent.putExtra("participants_type", participantsType);
                    itemView.getContext().startActivity(intent);
                }
            });
        }


    }

}
