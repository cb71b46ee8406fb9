/*
 * Binds a list of NewsBean2 items to list rows, choosing one of four layouts per item: image with
 * text, one wide image, a row of three images, or an empty view. getItemViewType picks the layout
 * from listType and the item's bundle id. On first use, getView inflates that layout and stores a
 * holder in the view's tag; it then reads the holder back to fill in the title, read color, time
 * label and pictures. Read state lives in the id set returned by MyApplication.getNewsIds(), which
 * markRead extends and which each title color checks. Pictures load through Picasso, and each
 * ImageView's tag remembers the picture last requested so that recycled rows skip identical loads.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.beans.Pic_IMG;

import app.hooks.ScaleWidthTransformation;
import app.listener.NewsClickListener;
import app.utils.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NewsAdapter extends BaseAdapter {

    /**
     * The adapter reads this list directly, so a caller that changes it must call
     * notifyDataSetChanged before the list shows the change.
     */
    public ArrayList<NewsBean2> news;

    public Fragment fragment;

    /**
     * Screen width in pixels, read once in the constructor; wide and three-image rows size their
     * pictures from it minus a 10 dp margin on each side.
     */
    public int screenWidth;

    /**
     * 为2时所有条目都使用单张大图样式
     */
    public int listType;

    /**
     * Tag set on every Picasso request this adapter makes, so the owning screen can pause or
     * cancel them as a group with Picasso's tag calls.
     */
    public int requestTag;

    /**
     * Holders are stored in each row's tag, and the richer holders extend this one because each
     * inflated layout has a title.
     */
    private static class TitleHolder {
        public TextView title;
    }

    private static class ImageTextHolder extends TitleHolder {
        public ImageView image;
        public TextView time;
        public TextView liveTag;
    }

    private static class SingleImageHolder extends TitleHolder {
        public ImageView image;
    }

    private static class ThreeImageHolder extends TitleHolder {
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
    }

    public NewsAdapter(Fragment fragment, ArrayList<NewsBean2> news, int listType,
                       int requestTag) {
        super();
        this.news = news;
        this.fragment = fragment;
        this.listType = listType;
        this.requestTag = requestTag;
        this.screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isRead(Long id){
        return MyApplication.getNewsIds().contains(id);
    }

    /**
     * Adds an id only once and then redraws the rows so the title switches to the read color; an
     * id that is already present causes no redraw.
     */
    public void markRead(Long id){
        if(!isRead(id)){
            MyApplication.getNewsIds().add(id);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Four types, 0 to 3, match the values getItemViewType returns, so ListView keeps a
        // separate recycle pool for each layout.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // listType 2 forces the wide single-image layout on all rows. Otherwise the bundle id
        // decides: "tuji" gives three images (2), "special" a wide image (1), "vote" an empty view
        // (3), and anything else image with text (0).
        if (listType == 2) {
            return 1;
        } else if (news.get(position).getBundle_id().equals("tuji")) {
            return 2;
        } else if (news.get(position).getBundle_id().equals("special")) {
            return 1;
        } else if (news.get(position).getBundle_id().equals("vote")) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBean2 newsBean = news.get(position);
        if (convertView == null) {
            // 首次进入listView或者找不到重用的convertView时执行
            // 初始化convertView
            switch (getItemViewType(position)) {
                // Vote items get an empty, untagged View that is returned at once, before any
                // binding or click listener.
                case 3:
                    return new View(fragment.getActivity());
                case 0:
                default:
                    ImageTextHolder holder = new ImageTextHolder();
                    convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_news_image_text,
                            null);
                    holder.image = (ImageView) convertView.findViewById(R.id.news_image);
                    holder.title = (TextView) convertView.findViewById(R.id.news_title);
                    holder.time = (TextView) convertView.findViewById(R.id.news_time);
                    holder.liveTag = (TextView) convertView.findViewById(R.id.news_live_tag);
                    convertView.setTag(holder);
                    break;
                case 1:
                    SingleImageHolder holder2 = new SingleImageHolder();
                    convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                            R.layout.item_news_wide_image, null);
                    holder2.image = (ImageView) convertView.findViewById(R.id.news_image);
                    holder2.title = (TextView) convertView.findViewById(R.id.news_title);
                    // The wide picture spans the screen minus both margins, with a wrap-content
                    // height; for example, if 10 dp is 30 px on a 1080 px screen, the width is
                    // 1080 - 60 = 1020 px.
                    ViewGroup.LayoutParams params=holder2.image.getLayoutParams();
                    params.width=screenWidth-AppUtils.dpToPx(fragment.getActivity(),10)*2;
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder2.image.setLayoutParams(params);
                    holder2.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    convertView.setTag(holder2);
                    break;
                case 2:
                    ThreeImageHolder holder3 = new ThreeImageHolder();
                    convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                            R.layout.item_news_three_images, null);
                    holder3.image1 = (ImageView) convertView.findViewById(R.id.news_image1);
                    holder3.image2 = (ImageView) convertView.findViewById(R.id.news_image2);
                    holder3.image3 = (ImageView) convertView.findViewById(R.id.news_image3);
                    holder3.title = (TextView) convertView.findViewById(R.id.news_title);

                    View fl = convertView.findViewById(R.id.news_images_row);
                    ViewGroup.LayoutParams  layoutParams=fl.getLayoutParams();
                    // The row height is one third of the usable width divided by 1.6; with the
                    // numbers above, 1020 / 3 = 340 and 340 / 1.6 truncates to 212 px.
                    int imageWidth=(screenWidth-AppUtils.dpToPx(fragment.getActivity(),10)*2)/3;
                    layoutParams.height= (int) ((double)imageWidth/1.6);
                    fl.setLayoutParams(layoutParams);

                    convertView.setTag(holder3);
                    break;
            }
        } else {
            // convertView不为空时执行
            // 判断convertView的holder是否正确
            switch (getItemViewType(position)) {
                // Each cast throws ClassCastException if the recycled tag holds another holder
                // type; the holders are read again in the binding switch below.
                case 3:
                case 0:
                default:
                    ImageTextHolder holder = (ImageTextHolder) convertView.getTag();
                    break;
                case 1:
                    SingleImageHolder holder2 = (SingleImageHolder) convertView.getTag();
                    break;
                case 2:
                    ThreeImageHolder holder3 = (ThreeImageHolder) convertView.getTag();
                    break;
            }
        }
        // 填充convertView的数据
        switch (getItemViewType(position)) {
            // A recycled vote row is returned unchanged and gets no click listener.
            case 3:
                return convertView;
            case 0:
            default:
                ImageTextHolder holder = (ImageTextHolder) convertView.getTag();
                holder.title.setText(newsBean.getTitle());

                // The title color reflects whether the id is in the shared read set, and the same
                // check is repeated for each layout below.
                if (MyApplication.getNewsIds().contains(newsBean.getId())) {
                    //如果已读
                    holder.title.setTextColor(fragment.getResources().getColor(R.color.news_title_read));
                } else {
                    holder.title.setTextColor(fragment.getResources().getColor(R.color.news_title_unread));
                }
                // The live tag is shown only for the "livmedia" bundle id and is hidden otherwise,
                // so a recycled row never keeps it.
                if(newsBean.getBundle_id().equals("livmedia")){
                    holder.liveTag.setVisibility(View.VISIBLE);
                }else{
                    holder.liveTag.setVisibility(View.GONE);
                }
                // A timestamp of 0 counts as missing, and the label is cleared.
                if( holder.time!=null && newsBean.getPublish_time_stamp() !=0){
                    TextView time=holder.time;
                    Long timeStamp=newsBean.getPublish_time_stamp();
                    StringBuilder builder = new StringBuilder();
                    // Timestamps are in seconds: current millis are divided by 1000 here, and the
                    // stamp is multiplied by 1000 for the date format below.
                    int secondDiff = (int) ((System.currentTimeMillis() / 1000) - timeStamp);

                    // Labels go by age: under 60 s it shows 刚刚 (a future stamp gives a negative
                    // difference and lands here too), under an hour whole minutes, then whole
                    // hours while the item is newer than local midnight, and otherwise MM-dd. The
                    // midnight bound is the number of seconds since midnight under the zone's raw
                    // offset, ignoring daylight saving; at 09:30 it is 34200, so an item 3 hours
                    // old shows hours, while one 10 hours old shows its date.
                    if (secondDiff < 60) {
                        //60秒内
                        builder.append("刚刚");
                    } else if (secondDiff < 60 * 60) {
                        //1小时内
                        builder.append(secondDiff / 60);
                        builder.append("分钟前");
                    } else if (secondDiff < (System.currentTimeMillis()+TimeZone.getDefault().getRawOffset())/1000%(24*60*60)) {
                        //当天
                        builder.append(secondDiff / (60*60));
                        builder.append("小时前");
                    } else {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                        builder.append(dateFormat.format(new Date(timeStamp * 1000)));
                    }
                    time.setText(builder.toString());

                } else if (holder.time != null) {
                    // Blanking the label keeps a recycled row from showing an earlier item's time.
                    holder.time.setText("");
                }
                // No picture means a null index pic, a zero has-picture flag, or an empty string
                // form; the image is collapsed by setting its width to 0.
                if (newsBean.getIndexpic() == null || newsBean.getIs_have_indexpic() == 0 || newsBean.getIndexpic().toString().equals("")) {
                    //如果无图
                    ViewGroup.LayoutParams params1=holder.image.getLayoutParams();
                    params1.width=0;
                    holder.image.setLayoutParams(params1);

                } else {
                    // A row collapsed earlier is widened back to 120 dp; because getWidth is 0
                    // before layout, a row not yet measured also gets its params set.
                    if (holder.image.getWidth() != AppUtils.dpToPx(fragment.getActivity(), 120)) {
                        ViewGroup.LayoutParams params2 = holder.image.getLayoutParams();
                        params2.width = AppUtils.dpToPx(fragment.getActivity(), 120);
                        holder.image.setLayoutParams(params2);
                    }
                    // When the tag already equals this Pic_IMG, the load is skipped so a recycled
                    // row keeps its bitmap; otherwise a crop of 120 x 75 dp in pixels is
                    // requested.
                    if (!newsBean.getIndexpic().equals(holder.image.getTag())) {
                        RequestCreator request = Picasso.with(fragment.getActivity())
                                .load(newsBean.getIndexpic().getCropPic(
                                        AppUtils.dpToPx(fragment.getActivity(), 120),
                                        AppUtils.dpToPx(fragment.getActivity(), 75)));
                        request.error(R.drawable.img_placeholder);
                        request.fit();
                        request.centerCrop();
                        request.placeholder(R.drawable.img_error);
                        // RGB_565 uses two bytes per pixel instead of four and drops alpha.
                        request.config(Bitmap.Config.RGB_565);
                        request.tag(requestTag);
                        request.into(holder.image, null);
                        holder.image.setTag(newsBean.getIndexpic());
                    }
                }

                break;
            case 1:
                SingleImageHolder holder2 = (SingleImageHolder) convertView.getTag();
                holder2.title.setText(newsBean.getTitle());
                if (MyApplication.getNewsIds().contains(newsBean.getId())) {
                    //如果已读
                    holder2.title.setTextColor(fragment.getResources().getColor(R.color.news_title_read));
                } else {
                    holder2.title.setTextColor(fragment.getResources().getColor(R.color.news_title_unread));
                }
                // With no picture, the bundled large placeholder is loaded without Picasso's
                // memory cache, and the tag is cleared so the next real picture on this view
                // always loads.
                if (newsBean.getIs_have_indexpic() == 0) {
                    //如果无图
                    RequestCreator request = Picasso.with(fragment.getActivity()).load(R.drawable.img_placeholder_big);
                    request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    request.config(Bitmap.Config.RGB_565);
                    request.tag(requestTag);
                    request.into(holder2.image, null);
                    holder2.image.setTag(null);
                } else {
                    if (!newsBean.getIndexpic().equals(holder2.image.getTag())) {
                        // The crop is requested at the usable width with 0 as the height, and
                        // ScaleWidthTransformation is given the same width.
                        int imageWidth = screenWidth - AppUtils.dpToPx(fragment.getActivity(), 10) * 2;
                        RequestCreator request = Picasso.with(fragment.getActivity())
                                .load(newsBean.getIndexpic().getCropPic(imageWidth, 0));
                        request.transform(new ScaleWidthTransformation(screenWidth-AppUtils.dpToPx(fragment.getActivity(), 10)*2));
                        request.error(R.drawable.img_placeholder_big);
                        request.config(Bitmap.Config.RGB_565);
                        request.tag(requestTag);
                        request.into(holder2.image, null);
                        holder2.image.setTag(newsBean.getIndexpic());
                    }
                }
                break;
            case 2:
                ThreeImageHolder holder3 = (ThreeImageHolder) convertView.getTag();
                holder3.title.setText(newsBean.getTitle());

                if (MyApplication.getNewsIds().contains(newsBean.getId())) {
                    //如果已读
                    holder3.title.setTextColor(fragment.getResources().getColor(R.color.news_title_read));
                } else {
                    holder3.title.setTextColor(fragment.getResources().getColor(R.color.news_title_unread));
                }

                ArrayList<ImageView> imageList = new ArrayList<>();
                imageList.add(holder3.image1);
                imageList.add(holder3.image2);
                imageList.add(holder3.image3);
                // A null child list hides all three images; otherwise slot i is shown only if the
                // list has an entry i, so two children show two images and hide the third.
                if (newsBean.getChilds_data() == null) {
                    //如果没图集就不显示图集
                    holder3.image1.setVisibility(View.GONE);
                    holder3.image2.setVisibility(View.GONE);
                    holder3.image3.setVisibility(View.GONE);
                } else {
                    //遍历图片tag填充图片
                    for (int i = 0; i < 3; i++) {
                        if (i < newsBean.getChilds_data().size()) {
                            imageList.get(i).setVisibility(View.VISIBLE);
                            // A null entry still fills its slot with the uncached small
                            // placeholder, and its tag is set to null.
                            if(newsBean.getChilds_data().get(i) == null){
                                RequestCreator request = Picasso.with(fragment.getActivity()).load(R.drawable.img_placeholder);
                                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                                request.fit();
                                request.config(Bitmap.Config.RGB_565);
                                request.tag(requestTag);
                                request.into(imageList.get(i), null);
                                imageList.get(i).setTag(newsBean.getChilds_data().get(i));
                            }else{
                                if (!((Pic_IMG) newsBean.getChilds_data().get(i)).equals(imageList.get(i).getTag())) {
                                    // Each request is sized to one third of the usable width and
                                    // that value divided by 1.6, in double, matching the row
                                    // height set at inflation: 1020 px gives 340 x 212.
                                    int imageWidth=(int)((screenWidth-AppUtils.dpToPx(fragment.getActivity(),10)*2.0)/3.0);
                                    int imageHeight=(int)((screenWidth-AppUtils.dpToPx(fragment.getActivity(),10)*2.0)/3.0/1.6);
                                    RequestCreator request = Picasso.with(fragment.getActivity())
                                            .load(((Pic_IMG) newsBean.getChilds_data().get(i)).getCropPic(imageWidth, imageHeight));
                                    request.fit();
                                    request.centerCrop();
                                    request.error(R.drawable.img_placeholder);
                                    request.placeholder(R.drawable.img_error);
                                    request.config(Bitmap.Config.RGB_565);
                                    request.tag(requestTag);
                                    request.into(imageList.get(i), null);
                                    imageList.get(i).setTag(newsBean.getChilds_data().get(i));
                                }
                            }
                        } else {
                            imageList.get(i).setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
        // A new listener on each bind ties the click to the current item, and the adapter is
        // passed along with it.
        convertView.setOnClickListener(new NewsClickListener(fragment.getActivity(), newsBean, this));
        return convertView;
    }
}
