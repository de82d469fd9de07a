// Stand-in for material-dialogs' DialogAction: which button of a MaterialDialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * The library's NEUTRAL value is absent here.
     */
    POSITIVE, NEGATIVE
}
