/*
 * Edits the work-experience list held in UserManager's shared createProfileRequestDto. newInstance
 * stores a position in the arguments. A position of 0 or more prefills the form from that entry,
 * and saving then overwrites the entry in place; a missing or negative position creates a new
 * entry and appends it. After saving, the fragment calls the activity's onBackPressed to return to
 * the previous screen.
 */
package meldatro.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import meldatro.eventconnectsdk.EcBaseFragment;
import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.UserManager;
import meldatro.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.eventconnectsdk.util.EcConstants;

import java.util.List;

/**
 * Adds a work experience entry to the profile being edited, or edits the entry at the given position; back then
 * returns to the profile form, which redraws its rows.
 */
public class AddWorkExperienceFragment extends EcBaseFragment {

    public static AddWorkExperienceFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(EcConstants.IntentKeys.WORK_EXPERIENCE_POSITION, position);
        AddWorkExperienceFragment fragment = new AddWorkExperienceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_work_experience, container, false);
        final EditText designation = (EditText) view.findViewById(R.id.designation_edt_txt);
        final EditText company = (EditText) view.findViewById(R.id.company_edt_txt);
        final CheckBox isCurrent = (CheckBox) view.findViewById(R.id.is_current_chbx);
        // This is the same list the profile form reads, so changes made here are visible there
        // without passing data back.
        final List<CreateProfileRequestDto.WorkExperience> workExperiences = UserManager.getInstance().createProfileRequestDto.workEperience;
        // -1 means a new entry and is also used when the arguments or the key are missing; e.g.
        // newInstance(2) edits the third entry, and newInstance(-1) adds one.
        final int position = getArguments() == null ? -1 : getArguments().getInt(EcConstants.IntentKeys.WORK_EXPERIENCE_POSITION, -1);
        if (position >= 0) {
            designation.setText(workExperiences.get(position).designation);
            company.setText(workExperiences.get(position).company);
            isCurrent.setChecked(workExperiences.get(position).isCurrent);
        }
        view.findViewById(R.id.save_exp_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing entry is changed in place, so an edit needs no list change; only a
                // new object has to be added.
                CreateProfileRequestDto.WorkExperience workExperience = position >= 0
                        ? workExperiences.get(position) : new CreateProfileRequestDto.WorkExperience();
                // Input is trimmed, so a field holding only spaces is stored as an empty string.
                workExperience.designation = designation.getText().toString().trim();
                workExperience.company = company.getText().toString().trim();
                workExperience.isCurrent = isCurrent.isChecked();
                if (position < 0) {
                    workExperiences.add(workExperience);
                }
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void refresh() {
    }
}
