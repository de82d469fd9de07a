/*
 * A LinearLayout that shows work-experience entries, inflating one row per entry with its
 * designation and company texts and adding each row as a child. Data arrives through
 * setWorkExperinceData, and the list reference is released when the view is detached.
 */
package meldatro.eventconnectsdk.user.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

import java.util.List;

public class UserWorkExperienceCustomLayout extends LinearLayout {

    private List<ViewProfileResponseDto.WorkExperience> mWorkExperienceList;

    public UserWorkExperienceCustomLayout(Context context) {
        super(context);
    }

    public UserWorkExperienceCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserWorkExperienceCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty list adds nothing. Otherwise rows are appended in list order after any
     * existing children, so a second call adds a second set of rows.
     */
    public void setWorkExperinceData(List<ViewProfileResponseDto.WorkExperience> workExperienceList) {
        this.mWorkExperienceList = workExperienceList;
        if (mWorkExperienceList != null && !mWorkExperienceList.isEmpty()) {

            for (ViewProfileResponseDto.WorkExperience workExperience : this.mWorkExperienceList) {
                // attachToRoot is false, so the row takes this layout's LayoutParams and is
                // attached by the addView below.
                View workExperienceView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_work_exp, this, false);
                TextView designationTxtView = (TextView) workExperienceView.findViewById(R.id.designation_txt_view);
                TextView companyTxtView = (TextView) workExperienceView.findViewById(R.id.company_txt_view);
                designationTxtView.setText(workExperience.designation);
                companyTxtView.setText(workExperience.company);
                addView(workExperienceView);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears only the list reference; the inflated rows remain.
        this.mWorkExperienceList = null;
        super.onDetachedFromWindow();
    }
}
