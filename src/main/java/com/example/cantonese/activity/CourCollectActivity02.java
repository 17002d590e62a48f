/*
 * Lists the Detail rows saved in the LitePal store in a RecyclerView and lets the user remove
 * them. A long press adds a delete item to the row's context menu and records the row. Choosing
 * that item asks for confirmation, deletes by the row's yue value and reloads the table into the
 * adapter. The clear button deletes every Detail row, and the back button closes the screen.
 * Storage and audio permissions are requested in onCreate through PermissionGen, and a refusal
 * shows a toast and finishes.
 */
package com.example.cantonese.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cantonese.adapter.adpter.MyCollectionAdapter02;
import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;

import org.litepal.crud.DataSupport;

public class CourCollectActivity02 extends BaseRxlifecleActivity implements View.OnClickListener{

    private RecyclerView my_coll_recyclerView;

    private ImageView iv_my_coll_back;


    /**
     * Snapshot read once in onCreate; the delete dialog uses selectedPosition to look up the
     * pressed row in this list.
     */
    private List<Detail> detailList=new ArrayList<>();

    private MyCollectionAdapter02 myCollectionAdapter;

    /**
     * Set by the long-press callback just before the context menu opens, and read when the
     * confirmation is accepted.
     */
    private int selectedPosition;

    private TextView tv_my_clearcollect;
    private TextView tvTitle;
    public static void start(Context context) {
        Intent intent = new Intent(context, CourCollectActivity02.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);

        getPermission();
        initUI();
        initClick();
        my_coll_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads every stored Detail row; an empty table gives an empty list and an empty screen.
        detailList=DataSupport.findAll(Detail.class);

        myCollectionAdapter=new MyCollectionAdapter02(detailList);
        my_coll_recyclerView.setAdapter(myCollectionAdapter);

        tvTitle=(TextView)findViewById(R.id.tv_my_aboutus_title);
        tvTitle.setText(R.string.myCourse);

        tv_my_clearcollect=(TextView)findViewById(R.id.tv_my_clearcollect);

        tv_my_clearcollect.setOnClickListener(this);

        // The menu item id 1000 added here is the case that onContextItemSelected matches.
        myCollectionAdapter.OnClickItemDelete(new MyCollectionAdapter02.OnLongClickListener() {
            @Override
            public void OnClickItem(int position, ContextMenu m) {
                m.add(1,1000,0,R.string.delet_a_collect);
                selectedPosition=position;
            }
        });
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Nothing is deleted at this point; deletion happens only in the dialog's positive
            // button.
            case 1000:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle(R.string.issure_delet);
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The condition is a LIKE match on yue, so every row whose yue matches the
                        // selected row's value is removed, not only the pressed one.
                        DataSupport.deleteAll(Detail.class,"yue like ?" ,detailList.get(selectedPosition).getYue());
                        // The list is read again, so every deleted duplicate leaves the screen too.
                        myCollectionAdapter.refresh(DataSupport.findAll(Detail.class));
                    }
                });
                builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
        // Returning the superclass result leaves default handling for any other menu item.
        return super.onContextItemSelected(item);
    }
    private void initClick() {
        iv_my_coll_back.setOnClickListener(this);
    }

    private void initUI() {
        my_coll_recyclerView=(RecyclerView) findViewById(R.id.my_coll_recyclerView);
        iv_my_coll_back=(ImageView)findViewById(R.id.iv_my_coll_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_my_coll_back:
                finish();
                break;
            case R.id.tv_my_clearcollect:
                // After deleteAll the table is empty, so an empty list is passed to the adapter
                // instead of querying again.
                DataSupport.deleteAll(Detail.class);
                List<Detail> allcollections=new ArrayList<>();
                myCollectionAdapter.refresh(allcollections);
                break;
        }
    }
    private void getPermission()
    {
        // Request code 100 pairs this request with the @PermissionFail handler below.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                .request();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the results lets PermissionGen dispatch to the method annotated for request
        // code 100.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
    @PermissionFail(requestCode = 100)
    public void doFailSomething(){
        // The screen does not stay open once the permissions are refused.
        Constance.showToast(this,R.string.no_permission_all);
        finish();
    }

}
