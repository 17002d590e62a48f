/*
 * A banner image loader that treats each banner item as an AllCour and shows that item's local
 * drawable by resource id, with no network or path loading.
 */
package com.example.cantonese.adapter.adpter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.cantonese.been.course.AllCour;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class GlideImageLoader extends ImageLoader {

    public List<AllCour> allCours;

    public GlideImageLoader(List<AllCour> allCours) {
        this.allCours = allCours;
    }

    @Override
    public void displayImage(Context context, Object path, final ImageView imageView) {
        // The banner's data list must hold AllCour objects, since any other element type makes
        // this cast throw ClassCastException.
        AllCour allCour = (AllCour)path;
        imageView.setImageResource(allCour.getIconId());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
