/*
 * List adapter for supply goods rows. Each row is backed by a GoodsItemBinder and gets its own
 * click listeners for select, quantity input, add, reduce and arrive. Each constructor registers a
 * GoodsChangeReceiver, so a "goods_item_change_broadcast" copies cart counts from CartManager into
 * the goods and redraws. Callers must call unregisterChangeReceiver when they are done with the
 * adapter. Methods that load goods through tracking send one view event per goods to LBTracker.
 * Mode flags are stored here, and GoodsItemClickListener checks clickDisabled.
 */
package com.dorratro.view.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.report.LBTracker;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SupplyGoodsAdapter extends BaseAdapter {

    private static String TAG = "SupplyGoodsItemAdapter";
    private BroadcastReceiver changeReceiver;
    List<SmGoodsModel> goods = new ArrayList<>();

    /**
     * Thumbnail sizes in pixels, converted from 85 by 90 dp once when the class loads, using the
     * App instance.
     */
    static int thumbWidth = (int) DimensionUtils.dpToPx(App.getInstance(), 85.0F);

    static int thumbHeight = (int) DimensionUtils.dpToPx(App.getInstance(), 90.0F);

    Context context;

    LoadingDialog progressDialog;

    Handler callbackHandler = null;

    //当前是否有商品处于编辑态
    int editPosition = -1;

    //是否商品处于可选状态
    boolean checkable = false;

    //是否处于编辑状态
    boolean editing = false;

    //是否禁用点击事件
    boolean clickDisabled = false;

    //全部处于编辑中
    OnEditAllListener editListener = null;

    //选择界面模式
    boolean selectMode = false;

    int lastIndex;

    /**
     * Starts with an empty list and registers the change receiver on the given context. No view
     * events are tracked here.
     */
    public SupplyGoodsAdapter(Context context) {
        changeReceiver = new GoodsChangeReceiver(this);
        this.context = context;
        context.registerReceiver(changeReceiver, new IntentFilter("goods_item_change_broadcast"));
    }

    /**
     * Keeps the passed list itself instead of copying it, so the caller and the adapter share
     * changes. One view event is tracked for each goods.
     */
    public SupplyGoodsAdapter(List<SmGoodsModel> goods, Context context) {
        changeReceiver = new GoodsChangeReceiver(this);
        this.context = context;
        this.goods = goods;
        context.registerReceiver(changeReceiver, new IntentFilter("goods_item_change_broadcast"));
        trackGoodsView(goods);
    }

    /**
     * Does not call notifyDataSetChanged, so the list view is not told until something else
     * notifies it.
     */
    public void clearGoods() {
        this.goods.clear();
    }

    /**
     * 设置是否是选择模式
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Only stores the values; no redraw is requested.
     */
    public void setEditState(int position, boolean checkable) {
        this.editPosition = position;
        this.checkable = checkable;
    }

    /**
     * Sets the editing flag on every goods and redraws. Afterwards isAllEditing returns the given
     * value whenever the list is non-empty.
     */
    public void setAllEditing(boolean editing) {
        for (SmGoodsModel g : this.goods) {
            g.setIsEditing(editing);
        }
        notifyDataSetChanged();
    }

    public void setEditListener(OnEditAllListener editListener) {
        this.editListener = editListener;
    }

    public List<SmGoodsModel> getGoods() {
        return this.goods;
    }

    /**
     * For each cart entry, finds the first goods with the same id and copies its cart count and
     * goods number. The remind value is copied only when it is above -1, so -1 keeps the old one.
     * When the cart list is null or empty nothing happens, not even a redraw. The work is cart
     * size times list size.
     */
    final void refreshFromCart() {
        if (null != CartManager.cartGoods && CartManager.cartGoods.size() != 0) {
            for (SmGoodsModel c : CartManager.cartGoods) {
                for (SmGoodsModel g : this.goods) {
                    if (g.getGoodsId() == c.getGoodsId()) {
                        g.setCartNum(c.getCartNum());
                        g.setGoodsNumber(c.getGoodsNumber());
                        if (c.getGoodsRemind() > -1) {
                            g.setGoodsRemind(c.getGoodsRemind());
                        }
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so call this at most once after
     * the adapter stops being used.
     */
    public void unregisterChangeReceiver() {
        if (null != context)
            context.unregisterReceiver(changeReceiver);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Redraws so that rows reflect the new state. GoodsItemClickListener reads this flag on every
     * tap.
     */
    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying or tracking, unlike addGoods.
     */
    public void appendGoods(List<SmGoodsModel> goods) {
        this.goods.addAll(goods);
    }

    public void replaceGoods(List<SmGoodsModel> goods) {
        // Copying first keeps the data safe when goods is this adapter's own list; otherwise clear
        // would empty the source before addAll.
        List<SmGoodsModel> copy = new ArrayList<>(goods);
        this.goods.clear();
        this.goods.addAll(copy);
        notifyDataSetChanged();
        this.trackGoodsView(goods);
    }

    public void addGoods(List<SmGoodsModel> goods) {
        this.goods.addAll(goods);
        notifyDataSetChanged();
        this.trackGoodsView(goods);
    }

    public void insertGoodsAtTop(List<SmGoodsModel> goods) {
        // New goods go before the existing ones, in the order given.
        this.goods.addAll(0, goods);
        notifyDataSetChanged();
        this.trackGoodsView(goods);
    }

    /**
     * Sends one LBTracker event per goods with its name and its id as text. A null list is
     * ignored.
     */
    private void trackGoodsView(List<SmGoodsModel> goods) {
        if (null != goods) {
            for (SmGoodsModel gm : goods) {
                LBTracker.onEvent("goods", "view", gm.getGoodsName(), "" + gm.getGoodsId(), null);
            }
        }
    }

    @Override
    public int getCount() {
        return this.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goods.get(position);
    }

    /**
     * Copies g's cart count to the first goods with the same id. No redraw is requested, and an
     * empty list returns at once.
     */
    public void updateCartNum(SmGoodsModel g) {
        if (null == this.goods || this.goods.size() == 0) {
            return;
        }

        for (int i = 0; i < this.goods.size(); i++) {
            if (this.goods.get(i).getGoodsId() == g.getGoodsId()) {
                this.goods.get(i).setCartNum(g.getCartNum());
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An empty list returns false, so true means at least one goods and every goods editing.
     */
    public boolean isAllEditing() {
        if (null == this.goods || this.goods.size() == 0) {
            return false;
        }

        for (SmGoodsModel g : this.goods) {
            if (!g.isEditing()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsItemBinder holder = null;
        if (null == convertView) {
            // Inflating with the parent and attachToRoot false keeps the layout's parameters
            // without adding the view to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item, parent, false);

            holder = new GoodsItemBinder(this);
            convertView.setTag(holder);

            holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.checkBox = (MImageView) convertView.findViewById(R.id.goods_list_collect_ctrlbtn);
            holder.imageView = (ImageView) convertView.findViewById(R.id.goods_pic_user);
            holder.stockBadge = (ImageView) convertView.findViewById(R.id.goods_pic_user_no_goods);
            holder.nameView = (TextView) convertView.findViewById(R.id.goods_titles_string);

            holder.priceView = (TextView) convertView.findViewById(R.id.goods_price_fight);
            holder.cityView = (TextView) convertView.findViewById(R.id.city_text);

            holder.minSaleView = (TextView) convertView.findViewById(R.id.goods_sale_low_num);
            holder.surplusView = (TextView) convertView.findViewById(R.id.goods_goods_number_low);

            holder.cartIcon = (ImageView) convertView.findViewById(R.id.goods_list_item_reduce_goods_btn);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.goods_list_item_add_goods_btn);
            holder.cartCountView = (TextView) convertView.findViewById(R.id.goods_list_item_edit_goods_btn);
            holder.addLayout = (LinearLayout) convertView.findViewById(R.id.goods_list_item_edit_layout);

            holder.cartButton = (Button) convertView.findViewById(R.id.sold_out);

            holder.arriveView = (TextView) convertView.findViewById(R.id.goods_arrive_button);

            holder.providerView = (TextView) convertView.findViewById(R.id.merchant_name);
            holder.distanceView = (TextView) convertView.findViewById(R.id.merchant_distance);
            holder.providerLayout = (LinearLayout) convertView.findViewById(R.id.merchant_layout);

            // These listeners are created once per inflated row and tied to its holder, so they
            // act on whatever goods the holder was last given.
            holder.arriveView.setOnClickListener(new ArriveClickListener(this, holder));

            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ly_activity);

            // Its onClick is empty, so taps on the edit area are taken there and do not reach the
            // row's own click listener.
            holder.addLayout.setOnClickListener(new SupplyGoodsEditAreaClickListener(this));

            holder.checkBox.setOnClickListener(new SupplyGoodsSelectClickListener(this, holder));
            holder.cartCountView.setOnClickListener(new QuantityInputClickListener(this, holder));
            holder.cartIcon.setOnClickListener(new SupplyGoodsReduceClickListener(this, holder));
            holder.badgeIcon.setOnClickListener(new SupplyGoodsAddClickListener(this, holder));

        } else {
            holder = (GoodsItemBinder) convertView.getTag();
        }

        // The row listener is rebuilt on each bind because it captures the position, which changes
        // as rows are recycled.
        convertView.setOnClickListener(new GoodsItemClickListener(this, position));

        SmGoodsModel g = this.goods.get(position);
        holder.setGoods(g);

        return convertView;
    }
}
