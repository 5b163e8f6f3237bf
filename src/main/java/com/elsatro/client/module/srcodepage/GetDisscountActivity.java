/*
 * Shows the equity a user was granted, for the parent ID passed in the "parentid" extra, as the
 * push service does when it opens this screen. initData hides unused labels, reads that ID and
 * starts getHttpProcess. Its callback fills the top summary and the main shop block, then one or
 * two history rows from the income shop list, ordering them by whether the first entry is the
 * customer's own shop. A network failure, an error result or a non-success code shows the empty
 * view instead. The callback uses context and varyViewHelper, which initView sets, and both the
 * close title and the confirm button finish the screen.
 */
package com.elsatro.client.module.srcodepage;

import retrofit2.Call;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.GetProcessBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.module.varyview.VaryViewHelper;
import com.elsatro.client.module.varyview.VaryViewHelperUtils;
import com.elsatro.client.utils.DoubleUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.ViewUtils;

import java.util.List;

public class GetDisscountActivity extends BaseActivity {

  @BindView(R.id.tv_percent)
  TextView tv_percent;
  @BindView(R.id.tv_send_percent)
  TextView tv_send_percent;
  @BindView(R.id.iv_logo)
  ImageView iv_logo;
  @BindView(R.id.iv_logo1)
  ImageView iv_logo1;
  @BindView(R.id.iv_logo2)
  ImageView iv_logo2;
  @BindView(R.id.tv_mark)
  TextView tv_mark;
  @BindView(R.id.tv_mark1)
  TextView tv_mark1;
  @BindView(R.id.tv_mark2)
  TextView tv_mark2;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_name1)
  TextView tv_name1;
  @BindView(R.id.tv_name2)
  TextView tv_name2;
  @BindView(R.id.tv_merchantmoney)
  TextView tv_merchantmoney;
  @BindView(R.id.tv_merchantmoney1)
  TextView tv_merchantmoney1;
  @BindView(R.id.tv_merchantmoney2)
  TextView tv_merchantmoney2;
  @BindView(R.id.tv_money)
  TextView tv_money;
  @BindView(R.id.tv_money1)
  TextView tv_money1;
  @BindView(R.id.tv_money2)
  TextView tv_money2;

  @BindView(R.id.tv_areaname)
  TextView tv_areaname;
  @BindView(R.id.tv_areaname1)
  TextView tv_areaname1;
  @BindView(R.id.tv_areaname2)
  TextView tv_areaname2;
  @BindView(R.id.tv_buymoney)
  TextView tv_buymoney;
  @BindView(R.id.tv_openmoney)
  TextView tv_openmoney;
  @BindView(R.id.tv_moneyper)
  TextView tv_moneyper;
  @BindView(R.id.tv_usufruct)
  TextView tv_usufruct;
  @BindView(R.id.tv_explain1)
  TextView tv_explain1;
  @BindView(R.id.tv_explain2)
  TextView tv_explain2;
  @BindView(R.id.tv_explain11)
  TextView tv_explain11;
  @BindView(R.id.tv_explain22)
  TextView tv_explain22;
  @BindView(R.id.bt_confirm)
  Button bt_confirm;
  @BindView(R.id.iv_type1)
  ImageView iv_type1;
  @BindView(R.id.iv_type2)
  ImageView iv_type2;
  @BindView(R.id.id_getmerchant2)
  TextView id_getmerchant2;
  @BindView(R.id.lt_history3)
  LinearLayout lt_history3;
  @BindView(R.id.iv_type)
  ImageView iv_type;
  @BindView(R.id.id_getmerchant1)
  TextView id_getmerchant1;
  @BindView(R.id.scrollView)
  ScrollView scrollView;
  /**
   * Title bar views are found with findViewById in initView rather than bound by annotation.
   */
  private TextView title_back;
  private TextView tv_home_title;
  private TextView title_right;
  /**
   * Wraps scrollView; the request callbacks call showEmptyView on it when loading fails or the
   * response code is not a success.
   */
  private VaryViewHelper varyViewHelper;
  /**
   * This activity, kept for the image loads in the request callback.
   */
  private Context context;
  /**
   * Parent ID from the launching intent; null when the extra is absent, and sent to the request as
   * it is.
   */
  private String parentid;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_srcodepage_getdiscount;
  }

  @Override
  protected void initData() {
    // Area names and the per-money label are never filled on this screen, so they stay hidden
    // whatever the response holds.
    tv_areaname.setVisibility(View.GONE);
    tv_areaname1.setVisibility(View.GONE);
    tv_areaname2.setVisibility(View.GONE);
    tv_moneyper.setVisibility(View.GONE);
    tv_merchantmoney.setTextColor(getResources().getColor(R.color.text_gray2e));
    tv_money.setTextColor(getResources().getColor(R.color.text_gray6));
    // Must be read before getHttpProcess, which sends it as the request argument.
    parentid = getIntent().getStringExtra("parentid");

    LogUtils.d("得到股权界面parentid=" + parentid);

    getHttpProcess();
    // enqueue returns before the response arrives, and the callback never touches these two
    // images, so they stay hidden.
    iv_type1.setVisibility(View.GONE);
    iv_type2.setVisibility(View.GONE);
  }

  @Override
  protected void initView() {
    context = this;
    title_back = (TextView) findViewById(R.id.title_back);
    tv_home_title = (TextView) findViewById(R.id.tv_home_title);
    title_right = (TextView) findViewById(R.id.title_right);
    tv_home_title.setText("恭喜获得股权");
    title_back.setText("关闭");
    // Clears the compound drawables so the close title shows as text alone.
    title_back.setCompoundDrawables(null, null, null, null);
    title_right.setVisibility(View.GONE);
    // processClick handles these two IDs, and both finish the activity.
    ViewUtils.setOnClickListeners(this, title_back, bt_confirm);

    varyViewHelper =
        VaryViewHelperUtils.getDefaultViewHelper(context, scrollView, null);
  }

  // 得到流程信息
  private void getHttpProcess() {
    // Requests the details for parentid; the result arrives asynchronously in the callback below.
    RetrofitManager.getInstance().getProcessdetails(parentid).enqueue(new MyCallback<GetProcessBean>() {
      // Income shop list from the response, held on the callback. When it is null, or its size is
      // neither one nor two, the history rows stay as the layout defines them.
      public List<GetProcessBean.DataBean.IncomeShopVoListBean> shoplist;

      @Override public void onFailure(Call<GetProcessBean> call, Throwable t) {
        // Runs MyCallback's own failure handling before showing the empty view.
        super.onFailure(call, t);
        varyViewHelper.showEmptyView();
      }

      // Error results reported as an ErrorBean show the empty view without calling super.
      @Override public void onFailure(ErrorBean errorBean) {
        varyViewHelper.showEmptyView();
      }

      @Override public void onResponse(GetProcessBean processBean) {
        // Only a success code fills the views; any other code shows the empty view at the end.
        if (SuccessUtils.isSuccess(processBean.getMeta()
            .getCode())) {
          // The total scale is shown here and in tv_percent with a percent sign appended,
          // unscaled, unlike the present scale below.
          tv_usufruct.setText(
              processBean.getData()
                  .getTotalScale() + "%");
          tv_buymoney.setText(
              DoubleUtils.getStrDouble(
                  processBean.getData()
                      .getInvestment()) + "元");
          tv_openmoney.setText(
              DoubleUtils.getStrDouble(
                  processBean.getData()
                      .getTotalCostOfShop()) + "元");
          tv_percent.setText(
              processBean.getData()
                  .getTotalScale() + "%");
          // The present scale is a fraction, shown rounded as a whole percent: 0.07 becomes "7%".
          tv_send_percent.setText("根据消费金额" + Math.round(processBean.getData()
              .getCustomerShopVo()
              .getPresentScale() * 100.0) + "%赠送");
          // The shop line reads city·category·type; the history rows use the same format.
          tv_mark.setText(
              processBean.getData()
                  .getCustomerShopVo()
                  .getCity() + "·" + processBean.getData()
                  .getCustomerShopVo()
                  .getCategory() + "·" + processBean.getData()
                  .getCustomerShopVo()
                  .getType());
          tv_name.setText(
              processBean.getData()
                  .getCustomerShopVo()
                  .getName());
          GlideImgManager.glideLoader(
              context, processBean.getData()
                  .getCustomerShopVo()
                  .getLogo(), R.mipmap.bac_jiazai_tupian,
              R.mipmap.bac_jiazai_tupian, iv_logo, 1
          );

          // Exact comparison: only a remaining cost of exactly 0.0 counts as given out, and any
          // positive remainder takes the else branch.
          if (processBean.getData()
              .getCustomerShopVo()
              .getRemainingOpeningCosts() == 0.0) {
            iv_type.setVisibility(View.GONE);
            tv_merchantmoney.setText("商家剩余开店成本已送完");
            tv_money.setText("商家剩余股权已送完");
          } else {

            // iv_type is hidden in both branches; only a single history entry for another shop
            // shows it again.
            iv_type.setVisibility(View.GONE);
            tv_merchantmoney.setText(
                "商家剩余股权比例" + processBean.getData()
                    .getCustomerShopVo()
                    .getSurplusUsufruct() + "%");
            // The cost is divided by 10000 and turned into a string before formatting: 25000.0
            // gives "2.5", shown in units of 万.
            tv_money.setText("开店成本" + DoubleUtils.getStrDouble(
                "" + processBean.getData()
                    .getCustomerShopVo()
                    .getCostsOfShop() / 10000.0) + "万");
          }

          shoplist = processBean.getData()
              .getIncomeShopVoList();

          if (shoplist != null) {
            // One entry: the second explanation pair and the third row are hidden, and the entry
            // fills the first row.
            if (shoplist.size() == 1) {
              tv_explain2.setVisibility(View.GONE);
              tv_explain22.setVisibility(View.GONE);
              lt_history3.setVisibility(View.GONE);
              tv_mark1.setText(
                  shoplist.get(0)
                      .getCity() + "·" + shoplist.get(0)
                      .getCategory() + "·" + shoplist.get(0)
                      .getType()
              );
              tv_name1.setText(
                  shoplist.get(0)
                      .getName()
              );
              GlideImgManager.glideLoader(
                  context, shoplist.get(0)
                      .getLogo(), R.mipmap.bac_jiazai_tupian,
                  R.mipmap.bac_jiazai_tupian, iv_logo1, 1
              );
              tv_merchantmoney1.setText(
                  "获得股权比例" + shoplist.get(0)
                      .getUsufructScale() + "%"
              );
              tv_money1.setText(
                  "占开店成本" + DoubleUtils.getStrDouble(
                      shoplist.get(0)
                          .getAccountOpeningCost()) + "元"
              );

              // Shops are matched by name. When the single entry is the customer's own shop, its
              // explanation lines and purchase note stay hidden.
              if (shoplist.get(0)
                  .getName()
                  .equals(
                      processBean.getData()
                          .getCustomerShopVo()
                          .getName()
                  )) {
                tv_explain1.setVisibility(View.GONE);
                tv_explain11.setVisibility(View.GONE);
                id_getmerchant1.setVisibility(View.GONE);
              } else {
                // A different shop shows iv_type, both explanation lines and a purchase note of
                // the form X已购买(Y)N元的股权, where X is the customer shop, Y the entry and N its
                // opening cost.
                iv_type.setVisibility(View.VISIBLE);
                tv_explain1.setText(
                    "获得" + shoplist.get(0)
                        .getName() + "开店成本" + DoubleUtils.getStrDouble(
                        shoplist.get(0)
                            .getAccountOpeningCost()) + "元"
                );
                tv_explain11.setText(
                    "获得" + shoplist.get(0)
                        .getName()
                        + "股权比例" + shoplist.get(0)
                        .getUsufructScale() + "%"
                );
                id_getmerchant1.setVisibility(View.VISIBLE);
                id_getmerchant1.setText(
                    processBean.getData()
                        .getCustomerShopVo()
                        .getName() + "已购买(" + shoplist.get(0)
                        .getName() + ")" + DoubleUtils.getStrDouble(
                        shoplist.get(0)
                            .getAccountOpeningCost()) + "元的股权"
                );
              }
            } else if (shoplist.size() == 2) {
              // Two entries: the third row is shown, and the explanation lines describe both
              // entries in list order, whichever order the rows below take.
              lt_history3.setVisibility(View.VISIBLE);
              tv_explain1.setText(
                  "获得" + shoplist.get(0)
                      .getName() + "开店成本" + DoubleUtils.getStrDouble(
                      shoplist.get(0)
                          .getAccountOpeningCost()) + "元"
              );
              tv_explain11.setText(
                  "获得" + shoplist.get(0)
                      .getName()
                      + "股权比例" + shoplist.get(0)
                      .getUsufructScale() + "%"
              );
              tv_explain2.setText(
                  "获得" + shoplist.get(1)
                      .getName() + "开店成本" + DoubleUtils.getStrDouble(
                      shoplist.get(1)
                          .getAccountOpeningCost()) + "元"
              );
              tv_explain22.setText(
                  "获得" + shoplist.get(1)
                      .getName()
                      + "股权比例" + shoplist.get(1)
                      .getUsufructScale() + "%"
              );

              // If entry 0 is the customer's own shop, row one shows entry 0 and row two shows
              // entry 1, with a purchase note about entry 1.
              if (shoplist.get(0)
                  .getName()
                  .equals(
                      processBean.getData()
                          .getCustomerShopVo()
                          .getName()
                  )) {
                // The first purchase note is hidden in both branches; only the second row carries
                // one.
                id_getmerchant1.setVisibility(View.GONE);
                tv_mark1.setText(
                    shoplist.get(0)
                        .getCity() + "·" + shoplist.get(0)
                        .getCategory() + "·" + shoplist.get(0)
                        .getType()
                );
                GlideImgManager.glideLoader(
                    context, shoplist.get(0)
                        .getLogo(), R.mipmap.bac_jiazai_tupian,
                    R.mipmap.bac_jiazai_tupian, iv_logo1, 1
                );
                tv_name1.setText(
                    shoplist.get(0)
                        .getName()
                );
                tv_merchantmoney1.setText(
                    "获得股权比例" + shoplist.get(0)
                        .getUsufructScale() + "%"
                );
                tv_money1.setText(
                    "占开店成本" + DoubleUtils.getStrDouble(
                        shoplist.get(0)
                            .getAccountOpeningCost()) + "元"
                );
                id_getmerchant2.setVisibility(View.VISIBLE);
                id_getmerchant2.setText(
                    processBean.getData()
                        .getCustomerShopVo()
                        .getName() + "已购买(" + shoplist.get(1)
                        .getName() + ")" + DoubleUtils.getStrDouble(
                        shoplist.get(1)
                            .getAccountOpeningCost()) + "元的股权"
                );

                tv_mark2.setText(
                    shoplist.get(1)
                        .getCity() + "·" + shoplist.get(1)
                        .getCategory() + "·" + shoplist.get(1)
                        .getType()
                );
                GlideImgManager.glideLoader(
                    context, shoplist.get(1)
                        .getLogo(), R.mipmap.bac_jiazai_tupian,
                    R.mipmap.bac_jiazai_tupian, iv_logo2, 1
                );
                tv_name2.setText(
                    shoplist.get(1)
                        .getName()
                );
                tv_merchantmoney2.setText(
                    "获得股权比例" + shoplist.get(1)
                        .getUsufructScale() + "%"
                );
                tv_money2.setText(
                    "占开店成本" + DoubleUtils.getStrDouble(
                        shoplist.get(1)
                            .getAccountOpeningCost()) + "元"
                );
              } else {
                // Otherwise the order is swapped: row one shows entry 1, row two shows entry 0,
                // and the purchase note names entry 0.
                id_getmerchant1.setVisibility(View.GONE);
                tv_mark1.setText(
                    shoplist.get(1)
                        .getCity() + "·" + shoplist.get(1)
                        .getCategory() + "·" + shoplist.get(1)
                        .getType()
                );
                GlideImgManager.glideLoader(
                    context, shoplist.get(1)
                        .getLogo(), R.mipmap.bac_jiazai_tupian,
                    R.mipmap.bac_jiazai_tupian, iv_logo1, 1
                );
                tv_name1.setText(
                    shoplist.get(1)
                        .getName()
                );
                tv_merchantmoney1.setText(
                    "获得股权比例" + shoplist.get(1)
                        .getUsufructScale() + "%"
                );
                tv_money1.setText(
                    "占开店成本" + DoubleUtils.getStrDouble(
                        shoplist.get(1)
                            .getAccountOpeningCost()) + "元"
                );
                id_getmerchant2.setVisibility(View.VISIBLE);
                id_getmerchant2.setText(
                    processBean.getData()
                        .getCustomerShopVo()
                        .getName() + "已购买(" + shoplist.get(0)
                        .getName() + ")" + DoubleUtils.getStrDouble(
                        shoplist.get(0)
                            .getAccountOpeningCost()) + "元的股权"
                );
                tv_mark2.setText(
                    shoplist.get(0)
                        .getCity() + "·" + shoplist.get(0)
                        .getCategory() + "·" + shoplist.get(0)
                        .getType()
                );
                GlideImgManager.glideLoader(
                    context, shoplist.get(0)
                        .getLogo(), R.mipmap.bac_jiazai_tupian,
                    R.mipmap.bac_jiazai_tupian, iv_logo2, 0
                );
                tv_name2.setText(
                    shoplist.get(0)
                        .getName()
                );
                tv_merchantmoney2.setText(
                    "获得股权比例" + shoplist.get(0)
                        .getUsufructScale() + "%"
                );
                tv_money2.setText(
                    "占开店成本" + DoubleUtils.getStrDouble(
                        shoplist.get(0)
                            .getAccountOpeningCost()) + "元"
                );
              }
            }
          }
        } else {
          // The bound views keep their initData state behind the empty view.
          varyViewHelper.showEmptyView();
        }
      }
    });
  }

  @Override protected void processClick(View view) {
    // super runs first; after it, both the close title and the confirm button finish the activity,
    // and other IDs fall through with no action.
    super.processClick(view);

    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.bt_confirm:
        finish();
        break;
    }
  }
}
