/*
 * Stores article, picture-set and video pages in the html.db database through one lazily opened
 * greenDAO session, and reads articles back. Each save method stamps child rows with the parent
 * page's id. It also gives every picture a Pic_IMG id inside the page's own block of 1000 ids, so
 * a load can find children by parent id and join pictures by matching id. Pictures and child rows
 * are written before the parent row. The static methods all reach the database through
 * getSingleTon().getmDaoSession(), which opens it on first use.
 */
package com.dramedex.JnfbApp.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.ContentArticlePic;
import com.dramedex.JnfbApp.beans.ContentArticleVideo;
import com.dramedex.JnfbApp.beans.ContentArticlePicDao;
import com.dramedex.JnfbApp.beans.ContentArticleVideoDao;
import com.dramedex.JnfbApp.beans.ContentVideo;
import com.dramedex.JnfbApp.beans.DaoMaster;
import com.dramedex.JnfbApp.beans.DaoSession;
import com.dramedex.JnfbApp.beans.HtmlBeanArticle;
import com.dramedex.JnfbApp.beans.HtmlBeanTuji;
import com.dramedex.JnfbApp.beans.HtmlBeanVideo;
import com.dramedex.JnfbApp.beans.Pic_IMG;
import com.dramedex.JnfbApp.beans.Pic_Tuji;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类主要用于操作和获取数据库，方便增、删、改、查的操作。
 */
public class DaoUtils{
    public DaoMaster.DevOpenHelper mHelper;
    public SQLiteDatabase db;
    public DaoMaster mDaoMaster;
    public DaoSession mDaoSession;
    /**
     * Shared instance made on the first getSingleTon call; its database fields stay null until
     * getDb or getmDaoSession opens html.db.
     */
    public static DaoUtils daoUtils;

    public static DaoUtils getSingleTon() {
        if (daoUtils==null){
            daoUtils=new DaoUtils();
        }
        return daoUtils;
    }

    private void initGreenDao() {

        // DevOpenHelper creates the tables when html.db is first made, and on a schema version
        // change it drops and recreates all of them, so saved pages do not outlive an upgrade.
        mHelper= new DaoMaster.DevOpenHelper(MyApplication.getInstance(),"html.db",null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public static  void saveHtmlArticle(HtmlBeanArticle htmlBeanArticle){

        // Rows of an earlier save go first, so a shorter list leaves none of them behind.
        getSingleTon().getmDaoSession().getContentArticlePicDao().queryBuilder()
                .where(ContentArticlePicDao.Properties.Id_html_nojson.eq(htmlBeanArticle.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getSingleTon().getmDaoSession().getContentArticleVideoDao().queryBuilder()
                .where(ContentArticleVideoDao.Properties.Id_html_nojson.eq(htmlBeanArticle.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        /**
         * 保存文章图集到文章图片表,Pic_Img
         */
        List<ContentArticlePic> pics=htmlBeanArticle.getMaterial();
        // Every picture must carry a non-null pic1, since its id is set and its Pic_IMG row
        // written here.
        for (int i=0;i<pics.size();i++) {
            ContentArticlePic pic=pics.get(i);

            // Example: article 7's fourth picture (i = 3) gets 7003, and the link row below gets
            // the same value, which is how loadHtmlArticle finds the picture again.
            pic.getPic1().setId_nojson(htmlBeanArticle.getId() * 1000L + i);//Pic_img.id = htmlArticle.id*1000 + i
            pic.setId_html_nojson(htmlBeanArticle.getId());
            pic.setId_html_pic_a_nojson(htmlBeanArticle.getId() * 1000L + i);
            // Each insertOrReplaceInTx call is its own transaction, so a failure part way through
            // leaves the rows written before it in place.
            getSingleTon().getmDaoSession().getContentArticlePicDao().insertOrReplaceInTx(pic);
            getSingleTon().getmDaoSession().getPic_IMGDao().insertOrReplaceInTx(pic.getPic1());
        }
        /**
         * 保存文章内容中视屏，到视屏内容表,ContentArticleVideo
         */
        int i = 0;
        // Video ids follow the map's iteration order, which loadHtmlArticle restores by sorting on
        // them.
        for(Map.Entry<String,ContentArticleVideo> stringMap:htmlBeanArticle.getContent_material_list().entrySet()){
            stringMap.getValue().setId_html_nojson(htmlBeanArticle.getId());
            stringMap.getValue().setJob_key_nojson(stringMap.getKey());
            // Videos take the +200 band: article 7's first video and its cover image both get
            // 7200, the second gets 7201.
            stringMap.getValue().setId_html_pic_av_nojson(htmlBeanArticle.getId() * 1000L + 200 + i);

            stringMap.getValue().getIndexpic1().setId_nojson(htmlBeanArticle.getId() * 1000L+200+i);

            getSingleTon().getmDaoSession().getPic_IMGDao().insertOrReplaceInTx(stringMap.getValue().getIndexpic1());
            getSingleTon().getmDaoSession().getContentArticleVideoDao().insertOrReplaceInTx(stringMap.getValue());
            i = i + 1;
        }
        /**
         * 保存HtmlArticle到HtmlBeanArticle表中
         */
        getSingleTon().getmDaoSession().getHtmlBeanArticleDao().insertOrReplace(htmlBeanArticle);
    }
    /**
     * Reads an article saved by saveHtmlArticle back from html.db, with its pictures and videos in
     * their saved order; null when it was never saved.
     */
    public static HtmlBeanArticle loadHtmlArticle(long id) {
        DaoSession session = getSingleTon().getmDaoSession();
        HtmlBeanArticle article = session.getHtmlBeanArticleDao().load(id);
        if (article == null) {
            return null;
        }
        List<ContentArticlePic> pics = session.getContentArticlePicDao().queryBuilder()
                .where(ContentArticlePicDao.Properties.Id_html_nojson.eq(id))
                .orderAsc(ContentArticlePicDao.Properties.Id_html_pic_a_nojson).list();
        for (ContentArticlePic pic : pics) {
            // The Pic_IMG row is loaded by the link row's own id, which the save set equal to the
            // picture's id.
            pic.setPic1(session.getPic_IMGDao().load(pic.getId_html_pic_a_nojson()));
        }
        Map<String, ContentArticleVideo> videos = new LinkedHashMap<>();
        for (ContentArticleVideo video : session.getContentArticleVideoDao().queryBuilder()
                .where(ContentArticleVideoDao.Properties.Id_html_nojson.eq(id))
                .orderAsc(ContentArticleVideoDao.Properties.Id_html_pic_av_nojson).list()) {
            video.setIndexpic1(session.getPic_IMGDao().load(video.getId_html_pic_av_nojson()));
            // Keyed by the job key stored at save time, so the rebuilt map has the saved keys in
            // the saved order.
            videos.put(video.getJob_key_nojson(), video);
        }
        article.setMaterial(pics);
        article.setContent_material_list(videos);
        return article;
    }

    /**
     * Stores a picture set: each picture gets id*1000+600+i in both its Pic_Tuji row and its
     * Pic_IMG row, so set 7's third picture (i = 2) gets 7602; the set row is written last.
     */
    public static void saveHtmlTuji(HtmlBeanTuji htmlBeanTuji){

        /**
         * 保存图集中的图片到Pic_Img,id_img,
         */
        List<Pic_Tuji> pic_tujis = htmlBeanTuji.getTuji_pics();
        for(int i = 0;i<pic_tujis.size();i++){
            Pic_Tuji pic_tuji =pic_tujis.get(i);
            pic_tuji.setId_html_nojson(htmlBeanTuji.getId());
            pic_tuji.setId_html_pic_t_nojson(htmlBeanTuji.getId() * 1000L + 600 + i);
            pic_tuji.getPic1().setId_nojson(htmlBeanTuji.getId() * 1000L + 600 + i);

            getSingleTon().getmDaoSession().getPic_IMGDao().insertOrReplaceInTx(pic_tuji.getPic1());
            getSingleTon().getmDaoSession().getPic_TujiDao().insertOrReplaceInTx(pic_tuji);
        }
        getSingleTon().getmDaoSession().getHtmlBeanTujiDao().insertOrReplace(htmlBeanTuji);
    }

    /**
     * Stores a video page: its cover image takes id*1000+400 (7400 for page 7), recorded on the
     * page row, and the ContentVideo row is tied to the page through the page id.
     */
    public static void saveHtmlVideo(HtmlBeanVideo htmlBeanVideo){

        htmlBeanVideo.getIndexpic1().setId_nojson(htmlBeanVideo.getId() * 1000L+400);

        htmlBeanVideo.setId_html_pic_v_nojson(htmlBeanVideo.getId() * 1000L+400);
        htmlBeanVideo.getVideo1().setId_html_video_nojson(htmlBeanVideo.getId());

        getSingleTon().getmDaoSession().getPic_IMGDao().insertOrReplaceInTx(htmlBeanVideo.getIndexpic1());

        getSingleTon().getmDaoSession().getContentVideoDao().insertOrReplaceInTx(htmlBeanVideo.getVideo1());
        getSingleTon().getmDaoSession().getHtmlBeanVideoDao().insertOrReplace(htmlBeanVideo);
    }

    /**
     * Empties every table by dropping them, skipping any that are absent, and recreating them; the
     * create call expects none to exist, which the drop has just made true.
     */
    public void clearAll(){

        DaoMaster.dropAllTables(getmDaoSession().getDatabase(),true);
        DaoMaster.createAllTables(getmDaoSession().getDatabase(),false);
    }

    /**
     * Opens the database on first use.
     */
    public SQLiteDatabase getDb() {

        if (db==null){
            initGreenDao();
        }
        return db;
    }

    /**
     * Tests mDaoMaster rather than db; initGreenDao sets both together, so either check opens the
     * database once.
     */
    public DaoSession getmDaoSession() {

        if (mDaoMaster==null){
            initGreenDao();
        }
        return mDaoSession;
    }

}
