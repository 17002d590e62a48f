/*
 * Lists the saved VacabularyCollect rows from the LitePal store and lets the user delete one row
 * or all of them. A long press adds a delete entry to the context menu and remembers the row.
 * Confirming deletes that row by id and reloads the table into both the field and the adapter. The
 * clear button deletes every row and refreshes from a fresh query, and the back button finishes.
 * Storage and audio permissions are requested in onCreate through PermissionGen, and a refusal
 * shows a toast and closes the screen.
 */
package com.example.cantonese.activity;

import android.Manifest;
import android.content.DialogInterface;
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

import com.example.cantonese.adapter.adpter.MyCollectionAdapter;
import com.example.cantonese.base.BaseRxlifecleActivity;
import com.example.cantonese.model.VacabularyCollect;
import com.example.cantonese.util.Constance;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;

import org.litepal.crud.DataSupport;

public class MyCollectionActivity extends BaseRxlifecleActivity implements View.OnClickListener{

    private RecyclerView my_coll_recyclerView;

    private ImageView iv_my_coll_back;

    private TextView tv_my_clearcollect;

    /**
     * Mirror of the table used to map selectedPosition to a row id; it is replaced after each
     * single delete.
     */
    private List<VacabularyCollect> vacabularyCollectList=new ArrayList<>();

    private MyCollectionAdapter myCollectionAdapter;

    /**
     * Index of the long-pressed row, set before the context menu is shown.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);

        getPermission();
        initUI();
        initClick();
        my_coll_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty table gives an empty list, and the adapter then shows no rows.
        vacabularyCollectList=DataSupport.findAll(VacabularyCollect.class);

        myCollectionAdapter=new MyCollectionAdapter(vacabularyCollectList);
        my_coll_recyclerView.setAdapter(myCollectionAdapter);

        myCollectionAdapter.OnClickItemDelete(new MyCollectionAdapter.OnLongClickListener() {
            @Override
            public void OnClickItem(int position, ContextMenu m) {
                // Item id 1000 is the one matched in onContextItemSelected; selectedPosition keeps
                // the pressed row for the dialog.
                m.add(1,1000,0,"删除此条收藏");
                selectedPosition=position;
            }
        });
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Only id 1000 opens the dialog; any other item falls through to the superclass call.
            case 1000:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle("确定要删除此条收藏吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes exactly one row by its primary id rather than by content, so
                        // other rows with the same content remain.
                        DataSupport.delete(VacabularyCollect.class,vacabularyCollectList.get(selectedPosition).getId() );
                        // Reloading and reassigning the field keeps the list aligned with the
                        // table, since selectedPosition indexes this list on the next delete.
                        vacabularyCollectList=DataSupport.findAll(VacabularyCollect.class);
                        myCollectionAdapter.refresh(vacabularyCollectList);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
        return super.onContextItemSelected(item);
    }
    private void initClick() {
        iv_my_coll_back.setOnClickListener(this);
        tv_my_clearcollect.setOnClickListener(this);
    }

    private void initUI() {
        my_coll_recyclerView=(RecyclerView) findViewById(R.id.my_coll_recyclerView);
        iv_my_coll_back=(ImageView)findViewById(R.id.iv_my_coll_back);
        tv_my_clearcollect=(TextView)findViewById(R.id.tv_my_clearcollect);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_my_coll_back:
                finish();
                break;
            case R.id.tv_my_clearcollect:
                DataSupport.deleteAll(VacabularyCollect.class);
                // Queries again rather than passing an empty list; straight after deleteAll this
                // returns an empty list.
                List<VacabularyCollect> allcollections=DataSupport.findAll(VacabularyCollect.class);
                myCollectionAdapter.refresh(allcollections);
                break;
        }
    }
    private void getPermission()
    {
        // Request code 100 links this request to the @PermissionFail method below.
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
        // PermissionGen needs the results forwarded here before it can route a refusal to
        // doFailSomething.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
    @PermissionFail(requestCode = 100)
    public void doFailSomething(){
        // Shows the toast and then closes the screen, so it does not run without the requested
        // permissions.
        Constance.showToast(this,R.string.no_permission_all);
        finish();
    }
}
