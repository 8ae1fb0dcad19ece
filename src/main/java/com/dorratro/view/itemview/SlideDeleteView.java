/*
 * A list row layout that follows a horizontal drag: pulling left more than 50 px slides the
 * content view left to reveal the delete views, moving back or tapping while open slides it home,
 * and a plain tap starts a configured activity. onTouchEvent tracks the down position and the
 * flingIsBecome/deleteIsShow flags, then calls setDeleteOut or setDeleteIn. Each of those runs a
 * 20-step animation on a java.util.Timer thread and posts every translation to the UI thread
 * through Activity.runOnUiThread, so the context must be an Activity. setChangeView must be called
 * first, or a drag does nothing.
 */
package com.dorratro.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dorratro.tools.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SlideDeleteView extends RelativeLayout{
    /**
     * Used both to start the target activity and, cast to Activity, to post animation steps to the
     * UI thread.
     */
    Context context;
    /**按下的位置现在的位置*/
	private float moveX = 0;
	/**是否显示删除栏目*/
	boolean deleteIsShow = false;
	/**是否已触发滑动*/
	private boolean flingIsBecome = false;
	/**放置响应对象的容器*/
	View mainLayout = null;//放置响应对象的容器
	/**
	 * The summed widths of these views set how far the content slides.
	 */
	List<View> deleteLayout = null;
    /**
     * Step counters for the show and hide animations; each is reset to 1 when its animation starts
     * and advanced by the timer thread.
     */
    int show_out_num = 1;
    int show_in_num = 1;
    /**列表数据**/
    @SuppressWarnings("unused")
	private  List<Object> listData  = null;
    @SuppressWarnings("unused")
	private BaseAdapter adapter = null;
    /**跳转的类*/
    private Class<?> change_class = null;
    private int itemPosition = 0;
    /**跳转时候传递的数据*/
    private int value;
    /**跳转时候传递的数据的key*/
    private String value_key = null;
	public SlideDeleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public SlideDeleteView(Context context) {
		super(context);
		this.context = context;
	}
	public void setItemPosition(int itemPosition) {
		this.itemPosition = itemPosition;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout into");
		// Only the down position is stored, so every move is measured from where the finger first
		// landed.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout down");
            moveX = event.getX();
		}

        if (event.getAction() == MotionEvent.ACTION_MOVE){
			LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout move");
            // Example: a down at x=300 and a move to x=240 gives 60 > 50, which slides out; a move
            // to x=260 gives 40 and takes the else branch.
            if(moveX - event.getX() > 50){
				LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout move s");
                if(!flingIsBecome){
					// Until setChangeView has supplied both views, a drag only logs.
					if(mainLayout == null || deleteLayout == null){
						LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout is null");
					}else {
						LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout not null");
						flingIsBecome = true;
						if(!deleteIsShow){
							setDeleteOut();
						}
					}
                }
            }else {
                // Dragging back within 50 px of the start after a slide began hides the delete
                // views again in the same gesture.
                if(flingIsBecome){
                    flingIsBecome = false;
                    setDeleteIn();
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP){
			LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout up");
			// The gesture that slid the row consumes its up event, so no click or activity change
			// follows.
			if(flingIsBecome){
				flingIsBecome = false;
				return true;
			}else {
				// A tap while the delete views are showing only closes them.
				if(deleteIsShow){
					setDeleteIn();
				}else {
					/*关闭删除，正常响应事件*/
					if(change_class != null){
						changeActivity();
					}
				}
				// Passing the up event to RelativeLayout lets its normal click handling run.
				return super.onTouchEvent(event);
			}
        }
		if (event.getAction() == MotionEvent.ACTION_CANCEL){
			LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout cancle");
			if(deleteIsShow){
				LogUtil.log("dispatchTouchEvent", "TestActivity mainLayout cancle show");
				setDeleteIn();
			}
			flingIsBecome = false;
		}
		// Returning true for down and move keeps this view receiving the rest of the gesture.
		return true;
	}
	/**
	 跳转到设置的activity
	 */
	public void changeActivity(){
		Intent intent = new Intent(context,change_class);
		// The extra is added only for a non-empty key; without setChangeActivityIntentValue the
		// intent carries no extra.
		if(value_key!=null&&!value_key.equals("")){
			intent.putExtra(value_key, value);
		}
		context.startActivity(intent);
	}
	/**
	 设置跳转activity
	 */
	public void setChangeActivity(Class<?> cls){
		change_class = cls;
	}
	/**
	 设置跳转时页面传递的参数
	 */
	public void setChangeActivityIntentValue(String key,int v){
		value = v;
		value_key = key;
	}
	/**
	 *初始化响应的布局
	 *@param change_layout 放置响应对象的容器
	 *@param delete_layout 删除按钮的布局
	 */
	public void setChangeView(View change_layout,List<View> delete_layout ){
		mainLayout = change_layout ;
		deleteLayout = delete_layout ;
	}
	
	/**
	 *显示删除
	 */
	private void setDeleteOut() {
		LogUtil.log("SlideDeleteView","SlideDeleteView delete!!! "+itemPosition);
		show_out_num = 1;
		float temp = 0;
    	for(View v : deleteLayout){
    		temp += v.getWidth();
    	}
    	// Per-step distance: two 120 px buttons give 240/20 = 12 px, so step 20 reaches -240.
    	final float item_value = temp/20;
    	((Activity) context).runOnUiThread(new Runnable() {  
	    	@Override
	    	public void run() 
	        {  
	    		for(int i = 0; i<deleteLayout.size();i++){
		    		deleteLayout.get(i).setVisibility(View.VISIBLE);
		    	}
	        }
	    });
    	Timer timer = new Timer();
    	// Runs immediately and then every 10 ms on a new background timer thread.
    	timer.schedule(new TimerTask() {
		    @Override  
		    public void run() {
		    	// On step 20 the task cancels, but it still posts step 20 below, so the last
		    	// offset is the full delete width.
		    	if(show_out_num >= 20){
		    		cancel();
		    		deleteIsShow = true;
		    	}
		    	final int step = show_out_num; // the UI thread may run this after the timer's next step
		    	((Activity) context).runOnUiThread(new Runnable() {  
			    	@Override
			    	public void run() 
			        {  
			    		mainLayout.setTranslationX(-item_value*step);
			        }
			    });
		    	show_out_num++;
		    }
		}, 0 , 10);
	}
	/**
	 *隐藏删除
	 */
	private void setDeleteIn() {
		show_in_num = 1;
		float temp = 0;
    	for(View v : deleteLayout){
    		temp += v.getWidth();
    	}
    	final float item_value = temp/20;
    	Timer timer = new Timer();
    	timer.schedule(new TimerTask() {
		    @Override  
		    public void run() {
		    	// The final step also hides the delete views after the content has returned.
		    	if(show_in_num >= 20){
		    		cancel();
		    		deleteIsShow = false;
		    		((Activity) context).runOnUiThread(new Runnable() {  
				    	@Override
				    	public void run() 
				        {  
				    		for(int i = 0; i<deleteLayout.size();i++){
					    		deleteLayout.get(i).setVisibility(View.INVISIBLE);
					    	}
				        }
				    });
		    	}
				final int step = show_in_num;
				((Activity) context).runOnUiThread(new Runnable() {  
					@Override
					public void run()
					{
						// Width is measured again on the UI thread; with 240 px, step 1 gives -228
						// and step 20 gives 0, so the slide always starts from fully open.
						float temp = 0;
						for(View v : deleteLayout){
							temp += v.getWidth();
						}
						mainLayout.setTranslationX((-temp+item_value*step));
					}
				});
		    	show_in_num++;
		    }
		}, 0 , 10);
	}
}
