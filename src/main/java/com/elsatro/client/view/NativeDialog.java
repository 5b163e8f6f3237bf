/*
 * Builds a bottom-sheet dialog of map choices. Each button builds a route URI for one map app from
 * the two locations, and openMap launches it only if that app can handle it. Cancel and a touch
 * outside dismiss the dialog, as does a successful launch, while a missing app leaves it open.
 */
package com.elsatro.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elsatro.client.R;
import com.elsatro.client.utils.Location;
import com.elsatro.client.utils.UIUtils;

/**
 * 导航选择: offers the installed map apps (百度, 高德, 腾讯) for a route from the start to the end
 * location, both in GPS (WGS-84) coordinates; the picked app opens with the route. A map app that
 * is not installed gets a toast instead.
 */
public class NativeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Location start;
    private Location end;

    public NativeDialog(Context context, Location start, Location end) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.start = start;
        this.end = end;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_native, null);
        view.findViewById(R.id.tv_baidu).setOnClickListener(this);
        view.findViewById(R.id.tv_gaode).setOnClickListener(this);
        view.findViewById(R.id.tv_tencent).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        // Removing the decor padding and using MATCH_PARENT width let the sheet span the screen
        // edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baidu:
                // coord_type=wgs84 marks the coordinates as GPS ones for this app.
                openMap("com.baidu.BaiduMap", "百度地图", "baidumap://map/direction?origin=latlng:" + latLng(start)
                        + "|name:起点&destination=latlng:" + latLng(end) + "|name:终点&mode=driving&coord_type=wgs84");
                break;
            case R.id.tv_gaode:
                openMap("com.autonavi.minimap", "高德地图", "amapuri://route/plan/?sourceApplication="
                        + context.getPackageName() + "&slat=" + start.getLatitude() + "&slon=" + start.getLongitude()
                        + "&sname=起点&dlat=" + end.getLatitude() + "&dlon=" + end.getLongitude() + "&dname=终点&dev=1&t=0");
                break;
            case R.id.tv_tencent:
                openMap("com.tencent.map", "腾讯地图", "qqmap://map/routeplan?type=drive&from=起点&fromcoord="
                        + latLng(start) + "&to=终点&tocoord=" + latLng(end) + "&coord_type=1&referer=" + context.getPackageName());
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Latitude comes first: 39.9 and 116.4 give "39.9,116.4".
     */
    private static String latLng(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }

    private void openMap(String packageName, String name, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that one app, so resolveActivity returns null when it is
        // not installed.
        intent.setPackage(packageName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            UIUtils.showToast("请先安装" + name);
            return;
        }
        // The context may not be an Activity, so a new task is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dismiss();
    }
}
