/*
 * Lists a session's participants as rows, each with a name and a round image loaded through the
 * shared image loader. Binding stores the participant's account id on the image view under a keyed
 * tag. The holder's image click listener reads that tag and hands it to onSpeakerProfileClicked.
 */
package meldatro.eventconnectsdk.sessions.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.eventconnectsdk.util.CircularNetworkImageView;
import meldatro.eventconnectsdk.util.EcUtility;

import java.util.List;

public class SessionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = SessionDetailAdapter.class.getSimpleName();
    private SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;
    /**
     * Kept by reference. getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<SessionDetailResponseDto.ParticipantDetails> mParticipantDetailsList;


    public SessionDetailAdapter(List<SessionDetailResponseDto.ParticipantDetails> participants, SessionDetailFragment.FragmentCallbacks fragmentCallbacks) {
        mFragmentCallbacks = fragmentCallbacks;
        mParticipantDetailsList = participants;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_detail_list_item, parent, false);
        return new SessionDetailItemViewHolder(view, mFragmentCallbacks);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SessionDetailResponseDto.ParticipantDetails speakers = mParticipantDetailsList.get(position);
        ((SessionDetailItemViewHolder) holder).speakerName.setText(speakers.name);

        // A placeholder resource is chosen on every bind and set before the URL. It is then in
        // place while the image loads, or when the URL is empty.
        int resource = EcUtility.getRandomProfileResource(holder.itemView.getContext());
        ((SessionDetailItemViewHolder) holder).speakerCircularImageView.setDefaultImageResId(resource);
        ((SessionDetailItemViewHolder) holder).speakerCircularImageView.setImageUrl(speakers.image, ((SessionDetailItemViewHolder) holder).imageLoader);
        ((SessionDetailItemViewHolder) holder).speakerCircularImageView.setTag(R.id.session_detail_speaker_prof_image,speakers.accountId);
    }

    @Override
    public int getItemCount() {
        return mParticipantDetailsList.size();
    }


    public static class SessionDetailItemViewHolder extends RecyclerView.ViewHolder {

        TextView speakerName;
        CircularNetworkImageView speakerCircularImageView;
        ImageLoader imageLoader;
        SessionDetailFragment.FragmentCallbacks mFragmentCallbacks;

        public SessionDetailItemViewHolder(View itemView, SessionDetailFragment.FragmentCallbacks fragmentCallbacks) {
            super(itemView);

            mFragmentCallbacks = fragmentCallbacks;

            speakerName = (TextView) itemView.findViewById(R.id.session_detail_speaker_name_txt);
            speakerCircularImageView = (CircularNetworkImageView) itemView.findViewById(R.id.session_detail_speaker_prof_image);

            // Each holder takes the image loader from the ImageCacheManager singleton, and binding
            // passes that loader to setImageUrl.
            imageLoader = ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            speakerCircularImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the keyed tag to String. If the row was never bound, this is null.
                    mFragmentCallbacks.onSpeakerProfileClicked((String)v.getTag(R.id.session_detail_speaker_prof_image));
                }
            });
        }
    }
}
