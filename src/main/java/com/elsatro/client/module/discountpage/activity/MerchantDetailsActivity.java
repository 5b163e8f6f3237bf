/*
 * Shows one shop's details and, below them, a paged list of shops, all on one screen. initData
 * reads the shopid extra, then starts two independent requests. getHttpDetail fills the header
 * texts, banner and two image grids, and getHttpShop fills the list using the filters
 * MerchantFragment holds in static fields. PAGENO and TOTALPAGES are shared by getHttpShop and the
 * refresh layout's listeners: pull-to-refresh goes back to page 1 and reloads both requests, and
 * load-more moves forward one page until the last. Taps in processClick open other screens, a
 * route dialog, or a confirm popup that opens the dialer with the loaded phone number.
 */
package com.elsatro.client.module.discountpage.activity;

import retrofit2.Call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.elsatro.client.R;
import com.elsatro.client.adapter.CommonAdapter;
import com.elsatro.client.adapter.ViewHolder;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.BannerBean;
import com.elsatro.client.bean.MerchantDataBean;
import com.elsatro.client.bean.ShopBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.fragment.MerchantFragment;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.Location;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.MapUtil;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.BannerM;
import com.elsatro.client.view.CustomListview;
import com.elsatro.client.view.DeleteConfirmPopupWindow;
import com.elsatro.client.view.FolderTextView;
import com.elsatro.client.view.NativeDialog;
import com.elsatro.client.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailsActivity extends BaseActivity {

    /**
     * Page size sent with every shoppage request, so the page count returned into TOTALPAGES
     * depends on it.
     */
    private static final int PAGESIZE = 10;
    /**
     * Number of the last list page requested. getHttpShop reads it to choose between replacing and
     * appending rows, and its failure paths step it back.
     */
    public int PAGENO = 1;
    @BindView(R.id.bm_banner)
    BannerM banner;
    @BindView(R.id.gv_images)
    GridView gv_images;

    @BindView(R.id.gv_images_data)
    GridView gv_images_data;

    @BindView(R.id.lt_telcall)
    LinearLayout lt_telcall;
    @BindView(R.id.lt_location)
    LinearLayout lt_location;
    @BindView(R.id.lt_history)
    LinearLayout lt_history;
    @BindView(R.id.bt_bal)
    TextView bt_bal;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_sell)
    TextView tv_sell;

    @BindView(R.id.tv_summit)
    TextView tv_summit;
    @BindView(R.id.tv_send_over)
    TextView tv_send_over;
    @BindView(R.id.tv_send_percent)
    TextView tv_send_percent;
    @BindView(R.id.tv_all_discount)
    TextView tv_all_discount;
    @BindView(R.id.tv_allready_send)
    TextView tv_allready_send;


    @BindView(R.id.tv_picnumber)
    TextView tv_picnumber;

    @BindView(R.id.tv_hintdesc)
    TextView tv_hintdesc;

    @BindView(R.id.lv_listview)
    CustomListview lv_listview;



    @BindView(R.id.refreshlayout)
    RefreshLayout refreshlayout;

    @BindView(R.id.tv_merchantname)
    TextView tv_merchantname;
    @BindView(R.id.tv_merchantname_type)
    TextView tv_merchantname_type;
    @BindView(R.id.tv_merchantname_location)
    TextView tv_merchantname_location;

    @BindView(R.id.tv_merchantname_data)
    FolderTextView tv_merchantname_data;
    @BindView(R.id.tv_merchantname_worktime)
    TextView tv_merchantname_worktime;
    @BindView(R.id.tv_merchantname_phone)
    TextView tv_merchantname_phone;
    @BindView(R.id.tv_openmoney_merchant)
    TextView tv_openmoney_merchant;
    @BindView(R.id.tv_openmoney_merchant_send)
    TextView tv_openmoney_merchant_send;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_yes_mo)
    TextView tv_yes_mo;

    private CommonAdapter<String> prepadapter;
    /**
     * Set only by a successful getHttpDetail. While it is null, the call button does nothing.
     */
    private String PHONENUMBER;
    private String ADDRESS;
    private CommonAdapter<ShopBean.DataBean.ListBean> adapter;
    @BindView(R.id.lt_bgm)
    LinearLayout lt_bgm;

    @BindView(R.id.lt_ygbg)
    LinearLayout lt_ygbg;

    @BindView(R.id.rt_yes)
    RelativeLayout rt_yes;

    @BindView(R.id.rt_yes_mo)
    RelativeLayout rt_yes_mo;

    @BindView(R.id.tv_declare_detail)
    TextView tv_declare_detail;
    @BindView(R.id.lt_declare)
    LinearLayout lt_declare;

    @BindView(R.id.lt_merchant_send_detail)
    LinearLayout lt_merchant_send_detail;

    private String shopName;
    /**
     * Read from the launching intent. It is sent with the detail request and passed on to every
     * screen opened from here.
     */
    private  String shopid;
    private List<MerchantDataBean.DataBean.FinancePicBean> listshopFinace;
    private List<MerchantDataBean.DataBean.ShopPicBean> listshopPic;
    private List<MerchantDataBean.DataBean.ShopIsCoverBean> listshopcover;
    /**
     * Swaps lv_listview for the empty, error or data view after each list response.
     */
    private VaryViewHelper varyViewHelper;
    private String CITY;    //城市
    private String COUNTRY;    //区域
    private Context context;
    /**
     * Filled once from the cover images. The size check in getHttpDetail stops a refresh from
     * adding them a second time.
     */
    private List<BannerBean> bannerList=new ArrayList<>();
    /**
     * Page count from the last good list response. It is 1 until then, so PAGENO < TOTALPAGES is
     * false and load-more does nothing before the first page arrives.
     */
    private int TOTALPAGES=1;
    private List<ShopBean.DataBean.ListBean>listbean=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_details;
    }

    @Override
    protected void initData() {
        varyViewHelper = VaryViewHelperUtils.getViewHelper(this, lv_listview, R.layout.layout_emptyview_merchant2, null);
        showloading();
        setOnItemClick();
        setPreparationAdapter();
        // shopid must be read before getHttpDetail sends it. setAdapter runs after
        // setPreparationAdapter, so its adapter and item listener replace the placeholder ones on
        // lv_listview.
        shopid=getIntent().getStringExtra("shopid");
        setAdapter();
        getHttpDetail();
        getHttpShop();
        setMateRefresh();
    }

    private void getHttpShop() {

        // The arguments after the page size are fixed values and MerchantFragment's static filter
        // fields, so the list follows whatever city, shop type and type id that screen last set.
        RetrofitManager.getInstance().shoppage(PAGENO,
                PAGESIZE,
                null,
                1,
                MerchantFragment.CITYNO,
                MerchantFragment.SHOPTYPE,
                MerchantFragment.TYPEID).enqueue(new MyCallback<ShopBean>() {

            @Override
            public void onResponse(ShopBean shopBean) {
                if (SuccessUtils.isSuccess(shopBean.getMeta().getCode())) {
                    if (shopBean.getData() != null) {
                        // Stored for every page, so load-more always sees the latest count. When
                        // getData() is null, neither the rows nor the count change.
                        TOTALPAGES=shopBean.getData().getPages();
                        LogUtils.d(TOTALPAGES+"=================");
                        // Only page 1 replaces the list; every other page number appends. PAGENO
                        // starts at 1, as a pull-to-refresh sets it, so the first load and a
                        // refresh replace the list and load-more asks for page 2 next.
                        if (PAGENO==1){
                            adapter.reloadListView(shopBean.getData().getList(),true);
                        }else{
                            adapter.reloadListView(shopBean.getData().getList(),false);
                        }

                    }

                } else {
                    UIUtils.showToast(shopBean.getMeta().getMessage());
                    // A rejected later page is undone so the next load-more asks for it again. On
                    // page 1 the existing rows stay as they are.
                    if (PAGENO > 1) PAGENO--;
                }
                // Runs after every reply, success or not, so a page 1 reply with no rows shows the
                // empty view.
                if (adapter.getCount() == 0) {
                    varyViewHelper.showEmptyView();
                }else {
                    varyViewHelper.showDataView();
                }
                // Ends the load-more state whatever the result.
                refreshlayout.setLoading(false);
            }

            @Override
            public void onFailure(ErrorBean error) {
                // On page 1 a server-side error shows the empty view; a transport failure below
                // shows the error view instead. A failed later page keeps the rows and steps
                // PAGENO back, so the next load-more asks for it again.
                if (PAGENO > 1) PAGENO--; else varyViewHelper.showEmptyView();
                refreshlayout.setLoading(false);
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable e) {
                super.onFailure(call, e);
                if (PAGENO > 1) PAGENO--; else varyViewHelper.showErrorView();
                refreshlayout.setLoading(false);
            }
        });



    }


    private void getHttpDetail() {
        // Loads the header for shopid. The cover, finance and shop picture lists are kept in
        // fields, and the shop's city and area are stored for the route lookup in processClick.
        RetrofitManager.getInstance().shopDetail(shopid).enqueue(new MyCallback<MerchantDataBean>() {
            @Override
            public void onResponse(MerchantDataBean bean) {
                if (SuccessUtils.isSuccess(bean.getMeta().getCode())){

                    MerchantDataBean.DataBean.ShopinfoBean shopinfo = bean.getData().getShopinfo();
                    listshopcover=bean.getData().getShopIsCover();
                    listshopFinace=bean.getData().getFinancePic();
                    listshopPic=bean.getData().getShopPic();

                    // The bannerList size check means only the first successful load builds the
                    // banner. A refresh keeps the first set of cover images.
                    if (listshopcover!=null &&bannerList.size()==0) {
                        for (int i = 0; i < listshopcover.size(); i++) {
                            BannerBean bannerBean = new BannerBean("轮播图",listshopcover.get(i).getUrl(), "");
                            bannerList.add(bannerBean);
                        }
                        setBanner(bannerList);
                    }



                    setGridImage(listshopPic);
                    // Shows how many shop pictures came back against the server's total, e.g. 8
                    // returned out of 20 gives "8/20".
                    tv_picnumber.setText(listshopPic.size()+"/"+bean.getData().getShopPicListLength());

                    setGridImageData(listshopFinace);

                    shopName=shopinfo.getName();
                    tv_merchantname.setText(shopName);
                    tv_hintdesc.setText("提示:每日"+bean.getData().getCommitDate()+"前商家提交收益");
                    CITY=shopinfo.getCity();
                    COUNTRY=shopinfo.getCounty();
                    String shoptype="";
                    // Shop types 1, 2 and 3 add a label after the type name. Any other value
                    // leaves only city and type name.
                    if (shopinfo.getShopType()==1){
                        shoptype="·自营";
                    } else if (shopinfo.getShopType()==2){
                        shoptype="·第三方";
                    }else if (shopinfo.getShopType()==3){
                        shoptype="·合作方";
                    }
                    tv_merchantname_type.setText(CITY+"·"+shopinfo.getTypeName()+shoptype);

                    // When isOk is 1, the send-over marker and the declaration built from the shop
                    // name appear. Any other value hides both.
                    if (bean.getData().getIsOk()==1){
                        tv_send_over.setVisibility(View.VISIBLE);
                        lt_declare.setVisibility(View.VISIBLE);
                        tv_declare_detail.setText(shopinfo.getName()+"股权赠送完毕,由商家自行决定是否购买其他商家的股权进行赠送。");
                    }else {
                        tv_send_over.setVisibility(View.GONE);
                        lt_declare.setVisibility(View.GONE);
                    }


                    ADDRESS = shopinfo.getAddress();
                    tv_merchantname_location.setText(ADDRESS);
                    tv_merchantname_data.setText(shopinfo.getSummary());
                    // Shows the start and end weekdays, a tab, then the opening and closing times.
                    tv_merchantname_worktime.setText(shopinfo.getStartDayOfWeek()+"至"+shopinfo.getEndDayOfWeek()+"\t"+shopinfo.getStartTimeOfWeek()+"-"+shopinfo.getEndTimeOfWeek());
                    PHONENUMBER = bean.getData().getPhone();
                    tv_merchantname_phone.setText(PHONENUMBER);

                    // A submit type of 1 shows the daily-submission label. Every other value shows
                    // the monthly one.
                    if (bean.getData().getShopinfo().getSubmitType()==1){
                        tv_summit.setText("(按日提交)");
                    }else {
                        tv_summit.setText("(按月提交)");
                    }
                    // The scale is a fraction, shown as a percent rounded to a whole number,
                    // e.g. 0.125 gives 12.5, shown as "13%".
                    tv_send_percent.setText("根据消费金额"+ Math.round(shopinfo.getScale()*100.0)+"%赠送");
                    tv_all_discount.setText("总股权100%");
                    tv_allready_send.setText("已送出股权"+bean.getData().getCountScale()+"% 剩余"+bean.getData().getResidueCountScale()+"%");
                    // The cost is divided by 10000.0 to show it in units of ten thousand yuan,
                    // e.g. 250000 becomes 25.0 before DoubleUtils formats it.
                    tv_openmoney_merchant.setText("开店成本"+ DoubleUtils.getStrDouble(""+shopinfo.getCostsPrice()/10000.0) +"万元");
                    tv_openmoney_merchant_send.setText("已送出开店成本"+ DoubleUtils.getStrDouble(bean.getData().getSum()) +"元 剩余"+DoubleUtils.getStrDouble(shopinfo.getResidueCostsPrice()) +"元");
                    tv_yes.setText(""+DoubleUtils.getStrDouble(bean.getData().getYesTerDay()));
                    tv_yes_mo.setText(""+DoubleUtils.getStrDouble(bean.getData().getLastMonth()));

                }
                // On success and on a server-side error this clears the loading view and ends the
                // pull-to-refresh. A transport failure only ends the refresh.
                dismissloading();
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(Call<MerchantDataBean> call, Throwable e) {
                super.onFailure(call, e);
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(ErrorBean bean) {
                refreshlayout.finishRefresh();
                dismissloading();
            }
        });
    }



    @Override
    protected void initView() {
        context=this;
        // Kept for the Glide loads and intents built inside anonymous classes, where this is not
        // the activity.
        mTitleBar.titleMiddle.setText("商家详情");
        // Registers the tappable header views that processClick switches on.
        ViewUtils.setOnClickListeners(this,lt_telcall,lt_location,lt_history,tv_merchantname_data, bt_bal,tv_buy,lt_bgm,tv_sell);
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        switch (v.getId()) {
            case R.id.tv_sell:
                Intent intenttv_sell=new Intent(this,MerchantBuyDetailActivity.class);
                // tv_sell and tv_buy open the same screen with shopid. They differ only in the
                // "activity" extra: 0 here and 1 for tv_buy.
                intenttv_sell.putExtra("activity",0);
                intenttv_sell.putExtra("shopid",shopid);
                UIUtils.startActivity(intenttv_sell);
                break;
            case R.id.tv_buy:
                Intent intenttv_buy=new Intent(this,MerchantBuyDetailActivity.class);
                intenttv_buy.putExtra("activity",1);
                intenttv_buy.putExtra("shopid",shopid);
                // Starts a copy of intenttv_buy, which carries the same extras.
                UIUtils.startActivity(new Intent(intenttv_buy));
                break;
            case R.id.bt_bal:
                Intent merchantProceedsAllActivity = new Intent(this, MerchantProceedsAllActivity.class);
                // shopName is still null if the detail request has not succeeded yet.
                merchantProceedsAllActivity.putExtra("shopName",shopName);
                merchantProceedsAllActivity.putExtra("shopid",shopid);
                UIUtils.startActivity(merchantProceedsAllActivity);

                break;
            case R.id.lt_bgm:
                // Like tv_sell, this starts the same screen with the shopid extra.
                Intent intent = new Intent(this, MerchantBuyDetailActivity.class);
                intent.putExtra("activity",0);
                intent.putExtra("shopid",shopid);
                UIUtils.startActivity(intent);
                break;
            case R.id.lt_history:
                UIUtils.startActivity(MerchantPartHistoryActivity.class);
                break;
            case R.id.lt_location:
                if (tv_merchantname_location.getText()!=null) {
                    // The geocode query joins city, area and the shown address with no separators.
                    // If either the target or the current position cannot be found, a toast is
                    // shown and no route dialog opens.
                    Location targetLocation = MapUtil.getGeocoderLatitude(CITY+COUNTRY+tv_merchantname_location.getText());
                    Location startLocation = MapUtil.getLngAndLat(this);
                    if (targetLocation==null){
                        UIUtils.showToast("找不到目标位置");
                    }else if (startLocation==null){
                        UIUtils.showToast("找不到起点");
                    }else {
                        NativeDialog nativeDialog=new NativeDialog(this,startLocation,targetLocation);
                        nativeDialog.show();
                    }
                }
                break;
            case R.id.lt_telcall:  //联系商家
                // PHONENUMBER stays null until getHttpDetail succeeds, so a tap before then is
                // ignored.
                if (PHONENUMBER!=null) {
                    showCallPopupWindow();
                }
                break;
        }
    }

    private View.OnClickListener itemOnClick;
    private DeleteConfirmPopupWindow deleteConfirmPopupWindow;
    /**
     * Builds a new confirm popup and listener on every tap, replacing the fields. It is centred on
     * the screen using gv_images_data as the anchor view, and the window is dimmed while it is
     * shown.
     */
    private void showCallPopupWindow() {
        itemOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_ok:
                        deleteConfirmPopupWindow.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in. It does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONENUMBER));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        break;
                }

            }
        };
        deleteConfirmPopupWindow = new DeleteConfirmPopupWindow(this, itemOnClick,"是否拨打电话"+PHONENUMBER);
        //显示窗口
        deleteConfirmPopupWindow.showAtLocation(gv_images_data, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        // The dismiss listener below brings the alpha back to 1, so the dimming ends however the
        // popup closes.
        backgroundAlpha(0.5f);
        deleteConfirmPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 大的图片数据
     * @param listshopPic
     */
    private void setGridImage(List<MerchantDataBean.DataBean.ShopPicBean>listshopPic){
        ViewGroup.LayoutParams layoutParams = gv_images.getLayoutParams();
        // One quarter of the screen width less dip2px(30). With a width of 1080 and dip2px(30) of
        // 90, this gives (1080 - 90) / 4 = 247 pixels, with integer division.
        layoutParams.height=(UIUtils.getScreenWidth()-UIUtils.dip2px(30))/4;
        gv_images.setLayoutParams(layoutParams);
        gv_images.setAdapter(new CommonAdapter<MerchantDataBean.DataBean.ShopPicBean>
                (UIUtils.getContext(), listshopPic, R.layout.item_merchant_image) {

            public ImageView iv_image;
            @Override
            public void convert(ViewHolder holder, MerchantDataBean.DataBean.ShopPicBean item, int position) {
                iv_image = holder.getView(R.id.iv_image);
                GlideImgManager.glideLoader(context,item.getUrl()
                        , R.mipmap.bac_jiazai_tupian, R.mipmap.bac_jiazai_tupian, iv_image);

            }
        });
    }

    /**
     * 财务资料图片
     * @param listshopFinace
     */
    private void setGridImageData(List<MerchantDataBean.DataBean.FinancePicBean>listshopFinace){
        ViewGroup.LayoutParams layoutParams = gv_images_data.getLayoutParams();
        // Same sizing as the shop grid but with dip2px(110). With a width of 1080 and 330, this
        // gives 750 / 4 = 187 pixels, the half dropped.
        layoutParams.height=(UIUtils.getScreenWidth()-UIUtils.dip2px(110))/4;
        gv_images_data.setLayoutParams(layoutParams);
        gv_images_data.setAdapter(new CommonAdapter<MerchantDataBean.DataBean.FinancePicBean>
                (UIUtils.getContext(), listshopFinace, R.layout.item_merchant_image) {

            public ImageView iv_image;
            @Override
            public void convert(ViewHolder holder, MerchantDataBean.DataBean.FinancePicBean item, int position) {
                iv_image = holder.getView(R.id.iv_image);
                GlideImgManager.glideLoader(context, item.getUrl()
                        , R.mipmap.bac_jiazai_tupian, R.mipmap.bac_jiazai_tupian, iv_image);

            }
        });
    }


    private void setOnItemClick() {
        // Tapping any image opens the full list of that kind for this shop. The position is not
        // passed, and type "2" selects shop pictures while "1" selects finance pictures.
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,MerchantImagesActivity.class);
                intent.putExtra("title","图片详情");
                intent.putExtra("shopid",shopid);
                intent.putExtra("type","2");
                UIUtils.startActivity(intent);
            }
        });
        gv_images_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,MerchantImagesActivity.class);
                intent.putExtra("title","财务资料");
                intent.putExtra("shopid",shopid);
                intent.putExtra("type","1");
                UIUtils.startActivity(intent);
            }
        });
    }

    private void setAdapter() {
        // Adapter for the shop rows. listbean is the data list it starts with, and getHttpShop
        // replaces or extends it through reloadListView.
        adapter = new CommonAdapter<ShopBean.DataBean.ListBean>(this,listbean, R.layout.item_fg_merchant_lv) {

            public ImageView iv_logo;
            public ImageView iv_type;

            // shoptype is a field of the adapter, reset for each row, so a type other than 1, 2
            // or 3 leaves the type text empty.
            private String shoptype;

            @Override
            public void convert(ViewHolder holder, ShopBean.DataBean.ListBean item, int position) {

                iv_logo = holder.getView(R.id.iv_logo);
                iv_type = holder.getView(R.id.iv_type);

                GlideImgManager.glideLoader(context, item.getLogo()
                        , R.mipmap.bac_jiazai_tupian, R.mipmap.bac_jiazai_tupian, iv_logo,1);

                shoptype="";
                if (1 == item.getShopType()){
                    shoptype="自营";
                }else if (2 == item.getShopType()){
                    shoptype="第三方";
                }else if (3 == item.getShopType()){
                    shoptype="合作方";
                }

                holder.setText(R.id.tv_mark, item.getCity()+ "·" +item.getTypeName()+ "·" + shoptype);

                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_areaname, item.getAddress());
                // As in the detail header, the percentage is rounded to a whole number.
                holder.setText(R.id.tv_money, "股权100% 根据消费金额"+Math.round(item.getScale()*100.0)+"%赠送");
                // Unlike the header, this cost is shown raw in yuan, e.g. 250000 shows as
                // "250000元".
                holder.setText(R.id.tv_merchantmoney, "开店成本"+item.getCostsPrice() + "元");

                // The iv_type marker shows only when the remaining cost is exactly 0.
                if (item.getResidueCostsPrice()==0){
                    iv_type.setVisibility(View.VISIBLE);
                }else {
                    iv_type.setVisibility(View.GONE);
                }

            }
        };
        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this activity for the tapped shop, which loads its own
                // details and list.
                if (adapter.getItem(position) != null){
                    Intent itemintent = new Intent(context, MerchantDetailsActivity.class);
                    itemintent.putExtra("shopid",adapter.getItem(position).getShopId());
                    UIUtils.startActivity(itemintent);
                }
            }
        });
    }

    private void setBanner(List<BannerBean> bannerBeanList) {
       // Does nothing when the banner view is missing or there are no cover images, so a shop
       // without covers shows no banner.
       if (banner!=null && bannerBeanList!=null && bannerBeanList.size()>0){
           banner.setBannerBeanList(bannerBeanList)
                   .setOnItemClickListener(new BannerM.OnItemClickListener() {
                       @Override
                       public void onItemClick(int position) {
                       }
                   })
                   .show();
        }
    }
    private void setPreparationAdapter() {
        // A placeholder adapter with no data. setAdapter later replaces both it and the item
        // listener below.
        prepadapter = new CommonAdapter<String>(this, null,R.layout.item_fg_merchant_lv) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {

            }

        };
        lv_listview.setAdapter(prepadapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIUtils.startActivity(MerchantDetailsActivity.class);
            }
        });
    }

    private void setMateRefresh() {
        refreshlayout.setListView(lv_listview);

        refreshlayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // PAGENO is reset before getHttpShop runs, so its reply replaces the rows instead
                // of appending. The detail is reloaded too, but the banner keeps its first images.
                PAGENO=1;
                getHttpDetail();
                getHttpShop();
            }
        });
        refreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // With TOTALPAGES of 3, load-more fetches pages 2 and 3. At PAGENO 3 it sends no
                // request and clears the loading state straight away, since no reply will do it.
                if (PAGENO < TOTALPAGES){
                    PAGENO ++;
                    getHttpShop();
                }else {
                    refreshlayout.setLoading(false);
                }
            }
        });
    }

}
