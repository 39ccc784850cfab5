/*
 * Shows the buyer's shopping cart in a swipe list. The user can mark items and send them to an
 * order screen, mark items and delete them, or change quantities, and each change goes through a
 * server request. ButterKnife attaches the views in initCreateView, then initEvent wires the
 * bottom-bar clicks and initData sets the adapter and the swipe-delete menu. A visible resume or
 * unhide reloads the cart through getCarList, and handleData parses the response into the shared
 * data list that the adapter, calcData and all click handlers read and change. isJiesuan switches
 * the row checkboxes and bottom bar between the isChose marks used for ordering and the isDelete
 * marks used for deletion.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.UpLoadBean;
import com.welvavan.lenongzhijia.eventbus.EventBusShopCar;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.ShopCarBean;
import com.welvavan.lenongzhijia.newbean.ShopCarGetBean;
import com.welvavan.lenongzhijia.ui.activity.XianhuoTijiaodingdanActivity;
import com.welvavan.lenongzhijia.ui.activity.XianhuoXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.SwipeListView.SwipeMenu;
import com.welvavan.lenongzhijia.weight.SwipeListView.SwipeMenuCreator;
import com.welvavan.lenongzhijia.weight.SwipeListView.SwipeMenuItem;
import com.welvavan.lenongzhijia.weight.SwipeListView.SwipeMenuListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv_shop_car)
    SwipeMenuListView lv_shop_car;
    @BindView(R.id.tv_bianji)
    TextView tv_bianji;
    @BindView(R.id.tv_null_shopcar)
    TextView tv_null_shopcar;
    @BindView(R.id.ll_jiesuan)
    LinearLayout ll_jiesuan;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.cb_all_check)
    CheckBox cb_all_check;
    @BindView(R.id.cb_all_check_delete)
    CheckBox cb_all_check_delete;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_jiesuan)
    TextView tv_jiesuan;
    /**
     * Created once in initData; every row it draws reads the data list by position.
     */
    private ShopAdater adater;
    /**
     * Single list shared by the adapter and all handlers. getCarList empties it before each
     * request and handleData refills it, so it stays empty while a reload is pending.
     */
    private ArrayList<ShopCarBean.Items> data = new ArrayList<ShopCarBean.Items>();
    /**
     * True shows ll_jiesuan and ties row checkboxes to isChose; false shows ll_delete and ties
     * them to isDelete. Only bianji changes it.
     */
    private boolean isJiesuan = true;//是否是结算模式
    private SwipeMenuCreator creator;
    /**
     * Rebuilt from zero on every calcData call, counting only items marked isChose.
     */
    private double totalPrice;
    /**
     * Set true when getCarList starts and flipped back in either callback, so onHiddenChanged
     * starts no second load while one is pending.
     */
    private boolean isLoading = false;
    private ShopCarBean shopCarBean;
    /**
     * Last hidden value seen by onHiddenChanged, replayed by onResume.
     */
    private boolean isMyMuchangHidden;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        // Binding must come before initEvent and initData because both dereference the bound
        // fields; the cart itself is loaded later from onResume.
        ButterKnife.bind(this, view);
        initEvent();
        initData();
        return view;
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        cb_all_check.setOnClickListener(this);
        cb_all_check_delete.setOnClickListener(this);
        tv_bianji.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_jiesuan.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row's swipe menu gets exactly one item, so it always has index 0, which the
                // click listener below maps to deletion.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        UIUtils.getContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                deleteItem.setWidth(UIUtils.dip2px(90));
                deleteItem.setIcon(R.drawable.delete_card);
                menu.addMenuItem(deleteItem);
            }
        };
        //设置adapter
        adater = new ShopAdater();
        lv_shop_car.setAdapter(adater);
        //设置左右滑动删除
        lv_shop_car.setMenuCreator(creator);
        // 左滑删除点击回调
        lv_shop_car.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the menu item's position; index 0 is the single delete item added by
                // creator.
                switch (index) {
                    case 0:// 删除数据

                        // A swipe deletion sends the row's id alone, in the same id-list format
                        // that deleteProduct builds without its trailing comma.
                        deleteCarData(data.get(position).id);
                        break;
                    default:// 其他
                        break;
                }
                return false;
            }
        });
        //设置滑动方向
        lv_shop_car.setSwipeDirection(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the stored hidden flag, so resuming a hidden fragment does not reload. Because
        // the flag starts false, the first resume does reload.
        onHiddenChanged(isMyMuchangHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isMyMuchangHidden = hidden;
        // Reloads only when the fragment is visible, the "islogin" flag in SPUtils is true and no
        // load is pending. The select-all boxes are cleared as well, and handleData later copies
        // their state onto every loaded item.
        if (!hidden && SPUtils.getBoolean(getActivity(), "islogin") && !isLoading) {
            getCarList();
            cb_all_check.setChecked(false);
            cb_all_check_delete.setChecked(false);
        }
    }

    /**
     * 获取购物车数据
     */
    private void getCarList() {
        isLoading = !isLoading;
        // Clearing and redrawing at once removes old rows and positions from the screen while the
        // new request runs.
        data.clear();
        if (adater != null) {
            adater.notifyDataSetChanged();
        }
        showDialog();
        String url = "https://www.shop.example/api/market/cart/getBuyerCartProduct";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {


            @Override
            public void success(String response) {
                isLoading = !isLoading;
                closeDialog();
                MyDebug.show("购物车商品", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only status "1" leads to parsing the cart; any other status shows the server's
                // message and leaves the list empty.
                if ("1".equals(baseBean.status)) {
                    handleData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                isLoading = !isLoading;
                closeDialog();
                ShowToast.show("网络连接错误");
            }


        });
    }

    private void handleData(String mess) {
        try {
            // A parse failure shows a zero total and returns, leaving data empty because
            // getCarList already cleared it.
            shopCarBean = new Gson().fromJson(mess, ShopCarBean.class);
        } catch (Exception e) {
            tv_all_money.setText("￥0.00");
            return;
        }

        // An empty cart shows tv_null_shopcar and posts an EventBusShopCar event. calcData then
        // runs on the empty list, which sets the fixed zero text.
        if (shopCarBean.data == null || shopCarBean.data.items == null || shopCarBean.data.items.size() == 0) {
            tv_null_shopcar.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EventBusShopCar());
            calcData();
            return;
        }
        // The empty-cart label is hidden only on this non-empty path.
        tv_null_shopcar.setVisibility(View.GONE);
        data.addAll(shopCarBean.data.items);
        adater.notifyDataSetChanged();
        // Copies the current select-all boxes onto every new item's isChose and isDelete; checkAll
        // also recomputes the total.
        checkAll();
        checkAllByDelete();
    }

    /**
     * 计算总金额
     */
    private void calcData() {
        totalPrice = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChose) {
                // Both operands are converted to strings for MyMath. With three items where only
                // the first and third are isChose, only those two price-times-amount values enter
                // the sum.
                totalPrice = MyMath.add(totalPrice + "", MyMath.mul(data.get(i).persentPrice, data.get(i).amount + "") + "");
            }
        }
        tv_all_money.setText("￥" + TwoPointUtils.saveTwo(totalPrice));
        // For an empty list this overrides the formatted total with the fixed zero text.
        if (data.size() == 0) {
            tv_all_money.setText("￥0.00");
        }
    }

    /**
     * 切换编辑模式
     */
    private void bianji() {
        // Leaving delete mode validates first. The first item with an amount below 1 or above
        // stock shows a message and returns, so the mode, the bars and the isDelete marks stay
        // unchanged. For amounts 2 and 0, the message names the second item and nothing switches.
        if (!isJiesuan) {
            adater.notifyDataSetChanged();
            //点击完成
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).amount < 1) {
                    setWindowText(data.get(i).productName + "的购买数量必须大于0");
                    return;
                }
                if (data.get(i).amount > data.get(i).stock) {
                    setWindowText(data.get(i).productName + "的购买数量超出库存");
                    return;
                }
            }
            // isJiesuan is false on this branch, so this sets it to true.
            isJiesuan = isJiesuan ? false : true;
            tv_bianji.setText("编辑");
            ll_delete.setVisibility(View.GONE);
            ll_jiesuan.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isDelete = false;
            }
            // All isDelete marks were cleared just above, so the delete select-all box is cleared
            // to match.
            cb_all_check_delete.setChecked(false);
        } else {
            //点击编辑
            isJiesuan = !isJiesuan;
            tv_bianji.setText("完成");
            ll_jiesuan.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);
            // Entering edit mode drops every isChose mark and recalculates tv_all_money.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isChose = false;
            }
            cb_all_check.setChecked(false);
            calcData();

        }
        // Redraws rows so they show the quantity widgets and checkbox flag of the new mode;
        // skipped when there are no rows.
        if (data.size() != 0) {
            adater.notifyDataSetChanged();
        }
    }

    /**
     * 点击全选
     */
    private void checkAll() {
        // Called on a click, after the checkbox has already toggled, and from handleData. It
        // copies the box's current state onto every item's isChose, redraws, and recomputes the
        // total.
        if (!cb_all_check.isChecked()) {
            //选为未选
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isChose = false;
            }
            adater.notifyDataSetChanged();
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isChose = true;
            }
            adater.notifyDataSetChanged();
        }
        calcData();
    }

    /**
     * 点击全选（删除模式下）
     */
    private void checkAllByDelete() {
        // Same as checkAll but for isDelete, and without a total, since deletion marks do not
        // affect the price.
        if (!cb_all_check_delete.isChecked()) {
            //选为未选
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isDelete = false;
            }
            adater.notifyDataSetChanged();
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isDelete = true;
            }
            adater.notifyDataSetChanged();
        }
    }

    /**
     * 结算时获取选中商品信息
     */
    private void getChoseList() {
        // Stops with a message before any request if the cart is empty or no item is marked
        // isChose; otherwise one UpLoadBean is built per marked item.
        if (data == null || data.size() == 0) {
            setWindowText("购物车还没有商品");
            return;
        }
        ArrayList<UpLoadBean> product = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChose) {
                UpLoadBean bean = new UpLoadBean();
                bean.amount = data.get(i).amount;
                bean.productId = data.get(i).id;
                // Line total is the item's persentPrice multiplied by its amount through MyMath,
                // stored as a string.
                bean.subOrderTotalMoney = MyMath.mul(data.get(i).persentPrice, data.get(i).amount + "") + "";
                product.add(bean);
            }
        }

        if (product.size() == 0) {
            setWindowText("请选择需要结算的商品");
        } else {
            sureJiesuan(product);
        }
    }

    /**
     * 点击确认结算
     *
     * @param list
     */
    private void sureJiesuan(ArrayList<UpLoadBean> list) {
        showDialog();
        // Product ids are joined with a comma after each one, trailing comma included: ids 12 and
        // 15 give "12,15,".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            ids += list.get(i).productId + ",";
        }
        String url = "https://www.shop.example/api/market/order/getConfirmBuyerCartOrder?ids=" + ids;
        MyDebug.show("URL-------", url);

        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("购物车获取订单", response);
                if ("1".equals(baseBean.status)) {
                    // Only status "1" opens the order screen; any other status shows the server
                    // message.
                    handleResultData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }


            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });


    }

    private void handleResultData(String mess) {
        // The order screen receives the item list returned by the server, not the local selection,
        // under the "list" extra with requestType "1".
        ShopCarGetBean shopCarGetBean = new Gson().fromJson(mess, ShopCarGetBean.class);
        Intent jiesuo = new Intent(getActivity(), XianhuoTijiaodingdanActivity.class);
        jiesuo.putExtra("list", shopCarGetBean.data.items);
        jiesuo.putExtra("requestType", "1");
        startActivity(jiesuo);
    }

    /**
     * 点击删除商品
     */
    private void deleteProduct() {
        if (data == null || data.size() == 0) {
            setWindowText("购物车还没有商品");
            return;
        }
        // Joins the ids of isDelete items with commas. An empty result means nothing was marked.
        String idStr = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isDelete) {
                idStr += data.get(i).id + ",";
            }
        }
        if (TextUtils.isEmpty(idStr)) {
            setWindowText("请选择需要删除的商品");
        } else {

            // Drops the final comma: ids 7 and 9 give "7,9".
            String str1 = idStr.substring(0, idStr.length() - 1);
            deleteCarData(str1);
        }
    }

    /**
     * 删除购物车商品接口
     *
     * @param productIdStr
     */
    private void deleteCarData(String productIdStr) {
        // Shared by the swipe menu (one id) and deleteProduct (comma-joined ids). On status "1" it
        // toasts and calls getCarList, which clears the list and refetches it, so every local mark
        // is rebuilt from the server data.
        showDialog();
        String url = "https://www.shop.example/api/market/cart/clearProductToBuyerCart?ids=" + productIdStr;
        MyDebug.show("listData", productIdStr);
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {

            @Override
            public void success(String response) {
                MyDebug.show("删除购物车", response);

                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    ShowToast.show("删除商品成功");
                    getCarList();
                } else {
                    setWindowText(baseBean.message);
                }
            }


            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });

    }

    /**
     * 点击按钮回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the five views registered in initEvent use this listener.
        switch (v.getId()) {
            case R.id.cb_all_check://点击全选
                checkAll();
                break;
            case R.id.cb_all_check_delete:
                //购物车编辑状态下点击全选
                checkAllByDelete();
                break;
            case R.id.tv_bianji:
                //点击编辑
                bianji();
                break;
            case R.id.tv_delete:
                //点击删除
                deleteProduct();
                break;
            case R.id.tv_jiesuan:
                //点击结算
                getChoseList();
                break;
        }
    }

    /**
     * 购物车adapter
     */
    class ShopAdater extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows the shared list, so every change to data must be followed by
            // notifyDataSetChanged.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShopCarHolder holder = null;
            // Rows are recycled through convertView, so every bind resets visibility, text,
            // checked state and listeners; otherwise a reused row would keep the previous item's
            // state.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_shopcar);
                holder = new ShopCarHolder();
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//数量显示，编辑模式下隐藏
                holder.ll_add_and_small = (LinearLayout) convertView.findViewById(R.id.ll_add_and_small);//增减布局，默认不显示
                holder.rb_check = (CheckBox) convertView.findViewById(R.id.rb_check);//圆形选择框
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);//图片
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//标题
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);//价格
                holder.tv_price_old = (TextView) convertView.findViewById(R.id.tv_price_old);//原价
                holder.tv_lost = (TextView) convertView.findViewById(R.id.tv_lost);//减号
                holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);//加号
                holder.et_num = (EditText) convertView.findViewById(R.id.et_num);//数值
                convertView.setTag(holder);
            } else {
                holder = (ShopCarHolder) convertView.getTag();
            }
            // The mode decides whether the fixed "X n" text or the plus-minus editor is visible.
            if (!isJiesuan) {
                //编辑模式下
                holder.tv_num.setVisibility(View.GONE);
                holder.ll_add_and_small.setVisibility(View.VISIBLE);
            } else {
                //结算模式下
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.ll_add_and_small.setVisibility(View.GONE);
            }
            holder.tv_num.setText("X " + data.get(position).amount);//数量
            holder.et_num.setText(data.get(position).amount + "");
            if (isJiesuan) {
                if (data.get(position).isChose) {
                    holder.rb_check.setChecked(true);
                } else {
                    holder.rb_check.setChecked(false);
                }
            } else {
                if (data.get(position).isDelete) {
                    holder.rb_check.setChecked(true);
                } else {
                    holder.rb_check.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(data.get(position).imageUrl)) {
                // The image URL is GetImgLinkUtils.getLocalLink() followed by the item's imageUrl,
                // with img_loading shown while loading and on error.
                Picasso.with(getActivity()).load(GetImgLinkUtils.getLocalLink() + data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(holder.iv_img);
            }
            holder.tv_title.setText(data.get(position).productName);//名称
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到鲜活详情（传一个id值）
                    Intent intent = new Intent(getActivity(), XianhuoXiangqingActivity.class);
                    intent.putExtra("productId", data.get(position).id);
                    startActivity(intent);
                }
            });
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到鲜活详情（传一个id值）
                    Intent intent = new Intent(getActivity(), XianhuoXiangqingActivity.class);
                    intent.putExtra("productId", data.get(position).id);
                    startActivity(intent);
                }
            });
            // Both prices are strings parsed with Double.parseDouble, so a non-numeric value
            // throws while the row is drawn.
            holder.tv_price.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).persentPrice)));//价格
            holder.tv_price_old.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).originalPrice)));//原价价格

            // Captured together with the final position by the listeners below, so they act on the
            // item this row was last bound to.
            final ShopCarHolder finalHolder = holder;
            if (isJiesuan) {
                //当前是结算模式时，选择选择框
                if (data.get(position).isChose) {
                    finalHolder.rb_check.setChecked(true);
                } else {
                    finalHolder.rb_check.setChecked(false);
                }
            } else {
                //如果当前是编辑模式时，选择选择删除选择框
                if (data.get(position).isDelete) {
                    finalHolder.rb_check.setChecked(true);
                } else {
                    finalHolder.rb_check.setChecked(false);
                }
            }
            // The checkbox has already toggled when this runs, and its new state goes into isChose
            // or isDelete depending on the mode. Checking scans every item and turns the
            // select-all box on only if all are marked; unchecking always clears it. With three
            // items and two marked, checking the third turns select-all on. Only the isChose
            // branch recomputes the total.
            holder.rb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isJiesuan) {
                        if (finalHolder.rb_check.isChecked()) {
                            finalHolder.rb_check.setChecked(true);
                            data.get(position).isChose = true;
                            //如果当前是最后一个选中，则将全选点为选中状态
                            boolean isTrue = true;
                            for (int i = 0; i < data.size(); i++) {
                                if (!data.get(i).isChose) {
                                    isTrue = false;
                                }
                            }
                            if (isTrue) {
                                cb_all_check.setChecked(true);
                            }
                        } else {
                            finalHolder.rb_check.setChecked(false);
                            data.get(position).isChose = false;
                            cb_all_check.setChecked(false);

                        }
                        calcData();
                    } else {
                        //如果当前是编辑模式时，选择选择删除选择框
                        if (finalHolder.rb_check.isChecked()) {
                            finalHolder.rb_check.setChecked(true);
                            data.get(position).isDelete = true;

                            //如果当前是最后一个选中，则将全选点为选中状态
                            boolean isTrue = true;
                            for (int i = 0; i < data.size(); i++) {
                                if (!data.get(i).isDelete) {
                                    isTrue = false;
                                }
                            }
                            if (isTrue) {
                                cb_all_check_delete.setChecked(true);
                            }
                        } else {
                            finalHolder.rb_check.setChecked(false);
                            data.get(position).isDelete = false;
                            cb_all_check_delete.setChecked(false);
                        }
                    }
                }
            });
            //点击减号
            holder.tv_lost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = data.get(position).amount;//需要操作的减数量
                    // Decrements only above 1, so this button never requests an amount below 1.
                    if (num > 1) {
                        num--;
                        final int finalNum = num;
                        // The local amount, et_num and total change only after the server accepts
                        // the new amount, through the NumChangeListener callback.
                        changeNum(data.get(position).id, num, new NumChangeListener() {
                            @Override
                            public void succeed() {
                                data.get(position).amount = finalNum;
                                finalHolder.et_num.setText(finalNum + "");
                                calcData();
                            }
                        });

                    }
                }
            });
            //点击加号
            holder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = data.get(position).amount;//需要操作的加数量

                    num++;
                    // The new amount must stay within 99 and within stock. With amount 5 and stock
                    // 5, num becomes 6, which exceeds stock, so no request is sent.
                    if (num > 99) {
                        return;
                    }
                    if (num > data.get(position).stock) {
                        //超过库存
                        return;
                    }
                    final int finalNum = num;
                    changeNum(data.get(position).id, num, new NumChangeListener() {
                        @Override
                        public void succeed() {
                            data.get(position).amount = finalNum;
                            finalHolder.et_num.setText(finalNum + "");
                            calcData();
                        }
                    });
                }
            });
            return convertView;
        }
    }

    /**
     * 修改购物车商品的购买数量
     */
    private void changeNum(String id, int num, final NumChangeListener listener) {
        showDialog();
        // Sends the product id and the requested amount in the query string.
        String url = "https://www.shop.example/api/market/cart/modifyBuyerCartProductAmount?productId=" + id + "&amount=" + num;
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {

            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("详情", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // On status "1" the caller's succeed callback applies the change locally; any
                // other status shows the message and leaves the item unchanged.
                if ("1".equals(bean.status)) {
                    listener.succeed();
                } else {
                    setWindowText(bean.message);
                }
            }


            @Override
            public void failed(Exception e) {
                MyDebug.show("详情", e.getMessage());
                closeDialog();
                setWindowText("网络连接错误");
            }
        });

    }

    /**
     * Called only after the server accepts a quantity change; the adapter uses it to update the
     * row's amount, field and the total.
     */
    public interface NumChangeListener {
        void succeed();
    }


    /**
     * Holds the row views found once per inflated row; getView stores it as the row's tag and
     * reads it back on reuse.
     */
    class ShopCarHolder {
        TextView tv_num;
        LinearLayout ll_add_and_small;
        CheckBox rb_check;
        ImageView iv_img;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_old;
        TextView tv_lost;
        TextView tv_add;
        EditText et_num;
    }

}
