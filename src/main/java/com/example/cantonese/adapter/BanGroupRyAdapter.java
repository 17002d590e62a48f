/*
 * Flattens a list of Grop groups into one row list for a refreshable recycler. Each group
 * contributes a type-1 title row built from its course name, followed by that group's own ItemIcon
 * rows. Binding, counting and view-type lookup all read only the flattened groupItemSparse list.
 * Because of that, getGropItem must run again whenever gropList is replaced, as the constructor
 * and setData both do.
 */
package com.example.cantonese.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.example.cantonese.been.gropitem.Grop;
import com.example.cantonese.been.gropitem.ItemIcon;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

public class BanGroupRyAdapter extends BaseRecyclerAdapter<BaseViewHold> {

    private List<Grop> gropList;
    private List<ItemIcon> groupItemSparse;
    private Context context;

    public BanGroupRyAdapter ( List<Grop> groplist, Context context) {
        this.gropList = groplist;
        this.context = context;
        getGropItem();
    }

    /**
     * Rebuilds the flat list from scratch on each call. For example, groups holding 3 and 2 items
     * give 7 rows, with title rows at positions 0 and 4. Inserting at index size() is the same as
     * appending.
     */
    public void getGropItem(){
        groupItemSparse = new ArrayList<>();
        for(int i=0;i<gropList.size();i++){
            Grop grop = gropList.get(i);
            ItemIcon itemIcon = new ItemIcon(1,1, grop.getCourseName(),null);
            groupItemSparse.add(groupItemSparse.size(),itemIcon);
            groupItemSparse.addAll(gropList.get(i).getItemSparse());
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHold holder, final int position, boolean isItem) {
        int type = getAdapterItemViewType(position);
        // Type 1 binds only the title text. Type 2 binds an icon resource and a title. Any other
        // type leaves the recycled view as it was.
        switch (type){
            case 1:
                holder.setText(R.id.tv_title,groupItemSparse.get(position).getTitle());
                break;
            case 2:
                holder.setImage(R.id.iv1,groupItemSparse.get(position).getIconId());
                holder.setText(R.id.tv1,groupItemSparse.get(position).getTitle());
                break;
            default:
                break;
        }

    }


    @Override
    public int getAdapterItemViewType(int position) {
        // An empty flattened list reports type 0, which onCreateViewHolder maps to the title
        // layout.
        return groupItemSparse!=null && groupItemSparse.size()>0?groupItemSparse.get(position).getType():0;
    }

    @Override
    public int getAdapterItemCount() {
        // The count includes the generated title rows as well as the group items.
        return groupItemSparse.size();
    }

    @Override
    public BaseViewHold getViewHolder(View view) {
        return BaseViewHold.createViewHold(context, view);
    }

    /**
     * The rebuild must finish before notifyDataSetChanged, or the refresh would read the old rows.
     */
    public void setData(List<Grop> groupList){
        this.gropList = groupList;
        getGropItem();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHold onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        BaseViewHold baseViewHold = null;
        // Only type 2 gets item_icon; types 0, 1 and any unknown type all inflate item_title.
        switch (viewType){
            case 0:
                baseViewHold = BaseViewHold.createViewHold(context,parent, R.layout.item_title);
                break;
            case 1:
                baseViewHold = BaseViewHold.createViewHold(context,parent,R.layout.item_title);
                break;
            case 2:
                baseViewHold = BaseViewHold.createViewHold(context,parent,R.layout.item_icon);
                break;
            default:
                baseViewHold = BaseViewHold.createViewHold(context,parent,R.layout.item_title);
                break;
        }
        return baseViewHold;
    }


}
