package com.taobao.android.detail.alicom;

/**
 * Layout ids for the phone-number dialogs: city, network, number, plan and sale. Each dialog
 * except sale has a matching item layout.
 */
public final class R$layout
{
  public static final int detail_phonenum_city_dialog = 2131624119;
  public static final int detail_phonenum_city_item = 2131624120;
  public static final int detail_phonenum_network_dialog = 2131624121;
  public static final int detail_phonenum_network_item = 2131624122;
  public static final int detail_phonenum_number_dialog = 2131624123;
  public static final int detail_phonenum_number_item = 2131624124;
  public static final int detail_phonenum_plan_dialog = 2131624125;
  public static final int detail_phonenum_plan_item = 2131624126;
  public static final int detail_phonenum_sale_dialog = 2131624127;
}
