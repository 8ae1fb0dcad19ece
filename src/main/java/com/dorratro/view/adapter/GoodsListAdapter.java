/*
 * Feeds a list of goods rows, each bound by a GoodsListItemHolder kept in the row view's tag. The
 * constructor registers a CartChangeReceiver on the given context. syncCartState then copies cart
 * count, stock and reminder state from CartManager's cart list into list items with the same goods
 * id. setGoods and addGoods also log a tracking event for each goods they bring in. The receiver
 * stays registered until unregisterReceiver is called.
 */
package com.dorratro.view.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valroto.report.LBTracker;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    /**
     * Shared with the row holders and with CartChangeReceiver. setGoods swaps in the caller's list
     * object, and later addGoods calls append to that same list.
     */
    List<SmGoodsModel> goods = new ArrayList<SmGoodsModel>();
    private LayoutInflater inflater;
    Context context;
    GoodsCartListener listener;
    /**
     * When true, buy requests from rows carry the goods' provider id.
     */
    boolean providerFilter = false;
    /**
     * Computed once when the class loads, from the screen width at that time; used as the
     * requested image width.
     */
    static int screenHalfWidth = DimensionUtils.getScreenWidth() / 2;
    /**
     * 180 dp converted to pixels through the application's display metrics; used as the requested
     * image height.
     */
    static int imageSize = (int) DimensionUtils.dipToPx(App.getInstance(), 180.0F);
    LoadingDialog loadingDialog;
    private BroadcastReceiver cartReceiver = new CartChangeReceiver(this);

    public GoodsListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Registration ties the receiver to this context. unregisterReceiver must be called before
        // the context is destroyed, and unregistering twice throws IllegalArgumentException.
        context.registerReceiver(cartReceiver, new IntentFilter("goods_item_change_broadcast"));
    }

    public void setListener(GoodsCartListener listener) {
        this.listener = listener;
    }

    public void setProviderFilter(boolean providerFilter) {
        this.providerFilter = providerFilter;
    }

    /**
     * Stops listening for cart changes. Call once when the owning screen is destroyed.
     */
    public void unregisterReceiver() {
        context.unregisterReceiver(cartReceiver);
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the list.
     */
    public void clear() {
        goods.clear();
    }

    public void addGoods(List<SmGoodsModel> list) {
        goods.addAll(list);
        notifyDataSetChanged();
        // Only the newly added goods are reported, not the whole list.
        reportGoodsView(list);
    }

    public void setGoods(List<SmGoodsModel> goods) {
        this.goods = goods;
        notifyDataSetChanged();
        reportGoodsView(goods);
    }

    private void reportGoodsView(List<SmGoodsModel> gds) {
        for (SmGoodsModel item : gds) {
            LBTracker.onEvent("goods", "view", item.getGoodsName(), "" + item.getGoodsId(), null);
        }
    }

    /**
     * For each cart goods, the first list goods with the same id takes its cart count and stock.
     * Reminder state is copied only when the cart's value is 0 or more, so -1 keeps the list's own
     * value. The work grows with cart size times list size.
     */
    final void syncCartState() {
        List<SmGoodsModel> cgs = CartManager.cartGoods;
        // An empty cart returns before the refresh, so the counts already shown stay unchanged.
        if(cgs == null || cgs.size() == 0) {
            return;
        }

        for(SmGoodsModel ci : cgs) {
            for(SmGoodsModel gi : goods) {
                if(gi.getGoodsId() == ci.getGoodsId()) {
                    gi.setCartNum(ci.getCartNum());
                    gi.setGoodsNumber(ci.getGoodsNumber());
                    if(ci.getGoodsRemind() > -1) {
                        gi.setGoodsRemind(ci.getGoodsRemind());
                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    public SmGoodsModel getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        GoodsListItemHolder holder;
        if (v == null) {
            holder = new GoodsListItemHolder(this);
            // Inflating against the parent without attaching keeps the item root's layout params.
            v = inflater.inflate(R.layout.home_list_item, parent, false);
            holder.bindViews(v);

            v.setTag(holder);
        } else {
            holder = (GoodsListItemHolder) v.getTag();
        }
        holder.bindGoods(getGoods(position));
        return v;
    }
}
