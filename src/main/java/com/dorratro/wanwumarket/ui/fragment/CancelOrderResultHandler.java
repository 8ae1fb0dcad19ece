/*
 * Reports the outcome of a cancel-order request delivered through a Handler. A nonzero arg1 is a
 * failure, shown as the String in obj or a fallback "cancel failed" toast. Zero marks the order
 * cancelled in the fragment, passes it to the fragment's listener, and may reload the list.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.ToastUtils;

class CancelOrderResultHandler implements Handler.Callback {

    final CancelOrderClickListener listener;

    CancelOrderResultHandler( CancelOrderClickListener listener ) {

        this.listener = listener;

    }

    @Override
    public boolean handleMessage( Message msg ) {

        if ( msg.arg1 != 0 ) {

            if ( msg.obj != null ) {

                ToastUtils.showToast( (String) msg.obj );

            } else {

                ToastUtils.showToast( "取消失败" );

            }

        } else {

            ToastUtils.showToast( "取消成功" );

            listener.fragment.markOrderCancelled( listener.order );

            if ( listener.fragment.listener != null ) {

                listener.fragment.listener.onOrderSelected( listener.order );

            }

            // When five or fewer orders remain in the adapter and the list still has more pages, a
            // pull-down refresh reloads from page one; for example, 4 left with more data triggers
            // it, while 6 left does not.
            int count = listener.fragment.adapter.getCount();

            if ( 5 >= count
                 && !listener.fragment.listView.getNoMoreData() ) {

                // 剩余订单不多且仍有更多数据时重新刷新列表
                listener.fragment.onPullDownRefresh();

            }

        }

        return true;

    }

}
