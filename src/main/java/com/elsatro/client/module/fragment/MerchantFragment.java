/*
 * Shows the merchant tab: a grid of shop categories above a two-page pager of merchant lists, with
 * a city picker, a merchant-type picker and a search entry. A category tap, a city pick or a type
 * pick writes its filter into the static fields TYPEID, CITYNO or SHOPTYPE and then calls
 * refreshFragment, which refreshes the child fragment on the current page. The category list comes
 * from the shoptype request and gets a leading 全部 entry. The two pickers are separate activities
 * whose results come back through onActivityResult under request codes 110 and 111.
 */
package com.elsatro.client.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.DDFragmentPagerAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseFragment;
import com.elsatro.client.bean.AllCitys;
import com.elsatro.client.bean.ShopType;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.citypicker.CityPickerActivity;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.discountpage.activity.SearchHistoryActivity;
import com.elsatro.client.module.merchantpage.MerchantFirstFragment;
import com.elsatro.client.module.merchantpage.MerchantSecondFragment;
import com.elsatro.client.module.merchantpage.activity.MerchantTypeActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家的页面
 * <p>
 * Each filter change reloads only the visible pager page, chosen by selectedPage; the other
 * page is not refreshed then.
 */

public class MerchantFragment extends BaseFragment {
    private RelativeLayout rl_search;
    private TextView tv_city, tv_merchanttype;
    private GridView gv_type;
    private SlidingTabLayout goods_tab;
    private ViewPager goods_viewpager;

    /**
     * Grid adapter over listtype; its convert step styles each cell by comparing the cell position
     * with TYPE.
     */
    private CommonAdapter<ShopType.DataBean> adapter;
    private List<ShopType.DataBean> listtype = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private DDFragmentPagerAdapter fragadapter;
    /**
     * Grid position of the selected category; starts at 0, which after the shoptype response is
     * the inserted 全部 entry, so that cell is highlighted first.
     */
    private int TYPE;
    private MerchantFirstFragment merchantFirstFragment;
    private MerchantSecondFragment merchantSecondFragment;
    /**
     * Filter values held in static fields, so one value is shared by every instance of this class
     * and can be read from any class without a reference to this fragment; they start as null.
     */
    public static String CITYNO;
    public static String TYPEID;
    public static String SHOPTYPE;
    /**
     * Tab titles in the same order as the fragments list: index 0 is MerchantFirstFragment and
     * index 1 is MerchantSecondFragment.
     */
    private String[] tabTitleArray = {"全部商家","筹备中商家"};
    /**
     * City list parsed lazily from the cached city JSON on the first city pick and reused
     * afterwards; if the parse yields null, the next pick tries again.
     */
    private List<AllCitys.DataBean> listcity;


    /**
     * Records the selected page in selectedPage so later city, type or category changes refresh
     * the page the user is looking at.
     */
    private void initFragment() {
        merchantFirstFragment = new MerchantFirstFragment();
        merchantSecondFragment = new MerchantSecondFragment();
        fragments.add(merchantFirstFragment);
        fragments.add(merchantSecondFragment);
        fragadapter = new DDFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitleArray);
        goods_viewpager.setAdapter(fragadapter);
        goods_tab.setViewPager(goods_viewpager);
        goods_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
                refreshFragment(selectedPage);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Current pager index, 0 or 1; stays 0 until the user changes page, so filters chosen before
     * that refresh the first page.
     */
    private int selectedPage;

    /**
     * Position 0 refreshes MerchantFirstFragment; any other value refreshes
     * MerchantSecondFragment.
     */
    private void refreshFragment(int position) {
        // While listtype is still empty, each refresh also requests the category list again,
        // alongside the page refresh.
        if (listtype != null && listtype.size() == 0) {
            getHttpShoptype();
        }
        if (position == 0) {
            merchantFirstFragment.refresh();
        } else {
            merchantSecondFragment.refresh();
        }


    }

    /**
     * Loads the shop categories; onFailure does nothing, so a failed request leaves the grid as it
     * was.
     */
    private void getHttpShoptype() {
        RetrofitManager.getInstance().shoptype()
                .enqueue(new MyCallback<ShopType>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {

                    }

                    @Override
                    public void onResponse(ShopType response) {
                        if (SuccessUtils.isSuccess(response.getMeta().getCode())) {
                            // A DataBean with only its name set is put at index 0 as the 全部
                            // choice. This shifts every server category up by one, so grid
                            // position 1 is the first server entry.
                            ShopType.DataBean data = new ShopType.DataBean();
                            data.setName("全部");
                            response.getData().add(0, data);
                            adapter.reloadListView(response.getData(), true);
                        } else {
                            // When the meta code is not a success code, the server message is
                            // shown as a toast and the grid is left unchanged.
                            UIUtils.showToast(response.getMeta().getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchant_content;
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: the pager and its two child fragments exist before any refresh can reach
        // them, and the grid adapter exists before the shoptype response calls
        // adapter.reloadListView.
        initFragment();
        initAdapter();
        getHttpShoptype();
        ViewUtils.setOnClickListeners(this, tv_city, tv_merchanttype, rl_search);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ShopType.DataBean>(getContext(), listtype, R.layout.item_gridview_text) {
            public TextView tv_text;

            @Override
            public void convert(ViewHolder holder, ShopType.DataBean t, final int position) {
                tv_text = holder.getView(R.id.tv_text);
                tv_text.setText(t.getName());
                // Only the cell at index TYPE gets the selected background and theme colour; every
                // other cell is set back to the plain style, since a reused cell view may still
                // carry the selected one.
                if (position == TYPE) {
                    tv_text.setBackgroundResource(R.drawable.bg_merchant_sel);
                    tv_text.setTextColor(getResources().getColor(R.color.themcolor));
                } else {
                    tv_text.setBackgroundResource(R.drawable.bg_merchant_no);
                    tv_text.setTextColor(getResources().getColor(R.color.text_gray9));
                }
            }
        };
        gv_type.setAdapter(adapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped index and redraws the grid so the highlight moves. It then
                // copies that row's typeId into TYPEID and refreshes the current page.
                TYPE = position;
                adapter.notifyDataSetChanged();
                TYPEID = listtype.get(position).getTypeId();
                refreshFragment(selectedPage);
            }
        });
    }

    /**
     * Flag for one city result: set when the picked city matched a cached city or was 全部城市. If it
     * is still false at the end, a toast says the city has no shops.
     */
    private boolean HAVE;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used when processClick opens CityPickerActivity; the picked name
        // arrives in the picked_city extra.
        if (requestCode == 110) { // 按城市
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    HAVE = false;
                    String city = data.getStringExtra("picked_city");
                    tv_city.setText(city + "");
                    if (listcity == null) {
                        listcity = JsonUtils.parseJsonToList(SPutils.get("city"), new TypeToken<List<AllCitys.DataBean>>() {
                        }.getType());
                    }
                    if (listcity != null) {
                        for (int x = 0; x < listcity.size(); x++) {
                            // Matching is by substring, so a cached name such as 北京市 matches a
                            // picked 北京, and the matching entry's cityNo becomes the filter.
                            if (listcity.get(x).getCityName().contains(city)) {
                                CITYNO = listcity.get(x).getCityNo();
                                LogUtils.d("cityno=" + CITYNO);
                                refreshFragment(selectedPage);
                                HAVE = true;
                            }
                        }
                    }
                    // 全部城市 clears the city filter by setting CITYNO to an empty string instead of
                    // a city number, then refreshes.
                    if(city.equals("全部城市")) {    //为全部城市时
                        tv_city.setText(city + "");
                        CITYNO = "";
                        HAVE = true;
                        refreshFragment(selectedPage);
                    }
                    if(!HAVE) {
                        UIUtils.showToast("您选择的城市暂时没有店铺");
                    }
                }
            }
        }
        // 111 is the request code for MerchantTypeActivity, which returns the chosen label in the
        // merchantname extra.
        if (requestCode == 111) { // 按类型
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String merchantname = data.getStringExtra("merchantname");
                    tv_merchanttype.setText(merchantname);
                    // Maps the label to a shop type code: 全部类型 gives an empty string, 自营 gives 1,
                    // 第三方 gives 2 and 合作方 gives 3. Any other label leaves SHOPTYPE as it was,
                    // while the label text still changes and the page still refreshes.
                    if ("全部类型".equals(merchantname)) {
                        SHOPTYPE = "";
                    } else if ("自营".equals(merchantname)) {
                        SHOPTYPE = "1";
                    } else if ("第三方".equals(merchantname)) {
                        SHOPTYPE = "2";
                    } else if ("合作方".equals(merchantname)) {
                        SHOPTYPE = "3";
                    }
                    refreshFragment(selectedPage);

                }
            }
        }

    }

    @Override
    protected void initView() {
        tv_city = findViewById(R.id.tv_city);
        tv_merchanttype = findViewById(R.id.tv_merchanttype);
        rl_search = findViewById(R.id.rl_search);
        goods_tab = findViewById(R.id.goods_tab);
        gv_type = findViewById(R.id.gv_type);
        goods_viewpager = findViewById(R.id.goods_viewpager);
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.tv_city:
                Intent cityintent = new Intent(getContext(), CityPickerActivity.class);
                startActivityForResult(cityintent, 110);
                break;
            case R.id.tv_merchanttype:
                Intent merchantTypeintent = new Intent(getContext(), MerchantTypeActivity.class);
                // Sends the label currently shown, under the same merchantname key that the result
                // uses.
                merchantTypeintent.putExtra("merchantname", tv_merchanttype.getText() + "");
                startActivityForResult(merchantTypeintent, 111);
                break;
            case R.id.rl_search:
                Intent searchIntent = new Intent(getContext(), SearchHistoryActivity.class);
                searchIntent.putExtra("activity", 3);
                startActivity(searchIntent);
                break;
        }
    }


}
