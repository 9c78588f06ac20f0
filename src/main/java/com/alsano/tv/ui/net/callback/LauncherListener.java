package com.alsano.tv.ui.net.callback;

/**
 * Told when focus reaches a row of the launcher grid: isFirst for the first row.
 */
public interface LauncherListener {

    void onItemFocus(boolean isFirst);
}
