/*
 * Keeps the side-panel menu list in one lazily created shared instance, so that one component can
 * store the list with setNavigationMenuItemList and another can read it back with getMenuItemList.
 */
package meldatro.eventconnectsdk;

import com.normelor.common.BaseManager;
import com.normelor.common_dto.SidePanel;

import java.util.List;

public class NavigationMenuManager extends BaseManager {
    private static NavigationMenuManager sNavigationMenuManager;
    List<SidePanel> navigationMenuItemList;

    public static NavigationMenuManager getInstance() {
        if (sNavigationMenuManager == null) {
            sNavigationMenuManager = new NavigationMenuManager();
        }
        return sNavigationMenuManager;
    }

    public void setNavigationMenuItemList(List<SidePanel> itemList) {
        navigationMenuItemList = itemList;
    }

    /**
     * Returns the stored list, which is null until setNavigationMenuItemList has been called.
     */
    public List<SidePanel> getMenuItemList(){
        return navigationMenuItemList;
    }

    @Override
    public void cleanUp() {
        // After this, the next getInstance call creates a fresh manager with a null list, while
        // any reference to the old manager still holds its old list.
        sNavigationMenuManager = null;
    }
}
