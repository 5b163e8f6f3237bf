package com.elsatro.client.view;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elsatro.client.R;

import java.util.List;

/**
 * Drop-down list of texts for a filter tab. A tapped row goes to the caller's item listener with
 * its position in the list; a touch outside closes it.
 */
public class CustomPopupWindow extends CommonPopupWindow {

    public CustomPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, List<String> list) {
        super(context, R.layout.popup_custom_list);
        ListView lv_popup = (ListView) getMenuView().findViewById(R.id.lv_popup);
        lv_popup.setAdapter(new ArrayAdapter<String>(context, R.layout.item_popup_custom, list));
        lv_popup.setOnItemClickListener(onItemClickListener);
    }
}
