/*
 * Lays out a RecyclerView grid of course entries in which each AllCour's type chooses a banner
 * header, a full-width title row or an icon cell. getItemViewType turns the data type into a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in.
 * onAttachedToRecyclerView makes the grid's span sizes follow the same view types. The header's
 * Banner shows three fixed images built in the constructor, and tapping a banner image or an icon
 * opens another activity.
 */
package com.example.cantonese.base.multiGrid;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cantonese.activity.CardActivity;
import com.example.cantonese.activity.YudetailActivity;
import com.example.cantonese.adapter.BaseViewHold;
import com.example.cantonese.adapter.adpter.GlideImageLoader;
import com.example.cantonese.been.course.AllCour;
import com.xinxiu.StudyCantonese.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MultiGridRecycleAdapter extends RecyclerView.Adapter<BaseViewHold> {

    /**
     * These are the view type codes returned by getItemViewType. They match AllCour type values 0,
     * 1 and 2, and any other type value is also shown as TYPE_ITEM_ONE_UP.
     */
    public static final int TYPE_ITEM_ONE_UP = 1;
    public static final int TYPE_ITEM_TWO_UP = 2;
    public static final int TYPE_HEAD = 0;
    private List<AllCour> mDataList;

    Context context;
    private LayoutInflater mInflater;

    public MultiGridRecycleAdapter(Context context, List<AllCour> dataList) {
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
        this.context = context;
        // bannerList has to exist before any header is bound, because setBanner reads it.
        initBannerList();

    }


    @Override
    public BaseViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // view would stay null for any other viewType, but getItemViewType only produces the three
        // cases handled here.
        View view = null;
        switch (viewType) {
            case TYPE_ITEM_ONE_UP:
                view = mInflater.inflate(R.layout.item_title, parent, false);
                break;
            case TYPE_HEAD:
                view = mInflater.inflate(R.layout.banner_course, parent, false);
                break;
            case TYPE_ITEM_TWO_UP:
                view = mInflater.inflate(R.layout.item_icon, parent, false);
                break;
        }
        return BaseViewHold.createViewHold(context, view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHold holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            // For a header, the holder's converView is cast to Banner. The banner is set up again
            // and restarted on every bind of that row.
            Banner banner = (Banner) holder.getConverView();
            setBanner(banner);
        }
        if (type == TYPE_ITEM_ONE_UP) {
            holder.setText(R.id.tv_title, mDataList.get(position).getName());
        }
        if (type == TYPE_ITEM_TWO_UP) {
            holder.setText(R.id.tv1, mDataList.get(position).getName());
            holder.setImage(R.id.iv1, mDataList.get(position).getIconId());

            // Setting the listener on every bind replaces any listener left on a recycled holder
            // by an earlier position.
            holder.getConverView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is read from the bound TextView at click time, so the activity
                    // receives the text currently shown in that cell.
                    TextView tv = (TextView) holder.getView(R.id.tv1);
                    CardActivity.startActivity(context, tv.getText().toString());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached. Any other manager, or none, is left unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    int type = getItemViewType(position);//根据position得到当前item的类型
                    int spanSize = 1;//wrap_content表示该item占1个
                    // If the span count is 2, the header and title rows fill a whole row and icons
                    // share rows. For example, head, title, icon, icon, title lay out as four
                    // rows.
                    switch (type) {
                        case TYPE_ITEM_ONE_UP:
                            spanSize = 2;//match_parent 两个SpanCount
                            break;
                        case TYPE_ITEM_TWO_UP:
                            spanSize = 1;
                            break;
                        case TYPE_HEAD:
                            spanSize = 2;
                            break;
                        default:
                            spanSize = 2;
                            break;
                    }
                    return spanSize;
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Each entry's data type picks its layout. For example, a type of 5 falls to the default
        // and is shown as a title row.
        int id = mDataList.get(position).getType();
        switch (id) {
            case 0:
                viewType = TYPE_HEAD;
                break;
            case 1:
                viewType = TYPE_ITEM_ONE_UP;
                break;
            case 2:
                viewType = TYPE_ITEM_TWO_UP;
                break;
            default:
                viewType = TYPE_ITEM_ONE_UP;
                break;
        }
        return viewType;

    }


    /**
     * These entries are the banner's image source and are handed both to GlideImageLoader and to
     * the Banner itself.
     */
    List<AllCour> bannerList;

    private void initBannerList() {
        // There are three entries, all with type 0 and the same text, and only their drawables
        // differ. Their order matches the click positions handled in setBanner.
        bannerList = new ArrayList<>();
        bannerList.add(new AllCour(0, "文字", R.drawable.banner1));
        bannerList.add(new AllCour(0, "文字", R.drawable.banner2));
        bannerList.add(new AllCour(0, "文字", R.drawable.banner3));
    }

    public void setBanner(Banner banner) {

        // The indicator style, a 5000 ms delay between slides, the loader and the images are all
        // set before start(). The click listener is attached afterwards.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setDelayTime(5000);
        banner.setImageLoader(new GlideImageLoader(bannerList));
        banner.setImages(bannerList);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position 0 opens YudetailActivity with yemianID set to 1, and positions 1 and 2
                // open CardActivity with a fixed name. Any other position does nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(context, YudetailActivity.class);
                        intent.putExtra("yemianID", 1);
                        context.startActivity(intent);
                        break;
                    case 1:
                        CardActivity.startActivity(context, "食物*植物");
                        break;
                    case 2:
                        CardActivity.startActivity(context, "旅游交通");
                        break;
                }

            }
        });
    }


}
