/*
 * Keeps an ordered list of image paths shown in a grid, with a "camera_default" placeholder
 * appended after the real paths while the list is under nine entries. Paths come from the
 * launching intent's "path" and "dataList" extras and later from activity results. Request 100
 * compresses and saves a camera image, request 200 appends a returned list, and request 300
 * removes the entry chosen on the deletion screen that a grid tap opens. After each change the
 * placeholder is put back at the end and the adapter is refreshed.
 */
package com.galvovex.changchunjiazhihui.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.changchunjiazhihui.R;

import lib.util.ToastUtils;
import app.picker.adapter.BaoliaoGridAdapter;
import app.common.image.compress.ImageCompressor;
import app.image.store.BitmapFileSaver;

import java.util.ArrayList;

public class AlbumEditActivity extends AppCompatActivity {
    //Gridview
    public GridView gridView;
    public EditText editText;
    public Uri cameraUri;
    public BaoliaoGridAdapter adapter;
    public Context context;
    /**
     * The adapter was built on this same list, so edits show after notifyDataSetChanged. Each
     * update removes the placeholder, appends real paths, then re-adds it only while the size is
     * under nine, so a full list holds nine real paths and no placeholder.
     */
    public ArrayList<String> imagePaths;
    public ArrayList<String> dataList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=this;
        //========================
        imagePaths=new ArrayList<>();
        //设置数据的适配器
        initAdapter();
        //设置item的点击事件
        setGridItemClickListener();
        //==================
        editText.getText().toString();
        //获取意图传递过来的bundle
        Bundle bundle=getIntent().getExtras();
        //获取bundle数据
        String path=bundle.getString("path");
        dataList=(ArrayList<String>)bundle.getSerializable("dataList");
        // Example: starting from ["camera_default"] with path "a", the placeholder is removed and
        // "a" added, and since the size 1 is under 9 the placeholder returns, giving ["a",
        // "camera_default"].
        if (path!=null){
            imagePaths.remove("camera_default");
            imagePaths.add(path);
            if (imagePaths.size()<9) imagePaths.add("camera_default");
            adapter.notifyDataSetChanged();
        }

        if (dataList!=null){
            String dataPath;
            imagePaths.remove("camera_default");
            for (int i=0;i<dataList.size();i++){
                dataPath=dataList.get(i);
                imagePaths.add(dataPath);
            }
            if (imagePaths.size()<9) imagePaths.add("camera_default");
            adapter.notifyDataSetChanged();
        }
    }

    //----------------------初始化浏览框的数据==适配器
    public final void initAdapter() {
        imagePaths.add("camera_default");
        adapter = new BaoliaoGridAdapter(this, imagePaths);
        gridView.setAdapter(adapter);
    }
    public final void setGridItemClickListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击的不是末尾的添加图片项时，打开图片删除页面
                if(!imagePaths.get(position).contains("default") || position!=imagePaths.size()-1 || imagePaths.size()-1 == 9){
                    //显式intent，启动另一个页面
                    Intent intent = new Intent(AlbumEditActivity.this, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("path", imagePaths.get(position));
                    startActivityForResult(intent, 300);
                }
            }
        });
    }

    // activity间的数据交流时会用到该方法
    // 重写这个方法以后，不管从哪个Activity返回时，都要执行这个onActivityResult方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (100 == requestCode) {
                // 外部存储未挂载时不处理
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    return;
                }

                //进行压缩图像处理
                //--------------添加到imagePaths
                Bitmap bitmap = ImageCompressor.compress(this, cameraUri,400,400);
                String fileName = System.currentTimeMillis() + "";
                String imagePath = BitmapFileSaver.saveBitmap(bitmap, fileName);
                // Each entry containing "default" removes the last element, which is the
                // placeholder when it sits at the end, before the new path is appended.
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (imagePaths.get(i).contains("default")) {
                        imagePaths.remove(imagePaths.size() - 1);
                    }
                }
                imagePaths.add(imagePath);
                if (imagePaths.size() < 9)
                    imagePaths.add("camera_default");
                adapter.notifyDataSetChanged();
            } else if (200 == requestCode) {
                Bundle bundle = data.getExtras();
                // The returned paths are appended after the existing real paths rather than
                // replacing them; a null extras bundle here would throw before the check.
                dataList = (ArrayList<String>) bundle.getSerializable("dataList");

                if (dataList != null) {
                    String temp;
                    imagePaths.remove("camera_default");
                    for (int i = 0; i < dataList.size(); i++) {
                        temp = dataList.get(i);
                        imagePaths.add(temp);
                    }
                    if (imagePaths.size() < 9)
                        imagePaths.add("camera_default");

                    adapter.notifyDataSetChanged();
                }

            } else if (300 == requestCode) {
                try {
                    // A missing "position" gives -1, and remove(-1) throws
                    // IndexOutOfBoundsException before changing the list; the catch below absorbs
                    // it, so the list stays as it was.
                    int index = data.getIntExtra("position", -1);
                    imagePaths.remove(index);
                    // Example: ["a","b","camera_default"] with index 1 becomes
                    // ["a","camera_default"], then ["a","camera_default","camera_default"], and
                    // the loop drops the earlier placeholder to leave ["a","camera_default"].
                    if (imagePaths.size() < 9) {
                        imagePaths.add(imagePaths.size(), "camera_default");
                        // Any entry containing "default" before the newly appended placeholder is
                        // removed, so only the trailing placeholder remains.
                        for (int i = 0; i < imagePaths.size() - 1; i++) {
                            if (imagePaths.get(i).contains("default")) {
                                imagePaths.remove(i);
                                i--;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //-----------------点击提交事件
    private View.OnClickListener onCannelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    private View.OnClickListener onSubmiteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StringBuilder  stringBuilder=new StringBuilder();
            // Nothing is submitted when the text is empty and the list holds a single entry,
            // normally the placeholder alone; otherwise the remaining paths are joined with no
            // separator and shown in a toast.
            if(TextUtils.isEmpty(getEditText(AlbumEditActivity.this).getText().toString())&& getImagePaths(AlbumEditActivity.this).size()==1){
                ToastUtils.show(getActivityContext(AlbumEditActivity.this),AlbumEditActivity.this.getString(R.string.not_content_upload));
            }else {
                for(int i=0;i<getImagePaths(AlbumEditActivity.this).size();i++){
                    String path=(String) getImagePaths(AlbumEditActivity.this).get(i);
                    // Stripping "camera_default" turns the placeholder into an empty string, which
                    // the isEmpty check then skips.
                    if(path.contains("camera_default")){
                        path=path.replace("camera_default","");
                    }
                    if(!TextUtils.isEmpty(path)){
                        stringBuilder.append(path);
                    }
                }
                ToastUtils.show(getActivityContext(AlbumEditActivity.this),stringBuilder.toString());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Static accessors read the activity's fields for the submit listener; getImagePaths hands
     * back the live list as a raw ArrayList, so callers cast each item.
     */
    public static ArrayList getImagePaths(AlbumEditActivity activity) {
        return activity.imagePaths;
    }
    public static Context getActivityContext(AlbumEditActivity activity) {
        return activity.context;
    }

    public static EditText getEditText(AlbumEditActivity activity) {
        return activity.editText;
    }
}
