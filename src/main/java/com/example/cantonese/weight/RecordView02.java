/*
 * Image button that toggles recording like RecordView, with the view tag null when idle and an
 * empty string while recording, but shows an animated drawable while recording instead of a select
 * icon. Starting plays the animation, sets RecordingService's static path and starts the service.
 * Stopping halts the animation, stops the service and restores the idle icon.
 */
package com.example.cantonese.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.example.cantonese.service.RecordingService;
import com.xinxiu.StudyCantonese.R;

public class RecordView02 extends ImageView implements View.OnClickListener, PreView {


    private final String TAG = RecordView02.class.getSimpleName();
    /**
     * 根据文本生成
     */
    private String text;
    /**
     * 正在录制时点击停止时显示的图案
     */
    private int iconIdSelect;
    /**
     * 停止录制时显示的图案
     */
    private int iconIdUnSelcet;
    /**
     * 录音存储位置
     */
    private String basepath;
    /**
     * 录音路径
     */
    private String allPaht;

    OnPlayClickLister onPlayClickLister;
    /**
     * Animation started by record; null until the first recording, which is why unClick checks it.
     */
    AnimationDrawable animationDrawable;

    public RecordView02(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBasepath() {
        return basepath;
    }

    public void setBasepath(String basepath) {
        this.basepath = basepath;
    }

    public String getAllPaht() {
        return allPaht;
    }

    public void setAllPaht(String allPaht) {
        this.allPaht = allPaht;
    }

    public int getIconIdSelect() {
        return iconIdSelect;
    }

    public void setIconIdSelect(int iconIdSelect) {
        this.iconIdSelect = iconIdSelect;
    }

    public int getIconIdUnSelcet() {
        return iconIdUnSelcet;
    }

    public void setIconIdUnSelcet(int iconIdUnSelcet) {
        this.iconIdUnSelcet = iconIdUnSelcet;
    }

    @Override
    public void onClick(View v) {
        Object ob = v.getTag();
        // No tag and nothing to name the file means the click is ignored; a tag means recording is
        // running, so the click stops it.
        if (ob == null && (text != null || allPaht != null)) {
            record();
        } else if (ob != null) {
            unClick();
        }
    }

    public void record() {
        setImageResource(R.drawable.anim_list_record);
        // The cast needs anim_list_record to be an animation-list drawable, or it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) getDrawable();
        animationDrawable.start();

        // The listener is told after the animation starts but before the tag and path change.
        if (onPlayClickLister != null)
            onPlayClickLister.onClick(this);
        setTag("");
        if (allPaht == null) {
            // Example: basepath "/rec/" and text "b.amr" give "/rec/b.amr"; a path set through
            // setAllPaht is kept instead.
            allPaht = basepath + text;
        }

        // Shared static path, assigned before the service starts.
        RecordingService.mFilePath = allPaht;
        getContext().startService(new Intent(getContext(), RecordingService.class));
    }

    @Override
    public void unClick() {
        setTag(null);
        if (animationDrawable != null)
            animationDrawable.stop();
        getContext().stopService(new Intent(getContext(), RecordingService.class));
        // Replacing the drawable drops the animation, so the next record call loads a fresh one.
        setImageResource(iconIdUnSelcet);
    }

    public void setOnPlayClickListener(OnPlayClickLister onPlayClickListener) {
        this.onPlayClickLister = onPlayClickListener;
    }

    public interface OnPlayClickLister {
        void onClick(RecordView02 recordView);
    }

}
