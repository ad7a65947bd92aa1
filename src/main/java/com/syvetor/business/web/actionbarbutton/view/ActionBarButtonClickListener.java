/*
 * Receives the position of the tapped title-bar button.
 */
package com.syvetor.business.web.actionbarbutton.view;

public interface ActionBarButtonClickListener {
    void onButtonClick(int index);
}
