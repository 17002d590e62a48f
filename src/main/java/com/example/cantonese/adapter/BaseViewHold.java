/*
 * A general RecyclerView holder that looks up child views by id and caches them in a SparseArray.
 * Chainable setters then use those views for text, images, click listeners, visibility and
 * clickability. A holder is made either around an existing view or by inflating a layout id
 * against a parent.
 */
package com.example.cantonese.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseViewHold extends RecyclerView.ViewHolder {
    private Context context;
    private View converView;
    /**
     * Keyed by view id. A miss is filled from converView. A missing id is stored as null and reads
     * back as null, so the search repeats on the next call.
     */
    private final SparseArray< View > viewArray = new SparseArray<View>();

    public static BaseViewHold createViewHold ( Context context, View _itemView){
        BaseViewHold baseViewHold = new BaseViewHold(context,_itemView);
        return  baseViewHold;
    }

    public static BaseViewHold createViewHold (Context context, ViewGroup parent, int layoutId){

        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View converView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        BaseViewHold baseViewHold = new BaseViewHold(context,converView);
        return  baseViewHold;
    }

    public View getConverView() {
        return converView;
    }

    /**
     * Later cache misses search the new view, but entries already cached from the old view stay in
     * viewArray.
     */
    public void setConverView(View converView) {
        this.converView = converView;
    }

    public BaseViewHold(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.converView = itemView;
    }

    /**
     * The cast is unchecked, so a caller whose target type does not match the found view gets a
     * ClassCastException at the assignment.
     */
    public  <T extends View> T getView( int viewId){
        View view = viewArray.get(viewId);
        if (view == null) {
            view = converView.findViewById(viewId);
            viewArray.put(viewId,view);
        }
        return (T) view;
    }

    public BaseViewHold setImage( int viewId, String path){
        ImageView image = getView(viewId);
        // Glide loads the path asynchronously into the ImageView, tied to the holder's context.
        Glide.with(context).load(path).into(image);
        return this;
    }

    public BaseViewHold setImage( int viewId, int iconId){
        ImageView image = getView(viewId);
        image.setImageResource(iconId);
        return this;
    }

    public BaseViewHold setOnClickLister( int viewId, View.OnClickListener lister){
        View  view = getView(viewId);
        view.setOnClickListener(lister);
        return this;
    }

    public BaseViewHold setText( int viewId ,String tvStr){
        TextView tv = getView(viewId);
        tv.setText(tvStr);
        return this;
    }

    public String getText(int viewId ){
        TextView tv = getView(viewId);
        // Reads the text currently shown, so it reflects whatever an earlier setText on the same
        // id wrote.
        return tv.getText().toString();
    }

    public BaseViewHold setVisibility(int viewId, int isVisible ){
        View view = getView(viewId);
        view.setVisibility(isVisible);
        return this;
    }

    public BaseViewHold setClickable(int viewId, boolean isCanClick ){
        View view = getView(viewId);
        view.setClickable(isCanClick);
        return this;
    }

}
