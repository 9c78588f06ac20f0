package com.alsano.tv.ui.widget;

import android.widget.BaseAdapter;

/**
 * Base of the app's list and grid adapters.
 */
public abstract class CustomBaseAdapter extends BaseAdapter {
}
