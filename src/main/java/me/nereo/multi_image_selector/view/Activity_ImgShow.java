/*
 * Activity that shows one image in a full-screen view. onCreate reads the image source from the
 * intent and has Picasso load it into the image view, passing an ImgShowCallback built on this
 * activity. The static accessors let other classes reach the view, the back layout and the
 * attacher, and setAttacher stores a PhotoViewAttacher on the activity.
 */
package me.nereo.multi_image_selector.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.imgshow.loader.transform.ImgShowTransformation;
import app.imgshow.loader.callback.ImgShowCallback;

import me.nereo.multi_image_selector.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看详情页面,用于显示大图
 * Use PhotoView to watch the pictures
 */
public class Activity_ImgShow extends Activity {
    public ImageView imageView;
    /**
     * Stays null until setAttacher is called; nothing else in this class assigns it.
     */
    public PhotoViewAttacher attacher;
    public String imgUrl;//图片地址
    public Uri uri;
    public LinearLayout backLayout;

    public static PhotoViewAttacher getAttacher(Activity_ImgShow show) {
        return show.attacher;
    }

    public static ImageView getImageView(Activity_ImgShow show) {
        return show.imageView;
    }

    public static LinearLayout getBackLayout(Activity_ImgShow show) {
        return show.backLayout;
    }

    /**
     * Closes the viewer; the View parameter lets it serve as a click handler.
     */
    public void img_back(View view){
       finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_layout_activity_imgshow);
        backLayout = findViewById(R.id.imgshow_back_ll);
        imageView = findViewById(R.id.imgshow_iv1);
        Intent i = getIntent();
        // The "uri" extra is checked first, so if both extras are present, "img_url" is ignored;
        // with neither, no request is made and the view stays empty.
        if(i.hasExtra("uri")){
            uri = i.getParcelableExtra("uri");
        }
        else if (i.hasExtra("img_url")){//图片地址
            imgUrl = i.getStringExtra("img_url");
        }
        ImgShowCallback cb = new ImgShowCallback(this);
        if(uri != null){
            RequestCreator request = Picasso.with(Activity_ImgShow.this)
                    .load(uri.toString());
            // RGB_565 takes 2 bytes per pixel instead of 4, so it halves bitmap memory but drops
            // the alpha channel.
            request.config(Bitmap.Config.RGB_565);
            request.transform(new ImgShowTransformation(this));
            request.into(imageView,cb);
        }
        else if(imgUrl != null){//如果设置了图片地址就显示图片
            RequestCreator request = Picasso.with(Activity_ImgShow.this)
                    .load(imgUrl); //图片网址
            request.config(Bitmap.Config.RGB_565);//图片配置
            request.transform(new ImgShowTransformation(this));
            request.into(imageView,cb);//imageView 填充布局,//回调,

        }
    }

    /**
     * Returns the given attacher so a caller can store and use it in one expression.
     */
    public static PhotoViewAttacher setAttacher(Activity_ImgShow show, PhotoViewAttacher attacher) {
        show.attacher = attacher;
        return attacher;
    }
}
