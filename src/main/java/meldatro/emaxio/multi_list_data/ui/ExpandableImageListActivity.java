/*
 * Hosts the expandable image list. It reads an index key and a display value from the launching
 * intent's extras, uses the value as the toolbar title when it is non-empty, and places a list
 * fragment built from the key into the fragment container.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivity;
import meldatro.emaxio.R;

public class ExpandableImageListActivity extends EmaxioBaseActivity {

    private static final String TAG = ExpandableImageListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String key = getIntent().getExtras().getString("indexKey");
        String value = getIntent().getExtras().getString("indexValue");
        // A missing or empty value leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(value)) {
            setToolBarTitle(value);
        }
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, ExpandaleImageListFragment.newInstance(key), TAG);
    }

    /**
     * The default back handling runs first, and then launchEmaxioHome is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        launchEmaxioHome();
    }
}
