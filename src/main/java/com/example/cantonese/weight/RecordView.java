/*
 * Image button that starts recording to a file on one click and stops on the next, with the view
 * tag as the toggle: null means idle, an empty string means recording. Starting sets the static
 * file path on RecordingService and starts that service; stopping stops it and restores the idle
 * icon.
 */
package com.example.cantonese.weight;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.example.cantonese.service.RecordingService;

public class RecordView extends ImageView implements View.OnClickListener, PreView {


    private final String TAG = RecordView.class.getSimpleName();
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

    public RecordView(Context context, @Nullable AttributeSet attrs) {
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
        // A click with no tag and no text or path does nothing; any tag means recording, so the
        // click stops it.
        if (ob == null && (text != null || allPaht != null)) {
            record();
        } else if (ob != null) {
            unClick();
        }
    }

    public void record() {
        // The listener is told before the tag and path change.
        if (onPlayClickLister != null)
            onPlayClickLister.onClick(this);
        setTag("");
        if (allPaht == null) {
            // Example: basepath "/rec/" and text "a.amr" give "/rec/a.amr"; a path set through
            // setAllPaht is kept instead.
            allPaht = basepath + text;
        }

        // The path is assigned before startService, and being static it is shared by every
        // recording view.
        RecordingService.mFilePath = allPaht;
        setImageResource(iconIdSelect);
        getContext().startService(new Intent(getContext(), RecordingService.class));
    }

    @Override
    public void unClick() {
        setTag(null);
        // Runs on every stop, including when nothing is recording; stopService on a service that
        // is not running has no effect.
        getContext().stopService(new Intent(getContext(), RecordingService.class));
        setImageResource(iconIdUnSelcet);
    }

    public void setOnPlayClickListener(OnPlayClickLister onPlayClickListener) {
        this.onPlayClickLister = onPlayClickListener;
    }

    public interface OnPlayClickLister {
        void onClick(RecordView recordView);
    }

}
