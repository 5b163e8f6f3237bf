package com.elsatro.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elsatro.client.R;

import java.util.List;

/**
 * Drop-down list of texts for a filter tab. A tapped row goes to the caller's item listener with
 * its position in the list; a touch outside closes it.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, List<String> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_custom_list, null);
        ListView lv_popup = (ListView) view.findViewById(R.id.lv_popup);
        lv_popup.setAdapter(new ArrayAdapter<String>(context, R.layout.item_popup_custom, list));
        lv_popup.setOnItemClickListener(onItemClickListener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
